/*
 * Turns incoming Firebase Cloud Messaging data messages into local notifications, and keeps the
 * cached push token up to date. onMessageReceived reads the "pushType" data key into a field, then
 * dispatches to a handle... method for that type. Each handler pulls its own keys from the data
 * map and passes them to a sendNotification... builder. The builder puts a target screen name and
 * payload into a MainActivity intent, then hands the PendingIntent to showNotification. The
 * counter field id must be incremented before showNotification runs, because it serves as both the
 * PendingIntent request code and the notification id. showNotification also reads the pushType
 * field to choose the title, so dispatch must set that field first.
 */
package ru.garsalix.android.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus

import ru.garsalix.android.R
import ru.garsalix.android.data.eventbus.ContactDidUpdateLocationEvent
import ru.garsalix.android.data.realm.UserEventsRepository
import ru.garsalix.android.data.worker.SendCoordinatesWithPushWorker
import ru.garsalix.android.domain.cache.PushCache
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.domain.model.realm.VehicleParkingFine
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.extention.createActivityPending
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

import timber.log.Timber

/**
 * Firebase messaging service that routes each data push by type to a handler. Most handlers end in
 * one system notification built by showNotification, but the location-request push only schedules
 * background work.
 */
class FcmPushMessagingService : FirebaseMessagingService() {

    /**
     * Holds three kinds of constants: data-map keys with their expected pushType values, the names
     * of screens put under TARGET_FRAGMENT in MainActivity intents, and the extra keys used for
     * payloads.
     */
    companion object {
        /**
         * Key in RemoteMessage.data whose value selects the branch taken in onMessageReceived.
         */
        const val PUSH_TYPE = "pushType"
        const val PUSH_TYPE_MODERATION = "UserEventStatusChange"
        const val PUSH_TYPE_TRACING_CONTACT_LOST = "TracingContactIsLost"
        const val PUSH_TYPE_CONTACT_I_AM_FINE = "RelatedContactIsFine"
        const val PUSH_TYPE_CONTACT_DID_UPDATE_LOCATION = "TracingContactDidUpdateLocation"
        const val PUSH_TYPE_EMERGENCY_SERVICE_STATUS_CHANGED = "EmergencyServiceStatusChanged"
        const val PUSH_TYPE_AMBULANCE_STATUS_CHANGED = "AmbulanceStatusChanged"
        const val PUSH_TYPE_NEWS = "News"
        const val PUSH_TYPE_CONTACT_MOVEMENT = "RelatedContactMonitoringPointChanged"
        const val PUSH_TYPE_OBSERVER_REQUEST_LOCATION = "ObserverContactRequestLocation"
        const val PUSH_TYPE_EURO_CONFIRMATION_CODE = "EuroConfirmationCode"
        const val PUSH_TYPE_EURO_CONFIRMED_INSURANCE = "EuroAccidentConfirmedInsurance"
        const val PUSH_TYPE_EURO_CONFIRMED_ASSISTANCE_CENTER = "EuroAccidentConfirmedAssistanceCenter"
        const val PUSH_TYPE_EURO_CONFIRMED_LINK = "EuroAccidentConfirmedLink"
        /**
         * Intent extra key under which every sendNotification... builder puts the name of the
         * screen or dialog the tap should lead to.
         */
        const val TARGET_FRAGMENT = "target_fragment"
        const val NewEventFragment = "NewEventFragment"
        const val VehicleParkingFineFragment = "VehicleParkingFineFragment"
        const val FireAutoPathFragment = "FireAutoPathFragment"
        const val GasAutoPathFragment = "GasAutoPathFragment"
        const val AssociatedContactLocationFragment = "AssociatedContactLocationFragment"
        const val ContactLostDialog = "ContactLostDialog"
        const val ASSOCIATED_CONTACT = "associated_contact"
        const val HTML_TITLE = "html_title"
        const val HTML_CONTENT = "html_content"
        const val HtmlFragment = "HtmlFragment"
        /**
         * Action of the local broadcast sent after any message whose notification payload has a
         * body.
         */
        const val INTENT_NEW_EVENTS = "newEvents"
        const val VEHICLE = "vehicle"
        const val EVENT_ID = "event_id"
        const val INQUIRY_ID = "inquiry_id"
        const val ErrorFindLocationDialog = "ErrorFindLocationDialog"
        const val AmbulanceAutoPathFragment = "AmbulanceAutoPathFragment"
        const val MesAutoPathFragment = "MesAutoPathFragment"
        const val MyNoticesFragment = "MyNoticesFragment"
        const val FindMeAlarmFragment = "FindMeAlarmFragment"
        const val EventDetailFragment = "EventDetailFragment"
        const val AssociatedContactsFragment = "AssociatedContactsFragment"
        /**
         * Compared with the "service" data value in sendNotificationEmergencyServiceStatusChanged.
         * An equal value picks FireAutoPathFragment, and any other value, null included, picks
         * GasAutoPathFragment.
         */
        const val SERVICE_101 = "101"
        const val SERVICE_104 = "104"
        const val PUSH_TYPE_EMERGENCY_CALL_TO_CONTACT = "EmergencyCallToContact"
        const val PUSH_TYPE_RELATED_CONTACT_DELETED_YOU = "RelatedContactDeletedYou"
        const val PUSH_TYPE_VEHICLE_ON_PARKING_FINE = "VehicleOnParkingFine"
        const val PUSH_TYPE_EURO_TOW_TRUCK_DISPATCHED = "EuroTowTruckDispatched"
        const val PUSH_TYPE_TASKS_NEW_TASK = "ChecklistTask"
        const val NewTaskFragment = "NewTaskFragment"
        const val TASK_ID = "task_id"
    }

    /**
     * Shared counter used as PendingIntent request code, notification id and worker
     * "notification_id". It starts at 0 for each service instance, and each notifying path
     * increments it once before use, so successive notifications get distinct ids and don't
     * replace one another.
     */
    private var id = 0
    /**
     * Type of the message currently being handled. showNotification reads it to choose the title,
     * so it must be assigned before any handler runs.
     */
    private var pushType: String? = ""

    /**
     * Called by Firebase when the registration token changes. The new token is only passed to
     * PushCache, and sending it anywhere else is left to that cache.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Timber.d("FCM Service onNewToken() new token = %s", newToken)
        // Получаем токен из сервиса FCM и отправляем для сохранения в кеш
        PushCache.get().updatePushToken(newToken)
    }

    /**
     * Entry point for every incoming message. It determines the type, runs exactly one handler or
     * none, then sends a reload broadcast independently of the type.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("FCM Service onMessageReceived() remoteMessage.getMessageType() = %s", remoteMessage.messageType)


        // Resets the field so a type left over from the previous message cannot affect this one if
        // the lookup below throws.
        pushType = ""

        // If reading the map throws, the error is logged and pushType stays "". That is not null,
        // so the else branch logs "Unexpected value pushType: " and no handler runs.
        try {
            // По полю pushType определяем какой пуш пришел
            pushType = remoteMessage.data[PUSH_TYPE]

            Timber.d("FCM Service onMessageReceived() pushType = %s", pushType)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Обрабатываем пуши по типам
        when (pushType) {
            PUSH_TYPE_MODERATION -> handleModerationStatusChangePush(remoteMessage)
            PUSH_TYPE_RELATED_CONTACT_DELETED_YOU -> handleRelatedContactDeletedYouPush(remoteMessage)
            PUSH_TYPE_EMERGENCY_CALL_TO_CONTACT -> handleEmergencyCallToContactPush(remoteMessage)
            PUSH_TYPE_VEHICLE_ON_PARKING_FINE -> handleVehicleOnParkingFinePush(remoteMessage)
            PUSH_TYPE_NEWS -> handleNewsPush(remoteMessage)
            PUSH_TYPE_TRACING_CONTACT_LOST -> handleContactLostPush(remoteMessage)
            PUSH_TYPE_TASKS_NEW_TASK -> handleNewTask(remoteMessage)
            PUSH_TYPE_EMERGENCY_SERVICE_STATUS_CHANGED -> handleRelatedEmergencyServiceStatusChangedPush(remoteMessage)
            PUSH_TYPE_AMBULANCE_STATUS_CHANGED -> handleRelatedAmbulancePush(remoteMessage)
            PUSH_TYPE_CONTACT_MOVEMENT,
            PUSH_TYPE_CONTACT_DID_UPDATE_LOCATION,
            PUSH_TYPE_CONTACT_I_AM_FINE -> {
                // Three contact types share one handler, but only monitoring-radius crossings are
                // counted in analytics.
                if (pushType == PUSH_TYPE_CONTACT_MOVEMENT) {
                    AppAnalyticsHelper.get().logEvent(
                            "Количество полученных push-уведомлений о пересечении радиуса мониторинга связанным контактом",
                            "Пуш_уведомление",
                            null,
                            null)
                }
                // Used for all three contact push types.
                handleRelatedContactsPush(remoteMessage)
            }
            PUSH_TYPE_OBSERVER_REQUEST_LOCATION -> handleCoordinatesSentPush(remoteMessage)
            PUSH_TYPE_EURO_CONFIRMATION_CODE -> handleEuroConfirmationCode(remoteMessage)
            PUSH_TYPE_EURO_CONFIRMED_INSURANCE,
            PUSH_TYPE_EURO_CONFIRMED_ASSISTANCE_CENTER -> handleEuroHtml(remoteMessage)
            PUSH_TYPE_EURO_CONFIRMED_LINK -> handleEuroLink(remoteMessage)
            PUSH_TYPE_EURO_TOW_TRUCK_DISPATCHED -> handleEuroTowTruckDispatched(remoteMessage)
            // A message without a pushType key yields null and is ignored here, though the
            // broadcast below may still fire.
            null -> {}
            else -> Timber.e(IllegalStateException("Unexpected value pushType: $pushType"))
        }

        // Send event to reload data in fragment
        val notification = remoteMessage.notification
        // Runs for every message type, including unknown ones: a broadcast goes out only when the
        // FCM notification block exists and has a non-null body. Data-only messages never trigger
        // it.
        notification?.let {
            if (notification.body != null) {
                val intent = Intent(INTENT_NEW_EVENTS)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

    }

    /**
     * Обрабатываем push о новом задании
     */
    private fun handleNewTask(remoteMessage: RemoteMessage) {
        // The task id is read through Gson as a JSON string. For example, the data value "\"42\""
        // gives taskId 42 without the quotes.
        val pushMessage = remoteMessage.data["body"]
        val taskId: String = Gson().fromJson(remoteMessage.data["taskId"], String::class.java)
        sendNotificationNewTask(pushMessage, taskId)
    }

    /**
     * Обрабатываем push и проверки связанных контактов
     */
    private fun handleRelatedContactsPush(remoteMessage: RemoteMessage) {

        val pushMessage = remoteMessage.data["body"]
        val json = remoteMessage.data["contact"]
        // The "contact" value is a JSON object deserialized into AssociatedContact. The same
        // object is both posted on the bus and attached to the notification.
        val contact = Gson().fromJson(json, AssociatedContact::class.java)

        // Posted before the notification is shown, so subscribers get the contact at once, without
        // waiting for a tap.
        EventBus.getDefault().post(ContactDidUpdateLocationEvent(contact))

        sendNotificationImFine(pushMessage, contact)

    }

    /**
     * Обрабатываем push
     * TracingContactIsLost
     * Один из отслеживавемых контактов, больше не отслеживает свое местоположение
     */
    private fun handleContactLostPush(remoteMessage: RemoteMessage) {
        // Every contact-lost push is counted in analytics before any parsing, so malformed
        // payloads are counted too.
        AppAnalyticsHelper.get().logEvent(
                "Количество полученных push-уведомлений о прекращении поступления информации о местоположении связанного контакта",
                "Пуш_уведомление",
                null,
                null)

        val json = remoteMessage.data["contact"]
        // The push body is not used here. sendNotificationContactLost builds its text from the
        // contact's name.
        val contact = Gson().fromJson(json, AssociatedContact::class.java)
        sendNotificationContactLost(contact)

    }

    /**
     * Обрабатываем push
     * VehicleOnParkingFine -
     * Ваш автомобиль размещен на специализированной автостоянке
     */
    private fun handleVehicleOnParkingFinePush(remoteMessage: RemoteMessage) {
        val pushMessage = remoteMessage.data["body"]
        // The vehicle and its parking fine are rebuilt from flat data keys rather than from a JSON
        // object. Here "make" becomes the vehicle name and "number" the vehicle number.
        val vehicle = Vehicle()
        val vehicleParkingFine = VehicleParkingFine()
        vehicleParkingFine.name = remoteMessage.data["name"]
        vehicleParkingFine.address = remoteMessage.data["address"]
        vehicleParkingFine.phone = remoteMessage.data["phone"]
        vehicleParkingFine.reason = remoteMessage.data["reason"]
        vehicleParkingFine.latitude = remoteMessage.data["latitude"]?.toDouble() ?: 0.0
        vehicleParkingFine.longitude = remoteMessage.data["longitude"]?.toDouble() ?: 0.0
        vehicle.number = remoteMessage.data["number"]
        vehicle.name = remoteMessage.data["make"]
        vehicle.parkingFine = vehicleParkingFine
        // The whole Vehicle is passed on and put into the intent under the VEHICLE key.
        sendNotificationVehicleOnParkingFine(vehicle, pushMessage)

    }

    /**
     * Обрабатываем push
     * EmergencyCallToContact - Экстренные вызов связанному контакту
     */
    private fun handleEmergencyCallToContactPush(remoteMessage: RemoteMessage) {

        val pushMessage = remoteMessage.data["body"]
        // inquiryId is passed through as a string, with no parsing, so a missing key just yields a
        // null extra.
        val inquiryId = remoteMessage.data["inquiryId"]
        sendNotificationEmergencyCallToContact(pushMessage, inquiryId)

    }

    /**
     * Обрабатываем push
     * News - событие, уведомление открывает его детали
     */
    private fun handleNewsPush(remoteMessage: RemoteMessage) {
        val message = remoteMessage.data["body"]

        // eventId stays a string here. Only the moderation handler converts it to Long.
        val eventId = remoteMessage.data["eventId"]
        Timber.d("eventId = %s", eventId)
        sendNotificationNews(message, eventId)

    }

    /**
     * Обрабатываем push
     * UserEventStatusChange - Статус вашего события изменился
     */
    private fun handleModerationStatusChangePush(remoteMessage: RemoteMessage) {
        // Any failure inside this block, such as a bad id or a repository error, falls through to
        // the catch below, which still shows a plain notification.
        try {
            // Tests the string form of the whole map, so "eventId" matches as a key or as text
            // inside any value. If the text appears only in a value, the key lookup below returns
            // null and the !! throws into the catch. If it appears nowhere, no notification is
            // shown at all.
            if (remoteMessage.data.toString().contains("eventId")) {
                // A non-numeric id, such as "abc", throws NumberFormatException here and reaches
                // the catch.
                val eventId = remoteMessage.data["eventId"]!!.toLong()
                val statusId = remoteMessage.data["statusId"]
                val statusName = remoteMessage.data["statusName"]
                val reason = remoteMessage.data["reason"]
                val pushMessage = remoteMessage.data["body"]
                // The local copy of the event is updated only when the repository already has it.
                // The notification is shown whether or not the event was found.
                val repository = UserEventsRepository()
                var event: Event? = repository.getEvent(eventId)
                if (event != null) {
                    event.status = statusId
                    event.reason = reason
                    event.statusName = statusName
                    // Writes the changed status, status name and reason back to the repository.
                    repository.addEvent(event)
                }
                sendNotification(pushMessage)
            }

        } catch (e: Exception) {
            // Fallback: the body is shown with a plain notification that opens MainActivity
            // without a target screen.
            Timber.e(e)
            val pushMessage = remoteMessage.data["body"]
            sendNotification(pushMessage)
        }

    }

    /**
     * Обрабатываем push
     * AmbulanceStatusChanged - Ваш экстренный вызов связан со службой скорой помощи
     */
    private fun handleRelatedAmbulancePush(remoteMessage: RemoteMessage) {
        try {
            val pushMessage = remoteMessage.data["body"]

            // state, latitude and longitude are required. A missing key makes !! throw, and a
            // non-numeric value makes the conversion throw. Either way the catch shows a plain
            // notification instead of the ambulance screen.
            val state = remoteMessage.data["state"]!!.toInt()
            val latitude = remoteMessage.data["latitude"]!!.toFloat()
            val longitude = remoteMessage.data["longitude"]!!.toFloat()
            val phone = remoteMessage.data["phone"]

            val address = remoteMessage.data["address"]
            val caseId = remoteMessage.data["caseId"]

            // phone, address and caseId may be null and pass through unchanged as intent extras.
            sendNotificationAmbulanceStatusChanged(pushMessage, state, latitude, longitude, phone, address, caseId)
        } catch (e: Exception) {
            Timber.e(e)
            val pushMessage = remoteMessage.data["body"]
            sendNotification(pushMessage)
        }
    }

    /**
     * Обрабатываем push
     * EmergencyServiceStatusChanged -
     * Изменился статус вашего вызова экстренной службы
     */
    private fun handleRelatedEmergencyServiceStatusChangedPush(remoteMessage: RemoteMessage) {
        try {
            val pushMessage = remoteMessage.data["body"]

            // Same required fields and fallback as the ambulance handler. The extra "service"
            // value decides the target screen later.
            val state = remoteMessage.data["state"]!!.toInt()
            val latitude = remoteMessage.data["latitude"]!!.toFloat()
            val longitude = remoteMessage.data["longitude"]!!.toFloat()

            val phone = remoteMessage.data["phone"]
            val service = remoteMessage.data["service"]
            val address = remoteMessage.data["address"]
            val caseId = remoteMessage.data["caseId"]

            // Argument order must match the builder's parameters, where service comes between
            // phone and address.
            sendNotificationEmergencyServiceStatusChanged(pushMessage, state, latitude, longitude, phone, service, address, caseId)
        } catch (e: Exception) {
            Timber.e(e)
            val pushMessage = remoteMessage.data["body"]
            sendNotification(pushMessage)
        }
    }

    /**
     * Обрабатываем push
     * ObserverContactRequestLocation -
     * Вас просят поделиться информацией о вашем местоположении
     */
    private fun handleCoordinatesSentPush(remoteMessage: RemoteMessage) {

        // Only the observer's phone and name are taken. The location work itself happens in
        // SendCoordinatesWithPushWorker.
        val phone = remoteMessage.data["observerContactPhone"]
        val contactName = remoteMessage.data["observerContactName"]

        // Post-increment passes the current counter and then advances it. For example, with id 3
        // the worker gets 3 and the service's id becomes 4. No notification is shown by this
        // method itself.
        val inputData: Data.Builder = Data.Builder()
                .putInt("notification_id", id++)
                .putString("observer_phone", phone)
                .putString("observer_name", contactName)

        // The tag matches the unique work name, so the request can be found or cancelled under
        // either.
        val work = OneTimeWorkRequest.Builder(SendCoordinatesWithPushWorker::class.java)
                .addTag("SendCoordinatesWithPushWorker")
                .setInputData(inputData.build())
                .build()

        // REPLACE cancels any pending or running request with the same unique name. With two quick
        // location requests, only the second is kept.
        WorkManager.getInstance(this)
                .enqueueUniqueWork(
                        "SendCoordinatesWithPushWorker",
                        ExistingWorkPolicy.REPLACE,
                        work)
    }

    /**
     * Обрабатываем push
     * RelatedContactDeletedYou -
     * Один из находящихся под отслеживанием контактов прекратил обладание информацией
     * о вашем местоположении
     */
    private fun handleRelatedContactDeletedYouPush(remoteMessage: RemoteMessage) {

        val pushMessage = remoteMessage.data["body"]
        // The body text is shown unchanged, and the tap leads to the associated contacts list.
        sendNotificationRelatedContactDeletedYou(pushMessage)
    }

    /**
     * Показываем уведомление, открывающее главный экран
     *
     * @param messageBody Message texts
     */
    private fun sendNotification(messageBody: String?) {

        // Increments first, because showNotification reads id for the notification id. Here the
        // same value also becomes the PendingIntent request code.
        id++

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP brings an existing MainActivity instance forward and removes activities above
        // it, instead of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Because PendingIntents with equal intents and equal request codes are reused, a fresh
        // request code per notification stops FLAG_UPDATE_CURRENT from overwriting the extras of
        // earlier, still-visible notifications.
        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push о новом задании
     */
    private fun sendNotificationNewTask(messageBody: String?, taskId: String) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // The task id travels under TASK_ID together with the NewTaskFragment target.
        intent.putExtra(TARGET_FRAGMENT, NewTaskFragment)
        intent.putExtra(TASK_ID, taskId)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Built with PendingIntent.getActivity directly rather than the createActivityPending
        // extension, but with the same request code and flag scheme.
        val pendingIntent = PendingIntent.getActivity(
                this,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push
     * AmbulanceStatusChanged - Ваш экстренный вызов связан со службой скорой помощи
     */
    private fun sendNotificationAmbulanceStatusChanged(messageBody: String?, state: Int, latitude: Float, longitude: Float, phone: String?, address: String?, caseId: String?) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // These payload extras use bare string keys ("state", "latitude" and so on) rather than
        // companion constants, so any reader must use the same literals.
        intent.putExtra(TARGET_FRAGMENT, AmbulanceAutoPathFragment)
        intent.putExtra("state", state)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        intent.putExtra("phone", phone)
        intent.putExtra("address", address)
        intent.putExtra("caseId", caseId)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push
     * EmergencyServiceStatusChanged -
     * Изменился статус вашего вызова экстренной службы
     */
    private fun sendNotificationEmergencyServiceStatusChanged(messageBody: String?, state: Int, latitude: Float, longitude: Float, phone: String?, service: String?, address: String?, caseId: String?) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // The service code alone chooses between the two route screens. For example, "101" leads
        // to FireAutoPathFragment, and "104" or a null value lead to GasAutoPathFragment.
        if (service == SERVICE_101) {
            intent.putExtra(TARGET_FRAGMENT, FireAutoPathFragment)
        } else {
            intent.putExtra(TARGET_FRAGMENT, GasAutoPathFragment)
        }

        // state is an Int and latitude and longitude are Float extras, so readers must use the
        // matching typed getters.
        intent.putExtra("state", state)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)

        intent.putExtra("phone", phone)

        intent.putExtra("address", address)
        intent.putExtra("caseId", caseId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this, id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push
     * News - событие, уведомление открывает его детали
     */
    private fun sendNotificationNews(messageBody: String?, eventId: String?) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // The event id stays the raw string from the push, possibly null.
        intent.putExtra(TARGET_FRAGMENT, EventDetailFragment)
        intent.putExtra(EVENT_ID, eventId)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)
    }

    /**
     * Обрабатываем push от связанного контакта
     * (обновление местоположения, «я в порядке», пересечение радиуса мониторинга)
     */
    private fun sendNotificationImFine(messageBody: String?, associatedContact: AssociatedContact) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        intent.putExtra(TARGET_FRAGMENT, AssociatedContactLocationFragment)
        // The full contact object is attached, so the target screen does not need to reload it to
        // show its location.
        intent.putExtra(ASSOCIATED_CONTACT, associatedContact)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push
     * TracingContactIsLost
     * Один из отслеживавемых контактов, больше не отслеживает свое местоположение
     */
    private fun sendNotificationContactLost(associatedContact: AssociatedContact) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // Leads to the contact-lost dialog rather than a fragment, with the contact attached.
        intent.putExtra(TARGET_FRAGMENT, ContactLostDialog)
        intent.putExtra(ASSOCIATED_CONTACT, associatedContact)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // The text is built locally by replacing the literal "%1" in the string resource with the
        // contact's name. It is not String.format, so only that exact token is substituted.
        val message = getString(R.string.contact_stopped_tracking)
                .replace("%1", associatedContact.name)

        showNotification(message, pendingIntent)

    }

    /**
     * Обрабатываем push
     * RelatedContactDeletedYou -
     * Один из находящихся под отслеживанием контактов прекратил обладание информацией
     * о вашем местоположении
     */
    private fun sendNotificationRelatedContactDeletedYou(messageBody: String?) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // Only a target screen is attached, with no payload.
        intent.putExtra(TARGET_FRAGMENT, AssociatedContactsFragment)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push
     * VehicleOnParkingFine -
     * Ваш автомобиль размещен на специализированной автостоянке
     */
    private fun sendNotificationVehicleOnParkingFine(vehicle: Vehicle, messageBody: String?) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        intent.putExtra(TARGET_FRAGMENT, VehicleParkingFineFragment)
        // The vehicle carries its parking fine, so the target screen gets address, phone and
        // coordinates in one extra.
        intent.putExtra(VEHICLE, vehicle)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Обрабатываем push
     * EmergencyCallToContact - Экстренные вызов связанному контакту
     */
    private fun sendNotificationEmergencyCallToContact(messageBody: String?, inquiryId: String?) {

        id++

        val intent = Intent(this, MainActivity::class.java)

        // The inquiry id goes under INQUIRY_ID, and the tap opens FindMeAlarmFragment.
        intent.putExtra(TARGET_FRAGMENT, FindMeAlarmFragment)
        intent.putExtra(INQUIRY_ID, inquiryId)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    private fun handleEuroConfirmationCode(remoteMessage: RemoteMessage) {
        // Shows the body with no PendingIntent, so tapping the notification opens nothing. id is
        // still advanced so the notification doesn't replace an earlier one.
        id++
        val messageBody = remoteMessage.data["body"]
        showNotification(messageBody, null)
    }

    /**
     * Shared by both "confirmed" euro types. Title and HTML go into the intent for HtmlFragment,
     * while the body is the notification text.
     */
    private fun handleEuroHtml(remoteMessage: RemoteMessage) {

        id++

        val title = remoteMessage.data["title"]
        val messageBody = remoteMessage.data["body"]
        val html = remoteMessage.data["html"]

        val intent = Intent(this, MainActivity::class.java)

        intent.putExtra(TARGET_FRAGMENT, HtmlFragment)
        intent.putExtra(HTML_TITLE, title)
        intent.putExtra(HTML_CONTENT, html)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)
    }

    private fun handleEuroLink(remoteMessage: RemoteMessage) {

        // Only advances the notification id. The PendingIntent below does not use it.
        id++

        val messageBody = remoteMessage.data["body"]
        val link = remoteMessage.data["link"]

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Uses request code 0 and no flags, unlike the other builders. The URI is part of intent
        // matching, so links with different URIs still get separate PendingIntents.
        val pendingIntent = intent.createActivityPending(this, 0, 0)

        showNotification(messageBody, pendingIntent)
    }

    /**
     * Обрабатываем push
     * EuroTowTruckDispatched
     * Эвакуатор в пути
     */
    private fun handleEuroTowTruckDispatched(remoteMessage: RemoteMessage) {

        // Builds the same HtmlFragment intent as handleEuroHtml, from the same "title", "body" and
        // "html" keys.
        id++

        val title = remoteMessage.data["title"]
        val messageBody = remoteMessage.data["body"]
        val html = remoteMessage.data["html"]

        val intent = Intent(this, MainActivity::class.java)

        intent.putExtra(TARGET_FRAGMENT, HtmlFragment)
        intent.putExtra(HTML_TITLE, title)
        intent.putExtra(HTML_CONTENT, html)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = intent.createActivityPending(
                this,
                id,
                PendingIntent.FLAG_UPDATE_CURRENT)

        showNotification(messageBody, pendingIntent)

    }

    /**
     * Renders every notification through one custom layout. The title comes from the pushType
     * field, the message is the body (an empty string when null) and the time is the current
     * clock.
     */
    private fun showNotification(messageBody: String?, pendingIntent: PendingIntent?) {

        // Runs before every notify call, so the channel used below exists on Android 8+ even for
        // the first push after install.
        createNotificationChannel()

        val vehicleOnParkingFineMessage = this.getString(R.string.your_vehicle_has_been_evacuated)
        val title = getString(R.string.app_name)

        val contentView = RemoteViews(packageName, R.layout.view_custom_notification)
        contentView.setImageViewResource(R.id.ic_image, R.mipmap.ic_launcher)

        // Only the parking-fine type gets the evacuation title in the custom view. Every other
        // type, including fallbacks from other handlers, shows the app name.
        if(pushType == PUSH_TYPE_VEHICLE_ON_PARKING_FINE){
            contentView.setTextViewText(R.id.title, vehicleOnParkingFineMessage)
        } else {
            contentView.setTextViewText(R.id.title, title)
        }

        // RemoteViews gets "" for a null body, while setContentText below receives the raw value,
        // null included.
        if (messageBody == null) {
            contentView.setTextViewText(R.id.message, "")
        } else {
            contentView.setTextViewText(R.id.message, messageBody)
        }

        // The time is formatted as 24-hour "HH:mm" in the device locale. For example, 21:05 shows
        // as "21:05".
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val time = dateFormat.format(calendar.time)
        contentView.setTextViewText(R.id.time, time)

        // The channel id string must equal the one registered in createNotificationChannel, or
        // Android 8+ will not show the notification.
        val builder = NotificationCompat
                .Builder(this, "RU_MOSREG_MO112_CHANNEL_ID")
                .setContentTitle(title)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(1000, 1000, 1000))
                .setCustomContentView(contentView)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)

        // Both branches set the same small icon, and the launcher bitmap is added as the large
        // icon only on API 21+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            builder
                    .setSmallIcon(R.drawable.ic_icon112)
                    .setLargeIcon(largeIcon)
        } else {
            builder.setSmallIcon(R.drawable.ic_icon112)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under an existing id replaces that notification. Each notifying path increments
        // id first, so messages handled by the same service instance appear as separate
        // notifications.
        notificationManager.notify(id, builder.build())
    }

    /**
     * Registers the single channel used by showNotification. Re-creating a channel with an
     * existing id does not reset what the user has changed, so calling it on every notification is
     * harmless.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            // This importance is fixed at first registration. Later changes to this value won't
            // affect a channel that already exists on the device.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("RU_MOSREG_MO112_CHANNEL_ID", name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

}
