/*
 * Looks up addresses through the Yandex geocoding API in two directions: from coordinates to one
 * structured address, and from a free-text address to a list of formatted addresses with map
 * points. Each lookup builds the API service, reads the API key from resources and picks the
 * locale from App.language. It then runs the request as an RxJava Single, maps the response body
 * through a JSON parser and posts a ResultOf to LiveData. All subscriptions share one
 * CompositeDisposable that is cleared when the ViewModel is cleared. Coordinates of a failed
 * reverse lookup are kept for callers to read or reset.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.yandex.mapkit.geometry.Point

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.regex.Pattern

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.YandexAddress
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.YandexAPI
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress

import timber.log.Timber

class PickGeoAddressViewModel : ViewModel() {
    /**
     * Holds every request subscription from both getGeoCode overloads, so clearing it in onCleared
     * disposes requests still in flight and stops their observers from posting afterwards.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    private val _getGeoCodeResultLV = MutableLiveData<ResultOf<ReverseGeoCodeAddress>>()
    val getGeoCodeResultLV: MutableLiveData<ResultOf<ReverseGeoCodeAddress>>
        get() = _getGeoCodeResultLV

    /**
     * Posts the address for the specified latitude and longitude to getGeoCodeResultLV;
     * in case of error posts Failure and sets failedLat and failedLng
     */
    fun getGeoCode(lat: Double, lng: Double) {
        val yandexApi = ServiceGenerator.createService(YandexAPI::class.java)
        // Longitude comes first, so lat 55.75 and lng 37.61 become "37.61,55.75".
        val latLng = "$lng,$lat"
        val apiKey = App.context.getString(R.string.yandex_geocode_api_key)
        // InProgress is posted before the request is subscribed, so observers see it before either
        // Success or Failure.
        _getGeoCodeResultLV.postValue(ResultOf.InProgress)
        // Only the exact value "eng" selects en_US; any other value, including null, falls back to
        // ru_RU.
        val lang = if (App.language == "eng") "en_US" else "ru_RU"
        // If parseAddress returns null, RxJava 2's map treats the null as an error, so that case
        // also reaches onError and posts Failure.
        disposables.add(yandexApi.getGeoCodeAddress(apiKey, latLng, lang)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map{ responseBody -> parseAddress(responseBody)?.apply {
                // The coordinates stored on the result are the requested ones, not any position
                // returned in the response.
                this.lat = lat
                this.lng = lng
            } }
            .subscribeWith(object : DisposableSingleObserver<ReverseGeoCodeAddress?>() {
                override fun onSuccess(address: ReverseGeoCodeAddress) {
                    Timber.d("getGeoCodeAddress() success\n%s", address.toString())
                    _getGeoCodeResultLV.postValue(ResultOf.Success(address))
                }

                override fun onError(e: Throwable) {
                    Timber.d("getGeoCodeAddress() error\n%s", e.localizedMessage)
                    // These are set only here; a later success does not reset them, so they keep
                    // the last failed request until a setter changes them.
                    failedLat = lat
                    failedLng = lng
                    _getGeoCodeResultLV.postValue(
                        ResultOf.Failure(
                            App.context.getString(R.string.common_please_try_later), e
                        )
                    )
                }
            }))
    }

    private val _yandexAddressesResultLV = MutableLiveData<ResultOf<List<YandexAddress>>>()
    val yandexAddressesResultLV: MutableLiveData<ResultOf<List<YandexAddress>>>
        get() = _yandexAddressesResultLV

    /**
     * Same API call as the reverse lookup, but the geocode parameter is the address text, and the
     * response is parsed as a list of matches.
     */
    fun getGeoCode(addressString: String?) {
        val yandexApi = ServiceGenerator.createService(YandexAPI::class.java)
        val apiKey = App.context.getString(R.string.yandex_geocode_api_key)
        val lang = if (App.language == "eng") "en_US" else "ru_RU"
        disposables.add(yandexApi.getGeoCodeAddress(apiKey, addressString, lang)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map{ responseBody -> parseCoordinates(responseBody) }
            .subscribeWith(object : DisposableSingleObserver<List<YandexAddress>?>(){
                override fun onSuccess(yandexAddresses: List<YandexAddress>) {
                    _yandexAddressesResultLV.postValue(ResultOf.Success(yandexAddresses))
                }

                override fun onError(e: Throwable) {
                    // Every error, including a null from parseCoordinates, posts the same fixed
                    // message with a null cause, so the exception itself is not passed on.
                    _yandexAddressesResultLV.postValue(
                        ResultOf.Failure(
                            App.context.getString(R.string.could_not_find_the_specified_address),
                            null
                        )
                    )
                }
            }))
    }

    private fun parseAddress(responseBody: ResponseBody?) : ReverseGeoCodeAddress?  {
        if (responseBody == null) return null
        try {
            // OkHttp's string() consumes the body, so it can be read only once. Any missing key or
            // malformed JSON throws and ends in the catch below.
            val json: JSONObject = JSONObject(responseBody.string())
                .getJSONObject("response")
                .getJSONObject("GeoObjectCollection")
            val jsonArray: JSONArray? = json.getJSONArray("featureMember")
            if ((jsonArray == null) || (jsonArray.length() == 0)) return null
            // Only the first feature member, the best match, is used.
            val jsonObject = jsonArray.getJSONObject(0)

            val address = ReverseGeoCodeAddress()
            // The regex searches the serialized JSON of the whole member, so it takes the first
            // occurrence of the key at any nesting depth. Keys that are not found leave that field
            // unset.
            var pattern = Pattern.compile("\"AdministrativeAreaName\":\"(.+?)\"")
            var matcher = pattern.matcher(jsonObject.toString())
            if (matcher.find()) {
                // The quotes are stripped and escaped slashes are restored, so a raw value of
                // "A\/1" becomes "A/1".
                address.administrativeAreaName = matcher.group(1).replace("\"", "").replace("\\/", "/")
            }
            pattern = Pattern.compile("\"LocalityName\":\"(.+?)\"")
            matcher = pattern.matcher(jsonObject.toString())
            if (matcher.find()) {
                address.localityName = matcher.group(1).replace("\"", "").replace("\\/", "/")
            }
            pattern = Pattern.compile("\"ThoroughfareName\":\"(.+?)\"")
            matcher = pattern.matcher(jsonObject.toString())
            if (matcher.find()) {
                address.thoroughfareName = matcher.group(1).replace("\"", "").replace("\\/", "/")
            }
            pattern = Pattern.compile("\"PremiseNumber\":\"(.+?)\"")
            matcher = pattern.matcher(jsonObject.toString())
            if (matcher.find()) {
                address.premiseNumber = matcher.group(1).replace("\"", "").replace("\\/", "/")
            }

            return address
        }
        catch (e: Exception) {
            // Any parsing failure is logged and turned into null, which the caller's map turns
            // into Failure.
            Timber.e(e)
            return null
        }
    }

    private fun parseCoordinates(responseBody: ResponseBody?): List<YandexAddress>? {
        if (responseBody == null) {
            return null
        }
        try {
            val responseBodyString = responseBody.string()
            val json: JSONObject = JSONObject(responseBodyString)
                .getJSONObject("response")
                .getJSONObject("GeoObjectCollection")
            val jsonArray: JSONArray? = json.getJSONArray("featureMember")
            if ((jsonArray == null) || (jsonArray.length() == 0)) {
                return null
            }
            val addresses = ArrayList<YandexAddress>()
            // Each member needs GeoObject and Point. A missing object throws and aborts the whole
            // list, not just that entry.
            for (i in 0 until jsonArray.length()) {
                val geoObject = jsonArray.getJSONObject(i).getJSONObject("GeoObject")
                val point = geoObject.getJSONObject("Point")
                var pattern = Pattern.compile("\"pos\":\"(.+?)\"")
                var matcher = pattern.matcher(point.toString())
                var point1: Point? = null
                // For pos "37.61 55.75", the first Point argument gets 55.75 and the second gets
                // 37.61.
                if (matcher.find()) {
                    // "pos" holds longitude first, then latitude
                    point1 = Point(
                        matcher.group(1).replace("\"", "").split(" ".toRegex())
                            .toTypedArray()[1]
                            .toDouble(),
                        matcher.group(1).replace("\"", "").split(" ".toRegex())
                            .toTypedArray()[0]
                            .toDouble()
                    )
                }
                val addressString = geoObject.getJSONObject("metaDataProperty")
                    .getJSONObject("GeocoderMetaData")
                    .getJSONObject("Address")
                    .getString("formatted")
                // Entries without a pos match are skipped. If all of them are skipped, an empty
                // list is returned and posted as Success.
                if (point1 != null) addresses.add(YandexAddress(addressString, point1))
            }
            return addresses
        }
        catch(e: Exception) { }
        return null
    }

    fun getFailedLat() = failedLat
    fun setFailedLat(failedLat: Double?) {
        this.failedLat = failedLat
    }
    /**
     * Null until a reverse lookup fails.
     */
    private var failedLat: Double? = null

    fun getFailedLng() = failedLng
    fun setFailedLng(failedLng: Double?) {
        this.failedLng = failedLng
    }
    private var failedLng: Double? = null
}
