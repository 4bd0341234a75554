package ru.garsalix.android.profile

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.type
import ru.garsalix.android.ui.mvp.main.MainActivity

/** M4: ICE contacts are added, edited and deleted on the server and listed. */
@RunWith(RobolectricTestRunner::class)
class EmergencyContactsTest {

    @Test
    fun addsEditsAndDeletesContacts() {
        ProfileStand.signIn("79161000004")
        val activity = ProfileStand.openProfile()
        activity.tap(R.id.emergencyContactsLayout)

        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        ProfileStand.idle()
        // no name: refused with a message, nothing sent
        activity.type(R.id.contactPhoneEditText, "+7 (916) 222-33-44")
        activity.tap(R.id.saveContactButton)
        assertEquals(activity.getString(R.string.fill_in_required_fields),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(contacts().isEmpty())

        activity.type(R.id.contactNameEditText, "Мама")
        activity.type(R.id.contactWhoEditText, "мать")
        activity.tap(R.id.addPhoneLayout)
        (activity.findViewById<LinearLayout>(R.id.phonesLayout).getChildAt(0) as EditText).setText("8-800-100-20-30")
        activity.tap(R.id.saveContactButton)
        ProfileStand.until { rows(activity) == 1 }
        val added = contacts().single()
        assertEquals("Мама", added.name)
        assertEquals(listOf("+7 (916) 222-33-44", "8-800-100-20-30"), added.phones.map { it.phone })

        // edit: a row opens the contact with its phones
        activity.row(0).findViewById<View>(R.id.clickableLayout).performClick()
        ProfileStand.idle()
        assertEquals("Мама", activity.findViewById<EditText>(R.id.contactNameEditText).text.toString())
        activity.type(R.id.contactNameEditText, "Ольга")
        activity.tap(R.id.saveContactButton)
        ProfileStand.until { contacts().singleOrNull()?.name == "Ольга" && rows(activity) == 1 }
        assertEquals("мать", contacts().single().relationship)

        // delete from the contact's screen
        activity.row(0).findViewById<View>(R.id.clickableLayout).performClick()
        activity.tap(R.id.deleteContactTextView)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.redButton).performClick()
        ProfileStand.until { contacts().isEmpty() && activity.findViewById<View>(R.id.emptyListTextView)?.visibility == View.VISIBLE }
    }

    private fun contacts() = ServiceGenerator.createService(AccountAPI::class.java).emergencyContacts.execute().body()!!.data!!.emergencyContacts

    private fun rows(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.contactListRecycleView)?.adapter?.itemCount ?: -1

    private fun MainActivity.row(i: Int): View {
        val list = findViewById<RecyclerView>(R.id.contactListRecycleView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
