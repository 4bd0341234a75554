/*
 * Edits the profile form and its avatar, then checks the result on the profile screen and through
 * AccountAPI. The municipality picker must keep the date already typed, and saving with an empty
 * patronymic must be refused by the input layout's error. The avatar is set twice: once from the
 * gallery with a 40 px JPEG, once from the camera with a 60 px one. Both go through UCropActivity,
 * and waitAvatar tells the two apart by the decoded bitmap's width. The second save must change
 * the stored avatar, which shows the camera photo was uploaded.
 */
package ru.garsalix.android.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quabetor.model.MediaFile
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.profile.ProfileStand.openProfile
import ru.garsalix.android.profile.ProfileStand.pickInDialog
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvp.profile.edit.EditProfileFragment

/** M2: edit the profile, the avatar from the gallery or the camera through the crop screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {

    @Test
    fun editsNamesAndAvatarFromGalleryAndCamera(): Unit = Phone("edit-profile").use { phone ->
        phone.openProfile("79161000002")
        phone.tap(R.id.editProfileLayout)
        phone.type(R.id.userNameEditText, "Олег")
        phone.type(R.id.userSurnameEditText, "Смирнов")
        // The patronymic is left empty on purpose, so the first save below is refused.
        phone.type(R.id.userPatronymicNameEditText, "")
        phone.type(R.id.dateOfBirthEditText, "15.06.1985")
        // back from the municipality picker: the typed date stays and the field shows the new choice
        phone.tap(R.id.userMunicipalityEditText)
        phone.pick("Подольск")
        phone.until { phone.screen is EditProfileFragment }
        assertEquals("15.06.1985", phone.text(R.id.dateOfBirthEditText))
        assertEquals("Подольск", phone.text(R.id.userMunicipalityEditText))

        // an empty patronymic is refused on the spot
        phone.tap(R.id.saveButton)
        // The refusal shows as the TextInputLayout's error under the field, and the edit screen
        // stays open.
        assertEquals(phone.activity.getString(R.string.required_field), (phone.view(R.id.userPatronymicNameInputLayout) as TextInputLayout).error)

        // gallery -> crop
        phone.tap(R.id.photoContainer)
        phone.pickInDialog(1)
        val picked = jpeg(File(phone.activity.cacheDir, "picked.jpg"), 40)
        // The gallery answer carries a MediaFile under "media_file" that points at the 40x40 JPEG
        // just written.
        phone.answer(Intent().putExtra("media_file", MediaFile().apply { uri = Uri.fromFile(picked) }))
        // The picked photo must go to the crop screen; returned() must then bring MainActivity
        // back.
        assertTrue(phone.next() is UCropActivity)
        assertTrue(phone.returned() is MainActivity)
        // The patronymic is filled only now, so this save goes through.
        phone.type(R.id.userPatronymicNameEditText, "Игоревич")
        waitAvatar(phone, 40)
        phone.shot("edit-profile")
        phone.tap(R.id.saveButton)
        // The profile shows the name as surname, first name, patronymic.
        phone.until { phone.screen is ProfileFragment && (phone.view(R.id.userNameTextView) as TextView).text.contains("Смирнов Олег Игоревич") }
        phone.shot("profile")
        val stored = ServiceGenerator.createService(AccountAPI::class.java).profile.execute().body()!!.data!!
        assertEquals("Игоревич", stored.patronymicName)
        // Only the year of the typed date 15.06.1985 is stored.
        assertEquals(1985, stored.yearOfBirth)
        assertNotNull(stored.avatar)

        // camera -> crop: the crop screen gets the photo the camera wrote
        phone.tap(R.id.editProfileLayout)
        // Camera permission is granted before the tap, so the camera path can go ahead.
        shadowOf(phone.activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        phone.tap(R.id.photoContainer)
        phone.pickInDialog(0)
        // The peek leaves the intent queued for answer() below, and the intent is checked to be an
        // image capture.
        val camera = shadowOf(phone.activity).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // as the camera app: the photo goes to the uri the app handed over
        phone.activity.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The camera answers with no data intent, so the app must find the photo at the uri it
        // gave.
        phone.answer(null)
        // single() fails if the pictures folder holds no file or more than one.
        val shot = phone.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        // The crop screen's input uri must be that same photo file.
        assertEquals(Uri.fromFile(shot), phone.next().intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri"))
        phone.returned()
        waitAvatar(phone, 60)
        phone.tap(R.id.saveButton)
        phone.until { phone.screen is ProfileFragment }
        val again = ServiceGenerator.createService(AccountAPI::class.java).profile.execute().body()!!.data!!
        // Compared with the avatar stored after the gallery save, so an unchanged upload fails.
        assertTrue(again.avatar != stored.avatar)
    }

    private fun jpeg(file: File, side: Int): File {
        // Creates the cache folder if it is missing, then writes a side x side JPEG at quality 90.
        file.parentFile?.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** The cropped photo is shown (and kept for the upload) once Glide has decoded it. */
    private fun waitAvatar(phone: Phone, side: Int) = phone.until {
        ((phone.view(R.id.userPhotoImageView) as ImageView).drawable as? BitmapDrawable)?.bitmap?.width == side
    }
}
