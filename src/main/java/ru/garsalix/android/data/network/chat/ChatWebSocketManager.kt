/*
 * Keeps one process-wide chat WebSocket open while the user is authenticated, has chat credentials
 * in Prefs, and the app is in the foreground. start() and stop() mark whether the chat is wanted.
 * The process lifecycle callbacks registered by init() close the socket when the app goes to the
 * background and reopen it when it returns. Connection state arrives through the listener given to
 * ChatEchoWebSocketListener, and a drop starts a 5-second retry timer that calls reconnect() up to
 * 30 times. Outgoing text is wrapped in ChatWSMessage JSON, and incoming JSON is parsed into
 * ChatWSServerMessage and passed to ChatMessageManager.
 */
package ru.garsalix.android.data.network.chat

import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

import org.greenrobot.eventbus.EventBus

import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.eventbus.chat.ChatWebSocketConnectedEvent
import ru.garsalix.android.data.eventbus.chat.ChatWebSocketDisconnectedEvent
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.chat.ChatGetAccessUseCase
import ru.garsalix.android.domain.chat.ChatGetChatIdUseCase
import ru.garsalix.android.domain.chat.ChatMessageManager
import ru.garsalix.android.domain.exception.UserNoAuthException
import ru.garsalix.android.domain.model.request.chat.ChatWSMessage
import ru.garsalix.android.domain.model.response.chat.AccessResponse
import ru.garsalix.android.domain.model.response.chat.ChatIdResponse
import ru.garsalix.android.domain.model.response.chat.ChatWSServerMessage
import ru.garsalix.android.utils.auth.AuthManagerImpl

import timber.log.Timber

class ChatWebSocketManager : LifecycleObserver {
   companion object {
      /**
       * The single instance is created eagerly, so every caller of get() shares all the state
       * below.
       */
      private val instance = ChatWebSocketManager()

      @JvmStatic
      fun get() : ChatWebSocketManager {
         return instance
      }

      /**
       * The WebSocket normal closure code, sent in the close frame by disconnect().
       */
      private const val NORMAL_CLOSURE_STATUS = 1000
      private const val RECONNECT_PERIOD_IN_SECONDS = 5
      /**
       * With the 5-second period this bounds automatic retries to about 150 seconds. The counter
       * is reset by start(), stop() and onMoveToForeground().
       */
      private const val MAX_RECONNECT_ATTEMPTS = 30
   }

   // ------------------------------------------------------------ fields
   private val gson = Gson()
   /**
    * Holds at most one interval subscription. It is nullable because stop() disposes it, and a
    * disposed composite cannot take new subscriptions, so startCyclicReconnect() recreates it.
    */
   private var timerReconnectCompositeDisposable: CompositeDisposable? = CompositeDisposable()
   var isAppInForeground = false
      private set
   var isSocketConnected = false  // если true, то можно отправлять сообщение на сервер
      private set
   private var webSocket: WebSocket? = null
   private var client: OkHttpClient? = null
   private var isWasStarted = false  // для того, чтоб можно было отключать ws при переходе в фон и возобновлять его при переходе на передний план
   /**
    * Counts reconnect() attempts since the last reset and is compared with MAX_RECONNECT_ATTEMPTS.
    */
   private var countReconnectAttempts = 0
   /**
    * The listener reads this to decide whether a lost connection starts the retry timer. It is
    * false after stop() or after moving to the background.
    */
   private var isNeedCyclicReconnect = true

   // ------------------------------------------------------------ lifecycle app
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   fun onMoveToForeground() {
      Timber.d("chat_ws App onMoveToForeground()")
      isAppInForeground = true
      // Reconnects only if start() passed its access checks and stop() has not been called since.
      if (isWasStarted) {
         Timber.d("chat_ws isWasStarted = true, start connect to ws")
         enableReconnectAttempts()
         isNeedCyclicReconnect = true
         connect()
      }
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   fun onMoveToBackground() {
      Timber.d("chat_ws App onMoveToBackground()")
      isAppInForeground = false
      if (isWasStarted) {
         Timber.d("chat_ws isWasStarted = true, disconnect")
         // This is cleared before disconnecting so that a disconnected state reported by the
         // listener does not restart the retry timer.
         isNeedCyclicReconnect = false
         stopCyclicReconnect()
         disconnect()
      }
   }

   fun init() {
      // Observes process-wide ON_START and ON_STOP rather than the events of any single activity.
      ProcessLifecycleOwner.get().lifecycle.addObserver(this)
   }

   fun start() {
      Timber.d("chat_ws start()")
      // Without authentication or all three stored chat values, isWasStarted stays false, so later
      // foreground events will not connect either.
      if (isNoAccess()) return

      isWasStarted = true
      isNeedCyclicReconnect = true
      enableReconnectAttempts()
      connect()
   }

   fun stop() {
      Timber.d("chat_ws stop()")

      isWasStarted = false
      isNeedCyclicReconnect = false

      enableReconnectAttempts()
      disconnect()
      if (client != null) {
         // Shuts down the OkHttp dispatcher threads. The client is nulled so the next connect()
         // builds a new one.
         client?.dispatcher?.executorService?.shutdown()
         client = null
      }

      if (timerReconnectCompositeDisposable != null) {
         timerReconnectCompositeDisposable?.dispose()
         timerReconnectCompositeDisposable = null
      }
   }

   /**
    * Calls onSuccess at once when the token, client id and chat id are all stored. Otherwise it
    * runs the access request and then the chat id request in sequence and reports the first error.
    * A null callback is allowed.
    */
   fun checkChatAccess(callback: ChatAccessCheck?) {
      if (!AuthManagerImpl.get().isUserAuth) {
         callback?.onError(UserNoAuthException())
         return
      }

      if (isChatAccessExist()) {
         callback?.onSuccess()
         return
      }

      ChatGetAccessUseCase().execute(object : UseCaseWithoutPrm.Callback<AccessResponse?> {
         override fun onSuccess(result: AccessResponse?) {
            Timber.d("chat_ws success get client id and token")
            getChatId(callback)
         }

         override fun onError(throwable: Throwable) {
            Timber.e(throwable)
            callback?.onError(throwable)
         }
      })
   }

   fun send(message: String): Boolean {
      Timber.d("chat_ws send() message = %s", message)
      // Returns false instead of queuing when there is no open socket, so callers must resend the
      // message themselves.
      if (!isSocketConnected || client == null || webSocket == null) {
         Timber.d("isSocketConnected = $isSocketConnected client = $client webSocket = $webSocket")
         return false
      }

      val user = ProfileRepository().user
      val wsMessageSend = ChatWSMessage().apply {
         clientId = Prefs.chatClientId
         clientName = user.fullNameClean
         this.message = message
      }

      val messageJson = gson.toJson(wsMessageSend)
      Timber.d("chat_ws message json = %s", messageJson)
      // Also returns false when OkHttp declines to enqueue the text, for example once the socket
      // is closing.
      return webSocket?.send(messageJson) ?: false
   }

   private fun stopCyclicReconnect() {
      Timber.d("chat_ws stopCyclicReconnect()")
      if (timerReconnectCompositeDisposable == null) return
      // clear() stops the timer but leaves the composite usable for the next
      // startCyclicReconnect().
      timerReconnectCompositeDisposable?.clear()
   }

   private fun isChatAccessExist(): Boolean {
      val accessToken = Prefs.chatAccessToken
      val clientId = Prefs.chatClientId
      val chatId = Prefs.chatId
      Timber.d("chat_ws accessToken exists = %s", !TextUtils.isEmpty(accessToken))
      Timber.d("chat_ws clientId = %s", clientId)
      Timber.d("chat_ws chatId = %s", chatId)
      return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(chatId)
   }

   private fun enableReconnectAttempts() {
      countReconnectAttempts = 0
   }

   private fun disconnect() {
      Timber.d("chat_ws disconnect()")
      if (webSocket != null) {
         // A close frame is sent only over an open connection. cancel() then drops the socket
         // immediately, whether or not it had connected.
         if (isSocketConnected && webSocket != null) {
            webSocket?.close(NORMAL_CLOSURE_STATUS, "Normal Closure")
         }
         webSocket?.cancel()
         webSocket = null
      }

      // Marked false right away so that send() refuses messages from this point.
      isSocketConnected = false
   }

   private fun getChatId(callback: ChatAccessCheck?) {
      ChatGetChatIdUseCase().execute(object : UseCaseWithoutPrm.Callback<ChatIdResponse?> {
         override fun onSuccess(result: ChatIdResponse?) {
            Timber.d("chat_ws success get chat id")
            callback?.onSuccess()
         }

         override fun onError(throwable: Throwable) {
            Timber.e(throwable)
            callback?.onError(throwable)
         }
      })
   }

   private fun isNoAccess(): Boolean {
      if (!AuthManagerImpl.get().isUserAuth) {
         Timber.d("chat_ws user no auth, return")
         return true
      }

      if (!isChatAccessExist()) {
         Timber.d("chat_ws isChatAccessExist() == false, return")
         return true
      }

      return false
   }

   private fun connect() {
      Timber.d("chat_ws connect() isSocketConnected = $isSocketConnected")
      // A socket that is still connecting is not null, so the check below prevents opening a
      // second one. reconnect() nulls it first to force a fresh attempt.
      if (isSocketConnected) return

      if (client == null) {
         client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
      }

      if (webSocket == null) {
         val request: Request = Request.Builder()
            .url(getChatUrl())
            .build()

         webSocket = client?.newWebSocket(request, ChatEchoWebSocketListener(getSocketListener()))
      }
   }

   private fun reconnect() {
      Timber.d("chat_ws reconnect() isSocketConnected = $isSocketConnected countReconnectAttempts = $countReconnectAttempts")
      if (isSocketConnected) {
         stopCyclicReconnect()  // тайм-оутов может произойти сразу несколько, поэтому на всякий случай учтем это условие
         return
      }

      // After the 30th attempt, further timer ticks return here until the counter is reset.
      if (countReconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
         Timber.d("chat_ws reconnect() countReconnectAttempts = $countReconnectAttempts return")
         return
      }

      // For example, the first tick after a drop raises the count from 0 to 1, cancels the
      // unconnected socket and opens a new one.
      countReconnectAttempts++
      if (webSocket != null) {
         webSocket?.cancel()
         webSocket = null
      }

      connect()
   }

   private fun startCyclicReconnect() {
      Timber.d("chat_ws startCyclicReconnect()")
      if (isNoAccess()) return
      if (isSocketConnected) return

      if (timerReconnectCompositeDisposable == null) {
         timerReconnectCompositeDisposable = CompositeDisposable()
      } else {
         val size: Int = timerReconnectCompositeDisposable?.size() ?: 0
         // A non-empty composite means a timer is already running, so repeated disconnect reports
         // do not start parallel timers.
         if (size > 0) {
            Timber.d("chat_ws startCyclicReconnect() already run, timerReconnectCompositeDisposable.size() = $size return")
            return
         }
      }

      val timerReconnectSubscription = Observable
         .interval(RECONNECT_PERIOD_IN_SECONDS.toLong(), TimeUnit.SECONDS)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe {
            reconnect()
         }

      timerReconnectCompositeDisposable?.add(timerReconnectSubscription)
   }

   private fun getSocketListener(): ChatWebSocketListener {
      return object : ChatWebSocketListener{
         override fun onConnectionStateChanged(isConnected: Boolean) {
            Timber.d("chat_ws onConnectionStateChanged() isConnected = %s", isConnected)
            // The flag is updated before the events are posted, so subscribers already see the new
            // state.
            isSocketConnected = isConnected
            if (isSocketConnected) {
               EventBus.getDefault().post(ChatWebSocketConnectedEvent())
               stopCyclicReconnect()
            } else {
               EventBus.getDefault().post(ChatWebSocketDisconnectedEvent())
               if (isNeedCyclicReconnect) {
                  startCyclicReconnect()
               }
            }
         }

         override fun onServerMessageReceived(message: String) {
            Timber.d("chat_ws onServerMessageReceived() message = %s", message)
            handleServerMessage(message)
         }
      }
   }

   private fun handleServerMessage(message: String) {
      try {
         // Malformed JSON throws and is logged below. A null result is skipped, so
         // ChatMessageManager only receives parsed messages.
         val wsMessageResponse = Gson().fromJson(message, ChatWSServerMessage::class.java)
         wsMessageResponse?.let {
            ChatMessageManager.get().handleServerMessage(it)
         }
      } catch (e: Exception) {
         Timber.e(e)
      }
   }

   private fun getChatUrl(): String {
      val accessToken = Prefs.chatAccessToken
      val clientId = Prefs.chatClientId
      // The chat id and client id become path segments after the configured base URL, and the
      // access token becomes a query parameter.
      return ServerConfig.url("wss://chat.example/ws/") + Prefs.chatId + "/" + clientId + "?token=" + accessToken
   }
}
