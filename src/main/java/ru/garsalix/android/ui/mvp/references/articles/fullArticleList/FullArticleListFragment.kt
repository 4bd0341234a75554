/*
 * Shows one article category as a section card. The category id comes from the arguments or saved
 * state, the presenter loads the CategoryArticle, and bindArticles inflates a card with the title,
 * header image, total article count and one row per child. A category with subcategories lists
 * each non-empty one and opens another FullArticleListFragment for it, so the screen nests;
 * otherwise it lists its articles and opens ArticleDetailFragment. The scroll position is kept
 * across pause and resume, and the view binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.garsalix.android.ui.mvp.references.articles.fullArticleList

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentFullArticlesListBinding
import ru.garsalix.android.domain.model.realm.CategoryArticle
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment

class FullArticleListFragment : BaseFragment(), FullArticleListView {

    private var _binding: FragmentFullArticlesListBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: FullArticleListPresenter

    /**
     * Held only in memory and not written to the saved state, so a recreated fragment starts at
     * the top.
     */
    private var scrollY: Int = 0

    private var categoryArticleId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            categoryArticleId = bundle.getLong(CATEGORY_ARTICLE_ID)
            // Arguments are emptied once read, so a recreated instance takes categoryArticleId
            // from the saved state instead.
            arguments!!.clear()
        }
        // The arguments value is the default, so the saved value wins only when the key is
        // present.
        savedInstanceState?.let { state ->
            categoryArticleId = state.getLong(CATEGORY_ARTICLE_ID, categoryArticleId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(CATEGORY_ARTICLE_ID, categoryArticleId)
    }

    override fun onPause() {
        super.onPause()
        // Captured on each pause and applied on the next resume, as long as this fragment instance
        // survives.
        scrollY = binding.scrollContainer.scrollY
    }

    override fun onResume() {
        super.onResume()
        binding.scrollContainer.scrollTo(0, scrollY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFullArticlesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.showBottomAppBar()

        initToolbarWithName(view, R.string.guides)

        // Runs once per created view; because onDestroyView drops the binding, each new view is
        // inflated empty and gets one freshly built section.
        bindArticles(presenter.getCategoryArticle(categoryArticleId))
    }

    @SuppressLint("InflateParams")
    private fun bindArticles(categoryArticle: CategoryArticle) {
        // Inflated against articlesContainer without attaching, then added as the last step of
        // this method.
        val sectionArticleView =
            requireActivity().layoutInflater.inflate(
                R.layout.view_section_article,
                binding.articlesContainer,
                false
            )

        sectionArticleView.findViewById<TextView>(R.id.titleTextView).text = categoryArticle.title

        val headerImageView = sectionArticleView.findViewById<ImageView>(R.id.headerImageView)
        // A null or empty URL skips Glide, leaving the layout's own content; otherwise the
        // placeholder shows until the centre-cropped image fades in.
        categoryArticle.image?.let { imageUrl ->
            if (imageUrl.isNotEmpty()) {
                Glide
                    .with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.image_placeholder)
                    .into(headerImageView)
            }
        }

        val articleCountTextView =
            sectionArticleView.findViewById<TextView>(R.id.articleCountTextView)
        val categories = categoryArticle.categories
        val articles = categoryArticle.articles

        // With subcategories, the total is the sum of their article lists, null lists add nothing,
        // and the category's own articles are ignored; for example, subcategories with 3, null and
        // 5 articles give 8. Without subcategories, the total is the size of the category's
        // articles, or 0 when that is null.
        var articleCount = 0

        if (categories != null && categories.isNotEmpty()) {
            categories.forEach { category ->
                category.articles?.let { articles -> articleCount += articles.size }
            }
        } else {
            articles?.let { articles -> articleCount = articles.size }
        }

        articleCountTextView.text = convertArticleCount(articleCount)

        val articlePreviewContainer =
            sectionArticleView.findViewById<LinearLayout>(R.id.articlePreviewContainer)

        // The same test as above picks which kind of row is built, so the count and the rows
        // describe the same children.
        if (categories != null && categories.isNotEmpty()) {
            categories.forEach { category ->
                category.articles?.let { articles ->
                    if (articles.isNotEmpty()) {
                        val articleItemView =
                            requireActivity().layoutInflater.inflate(
                                R.layout.view_section_article_item,
                                articlePreviewContainer,
                                false
                            )

                        articleItemView.findViewById<TextView>(R.id.headerTitleTextView).text =
                            category.title

                        val headerArticleCountTextView =
                            articleItemView.findViewById<TextView>(R.id.headerArticleCountTextView)

                        if (articles.isNotEmpty()) {
                            headerArticleCountTextView.visibility = View.VISIBLE
                            headerArticleCountTextView.text = convertArticleCount(articles.size)
                        } else {
                            headerArticleCountTextView.visibility = View.GONE
                        }

                        // Opens this same screen for the subcategory's id, which the new instance
                        // reads in onCreate.
                        articleItemView.setOnClickListener {
                            val fullArticleListFragment = FullArticleListFragment()
                            val bundle = Bundle()
                            bundle.putLong(CATEGORY_ARTICLE_ID, category.id)
                            fullArticleListFragment.arguments = bundle

                            (activity as MainActivity?)?.setFragmentChild(fullArticleListFragment)
                        }

                        articlePreviewContainer.addView(articleItemView)
                    }
                }
            }
        } else {
            // Each article becomes a row with only its title; the count view in the row layout is
            // left as inflated.
            articles?.let { articles ->
                if (articles.isNotEmpty()) {
                    articles.forEach { article ->
                        val articleItemView =
                            requireActivity().layoutInflater.inflate(
                                R.layout.view_section_article_item,
                                articlePreviewContainer,
                                false
                            )

                        articleItemView.findViewById<TextView>(R.id.headerTitleTextView).text =
                            article.title

                        articleItemView.setOnClickListener {
                            val articleDetailFragment = ArticleDetailFragment()
                            val bundle = Bundle()
                            // "articleId" is the same literal as
                            // SimilarArticlesFragment.ARTICLE_ID.
                            bundle.putLong("articleId", article.id)
                            articleDetailFragment.arguments = bundle

                            (activity as MainActivity?)?.setFragmentChild(
                                articleDetailFragment,
                                "articleFragment"
                            )
                        }

                        articlePreviewContainer.addView(articleItemView)
                    }
                }
            }
        }

        binding.articlesContainer.addView(sectionArticleView)
    }

    /**
     * Picks the count's word form. Counts from 11 to 14 take many_articles; otherwise the last
     * decimal digit decides, with 1 giving one_article, 2 to 4 giving few_article, and anything
     * else giving many_articles. For example, 21 ends in 1 and gets one_article, 13 gets
     * many_articles, 23 gets few_article, and 0 gets many_articles. The number and the resource
     * text are joined with nothing between them.
     */
    private fun convertArticleCount(articleCount: Int) =
        if (articleCount in 11..14)
            articleCount.toString() + getString(R.string.many_articles)
        else when (articleCount.toString()[articleCount.toString().length - 1].toString().toInt()) {
            1 -> articleCount.toString() + getString(R.string.one_article)

            2, 3, 4 -> articleCount.toString() + getString(R.string.few_article)

            else -> articleCount.toString() + getString(R.string.many_articles)
        }

    companion object {
        const val CATEGORY_ARTICLE_ID = "categoryArticleId"
    }
}
