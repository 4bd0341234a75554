/*
 * Declares no-argument event hooks: open, then start, success and error hooks for auth and for
 * request, then clinic choice.
 */
package ru.garsalix.android.domain.accident

interface HouseCallLogger {

    fun open()

    fun startAuth()
    fun successAuth()
    fun errorAuth()

    fun startRequest()
    fun successRequest()
    fun errorRequest()

    fun startChoiceOfClinic()
    fun selectedClinic()
}
