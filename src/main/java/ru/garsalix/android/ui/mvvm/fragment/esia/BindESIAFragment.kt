/*
 * Hosts a WebView where the user links their profile to ESIA, then routes the result to one of two
 * scenarios picked by screenId: before a video call or from the profile. The view model supplies
 * the start URL. Redirects are matched by substring in handleRedirect. A success URL's token goes
 * to AuthManagerImpl, after which the view model fetches the profile diff and decides whether a
 * diff-selection activity runs. Navigation back to MainActivity happens through its onBackPressed,
 * or through static flags set before the diff activity returns. The loading and error helpers all
 * skip work when the fragment is hidden or detached.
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
import ru.garsalix.android.databinding.FragmentBindEsiaBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.ESIADiffUserDataActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallDisclaimerFragment
import ru.garsalix.android.ui.mvvm.vm.esia.BindESIAViewModel
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.viewBinding

import timber.log.Timber

class BindESIAFragment: BaseKtxFragment(R.layout.fragment_bind_esia) {

	private val binding by viewBinding(FragmentBindEsiaBinding::bind)
	private val viewModel: BindESIAViewModel by viewModels()

	private var screenId: String? = null

	/**
	 * Whatever result the diff activity returns, the fragment only sets MainActivity flags.
	 */
	private val startSelectDiffDataActivity =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			backToMainActivity()
		}

	override fun onCreate(savedInstanceState: Bundle?) =
		super.onCreate(savedInstanceState).run {
			initParams()
			// The saved value wins over the one read from arguments. On recreation the arguments
			// were already cleared, so only the saved state still holds the id.
			screenId = savedInstanceState?.getString(EXTRAS_SCREEN_ID) ?: screenId
		}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(EXTRAS_SCREEN_ID, screenId)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
		super.onViewCreated(view, savedInstanceState).run {
			initToolbarWithName(view, R.string.bind_lk_ESIA)
			initWebView()
			initListeners()
			initObservers()
			viewModel.loadBindUrl()
		}

	private fun initParams() {
		arguments?.run {
			// Arguments are cleared right after reading, so this field, also kept in the saved
			// state, holds the screen id.
			screenId = getString(EXTRAS_SCREEN_ID, null)
			clear()
		}
	}

	private fun initListeners() {
		binding.viewLoading.errorUiTryAgainButton.setOnClickListener {
			viewModel.loadBindUrl()
		}
	}

	private fun initObservers() {
		viewModel.bindUrlLV.observe(
			viewLifecycleOwner,
			SingleObserver(
				onSuccess = {
					hideLoading()
					binding.webView.loadUrl(it)
				},
				onFailure = {
					hideLoading()
					showError(it.message ?: getString(R.string.common_error_please_check_connection))
				},
				onLoading = { showLoading() }
			)
		)

		viewModel.profileDiffLV.observe(
			viewLifecycleOwner,
			SingleObserver(
				onSuccess = {
					hideLoading()
					viewModel.checkDiff()
				},
				onFailure = {
					hideLoading()
					//если получение различий профиля завершилось ошибкой, пропускаем отображение активити с различиями
					navigateToTargetScreen()
				},
				onLoading = { showLoading() }
			)
		)

		viewModel.finishLV.observe(
			viewLifecycleOwner,
			SingleObserver(onSuccess = { navigateToTargetScreen() })
		)

		viewModel.unAuthenticatedLV.observe(
			viewLifecycleOwner,
			SingleObserver(onSuccess = {
				hideLoading()
				unAuthenticated()
			})
		)

		viewModel.runDiffSelectFlowLV.observe(
			viewLifecycleOwner,
			{
				// This observer is a plain lambda, not a SingleObserver. In the video-call
				// scenario the diff is ignored and the flow moves straight on to the call.
				when (screenId) {
					"VideoCallAuthScreenId" -> navigateToTargetScreen() //Сценарий авторизации перед видеозвонком
					else -> runDiffSelectFlow(it) //Сценарий привязки из раздела "Профиль"
				}
			}
		)

	}

	private fun initWebView() {
		// Clearing cookies before any page loads keeps an earlier ESIA session from being reused.
		CookieManager.getInstance().removeAllCookies(null)
		binding.webView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView, progress: Int) {
				// A full page load (100) hides the spinner that onPageStarted or the progress
				// redirect showed.
				if (progress == 100) hideLoading()
			}
		}

		binding.webView.webViewClient = object : WebViewClient() {
			override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
				showLoading()
				super.onPageStarted(view, url, favicon)
			}

			// Both overloads funnel into onRedirect, so the string-based and request-based
			// callbacks behave the same.
			override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
				return onRedirect(url)
			}

			override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
				return onRedirect(request?.url.toString())
			}

			private fun onRedirect(url: String?): Boolean {
				//query не пишем в лог: в нем может быть токен
				Timber.d("onRedirect() url = %s", url?.substringBefore('?'))
				// A null URL returns false, so the WebView handles that navigation itself.
				return url?.let { handleRedirect(it) } ?: false
			}
		}
	}

	/**
	 * For example, ".../esia/success_authenticate?token=abc" hits the success branch with token
	 * "abc", and the WebView does not load that URL. A progress URL only shows loading and falls
	 * through to return false, so the WebView still loads it.
	 */
	private fun handleRedirect(url: String): Boolean {
		when {
			url.contains(BIND_PROGRESS) -> {
				//идет авторизация
				showLoading()
			}
			url.contains(BIND_SUCCESS) -> {
				//авторизация успешно пройдена
				hideLoading()
				val token = Uri.parse(url).getQueryParameter("token")
				// A success URL with no token counts as a failure and shows the "try later" text.
				if (token != null) onSuccess(token = token) else onFailure(getString(R.string.common_please_try_later))
				return true
			}
			url.contains(BIND_ERROR) -> {
				//авторизация не пройдена
				val message = Uri.parse(url).getQueryParameter(MESSAGE_KEY)
				Timber.d("bad_authenticate url = $url, message = $message")
				hideLoading()
				onFailure(message)
				return true
			}
			else -> {
				return false
			}
		}
		return false
	}

	private fun onSuccess(token: String) {
		AuthManagerImpl.get().onSuccessESIABind(token)
		viewModel.getESIAProfileDiff()
	}

	/**
	 * A null or empty message is replaced by the generic link-to-ESIA error text.
	 */
	private fun onFailure(message: String? = "") =
		backWithMessage(if (message.isNullOrEmpty()) getString(R.string.error_link_profile_to_ESIA) else message)


	private fun backToMainActivity() {
		//Ставим флаг и вернемся в главное активити
		MainActivity.needCleanFragmentsStack = true
		when (screenId) {
			"VideoCallAuthScreenId" -> {
				//запускаем видеозвонок после возврата в главное активити
				MainActivity.needVideoCall = true
			}
			else -> {
				//Сценарий когда привязывались к ЕСИА из профиля
				MainActivity.needOpenProfile = true
			}
		}
	}

	private fun backWithMessage(message: String) {
		hideLoading()
		// If the fragment is detached, nothing happens, so no toast is shown.
		val activity = (activity as MainActivity?) ?: return

		activity.run {
			onBackPressed()
			showToastMessage(message)
		}
	}

	private fun runDiffSelectFlow(diff: ESIAProfileDiffResponse?) {
		// A null diff skips the selection activity and goes directly to the target screen.
		diff ?: run {
			navigateToTargetScreen()
			return
		}
		//Запускаем активити выбора различий
		val activity = activity ?: return
		// The global flag is set before the activity launches.
		App.ESIADataComparedWasRun = true
		val intent = ESIADiffUserDataActivity.getIntentFlow(activity, diff)
		startSelectDiffDataActivity.launch(intent)
	}

	private fun navigateToTargetScreen() {
		val activity = (activity as MainActivity?) ?: return
		// This pops the fragment first. In the video-call scenario, the disclaimer fragment is
		// then added on top of whatever screen remains.
		activity.onBackPressed()
		when (screenId) {
			"VideoCallAuthScreenId" -> {
				//Сценарий авторизации перед видеозвонком
				EsiaLoggerImpl.get().successAuthInVideoCall()
				VideoCallLoggerImpl.get().open()
				activity.setFragmentChild(VideoCallDisclaimerFragment.getInstance())
			}
			else -> {
				//Сценарий когда привязывались к ЕСИА из профиля
				EsiaLoggerImpl.get().successAuthInProfile()
			}
		}
	}

	private fun showLoading() {
		// This guard lets WebView callbacks and observers call it safely after the view is hidden
		// or the fragment is detached.
		if (!isVisible || activity == null) return
		hideError()
		binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
	}

	private fun hideLoading() {
		if (!isVisible || activity == null) return
		binding.viewLoading.loadingUiLayout.visibility = View.GONE
	}

	private fun showError(message: String) {
		if (!isVisible || activity == null) return
		hideLoading()
		binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
		binding.viewLoading.errorUiTextView.text = message
	}

	private fun hideError() {
		if (!isVisible || activity == null) return
		binding.viewLoading.errorUiLayout.visibility = View.GONE
	}

	companion object {

		private const val EXTRAS_SCREEN_ID = "EXTRAS_SCREEN_ID"
		private const val MESSAGE_KEY = "message"
		/**
		 * These are matched with contains, anywhere in the URL, and none is a substring of
		 * another.
		 */
		private const val BIND_PROGRESS = "esia/authenticate"
		private const val BIND_SUCCESS = "esia/success_authenticate"
		private const val BIND_ERROR = "esia/bad_authenticate"

		/**
		 * With no screen id, every screenId check takes its else branch, which is the profile
		 * scenario.
		 */
		fun getInstance() = BindESIAFragment()

		fun getInstance(screenId: String) = BindESIAFragment().apply {
			arguments = Bundle().apply {
				putString(EXTRAS_SCREEN_ID, screenId)
			}
		}
	}

}
