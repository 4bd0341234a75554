/*
 * Drives one event screen end to end, using HomeStand's shared steps to sign in, place the phone
 * and find feed rows. The first half works on a feed event. Each poll vote, like and comment is
 * checked by reading event 102 back through ContentAPI until the server agrees, while share and
 * map are checked by the started intent and the screen shown. The second half creates the user's
 * own event through the same API, with an uploaded video and two PNG photos, and fires a News push
 * so the feed reloads. It then opens that event's gallery and player. The steps must run in order,
 * since each starts on the screen the one before left.
 */
package ru.garsalix.android.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenlavex.PlayerActivity
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.contacts.ContactsStand.texts
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.domain.model.request.AddEventRequest
import ru.garsalix.android.domain.model.request.ImageInBase64
import ru.garsalix.android.home.HomeStand.home
import ru.garsalix.android.ui.mvp.home.HomeScreenFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.showOnMap.ShowOnMapFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

/** B3: an event from the feed: poll, like, comment, share, its map; my event's photos in the gallery and its video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventDetailTest {
    /**
     * Before each test the rule clears the LocationTracker and EventBus singletons and resets two
     * AppState flags, so nothing carries over from an earlier test in the same JVM.
     */
    @get:Rule val process = HomeStand.Process()

    @Test
    fun eventDetailPollLikeCommentShareMap(): Unit = Phone("event-detail").use { phone ->
        phone.home("79161100004", 55.75, 37.62)
        val activity = phone.activity as MainActivity
        val root = activity.window.decorView
        // findInFeed scrolls 300 px at a time, for up to 20 s, until the title shows. It then
        // lifts that row to the feed's top, so the tap lands on the row and not on the 112 button.
        HomeStand.findInFeed(activity, "Отключение горячей воды")
        HomeStand.tapText(phone, root, "Отключение горячей воды")
        phone.until { phone.screen is EventDetailFragment && texts(root).contains("Получили ли вы уведомление заранее?") }
        // A client for the same backend the app uses; it reads back what the screen sent.
        val api = ServiceGenerator.createService(ContentAPI::class.java)

        // the poll: voting with no answer is refused, then "Да" is counted
        phone.tap(R.id.pollAcceptButton)
        // dialogMessage returns a message only while the latest AlertDialog is showing, so this
        // proves the refusal is on screen now.
        assertEquals(activity.getString(R.string.answer_all_questions), HomeStand.dialogMessage())
        phone.idle()
        phone.touch(ContactsStand.withText(root, "Да") as RadioButton)
        phone.tap(R.id.pollAcceptButton)
        // Event 102 is fetched again on each check until its poll reports isVoted.
        phone.until { api.getEventById(102, "ru").execute().body()!!.data!!.poll.isVoted }

        // like ("important" in the toolbar)
        phone.menu(R.id.toolbar, R.id.important)
        // Both conditions must hold: the event is liked and exactly one like is counted, so a
        // double count fails.
        phone.until { api.getEventById(102, "ru").execute().body()!!.data!!.let { it.isLiked && it.likesCount == 1 } }

        // a comment: empty is refused, then sent and listed
        phone.tap(R.id.addCommentButton)
        assertTrue(phone.screen is NewCommentFragment)
        phone.tap(R.id.sendComment)
        assertEquals(activity.getString(R.string.need_enter_comment), HomeStand.dialogMessage())
        phone.type(R.id.newCommentEditText, "Воду дали вечером")
        phone.tap(R.id.sendComment)
        phone.until { phone.screen is EventDetailFragment && texts(root).contains("Воду дали вечером") }
        phone.shot("detail")

        // share: the chooser with the event's text
        phone.menu(R.id.toolbar, R.id.share)
        // nextStarted waits up to 10 s for a started activity and removes it, which leaves the
        // queue empty for the player check below.
        val chooser = HomeStand.nextStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent as EXTRA_INTENT; its text must hold the event
        // title.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Отключение горячей воды"))

        // a tap on the small map opens the event on the full map
        phone.touch(phone.view(R.id.mapView))
        phone.until { phone.screen is ShowOnMapFragment }
        phone.shot("map")

        // my own report (on moderation, so only I see it) with two photos and a video: a thumbnail opens the gallery, the video the player
        val video = MultipartBody.Part.createFormData("file", "clip.mp4", ByteArray(2048) { it.toByte() }.toRequestBody())
        // Each byte is its index wrapped to a signed byte; for example, index 200 becomes -56.
        // Only the name clip.mp4 matters later, for the player's URL suffix.
        val videoId = api.uploadVideo(video).execute().body()!!.data!!.id
        // A solid 120x80 bitmap is encoded as PNG, then as Base64 with NO_WRAP so the string holds
        // no line breaks.
        val png = java.io.ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 90, 40)) }
                .compress(Bitmap.CompressFormat.PNG, 100, out)
        }.toByteArray()
        val photo = ImageInBase64().apply { data = Base64.encodeToString(png, Base64.NO_WRAP) }
        // The same photo is sent twice to get two images. The response is not checked; the later
        // wait for two thumbnails is the check.
        api.sendEvent(AddEventRequest().apply {
            type = 1; text = "Дым из подвала"; coordinates = "55.75,37.62"; address = "Москва"
            images = listOf(photo, photo); videoIds = listOf(videoId.toInt())
        }).execute()
        // Backs out until Home is on screen, since findInFeed works on Home's feed.
        while (phone.screen !is HomeScreenFragment) phone.back()
        HomeStand.newsPush(1001, "Дым из подвала")
        // The row is found by the title "Пожар", not by the report's text.
        HomeStand.findInFeed(activity, "Пожар")
        HomeStand.tapText(phone, root, "Пожар")
        // childCount counts the laid-out thumbnails, so 2 means both photos are shown.
        phone.until { phone.screen is EventDetailFragment && (phone.view(R.id.eventImagesGridRecyclerView) as RecyclerView).childCount == 2 }
        phone.shot("my-event")
        // Tapping the second thumbnail (index 1) must open the gallery at item 1, titled "2 of 2".
        phone.touch((phone.view(R.id.eventImagesGridRecyclerView) as RecyclerView).getChildAt(1))
        assertTrue(phone.screen is GalleryFragment)
        assertEquals(1, (phone.view(R.id.viewPager) as ViewPager).currentItem)
        assertTrue((phone.view(R.id.galleryToolbar) as Toolbar).title.toString() == "2 of 2")
        phone.shot("gallery")
        phone.back()
        // the video lies below the detail's fold: the user scrolls down to it
        phone.view(R.id.oneVideoPlayerLayout).let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        phone.tap(R.id.oneVideoPlayerLayout)
        val player = HomeStand.nextStarted(activity)
        // The player is recognised by its class name, and the video by its URL ending in the
        // uploaded file's name.
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.getStringExtra("extra_video_url")!!.endsWith("clip.mp4"))
    }
}
