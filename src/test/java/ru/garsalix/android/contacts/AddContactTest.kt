/*
 * Adds a tracked contact for a signed-in user. A hand-typed short number is refused. The number is
 * then taken from a phone book served by a content provider under the authority phonebook, and the
 * contact is confirmed with the SMS code sent to that number, a wrong code first and then the
 * right one. The test ends when the list shows the name and the server lists it among the user's
 * tracked contacts.
 */
package ru.garsalix.android.contacts

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone as PhoneBookRow
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.home.HomeStand.allowAsked
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment
import ru.garsalix.android.ui.mvp.contacts.add.AddAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.verify.VerifyContactFragment

/** F2: Contacts tab -> "+" -> a too short number refused, a contact picked from the phone book -> the SMS code (a wrong one first) -> tracked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddContactTest {

    /** The phone book: one phone row. */
    class PhoneBook : ContentProvider() {
        /**
         * onCreate returns true, so the provider counts as loaded.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(PhoneBookRow.DISPLAY_NAME, PhoneBookRow.NUMBER)).apply { addRow(arrayOf("Бабушка", "+7 (916) 120-00-06")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun addsContactPickedFromPhoneBookWithSmsCode(): Unit = Phone("add-contact").use { phone ->
        val me = phone.user("79161200005", "Пётр", "Петров")
        phone.registeredUser("79161200006")
        Robolectric.setupContentProvider(PhoneBook::class.java, "phonebook")
        // The provider and READ_CONTACTS are both set up before the app starts, so they are in
        // place when the picker result is read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        phone.startApp()
        phone.signInByPhone("79161200005")
        phone.allowAsked()
        phone.tap(R.id.navContactsButton)
        phone.menu(R.id.toolbar, R.id.add)
        val add = phone.screen as AddAssociatedContactFragment
        phone.shot("add")

        // typed by hand, the number is too short
        phone.type(R.id.contactNameEditText, "Бабуля")
        phone.type(R.id.contactPhoneEditText, "916120")
        phone.tap(R.id.saveContactButton)
        // Six digits fail with the required-field error on the phone layout, not with a separate
        // length message.
        assertEquals(add.getString(R.string.required_field), (phone.view(R.id.contactPhoneInputLayout) as TextInputLayout).error)

        // a finger on the phone-book icon at the field's right end opens the picker; the picked row fills the form
        val number = phone.view(R.id.contactPhoneEditText) as EditText
        // The drag lands at the horizontal centre of the right compound drawable: field width,
        // minus right padding, minus half the icon's width. For example, 600 - 20 - 48/2 = 556.
        phone.drag(number, x = number.width - number.paddingRight - number.compoundDrawables[2]!!.bounds.width() / 2f)
        val pick = shadowOf(phone.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picker result is handed back directly, with a URI under the test provider standing
        // for the user's choice.
        shadowOf(phone.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://phonebook/1")))
        phone.idle()
        assertEquals("Бабушка", (phone.view(R.id.contactNameEditText) as EditText).text.toString())

        phone.tap(R.id.saveContactButton)
        phone.until { phone.screen is VerifyContactFragment }
        // Exactly one plus-prefixed number may appear in the SMS hint. It must be the picked +7
        // (916) 120-00-06, shown as +7 9161200006.
        assertEquals(listOf("+7 9161200006"), Regex("\\+[\\d ]+").findAll((phone.view(R.id.smsToPhoneTextView) as TextView).text).map { it.value }.toList())
        phone.shot("code")
        val code = phone.backend.lastCode("79161200006")
        // The last digit is raised by one modulo 10, so the code always differs: 123459 becomes
        // 123450.
        phone.enterCode(code.dropLast(1) + ((code.last() - '0' + 1) % 10))
        phone.until { phone.dialogText().contains("Неверный код из СМС") }
        phone.dialog!!.dismiss()
        phone.enterCode(code)
        phone.until { phone.dialog is AlertDialog }
        phone.touch((phone.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        phone.until { phone.screen is AssociatedContactsFragment && texts(phone.screen!!.view).contains("Бабушка") }
        // The server holds the picked name Бабушка, not the typed Бабуля, because the picked row
        // replaced the form's name.
        assertEquals(listOf("79161200006 Бабушка"), phone.tracked(me).map { it.asJsonObject.let { c -> c["phone"].asString + " " + c["name"].asString } })
    }
}
