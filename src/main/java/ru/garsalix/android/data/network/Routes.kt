/*
 * Holds the backend request paths as string constants grouped by name prefix, with no logic and no
 * state. Nearly all are relative paths with no host and no leading slash, so each becomes a full
 * address only when joined to a base address. The last constant is instead a complete https URL
 * that already has a query attached. Some paths contain a {id} or {query} placeholder that has to
 * be filled in before a request is sent, and several different names hold exactly the same path.
 */
package ru.garsalix.android.data.network

/**
 * The class has no members of its own; every value lives in its companion object, so callers read
 * it as Routes.NAME without creating an instance.
 */
class Routes {


    /**
     * Each entry is a const val, so it is a compile-time constant: it can be used as an annotation
     * argument, and its text is copied into every place that reads it.
     */
    companion object {

        /**
         * The version segment is set per endpoint rather than per group: AMBULANCE_FEEDBACK has
         * none while AMBULANCE_GET_CACHED_STATE uses v2, so changing one route's version leaves
         * its neighbours unchanged.
         */
        const val AMBULANCE_FEEDBACK = "emergency112/ambulance/feedback"
        const val AMBULANCE_GET_CACHED_STATE = "emergency112/ambulance/v2/get-cached-states"

        /**
         * In the content group, add-event is v3 but add-event-comment is v1, and the article
         * entries sit under guide rather than news112, so the CONTENT_ prefix does not imply a
         * shared path prefix.
         */
        const val CONTENT_ADD_EVENT = "news112/v3/add-event"
        const val CONTENT_ADD_EVENT_COMMENT = "news112/v1/add-event-comment"
        const val CONTENT_ADD_EVENT_LIKE = "news112/v1/add-event-like"
        const val CONTENT_ADD_EVENT_LIMITS = "news112/v3/add-event-limit"
        const val CONTENT_EVENTS = "news112/v3/events"
        const val CONTENT_ARTICLE = "guide/article"
        const val CONTENT_ARTICLES = "guide/articles"
        const val CONTENT_COMMENTS = "news112/v1/event-comments"
        const val CONTENT_EVENTS_STATUSES = "news112/v1/event-statuses"
        const val CONTENT_EVENT_BY_ID = "news112/v3/event"
        const val CONTENT_PLACES = "map112/places"
        const val CONTENT_PUSH_NOTIFICATION_HISTORY = "citizen112/account/v3/push-history"
        const val CONTENT_RECENT_EVENTS = "news112/v2/recent-events"
        const val CONTENT_REMOVE_EVENT_LIKE = "news112/v1/remove-event-like"
        const val CONTENT_SEARCH_EVENTS = "news112/v3/search-events"
        const val CONTENT_SEARCH_ARTICLES = "guide/search"
        const val CONTENT_UPLOAD_VIDEO = "news112/v3/upload-video"
        const val CONTENT_DELETE_UPLOADED_VIDEO = "news112/v3/delete-uploaded-video"
        const val CONTENT_DELETE_ALL_UPLOADED_VIDEO = "news112/v3/delete-all-uploaded-video"
        const val CONTENT_CHECK_UPLOADED_VIDEO = "news112/v3/check-uploaded-video"

        /**
         * The chat entries are dotted names with no slash, unlike every other group here, so they
         * share no directory-style prefix with anything else.
         */
        const val CHAT_GET_ACCESS =
            "guest.getorcreate"
        const val CHAT_GET_ID =
            "chat.getorcreate"
        const val CHAT_HISTORY =
            "history.get"
        const val CHECKLISTS_GET_ALL =
            "checklist112"
        /**
         * The {id} in braces is a placeholder rather than literal text and must be replaced with a
         * real value before use; for id 7 the path becomes checklist112/7/pdf.
         */
        const val CHECKLIST_GET_PDF =
            "checklist112/{id}/pdf"
        const val CHECKLIST_POST_ANSWERS =
            "checklist112/{id}"
        const val CHECKLIST_SEARCH =
            "checklist112/tasks/search/polls"
        const val CONTACTS_ADD =
            "citizen112/contacts/add-contact"
        const val CONTACTS_ADD_POINT =
            "citizen112/contacts/add-point"
        const val CONTACTS_CONTACT_INFO =
            "citizen112/contacts/contact-info"
        const val CONTACTS_DELETE =
            "citizen112/contacts/delete-contact"
        const val CONTACTS_DELETE_OBSERVER =
            "citizen112/contacts/delete-observer"
        const val CONTACTS_DELETE_POINT =
            "citizen112/contacts/delete-point"
        const val CONTACTS_GET_ASSOCIATED =
            "citizen112/contacts/list"
        const val CONTACTS_GET_MY_OBSERVERS =
            "citizen112/contacts/named-observers"
        const val CONTACTS_IAM_FINE =
            "citizen112/contacts/iamfine"
        const val CONTACTS_LOCATION =
            "citizen112/contacts/location"
        const val CONTACTS_OBSERVERS_EXIST =
            "citizen112/contacts/observers-exist"
        const val CONTACTS_REQUEST_LOCATION =
            "citizen112/contacts/request-location"
        const val CONTACTS_UPDATE_OBSERVABLE_NAME =
            "citizen112/contacts/update-observable-name"
        const val CONTACTS_UPDATE_OBSERVER_NAME =
            "citizen112/contacts/update-observer-name"
        const val CONTACTS_UPDATE_POINT =
            "citizen112/contacts/update-point"

        /**
         * DOCTOR_CANCEL_VISIT and DOCTOR_VISIT differ only by the trailing slash, which lets an
         * identifier be appended by plain concatenation: appending 15 gives iemk/doctors/visit/15.
         */
        const val DOCTOR_CANCEL_VISIT = "iemk/doctors/visit/"
        const val DOCTOR_CHECK_VISIT = "iemk/doctors/visit/check"
        const val DOCTOR_GET_TOKEN = "auth/rpgu/token"
        const val DOCTOR_GET_PERSONAL =
            "iemk/personal"
        const val DOCTOR_VISIT = "iemk/doctors/visit"

        /**
         * EDIT_TASK and GET_TASK_BY_ID hold the same path, and GET_ALL_TASKS, TASKS_GET_ALL and
         * TASK_SEND all share checklist112/tasks, so the path string alone cannot tell these
         * requests apart.
         */
        const val EDIT_TASK =
            "checklist112/tasks/{id}"
        const val EXECUTOR_SEARCH =
            "checklist112/tasks/search/executors"
        const val FEEDBACK_THEMES =
            "feedback112/themes"
        const val FEEDBACK_SEND_MESSAGE =
            "feedback112/send"
        const val GET_ALL_TASKS =
            "checklist112/tasks"
        const val GET_CHECKLIST_PDF_FILE =
            "checklist112/tasks/pdf/{id}"
        const val GET_TASK_BY_ID =
            "checklist112/tasks/{id}"
        const val POLLS_VOTE =
            "polls112/polls/vote"
        const val TASKS_GET_ALL =
            "checklist112/tasks"
        const val TASK_SEND =
            "checklist112/tasks"

        /**
         * ACCIDENT holds the same path as VEHICLE_POST_ACCIDENT, so editing one without the other
         * would send the two names to different endpoints.
         */
        const val ACCIDENT = "euro112/accidents/v2/accident"
        const val ACCOUNT_AUTH = "citizen112/account/v3/auth"
        const val ACCOUNT_AUTH_CONFIRM = "citizen112/account/v3/auth-confirm"
        const val ACCOUNT_DELETE = "citizen112/account/v3/delete"
        const val ACCOUNT_DELETE_CONFIRM = "citizen112/account/v3/delete-confirm"
        const val ACCOUNT_DELETE_EMERGENCY_CONTACT =
            "citizen112/account/v3/delete-emergency-contact"
        const val ACCOUNT_EMERGENCY_CONTACT = "citizen112/account/v3/emergency-contact"
        const val ACCOUNT_EMERGENCY_CONTACTS = "citizen112/account/v3/emergency-contacts"
        const val ACCOUNT_FIND_MUNICIPALITY = "citizen112/account/v2/find-municipality"
        const val ACCOUNT_GET_ESIA_AUTH_URL = "citizen112/esia/mosreg/url"
        const val ACCOUNT_GET_ESIA_BIND_URL = "citizen112/esia/bind-url"
        const val ACCOUNT_GET_ESIA_PROFILE_DIFF_URL = "citizen112/esia/profile-diff"
        const val ACCOUNT_GET_ESIA_UNBIND = "citizen112/esia/mosreg/unbind"
        const val ACCOUNT_LOGIN = "citizen112/account/v3/login"
        const val ACCOUNT_MEDICAL_DATA = "citizen112/account/v3/medical-data"
        const val ACCOUNT_PROFILE = "citizen112/account/v3/profile"
        const val ACCOUNT_PUSH_NOTIFICATION_SETTINGS =
            "citizen112/account/v3/push-notification-settings"
        const val ACCOUNT_REGISTER = "citizen112/account/v3/register"
        const val ACCOUNT_UPDATE_APP_SETTINGS = "citizen112/account/v3/update-app-settings"
        const val ACCOUNT_UPDATE_PUSH_TOKEN = "citizen112/account/v3/update-push-token"
        const val ACCOUNT_USER_DATA = "citizen112/account/v3/user-data"
        const val EMERGENCY_ADD_INQUIRY = "emergency112/emergency/add-inquiry"
        const val EMERGENCY_ADD_INQUIRY_TO_CONTACT = "emergency112/emergency/add-inquiry-to-contact"
        const val EMERGENCY_CANCEL_CALL = "emergency112/emergency/cancel-call"
        const val EMERGENCY_FIND_MY = "emergency112/emergency/find-me"
        const val EMERGENCY_GET_INQUIRY_STATUS = "emergency112/emergency/get-inquiry-status"
        const val EMERGENCY_LOCATION = "emergency112/emergency/location"
        const val EMERGENCY_COORDINATES = "emergency112/emergency/v2/coordinates"
        const val EMERGENCY_FEEDBACK = "emergency112/emergency/v2/feedback"
        const val LOGS_FAILED_PHONE_CALLS = "citizen112/log/failed-calls"
        const val LOGS_VIDEO_CALL_SEND_SESSION_INFO = "log112/webrtc/video-call"
        const val LOGS_VIDEO_CALL_SEND_SESSION_CONFIG = "log112/webrtc/config"
        const val PARKING_LOT_REF = "euro112/parking_fine/list"
        const val PARKING_OPERATOR_COMPANY_REF = "euro112/evacuated_company/list"
        const val PARKING_VIOLATION = "euro112/parking/v2/complaint"
        /**
         * All three PDF paths end in a slash, so a notification identifier can be appended as the
         * next segment; euro112/parking/v2/notification/ plus 3 gives
         * euro112/parking/v2/notification/3.
         */
        const val PDF_GET_ACCIDENT = "euro112/accidents/v2/notification/"
        const val PDF_GET_PARKING_VIOLATION = "euro112/parking/v2/notification/"
        const val PDF_GET_TOW_TRUCK = "euro112/assistant/v2/notification/"
        const val REFERENCES_EVENT_TYPES = "news112/event-types"
        const val REFERENCES_USER_EVENT_TYPES = "news112/user-event-types"
        const val REFERENCES_EVENT_FILTERS = "news112/event-filters"
        const val REFERENCES_LOCATIONS = "map112/locations"
        const val REFERENCES_PLACE_TYPES = "map112/place-types"
        const val SEARCH_RELATIVE = "findrelative/find"
        const val SEND_NOTICES_TO_EMAIL = "euro112/notifications/v2/mail"
        const val VEHICLE = "citizen112/vehicle/list"
        const val VEHICLE_ADD = "citizen112/vehicle/add"

        /**
         * These two address-book paths differ only in v1 versus v2, and {query} must be replaced
         * with the search text; a slash in that text would split it into extra path segments.
         */
        const val VEHICLE_ADDRESS_BOOK_QUERY = "directory/addressbook/v1/complete/{query}"
        const val VEHICLE_ADDRESS_BOOK_QUERY_NEW = "directory/addressbook/v2/complete/{query}"


        const val VEHICLE_BRAND_MODEL_REF =
            "directory/vehicles/v2/all"
        /**
         * This entry, like VEHICLE_POST_FILE and VIDEO_CALL_HISTORY, is a single segment with no
         * service prefix, so it sits directly under whatever base address it is joined to.
         */
        const val VEHICLE_BRAND_MODEL_TEMPORARY_ROUTE = "cars"

        /**
         * VEHICLE_CREATE and VEHICLE_LIST are identical, and VEHICLE_UPDATE and VEHICLE_REMOVE
         * both end in a slash so a vehicle identifier can follow: appending 42 gives
         * citizen112/v3/vehicles/42.
         */
        const val VEHICLE_CREATE = "citizen112/v3/vehicles"
        const val VEHICLE_LIST = "citizen112/v3/vehicles"
        const val VEHICLE_UPDATE = "citizen112/v3/vehicles/"
        const val VEHICLE_REMOVE = "citizen112/v3/vehicles/"

        /**
         * These vehicle routes use citizen112/vehicle with no version, alongside the v2 and v3
         * forms. VEHICLE_DELETE_LICENSE, VEHICLE_GET_LICENSE and VEHICLE_POST_LICENSE all hold
         * citizen112/v3/license.
         */
        const val VEHICLE_DELETE = "citizen112/vehicle/delete"
        /**
         * Here {id} sits in the middle of the path, so the identifier goes before /insurance
         * rather than at the end.
         */
        const val VEHICLE_DELETE_INSURANCE = "citizen112/v2/vehicle/{id}/insurance"
        const val VEHICLE_DELETE_LICENSE = "citizen112/v3/license"
        const val VEHICLE_EDIT = "citizen112/vehicle/edit"
        const val VEHICLE_GET_CBDD_PHONE = "euro112/assistances/v2/phone"
        const val VEHICLE_GET_CIRCUMSTANCES = "euro112/accidents/v2/circumstances"
        const val VEHICLE_GET_LICENSE = "citizen112/v3/license"
        const val VEHICLE_INSTRUCTION = "citizen112/vehicle/instruction"

        const val VEHICLE_POST_ACCIDENT = "euro112/accidents/v2/accident"
        const val VEHICLE_POST_ACCIDENT_AGREE = "euro112/accidents/v2/agree"
        const val VEHICLE_POST_ACCIDENT_CBDD = "euro112/accidents/v2/accident/cbdd"
        /**
         * Among the accident routes only the confirm path uses v1; all the others use v2.
         */
        const val VEHICLE_POST_ACCIDENT_CONFIRM = "euro112/accidents/v1/confirm"
        const val VEHICLE_POST_ACCIDENT_RESEND_SMS = "euro112/accidents/v2/resend_sms"
        const val VEHICLE_POST_EVACUATION = "euro112/evacuated_vehicle/add"
        const val VEHICLE_POST_FILE = "files"
        const val VEHICLE_POST_LICENSE = "citizen112/v3/license"
        const val VEHICLE_SEARCH = "citizen112/vehicle/search"
        const val VEHICLE_SEARCH_BY_NUMBER = "citizen112/vehicle/search-by-number"
        const val VEHICLE_SEARCH_CBDD = "euro112/assistances/v2/search"
        const val VIDEO_CALL_HISTORY = "history"

        const val TOW = "euro112/assistant/v2/tow"

        /**
         * Unlike every other entry, this is an absolute https URL whose query already holds
         * format=json, so it needs no base address, and any further parameter must be added with
         * an ampersand rather than a question mark.
         */
        const val YANDEX_GET_CODE_ADDRESS =
            "https://geocode-maps.yandex.ru/1.x/?format=json"
    }
}
