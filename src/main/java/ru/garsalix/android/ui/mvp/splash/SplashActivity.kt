/*
 * Shows the splash screen with two labels fading in, starts two background workers through App,
 * and asks AppUpdateHelper to check for an update, passing showNeedUpdateAppScreen and
 * startWithDelay as callbacks. The update path shows a panel whose button starts the update flow.
 * The other path waits two seconds on an RxJava timer, then opens the intro screen on the first
 * launch or the main screen after that, and finishes the splash. The timer subscription is kept in
 * a CompositeDisposable that is cleared in onDestroy, and both callbacks first check that the
 * activity is still alive.
 */
package ru.garsalix.android.ui.mvp.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import moxy.presenter.InjectPresenter
import ru.garsalix.android.App
import ru.garsalix.android.databinding.ActivitySplashBinding
import ru.garsalix.android.ui.mvp.base.BaseActivity
import ru.garsalix.android.ui.mvp.intro.IntroActivity
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.inappupdate.AppUpdateHelper

class SplashActivity : BaseActivity(), SplashActivityView {

    /**
     * Assigned in onCreate before initViews or any callback uses it.
     */
    lateinit var binding: ActivitySplashBinding

    @InjectPresenter
    internal lateinit var presenter: SplashActivityPresenter

    /**
     * Holds the delay timer so onDestroy can cancel it before it navigates from a dead activity.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val APP_PREFS = "app"
        private const val IS_FIRST_START = "isFirstStart"

        private const val APP_UPDATE_REQUEST_CODE = 8887799
    }

    /**
     * Defaults to true when the key has never been written, so a fresh install counts as a first
     * start until startWithDelay stores false.
     */
    private fun isFirstStart(): Boolean {
        val sharedPrefs = getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean(IS_FIRST_START, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        App.startSendCoordinatesWorker()
        App.startReminderSendNewEventWorker()

        AppUpdateHelper.get().checkForUpdate(
            this,
            ::showNeedUpdateAppScreen,
            ::startWithDelay
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun initViews() {
        // Alpha is zeroed before the view is made visible, so the text does not flash at full
        // opacity before the 300 ms fade-in.
        binding.rescueServiceTextView.alpha = 0f
        binding.rescueServiceTextView.visibility = View.VISIBLE

        binding.moscowRegionTextView.alpha = 0f
        binding.moscowRegionTextView.visibility = View.VISIBLE

        // Passing null clears any listener left on this view's reused animator.
        binding.rescueServiceTextView.animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(null)

        binding.moscowRegionTextView.animate()
            .alpha(1f)
            .setDuration(300)
            .setListener(null)
    }

    private fun showNeedUpdateAppScreen() {
        // The update check may report back after the activity has started finishing, so the views
        // are left alone in that case.
        if (isFinishing || isDestroyed) {
            return
        }
        binding.needUpdateAppLayout.root.visibility = View.VISIBLE
        binding.needUpdateAppLayout.appUpdateButton.setOnClickListener {
            AppUpdateHelper.get().startUpdate(this@SplashActivity, APP_UPDATE_REQUEST_CODE)
        }
    }

    private fun startWithDelay() {
        // Emits once after 2000 ms. observeOn moves the callback to the main thread, which
        // starting activities and touching the activity require.
        val timerDisposable = Observable
            .timer(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isFinishing || isDestroyed) {
                    return@subscribe
                }
                // Example: on a fresh install the flag reads true, so false is stored and Intro
                // opens. On the next launch it reads false, so Main opens.
                val intent = if (isFirstStart()) {
                    val sharedPrefs = getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
                    val editor = sharedPrefs.edit()
                    editor.putBoolean(IS_FIRST_START, false)
                    editor.apply()
                    Intent(this, IntroActivity::class.java)
                } else {
                    Intent(this, MainActivity::class.java)
                }
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish()
            }
        compositeDisposable.add(timerDisposable)
    }
}
