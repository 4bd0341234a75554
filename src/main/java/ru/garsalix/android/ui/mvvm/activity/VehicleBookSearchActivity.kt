/*
 * Shows a searchable list picker for a vehicle brand, model, operator company or parking lot,
 * picked by a type string in the launching intent, and returns the tapped item to the caller as an
 * activity result. onCreate reads the extras, asks the view model to load the matching list and
 * observes the matching LiveData, and each Success state rebuilds the adapter. Toolbar search text
 * goes through an RxJava stream that filters the current adapter once typing pauses. That
 * subscription lives in a composite disposable cleared in onDestroy.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import ru.garsalix.android.databinding.ActivityVehicleBookSearchBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.adapter.euro_protocol.SimpleSearchAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.search.VehicleSearchViewModel
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.createSnackBar

class VehicleBookSearchActivity : BaseKtxActivity() {

    private val compositeDisposable = CompositeDisposable()

    private val viewModel: VehicleSearchViewModel by viewModels()

    private lateinit var searchAdapter: SimpleSearchAdapter

    /**
     * Starts as the title passed under EXTRA_SEARCH_BRAND_OR_MODEL, may be swapped for an id after
     * a brand/model Success, is handed to every new adapter, and in the click handler decides
     * whether make and model are looked up.
     */
    private var selectedItem: String? = null
    private var selectedBrandName: String? = null
    /**
     * Holds "branch", "model", "OPERATOR_COMPANY", "PARKING_LOT" or empty; every value other than
     * the last two takes the brand/model path.
     */
    private var searchType: String = ""
    private var appProgress: AppProgress? = null

    /**
     * Built on first access without synchronization, so it must only be touched on the main
     * thread; setContentView in onCreate is that first access.
     */
    internal val binding: ActivityVehicleBookSearchBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVehicleBookSearchBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The brand name doubles as the preselected title that initArgs reads back.
         */
        fun getSearchBrandIntent(
            context: Context,
            brandName: String,
        ): Intent {
            val intent = Intent(context, VehicleBookSearchActivity::class.java)
            intent.putExtra("EXTRA_SEARCH_TYPE", "branch")
            intent.putExtra("EXTRA_SEARCH_BRAND_OR_MODEL", brandName)
            return intent
        }

        /**
         * The model name becomes the preselected title, while the brand name goes under its own
         * key, used both to load models and to build the screen title.
         */
        fun getSearchModelIntent(
            context: Context,
            brandName: String,
            modelName: String,
        ): Intent {
            val intent = Intent(context, VehicleBookSearchActivity::class.java)
            intent.putExtra("EXTRA_SEARCH_TYPE", "model")
            intent.putExtra("EXTRA_SEARCH_BRAND_OR_MODEL", modelName)
            intent.putExtra("EXTRA_SEARCH_BRAND_NAME", brandName)
            return intent
        }

        /**
         * initArgs never reads EXTRA_SEARCH_OPERATOR_COMPANY, so selectedItem ends up empty for
         * this type.
         */
        fun getSearchOperatorCompanyIntent(
            context: Context,
            operatorCompany: String,
        ): Intent {
            val intent = Intent(context, VehicleBookSearchActivity::class.java)
            intent.putExtra("EXTRA_SEARCH_TYPE", "OPERATOR_COMPANY")
            intent.putExtra("EXTRA_SEARCH_OPERATOR_COMPANY", operatorCompany)
            return intent
        }

        fun getSearchParkingLotIntent(
            context: Context,
            parkingLot: String,
        ): Intent {
            val intent = Intent(context, VehicleBookSearchActivity::class.java)
            intent.putExtra("EXTRA_SEARCH_TYPE", "PARKING_LOT")
            intent.putExtra("EXTRA_SEARCH_PARKING_LOT", parkingLot)
            return intent
        }
    }

    /**
     * initArgs has to run first, since loadData, initViews, initObservers and initToolbar all
     * branch on searchType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appProgress = AppProgress(this)

        initArgs()
        loadData()
        initViews()
        initObservers()
        initToolbar()
    }

    /**
     * Disposing the query stream stops it from writing to the binding or adapter after the screen
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun initArgs() {
        // Missing extras become empty strings, not null, so later isNullOrEmpty checks see an
        // empty value.
        selectedItem = intent?.getStringExtra("EXTRA_SEARCH_BRAND_OR_MODEL") ?: ""
        searchType = intent?.getStringExtra("EXTRA_SEARCH_TYPE") ?: ""
        selectedBrandName = intent?.getStringExtra("EXTRA_SEARCH_BRAND_NAME") ?: ""
    }

    private fun loadData() {
        // For "branch" the flag passed is true, and for "model" or an empty type it is false,
        // always with the brand name or an empty string.
        when (searchType) {
            "OPERATOR_COMPANY" -> viewModel.updateOperatorCompanyList()
            "PARKING_LOT" -> viewModel.updateParkingLotList()
            else -> viewModel.updateBrandModelList(searchType == "branch", selectedBrandName.orEmpty())
        }
    }

    private fun initViews() {
        // The brand caption shows only in model mode, and only when a brand name arrived.
        if (searchType == "model" && !selectedBrandName.isNullOrEmpty()) {
            binding.titleTextView.text = "${getString(R.string.selected_brand_vehicle_text)} $selectedBrandName"
            binding.titleTextView.visibility = View.VISIBLE
        }
    }

    private fun initObservers() {
        when (searchType) {
            "OPERATOR_COMPANY" -> observeOperatorCompanyList()

            "PARKING_LOT" -> observeParkingLotList()

            else -> observeBrandModelList()
        }
    }

    /**
     * InProgress shows the blocking progress, Failure hides it and shows the message,
     * FromCacheOnFailure only hides it, and Success rebuilds the list.
     */
    private fun observeBrandModelList() {
        viewModel.brandModelList.observe(this) { flow ->
            when (flow) {
                is ResultOf.Failure -> {
                    hideLoading()
                    showSnackBar(flow.message.orEmpty())
                }

                is ResultOf.InProgress -> {
                    showLockBrandModelLoading()
                }

                is ResultOf.FromCacheOnFailure -> {
                    hideLoading()
                }

                is ResultOf.Success -> {
                    // Swap the preselected title for its id so the adapter can mark it
                    for (item in flow.data) {
                        // Only the first match counts: if selectedItem is "A" and the list holds
                        // an item titled "A" with id "42", selectedItem becomes "42".
                        if (item.title == selectedItem) {
                            selectedItem = item.id
                            break
                        }
                    }
                    initAdapter(flow.data)

                    hideLoading()
                }
            }
        }
    }

    /**
     * Same state handling as the brand/model observer, but selectedItem is passed to the adapter
     * unchanged.
     */
    private fun observeOperatorCompanyList() {
        viewModel.operatorCompanyList.observe(this) { flow ->
            when (flow) {
                is ResultOf.Failure -> {
                    hideLoading()
                    showSnackBar(flow.message.orEmpty())
                }

                is ResultOf.InProgress -> {
                    showLockBrandModelLoading()
                }

                is ResultOf.FromCacheOnFailure -> {
                    hideLoading()
                }

                is ResultOf.Success -> {
                    initAdapter(flow.data)

                    hideLoading()
                }
            }
        }
    }

    private fun observeParkingLotList() {
        viewModel.parkingLotList.observe(this) { flow ->
            when (flow) {
                is ResultOf.Failure -> {
                    hideLoading()
                    showSnackBar(flow.message.orEmpty())
                }

                is ResultOf.InProgress -> {
                    showLockBrandModelLoading()
                }

                is ResultOf.FromCacheOnFailure -> {
                    hideLoading()
                }

                is ResultOf.Success -> {
                    initAdapter(flow.data)

                    hideLoading()
                }
            }
        }
    }

    private fun initAdapter(list: List<SimpleSearchItem>) {
        // Each Success replaces the adapter and layout manager; the query stream reads
        // searchAdapter when it emits, so it always filters the newest one.
        searchAdapter = SimpleSearchAdapter(list, selectedItem)
        searchAdapter.setOnItemClickListener(onSearchItemClickListener)

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.searchRecycleView.layoutManager = linearLayoutManager
        binding.searchRecycleView.adapter = searchAdapter
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_simple_search)

        val menuItem = binding.toolbar.menu.findItem(R.id.search)
        // The search field opens at once, and collapsing it is treated as leaving the screen.
        menuItem.expandActionView()
        menuItem.setOnActionExpandListener(
            object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Returning true lets the collapse go ahead while back navigation closes the
                    // activity.
                    onBackPressed()
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
            },
        )
        // An empty search type matches no branch and keeps the menu's default hint.
        val searchView = menuItem.actionView as SearchView
        when (searchType) {
            "branch" -> searchView.queryHint = getString(R.string.search_brand_hint)
            "model" -> searchView.queryHint = getString(R.string.search_model_hint)
            "PARKING_LOT" -> searchView.queryHint = getString(R.string.search_parking_lot)
            "OPERATOR_COMPANY" -> searchView.queryHint = getString(R.string.search_operator_company)
        }

        // Query text is debounced before it filters the list
        val disposable =
            Observable
                .create<String> { emitter ->
                    searchView.setOnQueryTextListener(
                        object : SearchView.OnQueryTextListener {
                            override fun onQueryTextSubmit(query: String?): Boolean {
                                // Submitting only hides the keyboard and drops focus; filtering
                                // comes from text-change events.
                                query?.let {
                                    Utils.hideSoftKeyboard(this@VehicleBookSearchActivity)
                                    searchView.clearFocus()
                                }
                                return true
                            }

                            override fun onQueryTextChange(newText: String?): Boolean {
                                // Each non-null change is emitted and shows the progress bar. The
                                // stream hides it once typing pauses for 500 ms.
                                newText?.let { emitter.onNext(it) }
                                newText?.let {
                                    binding.progressBar.visibility = View.VISIBLE
                                }
                                return true
                            }
                        },
                    )
                }.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.progressBar.visibility = View.GONE }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    binding.progressBar.visibility = View.GONE
                    // Text that settles before the first Success is dropped, since no adapter
                    // exists yet.
                    if (::searchAdapter.isInitialized) {
                        searchAdapter.filter.filter(text)
                    }
                }
        compositeDisposable.add(disposable)
    }

    /**
     * The same loading text is used for every search type.
     */
    private fun showLockBrandModelLoading() {
        val message = getString(R.string.loading_spr_text)
        appProgress?.start(binding.root, true, message)
    }

    private fun showSnackBar(message: String) {
        binding.root.createSnackBar(message)
    }

    private val onSearchItemClickListener =
        object : SimpleSearchAdapter.OnItemClickListener { override fun onItemClick(item: SimpleSearchItem) {
            // This is the activity's own launch intent, so its incoming extras, such as
            // EXTRA_SEARCH_BRAND_NAME, go back to the caller along with the selection.
            val resultIntent = intent
            resultIntent.putExtra("EXTRA_SEARCH_TYPE", searchType)

            when (searchType) {
                "OPERATOR_COMPANY", "PARKING_LOT", "branch" -> {
                    resultIntent.putExtra("EXTRA_SEARCH_ITEM", item)
                }

                else -> {
                    // Without a preselected value, make and model come from the loaded list
                    if (selectedItem.isNullOrEmpty()) {
                        // Matching is by id: tapping id "7" whose entry has model m and make k
                        // yields EXTRA_SEARCH_ITEM (7, m) and EXTRA_SEARCH_BRAND_ITEM (7, k); if
                        // no entry matches, only EXTRA_SEARCH_TYPE is added.
                        for (brandModelItem in viewModel.brandModelItemList) {
                            if (item.id == brandModelItem.id) {
                                resultIntent.putExtra("EXTRA_SEARCH_ITEM", SimpleSearchItem(item.id, brandModelItem.model))
                                resultIntent.putExtra("EXTRA_SEARCH_BRAND_ITEM", SimpleSearchItem(item.id, brandModelItem.make))
                                break
                            }
                        }
                    } else {
                        resultIntent.putExtra("EXTRA_SEARCH_ITEM", item)
                    }
                }
            }
            // RESULT_OK is set whether or not an item extra was added, then the keyboard is hidden
            // before the activity closes.
            setResult(Activity.RESULT_OK, resultIntent)
            Utils.hideSoftKeyboard(this@VehicleBookSearchActivity)
            finish()
        } }

    private fun hideLoading() {
        // Pairs with the start call in showLockBrandModelLoading on the same root view.
        appProgress?.stop(binding.root)
    }
}
