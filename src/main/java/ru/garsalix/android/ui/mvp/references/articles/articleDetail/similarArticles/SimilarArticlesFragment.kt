/*
 * Shows the articles related to one article. The article id arrives through the fragment arguments
 * or the saved state. When the view is ready, the presenter loads that article and then the list
 * built from its tags and id. Each related article becomes an inflated row with its title and
 * comma-joined tags, and tapping a row opens ArticleDetailFragment for that article through
 * MainActivity. The view binding exists only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentSimilarArticlesBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment

class SimilarArticlesFragment : BaseFragment(), SimilarArticlesView {

    private var _binding: FragmentSimilarArticlesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!! //Method for cleaner syntax

    private var articlesId = 0L

    @InjectPresenter
    lateinit var presenter: SimilarArticlesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            articlesId = bundle.getLong(ARTICLE_ID)
            // Arguments are emptied once read, so an instance recreated from this bundle finds no
            // key there and takes articlesId from the saved instance state instead.
            arguments!!.clear()
        }
        // The current value is the default, so a state bundle without the key keeps what the
        // arguments gave, and when both hold it the saved value wins.
        savedInstanceState?.let { articlesId = it.getLong(ARTICLE_ID, articlesId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(ARTICLE_ID, articlesId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSimilarArticlesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.same_themes)

        // Relies on onCreate having set articlesId; the loaded article's tags and its own id then
        // drive the second lookup.
        val article = presenter.getArticle(articlesId)
        val similarArticles = presenter.getArticlesWithTag(article.tags, article.id)

        // Rows are inflated with attachToRoot false so the container's layout params apply, then
        // added explicitly at the end of each pass.
        similarArticles.forEach { similarArticle ->
            val inflateView = LayoutInflater
                .from(getActivity())
                .inflate(
                    R.layout.view_similar_article_list,
                    binding.similarArticleContainer,
                    false
                )

            inflateView.findViewById<TextView>(R.id.similarArticleTitleTextView).text =
                similarArticle.title

            // Joins the string form of each tag with ", ", so two tags a and b give "a, b".
            inflateView.findViewById<TextView>(R.id.similarArticleTagTextView).text =
                TextUtils.join(", ", similarArticle.tags)

            inflateView.setOnClickListener {
                val articleDetailFragment = ArticleDetailFragment()
                val bundle = Bundle()
                // The id goes under the same "articleId" key this fragment reads, and the detail
                // screen is shown with the tag "articleFragment".
                bundle.putLong(
                    ARTICLE_ID,
                    similarArticle.id
                )
                articleDetailFragment.arguments = bundle

                (activity as MainActivity?)?.setFragmentChild(
                    articleDetailFragment,
                    "articleFragment"
                )
            }
            binding.similarArticleContainer.addView(inflateView)
        }
    }

    companion object {
        const val ARTICLE_ID = "articleId"
    }
}
