/*
 * Shows a list of the caller's vehicles so the user can pick one, and returns the choice to the
 * caller as an activity result. The caller builds the launch intent with getIntent, which packs
 * the vehicles and a display mode. onCreate reads them in initArgs before initViews and
 * initAdapter, because both depend on the mode and on the view model's items. Tapping a row looks
 * up the matching vehicle by server id and finishes with RESULT_OK. Going back or pressing the
 * fill-in-manually button finishes with RESULT_CANCELED. Both outcomes reuse the launch intent as
 * the result, tagged with the search type.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.databinding.ActivityMyVehicleSearchBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.adapter.euro_protocol.SimpleSearchAdapter
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.MyVehicleSearchViewModel
import ru.garsalix.android.utils.Utils

class MyVehicleSearchActivity : BaseKtxActivity() {
    companion object {
        fun getIntent(
            context: Context,
            vehicles: List<VehicleProfileData>,
            mode: VehicleSearchMode = VehicleSearchMode.WITH_BUTTON
        )
        : Intent {
            // Copies into an ArrayList because putParcelableArrayListExtra accepts only an
            // ArrayList.
            val list = ArrayList<VehicleProfileData>()
            list.addAll(vehicles)

            return Intent(context, MyVehicleSearchActivity::class.java).apply {
                putParcelableArrayListExtra("EXTRA_SEARCH_LIST_CONTENT", list)
                putExtra("extra_mode", mode.name)
            }
        }
    }

    private val viewModel by viewModels<MyVehicleSearchViewModel>()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMyVehicleSearchBinding.inflate(layoutInflater)  }

    /**
     * Set in initArgs and read by initViews, so initArgs must run first or the lateinit access
     * throws.
     */
    private lateinit var mode: VehicleSearchMode

    private lateinit var searchAdapter: SimpleSearchAdapter

    private val onSearchItemClickListener = object : SimpleSearchAdapter.OnItemClickListener {

        override fun onItemClick(item: SimpleSearchItem) {
            // Find the vehicle matching the selected search item
            val data = viewModel.data.firstOrNull{
                    // If no vehicle has this serverId, data is null and the result still reports
                    // RESULT_OK, carrying a null item.
                    it.serverId == item.id
            }
            // Mutates the launch intent, so the returned result also keeps the vehicle list and
            // mode extras.
            intent.apply {
                putExtra("EXTRA_SEARCH_TYPE", "VEHICLE")
                putExtra("EXTRA_SEARCH_ITEM", data)
            }
            setResult(Activity.RESULT_OK, intent)
            Utils.hideSoftKeyboard(this@MyVehicleSearchActivity)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initToolbarWithName(binding.root, R.string.select_vehicle)

        initArgs()
        initViews()
        // viewModel.items is read only after initArgs has passed the vehicles to setVehicles.
        initAdapter(viewModel.items)
        initListeners()

    }

    override fun onBackPressed() {
        intent.putExtra("EXTRA_SEARCH_TYPE", "VEHICLE")
        setResult(Activity.RESULT_CANCELED, intent)
        Utils.hideSoftKeyboard(this)
        finish()
    }

    private fun initArgs() {
        intent?.let {
            val modeName = it.getStringExtra("extra_mode")
                ?: VehicleSearchMode.WITH_BUTTON.name
            // valueOf throws IllegalArgumentException if the extra holds a name that is not a
            // VehicleSearchMode constant.
            mode = VehicleSearchMode.valueOf(modeName)

            val list = it.getParcelableArrayListExtra<VehicleProfileData>("EXTRA_SEARCH_LIST_CONTENT")
            // If the list extra is missing, setVehicles is never called.
            list?.let {
                viewModel.setVehicles(it.toList())
            }
        }
    }

    private fun initViews() {
        when (mode) {
            VehicleSearchMode.WITH_BUTTON -> binding.buttonFillInManually.visibility = View.VISIBLE
            VehicleSearchMode.WITHOUT_BUTTON -> binding.buttonFillInManually.visibility = View.GONE
        }
    }

    private fun initAdapter(itemList: List<SimpleSearchItem>) {
        searchAdapter = SimpleSearchAdapter(itemList, null)
        searchAdapter.setOnItemClickListener(onSearchItemClickListener)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.searchRecycleView.layoutManager = linearLayoutManager
        binding.searchRecycleView.adapter = searchAdapter
    }

    private fun initListeners() {
        binding.buttonFillInManually.setOnClickListener {
            // The caller receives the same canceled result as for a back press.
            onBackPressed()
        }
    }

}
