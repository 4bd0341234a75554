/*
 * Shows a welcome screen with three ways in: registration by phone, authorization by phone, and
 * authorization through ESIA. The two phone buttons first open a choice dialog that offers ESIA as
 * an alternative. The ESIA button goes straight to the ESIA screen. All navigation goes through
 * MainActivity.setFragmentChild and runs only while the fragment is visible. The one open dialog
 * is kept in a field, which is cleared when the dialog closes and when the fragment stops.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.button.MaterialButton

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentWelcomeEsiaScreenBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.auth.authorization.AuthorizationFragment
import ru.garsalix.android.ui.mvp.auth.registration.RegistrationFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.extention.viewBinding

class WelcomeESIAScreenFragment :
    BaseKtxFragment(R.layout.fragment_welcome_esia_screen) {

    /**
     * Bound to the fragment's view, so it can only be read after onViewCreated; initListeners
     * depends on this.
     */
    private val binding: FragmentWelcomeEsiaScreenBinding by viewBinding(FragmentWelcomeEsiaScreenBinding::bind)

    private var appProgress: AppProgress? = null

    /**
     * Set by registrationWithPhone and authWithPhone each time they build a dialog. It returns to
     * null through the dialog's cancel and dismiss listeners or through onStop.
     */
    private var regAuthAlertDialog: AlertDialog? = null

    //---------------------------LIFECYCLE-------------------------------------------------------//

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initListeners()
    }

    override fun onStop() {
        super.onStop()
        // Closes the dialog so it does not outlive the stopped screen. Its dismiss listener also
        // resets the field, and the explicit null below covers a dialog that was never shown.
        regAuthAlertDialog?.dismiss()
        regAuthAlertDialog = null
    }

    //---------------------------INIT-VIEWS------------------------------------------------------//

    private fun initViews() {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
            appProgress = AppProgress(it)
        }
    }

    //---------------------------INIT-LISTENER---------------------------------------------------//

    private fun initListeners() {
        binding.registrationButton.setOnClickListener { registrationWithPhone() }
        binding.authorizationButton.setOnClickListener { authWithPhone() }
        binding.authThroughESIAButton.setOnClickListener { authWithESIA() }
    }

    //---------------------------INIT-OBSERVERS--------------------------------------------------//

    private fun initObservers() {
    }

    //---------------------------TAP-REG/AUTH-BUTTONS--------------------------------------------//

    private fun registrationWithPhone() {
        // Shows nothing if the fragment is detached or not visible. In the dialog, choosing ESIA
        // opens the ESIA screen and skipping opens registration.
        context?.let { context ->
            if (isVisible) {
                val text = getString(R.string.reg_through_esia)
                regAuthAlertDialog = createAlert(
                    context = context,
                    textESIAButton = text,
                    onFinish = { openESIAAuthFragment() },
                    onSkip = { openRegFragment() }
                )
                regAuthAlertDialog?.show()
            }
        }
    }

    private fun authWithPhone() {
        context?.let { context ->
            if (isVisible) {
                val text = getString(R.string.authorization_through_esia)
                // Same dialog flow as registration, but with different button text, and skipping
                // leads to the authorization screen.
                regAuthAlertDialog = createAlert(
                    context = context,
                    textESIAButton = text,
                    onFinish = { openESIAAuthFragment() },
                    onSkip = { openAuthFragment() }
                )
                regAuthAlertDialog?.show()
            }
        }
    }

    private fun authWithESIA() {
        openESIAAuthFragment()
    }

    //---------------------------OPEN-FRAGMENTS--------------------------------------------------//

    private fun openAuthFragment() {
        activity?.let {
            if (isVisible) {
                (it as MainActivity).setFragmentChild(AuthorizationFragment())
            }
        }
    }

    private fun openRegFragment() {
        activity?.let {
            if (isVisible) {
                (it as MainActivity).setFragmentChild(RegistrationFragment())
            }
        }
    }

    private fun openESIAAuthFragment() {
        activity?.let {
            if (isVisible) {
                // Runs before the screen switch, so the ESIA start is logged on every path to that
                // screen, whether direct or through either dialog.
                EsiaLoggerImpl.get().startAuthInLogin()
                (it as MainActivity).setFragmentChild(AuthESIAFragment.getInstance())
            }
        }
    }

    //---------------------------COMPONENTS------------------------------------------------------//

    private fun createAlert(
        context: Context,
        textESIAButton: String,
        onFinish: () -> Unit,
        onSkip: () -> Unit
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_reg_through_esia, null)

        //building alert dialog
        val alert = AlertDialog.Builder(context)
        alert.setView(view)
        // Back presses and outside taps cannot close the dialog, so the user must pick one of its
        // two buttons.
        alert.setCancelable(false)

        //init
        alert.setOnCancelListener { regAuthAlertDialog = null }
        // Together with the cancel listener, this makes sure the field never keeps a closed
        // dialog.
        alert.setOnDismissListener { regAuthAlertDialog = null }
        val dialog = alert.create()

        //setup listener
        val authESIAButton: MaterialButton = view.findViewById(R.id.regAuthESIAButton)

        authESIAButton.text = textESIAButton

        val skipButton: MaterialButton = view.findViewById(R.id.skipButton)

        authESIAButton.setOnClickListener {
            // The dialog is dismissed before the callback runs, so it is already closed when
            // navigation replaces this fragment.
            dialog.dismiss()
            onFinish.invoke()
        }

        skipButton.setOnClickListener {
            dialog.dismiss()
            onSkip.invoke()
        }

        // A transparent window lets the inflated layout's own background replace the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

}
