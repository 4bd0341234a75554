/*
 * Captures one accident participant's handwritten signature, saves it as a JPEG in the app cache
 * and uploads it through the activity-scoped SimplifiedAccidentViewModel. The member type from the
 * arguments picks which member data the fragment reads and writes. That data also holds the saved
 * path, name and confirmed flag, so they outlive this fragment. Confirming runs saveSignature,
 * then addJpgSignatureToGallery and saveBitmapToJPG, stores the path and name on the member data,
 * then calls sendSignatureFileToServer. The sendSignatureLV observer reacts to the upload: it
 * shows progress while loading, marks the member confirmed and goes back on success, or shows a
 * snackbar on failure.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.github.gcacace.signaturepad.views.SignaturePad
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentSignBinding
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.utils.FileUtils
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

class SignFragment : BaseKtxFragment(R.layout.fragment_sign) {

	/**
	 * Key into the view model's member data; any value other than ONE.name is treated as the
	 * second member when naming the file.
	 */
	private var memberType: String = AccidentMemberType.ONE.name
	/**
	 * These three fields mirror the member data in the view model; saveSignature and
	 * clearSignature write both copies so they stay in step.
	 */
	private var signatureFileName: String = ""
	private var signatureFilePath: String = ""
	private var isSignatureConfirmed: Boolean = false
	private var appProgress: AppProgress? = null

	private val binding by viewBinding(FragmentSignBinding::bind)
	private val simplifiedAccidentViewModel by activityViewModels<SimplifiedAccidentViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// initArgs must run first, because initViews reads the path and confirmed flag that it
		// loads.
		initArgs()
		initViews()
		initListeners()
		initObservers()
	}

	private fun initArgs() {
		memberType =
			arguments?.getString("accident_member") ?: AccidentMemberType.ONE.name
		val data = simplifiedAccidentViewModel.getAccidentMemberData(memberType)
		signatureFilePath = data.signatureFilePath
		isSignatureConfirmed = data.isSignatureConfirmed
	}

	private fun initViews() {
		activity?.let { appProgress = AppProgress(it) }
		initToolbarWithName(binding.root, R.string.notice_signature)
		binding.memberFullNameTextView.text = simplifiedAccidentViewModel
			.getAccidentMemberData(memberType).driversLicenseData.fullNameVehicleDriver
		// A null bitmap, from an empty path or a failed decode, leaves the pad cleared.
		val signatureBitmap = getBitmapFromFile()
		signatureBitmap?.let {
			binding.signaturePad.setSignatureBitmap(it)
		} ?: binding.signaturePad.clear()
		// A confirmed signature is shown read-only, and the main button then only navigates back
		// (see saveSignature).
		if (isSignatureConfirmed) {
			binding.signatureTitleTextView.visibility = View.GONE
			binding.signaturePad.isEnabled = false
			binding.buttonSignSecondParticipant.text = getString(R.string.ok)
			binding.buttonCancel.visibility = View.GONE
		} else {
			binding.signatureTitleTextView.visibility = View.VISIBLE
			binding.signaturePad.isEnabled = true
			binding.buttonSignSecondParticipant.text =
				getString(R.string.confirm_signature)
			binding.buttonCancel.visibility = View.VISIBLE
		}

	}

	private fun initListeners() {
		binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
			override fun onStartSigning() {}
			override fun onSigned() {}
			override fun onClear() {}
		})

		binding.imageClear.setOnClickListener {
			clearSignature()
		}
		binding.buttonCancel.setOnClickListener {
			simplifiedAccidentViewModel.backStage()
		}
		binding.buttonSignSecondParticipant.setOnClickListener {
			saveSignature()
		}
	}

	private fun initObservers() {
		// On success the confirmed flag is set on the view-model data rather than the local field,
		// so it is seen when the screen is opened again.
		simplifiedAccidentViewModel.sendSignatureLV.observe(
			viewLifecycleOwner, SingleObserver(
				onSuccess = {
					hideProgress()
					simplifiedAccidentViewModel.getAccidentMemberData(memberType).isSignatureConfirmed = true
					simplifiedAccidentViewModel.backStage()
				},
				onFailure = {
					hideProgress()
					showSnackBar(it.message ?: "")
				},
				onLoading = {
					showLockProgress()
				}
			)
		)
	}

	/**
	 * Сохраняет подпись в jpg-файл в кэш-папке приложения.
	 * @param activity текущая активность для получения кэш-папки;
	 * @param signature битмап с изображением подписи.
	 */
	private fun addJpgSignatureToGallery(
		activity: FragmentActivity,
		signature: Bitmap,
	): Boolean {
		return try {
			// The name is assigned before writing; if the write throws, the new name stays set
			// while signatureFilePath keeps its previous value.
			signatureFileName = getSignatureFileName()
			val file = File(activity.cacheDir, signatureFileName)
			saveBitmapToJPG(signature, file)
			signatureFilePath = file.absolutePath
			true
		} catch (e: IOException) {
			Timber.e(e)
			false
		}
	}

	private fun getSignatureFileName(): String {
		val prefix = if (memberType == AccidentMemberType.ONE.name) {
			"MemberOne"
		} else {
			"MemberTwo"
		}
		// The time suffix in milliseconds gives each save its own file, e.g.
		// MemberTwo_Signature_<millis>.jpg for any non-ONE member.
		return "${prefix}_Signature_${System.currentTimeMillis()}.jpg"
	}

	/**
	 * Преобразует файл с подписью в [Bitmap].
	 * @return [Bitmap] или [null], если при получении битмапа возникла ошибка.
	 */
	private fun getBitmapFromFile(): Bitmap? {
		// An empty path means nothing has been saved for this member yet.
		if (signatureFilePath.isEmpty()) return null
		return try {
			val options = BitmapFactory.Options().apply {
				inPreferredConfig = Bitmap.Config.ARGB_8888
			}
			BitmapFactory.decodeFile(signatureFilePath, options)
		} catch (e: java.lang.Exception) {
			Timber.e(e); null
		}
	}

	/**
	 * Сохраняет изображение подписи на белом фоне в указанный файл в формате jpg.
	 * @param signature изображение подписи;
	 * @param signatureFile файл для сохранения.
	 */
	@Throws(IOException::class)
	private fun saveBitmapToJPG(signature: Bitmap, signatureFile: File) {
		// The copy has the same size as the pad bitmap and is filled white first, because JPEG
		// stores no alpha channel. The signature is then drawn at the origin over that white
		// background.
		val newBitmap =
			Bitmap.createBitmap(signature.width, signature.height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(newBitmap).apply {
			drawColor(Color.WHITE)
			drawBitmap(signature, 0f, 0f, null)
		}
		FileOutputStream(signatureFile).let {
			// JPEG quality 80; the stream is closed after compress returns.
			newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
			it.close()
		}
	}

	private fun saveSignature() {
		// The checks run in order: an unconfirmed empty pad only shows a toast, and a confirmed
		// signature returns without re-uploading.
		if (!isSignatureConfirmed && binding.signaturePad.isEmpty) {
			Toast.makeText(activity, getString(R.string.need_draw_signature), Toast.LENGTH_LONG)
				.show()
			return
		}
		if (isSignatureConfirmed) {
			simplifiedAccidentViewModel.backStage()
			return
		}
		activity?.let {
			val signatureBitmap = binding.signaturePad.signatureBitmap
			// If the pad returns no bitmap, nothing happens and no message is shown.
			if (signatureBitmap != null) {
				if (!addJpgSignatureToGallery(it, signatureBitmap)) {
					activity?.let { activity->
						Toast.makeText(activity, getString(R.string.signature_save_failure), Toast.LENGTH_LONG)
							.show()
					}
				} else {
					// The path and name are stored before the upload starts. The view-model data
					// is marked confirmed only once the server accepts the signature.
					val data = simplifiedAccidentViewModel.getAccidentMemberData(memberType)
					data.signatureFilePath = signatureFilePath
					data.signatureFileName = signatureFileName
					sendSignatureFileToServer()
				}
			}
		}
	}

	private fun clearSignature() {
		// Resets both the local and the view-model state, so initViews re-enables the pad; the
		// cached file itself is not deleted.
		signatureFilePath = ""
		signatureFileName = ""
		isSignatureConfirmed = false
		simplifiedAccidentViewModel.getAccidentMemberData(memberType).apply {
			isSignatureConfirmed = false
			signatureFilePath = ""
			signatureFileName = ""
		}
		initViews() // перезапускаем вьюшки
	}

	private fun showLockProgress() {
		// Progress is shown only while the fragment is visible and attached, so late LiveData
		// events during teardown do nothing.
		if (isVisible && activity != null) {
			val message = getString(R.string.saving_data_text)
			appProgress?.start(
				view as ViewGroup?, true, message
			)
		}
	}

	private fun hideProgress() {
		if (isVisible && activity != null) {
			appProgress?.stop(view as ViewGroup?)
		}
	}

	private fun showSnackBar(message: String) {
		if (isVisible && activity != null) {
			binding.root.createSnackBar(message)
		}
	}

	private fun sendSignatureFileToServer() {
		// Both path and name are required, and the MIME type is looked up from the file name; any
		// missing piece shows the same save-failure toast instead of uploading.
		if (signatureFilePath.isNotEmpty() && signatureFileName.isNotEmpty()) {
			val mimeType: String? = FileUtils.getMIMEType(signatureFileName)
			if (!mimeType.isNullOrEmpty()) {
				val file = MyMediaFile().apply {
					path = signatureFilePath
					name = signatureFileName
					this.mimeType = mimeType
				}
				simplifiedAccidentViewModel.sendSignatureFileToServer(
					memberType, file, true
				)
			} else {
				showToastMessage(R.string.signature_save_failure)
			}
		} else {
			showToastMessage(R.string.signature_save_failure)
		}
	}

}
