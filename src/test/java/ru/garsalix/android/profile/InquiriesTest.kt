/*
 * Creates two inquiries through app classes instead of the UI: one by the user, and one for a
 * tracked contact. It then checks that the inquiries screen shows each on its own page with its
 * code and in-process status. The contact is registered first, then added and confirmed with the
 * SMS code the backend recorded, so that associatedContacts returns it. The codes come from the
 * call result and from UserInquiryRepository, and rows are matched by those codes.
 */
package ru.garsalix.android.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.app.emergency.EmergencyCallPrm
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.emergency.EmergencyCallUseCase
import ru.garsalix.android.domain.model.request.contact.AddContactRequest
import ru.garsalix.android.domain.model.request.contact.AddContactWithCodeRequest
import ru.garsalix.android.profile.ProfileStand.profile
import ru.garsalix.android.profile.ProfileStand.rows
import ru.garsalix.android.profile.ProfileStand.signIn
import ru.garsalix.android.ui.mvp.emergency.contact.EmergencyContactPresenter
import ru.garsalix.android.ui.mvp.profile.inquiries.InquiriesFragment
import ru.garsalix.android.ui.mvp.profile.inquiries.contact.ContactInquiryFragment
import ru.garsalix.android.ui.mvp.profile.inquiries.my.MyInquiryFragment

/** M5: my 112 inquiries and those made for an associated contact, each with its code and status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InquiriesTest {

    @Test
    fun listsMyInquiriesAndTheOnesForContacts(): Unit = Phone("inquiries").use { phone ->
        phone.registeredUser("79161000051")
        phone.signIn("79161000005")
        // the user tracks a contact, who confirms with the SMS code
        val contacts = ServiceGenerator.createService(ContactsAPI::class.java)
        contacts.addContact(AddContactRequest("79161000051", "Брат", emptyList())).execute()
        // lastCode reads the code issued for the contact's number by addContact. Confirming with
        // it makes the contact associated.
        contacts.sendAddContactCode(AddContactWithCodeRequest("79161000051", "Брат", phone.backend.lastCode("79161000051"), emptyList())).execute()

        // a 112 call of my own, as the 112 panel sends it, and one for the contact as the contact's call screen does
        var code = ""
        // Passes the stored user and fixed coordinates, as the 112 panel would. The callback keeps
        // the returned inquiry code, and an error fails with the throwable as its cause.
        EmergencyCallUseCase().execute(EmergencyCallPrm(ProfileRepository().user, 55.83, 37.33, null, false),
            object : UseCase.Callback<String> {
                override fun onSuccess(result: String) { code = result }
                override fun onError(throwable: Throwable?) = throw AssertionError(throwable)
            })
        // code is written from the callback, so the main looper runs until it is set.
        phone.until { code.isNotEmpty() }
        // single() fails if the confirmation left no associated contact, or more than one.
        val contact = contacts.associatedContacts.execute().body()!!.data!!.single()
        // Runs the presenter's action directly with the contact set, then waits until the local
        // repository holds an inquiry for that contact id.
        EmergencyContactPresenter().apply { this.contact = contact }.addInquiryToContact()
        phone.until { UserInquiryRepository().inquiryForContactList.any { it.associatedContactId == contact.id } }
        val contactCode = UserInquiryRepository().inquiryForContactList.first { it.associatedContactId == contact.id }.code

        phone.profile()
        phone.tap(R.id.myIncidentsLayout)
        phone.until { phone.screen is InquiriesFragment }
        val pages = (phone.screen as InquiriesFragment).childFragmentManager
        val mine = pages.fragments.filterIsInstance<MyInquiryFragment>().single().requireView()
        // The page may fill after the fragment is shown, so the wait is for the row that holds the
        // code.
        phone.until { row(mine, R.id.myInquiryListRecyclerView, code) != null }
        assertTrue(row(mine, R.id.myInquiryListRecyclerView, code)!!.contains(phone.activity.getString(R.string.in_process)))
        phone.shot("my-inquiries")

        // the contacts' page has the contact's inquiry, not mine
        phone.tap(R.id.contactsButton)
        val forContacts = pages.fragments.filterIsInstance<ContactInquiryFragment>().single().requireView()
        val rows = rows(forContacts.findViewById(R.id.contactInquiryListRecyclerView))
        assertEquals(View.GONE, forContacts.findViewById<View>(R.id.emptyListTextView).visibility)
        assertTrue(rows.toString(), rows.any { it.contains(contactCode) && it.contains(phone.activity.getString(R.string.in_process)) })
        // The user's own code must not appear on the contacts' page.
        assertTrue(rows.none { it.contains(code) })
        phone.shot("contact-inquiries")
    }

    /**
     * Returns the first row of the list whose texts include code, or null if there is none. rows
     * lays the list out first if needed.
     */
    private fun row(page: View, list: Int, code: String) = rows(page.findViewById<RecyclerView>(list)).firstOrNull { it.contains(code) }
}
