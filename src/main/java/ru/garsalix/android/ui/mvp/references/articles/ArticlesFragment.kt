/*
 * Shows the guide categories. On view creation it wires a UiStateController over the error, empty,
 * loading and content layouts. It renders any categories the presenter already holds, then asks
 * the presenter to load articles. The presenter answers through the ArticlesView callbacks, which
 * switch the controller's state. bindArticlesCategory rebuilds the card list from scratch. A card
 * tap opens FullArticleListFragment with the category id, and the toolbar search item opens
 * ArticleSearchFragment.
 */
package ru.garsalix.android.ui.mvp.references.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentArticlesBinding
import ru.garsalix.android.domain.model.realm.CategoryArticle
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.fullArticleList.FullArticleListFragment
import ru.garsalix.android.ui.mvp.references.articles.search.ArticleSearchFragment
import ru.garsalix.android.utils.UiStateController
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class ArticlesFragment : BaseFragment(), ArticlesView {

    private var _binding: FragmentArticlesBinding? = null
    private val binding get() = _binding!!
    @InjectPresenter
    lateinit var presenter: ArticlesPresenter
    /**
     * Null until onViewCreated. Every use goes through ?., so view callbacks that arrive earlier
     * do nothing.
     */
    private var uiStateController: UiStateController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentArticlesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.showBottomAppBar()
        initToolBar(view)

        uiStateController = UiStateController.Builder()
                .withErrorUi(view.findViewById(R.id.errorUiLayout))
                .withEmptyUi(view.findViewById(R.id.emptyUiLayout))
                .withLoadingUi(view.findViewById(R.id.loadingUiLayout))
                .withContentUi(binding.contentContainer)
                .build()

        // Held categories are shown at once so the screen is not blank while reloading. If there
        // are none, the state is left to the load callbacks.
        val categoryList = presenter.getCategoryList()
        if (categoryList.isNotEmpty()) {
            uiStateController?.setUiStateContent()
            bindArticlesCategory(categoryList)
        }
        // Runs even when held data was shown, so the list is always refreshed.
        presenter.loadArticles()

        // The retry button inside the error layout simply repeats the load.
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener {
            presenter.loadArticles()
        }
    }

    override fun showArticles(categoryArticles: List<CategoryArticle>?) {
        // A null list and an empty list both lead to the empty layout.
        if (categoryArticles == null || categoryArticles.isEmpty())
            uiStateController?.setUiStateEmpty()
        else {
            uiStateController?.setUiStateContent()
            bindArticlesCategory(categoryArticles)
        }
    }

    override fun showProgress() {
        uiStateController?.setUiStateLoading()
    }

    override fun hideProgress() {
        // Switches to content unconditionally. If this arrives after showArticles chose the empty
        // state, the empty layout is replaced by content.
        uiStateController?.setUiStateContent()
    }

    override fun showDialogMessage(message: String) {
        // The message is shown in the error layout through the controller. No dialog is created
        // here.
        uiStateController?.setUiStateError(message)
    }

    private fun bindArticlesCategory(categoryArticleList: List<CategoryArticle>?) {
        // Returns before removeAllViews, so an empty input leaves any existing cards in place.
        if (categoryArticleList.isNullOrEmpty()) {
            return
        }
        // Clearing first stops duplicate cards, since both onViewCreated and showArticles call
        // this method.
        binding.articlesContainer.removeAllViews()
        for (article in categoryArticleList) {
            // A category without subcategories gets no card at all.
            if (article.categories.isNullOrEmpty()) {
                continue
            }
            val layoutInflater = requireActivity().layoutInflater
            val view = layoutInflater.inflate(
                    R.layout.view_section_article, binding.articlesContainer, false)
            view.setOnClickListener {
                // The analytics event is logged before navigation, with the category title as its
                // value.
                AppAnalyticsHelper.get().logEvent("Усредненное количество просмотренных " +
                        "пользователями категорий справочника за выбранный временной период",
                        "Справочник", "category", article.title
                )
                val articleFullListFragment = FullArticleListFragment()
                val bundle = Bundle()
                // The chosen category's id travels to the next fragment in its arguments under
                // this key.
                bundle.putLong("categoryArticleId", article.id)
                articleFullListFragment.arguments = bundle
                (activity as MainActivity?)?.setFragmentChild(articleFullListFragment)
            }
            val title: TextView = view.findViewById(R.id.titleTextView)
            title.text = article.title
            val headerImageView: ImageView = view.findViewById(R.id.headerImageView)
            // A null or empty image skips loading, and the image view keeps whatever its layout
            // defines.
            if (!article.image.isNullOrEmpty()) Glide.with(this)
                    .load(article.image)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.image_placeholder)
                    .into(headerImageView)

            // Sums article list sizes across the subcategories and counts null lists as zero. For
            // example, lists of 3, null and 2 give 5.
            var articleCount = 0
            for (categoryArticle in article.categories) {
                if (categoryArticle.articles != null) {
                    articleCount += categoryArticle.articles.size
                }
            }

            val articleCountTextView: TextView = view.findViewById(R.id.articleCountTextView)
            // For example, 5 becomes "5" followed by the many_articles string.
            articleCountTextView.text = convertArticleCount(articleCount)
            binding.articlesContainer.addView(view)
        }
    }

    // Picks the plural form of "article" from the last digit of the count
    private fun convertArticleCount(articleCount: Int): String {
        val suffix: String
        // This is the string length, used as the index of the last digit. For example, 23 has
        // length 2, so character '3' is read and number becomes 3.
        val lastNumber = articleCount.toString().length
        val number = articleCount.toString()[lastNumber - 1].toString().toInt()
        // Remainders 11 to 14 override the last digit. For example, 112 gives many_articles
        // although it ends in 2, 21 gives one_article, and 0 falls through to many_articles.
        suffix = if (articleCount % 100 in 11..14) {
            getString(R.string.many_articles)
        } else {
            when (number) {
                1 -> getString(R.string.one_article)
                in 2..4 -> getString(R.string.few_article)
                else -> getString(R.string.many_articles)
            }
        }
        // The suffix is joined to the digits with no separator added here.
        return articleCount.toString() + suffix
    }

    private fun initToolBar(view: View) {
        // The title is set by the BaseFragment helper. The menu is then inflated onto the same
        // toolbar found by id.
        initToolbarWithName(view, R.string.guides)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_articles)
        val search: MenuItem = toolbar.menu.findItem(R.id.search)
        // Replaces the menu's search icon with the vector drawable loaded through
        // VectorDrawableCompat.
        search.icon = VectorDrawableCompat.create(resources, R.drawable.ic_search, null)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.search) {
                (activity as MainActivity?)?.setFragmentChild(ArticleSearchFragment())
                // Returning true consumes the search click. Other items return false and are left
                // to default handling.
                return@setOnMenuItemClickListener true
            }
            false
        }
    }
}
