/*
 * Builds and shows the app's modal dialogs from one stateless singleton: most methods inflate a
 * layout, bind texts, wire button listeners and report back through Runnable or lambda parameters.
 * The usual sequence is to create the AlertDialog, fill its views, give the window a transparent
 * background and call show() last. getVehicleAddedDialog, getDoctorCallAddedDialog,
 * getDoctorCallErrorDialog and showEsiaDisclaimerDialog return the dialog without showing it, so
 * the caller decides when to display it. The list pickers write the chosen index straight into the
 * passed User before running their callback. The date pickers chain into a time picker where
 * needed, and they and the bottom-sheet selectors write their final text into a given EditText.
 */
package ru.garsalix.android.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText

import java.util.Calendar
import java.util.GregorianCalendar

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.domain.cache.RateDialogCache
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.response.user.QuestionChecklist
import ru.garsalix.android.ui.common.adapter.SelectItemAdapter
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.tracking.cars.ambulance.AmbulanceAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.fire.FireAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.gas.GasAutoPathFragment
import ru.garsalix.android.ui.mvp.tracking.cars.mes.MesAutoPathFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.SelectAnswerBottomDialogFragment
import ru.garsalix.android.ui.mvvm.fragment.search_relative.SelectGenderBottomDialogFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.SelectStatusBottomDialogFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskStatusType

/**
 * @noinspection ALL
 */
object Dialogs {
    /**
     * Shows a single-choice list of blood groups from the string array and stores the tapped row
     * index in user.newBloodGroup, so the array order defines the stored values. The dialog is
     * dismissed before the callback runs, so the callback already sees the new value.
     */
    @JvmStatic
    fun showSelectBloodGroupDialog(activity: Activity, runnable: Runnable?, user: User) {
        // Read before building the adapter so the list can open positioned on the value the user
        // already has.
        val currentBloodGroup = user.newBloodGroup
        // Inflated with a null parent because the AlertDialog, not an existing view hierarchy,
        // hosts the view.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_string_spinner, null)
        val textArray = activity.resources.getStringArray(R.array.blood_groups_text)
        val adapter = SelectItemAdapter(textArray, currentBloodGroup)
        val alertDialog = AlertDialog.Builder(activity)
                .setView(view)
                .setTitle(activity.getString(R.string.specify_blood_group))
                .create()
        // The list comes from the shared dialog_string_spinner layout, which the rhesus and
        // disability pickers reuse.
        val listViewT: ListView = view.findViewById(R.id.listView)
        listViewT.adapter = adapter
        // Scrolls the list so that the row at the stored index is in view when the dialog opens.
        listViewT.setSelection(currentBloodGroup)
        // The position is the index into textArray; for example, tapping the third row stores 2.
        listViewT.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view1: View?, position: Int, id: Long ->
            user.newBloodGroup = position
            alertDialog.dismiss()
            runnable?.run()
        }
        alertDialog.show()
    }

    /**
     * Same flow as the blood group picker, but it reads and writes user.rhesusFactor and indexes
     * into the rhesus string array.
     */
    @JvmStatic
    fun showSelectRhesusDialog(activity: Activity, runnable: Runnable?, user: User) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_string_spinner, null)
        val alertDialog = AlertDialog.Builder(activity)
                .setView(view)
                .setTitle(activity.getString(R.string.specify_blood_group))
                .create()
        val currentRhesus = user.rhesusFactor
        val stringArray = activity.resources.getStringArray(R.array.rhesuses_text)
        val adapter = SelectItemAdapter(stringArray, currentRhesus)
        val listViewT: ListView = view.findViewById(R.id.listView)
        listViewT.adapter = adapter
        // Preselects the current rhesus index, which has to be a valid row of stringArray for the
        // scroll to land on it.
        listViewT.setSelection(currentRhesus)
        listViewT.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            user.rhesusFactor = position
            alertDialog.dismiss()
            runnable?.run()
        }
        alertDialog.show()
    }

    /**
     * Same flow as the blood group picker, but for user.newDisability, indexed into the disability
     * groups array.
     */
    @JvmStatic
    fun showSelectDisabilityGroupDialog(activity: Activity, runnable: Runnable?, user: User) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_string_spinner, null)
        val alertDialog = AlertDialog.Builder(activity)
                .setView(view)
                .setTitle(activity.getString(R.string.specify_disability_group))
                .create()
        val currentDisabilityPos = user.newDisability
        val disabilityText = activity.resources.getStringArray(R.array.disability_groups)
        val adapter = SelectItemAdapter(disabilityText, currentDisabilityPos)
        val listViewT: ListView = view.findViewById(R.id.listView)
        listViewT.adapter = adapter
        listViewT.setSelection(currentDisabilityPos)
        // Stores the row index, dismisses, then runs the optional callback, the same order as the
        // other two pickers.
        listViewT.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            user.newDisability = position
            alertDialog.dismiss()
            runnable?.run()
        }
        alertDialog.show()
    }

    /**
     * General dialog on the error layout with an optional icon and up to two buttons. A button
     * gets its listener and is made visible only when its flag is true; otherwise it keeps the
     * visibility set in the layout. Each click dismisses first and then runs the matching
     * runnable, and a null runnable only closes the dialog.
     */
    @JvmStatic
    fun showCustomizableDialog(
        activity: Activity?, title: String?, text: String?,
        iconResourceId: Int?, redButtonText: String?, bottomButtonText: String?, isRedButtonVisible: kotlin.Boolean,
        isBottomButtonVisible: kotlin.Boolean, runnableRedButton: Runnable?, runnableBottomButton: Runnable?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_error, null)
        // The activity is nullable here and is passed as is to LayoutInflater.from and the
        // builder, so callers need to supply one.
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        val titleTextView: TextView = view.findViewById(R.id.title_textView)
        val textTextView: TextView = view.findViewById(R.id.text_textView)
        val redButton: MaterialButton = view.findViewById(R.id.redButton)
        val bottomButtonTextView: TextView = view.findViewById(R.id.bottomButton_textView)
        val dialogIcon: ImageView = view.findViewById(R.id.dialog_icon)
        titleTextView.text = title
        textTextView.text = text
        redButton.text = redButtonText
        bottomButtonTextView.text = bottomButtonText

        // Hidden by default so that a null iconResourceId leaves no empty slot; a non-null id
        // shows the icon with that drawable.
        dialogIcon.visibility = View.GONE
        iconResourceId?.let {
            dialogIcon.visibility = View.VISIBLE
            dialogIcon.setImageResource(iconResourceId)
        }

        if (isRedButtonVisible) {
            redButton.visibility = View.VISIBLE
            // Dismissing before the runnable runs means a runnable that opens another dialog does
            // not stack it on this one.
            redButton.setOnClickListener {
                alertDialog.dismiss()
                runnableRedButton?.run()
            }
        }
        if (isBottomButtonVisible) {
            bottomButtonTextView.visibility = View.VISIBLE
            bottomButtonTextView.setOnClickListener {
                alertDialog.dismiss()
                runnableBottomButton?.run()
            }
        }
        // The transparent window background lets the inflated layout's own background define the
        // visible shape instead of the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Same as showCustomizableDialog without icon handling: the icon view in dialog_error keeps
     * whatever state the layout gives it.
     */
    @JvmStatic
    fun showErrorDialog(activity: Activity?, title: String?, text: String?, redButtonText: String?, bottomButtonText: String?,
                        isRedButtonVisible: kotlin.Boolean, isBottomButtonVisible: kotlin.Boolean, runnableRedButton: Runnable?, runnableBottomButton: Runnable?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_error, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        val titleTextView: TextView = view.findViewById(R.id.title_textView)
        val textTextView: TextView = view.findViewById(R.id.text_textView)
        val redButton: MaterialButton = view.findViewById(R.id.redButton)
        val bottomButtonTextView: TextView = view.findViewById(R.id.bottomButton_textView)
        titleTextView.text = title
        textTextView.text = text
        redButton.text = redButtonText
        bottomButtonTextView.text = bottomButtonText

        // Buttons are turned on only through these flags; with both false the dialog is closed
        // only by back or an outside touch, since the builder leaves it cancelable.
        if (isRedButtonVisible) {
            redButton.visibility = View.VISIBLE
            redButton.setOnClickListener {
                alertDialog.dismiss()
                runnableRedButton?.run()
            }
        }
        if (isBottomButtonVisible) {
            bottomButtonTextView.visibility = View.VISIBLE
            bottomButtonTextView.setOnClickListener {
                alertDialog.dismiss()
                runnableBottomButton?.run()
            }
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Asks the user to turn location on. The positive button opens the system location settings
     * through startActivityForResult, so the result comes back to this activity's onActivityResult
     * with requestCode. The cancel button has a null runnable and only closes the dialog.
     */
    @JvmStatic
    fun displayPromptForEnablingGPS(activity: Activity, requestCode: kotlin.Int) {
        // The message is resolved through the activity, while the button labels are resolved
        // through App.context.
        showPolicyDialog(
            activity,
            activity.getString(R.string.geolocation_in_settings),
            App.context.getString(R.string.go_to_settings),
            App.context.getString(R.string.cancel),
            Runnable { activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode) }, null
        )
    }

    /**
     * Non-cancelable choice shown for a new event: the save-draft button runs closeRunnable and
     * the delete button runs deleteRunnable, each after the dialog is dismissed.
     */
    @JvmStatic
    fun displayPromptForSaveNewEvent(activity: Activity, closeRunnable: Runnable, deleteRunnable: Runnable) {
        val message = activity.getString(R.string.new_event_save_dialog)
        val positiveButtonText = App.context.getString(R.string.save_draft)
        val negativeButtonText = App.context.getString(R.string.delete)
        showPolicyDialog(activity, message, positiveButtonText, negativeButtonText, closeRunnable, deleteRunnable)
    }

    /**
     * Non-cancelable notice whose only button opens the tracking screen that matches key inside
     * MainActivity. A null key, or any key other than the four listed, passes a plain empty
     * Fragment. activity must be a MainActivity, or the cast throws ClassCastException when the
     * button is clicked.
     */
    @JvmStatic
    fun showCarWasFoundDialog(key: String?, activity: Activity, title: String? = null, text: String? = null) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_car_was_found, null)
        val alertDialog = AlertDialog.Builder(activity)
            .setView(view)
            .create()
        val button: MaterialButton = view.findViewById(R.id.redButton)
        val teamIsHeadingToYouTextView: TextView = view.findViewById(R.id.teamIsHeadingToYouTextView)
        val titleText: TextView = view.findViewById(R.id.titleText)
        // The fragment is chosen at click time, not when the dialog is built, because key is
        // captured in the listener.
        button.setOnClickListener {
            var fragment = Fragment()
            if (key != null) {
                when (key) {
                    "ambulance_car" -> fragment = AmbulanceAutoPathFragment()
                    "fire_car" -> fragment = FireAutoPathFragment()
                    "gas_car" -> fragment = GasAutoPathFragment()
                    "mes_car" -> fragment = MesAutoPathFragment()
                }
            }
            (activity as MainActivity).setFragmentChild(fragment)
            alertDialog.dismiss()
        }
        // A null title or text keeps the default string from the layout.
        title?.let { titleText.text = it }
        text?.let { teamIsHeadingToYouTextView.text = it }

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Because the dialog is not cancelable, back and outside touches are ignored and the
        // button is the only way to close it.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Non-cancelable variant with a main button and a bottom text. The main button runs the
     * callback before dismissing, which is the reverse of the error dialogs, and the bottom text
     * only dismisses.
     */
    @JvmStatic
    fun showCarWasFoundDialogWithCallAccepted(activity: Activity?, title: String? = null, text: String? = null, runnable: Runnable?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_call_accepted, null)
        val alertDialog = AlertDialog.Builder(activity)
            .setView(view)
            .create()
        val redButton: MaterialButton = view.findViewById(R.id.redButton)
        val bottomTextView: TextView = view.findViewById(R.id.bottomTextView)
        val titleText: TextView = view.findViewById(R.id.titleText)
        val bodyText: TextView = view.findViewById(R.id.bodyText)
        // The callback runs while the dialog is still showing; dismissal follows in the same
        // click.
        redButton.setOnClickListener {
            runnable?.run()
            alertDialog.dismiss()
        }
        bottomTextView.setOnClickListener {
            alertDialog.dismiss()
        }

        title?.let { titleText.text = it }
        text?.let { bodyText.text = it }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Confirmation that a location was sent. A null activity returns without showing anything, and
     * the close text dismisses.
     */
    @JvmStatic
    fun showLocationSuccessSentDialog(activity: Activity?) {
        if (activity == null) return
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_location_success_sent, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<TextView>(R.id.positiveButtonTextView).setOnClickListener {
            alertDialog.dismiss()
        }

        // The existing window attributes are copied so that only width and height change. Setting
        // them to WRAP_CONTENT before show() makes the dialog fit its content instead of the
        // default dialog width.
        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }

        alertDialog.show()
    }

    /**
     * Same as showLocationSuccessSentDialog, using its own layout and the closeButtonTextView id.
     */
    @JvmStatic
    fun showRequestLocationSuccessSent(activity: Activity?) {
        if (activity == null) return
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_request_location_success_sent, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<TextView>(R.id.closeButtonTextView).setOnClickListener {
            alertDialog.dismiss()
        }

        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }

        alertDialog.show()
    }

    /**
     * Call-finished dialog that back and outside touches cannot close. Its rate button opens the
     * rating flow of RateDialogCache, and its bottom text closes the dialog.
     */
    @JvmStatic
    fun showRateDialog(key: String?, activity: Activity?, isRateButtonEnabled: kotlin.Boolean, caseId: String?, address: String?, title: String? = null,
                       isCloseButtonBack: kotlin.Boolean?=null) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_call_finish, null)
        // Cancelability is set on the builder here, while the other methods set it on the created
        // dialog; either way back and outside touches are ignored.
        val alertDialog = AlertDialog.Builder(activity).setCancelable(false).setView(view).create()
        val callAddressTextView: TextView = view.findViewById(R.id.callAddressTextView)
        val redButton: MaterialButton = view.findViewById(R.id.redButton)
        val bottomTextView: TextView = view.findViewById(R.id.bottomTextView)
        val titleText: TextView = view.findViewById(R.id.titleText)

        // When isRateButtonEnabled is false the rate button is both disabled and GONE, so only the
        // bottom text remains to close the dialog.
        redButton.isEnabled = isRateButtonEnabled
        if (!isRateButtonEnabled) {
            redButton.visibility = View.GONE
        } else {
            redButton.visibility = View.VISIBLE
        }
        title?.let { titleText.text = it }

        callAddressTextView.text = address
        bottomTextView.setOnClickListener {
            // onBackPressed runs before dismiss only when isCloseButtonBack is exactly true; null
            // and false both just dismiss.
            if(isCloseButtonBack==true && activity != null)
                activity.onBackPressed()
            alertDialog.dismiss()
        }
        redButton.setOnClickListener {
            // key, activity and caseId are force-unwrapped here, so all three must be non-null
            // whenever the rate button is enabled, or the click throws NullPointerException.
            val rateDialogCache = RateDialogCache.get()
            rateDialogCache.showDialogWithRates(key!!, activity!!, caseId!!)
            alertDialog.dismiss()
        }
        if (alertDialog.window != null) alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Non-cancelable alert that a contact needs geolocation. Only the close icon dismisses it: the
     * two buttons run their callbacks and leave the dialog open, so the callbacks decide what
     * happens to it.
     */
    @JvmStatic
    fun showContactNeedGeoPositionDialog(activity: Activity?, contactName: String?, contactPhone: String, runnableIAmFine: Runnable?, runnableGoToSettings: Runnable?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_need_geoposition, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        val closeDialogImageView: ImageView = view.findViewById(R.id.closeDialogImageView)
        val contactNameTextView: TextView = view.findViewById(R.id.contactNameTextView)
        val contactPhoneTextView: TextView = view.findViewById(R.id.contactPhoneTextView)
        val iAmFineButton: MaterialButton = view.findViewById(R.id.iAmFineButton)
        val settingButtonTextView: TextView = view.findViewById(R.id.settingButtonTextView)
        closeDialogImageView.setOnClickListener { alertDialog.dismiss() }
        // A null contactName leaves the name view empty.
        contactNameTextView.text = contactName

        //номер вида 7XXXXXXXXXX выводится как +7 XXX XXX XXXX
        var phoneFormatted = contactPhone.substring(1)
        // The previous step dropped the first character whatever it was. For "71234567890" the
        // remainder "1234567890" is split into "123", "456" and "7890", giving "+7 123 456 7890 "
        // with a trailing space. contactPhone needs at least 11 characters, or substring throws
        // StringIndexOutOfBoundsException, and anything past the eleventh character is dropped.
        var operatorCode = phoneFormatted.substring(0, 3)
        phoneFormatted = phoneFormatted.substring(3)
        var mainPhone = phoneFormatted.substring(0, 3)
        phoneFormatted = phoneFormatted.substring(3)
        var secondPhone = phoneFormatted.substring(0, 4)
        phoneFormatted = "+7 $operatorCode $mainPhone $secondPhone "
        contactPhoneTextView.text = phoneFormatted
        // No dismiss here: the dialog stays on screen after the callback unless the callback
        // closes the activity or the dialog.
        iAmFineButton.setOnClickListener {
            if (runnableIAmFine != null) {
                runnableIAmFine.run()
            }
        }
        settingButtonTextView.setOnClickListener {
            if (runnableGoToSettings != null) {
                runnableGoToSettings.run()
            }
        }
        if (alertDialog.window != null) alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Non-cancelable, so back and outside touches are ignored and the close icon is the only
        // built-in exit.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    @JvmStatic
    fun showContactLostDialog(activity: Activity, lostAssociatedContact: AssociatedContact, runnableShowMapWithAssociatedContact: Runnable?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_lost, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        val contactNameTextView: TextView = view.findViewById(R.id.contactNameTextView)
        val contactPhoneTextView: TextView = view.findViewById(R.id.contactPhoneTextView)
        val lastGeopositionTextView: TextView = view.findViewById(R.id.lastGeopositionTextView)
        val whereAreYouButton: MaterialButton = view.findViewById(R.id.whereAreYouButton)
        val iKnowTextView: TextView = view.findViewById(R.id.iKnowTextView)
        contactNameTextView.text = lostAssociatedContact.name
        var phoneFormatted = lostAssociatedContact.phone
        // Slices from index 1 directly instead of dropping the first character in a separate step.
        // For "71234567890" this gives "123", then "456" and "7890", so the view shows "+7 123 456
        // 7890 ". phone needs at least 11 characters.
        var operatorCode = phoneFormatted.substring(1, 4)
        phoneFormatted = phoneFormatted.substring(4)
        var mainPhone = phoneFormatted.substring(0, 3)
        phoneFormatted = phoneFormatted.substring(3)
        var secondPhone = phoneFormatted.substring(0, 4)
        phoneFormatted = "+7 $operatorCode $mainPhone $secondPhone "
        contactPhoneTextView.text = phoneFormatted
        // The resource text contains a literal "%1" that is replaced textually with
        // lastUpdateDate, not filled in through format arguments.
        lastGeopositionTextView.text = activity.getString(R.string.the_last_geolocation_update_was).replace("%1", lostAssociatedContact.lastUpdateDate)
        whereAreYouButton.setOnClickListener {
            if (runnableShowMapWithAssociatedContact != null) {
                runnableShowMapWithAssociatedContact.run()
            }
            alertDialog.dismiss()
        }
        iKnowTextView.setOnClickListener {
            alertDialog.dismiss()
        }
        if (alertDialog.window != null) alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Builds the vehicle-added dialog with the AppCompat AlertDialog and returns it unshown, or
     * returns null when activity is null. The positive button calls close and the additional
     * button calls addAgain, each before dismissing.
     */
    @JvmStatic
    fun getVehicleAddedDialog(activity: Activity?,
                              message: String?,
                              positiveButtonText: String?,
                              additionalButtonText: String?,
                              addAgain: () -> Unit,
                              close: () -> Unit
    ): androidx.appcompat.app.AlertDialog? {
        // Checked first, so that a null activity never reaches LayoutInflater.from or the builder.
        if (activity == null) return null
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vehicle_added, null)
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create()
        val descTextView: TextView = view.findViewById(R.id.descTextView)
        val okButton: MaterialButton = view.findViewById(R.id.positiveButton)
        val additionalButton: TextView = view.findViewById(R.id.additionalButtonTextView)
        descTextView.text = message
        okButton.text = positiveButtonText
        additionalButton.text = additionalButtonText
        okButton.setOnClickListener {
            close()
            alertDialog.dismiss()
        }
        additionalButton.setOnClickListener {
            addAgain()
            alertDialog.dismiss()
        }
        // Background and size are set before the dialog is returned, so the caller only needs to
        // call show().
        if (alertDialog.window != null) alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }

        return alertDialog
    }

    /**
     * Returns an unshown, non-cancelable confirmation filled with lpuName and address; its OK
     * button dismisses and then runs the optional runnable.
     */
    @JvmStatic
    fun getDoctorCallAddedDialog(activity: Activity?,
                              lpuName: String?,
                              address: String?,
                              runnable: Runnable?
    ): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_doctor_call_added, null)
        val alertDialog = AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create()
        val lpuNameTV: TextView = view.findViewById(R.id.lpuNameTextView)
        val addressTV: TextView = view.findViewById(R.id.addressTextView)
        val okButton: MaterialButton = view.findViewById(R.id.positiveButton)
        lpuNameTV.text = lpuName
        addressTV.text=address
        // Since the dialog is not cancelable, the OK button is the only path that closes it and
        // triggers runnable.
        okButton.setOnClickListener {
            alertDialog.dismiss()
            runnable?.run()
        }
        if (alertDialog.window != null) alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }
        return alertDialog
    }

    /**
     * Returns an unshown error dialog whose cancelability is chosen by the caller. When it is
     * cancelable, closing it by back or an outside touch skips runnable, which only the OK button
     * triggers.
     */
    @JvmStatic
    fun getDoctorCallErrorDialog(activity: Activity?,
                                 message: String?,
                                 isCancelable: kotlin.Boolean,
                                 runnable: Runnable?
    ): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_doctor_call_error, null)
        val alertDialog = AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(isCancelable)
                .create()
        val okButton: MaterialButton = view.findViewById(R.id.positiveButton)
        val messageTextView: TextView = view.findViewById(R.id.messageTextView)
        messageTextView.text=message
        okButton.setOnClickListener {
            alertDialog.dismiss()
            runnable?.run()
        }
        if (alertDialog.window != null) alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }

        return alertDialog
    }

    /**
     * Shows the given message on the dialog_update_location_not_guaranteed layout, sized to wrap
     * its content; a null activity shows nothing, and the close button only dismisses.
     */
    @JvmStatic
    fun showRequestLocationNotGuaranteed(activity: Activity?, message: String?) {
        if (activity == null) return
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_location_not_guaranteed, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<TextView>(R.id.messageTextView).text = message
        view.findViewById<Button>(R.id.closeButton).setOnClickListener{ alertDialog.dismiss() }

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }

        alertDialog.show()
    }

    /**
     * Shared two-button, non-cancelable dialog behind the GPS and new-event prompts. A null or
     * empty button text hides that button and registers no listener for it. Each visible button
     * dismisses first and then runs its runnable, which may be null; the GPS prompt relies on this
     * for its plain cancel.
     */
    private fun showPolicyDialog(
        activity: Activity,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        positiveRunnable: Runnable?,
        negativeRunnable: Runnable?
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_policy, null)
        val alertDialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        val descTextView: TextView = view.findViewById(R.id.desc_textView)
        val okButton: MaterialButton = view.findViewById(R.id.positive_button)
        val negativeButton: TextView = view.findViewById(R.id.negative_button_textView)
        descTextView.text = message
        // TextUtils.isEmpty treats null and "" alike, so either value hides the positive button.
        if (TextUtils.isEmpty(positiveButtonText)) {
            okButton.visibility = View.GONE
        } else {
            okButton.text = positiveButtonText
            okButton.setOnClickListener {
                alertDialog.dismiss()
                positiveRunnable?.run()
            }
        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.visibility = View.GONE
        } else {
            negativeButton.text = negativeButtonText
            negativeButton.setOnClickListener {
                alertDialog.dismiss()
                negativeRunnable?.run()
            }
        }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (alertDialog.window != null) {
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(alertDialog.window!!.attributes)
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = wmlp
        }

        alertDialog.show()
    }

    /**
     * Yes/No dialog built from the inflater's context and shown at once; it is returned so the
     * caller can dismiss it later. The dismiss listener reports the "do not show again" checkbox
     * on every dismissal: after Yes, after No, and after back or an outside touch, since the
     * dialog stays cancelable. clickedNo defaults to doing nothing.
     */
    fun showEISADiffDialog(inflater: LayoutInflater,
                           clickedYes: () -> Unit,
                           clickedNo: () -> Unit = {},
                           onDismiss: (isDontShowChecked: Boolean) -> Unit
    ): AlertDialog? {
        val view = inflater.inflate(R.layout.dialog_esia_diff, null)
        val alertDialog = AlertDialog.Builder(inflater.context)
            .setView(view)
            .create().apply {
                // The checkbox is looked up once, but isChecked is read only inside the dismiss
                // listener, so the state at closing time is reported; a missing view reports
                // false.
                val checkbox = view?.findViewById<MaterialCheckBox>(R.id.checkboxDoNotShowAgain)
                setOnDismissListener {
                    onDismiss(checkbox?.isChecked ?: false)
                }
            }
        val buttonYes = view?.findViewById<MaterialButton>(R.id.buttonYes)
        val buttonNo = view?.findViewById<MaterialButton>(R.id.buttonNo)
        buttonYes?.setOnClickListener {
            alertDialog?.dismiss()
            clickedYes()
        }

        buttonNo?.setOnClickListener {
            alertDialog?.dismiss()
            clickedNo()
        }

        // The safe calls on alertDialog have no effect, because create() never returns null here.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertDialog?.show()

        return alertDialog
    }

    /**
     * Non-cancelable delete-account confirmation: Yes dismisses and then calls clickedYes, and No
     * only dismisses.
     */
    @JvmStatic
    fun showDeleteAccountDialog(
        activity: Activity?,
        clickedYes: () -> Unit
    ) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_account, null)
        val alertDialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .create()
        val buttonYes = view?.findViewById<MaterialButton>(R.id.buttonYes)
        val buttonNo = view?.findViewById<MaterialButton>(R.id.buttonNo)
        buttonYes?.setOnClickListener {
            alertDialog?.dismiss()
            clickedYes()
        }

        buttonNo?.setOnClickListener {
            alertDialog?.dismiss()
        }

        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertDialog?.show()
    }

    /**
     * Builds, but does not show, a non-cancelable disclaimer with an authorize button and a skip
     * button. Back and outside touches do not cancel it, so onCancel fires only if the caller
     * calls cancel(). onDismiss fires on every close, including after either button.
     */
    fun showEsiaDisclaimerDialog(
        activity: Activity?,
        clickAuth: () -> Unit,
        clickSkip: () -> Unit,
        onCancel: () -> Unit,
        onDismiss: () -> Unit
    ): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_esia_disclaimer, null)
        // The cancel and dismiss listeners are attached on the builder, so they are in place
        // before the caller can show the dialog.
        val alertDialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .setOnCancelListener { onCancel() }
            .setOnDismissListener { onDismiss() }
            .create()

        val buttonAuth = view.findViewById<MaterialButton>(R.id.auth_esia_button)
        val buttonSkip = view.findViewById<MaterialButton>(R.id.skip_esia_button)
        buttonAuth?.setOnClickListener {
            alertDialog?.dismiss()
            clickAuth()
        }
        buttonSkip?.setOnClickListener {
            alertDialog?.dismiss()
            clickSkip()
        }
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return alertDialog
    }

    /**
     * Seeds the pickers with the date and time parsed from the field text, or with the current
     * moment when DateUtils.getDateTimeFromString returns null. It then chains a date picker into
     * a time picker.
     */
    fun showSelectDateTimeDialog(editText: EditText, activity: FragmentActivity) {
        val localDateTime = DateUtils.getDateTimeFromString(editText.text.toString())

        // The parsed month is passed to DatePickerDialog unchanged, so it must already use the
        // zero-based month index that DatePickerDialog expects.
        if (localDateTime != null)
            selectDate(
                dateCallYear = localDateTime.date.year,
                dateCallMonth = localDateTime.date.month,
                dateCallDay = localDateTime.date.day,
                hour = localDateTime.time.hour,
                minute = localDateTime.time.minute,
                editText,
                activity
            )
        else {
            // Calendar.MONTH is zero-based (January is 0), which matches DatePickerDialog's month
            // argument.
            val currentCalendar = Calendar.getInstance()

            selectDate(
                dateCallYear = currentCalendar.get(Calendar.YEAR),
                dateCallMonth = currentCalendar.get(Calendar.MONTH),
                dateCallDay = currentCalendar.get(Calendar.DAY_OF_MONTH),
                hour = currentCalendar.get(Calendar.HOUR_OF_DAY),
                minute = currentCalendar.get(Calendar.MINUTE),
                editText,
                activity
            )
        }
    }

    /**
     * First step of the date-time chain. The picked date goes to selectTime together with the
     * original hour and minute, which only preselect the time picker. Cancelling the date picker
     * ends the chain and leaves the field unchanged.
     */
    private fun selectDate(
        dateCallYear: Int,
        dateCallMonth: Int,
        dateCallDay: Int,
        hour: Int,
        minute: Int,
        editText: EditText,
        activity: FragmentActivity
    ) {
        val calendarPickerDialog = DatePickerDialog(activity,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                selectTime(year, month, dayOfMonth, hour, minute, editText, activity)
            },
            dateCallYear,
            dateCallMonth,
            dateCallDay
        )
        calendarPickerDialog.show()
    }

    /**
     * Second step of the chain: the 24-hour picker's result is combined with the chosen date and
     * written into the field, and cancelling here also leaves the field unchanged.
     */
    private fun selectTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        editText: EditText,
        activity: FragmentActivity
    ) {
        val timePickerDialog = TimePickerDialog(
            activity,
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour ->
                val calendar = GregorianCalendar(year, month, day, hourOfDay, minuteOfHour)
                // GregorianCalendar takes the zero-based month. For example, day 5, month index 2
                // and 14:07 become "05.03." followed by the four-digit year, then two spaces and
                // "14:07".
                editText.setText(DateFormat.format("dd.MM.yyyy  HH:mm", calendar.time).toString())
            },
            hour,
            minute,
            true
        )

        timePickerDialog.show()
    }

    /**
     * Date-only variant: parses the field with DateUtils.getDateFromString and falls back to today
     * when it returns null.
     */
    fun showSelectDateDialog(editText: TextInputEditText, activity: FragmentActivity) {
        val localDate = DateUtils.getDateFromString(editText.text.toString())

        if (localDate != null)
            selectDate(
                dateCallYear = localDate.year,
                dateCallMonth = localDate.month,
                dateCallDay = localDate.day,
                editText,
                activity
            )
        else {
            val currentCalendar = Calendar.getInstance()

            selectDate(
                dateCallYear = currentCalendar.get(Calendar.YEAR),
                dateCallMonth = currentCalendar.get(Calendar.MONTH),
                dateCallDay = currentCalendar.get(Calendar.DAY_OF_MONTH),
                editText,
                activity
            )
        }
    }

    /**
     * This overload is chosen by its TextInputEditText parameter and the absence of hour and
     * minute. It writes "dd.MM.yyyy" straight into the field with no time step.
     */
    private fun selectDate(
        dateCallYear: Int,
        dateCallMonth: Int,
        dateCallDay: Int,
        editText: TextInputEditText,
        activity: FragmentActivity
    ) {
        val calendarPickerDialog = DatePickerDialog(activity,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val calendar = GregorianCalendar(year, month, dayOfMonth)
                editText.setText(DateFormat.format("dd.MM.yyyy", calendar.time))
            },
            dateCallYear,
            dateCallMonth,
            dateCallDay
        )
        calendarPickerDialog.show()
    }

    /**
     * Offers the title of every TaskStatusType, in enum declaration order, in a bottom sheet. A
     * tap writes the chosen title into editText, and a null editText ignores the selection.
     */
    fun showSelectStatusBottomDialog(
        title: String,
        fragmentManager: FragmentManager,
        editText: EditText?
    ) {
        // The capacity is preset to the number of statuses, and the list gets exactly one title
        // per constant, so position equals the ordinal.
        val items = ArrayList<String>(TaskStatusType.values().size).apply {
            TaskStatusType.values().forEach { type -> add(type.title) }
        }
        SelectStatusBottomDialogFragment(title, items).apply {
            onItemClickListener = object : SelectStatusBottomDialogFragment.OnItemClickListener {
                override fun onItemClick(item: String?, position: Int) {
                    editText?.setText(item)
                }
            }
            // The tag identifies the sheet in the FragmentManager for later lookup.
            show(fragmentManager, "SelectStatusBottomDialog")
        }
    }

    /**
     * Lists each answer's content in the order of question.answers under question.title; the
     * selected text goes into editText when it is not null.
     */
    fun showSelectAnswerBottomDialog(
        question: QuestionChecklist,
        fragmentManager: FragmentManager,
        editText: EditText?
    ) {
        val items = ArrayList<String>().apply { question.answers.forEach { add(it.content) } }
        SelectAnswerBottomDialogFragment(question.title, items).apply {
            setOnItemClickListener(object : SelectAnswerBottomDialogFragment.OnItemClickListener {
                override fun onItemClick(item: String?, position: Int) {
                    editText?.setText(item)
                }
            })
            show(fragmentManager, "SelectAnswerBottomDialog")
        }
    }

    fun showSelectGenderDialog(
        fragmentManager: FragmentManager,
        editText: EditText?
    ) {
        // The gender sheet comes from getInstance() and carries its own items; only the selected
        // item's text goes into editText.
        SelectGenderBottomDialogFragment.getInstance().apply {
            setOnItemClickListener(object : SelectGenderBottomDialogFragment.OnItemClickListener {
                override fun onItemClick(item: String, position: Int) {
                    editText?.setText(item)
                }
            })
            show(fragmentManager, "SelectGenderBottomDialog")
        }
    }

    /**
     * AppCompat dialog built and shown in one chain. It is cancelable, so closing it by back or an
     * outside touch calls neither callback.
     */
    fun showCancelCallDialog(activity: FragmentActivity, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(R.string.request_was_sended)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { _, _ ->
                onPositiveClick()
            }
            .setNegativeButton(R.string.cancel_request) { _, _ ->
                onNegativeClick()
            }
            .show()
    }
}
