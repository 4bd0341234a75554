package ru.garsalix.android.relatives

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.contacts.ContactsStand.tapText
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvvm.fragment.search_relative.RelativeContactDetailFragment
import ru.garsalix.android.ui.mvvm.fragment.search_relative.RelativeSearchResultFragment
import ru.garsalix.android.ui.mvvm.fragment.search_relative.SelectGenderBottomDialogFragment

/** H1: 112 panel -> search for a relative among my tracked contacts: one found in a hospital (dial it); one not found -> hold to call 112. */
@RunWith(RobolectricTestRunner::class)
class SearchRelativeTest {

    @Test
    fun findsRelativeInHospitalElseCalls112() {
        ContactsStand.signIn("79161200019", "Иван", "Петров", "1980-04-12T00:00:00.000000Z")
        ContactsStand.signIn("79161200020", "Анна", "Петрова")
        ContactsStand.track("79161200019", "Иван")
        val activity = ContactsStand.openMain()
        activity.tap(R.id.redButton112)
        until { Prefs.isExistsObservables }
        activity.tap(R.id.searchRelativeClickLayout)
        until { texts(activity.top()?.view).contains("Иван") }
        tapText(activity.top()!!.requireView(), "Иван")
        val detail = activity.top() as RelativeContactDetailFragment
        assertEquals("Петров", activity.findViewById<EditText>(R.id.relativeSurnameEditText).text.toString())

        // gender is required: refused, then picked from the bottom sheet
        activity.tap(R.id.buttonSearch)
        assertEquals("Required field", activity.findViewById<EditText>(R.id.relativeGenderEditText).error)
        activity.findViewById<TextInputLayout>(R.id.relativeGenderInputLayout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
        val genders = (detail.childFragmentManager.fragments.single() as SelectGenderBottomDialogFragment).requireView().findViewById<ListView>(R.id.listView)
        genders.performItemClick(null, 0, 0)
        idle()

        activity.tap(R.id.buttonSearch)
        until { activity.top() is RelativeSearchResultFragment && texts(activity.top()!!.view).contains("Петров Иван Сергеевич") }
        activity.tap(R.id.callHospitalButton)
        assertEquals(Intent(Intent.ACTION_DIAL).setData(android.net.Uri.parse("tel:%2B74955620000")).dataString, shadowOf(activity).nextStartedActivity.dataString)

        // not found: hold the button five seconds to call 112
        activity.onBackPressed()
        idle()
        activity.findViewById<EditText>(R.id.relativeSurnameEditText).setText("Петрова")
        activity.tap(R.id.buttonSearch)
        until { activity.top() is RelativeSearchResultFragment && activity.findViewById<View>(R.id.callOperator112Button)?.isShown == true }
        val hold = activity.findViewById<View>(R.id.callOperator112Button)
        val down = SystemClock.uptimeMillis()
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        until(15) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        hold.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(ContactsStand.backend.records("inquiries").contains("\"phone\":\"79161200020\""))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.top() is InquiryRegisteredFragment }
        until { shadowOf(activity).peekNextStartedActivity()?.dataString == "tel:112" }
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
    }
}
