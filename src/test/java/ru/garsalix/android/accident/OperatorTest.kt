package ru.garsalix.android.accident

import android.app.NotificationManager
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.fill
import ru.garsalix.android.accident.AccidentStand.located
import ru.garsalix.android.accident.AccidentStand.openAccident
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.data.service.AccidentService
import ru.garsalix.android.ui.mvvm.fragment.accident.OperatorTextChatFragment

/** I4: from the notice, the accident operator: connect, the form reaches the operator, text chat (an empty message first) with an answer, a voice call, hang up, a second call that counts from the start, and "finish" in the notification. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")   // a tall phone: the chat list sits below the operator panel
class OperatorTest {

    @Test
    fun talkToOperator(): Unit = Phone("operator").use { phone ->
        phone.signedIn("79167000001")
        phone.openAccident()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        phone.tapIn(R.id.viewButtons, R.id.buttonOperatorAssistance)
        located(55.829, 37.318)
        val panel = phone.view(R.id.operatorPanelView)
        phone.until(20) { panel.findViewById<TextView>(R.id.operatorNameTextView).text.toString() == "Оператор 112" }
        phone.shot("operator-online")

        // what I type in the notice reaches the operator's copy of the form
        phone.fill(R.id.formStateRegistrationPlate, "К123НМ750")
        phone.until { phone.backend.records("videoCalls").contains("\"vehicle_number:1\":\"К123НМ 750\"") }
        // a value with quotes reaches it too
        phone.fill(R.id.formOwnerRegistrationAddress, "Красногорск, ул. \"Мира\", 5")
        phone.until { phone.backend.records("videoCalls").contains("\"vehicle_owner_address:1\":\"Красногорск, ул. \\\"Мира\\\", 5\"") }

        // text chat: an empty message is not sent; my message goes out, the operator's answer comes in
        phone.touch(panel.findViewById(R.id.operatorChatLayout))
        phone.until { phone.screen is OperatorTextChatFragment }
        val chat = phone.view(R.id.videoChatRecyclerView) as RecyclerView
        val before = chat.adapter!!.itemCount
        phone.tap(R.id.sendMessageButton)
        phone.idle(1000)
        assertEquals(before, chat.adapter!!.itemCount)
        phone.type(R.id.messageEditText, "Где находится ближайший пункт оформления?")
        phone.tap(R.id.sendMessageButton)
        phone.until { chat.children.any { it.allText().contains("Оператор получил ваше сообщение: «Где находится ближайший пункт оформления?»") } }
        phone.shot("chat")

        // a voice call with the operator, then hanging up returns to the session
        val chatPanel = phone.screen!!.requireView().findViewById<View>(R.id.operatorPanelView)
        phone.touch(chatPanel.findViewById(R.id.operatorCallLayout))
        phone.until { chatPanel.findViewById<View>(R.id.endCallLayout).visibility == View.VISIBLE }
        phone.shot("voice-call")
        val time = chatPanel.findViewById<TextView>(R.id.operatorCallTimeTextView)
        phone.until { time.text.toString() == "00:03" }
        phone.touch(chatPanel.findViewById(R.id.endCallLayout))
        phone.until { chatPanel.findViewById<View>(R.id.operatorCallLayout).visibility == View.VISIBLE }
        assertTrue(phone.backend.records("videoCalls").contains("\"license_phone:1\":\"+79167000001\""))

        // a second call counts its time in the notification from the start again
        phone.idle(1500)
        val timersBefore = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }
        phone.touch(chatPanel.findViewById(R.id.operatorCallLayout))
        val notes = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val note = { notes.allNotifications.single { n -> n.actions?.any { it.title == phone.activity.getString(R.string.finish) } == true } }
        val shown = { note().extras.getString("android.text") ?: "" }
        phone.until { shown().startsWith(phone.activity.getString(R.string.time_call)) && !shown().endsWith("00:00:00") }
        assertTrue(shown(), shown().substringAfterLast(' ') < "00:03")

        // "finish" in the notification during the call ends the call's timer too
        val callTimers = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it !in timersBefore }
        val finish = note().actions.single { it.title == phone.activity.getString(R.string.finish) }
        val service = phone.activity.javaClass.getDeclaredField("accidentService").apply { isAccessible = true }.get(phone.activity) as AccidentService
        service.onStartCommand(shadowOf(finish.actionIntent).savedIntent, 0, 2)
        phone.idle(1500)
        assertTrue(callTimers.isNotEmpty() && callTimers.none { it.isAlive })
    }

    private fun View.allText(): String = if (this is android.view.ViewGroup) children.joinToString(" ") { it.allText() } else (this as? TextView)?.text?.toString() ?: ""
}
