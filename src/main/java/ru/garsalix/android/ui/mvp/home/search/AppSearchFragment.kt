/*
 * Shows a search screen that runs a submitted query against either news or articles and feeds the
 * presenter's paged results into a SearchAdapter. A two-part toggle picks the source. The current
 * choice and the last query are kept in fields, so switching source re-runs the same query.
 * Tapping a result asks the presenter for the full item, which comes back through openEvent or
 * openArticle to open a detail fragment. The presenter also switches between progress, list and
 * empty states through the view methods. Because the instance is retained, onDestroyView saves the
 * current list and onViewCreated gives it to the new adapter.
 */
package ru.garsalix.android.ui.mvp.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.paging.PagedList
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAppSearchBinding
import ru.garsalix.android.domain.model.ListBottomState
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.SearchResult
import ru.garsalix.android.ui.common.adapter.search.SearchAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment

class AppSearchFragment : BaseFragment(), AppSearchView {

    private var _binding: FragmentAppSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because the backing field is null then.
     */
    private val binding get() = _binding!!
    @InjectPresenter
    lateinit var presenter: AppSearchPresenter
    private var adapter: SearchAdapter? = null
    /**
     * Holds the adapter's list only while no view exists, bridging onDestroyView to the next
     * onViewCreated.
     */
    private var searchList: PagedList<SearchResult>? = null
    /**
     * Empty until the first non-empty submit, and it keeps the last submitted text afterwards so
     * the toggle can re-run it.
     */
    private var query = ""
    /**
     * Decides both which paged list is built on submit and how a tapped result's id is looked up:
     * as an event when true, as an article when false.
     */
    private var isNewsSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so query and isNewsSelected are
        // kept and only the view and its adapter are rebuilt.
        retainInstance = true
        adapter = createAdapter()
    }

    private fun createAdapter(): SearchAdapter {
        // The last argument is the retry action the adapter invokes, which makes the presenter
        // reload the failed range.
        return SearchAdapter(requireActivity(),
            object : SearchAdapter.OnEventClickListener {
                override fun onEventClick(event: SearchResult, pos: Int) {
                    if (isNewsSelected)
                        presenter.getEventById(event.id)
                    else
                        presenter.getArticleById(event.id)
                }
            }, { presenter.retryLoadRange() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppSearchBinding.inflate(inflater, container, false)
        // The adapter is released with the view, so each new view gets a fresh one.
        if (adapter == null) adapter = createAdapter()
        binding.newsAndArticlesRecyclerView.adapter = adapter

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Read before the adapter is cleared, so the loaded results outlive the destroyed view.
        searchList = adapter?.currentList
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.search)

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty submission changes nothing: the old query and list stay as they were.
                if (query.isNotEmpty()) {
                    this@AppSearchFragment.query = query
                    if (isNewsSelected)
                        adapter!!.submitList(presenter.generateNewsPagedList(query))
                    else
                        adapter!!.submitList(presenter.generateArticlesPagedList(query))
                }

                // Returning false leaves the SearchView's own submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

        })

        // Restores the toggle's look from the retained flag, since a rebuilt view starts with
        // default styling.
        if (isNewsSelected)
            selectNewsButton()
        else
            selectArticleButton()

        // The results already loaded are handed to the new adapter.
        searchList?.let { adapter!!.submitList(it) }

        initListeners()
    }

    override fun showProgress() {
        binding.newsAndArticlesRecyclerView.visibility = View.GONE
        binding.emptyListLayout.visibility = View.GONE
        binding.loadEventsProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.newsAndArticlesRecyclerView.visibility = View.VISIBLE
        binding.emptyListLayout.visibility = View.GONE
        binding.loadEventsProgress.visibility = View.GONE
    }

    override fun onSetBottomState(state: ListBottomState) {
        // Deferred with post so the adapter changes after the list's current pass. The ?. skips
        // the update if the view has been destroyed before it runs, because adapter is null then.
        binding.newsAndArticlesRecyclerView.post { adapter?.setListBottomState(state) }
    }

    override fun showEmptyText() {
        binding.newsAndArticlesRecyclerView.visibility = View.GONE
        binding.emptyListLayout.visibility = View.VISIBLE
        binding.loadEventsProgress.visibility = View.GONE
    }

    override fun openEvent(event: Event) {
        val fragment = EventDetailFragment()
        val bundle = Bundle()
        // The detail screen gets only the id and loads the event itself.
        bundle.putLong("eventId", event.id)
        bundle.putBoolean("isRecentEvents", false)
        fragment.arguments = bundle

        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    override fun openArticle(article: Article) {
        val fragment = ArticleDetailFragment()
        val bundle = Bundle()
        // The whole article is passed rather than an id.
        bundle.putSerializable("article", article as Serializable)
        bundle.putBoolean("eventDetailFragment", true)
        fragment.arguments = bundle

        (activity as MainActivity?)!!.setFragmentChild(fragment)
    }

    private fun initListeners() {
        // Each toggle restyles, sets the flag, and, if a query was already submitted, replaces the
        // list with results from the newly chosen source.
        binding.newsLayout.setOnClickListener {
            selectNewsButton()
            isNewsSelected = true
            if (query.isNotEmpty()) {
                adapter!!.submitList(presenter.generateNewsPagedList(query))
            }
        }
        binding.articlesLayout.setOnClickListener {
            selectArticleButton()
            isNewsSelected = false
            if (query.isNotEmpty()) {
                adapter!!.submitList(presenter.generateArticlesPagedList(query))
            }
        }
    }

    /**
     * News half becomes red with white text and the articles half white with black text;
     * selectArticleButton is the mirror image.
     */
    private fun selectNewsButton() {
        binding.newsLayout.setBackgroundResource(R.drawable.bg_rounded_corners_left_red)
        binding.articlesLayout.setBackgroundResource(R.drawable.bg_rounded_corners_right_white)
        binding.newsTextView.setTextColor(resources.getColor(R.color.white))
        binding.articlesTextView.setTextColor(resources.getColor(R.color.black))
    }

    private fun selectArticleButton() {
        binding.articlesLayout.setBackgroundResource(R.drawable.bg_rounded_corners_right_red)
        binding.newsLayout.setBackgroundResource(R.drawable.bg_rounded_corners_left_white)
        binding.newsTextView.setTextColor(resources.getColor(R.color.black))
        binding.articlesTextView.setTextColor(resources.getColor(R.color.white))
    }
}
