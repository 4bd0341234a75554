/*
 * Shows one task loaded by id and lets the user change its status, deadline, comment and photos,
 * then sends the edits through TasksViewModel. The id from the arguments is loaded in onCreate,
 * and the taskLV observer fills the views in handleTaskData and stores initialTask, which the
 * click handlers read later. Photos come from the camera or a file picker and are uploaded by
 * SimplifiedAccidentViewModel. They join the ImageAdapter only when sendFileLV reports success,
 * and generalImageList is re-copied from the adapter after each change so saveTask can send it. An
 * executor who sets the status to COMPLETED first passes through the location permission and a
 * one-shot location search, so the coordinates go out with the update.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.Const
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.data.app.vehicle.SendFileResult
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentTaskDetailBinding
import ru.garsalix.android.domain.model.tasks.Comment
import ru.garsalix.android.domain.model.tasks.TaskResponse
import ru.garsalix.android.domain.model.tasks.UpdateTaskBody
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.tasks.DetailPhotoFragment
import ru.garsalix.android.domain.vehicle.MediaFileMapper
import ru.garsalix.android.ui.common.adapter.euro_protocol.ImageAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistPatternFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.FileUtils
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener

import timber.log.Timber

/**
 * Inflated from fragment_task_detail; binding is bound to that layout's root view, so it may be
 * read only while the view exists.
 */
class TaskDetailFragment : BaseKtxFragment(R.layout.fragment_task_detail) {

    companion object {
        /**
         * Argument key under which invoke stores the task id and onCreate reads it back.
         */
        private const val TASK_DATA = "TASK_DATA"
        /**
         * Upload directory passed to sendFileToServer for both camera and gallery images.
         */
        private const val FILE_DIR = "checklist112/tasks"

        /**
         * Lets callers write TaskDetailFragment(id). The id sits in arguments, which the framework
         * restores when the fragment is recreated.
         */
        operator fun invoke(id: String) = TaskDetailFragment().apply {
            arguments = Bundle().apply {
                putString(TASK_DATA, id)
            }
        }
    }

    private val binding by viewBinding(FragmentTaskDetailBinding::bind)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Created in initViews. Until then it is null, and every start/stop call through ?. does
     * nothing.
     */
    private var appProgress: AppProgress? = null

    /**
     * Scoped to the activity, so taskLV and saveTaskLV outlive this fragment. The upload view
     * model below is scoped to this fragment only.
     */
    private val taskViewModel: TasksViewModel by activityViewModels()
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by viewModels()

    private val generalImageAdapter = ImageAdapter()

    /**
     * Copy of the adapter's items made by saveRecyclerPhotos. It stays null until the first image
     * is added or deleted, and saveTask then sends null files.
     */
    private var generalImageList: List<ItemMediaFile>? = null
    /**
     * Must be assigned before an upload starts. adapterCLick sets it to GENERAL_IMAGE before the
     * picker dialog opens, and each successful upload overwrites it with the result's type.
     */
    private lateinit var currentMediaType: MediaType

    /**
     * Null until a location search reports a fix. saveTask then sends 0.0F for both coordinates.
     */
    private var currentLocation: Location? = null
    private val comments: MutableList<Comment> = mutableListOf()

    /**
     * Assigned in handleTaskData when taskLV delivers Success. applyMode's checklist handler, the
     * save button and saveTask all read it.
     */
    private lateinit var initialTask: TaskResponse

    /**
     * Both are set by createImageFile just before the camera starts, and onRequestPhoto reads them
     * when the camera returns.
     */
    private var currentPhotoFileName: String? = null
    private var currentPhotoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = arguments?.getString(TASK_DATA)
        // orEmpty keeps the call non-null when the argument is missing. The result arrives through
        // taskLV, which initObservers subscribes to once the view exists.
        taskViewModel.loadTask(id.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so appProgress exists before any observer tries to show or hide it.
        initViews()
        initObservers()
        initListeners()
    }

    private fun initViews() {
        activity?.let {
            appProgress = AppProgress(it)
        }
    }

    private fun showGeoProgress() {
        // Each progress helper does nothing while the fragment is hidden or detached. The
        // fragment's root view is cast to ViewGroup as the container for the overlay.
        if (isVisible && activity != null) {
            val text = getString(R.string.location_determination)
            appProgress?.start(view as ViewGroup?, true, text)
        }
    }

    private fun showSaveProgress() {
        if (isVisible && activity != null) {
            val text = getString(R.string.saving_data_text)
            appProgress?.start(view as ViewGroup?, true, text)
        }
    }

    private fun hideProgress() {
        if (isVisible && activity != null) {
            appProgress?.stop(view as ViewGroup?)
        }
    }

    /**
     * Runs once the task is known. isAuthor controls whether the deadline is clickable and whether
     * the comment input shows, and isExecutor controls the comment list.
     */
    private fun applyMode(isAuthor: Boolean, isExecutor: Boolean) {
        binding.inputDeadLineLayout.isClickable = isAuthor
        binding.inputCommentLayout.visibility = if (isAuthor) View.VISIBLE else View.GONE
        binding.containerComments.visibility = if (isExecutor) View.VISIBLE else View.GONE
        // This replaces the listener set in initListeners. For a user who is neither author nor
        // executor it is null, so the thumbnails offer no add or delete actions.
        generalImageAdapter.setOnImageThumbClickListener(
            if (isAuthor || isExecutor) adapterCLick else null
        )

        // Only the first matching branch runs. Author and executor with both pollId and pdf gets a
        // choice dialog, and with just one of them gets WebViewFragment. Author only always gets
        // WebViewFragment. Executor only fills the checklist.
        binding.inputCheckListEditText.setOnClickListener {
            when {
                isAuthor && isExecutor -> {
                    if (initialTask.poll?.pollId != null && initialTask.poll?.pdf != null) {
                        showDialogPickCheckListAction()
                    } else if (initialTask.poll?.pollId != null) {
                        (activity as MainActivity?)?.setFragmentChild(WebViewFragment())
                    } else if (initialTask.poll?.pdf != null) {
                        (activity as MainActivity?)?.setFragmentChild(WebViewFragment())
                    }
                }
                isAuthor -> {
                    (activity as MainActivity?)?.setFragmentChild(WebViewFragment())
                }
                // This branch fills the checklist only when the poll has a pollId.
                isExecutor -> {
                    initialTask.poll?.pollId?.let { fillCheckList(it) }
                }
            }
        }
    }

    /**
     * Reached only from the branch where pollId and pdf are both non-null, which is what the !! on
     * item 0 depends on. Item 0 fills the checklist and item 1 opens the viewer.
     */
    private fun showDialogPickCheckListAction() {
        val builder = AlertDialog.Builder(requireActivity())
        val items = arrayOf("Заполнить чек-лист", "Просмотреть чек-лист")
        builder.setItems(items) { _, item ->
            when (item) {
                0 -> fillCheckList(initialTask.poll!!.pollId!!)
                1 -> showCheckList()
            }
        }
        builder.show()
    }

    private fun showCheckList() {
        (activity as MainActivity?)?.setFragmentChild(WebViewFragment())
    }

    private fun fillCheckList(id: String) {
        // The checklist id and the owning task id travel together, so ChecklistPatternFragment
        // receives both in its arguments when it is pushed as a child through MainActivity.
        val args: Bundle = bundleOf(
            "extra_checklist_id" to id,
            "extra_checklist_task_id" to initialTask.id
        )

        (activity as MainActivity?)?.setFragmentChild(ChecklistPatternFragment().apply {
            arguments = args
        })
    }

    private fun initListeners() {
        // The bottom dialog writes the chosen status into this EditText. saveTask later turns that
        // text back into a status value with toTaskStatusType.
        binding.inputSelectStatusEditText.setOnClickListener { view ->
            Dialogs.showSelectStatusBottomDialog(
                "Выберете статус задачи",
                childFragmentManager,
                view?.findViewById<EditText>(R.id.inputSelectStatusEditText)
            )
        }
        // The chosen date is written straight into the deadline field.
        binding.inputDeadLineEditText.setOnClickListener {
            Dialogs.showSelectDateDialog(binding.inputDeadLineEditText, requireActivity())
        }
        // Thumbnails scroll horizontally. The thumb listener set here stays in force only until
        // applyMode replaces it.
        with(binding.recyclerGeneralPhotos) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = generalImageAdapter
            generalImageAdapter.setOnImageThumbClickListener(adapterCLick)
            // Tapping a thumbnail opens DetailPhotoFragment with that item's path.
            generalImageAdapter.onImageClickListener = {
                (activity as MainActivity?)?.setFragmentChild(
                    DetailPhotoFragment.newInstance(
                        it.path
                    )
                )
            }
        }

        binding.saveTask.setOnClickListener {
            // toTaskStatusType throws if the field's text matches neither a title nor a value.
            if (binding.inputSelectStatusEditText.text.toString()
                    .toTaskStatusType() == TaskStatusType.COMPLETED && initialTask.isExecutor
            ) {
                // the executor completing the task sends where it was done
                showGeoPermission()
            } else {
                saveTask()
            }
        }
    }

    private fun saveTask() {
        // A blank or whitespace-only comment is sent as null rather than as an empty string.
        val comment = binding.inputCommentEditText.text.toString().takeIf { !it.isBlank() }
        val status = binding.inputSelectStatusEditText.text.toString().toTaskStatusType().value
        // Sends every item of the adapter copy except the last one. It stays null if the copy was
        // never made.
        val images = generalImageList?.dropLast(1)
        // An item with no server URL contributes an empty string, so the list keeps one entry per
        // image.
        val fileUrls = images?.map { it.serverUrl.orEmpty() }
        // Double to Float keeps about seven significant digits: a latitude of 55.7558321 becomes
        // roughly 55.75583F. With no fix, both coordinates are 0.0F.
        val latitude = currentLocation?.latitude?.toFloat() ?: 0.0F
        val longitude = currentLocation?.longitude?.toFloat() ?: 0.0F
        val pollId = initialTask.poll?.pollId
        // title, startedAt and pollId come from the loaded task, so only comment, files,
        // coordinates and status reflect this screen's edits.
        return taskViewModel.saveTask(
            initialTask.id, UpdateTaskBody(
                comment = comment,
                files = fileUrls,
                latitude = latitude,
                longitude = longitude,
                pollId = pollId,
                startedAt = initialTask.startedAt,
                status = status,
                title = initialTask.title
            )
        )
    }

    /**
     * Accepts either the display title or the API value, and returns the first enum constant in
     * declaration order that matches. handleTaskData turns the server's value into a title for
     * display, and saveTask turns that title back into a value. Unknown text throws a Throwable.
     */
    fun String.toTaskStatusType(): TaskStatusType {
        return TaskStatusType.values().firstOrNull {
            it.title == this || it.value == this
        } ?: throw Throwable("Can't evaluate status from string: $this")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // These codes must match the ones passed to requestPermissions in showCameraPermission and
        // showGeoPermission. A denied location request still ends in saveTask, without a fix; a
        // denied camera request leaves the task as it is, with no photo taken.
        if (requestCode == Const.PERMISSION_CAMERA && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            takePictureWithCamera()
        } else if (requestCode == Const.PERMISSION_ACCESS_FINE_LOCATION && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            findLocation()
        } else if (requestCode == Const.PERMISSION_ACCESS_FINE_LOCATION) {
            saveTask()
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker leaves the image list unchanged.
     * The intent is read only for the gallery request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("ParkingViolationFragment onActivityResult()")
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Const.REQUEST_PHOTO -> onRequestPhoto()
                Const.REQUEST_GALLERY -> onRequestGallery(data)
            }
        }
    }

    private fun findLocation() {
        // With no provider on, no fix nor error may ever come, so the task is saved without one.
        if (!LocationTracker.get().isAnyProviderAvailable(requireContext())) {
            showToastMessage(R.string.location_not_found)
            saveTask()
            return
        }
        // The overlay stays up until a fix with non-zero coordinates arrives.
        showGeoProgress()
        LocationTracker.get().oneSearch(
            activity, object : SearchLocationListener {
                override fun onLocationFound(location: Location) {
                    // The fix is stored even when a coordinate is zero. For example, (0.0, 37.6)
                    // is kept in currentLocation but does not trigger a save here.
                    currentLocation = location
                    if (location.latitude != 0.0 && location.longitude != 0.0) {
                        hideProgress()
                        saveTask()
                    }
                }

                // An error only logs and shows a toast. The progress overlay is not stopped and
                // saveTask is not called on this path.
                override fun onProviderError(providerError: ProviderError) {
                    Timber.d(
                        "getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s",
                        providerError.detailMessage
                    )
                    showToastMessage(R.string.location_not_found)
                }
            }
        )
    }

    private fun showGeoPermission() {
        if (isVisible && activity != null) {
            // With the permission already granted, the search starts at once. Otherwise the answer
            // comes back through onRequestPermissionsResult with the same request code.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                findLocation()
            } else {
                requestPermissions(
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    Const.PERMISSION_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    private fun onRequestPhoto() {
        if (isVisible && activity != null) {
            val path = currentPhotoPath
            val fileName = currentPhotoFileName
            // Both fields come from createImageFile. If either is missing, the upload is skipped
            // and a toast is shown instead.
            if (path.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                showToastMessage(R.string.failed_load_file)
                return
            }
            // The MIME type is derived from the file name. If none is found, the upload is
            // abandoned.
            val mimeType = FileUtils.getMIMEType(fileName)
            if (mimeType.isNullOrEmpty()) {
                showToastMessage(R.string.failed_load_file)
                return
            }
            // Wraps the camera file so it can go through the same upload path as gallery picks.
            val file = MyMediaFile().apply {
                this.path = path
                this.name = fileName
                this.mimeType = mimeType
            }
            addImageFromFile(file)
        }
    }

    private fun onRequestGallery(data: Intent?) {
        val context = context ?: return
        if (isVisible && activity != null) {
            if (data == null) {
                showToastMessage(R.string.failed_load_file)
                return
            }
            // The picker returns its selection as a MediaFile parcelable under the media_file
            // extra.
            val mediaFile = data.getParcelableExtra<MediaFile>("media_file")
            if (mediaFile == null) {
                showToastMessage(R.string.failed_load_file)
                return
            }
            // Asks for persistent read and write access to the picked URI, so it stays readable
            // after this result is handled.
            context.contentResolver.takePersistableUriPermission(
                mediaFile.uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            val contentType = mediaFile.mimeType
            // Only MIME types containing image are uploaded: image/jpeg passes, while video/mp4 or
            // a missing type only shows a toast.
            when {
                contentType == null -> {
                    showToastMessage(R.string.choose_an_image)
                }
                contentType.contains("image") -> {
                    addImageFromGallery(mediaFile)
                }
                else -> {
                    showToastMessage(R.string.choose_an_image)
                }
            }
        }
    }

    /**
     * Upload only. The image enters the adapter later, in the sendFileLV success handler, together
     * with its server URL.
     */
    private fun addImageFromFile(myMediaFile: MyMediaFile) {
        simplifiedAccidentViewModel.sendFileToServer(
            currentMediaType,
            myMediaFile,
            true,
            FILE_DIR,
            task = true
        )
    }

    private fun addImageFromGallery(mediaFile: MediaFile) {
        // Gallery picks are mapped to MyMediaFile first and leave the third sendFileToServer
        // parameter at its default, unlike the camera path.
        val myMediaFile = MediaFileMapper.convertToMyMediaFile(mediaFile)
        simplifiedAccidentViewModel.sendFileToServer(
            currentMediaType,
            myMediaFile,
            dir = FILE_DIR,
            task = true
        )
    }

    private fun onAddNewImageClick() {
        showDialogSelectImage()
    }

    private fun showDialogSelectImage() {
        if (isVisible && activity != null) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.choose_an_image)
            // The positions in R.array.load_photo must stay in this order: 0 opens the camera path
            // and 1 the gallery.
            builder.setItems(R.array.load_photo) { _, item ->
                when (item) {
                    0 -> showCameraPermission()
                    1 -> showGallery()
                }
            }
            builder.show()
        }
    }

    private fun showGallery() {
        // The picker is configured through a Configurations object under the configs extra, and
        // its result returns as REQUEST_GALLERY.
        val intent = Intent(activity, FilePickerActivity::class.java)
        intent.putExtra(
            "configs", Configurations.Builder()
                .setShowImagesAndVideo(false)
                .build()
        )
        startActivityForResult(intent, Const.REQUEST_GALLERY)
    }

    private fun showCameraPermission() {
        if (isVisible && activity != null) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                takePictureWithCamera()
            } else {
                requestPermissions(
                    arrayOf(android.Manifest.permission.CAMERA),
                    Const.PERMISSION_CAMERA
                )
            }
        }
    }

    private fun takePictureWithCamera() {
        val activity = activity
        val context = context
        if (isVisible && activity != null && context != null) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(createImageFile(activity))
                )
            } else {
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        context,
                        activity.applicationContext.packageName,
                        createImageFile(activity)
                    )
                )
            }
            // createImageFile has already stored the target path and name, and onRequestPhoto
            // reads them once this request returns.
            startActivityForResult(takePictureIntent, Const.REQUEST_PHOTO)
        }
    }

    @Suppress("SameParameterValue")
    private fun createImageFile(activity: Activity): File {
        // The name is built from the current time down to seconds, producing a name of the form
        // IMG_yyyyMMdd_HHmmss.jpg in the cache directory.
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
        val now = Date()
        val fileName = "IMG_${format.format(now)}.jpg"
        // Only a path is built here. The camera app writes the file through the EXTRA_OUTPUT URI.
        val imageFile = File(activity.cacheDir, fileName)
        currentPhotoFileName = fileName
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    private fun saveRecyclerPhotos() {
        // Keeps generalImageList in step with the adapter. It is called after every add and
        // delete.
        generalImageList = generalImageAdapter.getItemMediaFiles()
    }

    private fun initObservers() {
        // Success shows the task container and fills it. Failure hides the container and puts the
        // message into the toolbar. InProgress shows the shared progress overlay.
        taskViewModel.taskLV.observe(viewLifecycleOwner) { result ->
            if (result is ResultOf.Success) {
                hideProgress(appProgress)
                binding.containerTask.visibility = View.VISIBLE
                handleTaskData(result.data)
            } else if (result is ResultOf.Failure) {
                hideProgress(appProgress)
                showSnackBar(binding.root, result.message.orEmpty())
                binding.containerTask.visibility = View.GONE
                initToolbarWithName(binding.newTaskAppBarLayout, result.message.orEmpty())
            } else if (result is ResultOf.InProgress) {
                val text = getString(R.string.search_checklist_in_progress)
                showProgress(appProgress, text)
            }
        }
        // A successful save leaves the screen through onBackPressed, while a failure stays on it
        // and shows the error.
        taskViewModel.saveTaskLV.observe(
            viewLifecycleOwner,
            SingleObserver<Boolean>(
                onSuccess = {
                    hideProgress()
                    activity?.onBackPressed()
                },
                onFailure = {
                    hideProgress()
                    showSnackBar(it.message ?: getString(R.string.common_please_try_later))
                },
                onLoading = {
                    showProgress(appProgress, getString(R.string.loading))
                }
            )
        )

        // On success the uploaded file joins the adapter with its server URL, which saveTask later
        // sends. The media type reported by the upload replaces currentMediaType.
        simplifiedAccidentViewModel.sendFileLV.observe(
            viewLifecycleOwner,
            SingleObserver<SendFileResult>(
                onSuccess = {
                    hideProgress()
                    currentMediaType = it.mediaType
                    addImage(selectedImageUri = it.file.uri, it.file.name, it.url)
                },
                onFailure = {
                    hideProgress()
                    showSnackBar(it.message ?: getString(R.string.common_please_try_later))
                },
                onLoading = {
                    showSaveProgress()
                }
            )
        )
    }

    private fun handleTaskData(task: TaskResponse) {
        taskViewModel.loadPdf(task.id)
        // Must be assigned before applyMode, because the checklist click handler that applyMode
        // installs reads initialTask.
        initialTask = task

        applyMode(task.isAuthor, task.isExecutor)
        initToolbarWithName(binding.newTaskAppBarLayout, "Задача № ${task.apiId}")
        binding.taskTitleTextView.text = task.title
        binding.taskDescriptionTextView.text = task.description
        binding.taskManagerEditText.setText(task.author.name ?: "Имя не указано")
        // An empty or null endedAt shows as -. Anything else is reformatted by
        // convertStringTODateString.
        val date = task.endedAt.takeIf { !it.isNullOrEmpty() }
            ?.let { convertStringTODateString(it) } ?: "-"
        binding.inputDeadLineEditText.setText(date)
        if (task.isEnded) {
            binding.inputDeadLineEditText.setTextColor(
                binding.inputDeadLineEditText.resources.getColor(R.color.red)
            )
        }
        // The server's status value is shown as its title. An unrecognised status throws here.
        val title = task.status.toTaskStatusType().title
        binding.inputSelectStatusEditText.setText(title)

        // With no poll, the checklist field is hidden entirely. Otherwise it shows the poll's
        // title.
        if (task.poll == null) {
            binding.inputCheckListLayout.visibility = View.GONE
        } else {
            binding.inputCheckListEditText.setText(task.poll?.title)
        }

        for (file in task.files) {
            // A URL already present in the adapter is skipped, so a second Success delivery of the
            // same task does not add the image twice. Each new URL serves as URI, name and server
            // URL at once.
            val image = generalImageAdapter.getItemMediaFiles().find { it.serverUrl == file }

            if (image == null) {
                val fileUri = Uri.parse(file)
                addImage(fileUri, file, file)
            }
        }
        // Only executors see comments, matching the visibility that applyMode sets for
        // containerComments.
        if (task.isExecutor)
            handleComments(task.comments)
    }

    private fun handleComments(comments: List<Comment>) {
        // An empty list hides the comment container, even though applyMode had made it visible for
        // executors.
        if (comments.isNotEmpty()) {
            for (comment in comments) {
                addComment(comment)
            }
        } else {
            binding.containerComments.visibility = View.GONE
        }
    }

    private fun addComment(comment: Comment) {
        comments.add(comment)
        // Inflated with attachToRoot false so that layout params come from the container, then
        // added explicitly at the end.
        val commentView = LayoutInflater.from(requireContext()).inflate(
            R.layout.view_task_comment, binding.containerComments, false
        )
        val avatar = commentView.findViewById<ImageView>(R.id.profileAvatarImageViewComments)
        val name = commentView.findViewById<TextView>(R.id.textAuthorName)
        val date = commentView.findViewById<TextView>(R.id.textDate)
        val title = commentView.findViewById<TextView>(R.id.textComment)

        // The avatar loads through Glide tied to this fragment's lifecycle. With no avatar URL,
        // the ImageView keeps its layout default.
        comment.author.avatar?.let {
            Glide
                .with(this)
                .asBitmap()
                .load(it)
                .into(avatar)
        }
        name.text = comment.author.name ?: "Имя не указано"
        date.text = convertStringTODateString(comment.createdAt)
        title.text = comment.text
        binding.containerComments.addView(commentView)
    }

    private fun convertStringTODateString(dateString: String?): String {
        // parse reads only as much text as the pattern needs, so a value like YYYY-MM-DDT14:05:30
        // gives 14:05 and the seconds are ignored. The output has the form DD.MM.YYYY 14:05.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(dateString)
        return SimpleDateFormat("dd.MM.yyyy HH:mm").format(date)
    }

    private fun showSnackBar(messageText: String) {
        // Like the progress helpers, this does nothing while the fragment is hidden or detached.
        if (isVisible && activity != null) {
            binding.root.createSnackBar(messageText)
        }
    }

    private fun addImage(selectedImageUri: Uri, fileName: String, serverUrl: String? = null) {
        // The copy is refreshed right after the add, so saveTask sees the new image.
        generalImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
        saveRecyclerPhotos()
    }

    /**
     * Installed on the adapter in initListeners, and again by applyMode for authors and executors.
     */
    private var adapterCLick = object : ImageAdapter.OnImageThumbClickListener {
        override fun onDeleteImageClick(image: String?, position: Int) {
            image?.let {
                // A delete with a null image name is ignored. Otherwise the item at that position
                // is removed and the copy refreshed.
                currentMediaType = MediaType.GENERAL_IMAGE
                generalImageAdapter.deleteImage(it, position)
                saveRecyclerPhotos()
            }
        }

        override fun onAddNewClick() {
            // The media type is set before the dialog opens, so the later upload has it available.
            currentMediaType = MediaType.GENERAL_IMAGE
            onAddNewImageClick()
        }
    }

}
