package ru.garsalix.android.accident

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.service.AccidentService
import ru.garsalix.android.ui.mvp.tracking.choose.ChooseServiceFragment
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantAfterFragment
import ru.garsalix.android.utils.location.LocationTracker

/** What the accident, parking, roadside and notice tests add to Phone: the user's permissions, forms, pickers, the camera. */
object AccidentStand {

    /** A new process on a phone where the user allowed camera, microphone and location; [number] registered earlier, the app started and signed in by SMS code. */
    fun Phone.signedIn(number: String) {
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val accident = Intent(app, AccidentService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(accident, accident.component, Robolectric.setupService(AccidentService::class.java).onBind(accident))
        registeredUser(number)
        startApp()
        signInByPhone(number)
    }

    fun Phone.services() {
        tap(R.id.navChooseServiceButton)
        until { screen is ChooseServiceFragment }
    }

    /** Services -> Road accident -> every answer "fine" -> "create the notice": the notice screen the app starts. */
    fun Phone.openAccident(): SimplifiedAccidentActivity {
        services()
        tap(R.id.roadAccidentLayout)
        tap(R.id.buttonAcquainted)
        repeat(4) { tap(R.id.buttonYes) }
        until { screen is InteractiveAssistantAfterFragment }
        tapIn(R.id.viewInteractiveAccidentAssistantSuccess, R.id.buttonAction)
        return next() as SimplifiedAccidentActivity
    }

    /** Taps the view [id] inside the view [parent] (screens that include one layout twice). */
    fun Phone.tapIn(parent: Int, id: Int) = touch(view(parent).findViewById(id))

    /** Types into a form field (a TextInputLayout's field); the app reads its fields after a 500 ms pause in typing. */
    fun Phone.fill(field: Int, text: String) {
        (view(field) as TextInputLayout).editText!!.setText(text)
        idle(700)
    }

    fun Phone.text(field: Int) = (view(field) as TextInputLayout).editText!!.text.toString()

    /** Taps a form field that opens a picker or a dialog. */
    fun Phone.tapField(field: Int) {
        touch((view(field) as TextInputLayout).editText!!)
    }

    fun Phone.menuItem(item: Int) = menu(R.id.toolbar, item)

    /** Presses a button of the dialog on top. */
    fun Phone.dialogButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
        when (val d = dialog) {
            is AlertDialog -> touch(d.getButton(which))
            is android.app.AlertDialog -> touch(d.getButton(which))
            else -> error("no alert dialog")
        }
    }

    /** In the search picker the app started: types [typo] (nothing must be found) then [query] (when given), taps the row [title], and goes back with it. */
    fun Phone.pick(title: String, query: String? = null, typo: String? = null) {
        val picker = next()
        val list = picker.findViewById<RecyclerView>(R.id.searchRecycleView)
        if (picker !is AddressBookSearchActivity) until { list.childCount > 0 }   // address lists load as one types
        val search by lazy { picker.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView }
        typo?.let {
            search.setQuery(it, false)
            idle(1500)
            check(list.childCount == 0) { "found for $it" }
        }
        query?.let { search.setQuery(it, false) }
        until { list.children.any { it.findViewById<TextView>(R.id.itemTextView1).text.toString() == title } && (query == null || list.childCount == 1) }
        touch(list.children.first { it.findViewById<TextView>(R.id.itemTextView1).text.toString() == title }.findViewById(R.id.itemLayout))
        returned()
    }

    /** Taps the add tile at the end of a photo strip. */
    fun Phone.addPhoto(recycler: Int) {
        val list = view(recycler) as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle(100)
        touch(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById(R.id.addNewLayout))
    }

    fun Phone.count(recycler: Int) = (view(recycler) as RecyclerView).adapter!!.itemCount

    /** Plays the camera app: writes a JPEG photo where the app asked for it and answers OK. */
    fun Phone.camera() {
        val started = shadowOf(activity).nextStartedActivity
        val out = started.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(out)!!.use { ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        idle()
    }

    /** A new GPS fix (the app asks for fixes at most every 5 s). */
    fun located(latitude: Double = 55.76, longitude: Double = 37.60) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
    }
}
