package ru.garsalix.android.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.app.emergency.EmergencyCallPrm
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.emergency.EmergencyCallUseCase
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.ui.mvp.emergency.contact.EmergencyContactPresenter
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.inquiries.InquiriesFragment
import ru.garsalix.android.ui.mvp.profile.inquiries.contact.ContactInquiryFragment
import ru.garsalix.android.ui.mvp.profile.inquiries.my.MyInquiryFragment

/** M5: my 112 inquiries and those made for an associated contact, each with its code and status. */
@RunWith(RobolectricTestRunner::class)
class InquiriesTest {

    @Test
    fun listsMyInquiriesAndTheOnesForContacts() {
        ContactsStand.signIn("79161000051", "Пётр", "Соколов")
        ContactsStand.signIn("79161000005", "Анна", "Соколова")
        ContactsStand.track("79161000051", "Брат")
        val activity = ProfileStand.openProfile()

        // a 112 call of my own, as the 112 button sends it, and one for the contact from the contacts map
        var code = ""
        EmergencyCallUseCase().execute(EmergencyCallPrm(ProfileRepository().user, 55.83, 37.33, null, false),
            object : UseCase.Callback<String> {
                override fun onSuccess(result: String) { code = result }
                override fun onError(throwable: Throwable?) = throw AssertionError(throwable)
            })
        ProfileStand.until { code.isNotEmpty() }
        val contact = ServiceGenerator.createService(ContactsAPI::class.java).associatedContacts.execute().body()!!.data!!.single()
        EmergencyContactPresenter().apply { this.contact = contact }.addInquiryToContact()
        ProfileStand.until { UserInquiryRepository().inquiryForContactList.any { it.associatedContactId == contact.id } }
        val contactCode = UserInquiryRepository().inquiryForContactList.first { it.associatedContactId == contact.id }.code

        activity.tap(R.id.myIncidentsLayout)
        val pages = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as InquiriesFragment).childFragmentManager
        val mine = pages.fragments.filterIsInstance<MyInquiryFragment>().single().requireView()
        ProfileStand.until { row(mine, R.id.myInquiryListRecyclerView, code) != null }
        assertTrue(row(mine, R.id.myInquiryListRecyclerView, code)!!.contains(activity.getString(R.string.in_process)))

        activity.tap(R.id.contactsButton)
        val forContacts = pages.fragments.filterIsInstance<ContactInquiryFragment>().single().requireView()
        val rows = ProfileStand.rows(forContacts.findViewById(R.id.contactInquiryListRecyclerView))
        assertEquals(View.GONE, forContacts.findViewById<View>(R.id.emptyListTextView).visibility)
        assertTrue(rows.toString(), rows.any { it.contains(contactCode) && it.contains(activity.getString(R.string.in_process)) })
        assertTrue(rows.none { it.contains(code) })
    }

    private fun row(page: View, list: Int, code: String) = ProfileStand.rows(page.findViewById<RecyclerView>(list)).firstOrNull { it.contains(code) }
}
