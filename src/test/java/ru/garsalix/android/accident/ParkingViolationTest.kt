/*
 * Reports a parking violation from Home on a Robolectric phone, end to end. The test fills the
 * vehicle, time and place, then adds one photo to each of two strips and deletes the general one.
 * It trips the required-name check, fills the applicant, answers yes twice, and finally reads the
 * stored record from the test backend. Each later step relies on the screen reached by the
 * preceding tap on buttonGenerateNotice, and asynchronous work is awaited with until.
 */
package ru.garsalix.android.accident

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.addPhoto
import ru.garsalix.android.accident.AccidentStand.camera
import ru.garsalix.android.accident.AccidentStand.count
import ru.garsalix.android.accident.AccidentStand.dialogButton
import ru.garsalix.android.accident.AccidentStand.fill
import ru.garsalix.android.accident.AccidentStand.pick
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapField
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.profile.ProfileStand.pickInDialog

/** J1: Home -> "parking violation": vehicle from the brand/model pickers, photos (a general one deleted after a vehicle one), the applicant (a name forgotten first), sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParkingViolationTest {

    /**
     * The number signed in with here is the one later expected as reporter_phone in the stored
     * record.
     */
    @Test
    fun reportParkingViolation(): Unit = Phone("parking-violation").use { phone ->
        phone.signedIn("79164000001")
        phone.tap(R.id.parkingViolationButtonLayout)

        phone.tapField(R.id.formVehicleBrand)
        // The brand is found through the query "ki" rather than by scrolling the directory.
        phone.pick("Kia", "ki")
        phone.tapField(R.id.formVehicleModel)
        phone.pick("Rio")
        phone.fill(R.id.formStateRegistrationPlate, "В456ОР750")
        phone.tapField(R.id.formDateAndTimeViolation)
        // The date-and-time field opens two picker dialogs, one after the other; both are
        // confirmed with their preset values.
        repeat(2) { phone.dialogButton() }
        phone.fill(R.id.formPlaceOfViolation, "Красногорск, ул. Ленина, 5")
        phone.tap(R.id.buttonGenerateNotice)

        phone.addPhoto(R.id.recyclerGeneralPhotos)
        phone.pickInDialog(0)
        phone.camera()
        // One camera shot should bring the general strip to two items.
        phone.until { phone.count(R.id.recyclerGeneralPhotos) == 2 }
        phone.addPhoto(R.id.recyclerVehiclePhotos)
        phone.pickInDialog(0)
        phone.camera()
        phone.until { phone.count(R.id.recyclerVehiclePhotos) == 2 }
        // Deleting the first item of the general strip is why the stored record must end up with
        // an empty overall_images list.
        phone.touch((phone.view(R.id.recyclerGeneralPhotos) as RecyclerView).getChildAt(0).findViewById(R.id.deleteImageView))
        phone.tap(R.id.buttonGenerateNotice)

        // Clearing the name makes the next tap refuse the form with required_field on that input.
        phone.fill(R.id.formUserFullName, "")
        phone.tap(R.id.buttonGenerateNotice)
        assertEquals(phone.activity.getString(R.string.required_field), (phone.view(R.id.formUserFullName) as TextInputLayout).error)
        phone.shot("name-forgotten")
        phone.fill(R.id.formUserFullName, "Петров Пётр Петрович")
        phone.fill(R.id.formUserRegistrationAddress, "Красногорск, ул. Мира, 3")
        phone.fill(R.id.formUserPhone, "+7 (916) 400-00-01")
        phone.tap(R.id.buttonGenerateNotice)

        phone.shot("check")
        phone.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)   // the data is right
        phone.tapIn(R.id.viewInteractiveAccidentAssistantCheck, R.id.buttonYes)   // I agree to send it
        // The collection reads as the empty JSON array until the report is stored.
        phone.until { phone.backend.records("parkingViolations") != "[]" }
        val stored = phone.backend.records("parkingViolations")
        // Every snippet must appear. The plate was typed without a space but is expected as
        // "В456ОР 750". "/files/" comes from the kept vehicle photo's upload. The record itself is
        // the failure message.
        assertTrue(stored, listOf("\"make\":\"Kia\"", "\"model\":\"Rio\"", "В456ОР 750", "Петров Пётр Петрович", "\"reporter_phone\":\"79164000001\"", "/files/", "\"overall_images\":[]").all { stored.contains(it) })
        phone.until { phone.view(R.id.viewInteractiveAccidentAssistantResult).visibility == View.VISIBLE }
        phone.shot("sent")
    }
}
