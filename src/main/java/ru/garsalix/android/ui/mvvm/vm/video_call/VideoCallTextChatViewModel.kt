/*
 * Runs the in-call text chat by keeping a LiveData message list in step with the
 * ChatMessageProvider singleton. Outgoing messages go out through the VideoCallSocketManager
 * singleton. On construction the view model registers a received-message callback that reloads the
 * list, and onCleared swaps that callback for an empty lambda. sendMessage stores the message
 * locally and publishes the list before it sends anything. It also forwards the picture-in-picture
 * renderer to the WebRTC facade.
 */
package ru.garsalix.android.ui.mvvm.vm.video_call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import ru.garsalix.android.data.app.video_call.webrtc.signaling.CallChatOutgoingMessageData
import ru.garsalix.android.data.network.call.socket.chat.ChatMessageProvider
import ru.garsalix.android.data.network.call.socket.video.VideoCallSocketManager
import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade
import ru.garsalix.android.ui.common.adapter.video_call.MessageItem
import ru.garsalix.android.ui.common.component.TextureViewRenderer

class VideoCallTextChatViewModel(private val webRTCFacade: WebRTCFacade): ViewModel() {

    private val _videoCallTextChatMessageList = MutableLiveData<List<MessageItem>>()

    val videoCallTextChatMessageList: MutableLiveData<List<MessageItem>>
        get() = _videoCallTextChatMessageList

    init {
        initMessageReceivedCallback()
    }

    fun updateMessageList() {
        val messageList = ChatMessageProvider.getInstance().getMessageList()
        _videoCallTextChatMessageList.postValue(messageList)
    }

    fun sendMessage(message: String) {
        val author = VideoCallSocketManager.getInstance().getAuthor()
        // The id returned when the message is stored is reused in the outgoing data, so the local
        // entry and the sent message share it.
        val id = ChatMessageProvider.getInstance().saveOutgoingMessageBeforeSend(message, author)
        updateMessageList()
        viewModelScope.launch {
            // Sending waits 350 ms inside viewModelScope. If the view model is cleared during that
            // wait, the coroutine is cancelled and the stored message is never sent.
            delay(350)
            Timber.d("socket_io sendOutgoingMessage()")
            val messageData = CallChatOutgoingMessageData(id, message)
            VideoCallSocketManager.getInstance().sendChatMessage(messageData)
        }
    }

    fun setFeedPipRenderer(pipRenderer: TextureViewRenderer) {
        webRTCFacade.setFeedPipRenderer(pipRenderer)
    }

    //callbacks
    private fun initMessageReceivedCallback() {
        VideoCallSocketManager.getInstance().setOnTextChatMessageReceived { updateMessageList() }
    }

    override fun onCleared() {
        // The no-op lambda means the singleton no longer calls updateMessageList on this cleared
        // view model.
        VideoCallSocketManager.getInstance().setOnTextChatMessageReceived {}
        super.onCleared()
    }
}
