package ru.garsalix.android

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Properties
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.ui.mvp.auth.authorization.AuthorizationFragment
import ru.garsalix.android.ui.mvp.auth.authorization.verify.VerifyAuthorizationFragment
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.intro.IntroActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIADisclaimerFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.WelcomeESIAScreenFragment
import stub.backend.BackendStandIn

/**
 * The app on a phone, for the tests: the backend stand-in on a free port with the app's server
 * setting pointed at it, activities started from the launcher and then followed as the app starts
 * them, the main looper (and its clock) run on as real time passes, and a PNG of each screen under
 * target/screens/.
 */
class Phone(private val name: String) : AutoCloseable {
    val backend: BackendStandIn = BackendStandIn.start(0)
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var shots = 0

    init {
        // Robolectric's native graphics fill their JNI class cache (JniConstants) on first use from whatever
        // thread comes first, reading the JNIEnv from one global that every caller overwrites: two image loader
        // threads at it at once mix their JNIEnvs and abort ("Class not found: java/nio/FloatBuffer"). Fill it
        // here, on the main thread, before any screen loads a picture.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        ServerConfig.host = backend.baseUrl()
        bindable(LocationUpdatesService::class.java)
    }

    /** What Android does on bindService: creates the service the manifest names and hands its binder over. */
    private fun bindable(type: Class<out Service>) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, type)
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
    }

    val activity: Activity get() = controllers.last().get()

    /** The screen on top in MainActivity's fragment container. */
    val screen: Fragment?
        get() = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Starts the activity that the manifest names for MAIN / LAUNCHER, as the home screen does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // what the closed screens handed to other apps is not this start's
        while (shadowOf(app).nextStartedActivity != null) continue
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Waits for the activity on top to start another one, and brings that one up. */
    fun next(seconds: Long = 30): Activity {
        var started: Intent? = null
        until(seconds) {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        val previous = controllers.last()
        previous.pause().stop()
        if (previous.get().isFinishing) {
            previous.destroy()
            controllers.remove(previous)
        }
        return start(started!!)
    }

    /** Waits for the activity on top to finish, and brings back the one below with its result, as Android does. */
    fun returned(seconds: Long = 30): Activity {
        until(seconds) { activity.isFinishing }
        val top = controllers.removeAt(controllers.size - 1)
        val result = shadowOf(top.get())
        top.pause().stop().destroy()
        val below = controllers.last()
        shadowOf(below.get()).receiveResult(top.get().intent, result.resultCode, result.resultIntent)
        below.restart().resume()
        idle()
        return activity
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.add(Robolectric.buildActivity(type, intent).setup())
        idle()
        return activity
    }

    /**
     * Taps a notification as the status bar does: starts the activity its intent names; with
     * CLEAR_TOP a running copy of that activity and those above it close first.
     */
    fun tapNotification(n: android.app.Notification): Activity {
        val intent = shadowOf(n.contentIntent).savedIntent
        val running = controllers.indexOfFirst { it.get().javaClass.name == intent.component?.className }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && running >= 0) {
            while (controllers.size > running) controllers.removeAt(controllers.size - 1).pause().stop().destroy()
        }
        return start(intent)
    }

    /** The user leaves the app for a moment (e.g. for the system settings) and comes back to the screen on top. */
    fun leaveAndComeBack() {
        controllers.last().pause().stop().restart().resume()
        idle()
    }

    /** Closes every activity, as the back button does on the last screen. */
    fun closeAll() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        idle()
    }

    /** Runs the main looper, moving its clock along with real time, until [done] holds. */
    fun until(seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            check(System.currentTimeMillis() < end) { "$name: nothing happened in $seconds s on ${activity.javaClass.simpleName} / ${screen?.javaClass?.simpleName}" }
            Thread.sleep(25)
        }
    }

    /** Lets posted work and short animations finish. */
    fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        until { System.currentTimeMillis() >= end }
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A view of the dialog on top, else of the screen on top, else of the activity. */
    fun view(id: Int): View =
        dialog?.findViewById(id) ?: screen?.view?.findViewById(id) ?: activity.findViewById(id)
        ?: error("$name: no view ${activity.resources.getResourceEntryName(id)} on ${screen?.javaClass?.simpleName}")

    fun tap(id: Int) = touch(view(id))

    /**
     * Touches [v] as a finger does at its centre, through the window that shows it: down, then up
     * after [millis] or once [done] holds (a screen that closed under the finger gets no lift); [lift]
     * ACTION_CANCEL ends it as a scrolling parent does when it takes the gesture over.
     * Fails when [v] is not shown, or when another view would take the touch.
     */
    fun touch(v: View, millis: Long = 0, lift: Int = MotionEvent.ACTION_UP, done: (() -> Boolean)? = null) {
        val (x, y) = aim(v)
        val root = v.rootView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (done != null) until(20, done) else if (millis > 0) idle(millis)
        if (v.isAttachedToWindow) root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), lift, x, y, 0))
        idle()
    }

    /** The centre of [v] in its window, scrolled into sight (of the window and its scrolling parents) as a user would; checks a finger there reaches [v]. */
    private fun aim(v: View): Pair<Float, Float> {
        val what = { w: View? -> w?.let { if (it.id > 0) it.resources.getResourceEntryName(it.id) else it.javaClass.simpleName + (it as? TextView)?.text?.let { t -> " \"$t\"" }.orEmpty() } }
        check(v.isShown && v.width > 0 && v.height > 0) { "$name: ${what(v)} is not shown (${v.width}x${v.height} px)" }
        check(v.isEnabled) { "$name: ${what(v)} is disabled" }
        check(shows(v)) { "$name: ${what(v)} shows nothing to touch" }
        val root = v.rootView
        val at = IntArray(2)
        v.getLocationInWindow(at)
        // off the window, or cut off by a list or scroll view's edge
        val seen = Rect()
        if (!v.getGlobalVisibleRect(seen) || !seen.contains(at[0] + v.width / 2, at[1] + v.height / 2)) {
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            idle()
            v.getLocationInWindow(at)
        }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        check(x < root.width && y < root.height && x >= 0 && y >= 0) { "$name: ${what(v)} lies off the screen at $x,$y" }
        val taker = taker(root, x, y)
        val label = !takesTouch(v) && generateSequence(v.parent as? View) { it.parent as? View }.any { it === taker }
        check(taker === v || label) { "$name: a touch on ${what(v)} lands on ${what(taker)}" }
        return x to y
    }

    /** The view that takes a touch at [x],[y] of the window: the topmost one under it that handles touches. */
    private fun taker(v: View, x: Float, y: Float): View? {
        if (v.visibility != View.VISIBLE) return null
        val at = IntArray(2)
        v.getLocationInWindow(at)
        if (x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.sortedBy { it.z }.asReversed()
            .forEach { c -> taker(c, x, y)?.let { return it } }
        return v.takeIf { takesTouch(it) }
    }

    /** Whether [v] draws something a user sees: a word, an image, a switch's thumb or a background. */
    private fun shows(v: View): Boolean = v.isShown && (v.background.let { it != null && it !is RippleDrawable && (it as? ColorDrawable)?.alpha != 0 } ||
        v is TextView && (v.text.isNotEmpty() || v.hint?.isNotEmpty() == true || v.compoundDrawables.any { it != null }) ||
        v is ImageView && v.drawable != null || (v as? SwitchCompat)?.thumbDrawable != null || v is ViewGroup && v.children.any { shows(it) })

    private fun takesTouch(v: View): Boolean = v.isClickable || v.isLongClickable ||
        View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(v)?.let { info ->
            info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) } != null

    fun type(id: Int, text: String) {
        val field = view(id) as TextView
        aim(field)
        field.text = text
        idle(100)
    }

    /** Presses the keyboard's action key in the one-line field [id] (a multi-line field's key makes a new line instead); gives the action the field asks for. */
    fun key(id: Int): Int {
        val field = view(id) as TextView
        check(field.inputType != InputType.TYPE_NULL && field.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0) { "not a one-line field" }
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        field.onEditorAction(action)
        idle()
        return action
    }

    /** Picks an item of a toolbar's menu: its action button, or the overflow button and then the item in the list that opens. */
    fun menu(toolbar: Int, item: Int) {
        val bar = view(toolbar) as Toolbar
        bar.findViewById<View>(item)?.takeIf { it.isShown }?.let { return touch(it) }
        val buttons = bar.children.filterIsInstance<ActionMenuView>().first()
        touch(buttons.children.first { it !is ActionMenuItemView })
        val title = bar.menu.findItem(item).title.toString()
        val list = windows().last()
        touch(textsOf(list).first { it.text.toString() == title })
    }

    /** The windows on the screen, bottom first (activities, dialogs, pop-ups). */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        @Suppress("UNCHECKED_CAST")
        (WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(wm) as List<View>).toList()
    }

    private fun textsOf(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun back() {
        activity.onBackPressed()
        idle()
    }

    /** The texts shown in [view] and the views inside it. */
    fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog on top, or "" when none shows. */
    fun dialogText(): String {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        dialog?.window?.decorView?.let { walk(it) }
        return texts.joinToString("\n")
    }

    /** Saves the screen (with the dialog on top, if one shows), or the given [window] alone, as target/screens/<name>-NN-<what>.png. */
    fun shot(what: String, window: View? = null): File {
        val bitmap = draw(window ?: activity.window.decorView)
        if (window == null) dialog?.window?.decorView?.let { d ->
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.drawBitmap(draw(d), (bitmap.width - d.width) / 2f, (bitmap.height - d.height) / 2f, null)
        }
        val file = File(buildDir, "screens/%s-%02d-%s.png".format(name, ++shots, what))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The build's output folder (target/), where the test set-up's resources apk lies. */
    private val buildDir: File
        get() = Properties().run {
            Phone::class.java.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties").use { load(it) }
            File(getProperty("android_resource_apk")).parentFile
        }

    private fun draw(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The ESIA sign-in page open in [web], as a browser runs it: the person fills in and sends the
     * form, the server redirects, and the WebView offers each new address to the app's client first.
     */
    fun esiaForm(web: WebView, fields: Map<String, String>) {
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val session = Regex("name=\"session\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
        val query = (mapOf("session" to session) + fields).entries
            .joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        var url = URL(URL(backend.baseUrl()), "$action?$query")
        while (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url.toString())) {
            idle(100)
            val c = url.openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            val next = c.getHeaderField("Location") ?: break
            url = URL(url, next)
        }
        idle()
    }

    /** A GET to the backend stand-in, as the app's API sends it. */
    fun get(path: String, token: String? = null): JsonObject {
        val c = URL(backend.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The HTTP status of a GET to the backend stand-in. */
    fun status(path: String, token: String? = null): Int {
        val c = URL(backend.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        return c.responseCode
    }

    /** Another phone's request to the backend stand-in (e.g. a user who registered earlier). */
    fun post(path: String, body: JsonObject, token: String? = null): JsonObject {
        val c = URL(backend.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Registers a user on the backend stand-in as another phone would. */
    fun registeredUser(phone: String) {
        post("citizen112/account/v3/register", JsonObject().apply { addProperty("phone", phone) })
        val login = post("citizen112/account/v3/login", JsonObject().apply {
            addProperty("phone", phone)
            addProperty("code", backend.lastCode(phone))
        })
        check(login.get("isSuccess").asBoolean) { login.toString() }
    }

    /** Starts the app from the launcher to the main screen, skipping the intro if it shows. */
    fun startApp(): Activity {
        launch()
        if (next() is IntroActivity) {
            tap(R.id.skipTextView)
            next()
        }
        return activity
    }

    /** A signed-out start up to the welcome screen: the ESIA disclaimer skipped. */
    fun toWelcome() {
        startApp()
        skipEsia()
    }

    /** Skips the ESIA disclaimer that a signed-out main screen shows. */
    fun skipEsia() {
        until { screen is ESIADisclaimerFragment && dialog != null }
        tap(R.id.skip_esia_button)
        until { screen is WelcomeESIAScreenFragment }
    }

    /** Job A4's taps from the signed-out main screen: log in by phone (no ESIA), the number, the SMS code. */
    fun signInByPhone(number: String) {
        skipEsia()
        shot("welcome")
        tap(R.id.authorizationButton)
        tap(R.id.skipButton)
        until { screen is AuthorizationFragment }
        type(R.id.userPhoneEditText, number.substring(1))
        shot("phone-number")
        tap(R.id.continueButton)
        until { screen is VerifyAuthorizationFragment }
        enterCode(backend.lastCode(number))
        until { screen is HomeScreenFragment }
    }

    /** Clears the six boxes of an SMS code screen from the last, then types the code a digit a box. */
    fun enterCode(code: String) {
        val boxes = listOf(R.id.code1EditText, R.id.code2EditText, R.id.code3EditText, R.id.code4EditText,
            R.id.code5EditText, R.id.code6EditText)
        boxes.reversed().forEach { type(it, "") }
        boxes.forEachIndexed { i, id -> type(id, code[i].toString()) }
    }

    override fun close() {
        closeAll()
        backend.stop()
    }
}
