/*
 * Declares the twelve analytics events reported by VideoCallLoggerImpl, covering call, microphone,
 * camera and chat actions.
 */
package ru.garsalix.android.domain.accident

interface VideoCallLogger {

    fun open()
    fun start()
    fun cancel()
    fun openingChat()
    fun answered()
    fun muteMicrophone()
    fun microphoneActivation()
    fun turnOffCamera()
    fun turningOnCamera()
    fun cameraSwitching()
    fun ending()
    fun cancelAppeal()
}
