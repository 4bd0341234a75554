/*
 * Shows the app language choice screen. On view creation it hides the main activity's bottom bar,
 * sets a toolbar titled with the language string and wires two rows. Each row stores a language
 * through App.setLang and then asks MainActivity to restart. The Moxy-injected presenter is not
 * used here.
 */
package ru.garsalix.android.ui.mvp.profile.about.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.Language
import ru.garsalix.android.databinding.FragmentLanguageBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class LanguageFragment : BaseFragment(), LanguageView {

    @InjectPresenter
    lateinit var presenter: LanguagePresenter

    private var _binding: FragmentLanguageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after onDestroyView throws
     * NullPointerException because _binding is cleared there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.language)
        initListeners()
    }

    private fun initListeners() {
        // Both rows call setLang before restartActivity, so the language is stored before the
        // activity is rebuilt; the !! throws if the fragment is not attached to a MainActivity.
        binding.russianLayout.setOnClickListener { view: View ->
            App.setLang(Language.RU)
            (activity as MainActivity?)!!.restartActivity()
        }
        binding.englishLayout.setOnClickListener { view: View? ->
            App.setLang(Language.ENG)
            (activity as MainActivity?)!!.restartActivity()
        }
    }
}
