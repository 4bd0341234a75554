package ru.garsalix.android.utils

import android.content.Context
import android.content.SharedPreferences

import kotlin.jvm.JvmStatic

import ru.garsalix.android.App

/**
 * Stores, per service type, the last case id the user rated, in a private SharedPreferences file.
 * The public pairs only bind a type key to the two private helpers.
 */
object RateAmbulancePrefs {

    private const val RATE_PREFS = "ru.garsalix.android.preference.rateambulance"
    private const val AMBULANCE_CASE_ID = "ambulance_case_id"
    private const val FIRE_CASE_ID = "fire_case_id"
    private const val MES_CASE_ID = "mes_case_id"
    private const val GAS_CASE_ID = "gas_case_id"

    @JvmStatic
    fun shouldShowRateAmbulance(caseId: String): Boolean = shouldShowRate(AMBULANCE_CASE_ID, caseId)

    @JvmStatic
    fun shouldShowRateFire(caseId: String): Boolean = shouldShowRate(FIRE_CASE_ID, caseId)

    @JvmStatic
    fun shouldShowRateMes(caseId: String): Boolean = shouldShowRate(MES_CASE_ID, caseId)

    @JvmStatic
    fun shouldShowRateGas(caseId: String): Boolean = shouldShowRate(GAS_CASE_ID, caseId)

    @JvmStatic
    fun setAmbulanceCaseId(caseId: String?) = setCaseId(AMBULANCE_CASE_ID, caseId)

    @JvmStatic
    fun setFireCaseId(caseId: String?) = setCaseId(FIRE_CASE_ID, caseId)

    @JvmStatic
    fun setMesCaseId(caseId: String?) = setCaseId(MES_CASE_ID, caseId)

    @JvmStatic
    fun setGasCaseId(caseId: String?) = setCaseId(GAS_CASE_ID, caseId)

    /**
     * True unless the stored id equals caseId: stored "42" with caseId "43" gives true. A missing
     * value reads as "", so an empty caseId gives false.
     */
    private fun shouldShowRate(type: String, caseId: String): Boolean {
        val prefs: SharedPreferences = App.context.getSharedPreferences(RATE_PREFS, Context.MODE_PRIVATE)
        val value = prefs.getString(type, "")
        return value != caseId
    }

    private fun setCaseId(type: String, caseId: String?) {
        val prefs: SharedPreferences = App.context.getSharedPreferences(RATE_PREFS, Context.MODE_PRIVATE)
        // Passing null removes the key, so ratings show again; apply writes asynchronously but
        // updates memory at once.
        prefs.edit().putString(type, caseId).apply()
    }

}
