/*
 * Runs an in-app sign-in through a WebView and turns the page's redirects into app actions. The
 * view model supplies the auth URL, which is loaded into the WebView. A success redirect with a
 * token is handed to AuthManagerImpl, which starts a chain of view-model calls: user data, then
 * the profile diff, then checkDiff. The outcome either opens the home screen or launches a
 * diff-selection activity. An error redirect logs out and goes back with a toast, and one shared
 * overlay shows loading or an error but never both.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentAuthEsiaBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.domain.cache.PushCache
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.ESIADiffUserDataActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.esia.AuthESIAViewModel
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

class AuthESIAFragment : BaseKtxFragment(R.layout.fragment_auth_esia) {

    companion object {

        private const val MESSAGE_KEY = "message"
        /**
         * These fragments are matched with contains(), not by exact path. AUTH_SUCCESS includes
         * "?token", so it only matches when token is the first query parameter.
         */
        private const val AUTH_PROGRESS = "esia/mosreg/authenticate"
        private const val AUTH_SUCCESS = "esia/mosreg/success_authenticate?token"
        private const val AUTH_ERROR = "esia/mosreg/bad_authenticate"
        private const val AUTH_TOKEN = "token"

        fun getInstance(): AuthESIAFragment {
            return AuthESIAFragment()
        }
    }

    private val viewModel: AuthESIAViewModel by viewModels()

    private val binding: FragmentAuthEsiaBinding by viewBinding(FragmentAuthEsiaBinding::bind)

    /**
     * Every result code, including cancel, ends in backToMainActivity. The result intent is never
     * read.
     */
    private val startSelectDiffDataActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            backToMainActivity()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithName(view, R.string.authorization)
        initWebView()
        initListeners()
        initObservers()
        // The try-again button reissues this same request, so a failed URL load can be retried
        // without recreating the fragment.
        viewModel.loadESIAAuthUrl()
    }

    private fun initListeners() {
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener {
            viewModel.loadESIAAuthUrl()
        }
    }

    private fun initObservers() {
        // If loading the URL fails, the error overlay shows the exception message. A connection
        // hint is used when that message is null.
        viewModel.authUrlLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = {
                hideLoading()
                binding.webView.loadUrl(it)
            },
            onFailure = {
                hideLoading()
                showError(it.message ?: getString(R.string.common_error_please_check_connection))
            },
            onLoading = { showLoading() }
        ))

        // This step happens after the token has been stored. On success it moves on to the profile
        // diff, and on failure it skips straight to the home screen.
        viewModel.userDataLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = {
                hideLoading()
                viewModel.getESIAProfileDiff()
            },
            onFailure = {
                hideLoading()
                openMain()
            },
            onLoading = { showLoading() }
        ))

        // Whether the diff exists is not decided here. checkDiff answers through runMainScreenLV
        // or runDiffSelectFlowLV below.
        viewModel.profileDiffLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = {
                hideLoading()
                viewModel.checkDiff()
            },
            onFailure = {
                hideLoading()
                openMain()
            },
            onLoading = { showLoading() }
        ))

        viewModel.runMainScreenLV.observe(viewLifecycleOwner) {
            openMain()
        }

        viewModel.runDiffSelectFlowLV.observe(viewLifecycleOwner) { diff ->
            runDiffSelectFlow(diff)
        }

        // Only onSuccess is supplied, so failure and loading states from this LiveData are not
        // acted on.
        viewModel.unAuthenticatedLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = {
                hideLoading()
                unAuthenticated()
            }
        ))
    }

    private fun initWebView() {
        // Clearing every WebView cookie means the sign-in page opens without any session left from
        // an earlier login.
        CookieManager.getInstance().removeAllCookies(null)

        binding.webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // This pairs with onPageStarted, which shows the overlay. The overlay stays up
                // until a page reports full progress.
                if (progress == 100) {
                    hideLoading()
                }
            }
        }

        binding.webView.webViewClient = object: WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading()
                super.onPageStarted(view, url, favicon)
            }

            // The older String overload and the request overload both route to the same handler,
            // so redirects are caught on every API level.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return onRedirect(url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // If request is null, toString() yields the text "null" rather than null. That
                // matches no fragment, so the WebView loads normally.
                return onRedirect(request?.url.toString())
            }

            private fun onRedirect(url: String?): Boolean {
                // Query is left out of the log as it may carry the auth token
                Timber.d("onRedirect() url = %s", url?.substringBefore('?'))
                if (url != null) {
                    return handleRedirect(url)
                }
                // Returning false lets the WebView load the URL itself.
                return false
            }
        }
    }

    // Returns true only when the success redirect carried a token and was consumed here
    private fun handleRedirect(url: String): Boolean {
        // Only the first matching branch runs. For example,
        // ".../esia/mosreg/success_authenticate?token=abc" does not contain
        // "esia/mosreg/authenticate", so it reaches the success branch.
        when {
            url.contains(AUTH_PROGRESS) -> showLoading()
            url.contains(AUTH_SUCCESS) -> {
                // For "?tokenX=1" the contains check passes but this returns null. The branch then
                // falls through to false and the page loads.
                val token = Uri.parse(url).getQueryParameter(AUTH_TOKEN)
                if (token != null) {
                    hideLoading()
                    AuthManagerImpl.get().onSuccessESIAAuth(token)
                    viewModel.getUserData()
                    return true
                }
            }
            // This branch still returns false, so the WebView loads the error page while the
            // fragment goes back.
            url.contains(AUTH_ERROR) -> {
                hideLoading()
                val message = Uri.parse(url).getQueryParameter(MESSAGE_KEY)
                Timber.d("bad_authenticate url = " + url + ", message = " + message)
                AuthManagerImpl.get().logOut()
                backWithMessage(message)
            }
        }
        return false
    }

    private fun backWithMessage(message: String? = null) {
        // A missing or empty message falls back to the generic failure text.
        val messageText = if (message.isNullOrEmpty()) {
            getString(R.string.failed_login_with_esia)
        } else {
            message
        }
        hideLoading()
        (activity as MainActivity?)?.let {
            it.onBackPressed()
            it.showToastMessage(messageText)
        }
    }

    /**
     * Logging success and checking the push token both happen only when an activity is attached,
     * and they happen before navigating home.
     */
    private fun openMain() {
        (activity as MainActivity?)?.let {
            EsiaLoggerImpl.get().successAuthInLogin()
            PushCache.get().checkPushToken()
            it.navigateTo(R.id.navHomeButton)
        }
    }

    private fun backToMainActivity() {
        EsiaLoggerImpl.get().successAuthInLogin()
        // This only sets a static flag on MainActivity and performs no navigation here.
        MainActivity.needCleanFragmentsStack = true
    }

    private fun runDiffSelectFlow(diff: ESIAProfileDiffResponse?) {
        // No diff means there is nothing for the user to choose, so the flow finishes at home.
        if (diff == null) {
            openMain()
        } else {
            activity?.let { context ->
                App.ESIADataComparedWasRun = true
                val intent = ESIADiffUserDataActivity.getIntentFlow(
                    activity = context,
                    diff = diff
                )
                startSelectDiffDataActivity.launch(intent)
            }
        }
    }

    private fun showLoading() {
        // The isVisible and activity checks stop WebView or LiveData callbacks from touching views
        // while the fragment is not shown.
        if (isVisible && activity != null) {
            // Showing loading hides the error, and showError hides loading. This keeps the two
            // overlays mutually exclusive.
            hideError()
            binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        if (isVisible && activity != null) {
            binding.viewLoading.loadingUiLayout.visibility = View.GONE
        }
    }

    private fun showError(message: String) {
        if (isVisible && activity != null) {
            hideLoading()
            binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
            binding.viewLoading.errorUiTextView.text = message
        }
    }

    private fun hideError() {
        if (isVisible && activity != null) {
            binding.viewLoading.errorUiLayout.visibility = View.GONE
        }
    }
}
