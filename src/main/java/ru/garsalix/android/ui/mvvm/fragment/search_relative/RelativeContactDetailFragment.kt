/*
 * Shows a relative's stored contact details and lets the user start a search for that missing
 * relative. The contact arrives serialized in the fragment arguments under "relativeContact".
 * onViewCreated reads it before filling the form and attaching listeners. The search button
 * validates the required fields, builds a SearchRelativeRequest from the form and starts the view
 * model search. It then observes the result LiveData, which shows or hides progress and, on
 * success, opens RelativeSearchResultFragment through MainActivity with the response under
 * "searchResult".
 */
package ru.garsalix.android.ui.mvvm.fragment.search_relative

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentRelativeContactDetailBinding
import ru.garsalix.android.domain.model.request.SearchRelativeRequest
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.search_relative.SearchRelativeViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.extention.clearEmptyError
import ru.garsalix.android.utils.extention.setEndIconClick
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError

class RelativeContactDetailFragment : BaseKtxFragment(R.layout.fragment_relative_contact_detail) {

	private val binding: FragmentRelativeContactDetailBinding by viewBinding(FragmentRelativeContactDetailBinding::bind)
	private val viewModel: SearchRelativeViewModel by viewModels()

	/**
	 * Set only from the arguments in onViewCreated, so the fragment must be created with a
	 * "relativeContact" entry; otherwise initViewsFromRelativeInfo reads an uninitialized property
	 * and throws.
	 */
	private lateinit var relativeContact: AssociatedContact

	var appProgress: AppProgress? = null


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Stays null when the fragment has no activity; showProgress and hideProgress receive it
		// as nullable.
		activity?.let { appProgress = AppProgress(it) }

		initToolbarWithName(view, R.string.contact_information)

		arguments?.let {
			relativeContact = it.getSerializable("relativeContact") as AssociatedContact
		}

		initViewsFromRelativeInfo()
		initListeners()
	}


	private fun initViewsFromRelativeInfo() {
		binding.run {
			MaskUtils.initMask(relativePhoneEditText, MaskUtils.Mask.PHONE_WITH_SEVEN)
			relativeNameEditText.setText(relativeContact.firstName)
			relativeSurnameEditText.setText(relativeContact.lastName)
			relativePatronymicNameEditText.setText(relativeContact.patronymicName)
			// The form shows an age in years derived from the stored ISO birthdate rather than the
			// birthdate itself.
			relativeAgeEditText.setText(DateUtils.getYearsSinceIsoDate(relativeContact.birthdate))
			relativePhoneEditText.setText(relativeContact.phone)
		}
	}


	private fun initListeners() {
		binding.run {

			relativeGenderInputLayout.setEndIconClick {
				Dialogs.showSelectGenderDialog(childFragmentManager, relativeGenderEditText)
			}
			relativeLostDateInputLayout.setEndIconClick {
				Dialogs.showSelectDateDialog(relativeLostDateEditText, requireActivity())
			}

			// Old errors are cleared first so that checkRequiredFields marks only the fields that
			// are still empty on this tap.
			buttonSearch.setOnClickListener {
				relativeSurnameEditText.clearEmptyError()
				relativeGenderEditText.clearEmptyError()

				if (checkRequiredFields()) {

					viewModel.searchMissingRelative(collectRelativeData())
					// The observer is bound to viewLifecycleOwner. onLoading shows progress, and
					// both success and failure hide it. A failure with a null message shows an
					// empty snackbar.
					viewModel.getGetSearchResultLV()
						.observe(viewLifecycleOwner, SingleObserver(
							onSuccess = { response ->
								hideProgress(appProgress)

								val resultFragment = RelativeSearchResultFragment().apply {
									arguments = bundleOf("searchResult" to response)
								}
								(activity as MainActivity?)?.setFragmentChild(resultFragment)
							},
							onFailure = { ex ->
								hideProgress(appProgress)
								showSnackBar(root, ex.message ?: "")
							},
							onLoading = {
								showProgress(appProgress, getString(R.string.search_relative_progress))
							}
						)
					)
				}
			}
		}
	}


	/**
	 * Checks every field instead of stopping at the first empty one, so both errors appear
	 * together; when both are empty, focus ends on gender because it is requested last.
	 */
	private fun checkRequiredFields(): Boolean {
		val requiredField = getString(R.string.required_field)

		var result = true

		if (binding.relativeSurnameEditText.text.toString().isEmpty()) {
			result = false
			binding.relativeSurnameEditText.requestFocusWithError(requiredField)
		}

		if (binding.relativeGenderEditText.text.toString().isEmpty()) {
			result = false
			binding.relativeGenderEditText.requestFocusWithError(requiredField)
			binding.relativeGenderEditText.isFocusable = false
		}

		return result
	}


	/**
	 * Any gender text other than the localized male string maps to "female". An empty gender
	 * cannot reach here because checkRequiredFields rejects it. An unparsable or empty lost date
	 * is sent as an empty string.
	 */
	private fun collectRelativeData(): SearchRelativeRequest =
		SearchRelativeRequest(
			firstName = binding.relativeNameEditText.text.toString(),
			lastName = binding.relativeSurnameEditText.text.toString(),
			patronymicName = binding.relativePatronymicNameEditText.text.toString(),
			age = binding.relativeAgeEditText.text.toString(),
			gender = if (binding.relativeGenderEditText.text.toString() == getString(R.string.male)) "male" else "female",
			lostDate = DateUtils.getDateISO8601FromEditText(binding.relativeLostDateEditText.text.toString()) ?: "",
			specialMarks = binding.relativeSpecialMarksEditText.text.toString(),
			// only a fully masked phone number is sent
			phone = binding.relativePhoneEditText.text.toString().takeIf { it.length == 18 } ?: ""
		)

}
