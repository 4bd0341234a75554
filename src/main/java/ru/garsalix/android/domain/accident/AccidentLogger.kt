/*
 * Declares one no-argument hook per step of the Europrotocol flow, from startFlow through the four
 * fill screens, diagram, form check, signing and SMS confirmation to finishFlow, plus assistant
 * hooks.
 */
package ru.garsalix.android.domain.accident

interface AccidentLogger {

    fun startFlow()
    fun startFillScreen2()
    fun startFillScreen3()
    fun startFillScreen4()
    fun startIndicatingLocationAccident()
    fun finishIndicatingLocationAccident()
    fun startAccidentDiagram()
    fun finishInteractiveAccidentMap()
    fun finishAccidentDiagram()
    fun startCheckingForms()
    fun finishCheckingForms()
    fun startSigning()
    fun finishSigning()
    fun startConfirmationBySmsCode()
    fun assistanceStart()
    fun startInteractiveAssistant()
    fun finishInteractiveAssistant()
    fun finishFlow()

}
