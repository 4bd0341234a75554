/*
 * Declares paired start/success hooks for three entry points, plus a separate authSuccess hook.
 */
package ru.garsalix.android.domain.accident

interface EsiaLogger {

    fun startAuthInLogin()
    fun successAuthInLogin()
    fun startAuthInProfile()
    fun successAuthInProfile()
    fun startAuthInVideoCall()
    fun successAuthInVideoCall()
    fun authSuccess()

}
