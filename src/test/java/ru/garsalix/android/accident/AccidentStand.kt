package ru.garsalix.android.accident

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.robolectric.shadows.ShadowDialog
import androidx.core.content.FileProvider
import ru.garsalix.android.utils.location.LocationTracker
import android.view.MotionEvent
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.service.AccidentService
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.assistance.InteractiveAssistantAfterFragment

/** The accident/parking/roadside/notice tests' steps on top of ProfileStand: MainActivity and its tabs. */
object AccidentStand {
    val backend get() = ProfileStand.backend

    /** Signs [phone] in (when given) and starts MainActivity on the Home tab. */
    fun openMain(phone: String?): MainActivity {
        phone?.let { ProfileStand.signIn(it) }
        // a new process: no location tracker and no file-provider roots left from an earlier test's application
        LocationTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(service))
        val accident = Intent(app, AccidentService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(accident, accident.component, Robolectric.setupService(AccidentService::class.java).onBind(accident))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ProfileStand.idle()
        return activity
    }

    /** Clicks the view [id] inside the view [parent] (screens that include one layout twice). */
    fun Activity.tapIn(parent: Int, id: Int) {
        ProfileStand.idle()
        findViewById<View>(parent).findViewById<View>(id).performClick()
        ProfileStand.idle()
    }

    /** A finger put down on a view that answers touches rather than clicks. */
    fun View.touchDown() {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ProfileStand.idle()
    }

    fun MainActivity.services() = apply { findViewById<View>(R.id.navChooseServiceButton).performClick(); ProfileStand.idle() }

    /** Services -> Road accident -> every answer "fine" -> "create the notice": the notice screen the app starts. */
    fun MainActivity.openAccident(): SimplifiedAccidentActivity {
        services().click(R.id.roadAccidentLayout)
        click(R.id.buttonAcquainted)
        repeat(4) { click(R.id.buttonYes) }
        ProfileStand.until { supportFragmentManager.findFragmentById(R.id.fragmentContainer) is InteractiveAssistantAfterFragment }
        tapIn(R.id.viewInteractiveAccidentAssistantSuccess, R.id.buttonAction)
        val accident = Robolectric.buildActivity(SimplifiedAccidentActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        ProfileStand.idle()
        return accident
    }

    fun Activity.click(id: Int) {
        ProfileStand.idle()
        findViewById<View>(id).performClick()
        ProfileStand.idle()
    }

    /** Lets the app's typing debounce (500 ms) pass. */
    fun settle() {
        Thread.sleep(700)
        ProfileStand.idle()
    }

    /** Types into a form field (the app reads its fields after a debounce or on the next step). */
    fun Activity.type(field: Int, text: String) {
        findViewById<TextInputLayout>(field).editText!!.setText(text)
        ProfileStand.idle()
    }

    /** Runs the screen the app started for a result, lets [act] work in it, then hands its answer back. */
    fun Activity.runForResult(act: (Activity) -> Unit) {
        ProfileStand.idle()
        val started = shadowOf(this).nextStartedActivityForResult
        val other = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        ProfileStand.idle()
        act(other)
        shadowOf(this).receiveResult(started.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
        ProfileStand.idle()
    }

    /** In a search picker: types [query] (when given) and taps the row [title]. */
    fun Activity.pick(title: String, query: String? = null) = runForResult { picker ->
        val list = picker.findViewById<RecyclerView>(R.id.searchRecycleView)
        if (picker !is AddressBookSearchActivity) ProfileStand.until { list.childCount > 0 }   // address lists load as one types
        query?.let { (picker.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView).setQuery(it, false) }
        ProfileStand.until { list.children.any { it.findViewById<TextView>(R.id.itemTextView1).text.toString() == title } && (query == null || list.childCount == 1) }
        list.children.first { it.findViewById<TextView>(R.id.itemTextView1).text.toString() == title }.findViewById<View>(R.id.itemLayout).performClick()
    }

    /** Taps the add tile at the end of a photo strip. */
    fun Activity.addPhoto(recycler: Int) {
        ProfileStand.idle()
        val list = findViewById<RecyclerView>(recycler)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ProfileStand.idle()
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.addNewLayout).performClick()
        ProfileStand.idle()
    }

    /** Picks row [index] of the list dialog on screen. */
    fun chooseInDialog(index: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        ProfileStand.idle()
    }

    /** Plays the camera app: writes a JPEG photo where the app asked for it and answers OK. */
    fun Activity.camera() {
        ProfileStand.idle()
        val started = shadowOf(this).nextStartedActivityForResult
        val out = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        contentResolver.openOutputStream(out)!!.use { ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, null)
        ProfileStand.idle()
    }
}
