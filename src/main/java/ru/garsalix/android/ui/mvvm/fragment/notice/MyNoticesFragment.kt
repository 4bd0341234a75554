/*
 * Shows a menu of notice categories. Each row opens a NoticesFragment for one NoticeType:
 * accident, tow truck, or parking violation. On view creation it hides the host's bottom bar,
 * titles the toolbar, and wires the three rows; navigation goes through
 * MainActivity.setFragmentChild.
 */
package ru.garsalix.android.ui.mvvm.fragment.notice

import android.os.Bundle
import android.view.View

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.NoticeType
import ru.garsalix.android.databinding.FragmentMyNoticesBinding
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.extention.viewBinding

class MyNoticesFragment : BaseKtxFragment(R.layout.fragment_my_notices) {

    private val binding: FragmentMyNoticesBinding by viewBinding(FragmentMyNoticesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Casting to MainActivity throws ClassCastException if another activity hosts this
        // fragment.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }
        initToolbarWithName(view, R.string.my_notices)
        initListeners()
    }

    private fun initListeners() {
        // The nullable cast skips navigation when the fragment has no activity, but a host of
        // another type still throws.
        binding.accidentNotificationLayout.setOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                NoticesFragment.getInstance(NoticeType.ACCIDENT)
            )
        }
        binding.towTruckCallNotificationLayout.setOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                NoticesFragment.getInstance(NoticeType.TOW_TRUCK)
            )
        }
        binding.parkingViolationNoticeLayout.setOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                NoticesFragment.getInstance(NoticeType.PARKING_VIOLATION)
            )
        }
    }
}
