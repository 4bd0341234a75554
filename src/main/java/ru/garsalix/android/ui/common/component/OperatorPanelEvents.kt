/*
 * Callbacks for the chat, voice call, end call and cancel call buttons.
 */
package ru.garsalix.android.ui.common.component

/**
 * The buttons of OperatorPanelComponent.
 */
interface OperatorPanelEvents {
    fun onChatButtonClick()
    fun onVoiceCallButtonClick()
    fun onEndVoiceCallButtonClick()
    fun onCancelCallButtonClick()
}
