/*
 * Exercises the app's Realm repositories directly: a new-event draft, offline failed calls, the
 * feed filter, inquiries and the chat send queue. Before each test all five stores are emptied,
 * because they live as long as the test process. Most checks read back through a fresh repository
 * instance after writing through another. That shows the data came from the store, not from an
 * object held in memory. The helpers at the end build model objects with only the fields the
 * checks use.
 */
package ru.garsalix.android.data.realm

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import io.realm.Realm
import io.realm.Sort
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.domain.model.realm.FailedPhoneCallInfo
import ru.garsalix.android.domain.model.realm.Filter
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.realm.SortType
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import ru.garsalix.android.domain.model.ui.event.send.NewEvent
import ru.garsalix.android.domain.model.ui.event.send.NewEventMediaFile
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvp.main.MainActivityPresenter

/** The stored data the jobs rest on, through the app's repositories (App inits Realm as on a phone). */
@RunWith(RobolectricTestRunner::class)
class RealmRepositoriesTest {

    @Before
    fun emptyStores() {
        // the in-memory stores live as long as the test process, as files would on a phone
        listOf(RealmConfig.getConfigForNewEvent(), RealmConfig.getConfigForFailedPhoneCalls(), RealmConfig.getConfigForContacts(),
            RealmConfig.getConfigForUserInquiry(), RealmConfig.getConfigForChatMessageQueue()).forEach {
            // Each store is opened, wiped in one transaction and closed. Without this, records
            // from an earlier test would change the counts and orders asserted below.
            Realm.getInstance(it).apply { beginTransaction(); deleteAll(); commitTransaction(); close() }
        }
    }

    @Test
    fun newEventDraftIsSavedRestoredAndCleaned() {
        val repository = NewEventRepository()
        // An empty draft store reports no changes.
        assertFalse(repository.isExistAnyChanges)

        repository.saveNewEventToCache(NewEvent().apply {
            eventText = "Упало дерево"
            address = "Подольск, ул. Ленина, 1"
            mediaFileList = listOf(NewEventMediaFile().apply { uri = Uri.parse("content://media/1") })
        })
        // A new repository reads the draft back, so each value, down to the media Uri, comes from
        // the store.
        val draft = NewEventRepository().newEventFromCache
        assertEquals("Упало дерево", draft.eventText)
        assertEquals("Подольск, ул. Ленина, 1", draft.address)
        assertEquals(Uri.parse("content://media/1"), draft.mediaFileList[0].uri)
        assertTrue(repository.isExistAnyChanges)

        // Cleaning removes the draft, so the change flag drops back to false.
        repository.cleanNewEvent()
        assertFalse(repository.isExistAnyChanges)
    }

    @Test
    fun failedCallIsKeptOfflineAndResentWhenOnline() {
        // Only this test talks to the backend, because the failed call is sent there once the
        // phone is online.
        ServerConfig.host = ProfileStand.backend.baseUrl()
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val presenter = MainActivityPresenter()
        val call = FailedPhoneCallInfo().apply { date = "2024-05-01T10:00:00"; serviceStateBeforeCall = 1; coordinates = "37.54,55.43" }

        // With the default network inactive, the call is expected to be kept in the store rather
        // than sent.
        connectivity.setDefaultNetworkActive(false)
        presenter.sendFailedPhoneCallOrSave(listOf(call))
        // Saving finishes asynchronously, so until polls for the single record.
        ProfileStand.until { FailedPhoneCallsRepository().allFailedPhoneCalls.size == 1 }
        assertEquals("37.54,55.43", FailedPhoneCallsRepository().allFailedPhoneCalls[0].coordinates)

        connectivity.setDefaultNetworkActive(true)
        presenter.sendFailedPhoneCallIfHasInDB()
        // Once online, the stored call is sent and removed, which the wait sees as an empty list.
        ProfileStand.until { FailedPhoneCallsRepository().allFailedPhoneCalls.isEmpty() }
    }

    @Test
    fun feedFilterIsStoredAndReplaced() {
        val repository = ProfileRepository()
        // A fresh store yields a filter whose sort types are empty, not null.
        assertTrue(repository.filter.sortTypes.isEmpty())

        repository.saveFilter(Filter().apply { sortTypes = listOf(sortType("3", "ДТП"), sortType("5", "Пожар")) })
        assertEquals(listOf("3", "5"), ProfileRepository().filter.sortTypes.map { it.id })

        // A second save replaces the list: only 7 remains, not 3, 5 and 7.
        repository.saveFilter(Filter().apply { sortTypes = listOf(sortType("7", "Погода")) })
        assertEquals(listOf("7"), ProfileRepository().filter.sortTypes.map { it.id })
    }

    @Test
    fun inquiriesAreListedNewestFirst() {
        val repository = UserInquiryRepository()
        // Inquiries are created at 1000, 3000 and 2000 ms. Only the third is tied to a contact,
        // 42.
        repository.addOrUpdateInquiry(inquiry(1, 1_000, 0))
        repository.addOrUpdateInquiry(inquiry(2, 3_000, 0))
        repository.addOrUpdateInquiry(inquiry(3, 2_000, 42))

        // Newest first, 3000, 2000, 1000 gives 2, 3, 1. Here the plain list keeps contact id 0 (2,
        // 1), and the contact list keeps the rest (3), in the same order.
        assertEquals(listOf(2L, 3L, 1L), repository.fetchAllInquiry().map { it.id })
        assertEquals(listOf(2L, 1L), repository.inquiryList.map { it.id })
        assertEquals(listOf(3L), repository.inquiryForContactList.map { it.id })
        // The lookup is by code string, which inquiry() sets to the id's text.
        assertEquals(2L, repository.getInquiryForeCode("2").id)
    }

    @Test
    fun chatSendQueueKeepsMessagesUntilSent() {
        val repository = ChatMessageQueueRepository()
        repository.addMessageToQueue(message("a", "Здравствуйте", 1_000))
        repository.addMessageListToQueue(listOf(message("b", "Нужна помощь", 2_000), message("c", "Адрес: Подольск", 3_000)))

        // Single and list adds land in one queue. Descending gives c, b, a, matching their
        // timestamps 3000, 2000, 1000.
        assertEquals(listOf("c", "b", "a"), repository.getAllMessagesFromQueue(Sort.DESCENDING).map { it.localMessageId })

        repository.deleteMessageFromQueue("b")
        // Deleting by local id removes only b, so ascending order then gives a, c.
        assertEquals(listOf("a", "c"), repository.getAllMessagesFromQueue(Sort.ASCENDING).map { it.localMessageId })

        repository.clearQueue()
        // After clearing, the query returns an empty list rather than null.
        assertTrue(repository.getAllMessagesFromQueue(Sort.ASCENDING).isEmpty())
    }

    private fun sortType(id: String, name: String) = SortType().apply { this.id = id; this.name = name }

    private fun inquiry(id: Long, createdAt: Long, contactId: Long) = Inquiry().apply {
        // code is set to the id as text so that getInquiryForeCode can find each inquiry by it.
        this.id = id; code = id.toString(); createdDate = Date(createdAt); associatedContactId = contactId
    }

    private fun message(localId: String, text: String, timestamp: Long) = ChatMessage().apply {
        localMessageId = localId; message = text; this.timestamp = timestamp; type = 2
    }
}
