/*
 * Runs the countdown and the sound state behind the alarm screen. startTimer counts down on the
 * main thread and pushes each value to the view. At zero it marks the timer finished and posts a
 * play event on the default EventBus. changeState is the single button action: it toggles the
 * countdown before the end and play or pause after it. All flags live in FindMeSosAlarmState, and
 * sound events from EventBus update the pause flag and make the view redraw or close.
 */
package ru.garsalix.android.ui.mvp.emergency.alarm

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.garsalix.android.data.eventbus.SosSoundPauseEvent
import ru.garsalix.android.data.eventbus.SosSoundPlayEvent
import ru.garsalix.android.data.eventbus.service_sos.ServiceSosSoundPauseEvent
import ru.garsalix.android.data.eventbus.service_sos.ServiceSosSoundPlayEvent
import ru.garsalix.android.data.eventbus.service_sos.ServiceSosSoundStopEvent
import ru.garsalix.android.domain.cache.alarm.FindMeSosAlarmState
import ru.garsalix.android.ui.mvp.base.BasePresenter

class FindMeAlarmPresenter : BasePresenter<FindMeAlarmView>() {

    companion object {
        private const val TIMER_SECONDS_COUNT = 5
    }

    private var timerSeconds = 0

    private val compositeDisposable = CompositeDisposable()

    /**
     * Shows timerSeconds - 1 padded with one zero, so it reads correctly only for single-digit
     * values; startTimer sets 6 and the first value shown is 00:05.
     */
    private fun getTimerValue(): String = "00:" + ("0" + (timerSeconds - 1))
    private fun getDefaultTimerValue(): String = "00:" + ("0$TIMER_SECONDS_COUNT")

    fun isTimerFinished(): Boolean = FindMeSosAlarmState.get().isTimerFinished
    fun setTimerFinished(isTimerFinished: Boolean) { FindMeSosAlarmState.get().isTimerFinished = isTimerFinished }

    fun isTimerStopped(): Boolean = FindMeSosAlarmState.get().isTimerStopped
    fun setTimerStopped(isTimerStopped: Boolean) { FindMeSosAlarmState.get().isTimerStopped = isTimerStopped }

    fun isSoundPaused(): Boolean = FindMeSosAlarmState.get().isSoundPaused
    fun setSoundPaused(isSoundPaused: Boolean) { FindMeSosAlarmState.get().isSoundPaused = isSoundPaused }

    fun isFindMeFinished(): Boolean = FindMeSosAlarmState.get().isFindMeFinished
    fun setFindMeFinished(isFindMeFinished: Boolean) { FindMeSosAlarmState.get().isFindMeFinished = isFindMeFinished }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, unlike the clear in clearDisposable, leaves the container unusable, which only
        // fits once the presenter is gone.
        compositeDisposable.dispose()
    }

    fun changeState() {
        // When find-me is finished after the countdown, the press changes nothing here.
        if (isTimerFinished()) { // finished
            if (!isFindMeFinished()) {
                if (isSoundPaused()) { // beep is paused
                    setSoundPaused(false)
                    startCyclicPlaySound()
                } else {
                    setSoundPaused(true)
                    pauseCyclicPlaySound()
                }
            }
        } else { // not finished
            if (isTimerStopped()) { // timer is stopped
                startTimer()
            } else {
                stopTimer()
            }
        }
    }

    fun startTimer() {
        // one extra second, since the displayed value is timerSeconds - 1
        timerSeconds = TIMER_SECONDS_COUNT + 1
        setTimerStopped(false)
        viewState.setTimerValue(getTimerValue())

        // The first tick comes one second after subscribing: ticks take timerSeconds from 5
        // (00:04) down to 1 (00:00), and the sixth tick reaches 0 and finishes, so the countdown
        // lasts six seconds.
        val subscription =
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    timerSeconds--
                    if (timerSeconds == 0) {
                        // Clearing first ends the interval before the finish callbacks run, so no
                        // further tick arrives.
                        clearDisposable()
                        setTimerStopped(true)
                        setTimerFinished(true)
                        viewState.onTimerFinished()
                        startCyclicPlaySound()
                    } else {
                        viewState.setTimerValue(getTimerValue())
                    }
                }
        compositeDisposable.add(subscription)
    }

    private fun startCyclicPlaySound() {
        EventBus.getDefault().post(SosSoundPlayEvent())
    }

    private fun pauseCyclicPlaySound() {
        EventBus.getDefault().post(SosSoundPauseEvent())
    }

    private fun stopTimer() {
        clearDisposable()
        setTimerStopped(true)
        viewState.setTimerValue(getDefaultTimerValue())
    }

    private fun clearDisposable() {
        // clear keeps the container reusable, so startTimer can add a new interval after a stop.
        compositeDisposable.clear()
    }

    /**
     * These handlers run on the main thread, the same thread the timer ticks are observed on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServiceSosSoundPlayEvent) {
        setSoundPaused(false)
        viewState.startSosSound()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServiceSosSoundPauseEvent) {
        setSoundPaused(true)
        viewState.pauseSosSound()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServiceSosSoundStopEvent) {
        // Pause is set before the view closes, so the beep animator's next frame cancels it.
        setSoundPaused(true)
        viewState.stopSosSound()
    }
}
