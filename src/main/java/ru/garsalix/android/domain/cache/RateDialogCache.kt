/*
 * Shows a modal dialog where the user picks a score from 1 to 5 for a team tied to a case, then
 * opens a rating screen inside MainActivity that receives that score and the case id. A single
 * shared instance, reached through get(), holds the current dialog and a CompositeDisposable of
 * pending timers. showDialogWithRates builds the dialog, sets its title from the key and wires
 * five rating circles. A tap highlights the chosen circle, waits 50 ms, then on the main thread
 * opens the fragment for the key and hides the dialog. Dismissing the dialog cancels any timers
 * still pending.
 */
package ru.garsalix.android.domain.cache

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceRateCallFragment
import ru.garsalix.android.ui.mvp.tracking.cars.fire.FireRateCallFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasRateCallFragment
import ru.garsalix.android.ui.mvp.tracking.cars.mes.MesRateCallFragment

/**
 * The constructor is public, but code that goes through get() always shares one instance, and with
 * it one dialog reference and one set of timers.
 */
class RateDialogCache {

    /**
     * Replaced on every showDialogWithRates call; outside code can read it but only this class
     * assigns it.
     */
    var dialog: AlertDialog? = null
        private set
    /**
     * Collects the 50 ms timers started by rating taps, so that a dismiss can cancel one that has
     * not fired yet.
     */
    private val compositeDisposable = CompositeDisposable()
    var isMap = false

    companion object {
        /**
         * Bundle keys that the rate fragments get: CASE_ID holds the caller's case id as a String,
         * and RATE holds the chosen score as an Int from 1 to 5.
         */
        const val CASE_ID = "case_id"
        const val RATE = "rate"
        /**
         * Created once, when the companion object is first initialized.
         */
        private val instance = RateDialogCache()

        fun get(): RateDialogCache {
            return instance
        }

        /**
         * Packs rate and caseId into the arguments, picks the fragment class from indexCar and
         * hands it to MainActivity; an activity that is not a MainActivity makes the cast throw
         * ClassCastException.
         */
        private fun openRateFragment(indexCar: String, activity: Activity, rate: Int, caseId: String) {
            val bundle = Bundle()
            bundle.putInt(RATE, rate)
            bundle.putString(CASE_ID, caseId)
            // Unknown keys fall back to a plain Fragment
            var fragment = Fragment()
            // For example "fire_car" gives FireRateCallFragment; any other key leaves the plain
            // Fragment, which still gets the bundle.
            when(indexCar) {
                "ambulance_car" -> fragment = AmbulanceRateCallFragment()
                "gas_car" -> fragment = GasRateCallFragment()
                "fire_car" -> fragment = FireRateCallFragment()
                "mes_car" -> fragment = MesRateCallFragment()
            }
            // Arguments are attached before the fragment is passed to setFragmentChild, so the
            // fragment can read them once it is created.
            fragment.arguments = bundle
            (activity as MainActivity).setFragmentChild(fragment)
        }
    }

    /**
     * Must run on the main thread, since it inflates views and shows a dialog; key picks both the
     * title text and, later, the fragment opened by openRateFragment.
     */
    fun showDialogWithRates(key: String, activity: Activity, caseId: String) {
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null parent because the dialog supplies its own container through
        // setView; layout params on the XML root are therefore not applied.
        val view = inflater.inflate(R.layout.dialog_rate_the_call, null)
        // Not cancelable, so the back button and touches outside do not close it; it closes only
        // through closeTextView or the hide() after a rating.
        dialog = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setView(view)
            .create()

        val closeTextView = view.findViewById<TextView>(R.id.closeTextView)

        closeTextView.setOnClickListener {
            // dismiss() fires the OnDismissListener set further down, which clears pending timers.
            dialog?.dismiss()
        }

        val rateTheQualityOfTheTeamTextView = view.findViewById<TextView>(R.id.rateTheQualityOfTheTeamTextView)
        // A key outside these four leaves whatever text the layout defines.
        when(key) {
            "ambulance_car" -> rateTheQualityOfTheTeamTextView.setText(R.string.rate_the_quality_of_the_ambulance_team)
            "gas_car" -> rateTheQualityOfTheTeamTextView.setText(R.string.rate_the_quality_of_the_gas_team)
            "fire_car" -> rateTheQualityOfTheTeamTextView.setText(R.string.rate_the_quality_of_the_fire_team)
            "mes_car" -> rateTheQualityOfTheTeamTextView.setText(R.string.rate_the_quality_of_the_mes_team)
        }

        val rateBackground1View = view.findViewById<View>(R.id.rateBackground1View)
        val rateNumber1TextView = view.findViewById<TextView>(R.id.rateNumber1TextView)

        val rateBackground2View = view.findViewById<View>(R.id.rateBackground2View)
        val rateNumber2TextView = view.findViewById<TextView>(R.id.rateNumber2TextView)

        val rateBackground3View = view.findViewById<View>(R.id.rateBackground3View)
        val rateNumber3TextView = view.findViewById<TextView>(R.id.rateNumber3TextView)

        val rateBackground4View = view.findViewById<View>(R.id.rateBackground4View)
        val rateNumber4TextView = view.findViewById<TextView>(R.id.rateNumber4TextView)

        val rateBackground5View = view.findViewById<View>(R.id.rateBackground5View)
        val rateNumber5TextView = view.findViewById<TextView>(R.id.rateNumber5TextView)

        // All five handlers follow one pattern: the tapped circle gets the solid red oval and a
        // white number, the other four get the stroked oval and black numbers, so only one circle
        // looks selected. Only the highlighted index and the score passed on differ; for example,
        // tapping circle 1 passes rate 1.
        rateBackground1View.setOnClickListener {
            rateBackground1View.background = activity.resources.getDrawable(R.drawable.oval_solid_red)
            rateNumber1TextView.setTextColor(activity.resources.getColor(R.color.white))

            rateBackground2View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber2TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground3View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber3TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground4View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber4TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground5View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber5TextView.setTextColor(activity.resources.getColor(R.color.black))

            // observeOn(mainThread) delivers the timer's tick on the UI thread, so the fragment
            // switch and hide() run there.
            val disposableTimer = Observable
                .timer(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openRateFragment(key, activity, 1, caseId)
                    // hide() keeps the dialog object and does not fire the dismiss listener, so
                    // timers are cleared only when dismiss() runs.
                    dialog?.hide()
                }
            // Registered so that the dismiss listener can dispose this timer if the dialog is
            // closed before the 50 ms pass.
            compositeDisposable.add(disposableTimer)
        }

        // Same as circle 1, but circle 2 is highlighted and rate 2 is passed on.
        rateBackground2View.setOnClickListener {
            rateBackground1View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber1TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground2View.background = activity.resources.getDrawable(R.drawable.oval_solid_red)
            rateNumber2TextView.setTextColor(activity.resources.getColor(R.color.white))

            rateBackground3View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber3TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground4View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber4TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground5View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber5TextView.setTextColor(activity.resources.getColor(R.color.black))

            val disposableTimer = Observable
                .timer(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openRateFragment(key, activity, 2, caseId)
                    dialog?.hide()
                }
            compositeDisposable.add(disposableTimer)
        }

        // Circle 3 highlighted, rate 3 passed on.
        rateBackground3View.setOnClickListener {
            rateBackground1View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber1TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground2View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber2TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground3View.background = activity.resources.getDrawable(R.drawable.oval_solid_red)
            rateNumber3TextView.setTextColor(activity.resources.getColor(R.color.white))

            rateBackground4View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber4TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground5View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber5TextView.setTextColor(activity.resources.getColor(R.color.black))

            val disposableTimer = Observable
                .timer(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openRateFragment(key, activity, 3, caseId)
                    dialog?.hide()
                }
            compositeDisposable.add(disposableTimer)
        }

        // Circle 4 highlighted, rate 4 passed on.
        rateBackground4View.setOnClickListener {
            rateBackground1View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber1TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground2View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber2TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground3View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber3TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground4View.background = activity.resources.getDrawable(R.drawable.oval_solid_red)
            rateNumber4TextView.setTextColor(activity.resources.getColor(R.color.white))

            rateBackground5View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber5TextView.setTextColor(activity.resources.getColor(R.color.black))

            val disposableTimer = Observable
                .timer(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openRateFragment(key, activity, 4, caseId)
                    dialog?.hide()
                }
            compositeDisposable.add(disposableTimer)
        }

        // Circle 5 highlighted, rate 5 passed on, the highest score.
        rateBackground5View.setOnClickListener {
            rateBackground1View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber1TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground2View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber2TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground3View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber3TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground4View.background = activity.resources.getDrawable(R.drawable.oval_stroke_red)
            rateNumber4TextView.setTextColor(activity.resources.getColor(R.color.black))

            rateBackground5View.background = activity.resources.getDrawable(R.drawable.oval_solid_red)
            rateNumber5TextView.setTextColor(activity.resources.getColor(R.color.white))

            val disposableTimer = Observable
                .timer(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openRateFragment(key, activity, 5, caseId)
                    dialog?.hide()
                }
            compositeDisposable.add(disposableTimer)
        }

        // clear() disposes the timers and empties the container but leaves it usable, which
        // matters because the same composite serves every later dialog from the shared instance;
        // dispose() would make later add() calls dispose new timers at once.
        dialog?.setOnDismissListener {
            compositeDisposable.clear()
        }

        // A transparent window background means only the shapes drawn by the layout show, without
        // the default dialog frame behind them.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Shown only after every listener is attached, so no tap can reach a view before its
        // handler exists.
        dialog?.show()
    }
}
