/*
 * Each read of welcomeScreen builds a new ESIADisclaimerFragment, so callers never share an
 * instance.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import androidx.fragment.app.Fragment

class ESIAScreenManager {

    val welcomeScreen: Fragment get() = ESIADisclaimerFragment()
}
