/*
 * Keeps one Socket.IO connection to a signaling server: start opens it with the caller's name,
 * phone and coordinates as handshake auth, and stop removes every listener and disconnects.
 * Incoming server events are parsed from JSON with Gson and passed to the registered
 * SocketConnectionEvents and CallSignalingEvents listeners. Chat messages are also stored through
 * ChatMessageProvider. Outgoing requests are sent only while the connection flag is set. Socket
 * setup, teardown and every send run as coroutines on one single-threaded dispatcher, so they run
 * one at a time in launch order.
 */
package ru.garsalix.android.data.network.call.socket.accident

import android.location.Location
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URISyntaxException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.garsalix.android.data.app.euro_protocol.socket.FormValuesRequest
import ru.garsalix.android.data.app.euro_protocol.socket.GetFormValuesRequest
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatIncomingMessageData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatOutgoingMessageData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallFinishData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallIncomingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallOutgoingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallRequestData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallSignalingEvents
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallVoiceAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallVoiceFinishData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallVoiceRequestData
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.network.call.socket.WebRTCSocketManager
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import timber.log.Timber

/**
 * The constructor is private, so the companion's instance is the only object. Every caller shares
 * the same socket, flags and listeners.
 */
class AccidentSocketManager private constructor(): WebRTCSocketManager {
    /**
     * With a single worker thread, a stop launched after a start runs only after handleStart has
     * finished. Sends queue behind both in launch order.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val socketScope = CoroutineScope(dispatcher)

    private val gson = Gson()

    /**
     * Only initSocket, inside handleStart, assigns this. If stop is called before any start,
     * handleStop reads it uninitialized, which throws; the exception is caught and logged there.
     */
    private lateinit var socket: Socket

    /**
     * Gets connection state changes and call outcome notifications; it may be null, and every call
     * on it is null-safe.
     */
    private var socketConnectionEvents: SocketConnectionEvents? = null
    /**
     * Gets parsed signaling payloads such as ICE candidates, call responses and chat messages;
     * while it is null, those events are parsed and then dropped.
     */
    private var callSignalingEvents: CallSignalingEvents? = null
    private var getFormValuesRequest: GetFormValuesRequest? = null
    /**
     * onConnect calls this on every successful connect. handleStop resets it to a no-op, so it
     * must be set again before the next start if it is still wanted.
     */
    private var onConnected: () -> Unit = {}
    private var onError: () -> Unit = {}
    fun setServiceListeners(onConnected: () -> Unit) {
        this.onConnected = onConnected
    }
    fun setSocketConnectionEvents(socketConnectionEvents: SocketConnectionEvents) {
        this.socketConnectionEvents = socketConnectionEvents
    }
    override fun setCallSignalingEvents(callSignalingEvents: CallSignalingEvents) {
        this.callSignalingEvents = callSignalingEvents
    }
    /**
     * Stores the request whose request value is sent back whole whenever the server emits
     * form-values.
     */
    fun setListenerFullFormValuesRequest(request: GetFormValuesRequest) {
        getFormValuesRequest = request
    }
    override fun sendSDPOfferSM(sdp: CallRequestData) {
    }

    /**
     * The connect, disconnect and connect-error listeners set this, and handleStop clears it.
     * Every send method checks it on the caller's thread before launching, so a send made while it
     * is false is dropped after its entry log.
     */
    @Volatile
    private var isConnected = false
    @Synchronized
    fun isConnected(): Boolean {
        return isConnected
    }

    /**
     * initSocket sets this from userName, and it is compared with each chat message author to sort
     * messages into the user's own and others. It is empty until the first start.
     */
    private var authorName = ""
    @Synchronized
    fun getAuthor(): String {
        return authorName
    }

    /**
     * Запуск прослушивания сокета для приема ответа о готовности на звонок
     */
    fun start(location: Location?, userName: String, userPhone: String) {
        Timber.d("socket_io start()")
        // The work is queued on the single-threaded scope, so start returns at once and the
        // connection is set up later on the worker thread.
        socketScope.launch {
            handleStart(location, userName, userPhone)
        }
    }

    /**
     * Логика запуска сокета и подписки на события
     */
    private fun handleStart(location: Location?, userName: String, userPhone: String) {
        Timber.d("socket_io handleStart()")
        try {
            // initSocket replaces the socket before any listener is attached, so the listeners
            // below go onto the new instance.
            initSocket(location, userName, userPhone)
            // Listeners are attached before connect so the connect event and anything sent right
            // after it are not missed. They are stored as val properties so handleStop can pass
            // the same objects to off, which removes listeners by reference.
            socket.on(Socket.EVENT_CONNECT, onConnect)
            socket.on(Socket.EVENT_DISCONNECT, onDisconnect)
            socket.on(Socket.EVENT_CONNECT_ERROR, onConnectionError)
            socket.on(EVENT_FORM_VALUES, onGetEventFormValues)
            socket.on(EVENT_ICE_CANDIDATE, onGetIceCandidate)
            socket.on(EVENT_CALL_RESPONSE, onCallResponse)
            socket.on(EVENT_CALL_ACCEPTED, onCallAccepted)
            socket.on(EVENT_CALL_VOICE_ACCEPTED, onVoiceCallAccepted)
            socket.on(EVENT_CALL_VOICE_REJECTED, onVoiceCallRejected)
            socket.on(EVENT_CALL_VOICE_FINISHED, onVoiceCallFinished)
            socket.on(EVENT_CHAT_MESSAGE, onChatMessage)
            socket.on(EVENT_CALL_FINISHED, onCallFinished)
            socket.on(EVENT_CALL_ERROR, onCallError)
            socket.connect()
        } catch (e: Exception) {
            Timber.d("socket_io connect() error = $e")
            // A failure here, such as a URISyntaxException from initSocket, queues handleStop
            // behind this task. If initSocket failed on the first start, that handleStop then
            // fails on the uninitialized socket and only logs.
            stop()
        }
    }
    /**
     * Остановка прослушивания сокета, от сокета отписываемся
     */
    fun stop() {
        Timber.d("socket_io stop()")
        // This is queued on the same scope as start, so it never overlaps with a running
        // handleStart.
        socketScope.launch {
            handleStop()
        }
    }
    /**
     * Логика - отключиться от сокета и от событий
     */
    private fun handleStop() {
        Timber.d("socket_io handleStop() off() from all events start, and disconnect")
        try {
            socket.off(Socket.EVENT_CONNECT, onConnect)
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect)
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectionError)
            socket.off(EVENT_FORM_VALUES, onGetEventFormValues)
            socket.off(EVENT_ICE_CANDIDATE, onGetIceCandidate)
            socket.off(EVENT_CALL_RESPONSE, onCallResponse)
            socket.off(EVENT_CHAT_MESSAGE, onChatMessage)
            socket.off(EVENT_CALL_ACCEPTED, onCallAccepted)
            socket.off(EVENT_CALL_VOICE_ACCEPTED, onVoiceCallAccepted)
            socket.off(EVENT_CALL_VOICE_REJECTED, onVoiceCallRejected)
            socket.off(EVENT_CALL_VOICE_FINISHED, onVoiceCallFinished)
            socket.off(EVENT_CALL_FINISHED, onCallFinished)
            socket.off(EVENT_CALL_ERROR, onCallError)
            // The connect callback and the flag are cleared before disconnect. Sends issued from
            // then on are dropped, and a later connect does not call the old callback.
            onConnected = {}
            isConnected = false
            socket.disconnect()
        } catch (e: Exception) {
            Timber.d("socket_io disconnect() error = $e")
        }
    }

    /**
     * Событие подключения к сокету
     */
    private val onConnect = Emitter.Listener {
        Timber.d("socket_io onConnect()")
        Timber.d("voice_call_service onConnect()")
        // The flag is set before the callbacks, so they can send at once; each send method checks
        // this flag first.
        isConnected = true
        onConnected()
        socketConnectionEvents?.onConnect()
    }
    /**
     * Событие если сокет отключился
     */
    private val onDisconnect = Emitter.Listener {
        Timber.d("socket_io onDisconnect()")
        // Reconnection is disabled in initSocket, so after a disconnect or connect error the
        // socket stays down until start is called again.
        isConnected = false
        socketConnectionEvents?.onDisconnect()
    }
    /**
     * Событие если ошибка подключения к сокету
     */
    private val onConnectionError = Emitter.Listener {
        Timber.d("socket_io onConnectionError()\nerror = $it")
        isConnected = false
        socketConnectionEvents?.onConnectionError()
    }
    /**
     * Событие на запрос со стороны сервера в формах
     */
    private val onGetEventFormValues = Emitter.Listener {
        Timber.d("socket_io [-> form-values]")
        // This returns early only when the socket is not connected and no request holder is set.
        // In every other case the stored request, if its request value is non-null, goes to
        // sendFullRequestFormValues, which checks the connection again. The event's arguments are
        // never read.
        if (!isConnected && getFormValuesRequest == null) return@Listener
        getFormValuesRequest?.request?.let { request ->
            sendFullRequestFormValues(request)
        }
    }
    /**
     * Прослушка ICE кандидата от сервера
     */
    private val onGetIceCandidate = Emitter.Listener {
        Timber.d("socket_io [-> ice-candidate]")
        try {
            // The first event argument is turned back into JSON text for Gson. A missing argument
            // or a payload that does not parse throws, and the catch below logs it and drops the
            // event.
            val serverMessage = it[0].toString()
            Timber.d("socket_io [-> ice-candidate] serverMessage = \n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallIncomingIceCandidateData::class.java)
            Timber.d("socket_io [-> ice-candidate] payload = $payload")
            callSignalingEvents?.onGetIceCandidate(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> ice-candidate] error get message", e)
        }
    }
    /**
     * Ответ сервера на запрос вызова
     */
    private val onCallResponse = Emitter.Listener {
        Timber.d("socket_io [-> call-response]")
        try {
            val serverMessage = it[0].toString()
            Timber.d("socket_io [-> call-response] serverMessage = \n$serverMessage")
            // checkCallResponseData branches on the parsed status and position; here the payload
            // is only logged and passed on.
            val payload = gson.fromJson(serverMessage, CallResponseData::class.java)
            Timber.d("socket_io onCallResponse() status = ${payload.status} position = ${payload.position}")
            callSignalingEvents?.onCallResponse(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> call-response] error get message", e)
        }
    }

    /**
     * Событие принятия звонка на видеосвязь
     */
    private val onCallAccepted = Emitter.Listener {
        Timber.d("socket_io [-> call-accepted]")
        try {
            val serverMessage = it[0].toString()
            Timber.d("socket_io [-> call-accepted] serverMessage = \n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallAcceptedData::class.java)
            Timber.d("socket_io onCallAccepted() peerId = ${payload.peerId}\nsdpAnswer = ${payload.sdpAnswer}")
            callSignalingEvents?.onCallAccepted(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> call-accepted] error get message", e)
        }
    }

    /**
     * Приняли звонок с голосовой линии
     */
    private val onVoiceCallAccepted = Emitter.Listener {
        Timber.d("socket_io [-> call-voice-accepted]")
        try {
            val serverMessage = it[0].toString()
            Timber.d("socket_io [-> call-voice-accepted] serverMessage = \n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallVoiceAcceptedData::class.java)
            Timber.d("socket_io onVoiceCallAccepted() sdpAnswer = ${payload.sdpAnswer}" +
                    "\nsdpAnswer = ${payload.sdpAnswer}")
            // Voice-call events go to both listener sets, the connection listener first. Video
            // call-accepted, by contrast, reaches only callSignalingEvents.
            socketConnectionEvents?.onVoiceCallAccepted(payload)
            callSignalingEvents?.onVoiceCallAccepted(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> call-voice-accepted] error get message", e)
        }
    }

    /**
     * Отклонение от голосового звонка
     */
    private val onVoiceCallRejected = Emitter.Listener {
        Timber.d("socket_io [-> call-voice-rejected]")
        socketConnectionEvents?.onVoiceCallRejected()
        callSignalingEvents?.onVoiceCallRejected()
    }

    /**
     * Завершение голосового вызова
     */
    private val onVoiceCallFinished = Emitter.Listener {
        Timber.d("socket_io [-> call-voice-finished]")
        socketConnectionEvents?.onVoiceCallFinished()
        callSignalingEvents?.onVoiceCallFinished()
    }

    /**
     * Сообщение в текстовом чате
     */
    private var onTextChatMessageReceived: () -> Unit = {}
    fun setOnTextChatMessageReceived(callback: () -> Unit) {
        onTextChatMessageReceived = callback
    }
    /**
     * This fires only for messages not counted as the user's own. onTextChatMessageReceived fires
     * for every parsed message.
     */
    private var onTextChatMessageReceivedForBadge: () -> Unit = {}
    fun setOnTextChatMessageReceivedForBadge(callback: () -> Unit) {
        onTextChatMessageReceivedForBadge = callback
    }
    private val onChatMessage = Emitter.Listener {
        Timber.d("socket_io [-> chat-message]")
        try {
            val serverMessage = it[0].toString()
            Timber.d("socket_io [-> chat-message] serverMessage =\n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallChatIncomingMessageData::class.java)
            Timber.d("socket_io [-> chat-message] payload:\nlocalMessageId = ${payload.localMessageId}" +
                    "author = ${payload.author} sendAt = ${payload.sendAt} content = ${payload.content}")
            // A null author counts as an empty name. A message counts as the user's own only when
            // authorName is non-empty, equals the author, and saveOutgoingMessage returns true.
            // Example: with authorName "Ann", author "Ann" is saved as outgoing. Author "Bob", or
            // any author while authorName is empty, is saved as incoming and counts as not own.
            val isMineMessage = (payload.author ?: "").let { payloadAuthor ->
                if (authorName.isNotEmpty() && payloadAuthor == authorName)
                    ChatMessageProvider.getInstance().saveOutgoingMessage(payload)
                else { ChatMessageProvider.getInstance().saveIncomingMessage(payload); false }
            }
            // The badge callback runs first, then the general callback, then callSignalingEvents.
            if (!isMineMessage) onTextChatMessageReceivedForBadge()
            onTextChatMessageReceived()
            callSignalingEvents?.onChatMessage(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> chat-message] error get message", e)
        }
    }
    /**
     * Завершение вызова
     */
    private val onCallFinished = Emitter.Listener {
        Timber.d("socket_io [-> call-finished]")
        socketConnectionEvents?.onCallFinished()
        callSignalingEvents?.onCallFinished()
    }

    private val onCallError = Emitter.Listener {
        Timber.d("socket_io [-> call-error]")
        // The event's own arguments are ignored; listeners always get this fixed message.
        callSignalingEvents?.onCallError("Error on the media server side")
    }

    /**
     * Отправка ICE кандидата на сервер
     */
    override fun sendIceCandidate(candidate: CallOutgoingIceCandidateData) {
        Timber.d("socket_io [ice-candidate ->]")
        // The connection is checked on the caller's thread before launching, so a candidate sent
        // while disconnected is dropped rather than queued.
        if (!isConnected) return
        socketScope.launch {
            try {
                // Gson builds the JSON text and JSONObject wraps it, so the socket emits a JSON
                // object rather than a quoted string. Every send method below converts its data
                // the same way.
                val payload = JSONObject(gson.toJson(candidate))
                Timber.d("socket_io [ice-candidate ->] payload = \n$payload")
                socket.emit(EVENT_ICE_CANDIDATE, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [ice-candidate ->] error send message ${e.message}")
            }
        }
    }

    /**
     * Запрос вызова
     */
    override fun sendCallRequest(request: CallRequestData) {
        Timber.d("voice_call_service [call-request ->]")
        Timber.d("socket_io [call-request ->]")
        if (!isConnected) return
        socketScope.launch {
            try {
                val payload = JSONObject(gson.toJson(request))
                Timber.d("socket_io [call-request ->] payload =\n$payload")
                Timber.d("voice_call_service [call-request ->] payload =\n$payload")
                socket.emit(EVENT_CALL_REQUEST, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-request ->] error send message ${e.message}")
                Timber.d("voice_call_service [call-request ->] error send message ${e.message}")
            }
        }
    }

    /**
     * This sends one form field as a single-key object on form-values, the same event name the
     * server uses to request values. getRequestJsonStringByName shows how isList changes the
     * value.
     */
    fun sendFormValues(keyName: String, value: String, isList: Boolean = false) {
        Timber.d("socket_io [form-values ->]")
        if (!isConnected) return
        socketScope.launch {
            try {
                val requestJsonString = getRequestJsonStringByName(keyName, value, isList)
                val payload = JSONObject(requestJsonString)
                Timber.d("socket_io [form-values ->] payload =\n$payload")
                socket.emit(EVENT_FORM_VALUES, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [form-values ->] error send message ${e.message}")
            }
        }
    }

    /**
     * This sends the whole FormValuesRequest as Gson serializes it. onGetEventFormValues also
     * calls it to answer the server with the request stored by setListenerFullFormValuesRequest.
     */
    fun sendFullRequestFormValues(request: FormValuesRequest) {
        Timber.d("socket_io [form-values ->]")
        if (!isConnected) return
        socketScope.launch {
            try {
                val payload = JSONObject(gson.toJson(request))
                Timber.d("socket_io [form-values ->] payload =\n$payload")
                socket.emit(EVENT_FORM_VALUES, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [form-values ->] error send message ${e.message}")
            }
        }
    }

    /**
     * Запрос голосового вызова
     */
    fun sendCallVoiceRequest() {
        Timber.d("voice_call_service [call-voice-request ->]")
        Timber.d("socket_io [call-voice-request ->]")
        if (!isConnected) return
        socketScope.launch {
            try {
                // The payload comes from the no-argument constructor, so nothing from the caller
                // goes into it; the same holds for CallVoiceFinishData and CallFinishData below.
                val request = CallVoiceRequestData()
                val payload = JSONObject(gson.toJson(request))
                Timber.d("socket_io [call-voice-request ->] payload =\n$payload")
                Timber.d("voice_call_service [call-voice-request ->] payload =\n$payload")
                socket.emit(EVENT_CALL_VOICE_REQUEST, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-voice-request ->] error send message ${e.message}")
                Timber.d("voice_call_service [call-voice-request ->] error send message ${e.message}")
            }
        }
    }

    /**
     * Завершение голосового вызова
     */
    fun sendCallVoiceFinish() {
        Timber.d("voice_call_service [call-voice-finish ->]")
        Timber.d("socket_io [call-voice-finish ->]")
        if (!isConnected) return
        socketScope.launch {
            try {
                val request = CallVoiceFinishData()
                val payload = JSONObject(gson.toJson(request))
                Timber.d("socket_io [call-voice-finish ->] payload =\n$payload")
                Timber.d("voice_call_service [call-voice-finish ->] payload =\n$payload")
                socket.emit(EVENT_CALL_VOICE_FINISH, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-voice-finish ->] error send message ${e.message}")
                Timber.d("voice_call_service [call-voice-finish ->] error send message ${e.message}")
            }
        }
    }

    /**
     * Сообщение в текстовом чате
     */
    fun sendChatMessage(message: CallChatOutgoingMessageData) {
        Timber.d("socket_io [chat-message ->]")
        if (!isConnected) return
        socketScope.launch {
            try {
                val payload = JSONObject(gson.toJson(message))
                Timber.d("socket_io [chat-message ->] payload =\n$payload")
                socket.emit(EVENT_CHAT_MESSAGE, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [chat-message ->] error send message ${e.message}")
            }
        }
    }

    /**
     * Обработка статуса ответа на вызов: ok, очередь или все операторы не в сети
     */
    @Synchronized
    fun checkCallResponseData(data: CallResponseData) {
        // A null or unknown status falls to the empty else and does nothing, and "ok" is only
        // logged. Example: status "queue" with position 3 calls onWaitingQueue(3); "offline" calls
        // onAllOperatorOffline. This method shares the instance lock with isConnected, getAuthor
        // and onCallAccepted.
        when (data.status) {
            "ok" -> {
                Timber.d("checkCallResponseData() status = ok")
            }
            "queue" -> {
                Timber.d("checkCallResponseData() status = queue, position = ${data.position}")
                socketConnectionEvents?.onWaitingQueue(data.position)
            }
            "offline" -> {
                Timber.d("checkCallResponseData() status = offline")
                socketConnectionEvents?.onAllOperatorOffline()
            }
            else -> {}
        }
    }
    /**
     * Оператор принял вызов
     */
    @Synchronized
    fun onCallAccepted(data: CallAcceptedData) {
        // This public method has the same name as the onCallAccepted listener property but is
        // separate from it. The listener forwards to callSignalingEvents, while this method
        // reports the operator as online to socketConnectionEvents.
        socketConnectionEvents?.onOperatorOnline(data)
    }

    /**
     * Завершение вызова
     */
    override fun sendCallFinish() {
        Timber.d("socket_io [call-finish ->]")
        if (!isConnected) return
        socketScope.launch {
            val data = CallFinishData()
            try {
                val payload = JSONObject(gson.toJson(data))
                Timber.d("socket_io [call-finish ->] payload =\n$payload")
                socket.emit(EVENT_CALL_FINISH, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-finish ->] error send message ${e.message}")
            }
        }
    }

    /**
     * This only builds and assigns the socket; handleStart attaches the listeners and calls
     * connect afterwards.
     */
    @Throws(URISyntaxException::class)
    private fun initSocket(
        location: Location?,
        userName: String,
        userPhone: String
    ) {
        Timber.d("socket_io initSocket()")
        authorName = userName
        // A null location sends both coordinates as 0.0, which toString writes into the auth map
        // as the text "0.0".
        val lat = location?.latitude ?: 0.0
        val lng = location?.longitude ?: 0.0
        Timber.d("socket_io initSocket() userName = $userName userPhone = $userPhone " +
                "lat = $lat lng = $lng")
        // These values go into the Socket.IO handshake auth object under the companion key
        // constants, so the server receives them when the connection opens.
        val authParams = mutableMapOf<String, String>().apply {
            this[AUTH_TOKEN_KEY] = "YOUR_ACCIDENT_TOKEN"
            this[AUTH_NAME_KEY] = userName
            this[AUTH_PHONE_KEY] = userPhone
            this[AUTH_LAT_KEY] = lat.toString()
            this[AUTH_LNG_KEY] = lng.toString()
        }
        // Only the websocket transport is used, so there is no polling fallback. Automatic
        // reconnection is off, so reconnecting takes a new start call.
        val options = IO.Options.builder()
            .setPath("/signalws/")
            .setAuth(authParams)
            .setReconnection(false)
            .setTransports(arrayOf("websocket"))
            .build()
        // Each call creates a new socket object. IO.socket throws URISyntaxException when the
        // address is not a valid URI, and handleStart catches it.
        socket = IO.socket(ServerConfig.url("wss://video-chat.example"), options)
        Timber.d("socket_io initSocket() success")
    }

    private fun getRequestJsonStringByName(
        keyName: String,
        value: String,
        isList: Boolean
    ): String {
        // With isList the value is inserted raw and must already be JSON, e.g. keyName "parts",
        // value "[1,2]" gives {"parts":[1,2]}. Otherwise it is quoted and escaped, e.g. value "abc"
        // gives {"parts":"abc"}. The key and a list value are not escaped, so text that is not valid
        // JSON makes JSONObject throw in sendFormValues, and that send is only logged.
        return if (isList) "{\"$keyName\":$value}"
        else "{\"$keyName\":${JSONObject.quote(value)}}"
    }

    companion object {
        private const val AUTH_NAME_KEY = "name"
        private const val AUTH_PHONE_KEY = "phone"
        private const val AUTH_LAT_KEY = "lat"
        private const val AUTH_LNG_KEY = "lng"
        private const val AUTH_TOKEN_KEY = "token"
        private const val AUTH_OPERATOR_NAME_KEY = "operator_name"

        /**
         * ice-candidate, form-values and chat-message are both emitted and listened for, so each
         * of these names is used in both directions.
         */
        private const val EVENT_ICE_CANDIDATE = "ice-candidate"
        private const val EVENT_CALL_REQUEST = "call-request"
        private const val EVENT_CALL_FINISH = "call-finish"
        private const val EVENT_FORM_VALUES = "form-values"
        private const val EVENT_CALL_RESPONSE = "call-response"
        private const val EVENT_CALL_ACCEPTED = "call-accepted"
        private const val EVENT_CHAT_MESSAGE = "chat-message"
        private const val EVENT_CALL_FINISHED = "call-finished"
        private const val EVENT_CALL_ERROR = "call-error"
        private const val EVENT_CALL_VOICE_REQUEST = "call-voice-request"
        private const val EVENT_CALL_VOICE_FINISH = "call-voice-finish"
        private const val EVENT_CALL_VOICE_ACCEPTED = "call-voice-accepted"
        private const val EVENT_CALL_VOICE_REJECTED = "call-voice-rejected"
        private const val EVENT_CALL_VOICE_FINISHED = "call-voice-finished"

        @JvmField val instance = AccidentSocketManager()

        /**
         * Паттерн singleton
         */
        @JvmStatic
        fun getInstance(): AccidentSocketManager = instance
    }
}
