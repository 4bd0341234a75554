/*
 * Checks the list of taken tests before and after one is answered. At first it is empty;
 * afterwards it has one row that opens the event's detail screen with the event's id. Between the
 * two visits to the list, the answer is posted through the app's ContentAPI and PollsAPI, as the
 * event screen would send it.
 */
package ru.garsalix.android.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.PollsAPI
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.profile.ProfileStand.rows
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvp.profile.tests.MyTestsFragment

/** M7: the tests I have taken are listed and open as their event. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyTestsTest {

    @Test
    fun listsTakenTestsAndOpensOne(): Unit = Phone("my-tests").use { phone ->
        phone.openProfile("79161000007")

        // none taken yet: the empty note
        phone.tap(R.id.myTestsLayout)
        phone.until { phone.screen is MyTestsFragment && phone.view(R.id.emptyListLayout).visibility == View.VISIBLE }
        phone.shot("no-tests")
        // The profile must be on screen again before its entry can be tapped a second time.
        phone.back()
        phone.until { phone.screen is ProfileFragment }

        // the fire-safety test answered, as its event screen sends it
        val event = ServiceGenerator.createService(ContentAPI::class.java).getEventById(104, "ru").execute().body()!!.data!!
        // Marks the first answer of the first question as the user's, then posts the whole poll
        // back.
        event.poll.questions[0].answers[0].isMyAnswer = true
        ServiceGenerator.createService(PollsAPI::class.java).postQuestionAnswers(event.poll).execute()

        phone.tap(R.id.myTestsLayout)
        phone.until { phone.screen is MyTestsFragment && phone.rows(R.id.eventsRecyclerView).any { it.contains("Тест: действия при пожаре") } }
        phone.shot("tests")
        val list = phone.view(R.id.eventsRecyclerView) as RecyclerView
        // Exactly one row is expected: the only answered test.
        assertEquals(1, list.adapter!!.itemCount)
        phone.touch(list.getChildAt(0).findViewById(R.id.rootLayout))
        phone.until { phone.screen is EventDetailFragment }
        // The detail screen receives the event id as a Long argument named eventId.
        assertEquals(104L, phone.screen!!.requireArguments().getLong("eventId"))
    }
}
