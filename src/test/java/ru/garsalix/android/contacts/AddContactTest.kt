package ru.garsalix.android.contacts

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.SystemClock
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.profile.ProfileStand.idle
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment
import ru.garsalix.android.ui.mvp.contacts.add.AddAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.verify.VerifyContactFragment

/** F2: Contacts tab -> "+" -> a contact picked from the phone book -> the SMS code (a wrong one first) -> tracked. */
@RunWith(RobolectricTestRunner::class)
class AddContactTest {

    /** The phone book: one phone row. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("Бабушка", "+7 (916) 120-00-06")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun addsContactPickedFromPhoneBookWithSmsCode() {
        ContactsStand.signIn("79161200005", "Пётр", "Петров")
        Robolectric.setupContentProvider(PhoneBook::class.java, "phonebook")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = ContactsStand.openMain()
        activity.tap(R.id.navContactsButton)
        (activity.top() as AssociatedContactsFragment).requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        idle()
        val add = activity.top() as AddAssociatedContactFragment
        val phone = add.requireView().findViewById<EditText>(R.id.contactPhoneEditText)

        // the phone-book icon at the field's right end opens the picker; the picked row fills the form
        val now = SystemClock.uptimeMillis()
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, phone.width - 1f, 1f, 0))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://phonebook/1")))
        idle()
        assertEquals("Бабушка", add.requireView().findViewById<EditText>(R.id.contactNameEditText).text.toString())

        activity.tap(R.id.saveContactButton)
        until { activity.top() is VerifyContactFragment }
        val code = ContactsStand.backend.lastCode("79161200006")
        val wrong = code.dropLast(1) + ((code.last() - '0' + 1) % 10)
        val boxes = listOf(R.id.code1EditText, R.id.code2EditText, R.id.code3EditText, R.id.code4EditText, R.id.code5EditText, R.id.code6EditText)
            .map { activity.findViewById<EditText>(it) }
        boxes.forEachIndexed { i, box -> box.setText(wrong[i].toString()) }
        until { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }?.contains("Неверный код из СМС") == true }
        ShadowDialog.getLatestDialog().dismiss()

        boxes[5].setText("")
        boxes[5].setText(code.last().toString())
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.top() is AssociatedContactsFragment && texts(activity.top()!!.view).contains("Бабушка") }
        assertTrue(ServiceGenerator.createService(ContactsAPI::class.java).associatedContacts.execute().body()!!.data!!
            .any { it.phone == "79161200006" && it.name == "Бабушка" })
    }
}
