/*
 * Geocodes in both directions through the Yandex geocoder API and reports the results to the view
 * state. Coordinates go out as a "longitude,latitude" string and come back as a
 * ReverseGeoCodeAddress, while typed text comes back as a Point. Both requests send the API key
 * from resources and a locale picked from App.language. Both parsers read only the first
 * featureMember and use regular expressions to pull values out of its serialized JSON, returning
 * null on any failure.
 */
package ru.garsalix.android.ui.mvp.emergency.event.address

import com.yandex.mapkit.geometry.Point

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import okhttp3.ResponseBody

import org.json.JSONObject

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.YandexAPI
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress
import ru.garsalix.android.ui.mvp.base.BasePresenter

import timber.log.Timber

class PickAddressPresenter : BasePresenter<PickAddressView>() {

    fun getGeoCode(lat: Double, lng: Double) {
        val api = ServiceGenerator.createService(YandexAPI::class.java)
        // Longitude comes first: lat 55.75 and lng 37.62 give "37.62,55.75". This is the same
        // order that parseCoordinates reads back from "pos".
        val latLng = "$lng,$lat"
        val apiKey = App.getContext().getString(R.string.yandex_geocode_api_key)
        viewState.showProgress()
        // "eng" maps to "en_US"; any other value, including null, falls back to "ru_RU".
        val language = if (App.language == "eng") "en_US" else "ru_RU"

        api.getGeoCodeAddress(apiKey, latLng, language)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { responseBody: ResponseBody? ->
                val reverseGeoCodeAddress = parseAddress(responseBody)
                // The tapped coordinates are copied onto the parsed address, so the view gets them
                // back with the result. If parsing returns null, RxJava's map rejects the null
                // value and onError runs instead.
                reverseGeoCodeAddress?.apply {
                    this.lat = lat
                    this.lng = lng
                }
            }
            .subscribe(object : DisposableSingleObserver<ReverseGeoCodeAddress?>() {
                override fun onSuccess(address: ReverseGeoCodeAddress) {
                    Timber.d("getGeoCodeAddress() success\n%s", address.toString())
                    viewState.hideProgress()
                    viewState.showLocationDataContainer()
                    viewState.onFinishGeoCode(address)
                }

                // On any failure the view still opens the location container, filled only with the
                // raw coordinates, and onFinishGeoCode receives null.
                override fun onError(e: Throwable) {
                    Timber.d("getGeoCodeAddress() error\n%s", e.localizedMessage)
                    viewState.hideProgress()
                    viewState.showLocationDataContainer()
                    viewState.setCoordinates(lat, lng)
                    viewState.onFinishGeoCode(null)
                }
            })
    }

    /**
     * The typed address goes in the same parameter slot as the coordinate string. Only a
     * successful parse reaches updateCoordinates.
     */
    fun getGeoCode(addressString: String) {
        val api = ServiceGenerator.createService(YandexAPI::class.java)
        val apiKey = App.getContext().getString(R.string.yandex_geocode_api_key)
        val language = if (App.language == "eng") "en_US" else "ru_RU"

        api.getGeoCodeAddress(apiKey, addressString, language)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { responseBody ->
                parseCoordinates(responseBody)
            }
            .subscribe(object : DisposableSingleObserver<Point>() {
                override fun onSuccess(point: Point) {
                    viewState.updateCoordinates(point)
                }

                // Network errors, parse failures and an empty result all end here, because map
                // turns a null Point into an error.
                override fun onError(e: Throwable) {
                    viewState.showToastMessage(R.string.could_not_find_the_specified_address)
                }
            })
    }

    private fun parseAddress(responseBody: ResponseBody?): ReverseGeoCodeAddress? {
        if (responseBody == null) return null
        return try {
            val responseArray = JSONObject(responseBody.string()).getJSONObject("response")
                .getJSONObject("GeoObjectCollection").getJSONArray("featureMember")
            if (responseArray == null || responseArray.length() == 0) null else {
                val jsonObject = responseArray.getJSONObject(0)
                val row = ReverseGeoCodeAddress()
                // Each pattern takes the first occurrence of its key anywhere in the serialized
                // object. It matches a non-empty value up to the next quote, and a missing key
                // leaves that field unset.
                var matcher = Pattern.compile("\"AdministrativeAreaName\":\"(.+?)\"").matcher(jsonObject.toString())
                if (matcher.find()) {
                    // Slashes appear escaped as \/ in the serialized text, so "12\/1" becomes
                    // "12/1".
                    row.administrativeAreaName = matcher.group(1).replace("\"", "").replace("\\/", "/")
                }
                matcher = Pattern.compile("\"LocalityName\":\"(.+?)\"").matcher(jsonObject.toString())
                if (matcher.find()) {
                    row.localityName = matcher.group(1).replace("\"", "").replace("\\/", "/")
                }
                matcher = Pattern.compile("\"ThoroughfareName\":\"(.+?)\"").matcher(jsonObject.toString())
                if (matcher.find()) {
                    row.thoroughfareName = matcher.group(1).replace("\"", "").replace("\\/", "/")
                }
                matcher = Pattern.compile("\"PremiseNumber\":\"(.+?)\"").matcher(jsonObject.toString())
                if (matcher.find()) {
                    row.premiseNumber = matcher.group(1).replace("\"", "").replace("\\/", "/")
                }
                row
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun parseCoordinates(responseBody: ResponseBody?): Point? {
        if (responseBody == null) return null
        return try {
            val responseArray = JSONObject(responseBody.string()).getJSONObject("response")
                .getJSONObject("GeoObjectCollection").getJSONArray("featureMember")
            if (responseArray == null || responseArray.length() == 0) null else {
                val jsonObject = responseArray.getJSONObject(0)
                    .getJSONObject("GeoObject")
                    .getJSONObject("Point")
                val str = jsonObject.toString()
                var p: Point? = null
                val matcher = Pattern.compile("\"pos\":\"(.+?)\"").matcher(str)
                if (matcher.find()) {
                    // "pos" holds "longitude latitude"
                    val pos = matcher.group(1).replace("\"", "").split(" ")
                    // pos "37.62 55.75" splits into longitude 37.62 and latitude 55.75. The Point
                    // is then built latitude first, as (55.75, 37.62).
                    p = Point(pos[1].toDouble(), matcher.group(1).replace("\"", "").split(" ")[0].toDouble())
                }
                p
            }
        } catch (ignored: Exception) {
            null
        }
    }
}
