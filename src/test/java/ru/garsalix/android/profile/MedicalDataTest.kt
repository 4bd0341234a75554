package ru.garsalix.android.profile

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.ui.mvp.main.MainActivity

/** M3: blood group, allergies, diseases and disability are saved on the server. */
@RunWith(RobolectricTestRunner::class)
class MedicalDataTest {

    @Test
    fun savesEachGroupOfMedicalData() {
        ProfileStand.signIn("79161000003")
        val activity = ProfileStand.openProfile()
        activity.tap(R.id.myMedicalDataLayout)

        activity.tap(R.id.dataBloodGroupLayout)
        activity.tap(R.id.selectBloodGroupLayout)
        ProfileStand.pickInDialog(2)
        activity.tap(R.id.selectRhesusLayout)
        ProfileStand.pickInDialog(1)
        activity.save()

        activity.tap(R.id.dataAllergyLayout)
        activity.chip(R.id.allergensEditText, "")  // an empty entry makes no chip
        activity.chip(R.id.allergensEditText, "Пыльца")
        activity.chip(R.id.allergensEditText, "Пенициллин")
        assertEquals(2, activity.findViewById<ChipGroup>(R.id.allergensChipGroup).childCount)
        activity.save()

        activity.tap(R.id.dataDiseasesLayout)
        activity.chip(R.id.chronicDiseasesEditText, "Астма")
        activity.chip(R.id.medicinesEditText, "Сальбутамол")
        activity.save()

        activity.tap(R.id.dataDisabilityLayout)
        activity.tap(R.id.selectDisabilityGroupLayout)
        ProfileStand.pickInDialog(3)
        activity.save()

        val stored = ServiceGenerator.createService(AccountAPI::class.java).allMedicalData.execute().body()!!.data!!
        assertEquals("III", stored.bloodGroup.bloodGroup)
        assertEquals("negative", stored.bloodGroup.rhesusFactor)
        assertEquals(listOf("Пыльца", "Пенициллин"), stored.allergicReactions.map { it.title })
        assertEquals(listOf("Астма"), stored.diseases.chronicDiseases.map { it.title })
        assertEquals(listOf("Сальбутамол"), stored.diseases.takenMedicine.map { it.title })
        assertEquals("III", stored.disability)

        // opened again, the allergy screen shows what was saved
        activity.tap(R.id.dataAllergyLayout)
        ProfileStand.until { activity.findViewById<ChipGroup>(R.id.allergensChipGroup).childCount == 2 }
        assertEquals("Пенициллин", (activity.findViewById<ChipGroup>(R.id.allergensChipGroup).getChildAt(1) as Chip).text.toString())
    }

    /** Saves the open screen and waits for the medical data list to come back. */
    private fun MainActivity.save() {
        tap(R.id.saveButton)
        ProfileStand.until { findViewById<android.view.View>(R.id.dataAllergyLayout) != null }
    }

    private fun MainActivity.chip(field: Int, text: String) {
        val edit = findViewById<EditText>(field)
        edit.requestFocus()
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ProfileStand.idle()
    }
}
