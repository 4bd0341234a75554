/*
 * Lets the user look up a vehicle either by tapping an entry in a list or by typing its number,
 * and opens a follow-up screen for the vehicle that is found. Taps and the keyboard search key go
 * to the presenter, which reports back through onVehicleSearchSuccess or
 * onVehicleSearchByNumberSuccess. Those callbacks put the vehicle in a Bundle and hand a new child
 * fragment to MainActivity. Results from screens opened after a list tap come back through
 * onActivityResult, which only stores the vehicle and raises the presenter's isEdit or isAdd flag.
 * The edit or add itself runs later, in onResume through handleOperations, so a result is acted on
 * only once it has been recorded before the fragment resumes.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleSearchBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.common.adapter.vehicle.VehicleAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.vehicle.parking.VehicleParkingFineFragment

/**
 * Фрагмент: Поиск автотранспорта
 */

class VehicleSearchFragment: BaseFragment(), VehicleSearchView {

    companion object {

        /**
         * Request codes given to setTargetFragment: onActivityResult compares them to choose the
         * edit path (11021, paired with VehicleParkingFineFragment) or the add path (11022, paired
         * with VehicleNotFoundFragment).
         */
        private const val REQUEST_EDIT_FROM_SEARCH_BY_ID = 11021
        private const val REQUEST_ADD_FROM_SEARCH_BY_NUMBER = 11022
    }

    /**
     * Moxy fills this through VehicleSearchFragment$$PresentersBinder; besides running searches,
     * the presenter holds the isListVisible, isAdd and isEdit flags that this fragment reads and
     * writes.
     */
    @InjectPresenter
    lateinit var presenter: VehicleSearchPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window, which is why the tab click handlers check _binding first.
     */
    private var _binding: FragmentVehicleSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in initRecyclerView; the vehicleListLV observer replaces its contents and
     * onVehicleSelected redraws it.
     */
    private var adapter: VehicleAdapter? = null

    /**
     * Vehicle returned by a child screen, kept from onActivityResult until handleOperations passes
     * it to the presenter in onResume.
     */
    private var vehicle: Vehicle? = null


    /***********************************************************************************************
     * LifeCycle
     **********************************************************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container itself.
        _binding = FragmentVehicleSearchBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the reference is dropped here and
        // recreated in onCreateView.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide BottomNavigation
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }

        // Настраиваем тулбар
        initToolbarWithName(view, R.string.vehicle_search_title)

        // Настройка recycler
        initRecyclerView()

        // Настройка элементов управления
        initListeners()

        // Получаем список автомобилей
        presenter.getVehicleList()
        // Bound to viewLifecycleOwner so the observer goes away with the view and is not
        // duplicated when the view is recreated. Only vehicles with status "onParkingFine" and a
        // non-null parkingFine reach the adapter; a vehicle with that status but no parkingFine is
        // left out.
        presenter.vehicleListLV.observe(viewLifecycleOwner, {

            // В списке оставляем автомобили, которые отображаем в этом фрагменте
            adapter?.update(it.filter { vehicle -> (vehicle.status == "onParkingFine") && (vehicle.parkingFine != null) })
        })
    }


    override fun onResume() {
        // Flags raised by onActivityResult are consumed here; handleOperations clears each flag
        // before acting, so a result is applied once.
        super.onResume()

        // Обрабатываем результаты операций, выполненных в дочерних фрагментах
        handleOperations()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only RESULT_OK is handled; a canceled result or any other request code leaves vehicle
        // and both flags unchanged.
        if (requestCode == REQUEST_EDIT_FROM_SEARCH_BY_ID && resultCode == Activity.RESULT_OK) {
            onEditVehicleFromSearchByIdResult(data)
        }

        if (requestCode == REQUEST_ADD_FROM_SEARCH_BY_NUMBER && resultCode == Activity.RESULT_OK) {
            onAddVehicleFromSearchByNumberResult(data)
        }
    }


    /***********************************************************************************************
     * MvpView
     **********************************************************************************************/

    /**
     * Показываем прогресс выполнения операции
     */
    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Убираем прогресс выполнения операции
     */
    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }


    /**
     * Выбрали (отметили) один из автомобилей в адаптере
     */
    override fun onVehicleSelected(position: Int) {
        // Перерисовываем адаптер
        adapter!!.notifyDataSetChanged()
    }


    /**
     * Called by the presenter after searchVehicle(id). parkingFine picks the next screen: null
     * opens VehicleNotFoundFragment under the add request code, otherwise
     * VehicleParkingFineFragment opens under the edit request code.
     */
    override fun onVehicleSearchSuccess(vehicle: Vehicle?) {

        if (vehicle == null) {
            return
        }

        // Navigation is skipped while the fragment is not visible or has no activity, which also
        // keeps the MainActivity casts below from running on a null activity.
        if (!isVisible || activity == null) {
            return
        }

        // Если штрафа на ТС нет, переходим на информационное окно
        if (vehicle.parkingFine == null) {

            // Передаем данные автомобиля на следующий экран
            val bundle = Bundle()
            bundle.putSerializable("extras_vehicle", vehicle)

            val fragment = VehicleNotFoundFragment().apply {
                arguments = bundle
                // Makes this fragment the target, so a result from the child reaches
                // onActivityResult with REQUEST_ADD_FROM_SEARCH_BY_NUMBER.
                setTargetFragment(this@VehicleSearchFragment, REQUEST_ADD_FROM_SEARCH_BY_NUMBER)
            }
            val mainActivity = (activity as MainActivity)
            mainActivity.setFragmentChild(fragment)

            return
        }

        // Передаем данные автомобиля на следующий экран
        val bundle = Bundle()
        // The tag is written onto the vehicle object itself before it is serialized into the
        // Bundle.
        vehicle.extraTag = "parking_fine_from_search_by_id"
        bundle.putSerializable("extras_vehicle", vehicle)

        val fragment =  VehicleParkingFineFragment().apply {
            arguments = bundle
            // A result under this code goes to onEditVehicleFromSearchByIdResult, which acts only
            // on a vehicle tagged "edit_vehicle".
            setTargetFragment(this@VehicleSearchFragment, REQUEST_EDIT_FROM_SEARCH_BY_ID)
        }
        val mainActivity = activity as MainActivity
        mainActivity.setFragmentChild(fragment)
    }


    /**
     * Called by the presenter after searchVehicleByNumber. Here the vehicle is non-null, and
     * neither child screen gets a target fragment or request code, so no result comes back to
     * onActivityResult from this path.
     */
    override fun onVehicleSearchByNumberSuccess(vehicle: Vehicle) {

        if (!isVisible || activity == null) {
            return
        }

        // Если штрафа на ТС нет, переходим на информационное окно
        if (vehicle.parkingFine == null) {

            // Передаем данные автомобиля на следующий экран
            val bundle = Bundle()
            bundle.putSerializable("extras_vehicle", vehicle)

            val fragment =  VehicleByNumberNotFoundFragment().apply {
                arguments = bundle
            }
            val mainActivity = activity as MainActivity
            mainActivity.setFragmentChild(fragment)

            return
        }

        // Передаем данные автомобиля на следующий экран
        val bundle = Bundle()
        vehicle.extraTag = "parking_fine_from_search_by_number"
        bundle.putSerializable("extras_vehicle", vehicle)

        val fragment =  VehicleParkingFineFragment().apply {
            arguments = bundle
        }
        val mainActivity = activity as MainActivity
        mainActivity.setFragmentChild(fragment)
    }


    /***********************************************************************************************
     * Private methods
     **********************************************************************************************/

    /**
     * Настраиваем recycler
     */
    private fun initRecyclerView() {
        // Starts with an empty list that the vehicleListLV observer fills; a tap goes to
        // onVehicleClick, which searches by the vehicle's id.
        adapter = VehicleAdapter(ArrayList(), false, object: VehicleAdapter.OnVehicleClick {

            /**
             * Клик по автомобилю
             */
            override fun onItemClick(item: Vehicle) {
                onVehicleClick(item)
            }
        })

        binding.vehicleRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            // Qualified with this@VehicleSearchFragment because inside run the bare name adapter
            // means the RecyclerView's own property.
            adapter = this@VehicleSearchFragment.adapter
        }

        // Выбираем первый тип поиска (по списку)
        presenter.isListVisible = true
    }


    /**
     * Настройка элементов управления
     */
    private fun initListeners() {

        // Клик по кнопке Список автомобилей
        binding.vehicleListButton.setOnClickListener {
            onListVehicleClick()
        }

        // Клик по кнопке Ввести вручную
        binding.enterManualButton.setOnClickListener {
            onEnterManualVehicleClick()
        }

        // Поиск по номеру: кнопка поиска на клавиатуре
        binding.vehicleNumberEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) checkNumberAndSearch()
            // Returns true only for the search action, marking it as handled; any other action
            // falls through to default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        // Убираем красную подсветку, для поля ввода Номер автомобиля, как только пользователь начал ввод
        binding.vehicleNumberEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit to the field clears the required-field error set by
                // checkNumberAndSearch.
                binding.vehicleNumberInputLayout.isErrorEnabled = false
                binding.vehicleNumberInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

    }


    /**
     * Клик по кнопке Список автомобилей
     */
    private fun onListVehicleClick() {

        // Показываем Список автомобилей и убрираем Введите вручную
        if (_binding == null) return
        // The guard above returns if the view is already destroyed; otherwise the chosen tab is
        // recorded in the presenter and the list layout is shown.
        presenter.isListVisible = true

        binding.vehicleListLayout.visibility = View.VISIBLE
        binding.enterManualLayout.visibility = View.GONE

        // Подсветка табов
        val tabInactiveBG = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_gray_layout)
        // The active tab gets the red background with white text, and the inactive tab gets gray
        // with black; onEnterManualVehicleClick applies the same pairs the other way round.
        val tabActiveBG = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_red_layout)
        val tabActiveColor = ContextCompat.getColor(binding.root.context, R.color.white)
        val tabInactiveColor = ContextCompat.getColor(binding.root.context, R.color.black)

        binding.enterManualButtonLayout.background = tabInactiveBG
        binding.enterManualTextView.setTextColor(tabInactiveColor)

        binding.vehicleListButtonLayout.background = tabActiveBG
        binding.vehicleListTextView.setTextColor(tabActiveColor)

    }


    /**
     * Клик по кнопке Ввести вручную
     */
    private fun onEnterManualVehicleClick() {

        // Показываем Введите вручную и убираем список автомобилей
        if (_binding == null) return
        // Records the manual-entry tab in the presenter, then shows that layout and hides the
        // list.
        presenter.isListVisible = false

        binding.enterManualLayout.visibility = View.VISIBLE
        binding.vehicleListLayout.visibility = View.GONE

        // Подсветка табов
        val tabInactiveBG = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_gray_layout)
        val tabActiveBG = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_red_layout)
        val tabActiveColor = ContextCompat.getColor(binding.root.context, R.color.white)
        val tabInactiveColor = ContextCompat.getColor(binding.root.context, R.color.black)

        binding.enterManualButtonLayout.background = tabActiveBG
        binding.enterManualTextView.setTextColor(tabActiveColor)

        binding.vehicleListButtonLayout.background = tabInactiveBG
        binding.vehicleListTextView.setTextColor(tabInactiveColor)

    }


    /**
     * Событие - клик по автомобилю
     */
    private fun onVehicleClick(vehicle: Vehicle) {

        // Выполняем запрос поска автомобиля по id
        presenter.searchVehicle(vehicle.id)
    }


    /**
     * Проверить номер и если все ок, то выполнить поиск
     */
    private fun checkNumberAndSearch() {

        // Если фрагмент на экране
        if (!isVisible || activity == null) {
            // When the fragment is not on screen, the search key does nothing.
            return
        }

        // Получаем номер
        val number = binding.vehicleNumberEditText.text.toString()

        // Если не заполнен, то показываем ошибку
        if (number.isEmpty()) {

            // Only an empty field is rejected, with focus, keyboard and an error; text of only
            // spaces is not empty and is sent to the presenter as typed.
            binding.vehicleNumberEditText.requestFocus()
            showKeyboard()
            binding.vehicleNumberInputLayout.error = getString(R.string.required_field)

            return
        }

        // Выполняем запрос поска по номеру
        presenter.searchVehicleByNumber(number)
    }


    /***********************************************************************************************
     * Handle Operations
     **********************************************************************************************/

    /**
     * Обработка операции (Редактирования / Добавления), в случае если выполнили операцию из дочернего фрагмента
     */
    private fun handleOperations() {

        // Если был вызов фрагмента добавления автомобиля
        if (presenter.isAdd) {

            // Each flag is cleared before its action so a later onResume does not repeat it. If
            // both flags are set, add runs before edit, and both read the same vehicle field.
            presenter.isAdd = false
            addVehicle()
        }

        if (presenter.isEdit) {

            presenter.isEdit = false
            editVehicle()
        }
    }


    /**
     * Результат редактирования автомобиля из поиска по id
     */
    private fun onEditVehicleFromSearchByIdResult(data: Intent?) {

        if (data == null) return

        val resultVehicle = data.getSerializableExtra("extras_vehicle") as Vehicle?

        if (resultVehicle != null) {

            // Only a returned vehicle tagged "edit_vehicle" marks an edit; any other tag is
            // ignored and vehicle stays unchanged.
            if (resultVehicle.extraTag != null && resultVehicle.extraTag == "edit_vehicle") {

                vehicle = resultVehicle
                presenter.isEdit = true
            }
        }
    }


    /**
     * Результат добавления автомобиля из поиска по номеру
     */
    private fun onAddVehicleFromSearchByNumberResult(data: Intent?) {

        if (data == null) return

        val resultVehicle = data.getSerializableExtra("extras_vehicle") as Vehicle?

        if (resultVehicle != null) {

            // Any non-null vehicle counts here, with no tag check, unlike the edit path.
            vehicle = resultVehicle
            presenter.isAdd = true
        }
    }


    /**
     * Добавить автомобиль
     */
    private fun addVehicle() {

        // Reached only from handleOperations after isAdd was raised, which happens together with
        // setting vehicle.
        presenter.addVehicle(vehicle!!)
    }


    /**
     * Редактирование параметров автомобиля
     */
    private fun editVehicle() {

        // Reached only from handleOperations after isEdit was raised, which happens together with
        // setting vehicle.
        presenter.editVehicle(vehicle!!)
    }
}
