package ru.garsalix.android.ui.mvvm.fragment.accident

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentHtmlBinding
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.viewBinding

/**
 * HTML-контент для показа через WebView как фрагмент в MainActivity-MVVM или
 * SimplifiedAccidentActivity-MVVM. Для MainActivity-MVVM используется параметр HTML_FRAGMENT_TITLE
 * с заголовком показываемой страницы, для SimplifiedAccidentActivity-MVVM этот параметр не
 * используется. Контент для WebView берется из аргумента HTML_FRAGMENT_CONTENT
 */
class HtmlFragment : BaseKtxFragment(R.layout.fragment_html) {

    private val binding: FragmentHtmlBinding by viewBinding(FragmentHtmlBinding::bind)

    companion object {
        // Параметр передачи заголовка html-фрагмента в MainActivity-MVVM
        const val HTML_FRAGMENT_TITLE = "html_fragment_title"
        // Параметр передачи контента html-фрагмента
        const val HTML_FRAGMENT_CONTENT = "html_fragment_content"
    }

    /**
     * Needs arguments holding HTML_FRAGMENT_CONTENT: with no arguments nothing is set up, and with
     * arguments but no content loading fails with a NullPointerException. Hosts other than these
     * two activities skip the toolbar and button setup but still get the content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Проверяем необходимые аргументы
        val args = arguments ?: return

        // Инициализируем отображение в зависимости от места размещения фрагмента
        when (activity) {
            is MainActivity -> {
                // Размещение в MainActivity-MVVM
                initToolbarWithName(view, args.getString(HTML_FRAGMENT_TITLE)) // Toolbar с заголовком
                // This branch sets no click handlers, so both buttons must stay hidden.
                binding.run {
                    buttonBackToMain.isVisible = false                         // Кнопка "На главную"
                    buttonMyNotices.isVisible = false                          // Кнопка "Мои уведомления"
                }
                // The buttons are hidden here, so only a small 20 dp gap is left under the
                // WebView.
                initWebView(20) // WebView с нижним отступом
                // В Main mode прячем BottomAppBar
                (activity as MainActivity).hideBottomAppBar()
            }
            is SimplifiedAccidentActivity -> {
                // Размещение в SimplifiedAccidentActivity-MVVM
                initToolbarWithName(view, resources.getString(R.string.address_cbdd)) // Toolbar
                binding.run {
                    buttonBackToMain.isVisible = true   // Кнопка "На главную"
                    buttonMyNotices.isVisible = true    // Кнопка "Мои уведомления"
                }
                // 72 dp leaves room for the two visible bottom buttons and must follow their
                // layout height.
                initWebView(72) // WebView c отступом под две нижние кнопки
                // Обработчики кнопок перехода
                binding.buttonBackToMain.setOnClickListener {
                    returnToMainActivity()
                }
                binding.buttonMyNotices.setOnClickListener {
                    navigateToMyNotices()
                }
            }
        }

        // Выводим содержимое фрагмента в WebView
        binding.webView.loadData(args.getString(HTML_FRAGMENT_CONTENT)!!, "text/html", "utf-8")
    }

    /**
     * The WebView's layout params must be MarginLayoutParams, otherwise the cast throws. The value
     * is given in dp and converted to pixels.
     */
    private fun initWebView(bottomMarginDp: Int) {
        val params = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = Utils.dpToPx(bottomMarginDp)
        binding.webView.layoutParams = params
    }

    /**
     * Перейти из Simplified mode в Main mode
     */
    private fun returnToMainActivity() {
        // The flag is set even when activity is null and nothing is finished.
        MainActivity.needCleanFragmentsStack = true
        activity?.finish()
    }

    /**
     * В Simplified mode переходим из SimplifiedAccidentActivity-MVVM в MainActivity-MVVM
     * для показа фрагмента My Notices
     */
    private fun navigateToMyNotices() {
        // All three flags are set together before finishing, even if activity is null.
        MainActivity.needCleanFragmentsStack = true
        MainActivity.needOpenProfile = true
        MainActivity.needOpenMyNotice = true
        activity?.finish()
    }
}
