package ru.garsalix.android.contacts

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment

/** F1: the Contacts tab lists the contacts I track and, on its second tab, the people who track me. */
@RunWith(RobolectricTestRunner::class)
class ContactListsTest {

    @Test
    fun contactsTabListsTrackedContactsAndObservers() {
        ContactsStand.signIn("79161200003", "Ольга", "Смирнова")
        ContactsStand.track("79161200001", "Мама")
        ContactsStand.signIn("79161200001", "Анна", "Иванова")
        ContactsStand.track("79161200002", "Сын")
        ContactsStand.track("79161200004", "Дочь")

        val activity = ContactsStand.openMain()
        activity.tap(R.id.navContactsButton)
        val contacts = activity.top() as AssociatedContactsFragment
        until { texts(contacts.view).containsAll(listOf("Сын", "Дочь")) }

        activity.tap(R.id.imBeingTrackedLayout)
        until { texts(contacts.view).contains("Смирнова Ольга") }
        assertTrue(texts(contacts.view).toString(), texts(contacts.view).contains("79161200003"))
    }
}
