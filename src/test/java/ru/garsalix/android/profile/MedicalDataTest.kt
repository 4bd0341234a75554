/*
 * Fills four medical data screens in turn (blood group, allergies, diseases, disability), saving
 * each one and returning to the medical data list. It then reads everything back through the app's
 * AccountAPI and reopens the allergy screen to see the saved chips. Chips are added by typing and
 * sending the keyboard action, and dialog choices are made by list position.
 */
package ru.garsalix.android.profile

import android.view.inputmethod.EditorInfo
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.profile.ProfileStand.pickInDialog
import ru.garsalix.android.ui.mvp.profile.medical.MedicalDataFragment

/** M3: blood group, allergies, diseases and disability are saved on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MedicalDataTest {

    @Test
    fun savesEachGroupOfMedicalData(): Unit = Phone("medical-data").use { phone ->
        phone.openProfile("79161000003")
        phone.tap(R.id.myMedicalDataLayout)

        phone.tap(R.id.dataBloodGroupLayout)
        phone.tap(R.id.selectBloodGroupLayout)
        // pickInDialog takes zero-based rows of the dialog's list. The values these rows must
        // store are asserted after the last save.
        phone.pickInDialog(2)
        phone.tap(R.id.selectRhesusLayout)
        phone.pickInDialog(1)
        save(phone)

        phone.tap(R.id.dataAllergyLayout)
        // Three entries go in but only two chips are expected, because the empty entry is dropped.
        chip(phone, R.id.allergensEditText, "")  // an empty entry makes no chip
        chip(phone, R.id.allergensEditText, "Пыльца")
        chip(phone, R.id.allergensEditText, "Пенициллин")
        assertEquals(2, (phone.view(R.id.allergensChipGroup) as ChipGroup).childCount)
        phone.shot("allergies")
        save(phone)

        phone.tap(R.id.dataDiseasesLayout)
        chip(phone, R.id.chronicDiseasesEditText, "Астма")
        chip(phone, R.id.medicinesEditText, "Сальбутамол")
        phone.shot("diseases")
        save(phone)

        phone.tap(R.id.dataDisabilityLayout)
        phone.tap(R.id.selectDisabilityGroupLayout)
        phone.pickInDialog(3)
        save(phone)

        val stored = ServiceGenerator.createService(AccountAPI::class.java).allMedicalData.execute().body()!!.data!!
        assertEquals("III", stored.bloodGroup.bloodGroup)
        assertEquals("negative", stored.bloodGroup.rhesusFactor)
        // The stored allergies must keep the order in which they were entered.
        assertEquals(listOf("Пыльца", "Пенициллин"), stored.allergicReactions.map { it.title })
        assertEquals(listOf("Астма"), stored.diseases.chronicDiseases.map { it.title })
        assertEquals(listOf("Сальбутамол"), stored.diseases.takenMedicine.map { it.title })
        assertEquals("III", stored.disability)

        // opened again, the allergy screen shows what was saved
        phone.tap(R.id.dataAllergyLayout)
        // The chips are awaited because the saved data loads after the screen opens. The second
        // chip must be the second entry.
        phone.until { (phone.view(R.id.allergensChipGroup) as ChipGroup).childCount == 2 }
        assertEquals("Пенициллин", ((phone.view(R.id.allergensChipGroup) as ChipGroup).getChildAt(1) as Chip).text.toString())
    }

    /** Saves the open screen and waits for the medical data list to come back. */
    private fun save(phone: Phone) {
        phone.tap(R.id.saveButton)
        phone.until { phone.screen is MedicalDataFragment }
        // Every save takes a shot under the same name.
        phone.shot("medical-data")
    }

    /** Types [text] into [field] and presses the keyboard's action key, which sends the action the field asks for. */
    private fun chip(phone: Phone, field: Int, text: String) {
        phone.tap(field)
        phone.type(field, text)
        // an action the screen takes
        assertTrue(phone.key(field) in listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND))
    }
}
