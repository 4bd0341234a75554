/*
 * Shows the about-app screen. It hides the host's bottom bar, sets the toolbar title, and shows
 * the app version and current language. It wires three rows: one opens the terms page in a Custom
 * Tab, and the other two push the language or new-message fragment through MainActivity. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.profile.about

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import moxy.presenter.InjectPresenter
import ru.garsalix.android.App
import ru.garsalix.android.BuildConfig
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.databinding.FragmentInfoBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.about.language.LanguageFragment
import ru.garsalix.android.ui.mvp.profile.about.message.NewMessageFragment

class InfoFragment : BaseFragment(), InfoContract {

    /**
     * Filled by Moxy through the generated PresentersBinder, which creates an InfoPresenter.
     */
    @InjectPresenter
    lateinit var presenter: InfoPresenter

    /**
     * Cleared in onDestroyView so the fragment does not keep its view hierarchy; the binding
     * getter throws if it is used outside that window.
     */
    private var _binding: FragmentInfoBinding? = null
    private val binding: FragmentInfoBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.about_app)

        // Formatting with "%s" yields VERSION_NAME unchanged.
        binding.appVersionTextView.text = "%s".format(BuildConfig.VERSION_NAME)
        // Any language code other than "eng" is shown as Russian.
        binding.languageTextView.setText(
            if (App.getLanguage() == "eng") R.string.english else R.string.russian
        )

        initListeners();
    }

    private fun initListeners() {
        binding.termsOfUseLayout.setOnClickListener {
            // Uses the same language check to choose the English or Russian terms page, and the
            // address goes through ServerConfig.url before it is parsed.
            val url = if (App.getLanguage() == "eng") {
                "https://app.example/Terms/Terms-of-service-ENG"
            } else {
                "https://app.example/Terms/Terms-of-service-RU"
            }

            val builder = CustomTabsIntent.Builder()
            val customTabsIntent: CustomTabsIntent = builder.build()
            // requireActivity throws if the fragment is detached when the click arrives.
            customTabsIntent.launchUrl(requireActivity(), Uri.parse(ServerConfig.url(url)))
        }

        // This cast is non-null, unlike the one in onViewCreated, so it throws if the host is not
        // a MainActivity.
        binding.languageLayout.setOnClickListener {
            (activity as MainActivity).setFragmentChild(LanguageFragment())
        }

        binding.contactWithDevelopersButton.setOnClickListener {
            (activity as MainActivity).setFragmentChild(NewMessageFragment())
        }
    }
}
