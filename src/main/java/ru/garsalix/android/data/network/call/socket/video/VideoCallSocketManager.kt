/*
 * Manages a single Socket.IO signaling connection for video calls. It turns outgoing call data
 * into JSON events and turns incoming server events into typed objects for the registered
 * CallSignalingEvents handler and the plain callbacks. Connecting, disconnecting and every send
 * run as coroutines on one single-threaded dispatcher, so they execute one at a time in the order
 * they were called. Incoming events arrive through Emitter listeners that handleStart registers
 * and handleStop removes. The socket only exists after start has built it, and it does not
 * reconnect by itself once the connection drops.
 */
package ru.garsalix.android.data.network.call.socket.video

import android.location.Location

import com.google.gson.Gson

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URISyntaxException
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import org.json.JSONObject

import ru.garsalix.android.data.app.video_call.enums.SocketManagerState
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallAcceptedData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatIncomingMessageData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatOutgoingMessageData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallFinishData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallIncomingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallOutgoingIceCandidateData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallRequestData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallResponseData
import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallSignalingEvents
import ru.garsalix.android.data.app.video_call.webrtc.signaling.TakeCallData
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.network.call.socket.WebRTCSocketManager
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import ru.garsalix.android.data.network.call.webrtc.video.WebRTCVideoCallFacadeImpl

import timber.log.Timber

/**
 * Has only a private constructor, so the companion instance is the only object; every caller
 * shares the same socket, callbacks and author name.
 */
class VideoCallSocketManager private constructor() : WebRTCSocketManager {

    /**
     * One worker thread, so a stop queued after a start cannot run until the start's handleStart
     * has returned.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val socketScope = CoroutineScope(dispatcher)

    /**
     * Assigned only in initSocket; if stop or a send runs before start, reading it throws, and the
     * surrounding try/catch logs the error.
     */
    private lateinit var socket: Socket
    private val gson = Gson()

    /**
     * Called from onConnect on every successful connect; handleStop resets it to a no-op, so it
     * must be set again after each stop.
     */
    private var onConnected: () -> Unit = {}
    private var onCallListener: () -> Unit = {}

    /**
     * Set from userName in initSocket and compared with each chat message's author to tell the
     * user's own echoed messages from other people's.
     */
    private var authorName = ""

    /**
     * The first callback fires for every chat message received; the badge callback fires only when
     * the message was not saved as the user's own outgoing message.
     */
    private var onTextChatMessageReceived: () -> Unit = {}
    private var onTextChatMessageReceivedForBadge: () -> Unit = {}

    /**
     * Stays null until set; every listener reaches it with a safe call, so events that arrive
     * earlier are parsed and then dropped.
     */
    private var callSignalingEvents: CallSignalingEvents? = null

    companion object {
        /**
         * Created eagerly when the companion initializes; getInstance returns this same object.
         */
        @JvmField val instance: VideoCallSocketManager = VideoCallSocketManager()

        // получаем инстанс класс
        @JvmStatic
        fun getInstance(): VideoCallSocketManager {
            return instance
        }

        /**
         * These keys form the auth map sent with the connection handshake.
         */
        private const val AUTH_TOKEN_KEY = "token"
        private const val AUTH_NAME_KEY = "name"
        private const val AUTH_PHONE_KEY = "phone"
        private const val AUTH_LAT_KEY = "lat"
        private const val AUTH_LNG_KEY = "lng"
        private const val AUTH_OPERATOR_NAME_KEY = "operator_name"

        /**
         * The same event name is used to send local ICE candidates and to receive remote ones.
         */
        private const val EVENT_ICE_CANDIDATE = "ice-candidate"

        private const val CALL_BACK_REQUEST = "call-back-request"
        private const val CALL_BACK_REQUEST_CANCEL = "call-back-request-cancel"

        private const val EVENT_CALL_REQUEST = "call-request"
        private const val EVENT_CALL_RESPONSE = "call-response"
        private const val EVENT_CALL_FINISHED = "call-finished"
        private const val EVENT_CALL_FINISH = "call-finish"
        private const val EVENT_CALL_ACCEPTED = "call-accepted"
        private const val EVENT_CALL_ERROR = "call-error"
        private const val EVENT_CHAT_MESSAGE = "chat-message"
    }

    /**
     * Only stores the callback; it has no effect until the next connect event.
     */
    fun setServiceListeners(onConnected: () -> Unit) {
        this.onConnected = onConnected
    }

    fun setCallListener(onCallListener: () -> Unit) {
        this.onCallListener = onCallListener
    }

    fun setOnTextChatMessageReceived(callback: () -> Unit) {
        onTextChatMessageReceived = callback
    }

    fun setOnTextChatMessageReceivedForBadge(callback: () -> Unit) {
        onTextChatMessageReceivedForBadge = callback
    }

    override fun setCallSignalingEvents(callSignalingEvents: CallSignalingEvents) {
        this.callSignalingEvents = callSignalingEvents
    }

    /**
     * Returns at once; the connection is set up later on the dispatcher thread.
     */
    fun start(location: Location?, userName: String, userPhone: String) {
        Timber.d("socket_io start()")
        socketScope.launch {
            handleStart(location, userName, userPhone)
        }
    }

    /**
     * Listeners must be registered before connect() so that a fast connect or connect_error event
     * is not missed.
     */
    private fun handleStart(location: Location?, userName: String, userPhone: String) {
        Timber.d("socket_io handleStart()")
        try {
            // Marks the state as connecting before the socket exists; onConnect, onDisconnect or
            // onConnectionError later replace this state.
            WebRTCManagerState.get().setSocketManagerState(SocketManagerState.CONNECTING)

            initSocket(location, userName, userPhone)

            socket.on(Socket.EVENT_CONNECT, onConnect) // [-> connect]
            socket.on(Socket.EVENT_DISCONNECT, onDisconnect) // [-> disconnect]
            socket.on(Socket.EVENT_CONNECT_ERROR, onConnectionError) // [-> connect_error]

            socket.on(CALL_BACK_REQUEST, onCallRequest)
            socket.on(CALL_BACK_REQUEST_CANCEL, callBackRequestCancel)

            socket.on(EVENT_ICE_CANDIDATE, onGetIceCandidate)

            socket.on(EVENT_CALL_RESPONSE, onCallResponse)
            socket.on(EVENT_CALL_ACCEPTED, onCallAccepted)
            socket.on(EVENT_CHAT_MESSAGE, onChatMessage)
            socket.on(EVENT_CALL_FINISHED, onCallFinished)
            socket.on(EVENT_CALL_ERROR, onCallError)

            socket.connect()
        } catch (e: Exception) {
            Timber.d("socket_io connect() error = $e")
            // On failure this only queues a stop; it runs after the current task ends, and if
            // initSocket failed before the socket was assigned, handleStop's own catch absorbs the
            // error.
            stop()
        }
    }

    /**
     * Queued on the same dispatcher, so any sends queued before it are emitted before the socket
     * is torn down.
     */
    fun stop() {
        Timber.d("socket_io stop()")
        socketScope.launch {
            handleStop()
        }
    }

    /**
     * Removes exactly the listener objects that handleStart added, so a later start does not leave
     * duplicate handlers on the old socket.
     */
    private fun handleStop() {
        Timber.d("socket_io handleStop() off() from all events start, and disconnect")
        try {
            socket.off(Socket.EVENT_CONNECT, onConnect)
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect)
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectionError)

            socket.off(EVENT_ICE_CANDIDATE, onGetIceCandidate)
            socket.off(EVENT_CALL_RESPONSE, onCallResponse)
            socket.off(EVENT_CHAT_MESSAGE, onChatMessage)
            socket.off(EVENT_CALL_ACCEPTED, onCallAccepted)
            socket.off(EVENT_CALL_FINISHED, onCallFinished)
            socket.off(EVENT_CALL_ERROR, onCallError)

            socket.off(CALL_BACK_REQUEST, onCallRequest)
            socket.off(CALL_BACK_REQUEST_CANCEL, callBackRequestCancel)

            // Clearing the callback keeps a stale connect handler from running after a later
            // start.
            onConnected = {}

            // With reconnection off, the socket stays closed; a new call to start builds a new
            // socket.
            socket.disconnect()
        } catch (e: Exception) {
            Timber.d("socket_io disconnect() error = $e")
        }
    }

    // ################################################################ SIGNALING
    // icecandidate -> STUN и IP:PORT ->
    override fun sendIceCandidate(candidate: CallOutgoingIceCandidateData) {
        // Converts the data class to a JSON string with Gson and then to a JSONObject, so the
        // socket sends it as a JSON object rather than a string.
        Timber.d("socket_io [ice-candidate ->]")
        socketScope.launch {
            try {
                val payload = JSONObject(gson.toJson(candidate))
                Timber.d("socket_io [ice-candidate ->] payload = \n${payload}")
                socket.emit(EVENT_ICE_CANDIDATE, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [ice-candidate ->] error send message " + e.message)
            }
        }
    }

    // call-request -> json -> [PEER1]
    override fun sendCallRequest(request: CallRequestData) {
        Timber.d("socket_io [call-request ->]")
        socketScope.launch {
            try {
                val payload = JSONObject(gson.toJson(request))
                Timber.d("socket_io [call-request ->] payload =\n${payload}")
                socket.emit(EVENT_CALL_REQUEST, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-request ->] error send message " + e.message)
            }
        }
    }

    // call-response -> true + sdp offer -> json
    override fun sendSDPOfferSM(sdp: CallRequestData) {
        // Sends a call-response whose TakeCallData flag is set to true and carries the sdpOffer
        // taken from the given request, in place of a call-request event.
        socketScope.launch {
            try {
                val payload = JSONObject(
                    gson.toJson(
                        TakeCallData(
                            true,
                            sdp.sdpOffer
                        )
                    )
                )
                socket.emit(EVENT_CALL_RESPONSE, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-request ->] error send message " + e.message)
            }
        }
    }

    // [PEER1] -> chat-message -> json
    fun sendChatMessage(message: CallChatOutgoingMessageData) {
        // The server's later chat-message echo of this message is what saves it locally, through
        // onChatMessage.
        Timber.d("socket_io [chat-message ->]")
        socketScope.launch {
            try {
                val payload = JSONObject(gson.toJson(message))
                Timber.d("socket_io [chat-message ->] payload =\n${payload}")
                socket.emit(EVENT_CHAT_MESSAGE, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [chat-message ->] error send message " + e.message)
            }
        }
    }

    @Synchronized
    fun getAuthor(): String {
        return authorName
    }

    override fun sendCallFinish() {
        Timber.d("socket_io [call-finish ->]")
        socketScope.launch {
            // Sends a default CallFinishData; note the outgoing event is call-finish while the
            // incoming one listened for is call-finished.
            val data = CallFinishData()
            try {
                val payload = JSONObject(gson.toJson(data))
                Timber.d("socket_io [call-finish ->] payload =\n${payload}")
                socket.emit(EVENT_CALL_FINISH, payload)
            } catch (e: Exception) {
                Timber.d("socket_io [call-finish ->] error send message " + e.message)
            }
        }
    }

    // Method to connecting with signaling
    @Throws(URISyntaxException::class)
    private fun initSocket(location: Location?, userName: String, userPhone: String) {
        Timber.d("socket_io webrtc_service initSocket()")

        // Stored before the socket is built, so it is already set when the first chat echo
        // arrives.
        authorName = userName

        // Without a location both coordinates become 0.0, so the server receives the strings "0.0"
        // and "0.0".
        val lat = location?.latitude ?: 0.0
        val lng = location?.longitude ?: 0.0

        Timber.d("socket_io webrtc_service initSocket() userName = $userName userPhone = $userPhone lat = $lat lng = $lng")

        // All values are strings; lat and lng are converted with toString, for example 55.75
        // becomes "55.75".
        val authData = mutableMapOf(
            Pair(AUTH_TOKEN_KEY, "YOUR_ACCESS_TOKEN"),
            Pair(AUTH_NAME_KEY, userName),
            Pair(AUTH_PHONE_KEY, userPhone),
            Pair(AUTH_LAT_KEY, lat.toString()),
            Pair(AUTH_LNG_KEY, lng.toString())
        )
        // Builds the socket without connecting it; it uses only the websocket transport and no
        // automatic reconnection, so handleStart must call connect().
        socket = IO.socket(
            ServerConfig.url("wss://videochat.example"), IO.Options.builder()
                .setPath("/signalws/")
                .setAuth(authData)
                .setReconnection(false)
                .setTransports(arrayOf("websocket"))
                .build()
        )

        Timber.d("socket_io webrtc_service initSocket() success")
    }

    // [SERVER] -> Connect Event -> json
    private val onConnect = Emitter.Listener {
        // Runs on the socket library's thread, not on the dispatcher, so onConnected runs on that
        // thread too.
        Timber.d("socket_io onConnect()")
        WebRTCManagerState.get().setSocketManagerState(SocketManagerState.CONNECTED)

        onConnected()
    }

    // [SERVER] -> Disconnect Event -> json
    private val onDisconnect = Emitter.Listener {
        // Only updates the state; listeners stay registered until handleStop.
        Timber.d("socket_io onDisconnect()")
        WebRTCManagerState.get().setSocketManagerState(SocketManagerState.DISCONNECTED)
    }

    /**
     * Sets the error state and shows a fixed error text through the video call facade; no retry is
     * attempted here.
     */
    private val onConnectionError = Emitter.Listener { error ->
        Timber.d("socket_io onConnectionError()\nerror = $error")
        WebRTCManagerState.get().setSocketManagerState(SocketManagerState.ERROR)
        WebRTCVideoCallFacadeImpl.getInstance().showError("Socket connection error")
    }

    // [SERVER] -> call-back-request
    private val onCallRequest = Emitter.Listener {
        // The event payload is ignored; the callback only learns that a call-back request arrived.
        onCallListener()
    }




    /**
     * A cancelled call-back request is reported to the handler the same way as a finished call.
     */
    private val callBackRequestCancel = Emitter.Listener {
        callSignalingEvents?.onCallFinished()
    }

    // [SERVER] -> ice-candidate -> json
    private val onGetIceCandidate = Emitter.Listener { args ->
        Timber.d("socket_io [-> $EVENT_ICE_CANDIDATE]")

        try {
            // Uses only the first argument; an event without arguments throws here, and the catch
            // below logs the error.
            val serverMessage = args[0].toString()
            Timber.d("socket_io [-> $EVENT_ICE_CANDIDATE] serverMessage = \n$serverMessage")
            // A parse failure is logged and the event is dropped, so the handler never sees a
            // partial candidate.
            val payload =
                gson.fromJson(serverMessage, CallIncomingIceCandidateData::class.java)
            Timber.d("socket_io [-> $EVENT_ICE_CANDIDATE] payload = $payload")
            callSignalingEvents?.onGetIceCandidate(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> $EVENT_ICE_CANDIDATE] error get message", e)
        }
    }

    /**
     * Parses the server's reply to a call request; status and position are read only for logging
     * before the whole object goes to the handler.
     */
    private val onCallResponse = Emitter.Listener { args ->
        Timber.d("socket_io [-> $EVENT_CALL_RESPONSE]")

        try {
            val serverMessage = args[0].toString()
            Timber.d("socket_io [-> $EVENT_CALL_RESPONSE] serverMessage = \n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallResponseData::class.java)
            Timber.d("socket_io onCallResponse() status = ${payload.status} position = ${payload.position}")

            callSignalingEvents?.onCallResponse(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> $EVENT_CALL_RESPONSE] error get message", e)
        }
    }

    /**
     * Carries the peer id and SDP answer, which are passed unchanged to the handler.
     */
    private val onCallAccepted = Emitter.Listener { args ->
        Timber.d("socket_io [-> $EVENT_CALL_ACCEPTED]")

        try {
            val serverMessage = args[0].toString()
            Timber.d("socket_io [-> $EVENT_CALL_ACCEPTED] serverMessage = \n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallAcceptedData::class.java)
            Timber.d("socket_io onCallAccepted() peerId = ${payload.peerId}\nsdpAnswer = ${payload.sdpAnswer}")

            callSignalingEvents?.onCallAccepted(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> $EVENT_CALL_ACCEPTED] error get message", e)
        }
    }

    /**
     * Each message is saved to ChatMessageProvider before any callback fires, so callbacks see the
     * stored message.
     */
    private val onChatMessage = Emitter.Listener { args ->
        Timber.d("socket_io [-> $EVENT_CHAT_MESSAGE]")

        try {
            val serverMessage = args[0].toString()
            Timber.d("socket_io [-> $EVENT_CHAT_MESSAGE] serverMessage =\n$serverMessage")
            val payload = gson.fromJson(serverMessage, CallChatIncomingMessageData::class.java)

            Timber.d(
                "socket_io [-> $EVENT_CHAT_MESSAGE] payload:\n" +
                        "localMessageId = ${payload.localMessageId}" +
                        "author = ${payload.author} " +
                        "sendAt = ${payload.sendAt} " +
                        "content = ${payload.content}"
            )

            // A missing author becomes an empty string, and an empty author never counts as
            // outgoing, even when authorName is also empty.
            val author = payload.author ?: ""

            var isOutgoingMsg = false

            // Example: authorName "X" and author "X" saves the message as outgoing, and
            // isOutgoingMsg takes the value that saveOutgoingMessage returns; author "Y" or null
            // saves it as incoming and leaves the flag false.
            if (author.isNotEmpty() && author == authorName) {
                isOutgoingMsg = ChatMessageProvider.getInstance().saveOutgoingMessage(payload)
            } else {
                ChatMessageProvider.getInstance().saveIncomingMessage(payload)
            }

            // Runs for every parsed message; the badge callback below is skipped only when
            // saveOutgoingMessage returned true.
            onTextChatMessageReceived()
            if (!isOutgoingMsg) {
                onTextChatMessageReceivedForBadge()
            }
            // The handler receives every message, whether it was saved as incoming or outgoing.
            callSignalingEvents?.onChatMessage(payload)
        } catch (e: Exception) {
            Timber.e("socket_io [-> $EVENT_CHAT_MESSAGE] error get message", e)
        }
    }

    // [SERVER] -> call-finished -> json
    private val onCallFinished = Emitter.Listener {
        // The payload is ignored; the handler is told the call ended.
        Timber.d("socket_io [-> $EVENT_CALL_FINISHED]")
        callSignalingEvents?.onCallFinished()
    }

    /**
     * Any call-error event is passed on with the same fixed message; the server's payload is not
     * read.
     */
    private val onCallError = Emitter.Listener {
        Timber.d("socket_io [-> $EVENT_CALL_ERROR]")
        callSignalingEvents?.onCallError("Error on the media server side")
    }
}
