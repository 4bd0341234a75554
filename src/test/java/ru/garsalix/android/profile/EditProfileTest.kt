package ru.garsalix.android.profile

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quabetor.model.MediaFile
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.type
import ru.garsalix.android.ui.mvp.main.MainActivity
import java.io.File

/** M2: edit the profile, the avatar from the gallery or the camera through the crop screen. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun editsNamesAndAvatarFromGalleryAndCamera() {
        ProfileStand.signIn("79161000002")
        val activity = ProfileStand.openProfile()
        activity.tap(R.id.editProfileLayout)
        activity.type(R.id.userNameEditText, "Олег")
        activity.type(R.id.userSurnameEditText, "Смирнов")
        activity.type(R.id.userPatronymicNameEditText, "")
        activity.type(R.id.dateBirthdayInputLayout, "15.06.1985")

        // an empty patronymic is refused on the spot
        activity.tap(R.id.saveButton)
        assertEquals(activity.getString(R.string.required_field), activity.findViewById<TextInputLayout>(R.id.userPatronymicNameInputLayout).error)

        // gallery -> crop
        pickPhotoSource(activity, 1)
        val picked = jpeg(File(activity.cacheDir, "picked.jpg"), 40)
        activity.answer(android.content.Intent().putExtra("media_file", MediaFile().apply { uri = Uri.fromFile(picked) }))
        activity.answer(null, cls = UCropActivity::class.java)
        activity.type(R.id.userPatronymicNameEditText, "Игоревич")
        activity.waitAvatar(40)
        activity.tap(R.id.saveButton)
        ProfileStand.until { activity.findViewById<TextView>(R.id.userNameTextView)?.text?.contains("Смирнов Олег Игоревич") == true }
        val stored = ServiceGenerator.createService(AccountAPI::class.java).profile.execute().body()!!.data!!
        assertEquals("Игоревич", stored.patronymicName)
        assertEquals(1985, stored.yearOfBirth)
        assertNotNull(stored.avatar)

        // camera -> crop: the crop screen gets the photo the camera wrote
        activity.tap(R.id.editProfileLayout)
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        pickPhotoSource(activity, 0)
        val camera = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // as the camera app: the photo goes to the uri the app handed over
        activity.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        activity.answer(null)
        val shot = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        val crop = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Uri.fromFile(shot), crop.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri"))
        activity.answer(null, cls = UCropActivity::class.java)
        activity.waitAvatar(60)
        activity.tap(R.id.saveButton)
        ProfileStand.until { activity.findViewById<TextView>(R.id.userNameTextView) != null }
        val again = ServiceGenerator.createService(AccountAPI::class.java).profile.execute().body()!!.data!!
        assertTrue(again.avatar != stored.avatar)
    }

    private fun pickPhotoSource(activity: MainActivity, which: Int) {
        activity.tap(R.id.photoContainer)
        ProfileStand.pickInDialog(which)
    }

    private fun jpeg(file: File, side: Int): File {
        file.parentFile?.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** The cropped photo is shown (and kept for the upload) once Glide has decoded it. */
    private fun MainActivity.waitAvatar(side: Int) = ProfileStand.until {
        (findViewById<android.widget.ImageView>(R.id.userPhotoImageView).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == side
    }
}
