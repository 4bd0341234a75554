/*
 * Shows two notification switches bound to the presenter's user and opens the push archive. The
 * switches are filled from presenter.user when the view is created and again whenever the
 * presenter reports an update. Any user change sends both flags to the presenter, which Moxy
 * injects into the presenter field. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.garsalix.android.ui.mvp.profile.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentPushSettingsBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

/**
 * Экран настроек экстренных оповещений
 */
class PushSettingsFragment: BaseFragment(), PushSettingsView {

    /**
     * Set by PushSettingsFragment$$PresentersBinder, which creates a PushSettingsPresenter and
     * assigns it here.
     */
    @InjectPresenter
    lateinit var presenter: PushSettingsPresenter

    // ViewBinding
    private var _binding: FragmentPushSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!




    // Lifecycle region
    //--------------------------------------------------------------------------------------------||

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPushSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment itself stays
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithName(view, R.string.push_settings_title)
        initViews()
        initListeners()
    }

    //--------------------------------------------------------------------------------------------||
    // endregion



    // View implementation region
    //--------------------------------------------------------------------------------------------||

    override fun pushNotificationsUpdated() {
        // Re-syncs both switches with the user the presenter now holds. If a switch changes here,
        // its listener runs, finds the value equal to the user's and sends nothing.
        val user = presenter.user
        binding.notificationContactsSwitchCompat.isChecked = user.isNotificationFrom112Contacts
        binding.notificationNewsSwitchCompat.isChecked = user.isNotificationFrom112
    }

    //--------------------------------------------------------------------------------------------||
    // endregion



    // Private functions region
    //--------------------------------------------------------------------------------------------||

    private fun initViews() {
        val user = presenter.user
        binding.notificationContactsSwitchCompat.isChecked = user.isNotificationFrom112Contacts
        binding.notificationNewsSwitchCompat.isChecked = user.isNotificationFrom112
    }

    private fun initListeners() {
        // The listener reacts only when the switch differs from the stored user, so programmatic
        // updates from the user do not loop back to the server.
        binding.notificationContactsSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (presenter.user.isNotificationFrom112Contacts != isChecked) {
                // The other flag is read from its switch, so every save carries both current
                // values.
                presenter.savePushNotificationOnServer(
                    isNotificationFrom112Contacts = isChecked,
                    isNotificationFrom112 = binding.notificationNewsSwitchCompat.isChecked
                )
            }
        }

        binding.notificationNewsSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (presenter.user.isNotificationFrom112 != isChecked) {
                presenter.savePushNotificationOnServer(
                    isNotificationFrom112Contacts = binding.notificationContactsSwitchCompat.isChecked,
                    isNotificationFrom112 = isChecked
                )
            }
        }

        binding.pushArchiveLayout.setOnClickListener { openPushArchive() }
    }

    /**
     * Открыть экран с историей push уведомлений (экстренных оповещений)
     */
    private fun openPushArchive() {
        // Skipped when the fragment is hidden or detached. The cast assumes the host activity is
        // MainActivity.
        if (isVisible && activity != null) {
            val activity = activity as MainActivity
            activity.setFragmentChild(PushArchiveFragment())
        }
    }

    //--------------------------------------------------------------------------------------------||
    // endregion

}
