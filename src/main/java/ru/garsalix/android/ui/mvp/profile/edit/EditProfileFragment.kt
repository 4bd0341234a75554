/*
 * Edits the current user's profile. Fields are filled from the presenter's user, checked on save,
 * and sent to the presenter as a ProfileRequest that can carry a new avatar as base64. A new photo
 * comes from the camera or a file picker. It passes through the UCrop cropper, and Glide decodes
 * the result into avatarBitmap. The municipality comes back from a child picker fragment through
 * onActivityResult. The ESIA link state is read from AuthManagerImpl to switch the bind/unbind
 * text and the compare card. The onViewCreated order matters: the views are set up before
 * bindUserData fills them, and listeners are attached only after the initial text is set.
 */
package ru.garsalix.android.ui.mvp.profile.edit

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import moxy.presenter.InjectPresenter
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.databinding.FragmentEditProfileBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.domain.cache.avatar.AvatarLoadingCache
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.ImageInBase64
import ru.garsalix.android.domain.model.request.user.ProfileRequest
import ru.garsalix.android.domain.model.response.user.Profile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality.PickMunicipalityFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.ESIADiffUserDataActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.BindESIAFragment
import ru.garsalix.android.ui.mvvm.fragment.profile.DeleteAccountEnterCodeFragment
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.utils.auth.AuthManagerImpl
import timber.log.Timber

/**
 * Экран редактирования данных пользователя
 */
class EditProfileFragment : BaseFragment(), EditProfileView {

    /**
     * Filled by the Moxy binder class, which creates a new EditProfilePresenter and assigns it to
     * this property.
     */
    @InjectPresenter
    lateinit var presenter : EditProfilePresenter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentEditProfileBinding? = null

    /**
     * Throws if read while _binding is null, so only view-lifecycle code may use it.
     */
    private val binding get() = _binding!!

    /**
     * Kept as a field so onStop can dismiss the dialog if it is still open.
     */
    private var unbindDialog: AlertDialog? = null //диалоговое окно с вопросом отключения от ЕСИА

    /**
     * Текущий пользователь
     */
    private var user: User? = null

    /**
     * Муниципальное образоваие
     */
    private var municipality: LocationName? = null

    /**
     * Флаг того что пользователь менял район
     */
    private var isMunicipalityChanged = false

    /**
     * Компонента даты рождения
     */
    private var dateBirthday = DateInputComponent()

    /**
     * Фото пользователя в формате bitmap
     */
    private var avatarBitmap: Bitmap? = null

    /**
     * путь к последнему снятой камерой фотографии
     */
    private var currentPhotoPath: String? = null

    /**
     * Registered as a property initializer so that registration happens during construction, as
     * the Activity Result API requires. The result code is ignored, so any return from the diff
     * activity re-evaluates the ESIA state.
     */
    private val startSelectDiffDataActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            //вернулись из активити где СЛК сделал выбор - перерисовываем экран
            refreshUI()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Closes the unbind confirmation so it does not stay open after the fragment leaves the
        // screen.
        unbindDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. Anything reading binding after this point would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.edit_profile)

        initViews()

        bindUserData()

        initListeners()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only CAMERA is ever requested with this code, so checking the first grant is enough. A
        // denial simply does nothing.
        if (requestCode == PERMISSION_CAMERA && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePictureWithCamera()
        }
    }

    /**
     * После получения фото открывается экран редактирования (обрезки) фото
     * @param requestCode код запроса
     * @param resultCode код результата запроса
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Lets through only RESULT_OK, with one exception: a crop result with UCrop.RESULT_ERROR
        // still passes so the crop branch can report it. A cancelled crop (RESULT_CANCELED)
        // returns here.
        if (resultCode != Activity.RESULT_OK && !(requestCode == REQUEST_CROP_PHOTO && resultCode == UCrop.RESULT_ERROR)) return

        when (requestCode) {
            //получен выбранный пользователем муниципалитет
            REQUEST_PICK_MUNICIPALITY -> {
                // A missing extra yields null, yet the changed flag is still set.
                // profileLoadedToServer copies the municipality only when it is non-null.
                municipality = data?.getSerializableExtra("municipality") as LocationName?
                isMunicipalityChanged = true
            }
            //получена фотография снятая камерой с устройства
            REQUEST_PHOTO -> {
                // The path was stored by createImageFile just before the camera was launched. If
                // it is null, the branch ends with no message.
                val file = currentPhotoPath ?: return
                val imageFile = File(file)
                if (!imageFile.exists()) {
                    showToastMessage(R.string.failed_load_file)
                    return
                }
                doCropPhoto(Uri.fromFile(imageFile))
            }
            //получена фотография выбранная из галереи
            REQUEST_GALLERY -> {
                if (data == null) {
                    showToastMessage(R.string.failed_load_file)
                    return
                }
                // The picker returns a MediaFile parcelable under "media_file"; only its uri is
                // used.
                val uri = data.getParcelableExtra<MediaFile>("media_file")?.uri
                if (uri == null) {
                    showToastMessage(R.string.failed_load_file)
                    return
                }

                if (uri != null) {
                    // Asks for a persistable read and write grant on the picked URI before it goes
                    // to the cropper.
                    requireContext().contentResolver.takePersistableUriPermission(uri, FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION)
                }

                doCropPhoto(uri)
            }
            //получена обрезанное фото для предпросмотра
            REQUEST_CROP_PHOTO -> {
                // Reads the output before the error check. Both the success and the error path
                // expect a non-null data intent here.
                val resultUri = UCrop.getOutput(data!!)
                if (resultCode == UCrop.RESULT_ERROR) {
                    Timber.d(UCrop.getError(data))
                    showToastMessage(R.string.failed_load_file)
                    return
                }
                binding.noPhotoLayout?.visibility = View.GONE
                // Each crop writes the same fixed destination file. Disabling the disk and memory
                // caches makes Glide decode the new file, not an earlier crop.
                Glide.with(this)
                    .asBitmap()
                    .load(resultUri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.userPhotoImageView?.setImageBitmap(resource)
                            // This is the only place avatarBitmap is set. A non-null value marks
                            // that a new photo was chosen; saving then encodes it and the success
                            // path caches it.
                            avatarBitmap = resource
                        }

                        // Nothing to release: the target holds only the delivered bitmap, which
                        // the ImageView and avatarBitmap keep.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        }
    }

    /**
     * Открыть экран обрезки фото
     * @param photoUri ссылка на фотографию
     */
    private fun doCropPhoto(photoUri: Uri?) {
        // Options for a circular dimmed overlay and free aspect ratio, with the bottom controls
        // hidden.
        val options = UCrop.Options()
        options.setCircleDimmedLayer(true)
        options.setFreeStyleCropEnabled(true)
        options.setHideBottomControls(true)
        options.setToolbarWidgetColor(ContextCompat.getColor(requireContext(), R.color.white))
        options.setToolbarTitle("Редактирование фото")
        options.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.red))
        // A single fixed file in the cache dir, overwritten by every crop.
        val destinationUri = Uri.fromFile(File(requireActivity().cacheDir, "Crop Cache"))
        // The cast throws on null, so callers must pass a real URI. Starting with the fragment
        // delivers the result to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(photoUri as Uri, destinationUri)
            .withOptions(options)
            .start(requireContext(), this)
    }

    /**
     * Данные профиля успешно сохранены на сервере
     * @param profile обновленный запрофиль
     */
    override fun profileLoadedToServer(profile: Profile?) {
        // Skipped when the fragment is not visible or the profile is null; in that case the local
        // user is not updated.
        if (!isVisible || activity == null || profile == null) return
        // The legacy birthday field holds only the year. For yearOfBirth 1985 it becomes 1 January
        // 1985, keeping the current time of day from getInstance. The exact date goes into
        // birthdayFull.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = profile.yearOfBirth
        calendar[Calendar.MONTH] = Calendar.JANUARY
        calendar[Calendar.DAY_OF_MONTH] = 1
        // The server avatar URL is copied only when a new photo was sent with this save.
        if (avatarBitmap != null) user?.userPhotoUrlFromServer = profile.avatar
        user?.name = profile.firstName
        user?.patronymicName = profile.patronymicName
        user?.lastName = profile.lastName
        user?.birthday = calendar.time
        user?.birthdayFull = profile.birthdate
        municipality?.let { user?.municipality = it }
        // Changing the municipality tells the app-wide state that events must be reloaded.
        if (isMunicipalityChanged) AppState.get()?.isNeedUpdateEvents = true

        //обновляем данные о пользователе в бд
        user?.let { presenter.saveUser(it) }

        //кэшируем автар, загруженный на сервер
        avatarBitmap?.let { AvatarLoadingCache.getInstance().saveAvatar(null, it) }
        // Leaves the screen only after the user is saved and the avatar is cached.
        activity?.onBackPressed()
    }

    /**
     * Завершена процедура отвязки профиля от ЕСИА.
     */
    override fun onUnbindingESIAFromProfile() {
        // Shows the toast, then re-evaluates the ESIA state to switch the button text and hide the
        // linked flag.
        showToastMessage(R.string.profile_successfully_unlinked_from_ESIA)
        setESIAStateUI()
    }

    /**
     * Получено от сервера описание отличий между данными профиля и ЕСИА.
     */
    override fun openDiffESIASelectFlow(diff: ESIAProfileDiffResponse) {
        runDiffSelectFlow(diff)
    }

    /**
     * Перерисовать UI
     */
    override fun refreshUI() {
        // Only the ESIA section is redrawn; the form fields keep what the user typed.
        setESIAStateUI()
    }

    /***
     * Инициализация полей экрана
     */
    private fun initViews() {
        //установка типа вводимых данных в поле даты рождения
        initDateBirthdayComponent()
        //установка видимости элемента "связать профиль с есиа"
        setESIAStateUI()
    }

    /**
     * Инициализация встроенного компонента "ввод даты рождения"
     */
    private fun initDateBirthdayComponent() {
        // The component is set up only when the layout exists. It observes the fragment lifecycle
        // so it can react to lifecycle events itself.
        binding.dateBirthdayInputLayout?.let {
            dateBirthday.init(getActivity(), view, it)
            lifecycle.addObserver(dateBirthday)
        }
    }

    /***
     * Вешаем слушатели на поля ввода
     */
    private fun initListeners() {
        // Guards against attaching listeners while the fragment is detached.
        if (!isAdded || activity == null) return
        //обработка события появления текста в строке "Имя"
        binding.userNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Typing clears any error that saveProfile put on this field.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.userNameInputLayout?.isErrorEnabled = false
                binding.userNameInputLayout?.error = null
            }

            override fun afterTextChanged(s: Editable) {}

        })
        //обработка события появления текста в строке "Отчество"
        binding.userPatronymicNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.userPatronymicNameInputLayout?.isErrorEnabled = false
                binding.userPatronymicNameInputLayout?.error = null
            }

            override fun afterTextChanged(s: Editable) {}

        })
        //обработка события появления текста в строке "Муниципальное образование"
        binding.userMunicipalityEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.userMunicipalityInputLayout?.isErrorEnabled = false
                binding.userMunicipalityInputLayout?.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        //обработка нажатия на выбор образования
        binding.userMunicipalityEditText?.setOnClickListener {
            // "municipality_fragment" tells the picker which screen opened it, and
            // "saved_municipality" passes the current choice. The target fragment and request code
            // route the picked value back to onActivityResult.
            val fragmentPickMunicipality = PickMunicipalityFragment()
            val args = Bundle()
            args.putString("municipality_fragment", "municipality_profile_info_fragment")
            args.putSerializable("saved_municipality", municipality)
            fragmentPickMunicipality.arguments = args
            fragmentPickMunicipality.setTargetFragment(this, REQUEST_PICK_MUNICIPALITY)
            (activity as MainActivity?)?.setFragmentChild(fragmentPickMunicipality)
        }

        //обработка нажатия на кнопку сохранения
        binding.saveButton?.setOnClickListener { saveProfile() }
        //обработка нажатия на фото профиля
        binding.photoContainer?.setOnClickListener {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.photo)
            // Index 0 is the camera and index 1 the file picker, following the order of
            // R.array.load_photo. Any other index is ignored.
            builder.setItems(R.array.load_photo) { _, which ->
                when (which) {
                    0 -> showCameraPermission()
                    1 -> showGallery()
                }
            }
            builder.show()
        }
        //обработка нажатия на чекбокс - "я сотрудник"
        binding.employeeCodeSwitchCompat?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) showEmployeePinCode() else hideEmployeePinCode()
        }
        //обработка нажатия на "связать с esia"

        binding.bindESIAButton?.setOnClickListener { handleSwitchBindingESIA() }
        //обработка нажатия на "сравнить профили"
        binding.continueCompareESIAButton?.setOnClickListener { presenter.getESIAProfileDiff() }

        //обработка нажатия UI "удалить профиль"
        binding.deleteAccountButton?.setOnClickListener { handleDeleteAccount()}
    }

    /**
     * Открыть экран удаления профиля с подтвержениями от пользователя
     */
    private fun handleDeleteAccount() {
        // The delete-account code screen opens only from the dialog's confirm callback.
        Dialogs.showDeleteAccountDialog(activity) { (activity as MainActivity?)?.setFragmentChild(
            DeleteAccountEnterCodeFragment()
        )}
    }

    /***
     * Сохранение профиля
     */
    private fun saveProfile() {
        val profile = Profile()
        // The trim predicate removes leading and trailing spaces and control characters, not just
        // spaces.
        profile.name = binding.userNameEditText?.text.toString().trim { it <= ' ' }
        profile.patronymicName = binding.userPatronymicNameEditText?.text.toString().trim { it <= ' ' }
        profile.lastName = binding.userSurnameEditText?.text.toString().trim { it <= ' ' }
        profile.locationName = binding.userMunicipalityEditText?.text.toString().trim { it <= ' ' }
        profile.birthdate = binding.dateBirthdayInputLayout?.editText?.text.toString().trim { it <= ' ' }

        // The checks run in a fixed order: first name, patronymic, surname, birth date,
        // municipality, employee code. The first failure focuses its field, shows the error and
        // stops the save.
        if (profile.name == null || profile.name.isEmpty()) {
            binding.userNameEditText?.requestFocus()
            binding.userNameInputLayout?.error = getString(R.string.required_field)
            showKeyboard()
            return
        }

        if (profile.patronymicName == null || profile.patronymicName.isEmpty()) {
            binding.userPatronymicNameEditText?.requestFocus()
            binding.userPatronymicNameInputLayout?.error = getString(R.string.required_field)
            showKeyboard()
            return
        }

        if (profile.lastName == null || profile.lastName.isEmpty()) {
            binding.userSurnameEditText?.requestFocus()
            binding.userSurnameInputLayout?.error = getString(R.string.required_field)
            showKeyboard()
            return
        }

        if (!isUserDateValid(profile.birthdate)) return

        // No keyboard is shown here, because this field opens the picker on click instead of
        // taking typed text.
        if (profile.locationName == null || profile.locationName.isEmpty()) {
            binding.userMunicipalityEditText?.requestFocus()
            binding.userMunicipalityInputLayout?.error = getString(R.string.required_field)
            return
        }
        // An empty string means no code; createSaveProfileRequest turns it into null.
        profile.employeeCode = ""
        if (binding.employeeCodeSwitchCompat?.isChecked == true) {
            profile.employeeCode = binding.employeeCodeEditText?.text.toString().trim { it <= ' ' }
            // The code must be exactly 8 characters. A 7-character entry fails, with the
            // pin_code_length message formatted with 8.
            if (profile.employeeCode.length != 8) {
                binding.employeeCodeEditText?.requestFocus()
                val message = getString(R.string.pin_code_length, 8)
                binding.employeeCodeInputLayout?.error = message
                showKeyboard()
                return
            }
        }
        hideKeyboard()
        presenter.saveProfileOnServer(createSaveProfileRequest(profile))
    }

    /**
     * Проверка даты рождения
     * @param birthdate дата рождения в формате строки
     */
    private fun isUserDateValid(birthdate: String?): Boolean {
        // Parses the text into a date and checks it against the birth-date rules for registration.
        val validationResult = DateUtils.isValidDate(DateUtils.getDateFromString(birthdate), DateValidationMode.DATE_BIRTH_FOR_REGISTRATION)

        if (!validationResult.isValid) {
            // An error is shown only when the result carries a string id. The save is blocked
            // either way.
            validationResult.errorStringId?.let { errorStringId ->
                binding.dateBirthdayInputLayout?.requestFocusWithError(getString(errorStringId))
            }

            return false
        }
        return true
    }

    private fun createSaveProfileRequest(profile: Profile): ProfileRequest {
        val profileRequest = ProfileRequest()
        // Null when no new photo was picked or encoding failed, so the request then carries no
        // avatar.
        profileRequest.avatar = avatarToBase64(avatarBitmap)
        profileRequest.firstName = profile.name
        profileRequest.patronymicName = profile.patronymicName
        profileRequest.lastName = profile.lastName

        val birthdate = DateUtils.getDateISO8601FromEditText(profile.birthdate)
        // Falls back to 1990 when DateUtils cannot read a year from the text.
        val yearOfBirth : Int = DateUtils.getYearFromEditText(profile.birthdate) ?: 1990
        Timber.d("birthdate birthdateIso = $birthdate yearOfBirth = $yearOfBirth")
        profileRequest.birthdate = birthdate
        profileRequest.yearOfBirth = yearOfBirth

        // The location id is taken from the municipality picked on this screen, else from the
        // user's stored one, else 1. bindUserData normally already copies the stored one into
        // municipality.
        if (municipality != null) {
            profileRequest.locationId = municipality?.id ?: 1L
        } else profileRequest.locationId = user?.municipality?.id ?: 1L

        // A blank code is sent as null.
        profileRequest.employeeCode = if (profile.employeeCode.isEmpty()) null else profile.employeeCode

        return profileRequest
    }

    /***
     * Ввод pin код сотрудника
     */
    private fun showEmployeePinCode() {
        binding.employeeCodeInputLayout?.visibility = View.VISIBLE

        // Posted so the scroll runs after layout includes the newly visible field.
        binding.mainScrollView?.post { binding.mainScrollView?.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    /***
     * Скрыть поле ввод pin код сотрудника
     */
    private fun hideEmployeePinCode() {
        binding.employeeCodeInputLayout?.visibility = View.GONE
    }

    /***
     * Заполнение текущими данными
     */
    private fun bindUserData() {
        // Skipped while detached, since the presenter and views would not be usable.
        if (!isAdded || activity == null) return
        //получаем текущего пользователя
        user = presenter.getUser()
        // With no user, the fields stay empty. The ESIA state was already set by initViews.
        if (user == null) return

        // A stored local photo path is loaded from disk with caches bypassed, so a replaced file
        // is shown fresh.
        if (user?.userPhotoStringUri != null) {
            binding.noPhotoLayout?.visibility = View.GONE

            //устанавливаем фото
            val pictureUri = user?.userPhotoStringUri
            val imageView = binding.userPhotoImageView
            if (pictureUri != null && imageView != null) {
                Glide.with(this)
                    .asBitmap()
                    .load(File(pictureUri))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView)
            }
        } else {
            binding.noPhotoLayout?.visibility = View.VISIBLE

            // With no photo, a grey camera vector is shown as the placeholder.
            val context = binding.cameraImageView?.context
            if (context != null) {
                val camera = VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_camera_gray, null
                )
                binding.cameraImageView?.setImageDrawable(camera)
            }
        }

        //заполняем имя
        binding.userNameEditText?.setText(if (user?.name != null) user?.name else "")

        //заполняем отчество
        binding.userPatronymicNameEditText?.setText(
            if (user?.patronymicName != null) user?.patronymicName else ""
        )

        //заполняем фамилию
        binding.userSurnameEditText?.setText(if (user?.lastName != null) user?.lastName else "")

        //заполняем дату рождения
        val birthDate = user?.birthdayFull

        if (birthDate != null) {
            val dateText = DateUtils.getFromISO8601BirthDateEdit(birthDate)
            Timber.d("birthdate birthDate = $birthDate dateIsoText = $dateText")
            binding.dateBirthdayInputLayout?.editText?.setText(dateText)
        }
        //заполняем телефон
        val phone = user?.phone
        // The stored phone is shown with a "+7 " prefix.
        if (phone != null) binding.userPhoneEditText?.setText("+7 $phone")

        //устанавливаем муниципалитет
        when {
            // A municipality already held by this fragment instance, such as one picked before the
            // view was recreated, wins. Otherwise the user's stored one is copied into the field
            // so saving uses its id.
            municipality != null -> {
                binding.userMunicipalityEditText?.setText(municipality?.name)
            }
            user?.municipality != null -> {
                municipality = user?.municipality
                binding.userMunicipalityEditText?.setText(user?.municipality?.name)
            }
        }
        // Employees see a status block instead of the code entry switch.
        if (user?.isEmployee == true) {
            binding.employeeEnterCodeLayout?.visibility = View.GONE
            binding.userIsEmployeeLayout?.visibility = View.VISIBLE
        } else {
            binding.employeeEnterCodeLayout?.visibility = View.VISIBLE
            binding.userIsEmployeeLayout?.visibility = View.GONE
        }
        setESIAStateUI()
    }

    /**
     * Позволяет сделать фото текущего пользователя и сохранить его в папку приложения
     */
    private fun takePictureWithCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()))
        } else {
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().applicationContext.packageName,
                    createImageFile()
                )
            )
        }
        // The result arrives in onActivityResult under REQUEST_PHOTO, which reads the path stored
        // by createImageFile.
        startActivityForResult(intent, REQUEST_PHOTO)
    }

    /**
     * Создает файл, куда сохраняется сделанное пользователем с помощью камеры
     * @return файл для сохранения фото
     */
    private fun createImageFile(): File {
        // An English locale keeps the digits ASCII. The name follows IMG_yyyyMMdd_HHmmss.jpg, so
        // two shots in the same second get the same name.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.ENGLISH
        ).format(Date())
        val imageFileName = "IMG_" + timeStamp + ".jpg"
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File(storageDir, imageFileName)
        // Side effect: stores the path that the REQUEST_PHOTO branch later reads.
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Конвертирует картинку Bitmap в base64
     * @param bitmap картинка для конвертации
     * @return картинка в формате base64
     */
    private fun avatarToBase64(bitmap: Bitmap?): ImageInBase64? {
        var imageInBase64: ImageInBase64? = null
        try {
            if (bitmap != null) {
                imageInBase64 = ImageInBase64()
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Compressed as JPEG at quality 80. Base64.DEFAULT inserts line breaks in the
                // encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                val byteArrayImage = byteArrayOutputStream.toByteArray()
                imageInBase64.data = Base64.encodeToString(byteArrayImage, Base64.DEFAULT)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure during encoding leaves the request without an avatar instead of failing
            // the save.
            imageInBase64 = null
        }
        return imageInBase64
    }

    /**
     * Запросить разрешение использовать камеру и сделать фото
     */
    private fun showCameraPermission() {
        // Takes the photo at once if CAMERA is granted. Otherwise the request result returns
        // through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            takePictureWithCamera()
        } else {
            requestPermissions(
                arrayOf(android.Manifest.permission.CAMERA), PERMISSION_CAMERA
            )
        }
    }

    /***
     * Показать выбор файлов и фото из галереи
     */
    private fun showGallery() {
        // The picker result comes back under REQUEST_GALLERY with a MediaFile extra.
        val intent = Intent(activity, FilePickerActivity::class.java)
        intent.putExtra(
            "configs",
            Configurations.Builder()
                .setShowImagesAndVideo(false)
                .build()
        )
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * Переключение состояния кнопки "связать с esia"
     */
    private fun setESIAStateUI() {
        // The bind button itself is hidden every time. The link/unlink wording is set on its text
        // view.
        binding.bindESIAButton?.visibility = View.GONE

        if (AuthManagerImpl.get()?.isESIALinked == true) {
            binding.linkedESIAFlagLayout?.visibility = View.VISIBLE
            binding.bindESIAButtonTextView?.text = this.getString(R.string.unbind_profile_from_esia)
        } else {
            binding.linkedESIAFlagLayout?.visibility = View.GONE
            binding.bindESIAButtonTextView?.text = this.getString(R.string.link_profile_with_esia)
        }
        // The compare card appears only when the profile is linked and the data has not been
        // compared. A null auth manager makes both checks false, which hides the card.
        if (AuthManagerImpl.get()?.isESIALinked == true && AuthManagerImpl.get()?.isESIAUserDataCompared == false) {
            binding.compareESIAUserDataCardView?.visibility = View.VISIBLE
        } else {
            binding.compareESIAUserDataCardView?.visibility = View.GONE
        }
    }

    /***
     * Обработчик нажатия на кнопку "связать с esia"
     * Обработчик отрабатывает следующим образом:
     *     если пользователь был связан с esia - то он отключается
     *     если пользователь не был связан с esia - запускается процедура подключения
     */
    private fun handleSwitchBindingESIA() {
        // Linked profiles get the unbind confirmation; others start the bind flow.
        if (AuthManagerImpl.get()?.isESIALinked == true) {
            showUnbindDialog()
        } else {
            openESIABind()
        }
    }

    /**
     * Открывает экран связывания профиля с ЕСИА
     */
    private fun openESIABind() {
        if (!isVisible || activity == null) return
        // Returns when the host is not a MainActivity.
        val mainActivity = (activity as MainActivity?) ?: return
        //сообщаем что началась авторизация из контекста профиля
        EsiaLoggerImpl.get()?.startAuthInProfile()
        mainActivity.setFragmentChild(BindESIAFragment.getInstance())
    }

    /**
     * Разорвать связь с ЕСИА
     */
    private fun showUnbindDialog() {
        val context = context
        // The dialog is built only while the fragment is visible and has a context.
        if (!isVisible || activity == null || context == null) return
        unbindDialog = AlertDialog.Builder(context)
            .setMessage(R.string.are_you_sure_you_want_to_unlink_ESIA)
            .setPositiveButton(R.string.yes) { dialog, which -> unbindESIA() }
            .setNegativeButton(R.string.no, null)
            .create()
        unbindDialog?.show()
    }

    /**
     * Завершить привязку к ЕСИА в системе
     */
    private fun unbindESIA() {
        presenter.unbindESIA()
    }

    /**
     * Запуск процедуры слк между данными профиля и полученными из системы ЕСИА.
     */
    private fun runDiffSelectFlow(diff: ESIAProfileDiffResponse) {
        val activity = activity ?: return

        // The app-wide flag is set before launching, so it records that the comparison was
        // started.
        App.ESIADataComparedWasRun = true

        // Returning from the activity triggers refreshUI through the registered callback.
        startSelectDiffDataActivity.launch(ESIADiffUserDataActivity.getIntentFlow(activity, diff))
    }

    /**
     * The request codes must stay distinct from each other. The crop code reuses UCrop's constant
     * because UCrop delivers its result under that code.
     */
    companion object {
        private const val REQUEST_PHOTO = 2
        private const val REQUEST_GALLERY = 3
        private const val PERMISSION_CAMERA = 4
        private const val REQUEST_PICK_MUNICIPALITY = 1
        private const val REQUEST_CROP_PHOTO = UCrop.REQUEST_CROP
    }
}
