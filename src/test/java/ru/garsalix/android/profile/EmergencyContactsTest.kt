/*
 * Drives the emergency contacts screens through a Phone and checks each step against the server
 * through the app's own AccountAPI. A single test runs the list, the refusal of a form with no
 * name, a save with two phones, an edit and a delete, in that order, because each step expects the
 * one contact left by the step before it. The helpers read the server's contacts, the adapter's
 * item count and a laid-out row view.
 */
package ru.garsalix.android.profile

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.ui.mvp.profile.contacts.ext.AllExtContactsFragment
import ru.garsalix.android.ui.mvp.profile.contacts.ext.edit.EditExtContactFragment

/** M4: ICE contacts are added, edited and deleted on the server and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmergencyContactsTest {

    @Test
    fun addsEditsAndDeletesContacts(): Unit = Phone("ice-contacts").use { phone ->
        phone.openProfile("79161000004")
        phone.tap(R.id.emergencyContactsLayout)
        phone.until { phone.screen is AllExtContactsFragment }

        phone.menu(R.id.toolbar, R.id.add)
        phone.until { phone.screen is EditExtContactFragment }
        // no name: refused with a message, nothing sent
        phone.type(R.id.contactPhoneEditText, "+7 (916) 222-33-44")
        phone.tap(R.id.saveContactButton)
        assertTrue(phone.dialogText().contains(phone.activity.getString(R.string.fill_in_required_fields)))
        phone.dialog!!.dismiss()
        assertTrue(contacts().isEmpty())

        phone.type(R.id.contactNameEditText, "Мама")
        phone.type(R.id.contactWhoEditText, "мать")
        // The tap adds an extra EditText to phonesLayout while the typed field stays first, so the
        // server list is expected in that order: typed field, then added field.
        phone.tap(R.id.addPhoneLayout)
        ((phone.view(R.id.phonesLayout) as LinearLayout).getChildAt(0) as EditText).setText("8-800-100-20-30")
        phone.shot("new-contact")
        phone.tap(R.id.saveContactButton)
        // rows gives -1 while the list has no adapter, so this wait cannot pass before the list is
        // set up.
        phone.until { phone.screen is AllExtContactsFragment && rows(phone) == 1 }
        phone.shot("contacts")
        assertTrue(ProfileStand.texts(row(phone, 0)).contains("Мама"))  // the row shows the name
        val added = contacts().single()
        assertEquals("Мама", added.name)
        assertEquals(listOf("+7 (916) 222-33-44", "8-800-100-20-30"), added.phones.map { it.phone })

        // edit: a row opens the contact with its phones
        phone.touch(row(phone, 0).findViewById(R.id.clickableLayout))
        phone.until { phone.screen is EditExtContactFragment }
        assertEquals("Мама", (phone.view(R.id.contactNameEditText) as EditText).text.toString())
        phone.type(R.id.contactNameEditText, "Ольга")
        phone.tap(R.id.saveContactButton)
        // Saving is asynchronous, so one wait covers the server name, the screen and the list
        // together. The relationship was not retyped and must survive the edit.
        phone.until { contacts().singleOrNull()?.name == "Ольга" && phone.screen is AllExtContactsFragment && rows(phone) == 1 }
        assertEquals("мать", contacts().single().relationship)

        // delete from the contact's screen
        phone.touch(row(phone, 0).findViewById(R.id.clickableLayout))
        phone.until { phone.screen is EditExtContactFragment }
        phone.tap(R.id.deleteContactTextView)
        phone.tap(R.id.redButton)
        // Delete asks for confirmation through redButton. The wait ends once the server list is
        // empty and the empty-list text shows.
        phone.until { contacts().isEmpty() && phone.screen is AllExtContactsFragment && phone.view(R.id.emptyListTextView).visibility == View.VISIBLE }
    }

    private fun contacts() = ServiceGenerator.createService(AccountAPI::class.java).emergencyContacts.execute().body()!!.data!!.emergencyContacts

    private fun rows(phone: Phone) = (phone.view(R.id.contactListRecycleView) as RecyclerView).adapter?.itemCount ?: -1

    private fun row(phone: Phone, i: Int): View {
        val list = phone.view(R.id.contactListRecycleView) as RecyclerView
        // Lays the list out on a phone-sized screen if it has no width yet, so that a view holder
        // exists for the position. The non-null assertion throws if row i is not laid out.
        ProfileStand.rows(list)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
