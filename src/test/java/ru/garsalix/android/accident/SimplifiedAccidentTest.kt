package ru.garsalix.android.accident

import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.addPhoto
import ru.garsalix.android.accident.AccidentStand.camera
import ru.garsalix.android.accident.AccidentStand.count
import ru.garsalix.android.accident.AccidentStand.dialogButton
import ru.garsalix.android.accident.AccidentStand.fill
import ru.garsalix.android.accident.AccidentStand.located
import ru.garsalix.android.accident.AccidentStand.menuItem
import ru.garsalix.android.accident.AccidentStand.openAccident
import ru.garsalix.android.accident.AccidentStand.pick
import ru.garsalix.android.accident.AccidentStand.signedIn
import ru.garsalix.android.accident.AccidentStand.tapField
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.profile.ProfileStand.pickInDialog
import ru.garsalix.android.ui.mvvm.fragment.accident.AccidentAfterFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.ConfirmCodesAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.PdfAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.SignNoticeFragment

/** I2: a simplified accident notice by two drivers: forms filled by hand (an empty one first), photos and diagrams, signatures (an empty pad first), the PDF, the SMS codes (a wrong one first). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp", shadows = [LaidOutWebView::class])
class SimplifiedAccidentTest {

    @Test
    fun fileNoticeWithTwoDrivers(): Unit = Phone("simplified-accident").use { phone ->
        phone.signedIn("79168000001")
        phone.openAccident()

        // 1. vehicles and insurance: an empty form is refused; each driver's vehicle (brand and model from the directory), owner and policy
        phone.forward()
        assertEquals(phone.activity.getString(R.string.required_field), (phone.view(R.id.formVehicleBrand) as TextInputLayout).error)
        phone.vehicle("LADA", null, "Vesta", "А123ВС750", "5012345678", "Иванов Иван Иванович", "ХХХ0123456789", "31.12.2027")
        phone.member(2)
        phone.vehicle("Kia", "ki", "Rio", "М456ОР750", "5087654321", "Петров Пётр Петрович", "ТТТ9876543210", "30.06.2027")
        phone.forward()
        // 2. drivers: each one's phone, licence and categories ticked in the grid
        phone.licence("+7 (916) 800-00-01", "Иванов Иван Иванович", "15.05.1985", "5012345678", "20.06.2020", R.id.checkBoxDrivingLicenseCategoryB)
        phone.member(2)
        phone.licence("+7 (916) 800-00-02", "Петров Пётр Петрович", "03.03.1990", "7798765432", "10.10.2021", R.id.checkBoxDrivingLicenseCategoryB1)
        phone.forward()
        // 3. circumstances: date and time from the pickers, the place on the map
        phone.tapField(R.id.formDateAndTimeOfAccident)
        repeat(2) { phone.dialogButton() }
        phone.idle(700)
        phone.tapField(R.id.formPlaceOfAccident)
        located()
        val map = phone.next()
        phone.until { map.findViewById<TextView>(R.id.editTextAddress).text.isNotEmpty() }
        phone.tap(R.id.addAddressButton)
        phone.returned()
        phone.idle(700)
        phone.forward()
        // 4. photos and diagrams of both
        phone.diagram(R.id.recyclerAccidentDiagramPhotos)
        for (m in 1..2) {
            phone.member(m)
            phone.diagram(R.id.recyclerImpactSiteDiagramPhotos)
            repeat(4) { phone.photo(R.id.recyclerGeneralPhotos) }
            phone.photo(R.id.recyclerVehiclePhotos)
            phone.type(R.id.editTextInformationAboutNatureOfDefeatedParts, "Вмятина на бампере")
            phone.type(R.id.editTextRemarksOfRoadAccidentParticipants, "Замечаний нет")
            phone.idle(700)
        }
        phone.forward()
        phone.shot("photos-done")
        // checking the four sections for both drivers, then "the notice is right" and "sign electronically"
        for (button in listOf(R.id.buttonContinue, R.id.buttonContinue, R.id.buttonContinue, R.id.buttonGenerateNotice)) {
            val screen = phone.screen
            while (phone.screen === screen) {   // a person reads each page (the form's 500 ms field saves settle) and goes on
                phone.idle(700)
                phone.tap(button)
            }
        }
        phone.tapIn(R.id.viewCheckSignNotice, R.id.buttonYes)
        phone.tapIn(R.id.viewCheckSignNotice, R.id.buttonYes)
        // signatures: an empty pad is refused
        phone.tap(R.id.buttonSignFirstParticipant)
        phone.tap(R.id.buttonSignSecondParticipant)
        assertEquals(phone.activity.getString(R.string.need_draw_signature), ShadowToast.getTextOfLatestToast())
        phone.sign()
        phone.tap(R.id.buttonSignSecondParticipant)
        phone.sign()
        phone.tap(R.id.buttonGenerateNotice)
        // the notice as the server made it: a PDF, agreed to by both drivers
        phone.until(20) { phone.screen is PdfAccidentFragment && (phone.view(R.id.pdfView) as PDFView).pageCount == 1 }
        phone.shot("pdf")
        phone.menuItem(R.id.agree)
        phone.dialogButton()
        // the SMS codes both drivers got: driver 2's mistyped one is refused by the server (driver 1's stays valid), then the right ones
        phone.until { phone.screen is ConfirmCodesAccidentFragment }
        val first = phone.backend.lastCode("79168000001")
        val second = phone.backend.lastCode("79168000002")
        phone.codes(first, second.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        phone.until { phone.activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.startsWith("Неверный код подтверждения") == true }
        phone.shot("wrong-code")
        phone.codes(first, second)
        phone.until(20) { phone.screen is AccidentAfterFragment }
        phone.shot("sent")
        val stored = phone.backend.records("accidents")
        assertTrue(stored, listOf("\"status\":\"confirmed\"", "LADA", "Kia", "А123ВС 750", "\"phone\":\"79168000002\"", "\"category\":[\"B1\"]", "/files/").all { stored.contains(it) })
        assertEquals(stored, 2, Regex("\"signature\":\"http[^\"]*/files/").findAll(stored).count())   // both drivers' signatures, uploaded
    }

    /** Types both drivers' six-digit codes and confirms. */
    private fun Phone.codes(one: String, two: String) {
        listOf("One", "Two", "Three", "Four", "Five", "Six").forEachIndexed { i, c ->
            type(activity.resources.getIdentifier("codeEditTextMemberOneCode$c", "id", activity.packageName), one[i].toString())
            type(activity.resources.getIdentifier("codeEditTextMemberTwoCode$c", "id", activity.packageName), two[i].toString())
        }
        tap(R.id.buttonConfirm)
        located()
        idle()
    }

    /** Draws a stroke with a finger across the signature pad (through its window) and confirms it; waits for the upload and the return to the sign screen. */
    private fun Phone.sign() {
        val pad = view(R.id.signaturePad)
        val at = IntArray(2).also { pad.getLocationInWindow(it) }
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 200f)) {
            pad.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + 40f + x / 4, 0))
        }
        tap(R.id.buttonSignSecondParticipant)
        until { screen is SignNoticeFragment }
    }

    /** A driver's vehicle: brand and model picked from the directory, the plate, certificate, owner and insurance policy typed. */
    private fun Phone.vehicle(brand: String, query: String?, model: String, plate: String, certificate: String, owner: String, policy: String, policyValidTill: String) {
        tapField(R.id.formVehicleBrand)
        pick(brand, query)
        tapField(R.id.formVehicleModel)
        pick(model)
        fill(R.id.formStateRegistrationPlate, plate)
        fill(R.id.formRegistrationCertificate, certificate)
        fill(R.id.formOwnerFullName, owner)
        fill(R.id.formOwnerRegistrationAddress, "Красногорск, ул. Ленина, 1")
        fill(R.id.formInsurer, "СК Надёжная")
        fill(R.id.formInsurancePolicySeriesAndNumber, policy)
        fill(R.id.formDateInsurancePolicyValidityPeriod, policyValidTill)
    }

    /** A driver's phone and licence, the licence's [category] ticked in the grid. */
    private fun Phone.licence(phone: String, name: String, born: String, number: String, issued: String, category: Int) {
        fill(R.id.formDriverPhone, phone)
        fill(R.id.formFullNameOfVehicleDriver, name)
        fill(R.id.formDateOfBirthOfVehicleDriver, born)
        fill(R.id.formRegistrationAddressVehicleDriver, "Красногорск, ул. Ленина, 1")
        fill(R.id.formLicenseSeriesAndNumberDrivers, number)
        fill(R.id.formDateOfIssueOfDriversLicense, issued)
        tap(category)
        idle(700)
    }

    private fun Phone.forward() = tapIn(R.id.viewButtons, R.id.buttonContinue)

    private fun Phone.member(n: Int) = tapIn(R.id.viewMembers, if (n == 1) R.id.viewMemberAccidentOne else R.id.viewMemberAccidentTwo)

    /** A photo by the camera into a strip, the photo rules acknowledged the first time. */
    private fun Phone.photo(recycler: Int) {
        val count = count(recycler)
        addPhoto(recycler)
        dialog?.takeIf { it.findViewById<android.view.View>(R.id.buttonTakePicture) != null }?.let { rules ->
            touch(rules.findViewById(R.id.checkboxDoNotShowAgain))
            touch(rules.findViewById(R.id.buttonTakePicture))
        }
        pickInDialog(0)
        located()
        camera()
        until { count(recycler) == count + 1 }
    }

    /** A diagram drawn on the scheme page (the page reports it is done) and saved. */
    private fun Phone.diagram(recycler: Int) {
        val count = count(recycler)
        addPhoto(recycler)
        if (recycler == R.id.recyclerAccidentDiagramPhotos) pickInDialog(1)
        located()
        val page = next()
        val web = page.findViewById<WebView>(R.id.webView)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl + "#done")
        idle()
        if (page.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.save).isVisible) menuItem(R.id.save)
        returned()
        until { count(recycler) == count + 1 }
    }
}
