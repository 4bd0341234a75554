/*
 * Phone-entry step of authorization. The user types a masked number, and the continue button trims
 * it and strips its spaces, then either rejects it when it is shorter than 10 characters or passes
 * it to AuthorizationPresenter. The presenter answers with authorizationSuccessful, which forwards
 * the digits to VerifyAuthorizationFragment under USER_PHONE, or with showAuthErrorDialog.
 * Navigation and hiding the bottom bar go through the host MainActivity.
 */
package ru.garsalix.android.ui.mvp.auth.authorization

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAuthorizationBinding
import ru.garsalix.android.ui.mvp.auth.authorization.verify.VerifyAuthorizationFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils

class AuthorizationFragment : BaseFragment(), AuthorizationView {

    private var _binding: FragmentAuthorizationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, so presenter callbacks that touch it need
     * the view to still exist.
     */
    private val binding: FragmentAuthorizationBinding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: AuthorizationPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAuthorizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.authorization)
        initViews()
        initListeners()
    }

    override fun authorizationSuccessful() {
        showToastMessage(R.string.sms_was_sended)

        // Открываем фрагмент ввода кода с бэкэнда
        val bundle = Bundle()
        // The number is re-read from the field instead of being returned by the presenter, so it
        // is stored without the prefix the presenter adds.
        bundle.putString(
            USER_PHONE,
            binding.userPhoneEditText.text.toString().replace(" ", "")
        )
        val verifyAuthorizationFragment = VerifyAuthorizationFragment()
        verifyAuthorizationFragment.arguments = bundle
        (activity as MainActivity?)?.setFragmentChild(verifyAuthorizationFragment)
    }

    override fun showAuthErrorDialog() {
        Dialogs.showErrorDialog(
            activity as Activity?,
            getString(R.string.no_account_was_found_for_the_specified_number),
            getString(R.string.check_the_number_is_correct),
            "",
            getString(R.string.close),
            false,
            true,
            null,
            null
        )
    }

    companion object {

        const val USER_PHONE = "user_phone"
    }

    private fun initViews() {
        // The pattern's groups are separated by spaces, which is why every read of this field
        // strips spaces.
        MaskUtils.initMask(binding.userPhoneEditText, "[000] [000] [00] [00]")
    }

    private fun initListeners() {
        binding.continueButton.setOnClickListener {
            // Manual trim: leading and trailing characters whose code is at or below the space
            // character are dropped, then all inner spaces are removed. For example, " 912 345 67
            // 89 " ends with start 1 and end 13, which gives "9123456789".
            val phone = binding.userPhoneEditText.text.toString().run {

                var startIndex = 0
                var endIndex = this.length - 1
                var startFound = false

                // An empty or all-blank field leaves startIndex past endIndex, so the subsequence
                // is empty.
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val match: Int = this[index].code
                    val startCondition = match > ' '.code
                    if (!startFound) {
                        if (startCondition) startFound = true else startIndex += 1
                    } else {
                        if (startCondition) break else endIndex -= 1
                    }
                }
                this.subSequence(startIndex, endIndex + 1)
            }.toString().replace(" ", "")
            // Проверяем, хватает ли символов
            if (phone.isEmpty() || phone.length < 10) {
                // The check is on length alone. Fewer than 10 characters reopens the keyboard with
                // a dialog and sends nothing; otherwise the presenter gets the digits and the
                // keyboard closes.
                showKeyboard()
                val message = getString(R.string.for_continue_set_phone_with_length)
                showDialogMessage(message)
            } else {
                presenter.authorize(phone)
                hideKeyboard()
            }
        }
    }

}
