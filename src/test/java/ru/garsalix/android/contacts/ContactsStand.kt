package ru.garsalix.android.contacts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import ru.garsalix.android.Phone

/** Common steps of the contacts tests: shown texts. */
object ContactsStand {
    /** Every shown text under [view]. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view under [view] whose text is [text]. */
    fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}

/** Another phone's request to [phone]'s backend stand-in, signed with [token] when given. */
private fun Phone.send(path: String, token: String?, vararg fields: Pair<String, Any>): JsonObject {
    val c = URL(backend.baseUrl() + "api/citizen112/" + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    val body = JsonObject().apply { fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) } }
    c.outputStream.use { it.write(body.toString().toByteArray()) }
    return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
}

/** A user of another phone: registered with the SMS code, with a profile name; gives their token. */
fun Phone.user(number: String, first: String, last: String): String {
    send("account/v3/register", null, "phone" to number)
    val token = send("account/v3/login", null, "phone" to number, "code" to backend.lastCode(number))["data"].asJsonObject["accessToken"].asString
    send("account/v3/profile", token, "firstName" to first, "lastName" to last)
    return token
}

/** The user holding [token] tracks [number] as [name] (the SMS code the contact got confirms it). */
fun Phone.tracks(token: String, number: String, name: String) {
    send("contacts/add-contact", token, "phone" to number, "name" to name)
    send("contacts/add-contact", token, "phone" to number, "name" to name, "code" to backend.lastCode(number))
}

/** The user holding [token] is at [lat], [lng] (as their phone reports it). */
fun Phone.locate(token: String, lat: Double, lng: Double) {
    send("contacts/location", token, "lat" to lat.toString(), "lng" to lng.toString(), "accuracy" to 10)
}

/** The contacts the user holding [token] tracks, as the stand-in keeps them. */
fun Phone.tracked(token: String): JsonArray = get("citizen112/contacts/list", token)["data"].asJsonArray

/** The push history of the user holding [token], as "type: message" lines. */
fun Phone.pushesOf(token: String): List<String> = get("citizen112/account/v3/push-history", token)["data"].asJsonObject["history"]
    .asJsonArray.map { it.asJsonObject.let { p -> p["pushType"].asString + ": " + p["message"].asString } }

/** A finger down on [v] at [x],[y] (px inside it; its centre unless told), moved [dx] sideways and lifted, through the window that shows it. */
fun Phone.drag(v: View, dx: Float = 0f, x: Float = v.width / 2f, y: Float = v.height / 2f) {
    check(v.isShown && v.width > 0 && v.height > 0) { "${v.javaClass.simpleName} is not shown (${v.width}x${v.height} px)" }
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    fun send(action: Int, i: Int) = v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, at[0] + x + dx * i / 10, at[1] + y, 0))
    send(MotionEvent.ACTION_DOWN, 0)
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, i)
    send(MotionEvent.ACTION_UP, 10)
    frames(v.rootView)
}

/** Robolectric draws no frames, and a pager settles on its page only as the screen redraws: [root] redrawn as a device does. */
fun Phone.frames(root: View = activity.window.decorView) {
    val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
    repeat(15) { root.draw(frame); idle(50) }
}
