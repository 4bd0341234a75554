package ru.garsalix.android.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import ru.garsalix.android.Prefs
import timber.log.Timber

/**
 * Process-wide tracker that shares one system LocationListener among many keyed search listeners;
 * obtain it through get().
 */
class LocationTracker private constructor() {

    companion object {

        @Volatile private var instance: LocationTracker? = null

        /**
         * Double-checked lazy creation: the lock is taken only while no instance exists yet.
         */
        @JvmStatic
        fun get(): LocationTracker {
            if (instance == null) {
                synchronized(LocationTracker::class.java) {
                    if (instance == null) {
                        instance = LocationTracker()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Milliseconds. It is read only when providers register, so later changes apply after the next
     * stop and start.
     */
    var minTimeBetweenUpdates: Long = 5000
        private set
    private var minDistanceBetweenUpdates: Float = 0.toFloat()
    private var shouldUseGPS = true
    private var shouldUseNetwork = true
    private var shouldUsePassive = true
    private var locationManager: LocationManager? = null
    private var hasLocationFound = false
    private var lastKnownLocation: Location? = null
    /**
     * The check-and-set in startListening() and stopListening() is done under lockObject.
     */
    @Volatile private var isListening = false
    private val lockObject = Any()
    private val searchLocationListenerMap = ConcurrentHashMap<String, SearchLocationListener>()
    private val searchLocationSettingsMap = ConcurrentHashMap<String, SearchLocationSettings>()
    private val behaviorListenersMap = ConcurrentHashMap<String, BehaviorListener>()

    /**
     * @param minTimeBetweenUpdates     time between location update in milli seconds
     * @param minDistanceBetweenUpdates distance between location update in meters
     */
    fun setup(minTimeBetweenUpdates: Long, minDistanceBetweenUpdates: Float, shouldUseGPS: Boolean, shouldUseNetwork: Boolean, shouldUsePassive: Boolean) {
        // Active registrations are left as they are; call this before startListening() or after
        // finishWork() for the values to apply.
        Timber.d("LocationTracker setup()")
        this.minTimeBetweenUpdates = minTimeBetweenUpdates
        this.minDistanceBetweenUpdates = minDistanceBetweenUpdates
        this.shouldUseGPS = shouldUseGPS
        this.shouldUseNetwork = shouldUseNetwork
        this.shouldUsePassive = shouldUsePassive
    }

    fun hasLocationFound(): Boolean {
        return this.hasLocationFound
    }

    fun isListening(): Boolean {
        synchronized(lockObject) {
            return isListening
        }
    }

    /**
     * The manager is created lazily, so this works before any listening. The passive provider is
     * not counted as available.
     */
    fun isAnyProviderAvailable(context: Context): Boolean {
        if (locationManager == null) {
            initLocationManager(context)
        }
        return isGpsAvailable() || isNetworkAvailable()
    }

    private fun isGpsAvailable(): Boolean {
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

    private fun isNetworkAvailable(): Boolean {
        return locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
    }

    /**
     * The listener gets a random key the caller never sees, so it cannot be removed early; it
     * drops itself after its first fix.
     */
    fun oneSearch(context: Context?, listener: SearchLocationListener?) {
        Timber.d("LocationTracker oneSearch()")
        if (context != null && listener != null) {
            val key = UUID.randomUUID().toString()
            addListener(key, listener, SearchLocationSettings(1))
            startListening(context)
        }
    }

    /**
     * Reusing a key replaces both the listener and its settings. This does not start listening.
     */
    fun addListener(key: String, listener: SearchLocationListener, settings: SearchLocationSettings) {
        Timber.d("LocationTracker addListener() key = %s", key)
        searchLocationListenerMap[key] = listener
        searchLocationSettingsMap[key] = settings
    }

    fun removeListener(key: String) {
        Timber.d("LocationTracker removeListener() key = %s", key)
        searchLocationListenerMap.remove(key)
        searchLocationSettingsMap.remove(key)
    }

    fun addBehaviorListener(key: String, listener: BehaviorListener) {
        Timber.d("LocationTracker addBehaviorListener() key = %s", key)
        behaviorListenersMap[key] = listener
    }

    fun removeBehaviorListener(key: String) {
        Timber.d("LocationTracker removeBehaviorListener() key = %s", key)
        behaviorListenersMap.remove(key)
    }

    /**
     * The location is also stored in Prefs, which getLastKnownLocation() falls back to while the
     * in-memory copy is null.
     */
    private fun setLastKnownLocation(location: Location) {
        lastKnownLocation = location
        Prefs.lastLocation = location
    }

    fun getLastKnownLocation(): Location? {
        return lastKnownLocation ?: Prefs.lastLocation
    }

    /**
     * Providers are registered at most once until stopListening() clears isListening. Repeated
     * calls only refresh the cached location.
     */
    fun startListening(context: Context) {
        Timber.d("LocationTracker startListening()")
        initLocationManager(context)
        updateLastKnownLocation()

        synchronized(lockObject) {
            Timber.d("isListening = %s", isListening)
            if (!isListening) {
                isListening = true

                if (shouldUseGPS) {
                    Timber.d("LocationTracker startListening() registerForLocationUpdates() GPS_PROVIDER")
                    registerForLocationUpdates(LocationManager.GPS_PROVIDER)
                }

                if (shouldUseNetwork) {
                    Timber.d("LocationTracker startListening() registerForLocationUpdates() NETWORK_PROVIDER")
                    registerForLocationUpdates(LocationManager.NETWORK_PROVIDER)
                }

                if (shouldUsePassive) {
                    Timber.d("LocationTracker startListening() registerForLocationUpdates() PASSIVE_PROVIDER")
                    registerForLocationUpdates(LocationManager.PASSIVE_PROVIDER)
                }
            }
        }
    }

    /**
     * Listening stops only when no search listeners remain. Behavior listeners neither keep it
     * running nor get cleared.
     */
    fun finishWork() {
        Timber.d("LocationTracker finishWork()")
        if (isExistListeners()) {
            Timber.d("LocationTracker isExistListeners() == true, return")
            return
        }
        stopListening()
        searchLocationListenerMap.clear()
        searchLocationSettingsMap.clear()
    }

    private fun isExistListeners(): Boolean {
        return searchLocationListenerMap.size > 0
    }

    private fun stopListening() {
        Timber.d("LocationTracker stopListening()")
        synchronized(lockObject) {
            if (isListening) {
                if (locationManager != null && locationManager != null) {
                    locationManager!!.removeUpdates(locationListener)
                }
                isListening = false
                Timber.d("stopListening() isListening = %s", isListening)
            }
        }
    }

    /**
     * One listener is registered for every provider, so GPS, network and passive fixes all arrive
     * here.
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            setLastKnownLocation(location)
            hasLocationFound = true

            // Expired keys are removed only after every listener has been handled.
            val listTrackerForRemove = mutableListOf<String>()

            for (elem in searchLocationListenerMap) {
                val key = elem.key
                val listener = elem.value
                var isNotifyListener = false
                val settings = searchLocationSettingsMap[key] ?: continue

                // Counted mode. With countUpdates 2, the first fix notifies and leaves 1; the
                // second notifies and drops the listener. A count of 0 or less drops it without
                // notifying.
                if (!settings.isUpdateAlways) {
                    var countUpdates = settings.countUpdates
                    if (countUpdates <= 0) {
                        listTrackerForRemove.add(key)
                    } else {
                        if (--countUpdates == 0) {
                            listTrackerForRemove.add(key)
                        }
                        settings.countUpdates = countUpdates
                        searchLocationSettingsMap[key] = settings
                        isNotifyListener = true
                    }
                } else {
                    isNotifyListener = true
                }

                if (isNotifyListener) {
                    listener.onLocationFound(location)
                }
            }
            if (listTrackerForRemove.isNotEmpty()) {
                for (key in listTrackerForRemove) {
                    Timber.d("LocationTracker onLocationChanged() run removeListener() key = %s", key)
                    removeListener(key)
                }
            }
        }

        // Forwarded unchanged to every behavior listener.
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            for (elem in behaviorListenersMap) {
                val listener = elem.value
                listener.onStatusChanged(provider, status, extras)
            }
        }

        override fun onProviderEnabled(provider: String) {
            for (elem in behaviorListenersMap) {
                val listener = elem.value
                listener.onProviderEnabled(provider)
            }
        }

        override fun onProviderDisabled(provider: String) {
            for (elem in behaviorListenersMap) {
                val listener = elem.value
                listener.onProviderDisabled(provider)
            }
        }
    }

    /**
     * This runs only once, so the first context passed supplies the manager for the tracker's
     * lifetime. The class-based lookup needs API 23.
     */
    @SuppressLint("MissingPermission")
    private fun initLocationManager(context: Context) {
        if (locationManager != null) {
            return
        }
        locationManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getSystemService(LocationManager::class.java)
        } else {
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
    }

    /**
     * The cache is filled only when it is empty, trying GPS, then network, then passive. The field
     * is checked again before each step, so the first non-null result wins.
     */
    @SuppressLint("MissingPermission")
    private fun updateLastKnownLocation() {
        if (lastKnownLocation == null && shouldUseGPS) {
            val lastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (lastKnownLocation != null) {
                setLastKnownLocation(lastKnownLocation)
            }
        }

        if (lastKnownLocation == null && shouldUseNetwork) {
            val lastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastKnownLocation != null) {
                setLastKnownLocation(lastKnownLocation)
            }
        }

        if (lastKnownLocation == null && shouldUsePassive) {
            val lastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            if (lastKnownLocation != null) {
                setLastKnownLocation(lastKnownLocation)
            }
        }
    }

    /**
     * A disabled provider is skipped for this listening session. Every current search listener
     * gets a ProviderError, even if another provider registers.
     */
    @SuppressLint("MissingPermission")
    private fun registerForLocationUpdates(provider: String) {
        if (locationManager?.isProviderEnabled(provider) == true) {
            Timber.d("LocationTracker start requestLocationUpdates() minTimeBetweenUpdates = "
                    + minTimeBetweenUpdates + " minDistanceBetweenUpdates = "
                    + minDistanceBetweenUpdates)
            locationManager?.requestLocationUpdates(provider, minTimeBetweenUpdates, minDistanceBetweenUpdates, locationListener)
        } else {
            for (elem in searchLocationListenerMap) {
                val listener = elem.value
                Timber.d("LocationTracker isProviderEnabled() = false, provider = %s", provider)
                listener.onProviderError(ProviderError("Provider $provider is not enabled"))
            }
        }
    }
}
