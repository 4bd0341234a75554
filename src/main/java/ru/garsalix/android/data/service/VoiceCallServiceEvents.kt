/*
 * Adds a voice-call timer tick and a wait-queue timeout callback.
 */
package ru.garsalix.android.data.service

interface VoiceCallServiceEvents : CallServiceEvents {
    fun voiceCallTimerTick(ticks: Long)
    fun stopWaitQueueOnTimeout()
}
