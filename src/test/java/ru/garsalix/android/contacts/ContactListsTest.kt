package ru.garsalix.android.contacts

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.ui.mvp.contacts.AssociatedContactsFragment

/** F1: the Contacts tab lists the contacts I track (a swiped one is deleted only when confirmed) and, on its second tab, who tracks me. */
@RunWith(RobolectricTestRunner::class)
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

        // a row swiped away by mistake: "No" keeps the contact; swiped again and confirmed, it goes
        val list = phone.view(R.id.contactsRecyclerView) as RecyclerView
        for (answer in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            swipe(list, "Дочь")
            phone.idle()
            (phone.dialog as AlertDialog).getButton(answer).performClick()
            phone.idle()
        }
        phone.until { phone.tracked(me).map { it.asJsonObject["name"].asString } == listOf("Сын") }
        assertEquals(listOf("Сын"), texts(list).filter { it == "Сын" || it == "Дочь" })

        phone.tap(R.id.imBeingTrackedLayout)
        phone.until { texts(tab.view).contains("Смирнова Ольга") }
        assertEquals(true, texts(tab.view).contains("79161200003"))
    }

    /** A finger swipes the list's row showing [text] sideways (the list's ItemTouchHelper gets the swipe). */
    private fun swipe(list: RecyclerView, text: String) {
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.single { texts(it.itemView).contains(text) }
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(row, ItemTouchHelper.LEFT)
    }
}
