/*
 * Accepts only uppercase Latin letters, digits, space and hyphen; lowercase is rejected. The hint
 * string is the error text.
 */
package ru.garsalix.android.ui.common.component

import ru.garsalix.android.R

class InsurancePolicySeriesAndNumberInputFilter : ExtraInputFilter() {

    override fun isValidChar(c: Char): Boolean {
        return DIGITS.contains(c.toString())
    }

    override fun getErrorId(): Int = R.string.insurance_policy_series_and_number_hint_content

    companion object {
        private const val DIGITS = "QWERTYUIOPASDFGHJKLZXCVBNM1234567890 -"
    }
}
