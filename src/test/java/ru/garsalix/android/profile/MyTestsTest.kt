package ru.garsalix.android.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.PollsAPI
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment

/** M7: the tests I have taken are listed and open as their event. */
@RunWith(RobolectricTestRunner::class)
class MyTestsTest {

    @Test
    fun listsTakenTestsAndOpensOne() {
        ProfileStand.signIn("79161000007")
        val activity = ProfileStand.openProfile()

        // none taken yet: the empty note
        activity.tap(R.id.myTestsLayout)
        ProfileStand.until { activity.findViewById<View>(R.id.emptyListLayout).visibility == View.VISIBLE }
        activity.onBackPressed()

        // the fire-safety test answered, as its event screen sends it
        val event = ServiceGenerator.createService(ContentAPI::class.java).getEventById(104, "ru").execute().body()!!.data!!
        event.poll.questions[0].answers[0].isMyAnswer = true
        ServiceGenerator.createService(PollsAPI::class.java).postQuestionAnswers(event.poll).execute()

        activity.tap(R.id.myTestsLayout)
        val list = activity.findViewById<RecyclerView>(R.id.eventsRecyclerView)
        ProfileStand.until { ProfileStand.rows(list).any { it.contains("Тест: действия при пожаре") } }
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<View>(R.id.rootLayout).performClick()
        ProfileStand.until { activity.top() is EventDetailFragment }
        assertEquals(104L, activity.top()!!.requireArguments().getLong("eventId"))
    }
}
