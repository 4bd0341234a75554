package ru.garsalix.android.contacts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.service.LocationUpdatesService
import ru.garsalix.android.domain.model.request.contact.AddContactRequest
import ru.garsalix.android.domain.model.request.contact.AddContactWithCodeRequest
import ru.garsalix.android.domain.model.request.user.ProfileRequest
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivity

/** Common steps of the contacts, tracking and relatives tests (over ProfileStand's sign-in and looper helpers). */
object ContactsStand {
    val backend get() = ProfileStand.backend

    /** Registers and signs in [phone] with a profile name (and birth date), as the app keeps its token. */
    fun signIn(phone: String, first: String, last: String, birthdate: String? = null) {
        ProfileStand.signIn(phone)
        ServiceGenerator.createService(AccountAPI::class.java)
            .sendProfileData(ProfileRequest().apply { firstName = first; lastName = last; this.birthdate = birthdate }).execute()
    }

    /** The signed-in user starts tracking [phone] (the SMS code the contact got confirms it). */
    fun track(phone: String, name: String) {
        val api = ServiceGenerator.createService(ContactsAPI::class.java)
        api.addContact(AddContactRequest(phone, name, emptyList())).execute()
        api.sendAddContactCode(AddContactWithCodeRequest(phone, name, backend.lastCode(phone), emptyList())).execute()
    }

    /** Starts MainActivity for the signed-in user (Home tab, or as [intent] asks), with the location service bound as on a device. */
    fun openMain(intent: Intent? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, Robolectric.setupService(LocationUpdatesService::class.java).onBind(service))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ProfileStand.idle() }
    }

    /** The push history of the user holding [token], as "type: message" lines (asked with that token, beside the app's session). */
    fun pushes(token: String?): List<String> {
        val request = Request.Builder().url(backend.baseUrl() + "api/citizen112/account/v3/push-history")
            .header("Authorization", "Bearer $token").build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject["data"].asJsonObject["history"].asJsonArray
            .map { it.asJsonObject.let { p -> p["pushType"].asString + ": " + p["message"].asString } }
    }

    /** Taps what shows [text] under [root] (the nearest view around it that takes clicks). */
    fun tapText(root: View, text: String) {
        var v: View? = withText(root, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        ProfileStand.idle()
    }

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
