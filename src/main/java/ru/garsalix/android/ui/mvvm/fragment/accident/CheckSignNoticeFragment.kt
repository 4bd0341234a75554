/*
 * Shows a choice between signing electronically and signing at a traffic safety office. It moves
 * the shared accident flow forward by one of two paths. "Yes" simply advances the stage. "No"
 * checks both drivers' names, then gets a location and runs searchCBDD, and also dumps and sends
 * the accident data. The search result, observed as live data, either moves the stage to
 * FINAL_HTML or shows an error snackbar. The location is kept on the activity-scoped view model,
 * and the progress overlay is shared by the location and search steps.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.Const
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentCheckSignNoticeBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener

import timber.log.Timber

class CheckSignNoticeFragment : BaseKtxFragment(R.layout.fragment_check_sign_notice) {
  /**
   * Created in initViews only when an activity is attached. While it is null, every start and stop
   * call is skipped through the safe call. The location and search steps share it, so one
   * hideProgress stops whichever message is showing.
   */
  private var appProgress: AppProgress? = null
  private var operatorPanelComponent = OperatorPanelComponent()

  // OperatorOnline
  private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
  /**
   * Scoped to the activity, so the operator session and panel events are shared with other
   * fragments of the same activity. The factory is built when the field is initialised, from the
   * facade's getInstance.
   */
  private val operatorOnlineViewModel by activityViewModels<OperatorOnlineViewModel> { viewModelFactory }

  // SimplifiedAccident
  private val simplifiedAccidentViewModel by activityViewModels<SimplifiedAccidentViewModel>()
  private val binding by viewBinding(FragmentCheckSignNoticeBinding::bind)

  /**
   * The order matters: initViews creates appProgress before initObservers registers callbacks that
   * start and stop it, and the panel component is initialised before the status observer renders
   * into it.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
    initOperatorPanelComponent()
    initObservers()
    initListeners()
  }

  /**
   * Only the first result is checked because showGeoPermission asks for a single permission. A
   * denial, or a different request code, does nothing at all, and no message is shown.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (requestCode == Const.PERMISSION_ACCESS_FINE_LOCATION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      findLocation()
    }
  }

  private fun initViews() {
    initToolbarWithName(binding.root, R.string.signature_option)
    activity?.let { appProgress = AppProgress(it) }

    binding.viewCheckSignNotice.textTitle.text = resources.getString(R.string.sign_electronically_or_at_accident_assistance_center)
    binding.viewCheckSignNotice.textTitle.minLines = 4
    binding.viewCheckSignNotice.textTitle.gravity = Gravity.CENTER
    binding.viewCheckSignNotice.buttonNo.text = resources.getString(R.string.in_central_traffic_safety_administration)
    binding.viewCheckSignNotice.buttonYes.text = resources.getString(R.string.electronically)
  }

  private fun initOperatorPanelComponent() {
    operatorPanelComponent.init(
      binding.operatorPanelCardView,
      binding.operatorPanelView
    )
    operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
    lifecycle.addObserver(operatorPanelComponent)
  }

  private fun initObservers() {
    operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { status ->
      operatorPanelComponent.render(status)
    }

    // On loading, the search progress is shown. On success, the progress is hidden and the stage
    // jumps straight to FINAL_HTML. On failure, the throwable's message is shown, or an empty
    // snackbar text if it has none.
    simplifiedAccidentViewModel.searchCBDDResultLV.observe(viewLifecycleOwner, SingleObserver(
      onSuccess = {
        hideProgress()
        simplifiedAccidentViewModel.setStage(AccidentStage.FINAL_HTML)
      },
      onFailure = {
        hideProgress()
        showSnackBar(it.message.orEmpty())
      },
      onLoading = { showSearchProgress() }
    ))
  }

  private fun initListeners() {
    // This path skips the name check, the location lookup and the server send that the "No" button
    // triggers.
    binding.viewCheckSignNotice.buttonYes.setOnClickListener { simplifiedAccidentViewModel.nextStage() }

    binding.viewCheckSignNotice.buttonNo.setOnClickListener {
      // saveData starts the location lookup or the search through sendToCBDD only once both names
      // are filled in. sendToCBDD returns at once, without waiting for a location or a search result.
      saveData()
    }
  }

  /**
   * Nothing happens while the fragment is hidden or detached. When permission is missing, the
   * answer arrives in onRequestPermissionsResult under the same request code, which then calls
   * findLocation.
   */
  private fun showGeoPermission() {
    if (isVisible && activity != null) {
      if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        findLocation()
      } else {
        requestPermissions(arrayOf(ACCESS_FINE_LOCATION), Const.PERMISSION_ACCESS_FINE_LOCATION)
      }
    }
  }

  /**
   * The fix is stored on the view model before the search starts. A later press of "No" then goes
   * straight to searchCBDD in sendToCBDD without a new lookup.
   */
  private fun findLocation() {
    showGeoProgress()

    LocationTracker.get().oneSearch(activity, object : SearchLocationListener {
      override fun onLocationFound(location: Location) {
        hideProgress()
        simplifiedAccidentViewModel.currentLocation = location
        simplifiedAccidentViewModel.searchCBDD(location)
      }

      override fun onProviderError(providerError: ProviderError) {
        // Ignored while another provider can still give a fix.
        if (LocationTracker.get().isAnyProviderAvailable(requireContext())) return
        hideProgress()
        Timber.d("getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s", providerError.detailMessage)
        showToastMessage(R.string.location_not_found)
      }
    })
  }

  /**
   * Like showSearchProgress, it shows nothing when the fragment is not visible, but hideProgress
   * still runs in that case.
   */
  private fun showGeoProgress() {
    if (isVisible && activity != null) {
      val message = getString(R.string.location_determination)
      appProgress?.start(view as ViewGroup?, true, message)
    }
  }

  private fun showSearchProgress() {
    if (isVisible && activity != null) {
      val message = getString(R.string.search_cbdd)
      appProgress?.start(view as ViewGroup?, true, message)
    }
  }

  private fun hideProgress() {
    appProgress?.stop(view as ViewGroup?)
  }

  private fun showSnackBar(message: String) {
    if (isVisible && activity != null) {
      binding.root.createSnackBar(message)
    }
  }

  /**
   * Example: on the first press with no stored location, this asks for permission or starts a
   * lookup. After a fix has been stored, the next press searches at once with that location.
   */
  private fun sendToCBDD() {
    if(simplifiedAccidentViewModel.currentLocation != null) {
      simplifiedAccidentViewModel.searchCBDD(simplifiedAccidentViewModel.currentLocation!!)
    } else {
      showGeoPermission()
    }
  }

  private fun saveData() {
    // Members are looked up by the enum constant's name string, ONE and TWO.
    val firstUserData = simplifiedAccidentViewModel.getAccidentMemberData(AccidentMemberType.ONE.name)
    val secondUserData = simplifiedAccidentViewModel.getAccidentMemberData(AccidentMemberType.TWO.name)

    // Both drivers' full names must be filled in. If either is empty, nothing is searched, saved or
    // sent and only the snackbar appears.
    if(firstUserData.driversLicenseData.fullNameVehicleDriver.isNotEmpty() && secondUserData.driversLicenseData.fullNameVehicleDriver.isNotEmpty()) {
      sendToCBDD()
      AccidentProvider.getInstance().saveAccidentDataToPrefs() // дамп данных
      sendAccidentToServer() //! отправка на сервер
    } else {
      showSnackBar(getString(R.string.need_enter_full_name_members))
    }
  }

  /**
   * Called on every valid press, even when no location exists yet and only a permission request
   * was made.
   */
  private fun sendAccidentToServer() {
    simplifiedAccidentViewModel.sendAccidentCbddToServer()
  }
}
