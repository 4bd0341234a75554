/*
 * Lets the user search addresses and hands the chosen item back to the screen that opened it.
 * onCreate reads the query and type extras, builds the list adapter, subscribes to the view
 * model's results and then sets up the toolbar search field. Typed text passes through a debounced
 * stream into startNewSearch, which asks the view model to search. Each result then either refills
 * the list or shows a snackbar. Tapping an item finishes the screen with RESULT_OK, and collapsing
 * the search field closes it.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.ActivityAddressBookSearchBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.adapter.euro_protocol.SimpleSearchAdapter
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.search.AddressBookSearchViewModel
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.createSnackBar

class AddressBookSearchActivity : BaseKtxActivity() {

    private val viewModel: AddressBookSearchViewModel by viewModels()

    /**
     * NONE skips synchronisation, which fits because the binding is only touched from activity
     * callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddressBookSearchBinding.inflate(layoutInflater)
    }

    /**
     * Holds the search text subscription made in initToolbar, so clearing it in onDestroy stops
     * the listener from starting searches after the screen is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var adapter: SimpleSearchAdapter
    private lateinit var query: String
    private lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initRecycler must run before initToolbar, because initToolbar calls adapter.setQueryText
        // and reading the lateinit adapter before it is set throws.
        initArgs()
        initRecycler()
        initObservers()
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun initArgs() {
        // Missing extras become empty strings, and an empty query starts no search in
        // startNewSearch.
        query = intent.extras?.getString("EXTRA_SEARCH_QUERY") ?: ""
        type = intent.extras?.getString("EXTRA_SEARCH_TYPE") ?: ""
    }

    private fun initObservers() {
        viewModel.searchByQuery.observe(this) {
            // FromCacheOnFailure changes nothing, so the progress bar keeps whatever state
            // InProgress left it in.
            when (it) {
                is ResultOf.InProgress -> {
                    showProgressBar()
                }

                is ResultOf.FromCacheOnFailure -> {}
                is ResultOf.Success -> {
                    hideProgressBar()
                    updateList(it.data)
                }

                is ResultOf.Failure -> {
                    hideProgressBar()
                    showSnackBar(it.message ?: "")
                }
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_simple_search)
        val menuItem = binding.toolbar.menu.findItem(R.id.search)
        menuItem.expandActionView()
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true lets the field collapse, and collapsing it is treated as leaving the
            // screen.
            override fun onMenuItemActionCollapse(item: MenuItem) = true.also { onBackPressed() }
            override fun onMenuItemActionExpand(item: MenuItem) = true
        })

        val searchView = menuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search)

        // Query text changes are debounced before a new search is started
        val searchViewDisposable = Observable.create<String> { emitter ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting only hides the keyboard; searches are driven by text changes alone.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        Utils.hideSoftKeyboard(this@AddressBookSearchActivity)
                        searchView.clearFocus()
                    }
                    return true
                }

                // Every change is emitted, but the chain below keeps only text that stays
                // unchanged for 300 ms and differs from the last text passed on. For example,
                // typing "Le" then "Len" quickly searches only "Len".
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { emitter.onNext(it) }
                    return true
                }
            })
        }.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.trampoline())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newQuery ->
                startNewSearch(newQuery)
            }
        compositeDisposable.add(searchViewDisposable)

        // Passing the starting query through setQuery sends it into the same listener, so the
        // first search also goes through the debounce.
        searchView.setQuery(this.query, true)
        adapter.setQueryText(query)
    }

    private val onAdapterItemClick = object : SimpleSearchAdapter.OnItemClickListener {
        override fun onItemClick(item: SimpleSearchItem) {
            // The incoming intent is reused as the result, so its original extras go back together
            // with the type and the picked item.
            intent.putExtra("EXTRA_SEARCH_TYPE", type)
            intent.putExtra("EXTRA_SEARCH_ITEM", item)
            setResult(RESULT_OK, intent)
            Utils.hideSoftKeyboard(this@AddressBookSearchActivity)
            finish()
        }
    }

    private fun initRecycler() {
        adapter = SimpleSearchAdapter(arrayListOf(), null)
        adapter.setOnItemClickListener(onAdapterItemClick)
        binding.searchRecycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.searchRecycleView.adapter = adapter
    }

    private fun startNewSearch(newQuery: String) {
        query = newQuery
        // Clearing the field updates query but keeps the previous list on screen, because no
        // request is made.
        if (newQuery.isNotEmpty()) viewModel.searchAddress(newQuery)
    }

    private fun updateList(newList: List<SimpleSearchItem>) {
        // The adapter gets the query text before the new items, so it holds the current text when
        // the list refreshes.
        adapter.setQueryText(query)
        adapter.updateList(newList)
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showSnackBar(message: String) {
        binding.root.createSnackBar(message)
    }

}
