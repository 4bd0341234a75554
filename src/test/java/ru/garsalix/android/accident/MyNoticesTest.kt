/*
 * Seeds the test backend through the app's own API and then checks the My notices screens against
 * it. A parking violation, two uploaded JPEG photos, a profile vehicle and a tow-truck order using
 * those photos are created synchronously with `blockingGet`. Their ids are kept to match against
 * the download URL and the mail records. The UI part opens the parking-violation list and checks
 * the row date and the detail fields. Next, one tap must enqueue an authorized `DownloadManager`
 * request, and e-mailing must reject a malformed address and then produce a backend mail record.
 * The tow-truck list is then opened, its photo rows must load and show their file names, and that
 * list is e-mailed too. Manifest content providers are started before sign-in, as a device starts
 * them with the process.
 */
package ru.garsalix.android.accident

import android.app.DownloadManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.fill
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.text
import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData
import ru.garsalix.android.data.app.euro_protocol.items.PostRoadsideAssistanceData
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.ui.mvvm.fragment.notice.MyNoticesFragment
import ru.garsalix.android.ui.mvvm.fragment.notice.NoticeParkingViolationFragment
import ru.garsalix.android.ui.mvvm.fragment.notice.NoticeRoadsideAssistanceFragment
import ru.garsalix.android.ui.mvvm.fragment.notice.NoticesFragment
import ru.garsalix.android.utils.auth.AuthManagerImpl

/** L1: Profile -> My notices -> parking violations: view one (dated), download its PDF, e-mail them (a wrong address first); tow trucks: view one with its photos, e-mail them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyNoticesTest {

    @Test
    fun viewDownloadAndEmailNotices(): Unit = Phone("my-notices").use { phone ->
        manifestProviders()
        phone.signedIn("79163000001")
        // a violation the user reported earlier
        val id = ServiceGenerator.createService(VehicleAPI::class.java).createParkingViolation(PostParkingViolationData(
            make = "Lada", model = "Vesta", plate = "А123ВС777", detected_at = "15.12.2026  10:00",
            place = "Красногорск, ул. Ленина, 1", overallImages = listOf(), vehicleImages = listOf(), videos = listOf(),
            reporterName = "Иванов Иван", reporterAddress = "Красногорск", reporterPhone = "79163000001")).blockingGet().data!!.id
        // and a tow truck ordered earlier for a profile vehicle, with a general photo and one of the vehicle
        val api = ServiceGenerator.createService(VehicleAPI::class.java)
        // Each photo is a 40×30 blue bitmap compressed to JPEG at quality 90 and uploaded as
        // multipart `file` with a `folder` part; the first returned entry's URL is kept. The
        // 40-pixel width later shows that a row holds the real photo.
        val photos = listOf("general.jpg", "vehicle.jpg").map { name ->
            val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            api.sendFileToServer(MultipartBody.Part.createFormData("file", name, jpeg.toByteArray().toRequestBody()),
                MultipartBody.Part.createFormData("folder", "assistant/android")).blockingGet().data!![0].url!!
        }
        // The vehicle response is read as raw JSON, and its id is taken from `data.id`.
        val vehicle = JsonParser.parseString(api.createVehicle(AddVehicleEuroRequest("Kia", "Rio", true, "", "А111АА750", "5011111111",
            "Иванов Иван", "Красногорск", "79163000001", "", null)).blockingGet().string()).asJsonObject["data"].asJsonObject["id"].asString
        // The general photo goes in the first photo list and the vehicle photo in the second.
        val tow = api.createRoadsideAssistance(PostRoadsideAssistanceData(vehicle, "79163000001", "Красногорск, ул. Ленина, 1",
            listOf(), listOf(photos[0]), listOf(photos[1]), "", "")).blockingGet().data!!.id

        phone.tap(R.id.profile_button)
        phone.tap(R.id.myNoticesLayout)
        phone.shot("my-notices")
        phone.tap(R.id.parkingViolationNoticeLayout)
        val list = phone.view(R.id.recyclerNotices) as RecyclerView
        // Rows load asynchronously, so the test waits for the single violation.
        phone.until { list.childCount == 1 }
        phone.shot("notices")
        // The row date is today's date, not the entered violation date. For example, a record
        // created on 3 March 2025 shows "03.03.2025".
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(Date()), list.getChildAt(0).findViewById<TextView>(R.id.textDate).text.toString())
        phone.touch(list.getChildAt(0).findViewById(R.id.viewingLayout))
        phone.until { phone.screen is NoticeParkingViolationFragment }
        phone.shot("violation")
        assertEquals("А123ВС777", phone.text(R.id.formStateRegistrationPlate))
        // the violation's date and time, as they were entered (sent as the app's field shows them)
        assertEquals("15.12.2026 10:00", phone.text(R.id.formDateAndTimeViolation))

        phone.back()
        // After going back, the list reloads; the test waits for its row again before touching it.
        phone.until { phone.screen is NoticesFragment && (phone.view(R.id.recyclerNotices) as RecyclerView).childCount == 1 }
        // no storage permission to grant: from Android 10 the download to the public Downloads folder needs none
        phone.touch((phone.view(R.id.recyclerNotices) as RecyclerView).getChildAt(0).findViewById(R.id.downloadLayout))
        // `getRequest(0)` is the first request enqueued with the download manager.
        val download = shadowOf(shadowOf(phone.activity.getSystemService(DownloadManager::class.java)).getRequest(0))
        // The URL must end with the notification endpoint plus the violation id.
        assertTrue(download.uri.toString().endsWith("/api/euro112/parking/v2/notification/$id"))
        // Headers are name/value pairs; the bearer token must be the signed-in session's access
        // token.
        assertTrue(download.requestHeaders.any { it.first == "Authorization" && it.second == "Bearer " + AuthManagerImpl.get().accessToken })

        phone.tap(R.id.buttonSendAllNoticesByEmail)
        // This address has no dot in its domain part, so the form must show the incorrect-e-mail
        // error and send nothing.
        phone.fill(R.id.formEmail, "ivanov@mail")
        phone.tap(R.id.buttonSend)
        assertEquals(phone.activity.getString(R.string.email_incorrect), (phone.view(R.id.formEmail) as TextInputLayout).error)
        phone.shot("wrong-email")
        phone.fill(R.id.formEmail, "ivanov@mail.example")
        phone.tap(R.id.buttonSend)
        // The backend returns its mail records as a JSON array string, and `[]` means none were
        // sent yet.
        phone.until { phone.backend.records("mail") != "[]" }
        val mail = phone.backend.records("mail")
        // The record must name the recipient, the parking-violation kind and the quoted violation
        // id.
        assertTrue(mail, mail.contains("\"to\":\"ivanov@mail.example\"") && mail.contains("parkingViolations") && mail.contains("\"$id\""))

        // the tow-truck notices, e-mailed from their own list
        while (phone.screen !is MyNoticesFragment) phone.back()
        phone.tap(R.id.towTruckCallNotificationLayout)
        // The tow-truck list has the single order created above.
        phone.until { (phone.view(R.id.recyclerNotices) as RecyclerView).childCount == 1 }
        phone.touch((phone.view(R.id.recyclerNotices) as RecyclerView).getChildAt(0).findViewById(R.id.viewingLayout))
        phone.until { phone.screen is NoticeRoadsideAssistanceFragment }
        val media = phone.view(R.id.recyclerMediaFiles) as RecyclerView
        // each row shows its photo, loaded from the server, and names its file
        val images = { (0 until media.childCount).map { media.getChildAt(it).findViewById<ImageView>(R.id.img).drawable } }
        // A row counts as loaded only when both drawables are bitmaps 40 pixels wide, that is, the
        // decoded uploaded photos.
        phone.until { media.childCount == 2 && images().all { (it as? BitmapDrawable)?.bitmap?.width == 40 } }
        phone.shot("tow-truck")
        // scrolled down to its photos
        media.requestRectangleOnScreen(Rect(0, 0, media.width, media.height), true)
        phone.idle(300)
        phone.shot("tow-truck-photos")
        (0 until 2).forEach { i ->
            val img = media.getChildAt(i).findViewById<ImageView>(R.id.img)
            // After scrolling, each image must be on screen with a non-zero size.
            assertTrue(img.isShown && img.getGlobalVisibleRect(Rect()) && img.width > 0 && img.height > 0)
            // The file name shown is the last path segment of the uploaded URL, so it is given in
            // the same order as the upload list.
            assertEquals(photos[i].substringAfterLast('/'), media.getChildAt(i).findViewById<TextView>(R.id.textName).text.toString())
        }
        phone.back()
        phone.until { phone.screen is NoticesFragment && (phone.view(R.id.recyclerNotices) as RecyclerView).childCount == 1 }
        phone.tap(R.id.buttonSendAllNoticesByEmail)
        phone.fill(R.id.formEmail, "ivanov@mail.example")
        phone.tap(R.id.buttonSend)
        // The parking mail record remains, so the test waits for a record that mentions
        // `towRequests`.
        phone.until { phone.backend.records("mail").contains("towRequests") }
        assertTrue(phone.backend.records("mail").contains("\"$tow\""))
    }

    /**
     * The content providers the manifest declares, started as a device starts them with the app's process (Robolectric
     * does not). The lifecycle-process one is left to the tests that start it: once started it stays started in this JVM.
     */
    private fun manifestProviders() {
        // `GET_PROVIDERS` fills in the declared providers; `orEmpty` covers a package that
        // declares none.
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filter { !it.name.startsWith("androidx.lifecycle.") }
            .forEach { @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
    }
}
