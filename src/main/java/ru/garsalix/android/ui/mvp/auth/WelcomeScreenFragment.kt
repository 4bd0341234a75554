/*
 * Entry screen of the auth flow. It hides the host's bottom bar and routes its two controls to the
 * authorization or registration fragments through the host MainActivity. The binding exists only
 * between onCreateView and onDestroyView, and the injected presenter holds no screen logic.
 */
package ru.garsalix.android.ui.mvp.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.databinding.FragmentWelcomeScreenBinding
import ru.garsalix.android.ui.mvp.auth.authorization.AuthorizationFragment
import ru.garsalix.android.ui.mvp.auth.registration.RegistrationFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class WelcomeScreenFragment : BaseFragment(), WelcomeScreenView {

    /**
     * Nulled in onDestroyView so the fragment does not keep the old view tree; the !! getter
     * throws if it is read outside that window.
     */
    private var _binding : FragmentWelcomeScreenBinding? = null
    private val binding : FragmentWelcomeScreenBinding get() = _binding!!

    @InjectPresenter
    lateinit var presenter : WelcomeScreenPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWelcomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()
        initListeners()
    }


    private fun initListeners() {
        binding.authorizationButton.setOnClickListener{
            openAuthFragment()
        }
        binding.registrationTextView.setOnClickListener{
            openRegFragment()
        }
    }

    /**
     * The cast throws if the host is some other activity, and a null host makes the call a no-op.
     * A new fragment instance is built on each click.
     */
    private fun openAuthFragment() {
        (activity as MainActivity?)?.setFragmentChild(AuthorizationFragment())
    }

    private fun openRegFragment() {
        (activity as MainActivity?)?.setFragmentChild(RegistrationFragment())
    }
}
