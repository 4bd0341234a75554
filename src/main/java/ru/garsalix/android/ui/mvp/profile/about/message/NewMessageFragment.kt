/*
 * Builds the feedback message form. The user picks subjects on a child screen, types an email and
 * text, attaches photos from the camera or a file picker, and sends everything through the
 * presenter. Results return through onActivityResult, keyed by the companion request codes:
 * subjects replace feedbackThemeList, camera results read the file whose path createImageFile
 * stored, and picker results add the chosen URI to the thumbnail adapter. The adapter is created
 * in onCreate, while the binding lives only from onCreateView to onDestroyView. The NewMessageView
 * callback sendSuccessful shows a dialog and then goes back.
 */
package ru.garsalix.android.ui.mvp.profile.about.message

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentNewMessageForDeveloperBinding
import ru.garsalix.android.domain.model.response.feedback.FeedbackTheme
import ru.garsalix.android.ui.common.adapter.image_thumb.ImageThumbGridAdapter3
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.about.message.subject.PickMessageSubjectFragment

class NewMessageFragment : BaseFragment(), NewMessageView {

    @InjectPresenter
    lateinit var presenter: NewMessagePresenter

    private var _binding: FragmentNewMessageForDeveloperBinding? = null
    private val binding get() = _binding!!

    /**
     * Subjects chosen on PickMessageSubjectFragment. It starts empty, is replaced whole by the
     * picker result and becomes null if that result has no "subject" extra; sending is refused
     * while it is null or empty.
     */
    private var feedbackThemeList: MutableList<FeedbackTheme>? = ArrayList()
    private var adapter: ImageThumbGridAdapter3? = null

    /**
     * Absolute path of the latest file from createImageFile, which the REQUEST_PHOTO result uses
     * to find the saved image.
     */
    private var currentPhotoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here rather than in onViewCreated, so added thumbnails stay in the same adapter
        // when the view is destroyed and created again.
        adapter = ImageThumbGridAdapter3()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewMessageForDeveloperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.new_message)
        initViews()
        initListeners()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the camera request is handled; a denial or an empty result array (a cancelled
        // request) does nothing.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                takePictureWithCamera()
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PICK_SUBJECT_REQUEST -> {
                    // The subject text view is only filled in initViews, so the new selection
                    // shows once the view is created again.
                    feedbackThemeList = data!!.getParcelableArrayListExtra("subject")
                }

                REQUEST_PHOTO -> {
                    // With no known capture path the result cannot be matched to a file and is
                    // dropped.
                    if (currentPhotoPath == null) return
                    val imageFile = File(currentPhotoPath!!)
                    // The path is set before the camera runs, so the file may not exist; a missing
                    // file produces a toast instead of a thumbnail.
                    if (imageFile.exists()) {
                        val uri = Uri.fromFile(imageFile)
                        adapter!!.addImage(uri.toString())
                    } else {
                        showToastMessage(R.string.failed_load_file)
                    }
                }

                REQUEST_GALLERY -> {
                    if (data == null) {
                        showToastMessage(R.string.failed_load_file)
                        return
                    }
                    // The picker returns a MediaFile under "media_file"; the !! throws if that
                    // extra is missing.
                    val mediaFile = data.getParcelableExtra<MediaFile?>("media_file")
                    val uri = mediaFile!!.uri
                    // Keeps read and write access to the URI after this result, so it can still be
                    // opened when sending. Android throws SecurityException if the URI offers no
                    // persistable grant.
                    requireContext().contentResolver
                        .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    adapter!!.addImage(uri.toString())
                }
            }
        }
    }

    override fun sendSuccessful() {
        // The back action runs only from the dialog's listener, so the screen closes after the
        // user confirms.
        showDialogMessage(getString(R.string.message_was_sended)) { _, _ -> requireActivity().onBackPressed() }
    }

    private fun initViews() {
        // Thumbnails scroll in a single horizontal row.
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.imagesRecycleView.layoutManager = linearLayoutManager
        binding.imagesRecycleView.adapter = adapter
        adapter!!.setOnImageThumbClickListener(object : ImageThumbGridAdapter3.OnImageThumbClickListener {
            override fun onDeleteClick(position: Int, image: String) {
                adapter!!.deleteImage(position, image)
            }

            override fun onAddNewClick() {
                val builder = AlertDialog.Builder(activity!!)
                // Заголовок
                builder.setTitle(R.string.photo)
                // Item 0 of R.array.load_photo starts the camera flow and item 1 the file picker;
                // any other index does nothing.
                builder.setItems(R.array.load_photo) { dialog, which ->
                    when (which) {
                        0 -> showCameraPermission()
                        1 -> showGallery()
                    }
                }
                builder.show()
            }
        })
        // Joins subject names with ", ", so names A, B and C give "A, B, C"; a null or empty list
        // shows the placeholder string.
        if (!feedbackThemeList.isNullOrEmpty()) {
            var themes = feedbackThemeList!![0].name
            for (i in 1 until feedbackThemeList!!.size) {
                themes += ", " + feedbackThemeList!![i].name
            }
            binding.feedBackThemesTextView.text = themes
        } else {
            binding.feedBackThemesTextView.setText(R.string.theme_of_message)
        }
    }

    private fun initListeners() {
        // Typing clears the "required field" error that the send button may have set on this
        // field.
        binding.emailEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.emailInputLayout.isErrorEnabled = false
                binding.emailInputLayout.error = null
            }
        })

        binding.textEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.textInputLayout.isErrorEnabled = false
                binding.textInputLayout.error = null
            }
        })

        binding.sendMessageButton.setOnClickListener { _ ->
            val email = binding.emailEditText.text.toString().trim { it <=' ' }
            val text = binding.textEditText.text.toString().trim { it <=' ' }
            // Checks run in order: subjects, then email, then text. The first failure focuses the
            // field, opens the keyboard, sets its error and stops the send.
            if (!feedbackThemeList.isNullOrEmpty()) {
                if (email.isEmpty()) {
                    binding.emailEditText.requestFocus()
                    showKeyboard()
                    binding.emailInputLayout.error = getString(R.string.required_field)
                    return@setOnClickListener
                }
                if (text.isEmpty()) {
                    binding.textEditText.requestFocus()
                    showKeyboard()
                    binding.textInputLayout.error = getString(R.string.required_field)
                    return@setOnClickListener
                }
                // Only the subject ids are sent, not the names.
                val themesList: MutableList<Long> = ArrayList()
                for (theme in feedbackThemeList!!) {
                    themesList.add(theme.id)
                }
                presenter.sendMessage(
                    themesList,
                    email,
                    text,
                    adapter!!.imagesPath,
                    requireActivity().contentResolver
                )
                hideKeyboard()
            } else {
                showDialogMessage(getString(R.string.need_set_theme_of_message))
            }
        }
        binding.subjectLayout.setOnClickListener { _ ->
            val fragment: Fragment = PickMessageSubjectFragment()
            val bundle = Bundle()
            // With a null list no arguments are set, so the picker opens with nothing preselected.
            if (feedbackThemeList != null) {
                bundle.putParcelableArrayList("subject", ArrayList(feedbackThemeList!!))
                fragment.arguments = bundle
            }
            // The target fragment and PICK_SUBJECT_REQUEST are how the picker's selection reaches
            // onActivityResult here.
            fragment.setTargetFragment(this@NewMessageFragment, PICK_SUBJECT_REQUEST)
            (activity as MainActivity?)!!.setFragmentChild(fragment)
        }
    }

    private fun takePictureWithCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()))
        else
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider
                    .getUriForFile(
                        requireContext(),
                        requireContext().applicationContext.packageName,
                        createImageFile()
                    )
            )
        startActivityForResult(intent, REQUEST_PHOTO)
    }

    private fun createImageFile(): File {
        // Names are unique only to the second, so two captures in the same second share one file
        // name; Locale.ENGLISH keeps the digits ASCII.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        // App-specific external storage, which needs no storage permission.
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File(storageDir, imageFileName)
        // Stored as a side effect, so every call to this method retargets the REQUEST_PHOTO
        // result.
        currentPhotoPath = image.absolutePath
        return image
    }

    private fun showCameraPermission() {
        // If permission is already held the camera opens at once; otherwise the answer arrives in
        // onRequestPermissionsResult under PERMISSION_CAMERA.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PERMISSION_GRANTED) {
            takePictureWithCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA)
        }
    }

    private fun showGallery() {
        val intent = Intent(activity, FilePickerActivity::class.java)
        intent.putExtra("configs", Configurations.Builder()
            .setShowImagesAndVideo(false)
            .build())
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * The codes are distinct, so onActivityResult and onRequestPermissionsResult can tell the
     * subject, camera, gallery and permission flows apart.
     */
    companion object {
        private const val PICK_SUBJECT_REQUEST = 1
        private const val REQUEST_PHOTO = 2
        private const val REQUEST_GALLERY = 3
        private const val PERMISSION_CAMERA = 4
    }
}
