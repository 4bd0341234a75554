/*
 * Sets up Ольга, who tracks Анна as Мама, and Анна, who tracks Сын and Дочь, then signs in as
 * Анна. The first tab must list Сын and Дочь. Дочь's row is swiped twice, with the first dialog
 * answered no and the second yes, after which only Сын may remain, both on the server and on
 * screen. The second tab must show Ольга as an observer, along with her number.
 */
package ru.garsalix.android.contacts

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment

/** F1: the Contacts tab lists the contacts I track (a swiped one is deleted only when confirmed) and, on its second tab, who tracks me. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactListsTest {

    @Test
    fun contactsTabListsTrackedContactsAndObservers(): Unit = Phone("contact-lists").use { phone ->
        phone.tracks(phone.user("79161200003", "Ольга", "Смирнова"), "79161200001", "Мама")
        val me = phone.user("79161200001", "Анна", "Иванова")
        phone.tracks(me, "79161200002", "Сын")
        phone.tracks(me, "79161200004", "Дочь")
        phone.startApp()
        phone.signInByPhone("79161200001")

        phone.tap(R.id.navContactsButton)
        val tab = phone.screen as AssociatedContactsFragment
        phone.until { texts(tab.view).containsAll(listOf("Сын", "Дочь")) }
        phone.shot("tracked")

        // a row swiped away by mistake: "No" keeps the contact; swiped again and confirmed, it goes
        val list = phone.view(R.id.contactsRecyclerView) as RecyclerView
        for (answer in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            // The row is found among the visible children by its text, since the test doesn't fix
            // the list order. The drag moves it left by 80% of the list's width.
            phone.drag((0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains("Дочь") }, -0.8f * list.width)
            phone.touch((phone.dialog as AlertDialog).getButton(answer))
            // Idling after each answer lets the dialog close and the list settle before the next
            // swipe looks up the row.
            phone.idle()
        }
        phone.until { phone.tracked(me).map { it.asJsonObject["name"].asString } == listOf("Сын") }
        // Only the two names are compared, so other texts in the list don't affect the check.
        assertEquals(listOf("Сын"), texts(list).filter { it == "Сын" || it == "Дочь" })

        phone.tap(R.id.imBeingTrackedLayout)
        phone.until { texts(tab.view).contains("Смирнова Ольга") }
        phone.shot("observers")
        assertEquals(true, texts(tab.view).contains("79161200003"))
    }

}
