/*
 * Shows the user's vehicle list and sends each list action to another screen hosted by
 * MainActivity. onViewCreated sets up the toolbar, list, listeners and both LiveData observers
 * before it asks VehicleViewModel for data, so the first ResultOf emitted already finds its views
 * and adapter. Results from vehicleList (loading) and deleteVehicle (removal) both switch between
 * the progress, list, empty and error layouts through the show and hide helpers, which also show
 * or hide the toolbar add item. A vehicle can be deleted in two ways: by swiping a row, which
 * deletes by adapter position, or by a row's delete action, which deletes by server id. Both ask
 * for confirmation in a dialog whose reference is kept so that onStop can dismiss it.
 */
package ru.garsalix.android.ui.mvvm.fragment.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentVehicleBinding
import ru.garsalix.android.domain.accident.VehicleLoggerImpl
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.common.adapter.vehicle.VehicleAdapterV2
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleParkingFineFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.search.VehicleSearchFragment
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.profile.VehicleViewModel
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding

class VehicleFragment: BaseKtxFragment(R.layout.fragment_vehicle) {

    /**
     * Stays null until initVehiclesToolbar inflates the menu, and stays null if that setup is
     * skipped; every toggle goes through ?., so those toggles then do nothing.
     */
    private var menuItemAddVehicle: MenuItem? = null
    /**
     * Set to the row last chosen for edit or delete.
     */
    private var vehicle: VehicleProfileData? = null
    private var vehicleAddedAlertDialog: AlertDialog? = null
    /**
     * Holds whichever delete dialog was shown last, by swipe or by id, so onStop can check and
     * dismiss it.
     */
    private var vehicleDeleteAlertDialog: AlertDialog? = null
    /**
     * Created with an empty list in initRecyclerView; its rows come only from showVehicles through
     * update.
     */
    private var adapter: VehicleAdapterV2? = null

    private val viewModel: VehicleViewModel by viewModels()
    private val binding: FragmentVehicleBinding by viewBinding(FragmentVehicleBinding::bind)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is MainActivity; any other activity makes this cast throw
        // ClassCastException.
        activity?.run {
            (this as MainActivity).hideBottomAppBar()
        }

        initVehiclesToolbar(view)
        hideInfoLayouts()
        initRecyclerView()
        initListeners()
        initObservers()
        // The first load and the reload button pass false; only pull-to-refresh passes true.
        getVehicles(isForceUpdate = false)
    }

    override fun onStop() {
        super.onStop()
        vehicleAddedAlertDialog?.dismiss()
        // A row swiped away for the delete dialog is drawn again, as No would do.
        if (vehicleDeleteAlertDialog?.isShowing == true) adapter?.notifyDataSetChanged()
        vehicleDeleteAlertDialog?.dismiss()
    }


    private fun initListeners() {
        with(binding) {
            swipeRefreshLayout.setOnRefreshListener { getVehicles(true) }
            reloadButton.setOnClickListener { getVehicles(isForceUpdate = false) }
            searchVehicleButton.setOnClickListener { searchVehicle() }
            emptyVehicleListLayout.addVehicleFromEmptyListButton.setOnClickListener { addVehicle() }
        }
    }

    private fun initObservers() {
        viewModel.vehicleList.observe(viewLifecycleOwner) { result ->
            when {
                result is ResultOf.InProgress -> showProgress()
                result is ResultOf.Success -> {
                    hideProgress()
                    // An empty successful list shows the empty layout instead of an empty
                    // RecyclerView.
                    if (result.data.isEmpty()) showEmptyLayout() else showVehicles(result.data)
                }
                // Cached data is still shown, and the snackbar tells the user it could not be
                // refreshed; when the result has no message, a string resource is used instead.
                result is ResultOf.FromCacheOnFailure<List<VehicleProfileData>> -> {
                    hideProgress()
                    val error = result.message
                        ?: getString(R.string.unable_to_load_theme_list_check_connection_cache_data)
                    showSnackBar(error)
                    showVehicles(result.data)
                }
                result is ResultOf.Failure -> {
                    hideProgress()
                    val error = result.message
                    // With a null message, an empty string is passed, and showErrorLayout then
                    // keeps whatever errorTextView already showed.
                    showErrorLayout(error ?: "")
                }
            }
        }

        // A successful delete carries the remaining list, which is drawn the same way as a load.
        // This observer has no cache branch, so any other ResultOf kind is ignored.
        viewModel.deleteVehicle.observe(viewLifecycleOwner) { result ->
            when {
                result is ResultOf.InProgress -> showProgress()
                result is ResultOf.Success -> {
                    hideProgress()
                    if (result.data.isEmpty()) showEmptyLayout() else showVehicles(result.data)
                }
                result is ResultOf.Failure -> {
                    hideProgress()
                    val error = result.message
                    // A failed delete only shows a snackbar; the layouts stay as they were.
                    showSnackBar(error ?: "")
                }
            }
        }
    }

    private fun initRecyclerView() {
        adapter = VehicleAdapterV2(
            vehicleList = ArrayList(),
            isShowStatus = true,
            object : VehicleAdapterV2.OnVehicleItemClick {
                override fun onClick(item: VehicleProfileData) {
                    item?.let { vehicle -> showVehicle(vehicle) }
                }

                // Opens the parking fine screen with a Vehicle built from this row, stored under
                // the key "extras_vehicle".
                override fun onSearchClick(item: VehicleProfileData) {
                    item?.let { vehicle ->
                        val fragment = VehicleParkingFineFragment()
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "extras_vehicle",
                            mapVehicleProfileDataToVehicle(vehicle)
                        )
                        fragment.arguments = bundle
                        (activity as MainActivity?)?.setFragmentChild(fragment)
                    }
                }

                override fun onShowDetailClick(item: VehicleProfileData) {
                    item?.let { vehicle -> showVehicle(vehicle) }
                }

                // The chosen row is remembered in the fragment before the edit screen opens.
                override fun onEditClick(item: VehicleProfileData) {
                    item?.let { vehicle ->
                        this@VehicleFragment.vehicle = vehicle
                        editVehicle(vehicle)
                    }
                }

                // The chosen row is remembered before the confirmation dialog appears, and the
                // delete then goes by its serverId.
                override fun onDeleteClick(item: VehicleProfileData) {
                    item?.let { vehicle ->
                        this@VehicleFragment.vehicle = vehicle
                        showDeleteVehicleByIdDialog(vehicle)
                    }
                }
            }
        )
        binding.vehicleRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.vehicleRecyclerView.adapter = adapter
        // The drag flags are 0 and both horizontal directions may swipe, so rows can only be
        // swiped, never dragged.
        val simpleCallback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
            ) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // A swipe does not delete at once. It opens a dialog and captures the position
                    // now; that position is used when Yes is pressed later.
                    showDeleteVehicleDialog(viewHolder.adapterPosition)
                }

                override fun isItemViewSwipeEnabled(): Boolean {
                    return true
                }

                // Returns false so that no reordering ever happens.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ) = false
            }
        ItemTouchHelper(simpleCallback).attachToRecyclerView(binding.vehicleRecyclerView)
    }

    private fun initVehiclesToolbar(view: View) {
        activity.run {
            // The toolbar is only configured while an activity is attached and the fragment is
            // added; its view need not be attached to a window yet, as after a recreation.
            if (this != null && isAdded) {
                // requireActivity is safe here only because the enclosing check already found the
                // activity non-null.
                val navigationIcon = ContextCompat.getDrawable(
                    requireActivity(),
                    R.mipmap.ic_arrow_back_white
                )
                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                toolbar.setTitleTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
                toolbar.navigationIcon = navigationIcon
                toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
                toolbar.setTitle(R.string.vehicle_list_title_v2)
                toolbar.inflateMenu(R.menu.menu_vehicle_add)
                menuItemAddVehicle = toolbar.menu.findItem(R.id.add)
                // The add item starts hidden and appears only once showVehicles runs; the empty
                // layout has its own add button.
                menuItemAddVehicle?.run { isVisible = false }
                // Only the add item is handled and consumed; any other item returns false.
                toolbar.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.add) {
                        addVehicle()
                        return@setOnMenuItemClickListener true
                    }
                    false
                }
            }
        }
    }

    /**
     * When the fragment is not visible, no dialog is shown and the swiped row is not redrawn here.
     */
    private fun showDeleteVehicleDialog(position: Int) {
        if (isVisible && activity != null) {
            vehicleDeleteAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.deleting)
                .setMessage(R.string.delete_vehicle_dialog_v2)
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.deleteVehicleByPosition(index = position)
                }
                .setNegativeButton(R.string.no) { _, _ -> onVehicleDeleteCancel(position) }
                .setCancelable(false)
                .show()
        }
    }

    // Redraws the list so the swiped-away row comes back
    private fun onVehicleDeleteCancel(position: Int) {
        adapter?.notifyItemChanged(position)
        // Also refreshes the rows after the swiped one, starting at position.
        adapter?.notifyItemRangeChanged(position, adapter!!.itemCount)
    }

    /**
     * No row was swiped here, so No only needs to clear the dialog reference.
     */
    private fun showDeleteVehicleByIdDialog(item: VehicleProfileData) {
        if (isVisible && activity != null) {
            vehicleDeleteAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.deleting)
                .setMessage(R.string.delete_vehicle_dialog_v2)
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.deleteVehicle(id = item.serverId)
                }
                .setNegativeButton(R.string.no) { _, _ ->
                    vehicleDeleteAlertDialog?.dismiss()
                    // Clearing the reference makes onStop's isShowing check false for this dialog.
                    vehicleDeleteAlertDialog = null
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun getVehicles(isForceUpdate: Boolean) {
        viewModel.getVehicles(isForceUpdate)
    }

    private fun addVehicle() {
        if (isVisible && activity != null) {
            // The logger's adding flow is started before the creation screen opens.
            VehicleLoggerImpl.get().startAdding()
            // The mode string "AddVehicleToProfile" goes with null data, because there is no
            // existing vehicle yet.
            val fragment =
                VehicleProfileCreateUpdateFragment.getInstance(
                    "AddVehicleToProfile",
                    null
                )
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
    }

    private fun showVehicle(vehicleData: VehicleProfileData) {
        if (isVisible && activity != null) {
            // Read mode gets the row's data; both a row click and its detail action lead here.
            val fragment =
                VehicleProfileCreateUpdateFragment.getInstance(
                    "ReadVehicleFromProfile",
                    vehicleData
                )
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
    }

    private fun editVehicle(vehicleData: VehicleProfileData) {
        if (isVisible && activity != null) {
            // Edit mode gets the same data object that was just stored in the vehicle field.
            val fragment =
                VehicleProfileCreateUpdateFragment.getInstance(
                    "EditVehicleInProfile",
                    vehicleData
                )
            (activity as MainActivity?)?.setFragmentChild(fragment)
        }
    }

    private fun searchVehicle() {
        if (isVisible && activity != null) {
            (activity as MainActivity?)?.setFragmentChild(VehicleSearchFragment())
        }
    }

    /**
     * Every call makes the list, the search button and the add item visible, and hides the empty
     * and error layouts, whichever layout was showing before.
     */
    private fun showVehicles(vehicleList: List<VehicleProfileData>) {
        menuItemAddVehicle?.run { isVisible = true }
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.errorTryAgain.visibility = View.GONE
        binding.searchVehicleButton.visibility = View.VISIBLE
        binding.emptyVehicleListLayout.root.visibility = View.GONE
        adapter?.update(vehicleList)
    }

    /**
     * Hides the list and the search button, so the empty layout's own button is the only way to
     * add.
     */
    private fun showEmptyLayout() {
        menuItemAddVehicle?.run { isVisible = false }
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.errorTryAgain.visibility = View.GONE
        binding.searchVehicleButton.visibility = View.GONE
        binding.emptyVehicleListLayout.root.visibility = View.VISIBLE
    }

    /**
     * Only the error and empty layouts are hidden; the list's visibility keeps its layout default
     * until a result arrives.
     */
    private fun hideInfoLayouts() {
        binding.errorTryAgain.visibility = View.GONE
        binding.emptyVehicleListLayout.root.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Also stops the pull-to-refresh spinner, so a refresh started by swiping ends with any
     * result.
     */
    private fun hideProgress() {
        hideSwipeRefresh()
        binding.progressBar.visibility = View.GONE
    }

    private fun showErrorLayout(message: String) {
        menuItemAddVehicle?.run { isVisible = false }
        binding.emptyVehicleListLayout.root.visibility = View.GONE
        binding.searchVehicleButton.visibility = View.GONE
        // The refresh layout stays visible together with the error view, so pull-to-refresh can
        // still retry.
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.errorTryAgain.visibility = View.VISIBLE
        // An empty message keeps the text errorTextView already had, such as its layout default.
        if (!TextUtils.isEmpty(message))
            binding.errorTextView.text = message
    }

    private fun showErrorLayout(@StringRes messageId: Int) {
        showErrorLayout(getString(messageId))
    }

    private fun hideSwipeRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showSnackBar(message: String) {
        // Messages that arrive while the fragment is hidden are dropped.
        if (isVisible && activity != null) {
            binding.root.createSnackBar(message)
        }
    }

    private fun mapVehicleProfileDataToVehicle(item: VehicleProfileData?): Vehicle {
        val vehicle = Vehicle()
        // A null brand or model is written out by the template as "null", so brand "Lada" with no
        // model gives the name "Lada null".
        vehicle.name = "${item?.brand} ${item?.model}"
        vehicle.number = item?.stateRegistrationPlate
        vehicle.status = item?.status
        vehicle.updateStatusTime = item?.updateStatusTimeString
        vehicle.parkingFine = item?.parkingFine
        return vehicle
    }
}
