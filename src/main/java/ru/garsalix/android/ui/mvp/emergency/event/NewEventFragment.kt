package ru.garsalix.android.ui.mvp.emergency.event

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import moxy.presenter.InjectPresenter
import retrofit2.Call
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentNewEventBinding
import ru.garsalix.android.domain.cache.event.NewEventState
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.EventSubject
import ru.garsalix.android.domain.model.ui.event.send.NewEvent
import ru.garsalix.android.domain.model.ui.event.send.NewEventMediaFile
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.model.video.VideoData
import ru.garsalix.android.Prefs
import ru.garsalix.android.ui.common.adapter.image_thumb.ImageThumbGridAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressFragment
import ru.garsalix.android.ui.mvp.emergency.event.injured.InjuredPersonFragment
import ru.garsalix.android.ui.mvp.emergency.event.message.PickMessageSubjectFragment
import ru.garsalix.android.ui.mvp.emergency.event.video.VideoCompressorFragment
import ru.garsalix.android.ui.mvp.emergency.inquiry.sent.EventSentFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils
import timber.log.Timber

class NewEventFragment : BaseFragment(), NewEventView {

    /**
     * Assigned by NewEventFragment$$PresentersBinder.bind, which casts the presenter Moxy supplies
     * to NewEventPresenter.
     */
    @InjectPresenter
    lateinit var presenter: NewEventPresenter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentNewEventBinding? = null

    /**
     * Reading this outside the onCreateView to onDestroyView window throws, so view-touching code
     * must run while the view exists.
     */
    private val binding
        get() = _binding!!

    /**
     * Built by initAdapter from the cached media list; it holds the media files and video upload
     * state that saveCurrentState reads back, so every call goes through ?. and becomes a no-op
     * while it is null.
     */
    private var adapter: ImageThumbGridAdapter? = null

    /**
     * The working draft: replaced by the cached copy in onViewCreated and by an empty NewEvent
     * after a successful send.
     */
    private var newEvent: NewEvent = NewEvent()

    /**
     * Absolute path of the file handed to the camera; set by createImageFile just before the
     * capture starts and read by onRequestPhoto when the result returns.
     */
    private var currentPhotoPath: String? = null

    /**
     * Video counterpart of currentPhotoPath, set by createVideoFile and read by onRequestVideo.
     */
    private var currentVideoPath: String? = null

    /**
     * Remembers which camera action the user picked, because the permission result arrives later
     * without that information and must launch the matching capture.
     */
    private var isCreateVideo = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("NewEventFragment onCreateView()")

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentNewEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("NewEventFragment onDestroyView()")

        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("NewEventFragment onViewCreated()")

        // Must run before initAdapter and initViews, since both fill the UI from newEvent.
        newEvent = presenter.getNewEventFromCache()

        NewEventState.get().isShownDialogSave = false
        // With isNeedCleanCache false, saveCurrentState stops returning early, so edits on this
        // screen are cached again.
        NewEventState.get().isNeedCleanCache = false
        NewEventState.get().isSendingNewEventNow = false

        // hide bottomAppBar
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.to_report_about_event)

        // The adapter must exist before initViews attaches it to the RecyclerView and before
        // initListeners registers its click and upload listeners; otherwise those ?. calls
        // silently do nothing.
        initAdapter()
        initViews()

        // Uses the Prefs values known now; updateLimits runs this again once the presenter has
        // fetched newer limits.
        setVideoPhotoLimitsTextViews()

        // Listeners are added after initViews, so restoring the description text does not fire the
        // TextWatcher.
        initListeners()

        // load limits
        presenter.uploadVideoLimits()

        // проверяем, не были ли удалены видео на сервере, из-за чего в приложении актуальный список не совпадает с сервером
        presenter.checkVideoFilesOnServer(newEvent.videoIdsList)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("NewEventFragment onStop()")

        // Keeps the draft when the user leaves this screen, for example to the camera, the gallery
        // or a picker fragment.
        saveCurrentState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("NewEventFragment onSaveInstanceState()")

        // onStop and onSaveInstanceState can both fire; a second call just rewrites the same
        // draft.
        saveCurrentState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Timber.d("NewEventFragment onRequestPermissionsResult()")

        // Only CAMERA is requested, so checking the first result is enough; on denial nothing
        // happens and no message is shown.
        if (requestCode == PERMISSION_CAMERA && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isCreateVideo)
                takeVideoWithCamera()
            else
                takePictureWithCamera()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("NewEventFragment onActivityResult()")

        // Cancelled or failed results are ignored for every request code, so the draft stays
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PICK_SUBJECT_REQUEST -> onRequestSubject(data)
                PICK_ADDRESS_REQUEST -> onRequestAddress(data)
                PICK_INJURED_REQUEST -> onRequestInjured(data)
                REQUEST_PHOTO -> onRequestPhoto()
                REQUEST_GALLERY -> onRequestGallery(data)
                REQUEST_CODE_COMPRESSED_VIDEO -> onRequestCompressedVideo(data)
                REQUEST_VIDEO -> onRequestVideo()
            }
        }
    }

    override fun sendEventSuccessful() {
        openEventSentSuccessfullyScreen()
    }

    /**
     * Receives the server's answer to checkVideoFilesOnServer. A null list is treated as empty,
     * which makes updateVideoList mark every cached video with a positive server id as failed.
     */
    override fun onCheckedVideoFilesOnServer(liveVideoIds: List<Int>?) {
        var ids = liveVideoIds

        if (ids == null) {
            ids = ArrayList()
        }

        // The draft's id list becomes exactly the set the server still reports.
        newEvent.videoIdsList = ids

        // With no cached media there are no thumbnails to correct, so only the id list is
        // replaced.
        if (newEvent.mediaFileList != null && newEvent.mediaFileList.isNotEmpty()) {
            updateVideoList(ids)
        }
    }

    override fun updateLimits() {
        setVideoPhotoLimitsTextViews()
    }

    /**
     * Progress reaches the thumbnail whose uniqueVideoId matches; if the adapter is null the
     * update is dropped.
     */
    override fun updateVideoProgress(uniqueVideoId: Long, percentage: Int) {
        adapter?.updateProgress(uniqueVideoId, percentage)
    }

    /**
     * The adapter records serverId on the matching video; saveCurrentState later copies it into
     * videoIdsList and checkForErrors counts it as uploaded.
     */
    override fun videoUploaded(uniqueVideoId: Long, serverId: Int) {
        adapter?.videoUploaded(uniqueVideoId, serverId)
    }

    /**
     * The adapter flags the matching video; checkForErrors then blocks sending until it is removed
     * or reloaded.
     */
    override fun videoUploadFailed(uniqueVideoId: Long) {
        adapter?.videoUploadFailed(uniqueVideoId)
    }

    /**
     * Hands the in-flight Retrofit call for the item at position to the adapter, which is also
     * what onCancelUploadVideoClick asks to cancel a request.
     */
    override fun saveVideoCall(position: Int, call: Call<ServerResponse<VideoData>>) {
        adapter?.saveVideoCall(position, call)
    }

    private fun initViews() {
        Timber.d("NewEventFragment initViews()")

        // event type
        newEvent.eventSubject?.also {
            // Shows the subject's name only; the subject object itself stays in
            // newEvent.eventSubject.
            binding.accidentTypeEditText.setText(it.name)
        }

        // incident description
        binding.accidentDescriptionEditText.setText(newEvent.eventText)

        // images
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.imagesRecycleView.layoutManager = layoutManager
        binding.imagesRecycleView.adapter = adapter

        (binding.imagesRecycleView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // With no item animator, progress and status updates redraw thumbnails in place without
        // change animations.
        binding.imagesRecycleView.itemAnimator = null

        // address
        if (!TextUtils.isEmpty(newEvent.address))
            // A stored address wins over coordinates and is shown with every occurrence of the
            // R.string.russia_with_space text removed.
            binding.accidentAddressEditText.setText(newEvent.address.replace(getString(R.string.russia_with_space), ""))
        else if (!TextUtils.isEmpty(newEvent.coordinates)) {
            val coordinates: String = getFormattedCoordinates()
            // With neither address nor coordinates the field stays empty, which checkForErrors
            // rejects on send.
            binding.accidentAddressEditText.setText(coordinates)
        }

        // injured people
        if (newEvent.isInjured)
            // The field shows a yes or no word for the boolean; the picker screen is where it
            // changes.
            binding.accidentInjuredEditText.setText(R.string.have)
        else
            binding.accidentInjuredEditText.setText(R.string.no)

    }

    /**
     * Returns "" when there are no coordinates; otherwise it puts the coordinates_with_space
     * prefix before them and adds a space after each comma, so "55.7,37.6" is shown as the prefix
     * followed by "55.7, 37.6".
     */
    private fun getFormattedCoordinates(): String =
        if (TextUtils.isEmpty(newEvent.coordinates))
            ""
        else
            String.format("%s%s", getString(R.string.coordinates_with_space), newEvent.coordinates.replace(",", ", "))

    private fun initAdapter() {
        // A null or empty cached list gives an empty adapter; otherwise the cached
        // NewEventMediaFile entries are converted in order, so adapter positions match list
        // indexes for updateVideoList.
        adapter = if (newEvent.mediaFileList == null || newEvent.mediaFileList.isEmpty())
            ImageThumbGridAdapter()
        else
            ImageThumbGridAdapter(convertToMyMediaFileList(newEvent.mediaFileList))
    }

    private fun initListeners() {
        // event type
        binding.accidentTypeEditText.setOnClickListener { openEventTypeScreen() }

        // event address
        binding.accidentAddressEditText.setOnClickListener { openEventAddressScreen() }

        // event injured people
        binding.accidentInjuredEditText.setOnClickListener { openEventInjuredScreen() }

        // send button
        binding.sendMessageButton.setOnClickListener { onSendMessageButtonClick() }

        // incident description
        binding.accidentDescriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each edit clears the error checkForErrors may have set and stores the trimmed text
            // in the draft; the trim drops spaces and control characters at both ends. The draft
            // reaches the cache only on the next saveCurrentState.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.accidentDescriptionInputLayout.isErrorEnabled = false
                binding.accidentDescriptionInputLayout.error = null

                newEvent.eventText = binding.accidentDescriptionEditText.text.toString().trim { it <= ' ' }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // clicks on adapter items
        adapter?.setOnImageThumbClickListener(object : ImageThumbGridAdapter.OnImageThumbClickListener {
            override fun onDeleteImageClick(image: String?, position: Int) {
                // Images are removed locally only; nothing is sent to the server.
                image?.also { adapter?.deleteImageOrVideo(it, position) }
            }

            override fun onDeleteVideoClick(video: String?, position: Int) {
                video?.also {
                    // Snapshot taken before deletion, because after deleteImageOrVideo the adapter
                    // no longer holds the entry and its server id would be lost.
                    val videosCopy = ArrayList<MyMediaFile>(adapter?.getVideos() ?: ArrayList())

                    adapter?.deleteImageOrVideo(it, position)

                    // удаляем видео с сервера
                    for (j in videosCopy.indices) {
                        // Entries match by path; each uploaded match triggers its own deleteVideos
                        // request with a single id.
                        if (videosCopy[j].path == it && videosCopy[j].isUploaded) {
                            val ids = listOf(videosCopy[j].serverVideoId)
                            presenter.deleteVideos(ids)
                        }
                    }
                }
            }

            override fun onCancelUploadVideoClick(position: Int, uri: String?) {
                // A null uri means there is nothing to cancel, so the click is ignored.
                uri?.also { adapter?.cancelVideoRequest(position, it) }
            }

            override fun onReloadVideoClick(position: Int, uniqueVideoId: Long, uri: Uri?, fileName: String?) {
                // Re-sends the same uri under the same uniqueVideoId, so the progress and result
                // callbacks land on the existing thumbnail.
                if (uri != null && fileName != null)
                    presenter.sendVideo(position, uniqueVideoId, uri, fileName)
            }

            override fun onAddNewClick() {
                // Opens the photo, video or gallery chooser dialog.
                onAddNewFileClick()
            }
        })

        // upload video
        adapter?.setOnUploadVideoListener(object : ImageThumbGridAdapter.OnUploadVideoListener {
            // Called by the adapter with the item's data; results come back through
            // updateVideoProgress, videoUploaded or videoUploadFailed keyed by uniqueVideoId.
            override fun onUploadVideo(position: Int, uniqueVideoId: Long, uri: Uri?, fileName: String?) {
                if (uri != null && fileName != null)
                    presenter.sendVideo(position, uniqueVideoId, uri, fileName)
            }
        })
    }

    private fun openEventTypeScreen() {
        // Navigation is skipped when the fragment is hidden or detached, since setFragmentChild
        // needs a live MainActivity.
        if (!isVisible || activity == null)
            return

        val fragment = PickMessageSubjectFragment()

        // передаём в фрагмент тип происшествия, если он был задан
        val bundle = Bundle()

        // Arguments are attached only when a subject exists, so on first use the picker receives
        // no arguments at all.
        if (newEvent.eventSubject != null) {
            bundle.putSerializable("subject", newEvent.eventSubject)
            fragment.arguments = bundle
        }

        // The target and request code route the picker's result to onActivityResult and then
        // onRequestSubject.
        fragment.setTargetFragment(this, PICK_SUBJECT_REQUEST)
        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    private fun openEventAddressScreen() {
        if (!isVisible || activity == null)
            return

        val fragment = PickAddressFragment()

        // передаём в фрагмент координаты происшествия, если они были заданы
        val bundle = Bundle()
        // Only coordinates are passed, not the address text.
        if (!TextUtils.isEmpty(newEvent.coordinates)) {
            bundle.putString("coordinates", newEvent.coordinates)
            fragment.arguments = bundle
        }

        fragment.setTargetFragment(this, PICK_ADDRESS_REQUEST)
        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    private fun openEventInjuredScreen() {
        if (!isVisible || activity == null)
            return

        val fragment = InjuredPersonFragment()

        // передаём в фрагмент данные о пострадавших
        val bundle = Bundle()
        // The injured flag is always passed, so the picker starts from the current value.
        bundle.putBoolean("injured", newEvent.isInjured)
        fragment.arguments = bundle

        // Result returns as PICK_INJURED_REQUEST and is handled by onRequestInjured.
        fragment.setTargetFragment(this, PICK_INJURED_REQUEST)
        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    private fun openEventSentSuccessfullyScreen() {
        if (!isVisible || activity == null)
            return

        // check if problem is fire grass
        val isGrassFire = newEvent.eventSubject != null && newEvent.eventSubject.id == 50L

        // clean event
        newEvent = NewEvent()
        // Reached only after the server accepted the event; the grass-fire flag above is read
        // before the draft is replaced, because the new NewEvent has no subject.
        presenter.cleanNewEvent()
        NewEventState.get().isShownDialogSave = true
        // Empties the shared media lists so a new draft does not start with the sent files.
        NewEventState.get().myMediaFiles = ArrayList()
        NewEventState.get().videos = ArrayList()
        // Makes the saveCurrentState run by onStop, as this fragment leaves, return early, so the
        // adapter's media is not written back into the cache just cleared.
        NewEventState.get().isNeedCleanCache = true
        Utils.cleanUploadFiles()

        // back to previous screen (убираем NewEventFragment из бэкстека)
        requireActivity().onBackPressed()

        // The result screen reads the grass-fire flag from its arguments under the
        // IS_TYPE_EVENT_GRASS_FIRE key.
        val fragment = EventSentFragment()

        // передаем данные о типе проблемы
        val bundle = Bundle()
        bundle.putBoolean("IS_TYPE_EVENT_GRASS_FIRE", isGrassFire)
        fragment.arguments = bundle

        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    private fun onRequestSubject(data: Intent?) {
        // A null intent leaves the subject unchanged.
        if (data == null) return

        // A missing extra yields null, which clears the subject and makes checkForErrors ask for
        // one again.
        val subject = data.getSerializableExtra("subject") as EventSubject?
        newEvent.eventSubject = subject

        // Saved right away so the choice survives even if the fragment is recreated before onStop.
        presenter.saveNewEventToCache(newEvent)
    }

    private fun onRequestAddress(data: Intent?) {
        if (data == null) return

        // Coordinates and the location name are stored separately; initViews shows the name when
        // present and falls back to the coordinates.
        val coordinates = data.getStringExtra("coordinates")
        val address = data.getStringExtra("locationName")
        newEvent.setCoordinates(coordinates)
        newEvent.setAddress(address)

        presenter.saveNewEventToCache(newEvent)
    }

    private fun onRequestInjured(data: Intent?) {
        if (data == null) return

        // A missing extra counts as no injured people.
        val isInjured = data.getBooleanExtra("injured", false)
        newEvent.setInjured(isInjured)

        presenter.saveNewEventToCache(newEvent)
    }

    private fun onRequestPhoto() {
        // Without a path prepared by createImageFile there is no file to look for, so the result
        // is dropped silently.
        if (currentPhotoPath == null) return

        val imageFile = File(currentPhotoPath!!)

        // The camera can report success without having written the file, hence the existence check
        // and the toast.
        if (imageFile.exists()) {
            val selectedImageUri = Uri.fromFile(imageFile)

            // добавляем изображение в recyclerView
            addImage(selectedImageUri, imageFile.name)
        } else {
            showToastMessage(R.string.failed_load_file)
        }

        // сохраняем текущее состояние фрагмента
        saveCurrentState()
    }

    private fun onRequestVideo() {
        // Without a path prepared by createVideoFile the result is dropped silently.
        if (currentVideoPath == null) return

        val videoFile = File(currentVideoPath!!)

        if (videoFile.exists()) {
            val videoUri = Uri.fromFile(videoFile)
            val videoName = videoFile.name

            // передаём видео на сжатие
            addVideo(videoUri, videoName, videoFile.length())
        } else {
            showToastMessage(R.string.failed_load_file)
        }

        // сохраняем текущее состояние фрагмента
        saveCurrentState()
    }

    private fun onRequestGallery(data: Intent?) {
        // Returns quietly when the fragment is detached, because the content resolver needs a
        // context.
        val context = context ?: return

        if (data == null) {
            showToastMessage(R.string.failed_load_file)
            return
        }

        // FilePickerActivity returns the chosen item as a MediaFile parcel under "media_file"; a
        // missing item or uri ends with a toast.
        val mediaFile = data.getParcelableExtra<MediaFile>("media_file")
        val selectedImageUri = mediaFile?.uri

        if (mediaFile == null || selectedImageUri == null) {
            showToastMessage(R.string.failed_load_file)
            return
        }

        // A persistable grant lets the cached draft keep reading this content uri after the app or
        // device restarts.
        context.contentResolver.takePersistableUriPermission(selectedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val mimeType = mediaFile.mimeType

        if (mimeType != null) {
            // A substring match on the MIME type: "image/jpeg" goes to addImage, "video/mp4" to
            // addVideo, and anything else, or a missing type, gets a toast.
            if (mimeType.contains("image"))
                addImage(selectedImageUri, mediaFile.name)
            else if (mimeType.contains("video"))
                addVideo(mediaFile.uri, mediaFile.name, mediaFile.size)
            else
                showToastMessage(R.string.choose_an_image_or_video)
        } else
            showToastMessage(R.string.choose_an_image_or_video)
    }

    private fun onRequestCompressedVideo(data: Intent?) {
        // A missing intent counts as a failed compression, so the fallback branch runs.
        val isCompressedSuccess = data?.getBooleanExtra(EXTRA_COMPRESSED_VIDEO_SUCCESS, false) ?: false

        if (isCompressedSuccess) {
            val videoPath: String = data?.getStringExtra(EXTRA_COMPRESSED_VIDEO_PATH) ?: ""
            val videoName = data?.getStringExtra(EXTRA_COMPRESSED_VIDEO_NAME) ?: ""

            if (videoPath.isNotEmpty() && videoName.isNotEmpty()) {
                // Size is measured on the compressed file, not taken from the extras.
                val videoSize = File(videoPath).length()

                // Integer division in MiB: with Prefs.videoSizeInMb = 50, 53,000,000 bytes gives
                // 50 and passes, while 53,477,376 bytes gives 51 and is rejected, so files under
                // 51 MiB are accepted.
                if (videoSize / (1024 * 1024) > Prefs.videoSizeInMb) {
                    showDialogMessage(R.string.max_video_size_error)
                    return
                }

                val videoUri = Uri.fromFile(File(videoPath))
                // добавляем видео в recyclerView
                adapter?.addVideo(videoUri, videoName)

                // сохраняем текущее состояние фрагмента
                saveCurrentState()
            }
        } else {
            // On failure the original input comes back; its path is a uri string and its size
            // comes from the extras, because there is no new file to measure.
            val inputPath: String = data?.getStringExtra(EXTRA_COMPRESSED_VIDEO_PATH) ?: ""
            val inputName = data?.getStringExtra(EXTRA_COMPRESSED_VIDEO_NAME) ?: ""
            val inputSize: Long = data?.getLongExtra(EXTRA_COMPRESSED_VIDEO_SIZE, 0) ?: 0

            // Empty path or name, in either branch, adds nothing and shows no message.
            if (inputPath.isNotEmpty() && inputName.isNotEmpty()) {
                // Same MiB rule as the compressed branch, applied to the uncompressed original.
                if (inputSize / (1024 * 1024) > Prefs.videoSizeInMb) {
                    showDialogMessage(R.string.max_video_size_error)
                    return
                }

                // добавляем видео в recyclerView
                adapter?.addVideo(Uri.parse(inputPath), inputName)

                // сохраняем текущее состояние фрагмента
                saveCurrentState()
            }
        }
    }

    /**
     * Walks the draft's media in order; index i matches adapter positions because the adapter was
     * built from this same list. Example: live ids [7] with cached entries image, video 7 and
     * video 9 leaves the first two alone and turns video 9 into a failed, not-uploaded entry with
     * id -1, updating adapter position 2.
     */
    private fun updateVideoList(liveVideoIds: List<Int>) {
        var needSave = false
        val fileList: MutableList<NewEventMediaFile> = ArrayList()
        var i = 0

        for (mediaFile in newEvent.mediaFileList) {
            var exists = true

            // Entries whose server id is not positive (images, videos not uploaded yet) are never
            // checked against the server list.
            if (mediaFile.serverVideoId > 0) {
                exists = false

                for (j in liveVideoIds.indices) {
                    if (liveVideoIds[j] == mediaFile.serverVideoId) {
                        exists = true
                        break
                    }
                }

                if (!exists) {
                    mediaFile.isUploaded = false
                    mediaFile.serverVideoId = -1
                    mediaFile.isErrorOccurred = true
                    needSave = true
                }
            }

            if (!exists)
                // Only entries that changed are pushed to the adapter, so the other thumbnails
                // keep their state.
                adapter?.updateVideo(i, convertToMyMediaFile(mediaFile))

            fileList.add(mediaFile)
            i++
        }

        if (needSave)
            // The entries were already changed in place; reassigning the list when something
            // changed passes the update through the draft's setter.
            newEvent.mediaFileList = fileList
    }

    /**
     * Field-by-field copy; saveCurrentState does the reverse mapping inline, so a new field must
     * be added in both places.
     */
    private fun convertToMyMediaFile(newEventMediaFile: NewEventMediaFile): MyMediaFile {
        val myMediaFile = MyMediaFile()

        myMediaFile.path = newEventMediaFile.path
        myMediaFile.name = newEventMediaFile.name
        myMediaFile.uri = newEventMediaFile.uri
        myMediaFile.uniqueVideoId = newEventMediaFile.uniqueVideoId
        myMediaFile.serverVideoId = newEventMediaFile.serverVideoId
        myMediaFile.isImage = newEventMediaFile.isImage
        myMediaFile.isUploaded = newEventMediaFile.isUploaded
        myMediaFile.isErrorOccurred = newEventMediaFile.isErrorOccurred

        return myMediaFile
    }

    /**
     * Null or empty input gives a new empty list; otherwise the order is kept.
     */
    private fun convertToMyMediaFileList(newEventMediaFileList: List<NewEventMediaFile>?): List<MyMediaFile> {
        if (newEventMediaFileList == null || newEventMediaFileList.isEmpty())
            return ArrayList()

        val myMediaFileList: MutableList<MyMediaFile> = ArrayList()

        for (newEventMediaFile in newEventMediaFileList)
            myMediaFileList.add(convertToMyMediaFile(newEventMediaFile))

        return myMediaFileList
    }

    private fun setVideoPhotoLimitsTextViews() {
        val photoVideoLimit = getString(R.string.accident_photo_and_video_limits)
        // Plain text substitution, not String.format: every "%1" becomes Prefs.videoCount and
        // every "%2" becomes Prefs.imageCount.
        binding.accidentPhotoAndVideoLimitsTextView.text = photoVideoLimit.replace("%1", Prefs.videoCount.toString()).replace("%2", Prefs.imageCount.toString())

        val videoDuration = getString(R.string.accident_video_duration_limit)
        // "%1" here stands for the allowed video length in minutes from Prefs.videoDurationInMin.
        binding.accidentVideoDurationLimitTextView.text = videoDuration.replace("%1", Prefs.videoDurationInMin.toString())
    }

    private fun showCameraPermission() {
        if (!isVisible || activity == null)
            return

        // When permission is already granted the capture starts at once; otherwise the choice
        // stays in isCreateVideo until onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (!isCreateVideo)
                takePictureWithCamera()
            else
                takeVideoWithCamera()
        } else {
            // The fragment's own requestPermissions is used, so the result comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA)
        }
    }

    private fun addImage(selectedImageUri: Uri, fileName: String) {
        // проверяем, не превышен ли лимит изображений
        val limitReached = adapter?.getImagesPath() != null && adapter?.getImagesPath()?.size == Prefs.imageCount

        // The limit applies once the image count equals Prefs.imageCount.
        if (limitReached) {
            // выводим сообщение о превышении количества файлов
            val message = getString(R.string.max_photo_count_error)
            // Example: with Prefs.imageCount = 5 and five images present the dialog shows; with
            // four, the image is added and the draft saved.
            showDialogMessage(message.replace("%1", Prefs.imageCount.toString()))
        } else {
            // добавляем изображение в recyclerView
            adapter?.addImage(selectedImageUri, fileName)

            // сохраняем текущее состояние фрагмента
            saveCurrentState()
        }
    }

    private fun addVideo(videoUri: Uri, videoName: String, videoSize: Long) {
        // Returns silently when hidden or detached, since the compressor must be shown through
        // MainActivity.
        if (!isVisible || activity == null)
            return

        // проверяем, не превышен ли лимит видео
        var limitReached = false

        if (adapter?.getVideos() != null)
            // Counts only videos already in the adapter. Example: with Prefs.videoCount = 3 and
            // three videos present the dialog shows instead of the compressor.
            limitReached = adapter?.getVideos()?.size == Prefs.videoCount

        if (limitReached) {
            // выводим сообщение о превышении количества файлов
            val message = getString(R.string.max_video_count_error)
            showDialogMessage(message.replace("%1", Prefs.videoCount.toString()))
        } else {
            val fragment = VideoCompressorFragment()

            // передаем ссылку на сжимаемое видео
            val bundle = Bundle()
            // The uri is passed as a string; the compressor's answer comes back under the
            // EXTRA_COMPRESSED_VIDEO_* keys with REQUEST_CODE_COMPRESSED_VIDEO.
            bundle.putString("extra_video_path", videoUri.toString())
            bundle.putString("extra_video_name", videoName)
            bundle.putLong("extra_video_size", videoSize)
            fragment.arguments = bundle

            fragment.setTargetFragment(this, REQUEST_CODE_COMPRESSED_VIDEO)

            (activity as MainActivity?)?.setFragmentChild(fragment)

            // сохраняем текущее состояние фрагмента
            saveCurrentState()
        }
    }

    private fun onAddNewFileClick() {
        if (!isVisible || activity == null)
            return

        // предлагаем выбрать источник фото / видео
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.photo_or_video)
        // Item indexes must follow the order of R.array.load_photo_or_video: 0 is a photo from the
        // camera, 1 a video from the camera, 2 the gallery.
        builder.setItems(R.array.load_photo_or_video) { _: DialogInterface?, which: Int ->
            when (which) {
                0 -> {
                    isCreateVideo = false
                    // запрашиваем разрешение
                    showCameraPermission()
                }
                1 -> {
                    isCreateVideo = true
                    // запрашиваем разрешение
                    showCameraPermission()
                }
                2 -> showGallery()
            }
        }

        builder.show()
    }

    private fun onSendMessageButtonClick() {
        // checkForErrors shows its own message or field error, so a failed check just stops here.
        if (!checkForErrors())
            return

        // сохраняем данные о текущем событии и отправляем его на сервер
        saveCurrentState()
        // saveCurrentState runs first so the cached draft holds the current media list and
        // uploaded video ids when sendEvent is called.
        presenter.sendEvent()
    }

    /**
     * Checks run in a fixed order (subject, description, address, failed videos, unfinished
     * uploads) and the first failure shows one message and returns false.
     */
    private fun checkForErrors(): Boolean {
        val eventText = binding.accidentDescriptionEditText.text.toString().trim { it <= ' ' }
        // The address check uses the field's text, which holds either the address or the formatted
        // coordinates.
        val eventAddress = binding.accidentAddressEditText.text.toString().trim { it <= ' ' }

        // A subject whose id is zero or negative counts as not chosen.
        if (newEvent.eventSubject == null || newEvent.eventSubject.id <= 0) {
            // не задан тип события
            showDialogMessage(getString(R.string.need_set_theme_of_message))

            return false
        }

        if (TextUtils.isEmpty(eventText)) {
            // не задано описание события
            binding.accidentDescriptionEditText.requestFocus()
            showKeyboard()
            // Shown under the input; onTextChanged clears it on the next edit.
            binding.accidentDescriptionInputLayout.error = getString(R.string.required_field)

            return false
        }

        if (eventAddress.isEmpty()) {
            // не задано местоположение события
            showDialogMessage(getString(R.string.need_set_coordinates_of_event))

            return false
        }

        val videos: List<MyMediaFile> = adapter?.getVideos() ?: ArrayList()
        val serverVideoIds = ArrayList<Int>()
        val videosWithError = ArrayList<MyMediaFile>()

        for (file in videos) {
            if (file.serverVideoId != -1)
                serverVideoIds.add(file.serverVideoId)

            if (file.isErrorOccurred)
                videosWithError.add(file)
        }

        // Checked before the upload count, so a failed video gets this message rather than the
        // wait message.
        if (videosWithError.isNotEmpty()) {
            // есть видео, которые не удалось загрузить на сервер
            showDialogMessage(R.string.videos_dont_upload)

            return false
        }

        // Example: three videos with server ids 11, 12 and -1 and no errors give 3 against 2, so
        // the user is told to wait.
        if (videos.size != serverVideoIds.size) {
            // ещё не все видео загружены на сервер
            showDialogMessage(R.string.wait_until_videos_upload)

            return false
        }

        return true
    }

    /**
     * The adapter is where the media state lives: the draft's image paths, video ids and media
     * list are rebuilt from it on every call.
     */
    private fun saveCurrentState() {
        Timber.d("NewEventFragment saveCurrentState()")

        if (NewEventState.get().isNeedCleanCache)
            // True only after a successful send, until onViewCreated resets it, so a sent draft is
            // not written back to the cache.
            return

        // get files for sending
        val imageList: List<String> = adapter?.getImagesPath() ?: ArrayList()
        val videoList: List<MyMediaFile> = adapter?.getVideos() ?: ArrayList()
        val fileList: List<MyMediaFile> = adapter?.files ?: ArrayList()

        // store media files to new event
        NewEventState.get().myMediaFiles = fileList
        // NewEventState receives the adapter's current media and video lists.
        NewEventState.get().videos = videoList

        val serverIdList: MutableList<Int> = ArrayList()

        for (file in videoList) {
            // Videos still uploading or failed carry -1 and are left out, so videoIdsList holds
            // only uploaded ids.
            if (file.serverVideoId != -1)
                serverIdList.add(file.serverVideoId)
        }

        // save images & videos
        newEvent.filePathForImageList = imageList
        newEvent.videoIdsList = serverIdList

        val mediaFileList: MutableList<NewEventMediaFile> = ArrayList()

        // Mirror of convertToMyMediaFile, turning each adapter item back into a NewEventMediaFile
        // in adapter order.
        for (mediaFile in adapter?.files ?: ArrayList<MyMediaFile>()) {
            val newEventMediaFile = NewEventMediaFile()

            newEventMediaFile.path = mediaFile.path
            newEventMediaFile.name = mediaFile.name
            newEventMediaFile.uri = mediaFile.uri
            newEventMediaFile.uniqueVideoId = mediaFile.uniqueVideoId
            newEventMediaFile.serverVideoId = mediaFile.serverVideoId
            newEventMediaFile.isImage = mediaFile.isImage
            newEventMediaFile.isUploaded = mediaFile.isUploaded
            newEventMediaFile.isErrorOccurred = mediaFile.isErrorOccurred

            mediaFileList.add(newEventMediaFile)
        }

        newEvent.setMediaFileList(mediaFileList)

        // save to cache
        presenter.saveNewEventToCache(newEvent)
    }

    private fun takePictureWithCamera() {
        val activity = activity
        val context = context

        if (!isVisible || activity == null || context == null)
            return

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT <= 23)
            // createImageFile also records currentPhotoPath, which onRequestPhoto reads when the
            // capture returns.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile(activity)))
        else
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, activity.applicationContext.packageName, createImageFile(activity)))

        startActivityForResult(intent, REQUEST_PHOTO)
    }

    private fun takeVideoWithCamera() {
        val activity = activity
        val context = context

        if (!isVisible || activity == null || context == null)
            return

        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (Build.VERSION.SDK_INT <= 23)
            // createVideoFile also records currentVideoPath, which onRequestVideo reads when the
            // capture returns.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createVideoFile(activity)))
        else
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, activity.applicationContext.packageName, createVideoFile(activity)))

        startActivityForResult(intent, REQUEST_VIDEO)
    }

    private fun createImageFile(activity: Activity): File {
        // create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        // The app-specific pictures directory, so no storage permission is needed to write there.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File(storageDir, imageFileName)

        // Recorded here, as a side effect, so onRequestPhoto can find the file after the camera
        // returns.
        currentPhotoPath = imageFile.absolutePath

        return imageFile
    }

    private fun createVideoFile(activity: Activity): File {
        // create a video file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val videoFileName = "VIDEO_$timeStamp.mp4"
        // The app-specific movies directory, used in the same way as the pictures directory above.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        val videoFile = File(storageDir, videoFileName)

        currentVideoPath = videoFile.absolutePath

        return videoFile
    }

    private fun showGallery() {
        val intent = Intent(activity as Context, FilePickerActivity::class.java)
        // The picker is set to show both images and videos; its result is handled by
        // onRequestGallery under REQUEST_GALLERY.
        intent.putExtra("configs", Configurations.Builder().setShowImagesAndVideo(true).build())

        startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * The request codes must stay distinct, because onActivityResult and
     * onRequestPermissionsResult tell results apart only by these values.
     */
    companion object {
        private const val PICK_SUBJECT_REQUEST = 18271
        private const val PICK_ADDRESS_REQUEST = 18272
        private const val PICK_INJURED_REQUEST = 18273
        private const val REQUEST_PHOTO = 18274
        private const val REQUEST_GALLERY = 18275
        private const val PERMISSION_CAMERA = 18278
        private const val REQUEST_CODE_COMPRESSED_VIDEO = 18276
        private const val REQUEST_VIDEO = 18277

        /**
         * Public keys for the result intent that onRequestCompressedVideo reads after compression.
         */
        const val EXTRA_COMPRESSED_VIDEO_SUCCESS = "extra_compressed_video_success"
        const val EXTRA_COMPRESSED_VIDEO_PATH = "extra_compressed_video_path"
        const val EXTRA_COMPRESSED_VIDEO_NAME = "extra_compressed_video_name"
        const val EXTRA_COMPRESSED_VIDEO_SIZE = "extra_compressed_video_size"
    }
}
