/*
 * Edits the user's allergic reactions as a group of removable chips. When the view is created,
 * chips are filled from the presenter's user, with newAllergy taking priority over allergy, and
 * the presenter is asked to load that user's reactions. Typed text becomes a chip on an IME action
 * or the add button, and a keyboard listener swaps the save button with the add row. Saving
 * rebuilds allergicReactions from the chips currently shown and hands them to the presenter, which
 * can also add chips, clear them or close the screen through the view interface.
 */
package ru.garsalix.android.ui.mvp.profile.medical.allergyGroup

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAllergyDataBinding
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.AllAllergicReactions
import ru.garsalix.android.domain.model.response.user.DiseaseTitle
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class AllergyDataFragment : BaseFragment(), AllergyDataView {

    /**
     * Keyboard listener handle; it is unregistered in onDestroyView because the listener writes to
     * the binding.
     */
    private var unregistrar: Unregistrar? = null
    private var _binding: FragmentAllergyDataBinding? = null
    private val binding get() = _binding!!
    /**
     * Scratch list that is refilled from the chips on each save; it never feeds the displayed
     * chips.
     */
    private val allergicReactions = mutableListOf<DiseaseTitle>()
    /**
     * Holds the keyboard-close timers and is cleared only in onDestroy, so a timer can fire after
     * the view is gone; that is why its callback reads _binding rather than binding.
     */
    private val compositeDisposable = CompositeDisposable()

    @InjectPresenter
    lateinit var presenter: AllergyDataPresenter

    private var user: User? = null


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllergyDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregistrar?.unregister()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.allergic_reactions_caps_word)

        user = presenter.user

        user?.let { user ->
            user.newAllergy?.let {
                // One chip per comma-separated item, trimmed of spaces and control characters; for
                // example "pollen, dust" gives the chips "pollen" and "dust", and loadChipForGroup
                // skips empty items.
                it.split(",").forEach { item ->
                    loadChipForGroupAllergens(item.trim { c -> c <= ' ' })
                }
            } ?: let {
                if (!TextUtils.isEmpty(user.allergy)) {
                    user.allergy?.split(",")?.forEach { item ->
                        loadChipForGroupAllergens(item.trim { c -> c <= ' ' })
                    }
                }
            }
            // Runs after the local chips are added, and nothing here clears them first.
            presenter.getAllergicReactions(user)
        }

        // While the keyboard is open the add row replaces the save button, so typed text has to
        // become a chip before it can be saved.
        unregistrar = KeyboardVisibilityEvent.registerEventListener(activity as Activity) { isOpen ->
            if (isOpen) {
                binding.run {
                    saveButton.visibility = View.GONE
                    addButtonLayout.visibility = View.VISIBLE
                }
            } else {
                // Short delay before bringing the save button back once the keyboard has closed
                val disposable = Observable.timer(20, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            _binding?.run {
                                saveButton.visibility = View.VISIBLE
                                addButtonLayout.visibility = View.GONE
                            }
                        }

                compositeDisposable.add(disposable)
            }
        }
        initListeners()
    }

    override fun loadChipForGroupAllergens(value: String) {
        loadChipForGroup(value, R.color.green_medicines, binding.allergensChipGroup)
    }

    override fun clearAllChips() {
        binding.allergensChipGroup.removeAllViews()
    }

    override fun backToMedicalDataList() {
        requireActivity().onBackPressed()
    }

    private fun initListeners() {

        binding.apply {
            allergensEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Returning true consumes these three IME actions; any other action returns
                    // false and gets the default handling.
                    EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                        setChipForGroup(
                                allergensEditText,
                                allergensChipGroup,
                                R.color.green_medicines
                        )
                        true
                    }
                    else -> false
                }
            }

            allergensClearTextView.setOnClickListener {

                clearAllChips()
            }

            saveButton.setOnClickListener {

                // Chips are read at tap time, so chips removed by their close icon or by the clear
                // action are left out of the saved list.
                setGroupValuesAllergicReactions(allergensChipGroup)
                val reactions = AllAllergicReactions()
                reactions.setAllergicReactions(allergicReactions)

                user?.let {
                    presenter.saveAllergicReactions(it, reactions)
                }


            }

            addButton.setOnClickListener {
                setChipForGroup(allergensEditText, allergensChipGroup, R.color.green_medicines)

            }

        }
    }

    /**
     * Does nothing unless the field has focus and holds text. Otherwise the text moves into a new
     * chip whose close icon removes it, the field is cleared and the keyboard is hidden.
     */
    private fun setChipForGroup(editText: EditText, chipGroup: ChipGroup, colorId: Int) {
        if (editText.hasFocus() && !TextUtils.isEmpty(editText.text.toString())) {
            val view = layoutInflater.inflate(R.layout.item_disease, null, false)
            (view as Chip).let { chip ->
                if (!TextUtils.isEmpty(editText.text.toString())) {
                    chip.text = editText.text.toString()
                    chip.chipBackgroundColor = resources.getColorStateList(colorId)
                    editText.text.clear()
                    chipGroup.addView(chip)

                    chip.setOnCloseIconClickListener {
                        chipGroup.removeView(chip)
                    }
                }

                hideKeyboard()
            }
        }
    }

    /**
     * Unlike setChipForGroup, this needs no focus and keeps the text exactly as given; only an
     * empty value is skipped.
     */
    private fun loadChipForGroup(value: String, colorId: Int, chipGroup: ChipGroup) {
        if (!TextUtils.isEmpty(value)) {
            val view = layoutInflater.inflate(R.layout.item_disease, null, false)
            (view as Chip).let { chip ->
                chip.chipBackgroundColor = chip.resources.getColorStateList(colorId)
                chip.text = value
                chip.setOnCloseIconClickListener {
                    chipGroup.removeView(chip)
                }
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * Rebuilds the list from scratch in display order and casts every child to Chip; both chip
     * builders here add only inflated item_disease chips.
     */
    private fun setGroupValuesAllergicReactions(chipGroup: ChipGroup) {
        allergicReactions.clear()
        for (i in 0 until chipGroup.childCount) {
            (chipGroup.getChildAt(i) as Chip).let {
                allergicReactions.add(DiseaseTitle(it.text.toString()))
            }
        }
    }
}
