/*
 * Shows and edits a user's past diseases, chronic diseases and medicines as three colored chip
 * groups. When the view is created, the presenter's user is read, its comma-separated strings
 * become chips, and the presenter is asked for diseases. The DiseaseDataView overrides add or
 * clear chips per group. Typed entries become chips on an IME action or the add button, and a
 * keyboard listener swaps the add row and the save button. Saving reads every chip back, in order,
 * into three lists that are wrapped into a request and passed to the presenter with the user.
 */
package ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup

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
import ru.garsalix.android.databinding.FragmentDiseasesDataBinding
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.AllDiseases
import ru.garsalix.android.domain.model.response.user.DiseaseTitle
import ru.garsalix.android.domain.model.response.user.Diseases
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class DiseaseDataFragment : BaseFragment(), DiseaseDataView {

    /**
     * Set in onViewCreated only when a user exists, and released in onDestroyView.
     */
    private var unregistrar: Unregistrar? = null
    /**
     * Holds the delayed button-swap timers; clearing it in onDestroy disposes pending ones and
     * leaves the container reusable.
     */
    private val compositeDisposable = CompositeDisposable()

    private var _binding: FragmentDiseasesDataBinding? = null
    /**
     * Valid from onCreateView until onDestroy sets _binding to null; reading it outside that span
     * throws.
     */
    private val binding: FragmentDiseasesDataBinding
        get() = _binding!!

    private var user: User? = null

    /**
     * Filled from the chip groups on each save and emptied first, so repeated saves do not pile up
     * entries.
     */
    private val pastIllnesses: MutableList<DiseaseTitle> = ArrayList()
    private val chronicDiseases: MutableList<DiseaseTitle> = ArrayList()
    private val takenMedicines: MutableList<DiseaseTitle> = ArrayList()

    @InjectPresenter
    lateinit var presenter: DiseaseDataPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDiseasesDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.run {
            hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.diseases_caps_word)

        // The save handler later passes this same value to the presenter; it is non-null there
        // because the listeners below are installed only after this null check.
        user = presenter.user

        // Without a user nothing else on this screen is set up
        (user ?: return).run {
            // Inside this block names resolve against User first, so these are the user's strings,
            // not the fragment's lists. Each entry is trimmed of spaces and control characters at
            // both ends: "flu, cold" splits into "flu" and " cold" and gives the chips "flu" and
            // "cold".
            if (!pastDiseases.isNullOrEmpty())
                for (disease in pastDiseases.split(",".toRegex()))
                    loadChipForGroupPastDisease(disease.trim { it <= ' ' })

            // diseasses is read only when chronicDiseases is null; a non-null but empty
            // chronicDiseases splits into one empty entry, which loadChipForGroup skips, so no
            // chip appears.
            if (chronicDiseases == null && !diseasses.isNullOrEmpty())
                for (disease in diseasses.split(",".toRegex()))
                    loadChipForGroupChronicDiseases(disease.trim { it <= ' ' })

            if (chronicDiseases != null)
                for (disease in chronicDiseases.split(",".toRegex()))
                    loadChipForGroupChronicDiseases(disease.trim { it <= ' ' })

            if (!medicines.isNullOrEmpty())
                for (medicine in medicines.split(",".toRegex()))
                    loadChipForGroupMedicines(medicine.trim { it <= ' ' })

            // Runs after the stored chips are drawn, with the user as argument.
            presenter.getDiseases(user = this)
        }

        // An open keyboard swaps the save button for the add row; on close a 20 ms timer defers
        // the swap back and delivers it on the main thread.
        unregistrar =
            KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
                if (isOpen) {
                    binding.saveButton.visibility = View.GONE
                    binding.addButtonLayout.visibility = View.VISIBLE
                } else
                    compositeDisposable.add(Observable.timer(
                        20,
                        TimeUnit.MILLISECONDS
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            binding.saveButton.visibility = View.VISIBLE
                            binding.addButtonLayout.visibility = View.GONE
                        })
            }

        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops keyboard callbacks once the view is gone; pending timers are disposed only later,
        // in onDestroy.
        unregistrar?.unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        _binding = null
    }

    override fun loadChipForGroupPastDisease(value: String) {
        loadChipForGroup(value, R.color.yellow_past_diseases, binding.pastDiseasesChipGroup)
    }

    override fun loadChipForGroupChronicDiseases(value: String) {
        loadChipForGroup(value, R.color.blue_chronic_diseases, binding.chronicDiseasesChipGroup)
    }

    override fun loadChipForGroupMedicines(value: String) {
        loadChipForGroup(value, R.color.green_medicines, binding.medicinesChipGroup)
    }

    override fun clearAllChipsPastDisease() {
        // Removes chips from the screen only; stored data changes when save reads the groups.
        binding.pastDiseasesChipGroup.removeAllViews()
    }

    override fun clearAllChipsChronicDiseases() {
        binding.chronicDiseasesChipGroup.removeAllViews()
    }

    override fun clearAllChipsMedicines() {
        binding.medicinesChipGroup.removeAllViews()
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun backToMedicalDataList() {
        activity?.run {
            onBackPressed()
        }
    }

    private fun initListener() {
        // GO, SEND and DONE turn the field's text into a chip and consume the action; any other
        // action returns false, so default handling runs.
        binding.pastDiseasesEditText.setOnEditorActionListener { _, i, _ ->
            var handled = false
            if (i == EditorInfo.IME_ACTION_GO ||
                i == EditorInfo.IME_ACTION_SEND ||
                i == EditorInfo.IME_ACTION_DONE
            ) {
                setChipForGroup(
                    binding.pastDiseasesEditText,
                    binding.pastDiseasesChipGroup,
                    R.color.yellow_past_diseases
                )
                handled = true
            }
            handled
        }

        binding.chronicDiseasesEditText.setOnEditorActionListener { _, i, _ ->
            var handled = false
            if (i == EditorInfo.IME_ACTION_GO ||
                i == EditorInfo.IME_ACTION_SEND ||
                i == EditorInfo.IME_ACTION_DONE
            ) {
                setChipForGroup(
                    binding.chronicDiseasesEditText,
                    binding.chronicDiseasesChipGroup,
                    R.color.blue_chronic_diseases
                )
                handled = true
            }
            handled
        }

        binding.medicinesEditText.setOnEditorActionListener { _, i, _ ->
            var handled = false
            if (i == EditorInfo.IME_ACTION_GO ||
                i == EditorInfo.IME_ACTION_SEND ||
                i == EditorInfo.IME_ACTION_DONE
            ) {
                setChipForGroup(
                    binding.medicinesEditText,
                    binding.medicinesChipGroup,
                    R.color.green_medicines
                )
                handled = true
            }
            handled
        }

        // All three fields are tried, but setChipForGroup acts only on the focused field that has
        // text, so one click adds at most one chip.
        binding.addButton.setOnClickListener {
            setChipForGroup(
                binding.pastDiseasesEditText,
                binding.pastDiseasesChipGroup,
                R.color.yellow_past_diseases
            )

            setChipForGroup(
                binding.chronicDiseasesEditText,
                binding.chronicDiseasesChipGroup,
                R.color.blue_chronic_diseases
            )

            setChipForGroup(
                binding.medicinesEditText,
                binding.medicinesChipGroup,
                R.color.green_medicines
            )
        }

        binding.pastDiseasesClearTextView.setOnClickListener { clearAllChipsPastDisease() }

        binding.chronicDiseasesClearTextView.setOnClickListener { clearAllChipsChronicDiseases() }

        binding.medicinesClearTextView.setOnClickListener { clearAllChipsMedicines() }

        binding.saveButton.setOnClickListener {
            // Chips are read in display order into the emptied fragment's lists before they are
            // wrapped for the request.
            pastIllnesses.clear()
            chronicDiseases.clear()
            takenMedicines.clear()
            setGroupValuesPastIllnesses(binding.pastDiseasesChipGroup)
            setGroupValuesChronicDiseases(binding.chronicDiseasesChipGroup)
            setGroupValuesTakenMedicines(binding.medicinesChipGroup)

            val diseases = Diseases()
            diseases.pastIllnesses = pastIllnesses
            diseases.chronicDiseases = chronicDiseases
            diseases.takenMedicine = takenMedicines

            val alldiseases = AllDiseases()
            alldiseases.diseases = diseases

            presenter.saveDiseases(user, alldiseases)
        }
    }

    private fun setChipForGroup(editText: EditText, chipGroup: ChipGroup, chipColor: Int) {
        // The field needs focus and non-empty text. The text is used as typed, without trimming,
        // so " x" stays " x". The keyboard is hidden only when a chip is added.
        if (editText.hasFocus() && !TextUtils.isEmpty(editText.text.toString())) {
            // Inflated without a parent so that chipGroup.addView can attach it; the close icon
            // removes exactly this chip from its group.
            val chip = layoutInflater.inflate(R.layout.item_disease, null, false) as Chip

            if (!TextUtils.isEmpty(editText.text.toString())) {
                chip.text = editText.text.toString()
                chip.setChipBackgroundColor(resources.getColorStateList(chipColor))
                editText.text.clear()
                chipGroup.addView(chip)
                chip.setOnCloseIconClickListener { chipGroup.removeView(chip) }
            }

            hideKeyboard()
        }
    }

    private fun loadChipForGroup(value: String, chipColor: Int, chipGroup: ChipGroup) {
        // Empty values are skipped, such as the second part of "a," after it is split.
        if (!TextUtils.isEmpty(value)) {
            val chip = layoutInflater.inflate(R.layout.item_disease, null, false) as Chip

            chip.setChipBackgroundColor(resources.getColorStateList(chipColor))
            chip.text = value
            chipGroup.addView(chip)
            chip.setOnCloseIconClickListener { chipGroup.removeView(chip) }
        }
    }

    /**
     * Appends one title per child in display order; each child is cast to Chip, so the group must
     * hold only chips.
     */
    private fun setGroupValuesPastIllnesses(chipGroup: ChipGroup) {
        for (j in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(j) as Chip
            pastIllnesses.add(DiseaseTitle((chip.text.toString())))
        }
    }

    private fun setGroupValuesChronicDiseases(chipGroup: ChipGroup) {
        for (j in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(j) as Chip
            chronicDiseases.add(DiseaseTitle((chip.text.toString())))
        }
    }

    private fun setGroupValuesTakenMedicines(chipGroup: ChipGroup) {
        for (j in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(j) as Chip
            takenMedicines.add(DiseaseTitle((chip.text.toString())))
        }
    }
}
