package ru.garsalix.android.accident

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.garsalix.android.R
import ru.garsalix.android.accident.AccidentStand.addPhoto
import ru.garsalix.android.accident.AccidentStand.camera
import ru.garsalix.android.accident.AccidentStand.click
import ru.garsalix.android.accident.AccidentStand.openAccident
import ru.garsalix.android.accident.AccidentStand.runForResult
import ru.garsalix.android.accident.AccidentStand.tapIn
import ru.garsalix.android.accident.AccidentStand.type
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.ui.mvvm.activity.SimplifiedAccidentActivity
import ru.garsalix.android.ui.mvvm.fragment.accident.AccidentAfterFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.PdfAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.ConfirmCodesAccidentFragment
import ru.garsalix.android.ui.mvvm.fragment.accident.SignNoticeFragment
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowSystemClock
import com.github.barteksc.pdfviewer.PDFView

/** I2: a simplified accident notice by two drivers: forms (an empty one first), photos and diagrams, signatures, the PDF, the SMS codes (a wrong one first). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [LaidOutWebView::class])
class SimplifiedAccidentTest {

    private lateinit var accident: SimplifiedAccidentActivity

    @Test
    fun fileNoticeWithTwoDrivers() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        accident = AccidentStand.openMain("79168000001").openAccident()

        // 1. vehicles and insurance: an empty form is refused; the test-data button fills both drivers, the policies are renewed
        next()
        assertEquals(accident.getString(R.string.required_field), accident.findViewById<TextInputLayout>(R.id.formVehicleBrand).error)
        accident.findViewById<View>(R.id.buttonFake).apply { visibility = View.VISIBLE }.performClick()
        vehicle("А123ВС750", "5012345678", "31.12.2027")
        member(2)
        vehicle("М456ОР750", "5087654321", "30.06.2027")
        next()
        // 2. drivers: the second driver's own phone
        member(2)
        accident.type(R.id.formDriverPhone, "+7 (916) 800-00-02")
        AccidentStand.settle()
        next()
        // 3. circumstances: date and time from the pickers
        accident.findViewById<TextInputLayout>(R.id.formDateAndTimeOfAccident).editText!!.performClick()
        repeat(2) { (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); ProfileStand.idle() }
        AccidentStand.settle()
        next()
        // 4. photos and diagrams of both
        diagram(R.id.recyclerAccidentDiagramPhotos)
        for (m in 1..2) {
            member(m)
            diagram(R.id.recyclerImpactSiteDiagramPhotos)
            repeat(4) { photo(R.id.recyclerGeneralPhotos) }
            photo(R.id.recyclerVehiclePhotos)
        }
        next()
        // checking the four sections for both drivers, then "the notice is right" and "sign electronically"
        for (button in listOf(R.id.buttonContinue, R.id.buttonContinue, R.id.buttonContinue, R.id.buttonGenerateNotice)) {
            val screen = top()
            while (top() === screen) accident.click(button).also { AccidentStand.settle() }   // a person reads each page
        }
        accident.tapIn(R.id.viewCheckSignNotice, R.id.buttonYes)
        accident.tapIn(R.id.viewCheckSignNotice, R.id.buttonYes)
        // signatures: an empty pad is refused
        accident.click(R.id.buttonSignFirstParticipant)
        accident.click(R.id.buttonSignSecondParticipant)
        assertEquals(accident.getString(R.string.need_draw_signature), ShadowToast.getTextOfLatestToast())
        sign()
        accident.click(R.id.buttonSignSecondParticipant)
        sign()
        accident.click(R.id.buttonGenerateNotice)
        // the notice as the server made it: a PDF, agreed to
        ProfileStand.until { top() is PdfAccidentFragment && accident.findViewById<PDFView>(R.id.pdfView).pageCount == 1 }
        accident.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.agree, 0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()   // both drivers agree
        // the SMS codes both drivers got: a mistyped one is refused by the server, then the right ones
        ProfileStand.until { top() is ConfirmCodesAccidentFragment }
        val first = AccidentStand.backend.lastCode("79000000000")
        val second = AccidentStand.backend.lastCode("79168000002")
        codes(first.reversed(), second)
        ProfileStand.until { accident.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.startsWith("Неверный код подтверждения") == true }
        codes(first, second)
        ProfileStand.until { top() is AccidentAfterFragment }
        val stored = AccidentStand.backend.records("accidents")
        assertTrue(stored, listOf("\"status\":\"confirmed\"", "Bentley", "А123ВС 750", "\"phone\":\"79168000002\"", "/files/").all { stored.contains(it) })
    }

    /** Types both drivers' six-digit codes and confirms. */
    private fun codes(one: String, two: String) {
        val cells = listOf("One", "Two", "Three", "Four", "Five", "Six")
        cells.forEachIndexed { i, c ->
            accident.findViewById<EditText>(accident.resources.getIdentifier("codeEditTextMemberOneCode$c", "id", accident.packageName)).setText(one[i].toString())
            accident.findViewById<EditText>(accident.resources.getIdentifier("codeEditTextMemberTwoCode$c", "id", accident.packageName)).setText(two[i].toString())
        }
        accident.click(R.id.buttonConfirm)
        located()
        ProfileStand.idle()
    }

    private fun top() = accident.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Draws a stroke on the signature pad and confirms it; waits for the upload and the return to the sign screen. */
    private fun sign() {
        val pad = accident.findViewById<View>(R.id.signaturePad)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 140f, MotionEvent.ACTION_UP to 200f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 40f + x / 4, 0))
        }
        accident.click(R.id.buttonSignSecondParticipant)
        ProfileStand.until { top() is SignNoticeFragment }
    }

    private fun vehicle(plate: String, certificate: String, policyValidTill: String) {
        accident.type(R.id.formStateRegistrationPlate, plate)
        accident.type(R.id.formRegistrationCertificate, certificate)
        accident.type(R.id.formDateInsurancePolicyValidityPeriod, policyValidTill)
        AccidentStand.settle()
    }

    private fun next() = accident.tapIn(R.id.viewButtons, R.id.buttonContinue)

    private fun member(n: Int) = accident.tapIn(R.id.viewMembers, if (n == 1) R.id.viewMemberAccidentOne else R.id.viewMemberAccidentTwo)

    /** A new GPS fix (the app asks for fixes at most every 5 s). */
    private fun located() = ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(6)).let { shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.76; longitude = 37.60; time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() }) }

    /** A photo by the camera into a strip, the photo rules acknowledged the first time. */
    private fun photo(recycler: Int) {
        val count = accident.findViewById<RecyclerView>(recycler).adapter!!.itemCount
        accident.addPhoto(recycler)
        val rules = ShadowDialog.getLatestDialog()
        if (rules?.isShowing == true && rules.findViewById<View>(R.id.buttonTakePicture) != null) {
            rules.findViewById<View>(R.id.checkboxDoNotShowAgain).performClick()
            rules.findViewById<View>(R.id.buttonTakePicture).performClick()
            ProfileStand.idle()
        }
        AccidentStand.chooseInDialog(0)
        located()
        accident.camera()
        ProfileStand.until { accident.findViewById<RecyclerView>(recycler).adapter!!.itemCount == count + 1 }
    }

    /** A diagram drawn on the scheme page (the page reports it is done) and saved. */
    private fun diagram(recycler: Int) {
        val count = accident.findViewById<RecyclerView>(recycler).adapter!!.itemCount
        accident.addPhoto(recycler)
        if (recycler == R.id.recyclerAccidentDiagramPhotos) AccidentStand.chooseInDialog(1)
        located()
        accident.runForResult { page ->
            val web = page.findViewById<WebView>(R.id.webView)
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl + "#done")
            val save = page.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.save)
            if (save.isVisible) page.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        }
        ProfileStand.until { accident.findViewById<RecyclerView>(recycler).adapter!!.itemCount == count + 1 }
    }
}
