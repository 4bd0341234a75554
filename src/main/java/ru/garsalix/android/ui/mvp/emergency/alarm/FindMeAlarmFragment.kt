/*
 * Drives the find-me alarm screen: a timer panel while the presenter counts down, then a beep
 * panel once the timer has finished. Each panel has a pulsing icon, and one button whose label
 * depends on the current state. The presenter owns the logic and the flags in FindMeSosAlarmState.
 * The fragment only redraws from those flags in setViews and starts animators in
 * updateStateAnimation. Presenter callbacks and the button click all redraw first and then
 * animate, and they rely on the binding and animators that exist only between onViewCreated and
 * onDestroyView.
 */
package ru.garsalix.android.ui.mvp.emergency.alarm

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentFindMeAlarmBinding
import ru.garsalix.android.domain.cache.alarm.FindMeSosAlarmState
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class FindMeAlarmFragment : BaseFragment(), FindMeAlarmView {

    @InjectPresenter
    lateinit var presenter: FindMeAlarmPresenter

    private var _binding: FragmentFindMeAlarmBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so presenter callbacks that reach
     * setViews need a live view.
     */
    private val binding get() = _binding!!

    /**
     * Filled once in initParams, and stays 0 when no argument was passed.
     */
    private var inquiryId: Long = 0

    /**
     * Created in initAnimation and dropped in releaseAnimations; updateStateAnimation dereferences
     * them with !!, so it must not run before initAnimation.
     */
    private var timerScaleAnimator: ObjectAnimator? = null
    private var beepScaleAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Marks the shared alarm state as running each time a view is inflated, before any
        // presenter call reads it.
        FindMeSosAlarmState.get().isRunningNow = true
        _binding = FragmentFindMeAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        releaseAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.im_here_i_need_help)

        // Texts are set before startTimer because startTimer at once calls back setTimerValue,
        // which redraws through the binding; animators are built before updateStateAnimation
        // dereferences them.
        initViews()
        setViews()
        presenter.startTimer()
        initAnimation()
        updateStateAnimation()

        initListeners()
    }

    override fun setTimerValue(value: String) {
        binding.timerTextView.text = value
        setViews()
    }

    override fun onTimerFinished() {
        setViews()
        updateStateAnimation()
    }

    override fun updateStateAnimation() {
        // Only starts an animator; stopping is left to each animator's update listener. For
        // example, when the countdown ends with sound not paused, the beep icon starts pulsing
        // while the timer animator cancels itself on its next frame.
        if (presenter.isTimerFinished()) { // stop timer, start beep
            if (!presenter.isSoundPaused()) { // when is running
                if (!presenter.isFindMeFinished()) {
                    beepScaleAnimator!!.start()
                }
            }
        } else { // start or stop timer
            if (!presenter.isTimerStopped()) { // start timer
                if (!presenter.isFindMeFinished()) {
                    timerScaleAnimator!!.start()
                }
            }
        }
    }

    override fun startSosSound() {
        setViews()
        updateStateAnimation()
    }

    override fun pauseSosSound() {
        setViews()
        updateStateAnimation()
    }

    override fun stopSosSound() {
        // requireActivity would throw when detached, so the back press happens only while the
        // fragment is shown and attached.
        if (isVisible && activity != null) {
            requireActivity().onBackPressed()
        }
    }

    private fun initParams() {
        arguments?.let {
            // The bundle is cleared after reading, so a later recreation of this fragment finds no
            // id and keeps 0.
            inquiryId = it.getLong("extras_inquiry_id", 0)
            it.clear()
        }
    }

    private fun initViews() {
        binding.timerDescriptionTextView.setText(R.string.before_the_beep)
    }

    private fun initListeners() {
        // The presenter flips the state first, so the redraw and animation below read the updated
        // flags.
        binding.controlSoundButton.setOnClickListener {
            presenter.changeState()
            setViews()
            updateStateAnimation()
        }
    }

    /**
     * Shows exactly one of the two panels, chosen by isTimerFinished; the beep panel's button
     * reads close, turn on or turn off, and the timer panel's reads run or turn off.
     */
    private fun setViews() {
        if (presenter.isTimerFinished()) { // stop timer, start beep
            binding.alarmTimerLayout.visibility = View.GONE
            binding.alarmBeepLayout.visibility = View.VISIBLE

            if (presenter.isFindMeFinished()) {
                binding.controlSoundButton.setText(R.string.close)
            } else {
                if (presenter.isSoundPaused()) {
                    binding.beepTextView.setText(R.string.help_signal_off)
                    binding.controlSoundButton.setText(R.string.turn_on)
                } else {
                    binding.beepTextView.setText(R.string.help_signal_on)
                    binding.controlSoundButton.setText(R.string.turn_off)
                }
            }
        } else { // start or stop timer
            binding.alarmTimerLayout.visibility = View.VISIBLE
            binding.alarmBeepLayout.visibility = View.GONE

            if (presenter.isTimerStopped()) { // not running
                binding.timerDescriptionTextView.setText(R.string.help_signal_off)
                binding.timerTextView.visibility = View.INVISIBLE
                binding.controlSoundButton.setText(R.string.run)
            } else { // start timer
                binding.timerDescriptionTextView.setText(R.string.before_the_beep)
                binding.timerTextView.visibility = View.VISIBLE
                binding.controlSoundButton.setText(R.string.turn_off)
            }
        }
    }

    private fun releaseAnimations() {
        if (timerScaleAnimator != null) {
            timerScaleAnimator!!.cancel()
            timerScaleAnimator!!.removeAllListeners()
            timerScaleAnimator = null
        }
        if (beepScaleAnimator != null) {
            beepScaleAnimator!!.cancel()
            beepScaleAnimator!!.removeAllListeners()
            beepScaleAnimator = null
        }
    }

    private fun initAnimation() {
        // both animators share the same scale holders
        val pvhX: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
        val pvhY: PropertyValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)

        timerScaleAnimator =
            ObjectAnimator.ofPropertyValuesHolder(binding.alarmTimerImageView, pvhX, pvhY).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                addUpdateListener {
                    // Checked on every frame: once the countdown is finished or stopped, the
                    // animator cancels itself, and the scale reset is posted so it lands after the
                    // cancel and leaves the icon at rest.
                    if (presenter.isTimerFinished() || presenter.isTimerStopped()) {
                        it.cancel()
                        binding.alarmTimerImageView.post {
                            binding.alarmTimerImageView.scaleX = 1f
                            binding.alarmTimerImageView.scaleY = 1f
                        }
                    }
                }
            }

        beepScaleAnimator =
            ObjectAnimator.ofPropertyValuesHolder(binding.alarmBeepImageView, pvhX, pvhY).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                addUpdateListener {
                    // The beep pulse stops on the paused flag alone; the presenter sets that flag
                    // before asking the view to close.
                    if (presenter.isSoundPaused()) { // stop beep animation
                        it.cancel()
                        binding.alarmBeepImageView.post {
                            binding.alarmBeepImageView.scaleX = 1f
                            binding.alarmBeepImageView.scaleY = 1f
                        }
                    }
                }
            }

    }
}
