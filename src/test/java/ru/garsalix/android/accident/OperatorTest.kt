package ru.garsalix.android.accident

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.click
import ru.garsalix.android.accident.AccidentStand.openAccident
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.accident.AccidentStand.type
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvvm.fragment.accident.OperatorTextChatFragment

/** I4: from the notice, the accident operator: connect, text chat with an answer, a voice call, hang up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")   // a tall phone: the chat list sits below the operator panel
class OperatorTest {

    @Test
    fun talkToOperator() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val accident = AccidentStand.openMain("79167000001").openAccident()
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        accident.tapIn(R.id.viewButtons, R.id.buttonOperatorAssistance)
        locations.simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.829; longitude = 37.318; time = System.currentTimeMillis() })
        val panel = accident.findViewById<View>(R.id.operatorPanelView)
        ProfileStand.until { panel.findViewById<TextView>(R.id.operatorNameTextView).text.toString() == "Оператор 112" }

        // what I type in the notice reaches the operator's copy of the form
        accident.type(R.id.formStateRegistrationPlate, "К123НМ750")
        AccidentStand.settle()
        ProfileStand.until { AccidentStand.backend.records("videoCalls").contains("\"vehicle_number:1\":\"К123НМ 750\"") }

        // text chat: my message goes out, the operator's answer comes in
        panel.findViewById<View>(R.id.operatorChatLayout).performClick()
        ProfileStand.until { accident.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is OperatorTextChatFragment }
        accident.findViewById<EditText>(R.id.messageEditText).setText("Где находится ближайший пункт оформления?")
        accident.click(R.id.sendMessageButton)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))   // the app sends after a short pause
        val chat = accident.findViewById<RecyclerView>(R.id.videoChatRecyclerView)
        ProfileStand.until { chat.children.any { it.allText().contains("Оператор получил ваше сообщение: «Где находится ближайший пункт оформления?»") } }

        // a voice call with the operator, then hanging up returns to the session
        val chatPanel = accident.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView().findViewById<View>(R.id.operatorPanelView)
        chatPanel.findViewById<View>(R.id.operatorCallLayout).performClick()
        ProfileStand.until { chatPanel.findViewById<View>(R.id.endCallLayout).visibility == View.VISIBLE }
        chatPanel.findViewById<View>(R.id.endCallLayout).performClick()
        ProfileStand.until { chatPanel.findViewById<View>(R.id.operatorCallLayout).visibility == View.VISIBLE }
        assertTrue(AccidentStand.backend.records("videoCalls").contains("\"license_phone:1\":\"+79167000001\""))
    }

    private fun View.allText(): String = if (this is android.view.ViewGroup) children.joinToString(" ") { it.allText() } else (this as? TextView)?.text?.toString() ?: ""
}
