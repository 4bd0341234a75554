/*
 * Holds the fixed keys and codes that the euro-protocol screens share, all in one companion
 * object. These are runtime permission and activity request codes, Intent extra keys for the
 * search screens, search-type tags, and bundle keys for accident stages and notices. They also
 * include a seconds range for the video call countdown and a builder for the accident diagram page
 * address. Every value is a compile-time constant except two. The range is a plain val, and the
 * URL function passes a base address through ServerConfig.url and then appends the latitude and
 * longitude as query parameters.
 */
package ru.garsalix.android.data.app.euro_protocol

import ru.garsalix.android.data.network.ServerConfig

class Const {

    companion object {

        /**
         * Request codes passed when asking for a runtime permission. The result callback tells
         * requests apart only by these numbers, so they are kept distinct.
         */
        const val PERMISSION_CAMERA = 18278
        const val PERMISSION_WRITE_STORAGE = 19978
        const val PERMISSION_ACCESS_FINE_LOCATION = 19999

        /**
         * Codes for starting the camera or the gallery for a result. They differ from each other
         * and from the permission codes, so one callback can tell which came back.
         */
        const val REQUEST_PHOTO = 18274
        const val REQUEST_GALLERY = 18275

        //----------------------------------------------------------------------------------------------
        // Searchable
        //----------------------------------------------------------------------------------------------
        const val EXTRA_SEARCH_LIST_CONTENT = "EXTRA_SEARCH_LIST_CONTENT"
        /**
         * Keys for Intent extras sent to and read from the search screen. The sender and the
         * reader must use the same constant, because a mismatched key finds no value.
         */
        const val EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE"
        const val EXTRA_SEARCH_ITEM = "EXTRA_SEARCH_ITEM"

        const val EXTRA_SEARCH_BRAND_ITEM = "EXTRA_SEARCH_BRAND_ITEM"
        const val EXTRA_SEARCH_BRAND_OR_MODEL = "EXTRA_SEARCH_BRAND_OR_MODEL"
        const val EXTRA_SEARCH_BRAND_NAME = "EXTRA_SEARCH_BRAND_NAME"
        const val EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY"
        const val EXTRA_SEARCH_OPERATOR_COMPANY = "EXTRA_SEARCH_OPERATOR_COMPANY"
        const val EXTRA_SEARCH_PARKING_LOT = "EXTRA_SEARCH_PARKING_LOT"
        const val EXTRA_SEARCH_FLOW_TYPE = "EXTRA_SEARCH_FLOW_TYPE"

        // - Тип элемента поиска
        const val SEARCH_BRANCH = "branch"
        /**
         * Search type values, compared as exact strings. Some are lower case and some upper case,
         * and they must be kept exactly as written.
         */
        const val SEARCH_MODEL = "model"
        const val SEARCH_VEHICLE = "VEHICLE"
        const val SEARCH_OPERATOR_COMPANY = "OPERATOR_COMPANY"
        const val SEARCH_PARKING_LOT = "PARKING_LOT"
        const val SEARCH_PLACE_OF_VIOLATION = "SEARCH_PLACE_OF_VIOLATION"
        const val SEARCH_ACCIDENT_LOCATION = "SEARCH_ACCIDENT_LOCATION"
        const val SEARCH_LOCATION_OF_VEHICLE = "SEARCH_LOCATION_OF_VEHICLE"
        const val SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER = "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_OWNER"
        const val SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER = "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER"
        const val SEARCH_REGISTRATION_ADDRESS_OF_APPLICANT = "SEARCH_REGISTRATION_ADDRESS_OF_APPLICANT"
        const val SEARCH_GEO_ADDRESS = "GEO_ADDRESS"

        //----------------------------------------------------------------------------------------------
        // ABC
        //----------------------------------------------------------------------------------------------
        const val ACCIDENT_STAGE_TITLE = "accident_stage_title"
        const val ACCIDENT_MEMBER = "accident_member"

        // - Режим выбора создать новый ЕП / продолжить заполнение сохраненного ЕП
        const val EXTRA_MODE = "extra_mode"

        // - Режим вызова создания уведомления / просмотра уведомления
        const val NOTICE_TYPE = "notice_type"

        // Id уведомления для открытия
        const val NOTICE_ID = "notice_id"

        // Is send all media of notice to email variable
        const val NOTICE_IS_ALL_SEND_TO_EMAIL = "notice_is_all_send_to_email"

        // Video call: seconds (29:31 to 30:00) in which the call-end countdown ticks
        val TIME_PERIOD = 1771..1800

        // Page that draws the accident diagram around the place of the accident
        fun getAccidentDiagramImageUrl(latitude: String, longitude: String) =
            ServerConfig.url("https://chat-api.impact-scheme.example/web-accident-scheme/index.html") +
                    "?lat=$latitude&lng=$longitude"

    }

}
