package ru.garsalix.android.contacts

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.tapText
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment
import ru.garsalix.android.ui.mvp.contacts.edit.EditAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.edit.EditMyObserverContactFragment

/** F5: rename a tracked contact (an empty name is refused first); delete one of my observers. */
@RunWith(RobolectricTestRunner::class)
class EditContactTest {

    @Test
    fun renamesContactAndDeletesObserver() {
        ContactsStand.signIn("79161200013", "Олег", "Волков")
        ContactsStand.track("79161200011", "Сосед")
        ContactsStand.signIn("79161200011", "Сергей", "Волков")
        ContactsStand.track("79161200012", "Брат")
        val contacts = ServiceGenerator.createService(ContactsAPI::class.java)

        val activity = ContactsStand.openMain()
        activity.tap(R.id.navContactsButton)
        val tab = activity.top() as AssociatedContactsFragment
        until { texts(tab.view).contains("Брат") }
        tapText(tab.requireView(), "Брат")
        activity.top()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_edit, 0)
        idle()
        val edit = activity.top() as EditAssociatedContactFragment
        val name = activity.findViewById<EditText>(R.id.contactNameEditText)
        name.setText(" ")
        activity.tap(R.id.saveContactButton)
        assertEquals("Required field", edit.requireView().findViewById<TextInputLayout>(R.id.contactNameInputLayout).error)
        name.setText("Старший брат")
        activity.tap(R.id.saveContactButton)
        until { activity.top() === tab }
        assertEquals(listOf("Старший брат"), contacts.associatedContacts.execute().body()!!.data!!.map { it.name })

        activity.tap(R.id.imBeingTrackedLayout)
        until { texts(tab.view).contains("Волков Олег") }
        tapText(tab.requireView(), "Волков Олег")
        val observer = activity.top() as EditMyObserverContactFragment
        observer.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.top() === tab }
        assertEquals(0, contacts.myObservers.execute().body()!!.data!!.size)
    }
}
