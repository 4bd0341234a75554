/*
 * Turns coordinates into a ReverseGeoCodeAddress and an address string into a Point through the
 * YandexAPI geocoder service, and reports back through the two callback interfaces. Each
 * getGeoCode builds the service and sends the request with a locale taken from App.language. The
 * call runs on the io scheduler and its result is delivered on the main thread. The matching
 * private parser reads only the first featureMember of the JSON reply and pulls fields out with
 * regular expressions over its text.
 */
package ru.garsalix.android.utils.geo_coder

import com.yandex.mapkit.geometry.Point

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import okhttp3.ResponseBody

import org.json.JSONObject

import ru.garsalix.android.App
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.YandexAPI
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress

object GeoCoderUtils {

    /**
     * Reverse lookup: the position is sent as "lng,lat", so lat 55.75, lng 37.62 goes out as
     * "37.62,55.75". App.language "eng" picks en_US and any other value picks ru_RU. The caller's
     * lat and lng are copied onto the parsed address instead of being read from the reply.
     */
    @JvmStatic
    fun getGeoCode(lat: Double, lng: Double, apiKey: String?, callback: GeoCoderAddressCallback) {
        val service = ServiceGenerator.createService(
            YandexAPI::class.java
        )
        service
            .getGeoCodeAddress(apiKey, "$lng,$lat", if (App.language == "eng") "en_US" else "ru_RU")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map {
                val address = parseAddress(it)
                address?.apply {
                    this.lat = lat
                    this.lng = lng
                }
                address
            }
            .subscribe(object : DisposableSingleObserver<ReverseGeoCodeAddress?>() {
                override fun onSuccess(address: ReverseGeoCodeAddress) {
                    callback.onSuccess(address)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    /**
     * Forward lookup: the address string goes in the same request parameter that the reverse
     * lookup fills with coordinates. The callback can receive a null Point when nothing matches or
     * parsing fails.
     */
    @JvmStatic
    fun getGeoCode(addressString: String?, apiKey: String?, callback: GeoCoderPointCallback) {
        ServiceGenerator.createService(YandexAPI::class.java)
            .getGeoCodeAddress(
                apiKey,
                addressString,
                if (App.language == "eng") "en_US" else "ru_RU"
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<ResponseBody>() {
                override fun onSuccess(responseBody: ResponseBody) {
                    // Parsed here, not in a map step, which may not emit the null of no match.
                    callback.onSuccess(parseCoordinates(responseBody))
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }


    /**
     * Returns null for a null body, for an empty featureMember array, or for any exception, which
     * is printed. ResponseBody.string() consumes the body, so it can be read only once.
     */
    private fun parseAddress(responseBody: ResponseBody?): ReverseGeoCodeAddress? {
        if (responseBody == null) {
            return null
        }
        try {
            val `object` = JSONObject(responseBody.string())
            val featureMember = `object`.getJSONObject("response")
                .getJSONObject("GeoObjectCollection")
                .getJSONArray("featureMember")

            if (featureMember.length() != 0) {
                val object1 = featureMember.getJSONObject(0)

                val geoAddress = ReverseGeoCodeAddress()

                // Each pattern takes only the first match anywhere in the serialized first member,
                // and the lazy group stops at the next quote. A field with no match is left unset,
                // so a partial address is still returned.
                val pattern = Pattern.compile("\"AdministrativeAreaName\":\"(.+?)\"")
                val matcher11 = pattern.matcher(object1.toString())
                if (matcher11.find()) {
                    val administrativeAreaName = matcher11.group(1).replace("\"", "").replace("\\/", "/")
                    geoAddress.administrativeAreaName = administrativeAreaName
                }

                val pattern1 = Pattern.compile("\"LocalityName\":\"(.+?)\"")
                val matcher1 = pattern1.matcher(object1.toString())
                if (matcher1.find()) {
                    val localityName = matcher1.group(1).replace("\"", "").replace("\\/", "/")
                    geoAddress.localityName = localityName
                }

                val pattern2 = Pattern.compile("\"ThoroughfareName\":\"(.+?)\"")
                val matcher2 = pattern2.matcher(object1.toString())
                if (matcher2.find()) {
                    val thoroughfareName = matcher2.group(1).replace("\"", "").replace("\\/", "/")
                    geoAddress.thoroughfareName = thoroughfareName
                }

                val pattern3 = Pattern.compile("\"PremiseNumber\":\"(.+?)\"")
                val matcher3 = pattern3.matcher(object1.toString())
                if (matcher3.find()) {
                    val premiseNumber = matcher3.group(1).replace("\"", "").replace("\\/", "/")
                    geoAddress.premiseNumber = premiseNumber
                }
                return geoAddress
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unlike parseAddress, this method returns null silently on an exception. A missing GeoObject
     * or Point key, a pos with fewer than two parts, or a non-numeric part each ends that way.
     */
    private fun parseCoordinates(responseBody: ResponseBody?): Point? {
        if (responseBody == null) {
            return null
        }
        try {
            val string = responseBody.string()
            val `object` = JSONObject(string)
            val response = `object`.getJSONObject("response")
            val featureMember = response.getJSONObject("GeoObjectCollection")
                .getJSONArray("featureMember")

            if (featureMember.length() != 0) {
                val object1 = featureMember.getJSONObject(0)

                val point = object1.getJSONObject("GeoObject").getJSONObject("Point")

                val pattern = Pattern.compile("\"pos\":\"(.+?)\"")
                val matcher11 = pattern.matcher(point.toString())
                if (matcher11.find()) {
                    // "pos" holds "longitude latitude"
                    val lat =
                        matcher11.group(1).replace("\"", "").split(" ".toRegex())
                            .toTypedArray()
                        .get(1)
                        .toDouble()
                    val lng =
                        matcher11.group(1).replace("\"", "").split(" ".toRegex())
                            .toTypedArray()
                        .get(0)
                        .toDouble()

                    // With pos "37.62 55.75", index 1 gives lat 55.75 and index 0 gives lng 37.62,
                    // so the Point is built with latitude first.
                    return Point(lat, lng)
                }

            }

        } catch (e: Exception) {
            return null
        }
        return null
    }
}
