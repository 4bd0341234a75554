/*
 * Shows a disclaimer dialog as soon as the view is created, with the activity's bottom app bar
 * hidden, and routes the user on from its buttons: auth logs the start of login and opens
 * AuthESIAFragment, while skip opens WelcomeESIAScreenFragment. authDialog and
 * restoreDialogOnStart link the lifecycle callbacks. onStop dismisses an open dialog and notes
 * that it was open, so onStart rebuilds it. clearDialog, passed twice to the dialog builder, drops
 * the reference so that a dialog already closed is not restored.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import ru.garsalix.android.R
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs

class ESIADisclaimerFragment : BaseKtxFragment(R.layout.fragment_esia_disclaimer) {

    private var authDialog: AlertDialog? = null
    /**
     * Set only in onStop, when a dialog was still held, and consumed once by the next onStart.
     */
    private var restoreDialogOnStart = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        showAuthDialog()
    }

    override fun onStart() {
        super.onStart()
        if (restoreDialogOnStart) {
            restoreDialogOnStart = false
            showAuthDialog()
        }
    }

    private fun showAuthDialog() {
        authDialog = Dialogs.showEsiaDisclaimerDialog(
            activity as Activity?,
            ::onAuthClick,
            ::onSkipClick,
            ::clearDialog,
            ::clearDialog
        )
        authDialog?.show()
    }

    override fun onStop() {
        super.onStop()
        // The dialog must not outlive the visible screen; onStart builds a fresh one when
        // the screen comes back.
        restoreDialogOnStart = authDialog != null
        authDialog?.dismiss()
        authDialog = null
    }

    private fun clearDialog() {
        authDialog = null
    }

    private fun onAuthClick() {
        // Ignores a click that arrives while the fragment is hidden or detached, so no login event
        // is logged and no navigation is attempted.
        if (isVisible && activity != null) {
            (activity as MainActivity?)?.let {
                EsiaLoggerImpl.get().startAuthInLogin()
                it.setFragmentChild(AuthESIAFragment.getInstance())
            }
        }
    }

    private fun onSkipClick() {
        (activity as MainActivity?)?.setFragmentChild(WelcomeESIAScreenFragment())
    }
}
