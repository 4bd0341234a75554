/*
 * Shows a searchable list of articles and opens the chosen one. onViewCreated hides the bottom app
 * bar, fills an ArticleSearchAdapter once with the presenter's articles and attaches it to the
 * recycler view. Each keystroke in the search field is passed to the adapter's filter and shows or
 * hides the clear icon. Tapping an article opens ArticleDetailFragment with that article's id, and
 * the binding is usable only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.references.articles.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.databinding.FragmentArticlesSearchBinding
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.ui.common.adapter.ArticleSearchAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment

class ArticleSearchFragment : BaseFragment(), ArticleSearchView {

    @InjectPresenter
    lateinit var presenter: ArticleSearchPresenter

    private var _binding: FragmentArticlesSearchBinding? = null
    /**
     * Throws if read after onDestroyView or before onCreateView, because it unwraps the nullable
     * backing field.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated before the text watcher is installed; the watcher dereferences it with
     * !!.
     */
    private var articleSearchAdapter: ArticleSearchAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticlesSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, so any later binding access
        // fails immediately.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        articleSearchAdapter = ArticleSearchAdapter().also {
            // The full list is fetched once per view creation, and later searches only filter this
            // list inside the adapter.
            it.setArticleList(presenter.findArticles())
            it.onArticleSearchListener = (object : ArticleSearchAdapter.OnArticleSearchListener {
                override fun onArticleClick(article: Article) {
                    (activity as MainActivity?)?.setFragmentChild(
                        ArticleDetailFragment().also {
                            it.arguments = Bundle().also {
                                // The detail screen receives the article id under the "articleId"
                                // key.
                                it.putLong("articleId", article.id)
                            }
                        },
                        "articleFragment"
                    )
                }
            })
        }

        binding.articleTypesRecycleView.also {
            it.adapter = articleSearchAdapter
        }

        // Must run after the adapter is assigned, since onTextChanged calls
        // articleSearchAdapter!!.
        initListeners()
    }

    private fun initListeners() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The filter is applied on every change, so typing "ab" filters first by "a" and
                // then by "ab".
                articleSearchAdapter!!.filter.filter(s)
                // Typing "a" makes the clear icon visible; deleting back to "" hides it again.
                if (s.isNotEmpty()) {
                    binding.clearSearchImageView.visibility = View.VISIBLE
                } else {
                    binding.clearSearchImageView.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        binding.clearSearchImageView.setOnClickListener {
            // Setting empty text fires onTextChanged with "", which resets the filter and hides
            // the icon.
            binding.searchEditText.setText("")
        }
    }

}
