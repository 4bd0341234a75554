/*
 * Signs in, opens the chat from home and waits for the message list to show. An empty send must
 * leave the list empty. Two messages are then sent one after another, and each must be followed by
 * the service's answer quoting it before the next goes out.
 */
package ru.garsalix.android.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.chat.ChatFragment

/** E1: Home -> chat; messages go out over the chat web socket and the service's answers show. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {

    @Test
    fun messagesReachTheServiceAndItsAnswersShow(): Unit = Phone("chat").use { phone ->
        phone.registeredUser("79175551010")
        phone.startApp()
        phone.signInByPhone("79175551010")
        phone.tap(R.id.chatButtonLayout)
        phone.until { phone.screen is ChatFragment }
        val list = phone.view(R.id.chatRecyclerView) as RecyclerView
        phone.until { list.visibility == View.VISIBLE }

        // an empty message is not sent
        phone.tap(R.id.sendMessageButton)
        assertEquals(0, list.adapter!!.itemCount)

        for (text in listOf("Пожар в подъезде", "Нужна помощь")) {
            phone.type(R.id.messageEditText, text)
            phone.tap(R.id.sendMessageButton)
            // The answer is matched by its quoted text, so the wait for the second message can't
            // be satisfied by the first answer.
            phone.until { phone.textsIn(list).any { it.contains("«$text» получено оператором 112") } }
        }
        phone.shot("answers")
        // The input is cleared after each send, so it ends empty.
        assertEquals("", (phone.view(R.id.messageEditText) as TextView).text.toString())
    }
}
