/*
 * Sets up two relationships over HTTP: another user tracks this user, and this user tracks a
 * brother. Everything else happens from the contacts tab. The rename half checks that a blank name
 * puts the required-field error on the input layout, and that a real name is saved to the backend.
 * The second half switches to the observers list and deletes the observer through the confirm
 * dialog. The tab fragment is kept so each return can be checked by identity.
 */
package ru.garsalix.android.contacts

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment
import ru.garsalix.android.ui.mvp.contacts.edit.EditAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.edit.EditMyObserverContactFragment
import ru.garsalix.android.tasks.TasksStand.pick

/** F5: rename a tracked contact (an empty name is refused first); delete one of my observers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditContactTest {

    @Test
    fun renamesContactAndDeletesObserver(): Unit = Phone("edit-contact").use { phone ->
        phone.tracks(phone.user("79161200013", "Олег", "Волков"), "79161200011", "Сосед")
        val me = phone.user("79161200011", "Сергей", "Волков")
        phone.tracks(me, "79161200012", "Брат")
        phone.startApp()
        phone.signInByPhone("79161200011")
        phone.tap(R.id.navContactsButton)
        val tab = phone.screen as AssociatedContactsFragment
        phone.until { texts(tab.view).contains("Брат") }
        phone.pick("Брат")
        phone.menu(R.id.toolbar, R.id.item_edit)
        val edit = phone.screen as EditAssociatedContactFragment
        phone.shot("edit")
        // A single space counts as empty: the save is refused with the required-field error
        // instead of being sent.
        phone.type(R.id.contactNameEditText, " ")
        phone.tap(R.id.saveContactButton)
        assertEquals(edit.getString(R.string.required_field), (phone.view(R.id.contactNameInputLayout) as TextInputLayout).error)
        phone.type(R.id.contactNameEditText, "Старший брат")
        phone.tap(R.id.saveContactButton)
        phone.until { phone.screen === tab }
        // The backend list must hold exactly one name. This shows the contact was renamed in
        // place, not added a second time.
        assertEquals(listOf("Старший брат"), phone.tracked(me).map { it.asJsonObject["name"].asString })

        phone.tap(R.id.imBeingTrackedLayout)
        // The switched list settles only as the screen redraws, so frames are drawn before its
        // texts are searched.
        phone.frames()
        phone.until { texts(tab.view).contains("Волков Олег") }
        phone.pick("Волков Олег")
        phone.screen as EditMyObserverContactFragment
        phone.menu(R.id.toolbar, R.id.delete)
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        phone.until { phone.screen === tab }
        // Zero named observers on the backend shows the delete was sent, not only that the screen
        // closed.
        assertEquals(0, phone.get("citizen112/contacts/named-observers", me)["data"].asJsonArray.size())
    }
}
