package ru.garsalix.android.emergency

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.home.HomeStand
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.until
import ru.garsalix.android.ui.mvp.emergency.EmergencyFragment

/** C4: "I'm fine" from the 112 panel reaches the user's observer with the user's place. */
@RunWith(RobolectricTestRunner::class)
class ImFineTest {
    @get:Rule val process = HomeStand.Process()


    @Test
    fun imFineTellsObservers() {
        // a mother tracks her son's phone
        ContactsStand.signIn("79161100011", "Мария", "Соколова")
        ContactsStand.track("79161100012", "Сын")

        val activity = HomeStand.openHome("79161100012", 55.83, 37.33)
        activity.tap(R.id.redButton112)
        until { activity.supportFragmentManager.findFragmentById(R.id.emergencyFragmentContainer) is EmergencyFragment && Prefs.isExistsObservers }
        activity.tap(R.id.emergencyIamFineClickLayout)
        HomeStand.moveTo(55.83, 37.33)
        until { HomeStand.backend.records("pushes").let { it.contains("RelatedContactIsFine") && it.contains("\"owner\":\"79161100011\"") } }
        ProfileStand.idle()
        assertTrue(HomeStand.backend.records("pushes").contains("у меня всё хорошо"))
    }
}
