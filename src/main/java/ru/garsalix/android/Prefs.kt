/*
 * Keeps the app's settings, tokens and cached objects in one private SharedPreferences file and
 * exposes them as properties of a singleton that Java can call statically. Each simple property
 * maps to one key and returns a fixed default while that key is absent. Object properties are
 * turned into JSON strings with Gson on write and parsed back on read. Every setter writes through
 * edit().apply(), so the new value is visible in memory at once but reaches disk asynchronously,
 * with no result reported. App.context must be set up before any property is touched.
 */
package ru.garsalix.android

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.jvm.JvmStatic
import ru.garsalix.android.data.app.euro_protocol.items.AccidentData
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileDriverLicenseData
import ru.garsalix.android.data.app.vehicle.AccidentNavigateCommand
import ru.garsalix.android.domain.model.AppLocation
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.data.realm.NewEventRepository.UriDeserializer
import ru.garsalix.android.data.realm.NewEventRepository.UriSerializer
import timber.log.Timber

object Prefs {

    /**
     * Plain Gson with no custom adapters, shared by setObject and getObjectValue for every
     * JSON-stored property except the last accident data.
     */
    private val GSON: Gson = Gson()
    /**
     * Writer with UriSerializer registered for Uri; used only when saving lastVehicleAccidentData.
     */
    private val gsonUriToJson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriSerializer())
        .create()
    /**
     * Reader with UriDeserializer for Uri, paired with gsonUriToJson: the accident JSON must be
     * read by the adapter that matches the form the writer produced.
     */
    private val gsonJsonToUri = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriDeserializer())
        .create()

    /**
     * Name of the preferences file; changing it leaves every previously saved value behind in the
     * old file.
     */
    private const val PREF = "ru.garsalix.android.pref"

    /**
     * The key strings, not the constant names, are what is stored on disk, so editing a string
     * makes its old value unreachable.
     */
    private const val ACCESS_TOKEN = "ACCESS_TOKEN"

    private const val ADD_WHITE_LIST_RESULT = "ADD_WHITE_LIST_RESULT"
    private const val DATA_MIGRATED = "DATA_MIGRATED"
    private const val FORCE_UPDATE_PUSH_TOKEN = "FORCE_UPDATE_PUSH_TOKEN"
    private const val MUNICIPALITY_NAME = "MUNICIPALITY_NAME"
    private const val MUNICIPALITY_ID = "MUNICIPALITY_ID"
    private const val GEOLOCATION_MUNICIPALITY_ID = "GEOLOCATION_MUNICIPALITY_ID"

    /**
     * Returned by imageCount until IMAGE_COUNT has been written.
     */
    private val IMAGE_COUNT_DEFAULT = 10

    private const val VIDEO_COUNT = "VIDEO_COUNT"
    private val VIDEO_COUNT_DEFAULT = 3

    private const val VIDEO_SIZE_IN_MB = "VIDEO_SIZE_IN_MB"
    private val VIDEO_SIZE_IN_MB_DEFAULT = 100L

    private const val VIDEO_DURATION_IN_SEC = "VIDEO_DURATION_IN_SEC"
    /**
     * Default of 420 seconds, which videoDurationInMin reports as 7.
     */
    private val VIDEO_DURATION_IN_SEC_DEFAULT = 420L

    private const val IMAGE_COUNT = "IMAGE_COUNT"
    private const val VEHICLE_INSTRUCTION = "VEHICLE_INSTRUCTION"
    private const val CHAT_ACCESS_TOKEN = "CHAT_ACCESS_TOKEN"
    private const val CHAT_CHAT_ID = "CHAT_CHAT_ID"
    private const val CHAT_CLIENT_ID = "CHAT_CLIENT_ID"
    private const val IS_EXISTS_OBSERVERS = "IS_EXISTS_OBSERVERS"
    private const val IS_EXISTS_OBSERVABLES = "IS_EXISTS_OBSERVABLES"
    private const val DOCTOR_CALL_BIRTHDAY = "DOCTOR_CALL_BIRTHDAY"
    private const val PREF_DRIVER_LICENSE_DATA = "PREF_DRIVER_LICENSE_DATA"
    private const val PREF_CBDD_PHONE = "PREF_CBDD_PHONE"
    private const val DOCTOR_CALL_POLICY_NUM = "DOCTOR_CALL_POLICY_NUM"
    private const val DOCTOR_CALL_TOKEN = "DOCTOR_CALL_TOKEN"
    private const val DOCTOR_CALL_TOKEN_TTL_BEGIN = "DOCTOR_CALL_TOKEN_TTL_BEGIN"
    private const val DOCTOR_CALL_TOKEN_TTL_END = "DOCTOR_CALL_TOKEN_TTL_END"
    private const val DOCTOR_CALL_NEW_VISIT_ID = "DOCTOR_CALL_NEW_VISIT_ID"
    private const val PREF_LAST_ACCIDENT_DATA = "PREF_LAST_ACCIDENT_DATA"
    private const val PREF_LAST_PARKING_VIOLATION_DATA = "PREF_LAST_PARKING_VIOLATION_DATA"
    private const val PREF_LAST_LOCATION = "PREF_LAST_LOCATION"

    private const val PREF_LIST_VEHICLE_ACCIDENT_DATA = "PREF_LIST_VEHICLE_ACCIDENT_DATA_V2"
    private const val PREF_LIST_PARKING_VIOLATION_DATA = "PREF_LIST_PARKING_VIOLATION_DATA"

    private const val PREF_LIST_ROADSIDE_ASSISTANCE_DATA =
        "PREF_LIST_ROADSIDE_ASSISTANCE_DATA"
    private const val PREF_ACCIDENT_CURRENT_STATE = "PREF_ACCIDENT_CURRENT_STATE"

    private const val PREF_ESIA_IS_USER_DATA_COMPARED = "PREF_ESIA_IS_USER_DATA_COMPARED"
    private const val PREF_IS_ESIA_USER_DATA_DIFF_EXIST = "PREF_IS_ESIA_USER_DATA_DIFF_EXIST"

    private const val LAST_UPDATE_PLACES_TIME = "LAST_UPDATE_PLACES_TIME"
    private const val LAST_UPDATE_EVENTS_TIME = "LAST_UPDATE_EVENTS_TIME"

    private const val LOCATION_DIALOG = "LOCATION_DIALOG"
    private const val LANGUAGE = "LANGUAGE"

    private const val IS_USER_AUTHORIZED_THROUGH_ESIA = "IS_USER_AUTHORIZED_THROUGH_ESIA"
    private const val CONTACTS_EVENTS_PICKED = "CONTACTS_EVENTS_PICKED"

    private const val PREF_IS_NEED_SHOW_DIALOG_ESIA_DIFF_SELECT =
        "PREF_IS_NEED_SHOW_DIALOG_ESIA_DIFF_SELECT"

    /**
     * Looks the file up on every access instead of caching it; Android returns the same
     * SharedPreferences instance for the same name within a process.
     */
    private fun getSharedPreferences(): SharedPreferences {
        return App.context.getSharedPreferences(
            PREF,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Stored on disk as AppLocation JSON: the setter converts through Utils.convertLocation, and
     * the getter parses and converts back. When the key is absent, getObjectValue yields null, and
     * that null is passed on to Utils.convertAppLocation.
     */
    @JvmStatic
    var lastLocation: Location?
        get() = Utils.convertAppLocation(
            getObjectValue(
                PREF_LAST_LOCATION,
                AppLocation::class.java
            )
        )
        set(location) = setObject(
            PREF_LAST_LOCATION,
            Utils.convertLocation(location)
        )

    /**
     * Setting null stores the JSON text "null", which Gson parses back to null, so clearing reads
     * the same as never set.
     */
    @JvmStatic
    var driverLicenseData: VehicleProfileDriverLicenseData?
        get() = getObjectValue(
            PREF_DRIVER_LICENSE_DATA,
            VehicleProfileDriverLicenseData::class.java
        )
        set(driverLicenseData) = setObject(
            PREF_DRIVER_LICENSE_DATA,
            driverLicenseData
        )

    /**
     * Passing null to putString removes the key, so the getter's null default comes back.
     */
    @JvmStatic
    var cbddPhone: String?
        get() = getSharedPreferences().getString(PREF_CBDD_PHONE, null)
        set(cbddPhone) {
            getSharedPreferences().edit().putString(PREF_CBDD_PHONE, cbddPhone).apply()
        }

    @JvmStatic
    var isAddWhiteListResultSaved: Boolean
        get() = getSharedPreferences().getBoolean(ADD_WHITE_LIST_RESULT, false)
        set(add) {
            getSharedPreferences().edit().putBoolean(ADD_WHITE_LIST_RESULT, add).apply()
        }

    /**
     * Reads 0 until a time has first been stored.
     */
    @JvmStatic
    var lastUpdatePlacesTime: Long
        get() = getSharedPreferences().getLong(LAST_UPDATE_PLACES_TIME, 0L)
        set(time) {
            getSharedPreferences().edit().putLong(LAST_UPDATE_PLACES_TIME, time).apply()
        }

    @JvmStatic
    var lastUpdateEventsTime: Long
        get() = getSharedPreferences().getLong(LAST_UPDATE_EVENTS_TIME, 0L)
        set(time) {
            getSharedPreferences().edit().putLong(LAST_UPDATE_EVENTS_TIME, time).apply()
        }

    @JvmStatic
    var language: String?
        get() = getSharedPreferences().getString(LANGUAGE, null)
        set(language) {
            getSharedPreferences().edit().putString(LANGUAGE, language).apply()
        }

    @JvmStatic
    var isContactsEventsPicked: Boolean
        get() = getSharedPreferences().getBoolean(CONTACTS_EVENTS_PICKED, false)
        set(picked) {
            getSharedPreferences().edit().putBoolean(CONTACTS_EVENTS_PICKED, picked).apply()
        }

    @JvmStatic
    var isDataMigrated: Boolean
        get() = getSharedPreferences().getBoolean(DATA_MIGRATED, false)
        set(migrated) = getSharedPreferences().edit().putBoolean(DATA_MIGRATED, migrated).apply()

    /**
     * Defaults to true, so on a fresh install this reports that the push token needs a forced
     * update until something writes false.
     */
    @JvmStatic
    var isNeedForceUpdatePushToken: Boolean
        get() = getSharedPreferences().getBoolean(FORCE_UPDATE_PUSH_TOKEN, true)
        set(force) =
            getSharedPreferences().edit().putBoolean(FORCE_UPDATE_PUSH_TOKEN, force).apply()

    // Reads and writes of the access token are serialized on this object
    @JvmStatic
    var accessToken: String?
        get() {
            // The lock covers only the in-memory read and write; apply() still flushes to disk
            // later, outside the synchronized block.
            synchronized(this) {
                return getSharedPreferences().getString(ACCESS_TOKEN, null)
            }
        }
        set(accessToken) {
            synchronized(this) {
                getSharedPreferences().edit().putString(ACCESS_TOKEN, accessToken).apply()
            }
        }

    @JvmStatic
    var municipalityName: String?
        get() = getSharedPreferences().getString(MUNICIPALITY_NAME, null)
        set(municipalityName) = getSharedPreferences().edit().putString(
            MUNICIPALITY_NAME,
            municipalityName
        ).apply()

    /**
     * Falls back to 1 when no municipality id has been saved.
     */
    @JvmStatic
    var municipalityId: Long
        get() = getSharedPreferences().getLong(MUNICIPALITY_ID, 1L)
        set(municipalityId) {
            getSharedPreferences().edit().putLong(MUNICIPALITY_ID, municipalityId).apply()
        }

    /**
     * Kept apart from municipalityId, with the same default of 1 when unset.
     */
    @JvmStatic
    var geolocationMunicipalityId: Long
        get() = getSharedPreferences().getLong(GEOLOCATION_MUNICIPALITY_ID, 1L)
        set(geolocationMunicipalityId) {
            getSharedPreferences().edit().putLong(
                GEOLOCATION_MUNICIPALITY_ID,
                geolocationMunicipalityId
            ).apply()
        }

    @JvmStatic
    var videoCount: Int
        get() = getSharedPreferences().getInt(VIDEO_COUNT, VIDEO_COUNT_DEFAULT)
        set(videoCount) {
            getSharedPreferences().edit().putInt(VIDEO_COUNT, videoCount).apply()
        }

    @JvmStatic
    var videoSizeInMb: Long
        get() = getSharedPreferences().getLong(VIDEO_SIZE_IN_MB, VIDEO_SIZE_IN_MB_DEFAULT)
        set(videoSize) = getSharedPreferences().edit().putLong(
            VIDEO_SIZE_IN_MB,
            videoSize
        ).apply()

    /**
     * Integer division truncates: 420 seconds gives 7, 450 gives 7, 59 gives 0.
     */
    @JvmStatic
    val videoDurationInMin: Long
        get() = videoDurationInSec / 60

    @JvmStatic
    var videoDurationInSec: Long
        get() = getSharedPreferences().getLong(VIDEO_DURATION_IN_SEC, VIDEO_DURATION_IN_SEC_DEFAULT)
        set(videoDuration) = getSharedPreferences().edit().putLong(
            VIDEO_DURATION_IN_SEC,
            videoDuration
        ).apply()

    @JvmStatic
    var imageCount: Int
        get() = getSharedPreferences().getInt(IMAGE_COUNT, IMAGE_COUNT_DEFAULT)
        set(imageCount) {
            getSharedPreferences().edit().putInt(IMAGE_COUNT, imageCount).apply()
        }

    @JvmStatic
    var vehicleInstruction: String?
        get() = getSharedPreferences().getString(VEHICLE_INSTRUCTION, null)
        set(vehicleInstruction) {
            getSharedPreferences().edit().putString(
                VEHICLE_INSTRUCTION,
                vehicleInstruction
            ).apply()
        }

    @JvmStatic
    var isExistsObservers: Boolean
        get() = getSharedPreferences().getBoolean(IS_EXISTS_OBSERVERS, false)
        set(exists) {
            getSharedPreferences().edit().putBoolean(IS_EXISTS_OBSERVERS, exists).apply()
        }

    @JvmStatic
    var isExistsObservables: Boolean
        get() = getSharedPreferences().getBoolean(IS_EXISTS_OBSERVABLES, false)
        set(exists) {
            getSharedPreferences().edit().putBoolean(IS_EXISTS_OBSERVABLES, exists).apply()
        }

    @JvmStatic
    var doctorCallPolicyNum: String?
        get() = getSharedPreferences().getString(DOCTOR_CALL_POLICY_NUM, null)
        set(num) {
            // Null and empty input skip the filtering and are stored as they are; null then
            // removes the key.
            var valueNum = num
            // Only the digits of the policy number are stored
            if (valueNum != null && !TextUtils.isEmpty(valueNum)) {
                // Removes every non-digit: "1234 5678-90" becomes "1234567890". A value with no
                // digits at all becomes "" and is stored as an empty string, not removed.
                valueNum = valueNum.replace("\\D".toRegex(), "")
            }
            getSharedPreferences().edit().putString(
                DOCTOR_CALL_POLICY_NUM,
                valueNum
            ).apply()
        }

    @JvmStatic
    var doctorCallBirthday: String?
        get() = getSharedPreferences().getString(DOCTOR_CALL_BIRTHDAY, null)
        set(birthday) = getSharedPreferences().edit().putString(
            DOCTOR_CALL_BIRTHDAY,
            birthday
        ).apply()

    @JvmStatic
    var doctorCallToken: String?
        get() = getSharedPreferences().getString(DOCTOR_CALL_TOKEN, null)
        set(token) = getSharedPreferences().edit().putString(DOCTOR_CALL_TOKEN, token).apply()

    /**
     * Reads 0 until set; the value is stored and returned unchanged, with no unit conversion.
     */
    @JvmStatic
    var doctorCallTokenTtlBegin: Long
        get() = getSharedPreferences().getLong(DOCTOR_CALL_TOKEN_TTL_BEGIN, 0L)
        set(ttl) = getSharedPreferences().edit().putLong(
            DOCTOR_CALL_TOKEN_TTL_BEGIN,
            ttl
        ).apply()

    /**
     * Like the begin value, reads 0 until set; nothing here checks that end is after begin.
     */
    @JvmStatic
    var doctorCallTokenTtlEnd: Long
        get() = getSharedPreferences().getLong(DOCTOR_CALL_TOKEN_TTL_END, 0L)
        set(ttl) = getSharedPreferences().edit().putLong(
            DOCTOR_CALL_TOKEN_TTL_END,
            ttl
        ).apply()

    @JvmStatic
    var doctorCallNewVisitId: String?
        get() = getSharedPreferences().getString(DOCTOR_CALL_NEW_VISIT_ID, null)
        set(visitId) = getSharedPreferences().edit().putString(
            DOCTOR_CALL_NEW_VISIT_ID,
            visitId
        ).apply()

    @JvmStatic
    var chatAccessToken: String?
        get() = getSharedPreferences().getString(CHAT_ACCESS_TOKEN, null)
        set(token) = getSharedPreferences().edit().putString(CHAT_ACCESS_TOKEN, token).apply()

    @JvmStatic
    var chatClientId: String?
        get() = getSharedPreferences().getString(CHAT_CLIENT_ID, null)
        set(clientId) = getSharedPreferences().edit().putString(CHAT_CLIENT_ID, clientId).apply()

    @JvmStatic
    var chatId: String?
        get() = getSharedPreferences().getString(CHAT_CHAT_ID, null)
        set(chatId) = getSharedPreferences().edit().putString(CHAT_CHAT_ID, chatId).apply()

    @JvmStatic
    var isLocationDialog: Boolean
        get() = getSharedPreferences().getBoolean(LOCATION_DIALOG, false)
        set(dialog) = getSharedPreferences().edit().putBoolean(LOCATION_DIALOG, dialog).apply()

    /**
     * Uses the Uri-aware Gson pair instead of setObject and getObjectValue. An absent key gives a
     * null string, which Gson turns into a null result.
     */
    @JvmStatic
    var lastVehicleAccidentData: AccidentData?
        get() = gsonJsonToUri.fromJson(
            getSharedPreferences().getString(PREF_LAST_ACCIDENT_DATA, null),
            AccidentData::class.java
        )
        set(accidentData) {
            // Logs the localId before writing; when clearing, the message shows null.
            Timber.d(
                "Prefs set accident_state accidentData.localId = ${accidentData?.localId}"
            )
            // A null accidentData is serialized as the text "null", which the getter parses back
            // to null.
            getSharedPreferences().edit().putString(
                PREF_LAST_ACCIDENT_DATA, gsonUriToJson.toJson(accidentData)
            ).apply()
        }

    /**
     * Goes through the plain GSON instance, so AccidentNavigateCommand is rebuilt by Gson from the
     * class passed here; a null value is stored as "null" and read back as null.
     */
    @JvmStatic
    var accidentCurrentState: AccidentNavigateCommand?
        get() = getObjectValue(
            PREF_ACCIDENT_CURRENT_STATE,
            AccidentNavigateCommand::class.java
        )
        set(viewDestination) = setObject(
            PREF_ACCIDENT_CURRENT_STATE, viewDestination
        )

    /**
     * Defaults to true: until written, user data is reported as already compared.
     */
    @JvmStatic
    var isESIAUserDataCompared: Boolean
        get() = getSharedPreferences().getBoolean(PREF_ESIA_IS_USER_DATA_COMPARED, true)
        set(isESIAUserDataCompared) {
            getSharedPreferences().edit().putBoolean(
                PREF_ESIA_IS_USER_DATA_COMPARED, isESIAUserDataCompared
            ).apply()
        }

    /**
     * Defaults to false until a comparison result is stored.
     */
    @JvmStatic
    var isESIAUserDataDiffExist: Boolean
        get() = getSharedPreferences().getBoolean(PREF_IS_ESIA_USER_DATA_DIFF_EXIST, false)
        set(isESIAUserDataDiffExist) {
            getSharedPreferences().edit().putBoolean(
                PREF_IS_ESIA_USER_DATA_DIFF_EXIST, isESIAUserDataDiffExist
            ).apply()
        }

    /**
     * Defaults to false, so the dialog is not requested until this is set to true.
     */
    @JvmStatic
    var isNeedShowDialogESIADiffSelect: Boolean
        get() = getSharedPreferences().getBoolean(
            PREF_IS_NEED_SHOW_DIALOG_ESIA_DIFF_SELECT, false
        )
        set(isNeedShow) {
            getSharedPreferences().edit().putBoolean(
                PREF_IS_NEED_SHOW_DIALOG_ESIA_DIFF_SELECT, isNeedShow
            ).apply()
        }

    /**
     * Serializes with plain GSON; a null value becomes the string "null" rather than removing the
     * key.
     */
    private fun <T> setObject(key: String, value: T) {
        getSharedPreferences().edit().putString(key, GSON.toJson(value)).apply()
    }

    /**
     * An absent key passes a null string to Gson, which returns null. Malformed stored JSON makes
     * Gson throw, and that exception is not caught here but reaches the property's caller.
     */
    private fun <T> getObjectValue(key: String, classType: Class<T>): T? {
        return GSON.fromJson(getSharedPreferences().getString(key, null), classType)
    }
}
