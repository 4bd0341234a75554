package ru.garsalix.android.ui.mvvm.vm.euro_protocol.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.data.realm.VehicleNewRepository
import ru.garsalix.android.domain.model.request.vehicle.v2.AddVehicleEuroRequest
import ru.garsalix.android.domain.model.request.vehicle.v2.EditVehicleEuroRequest
import ru.garsalix.android.domain.model.request.vehicle.v2.InsuranceRequest
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.Utils

/**
 * Keeps the vehicle form in data and reports results through LiveData; editVehicle serves add,
 * update and the follow-up insurance removal, deleteVehicle only removal of the vehicle.
 */
class VehicleProfileCreateUpdateViewModel : ViewModel() {
    /**
     * Существует ли инфорамция о страховании автомобиля
     */
    var isExistInfoAboutVehicleInsurance: Boolean = false

    /**
     * Gets InProgress at the start, then exactly one Success or Failure for each add or update.
     */
    private val _editVehicle = MutableLiveData<ResultOf<Any>>()
    val editVehicle get() = _editVehicle
    private val _deleteVehicle = MutableLiveData<ResultOf<Any>>()
    val deleteVehicle get() = _deleteVehicle
    private val disposables = CompositeDisposable()

    /**
     * Состояние номера авто
     */
    var stateRegistrationPlate: String = ""

    /**
     * Данные профиля автомобиля
     */
    var data: VehicleProfileData = VehicleProfileData.empty

    /**
     * Выбрать бренд
     */
    fun setSelectedBrand(brand: SimpleSearchItem?) {
        val brandId = brand?.id ?: ""
        val brandName = brand?.title ?: ""
        // Compared by title, not id: picking a brand with the same title keeps the model; a null
        // brand clears brand and model unless the brand was already empty.
        if (data.brand != brandName) {
            data.brandId = brandId
            data.brand = brandName
            // Если изменил бренд
            // то сбрасываем модель
            data.modelId = ""
            data.model = ""
        }
    }

    /**
     * Установка модели
     */
    fun setSelectedModel(model: SimpleSearchItem?) {
        // A null selection clears both id and title.
        data.modelId = model?.id ?: ""
        data.model = model?.title ?: ""
    }

    /**
     * Установка адреса владельца
     */
    fun setSelectedAddress(address: SimpleSearchItem?) {
        // Only the title is stored; a null selection stores an empty string.
        data.ownerRegistrationAddress = address?.title ?: ""
    }

    /**
     * Добавление машины
     */
    fun addVehicle() {
        _editVehicle.postValue(ResultOf.InProgress)

        // subscribeOn runs the request on the io scheduler wherever it sits in the chain;
        // observeOn delivers both callbacks on the main thread.
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
                .createVehicle(createAddRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onStart() {
                        disposables.add(this)
                    }
                    override fun onSuccess(result: ResponseBody) {
                        _editVehicle.postValue(ResultOf.Success(result))
                    }

                    override fun onError(e: Throwable) {
                        // Same message mapping as onUpdateVehicleError.
                        var errorMessage = App.context.getString(R.string.common_please_try_later)
                        if (e is NoNetworkException) {
                            errorMessage = App.context.getString(R.string.common_error_please_check_connection)
                        } else if (e is VehicleErrorException) {
                            errorMessage = e.msg ?: errorMessage
                        }
                        _editVehicle.postValue(ResultOf.Failure(errorMessage, e))
                    }

                })
    }

    /**
     * Обновление автомобиля
     */
    fun updateVehicle() {
        _editVehicle.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
                .updateVehicle(data.serverId, createUpdateRequestV3()) // V3
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onStart() {
                        disposables.add(this)
                    }
                    // The property isExistInfoAboutVehicleInsurance holds the insurance state from
                    // before editing and is never assigned in this class; when it was true and
                    // data now says false, a second request removes the insurance and Success
                    // waits for it.
                    override fun onSuccess(result: ResponseBody) {
                        // Стальвы ли данные об страховке автомобиля в обновлении
                        // если была страховка а теперь её нет
                        // | TRUE   | FALSE | -; удалить страховку
                        // если небыло страховки а теперь имеется
                        // | FALSE  | TRUE  | -; все ок, пробрасываем сигнал о том что заюпдейтил автомобиль
                        if (isExistInfoAboutVehicleInsurance && !data.isExistInfoAboutVehicleInsurance)
                            // Until this request ends, editVehicle stays InProgress; if it fails,
                            // a Failure is posted although the vehicle fields were already saved.
                            deleteVehiclesInsuranceFromUpdate(data.serverId)
                        else
                            _editVehicle.postValue(ResultOf.Success(result))
                    }

                    override fun onError(e: Throwable) {
                        onUpdateVehicleError(e)
                    }

                })
    }

    /**
     * Удаление автомобиля
     */
    fun deleteVehicle() {
        _deleteVehicle.postValue(ResultOf.InProgress)
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
                .removeVehicle(data.serverId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onStart() {
                        disposables.add(this)
                    }
                    // The local record is removed only after the server confirms; on error it is
                    // kept.
                    override fun onSuccess(result: ResponseBody) {
                        // Удаляем локальную запись автомобиля по серверному id
                        VehicleNewRepository().deleteNewVehicleItemByServerId(data.serverId)
                        _deleteVehicle.postValue(ResultOf.Success(result))
                    }

                    override fun onError(e: Throwable) {
                        var errorMessage = App.context.getString(R.string.common_please_try_later)
                        if (e is NoNetworkException) {
                            errorMessage = App.context.getString(R.string.common_error_please_check_connection)
                        } else if (e is VehicleErrorException) {
                            errorMessage = e.msg ?: errorMessage
                        }
                        _deleteVehicle.postValue(ResultOf.Failure(errorMessage, e))
                    }

                })
    }

    /**
     * Удаление страховки автомобиля в случае если пользователь указал что МАШИНА НЕ ЗАСТРОХОВАНА
     */
    private fun deleteVehiclesInsuranceFromUpdate(id: String) {
        // Called only after a successful update, with the same serverId; its result becomes the
        // final editVehicle value.
        ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
                .deleteVehiclesInsurance(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onStart() {
                        disposables.add(this)
                    }
                    override fun onSuccess(result: ResponseBody) {
                        _editVehicle.postValue(ResultOf.Success(result))
                    }

                    override fun onError(e: Throwable) {
                        var errorMessage = App.context.getString(R.string.common_please_try_later)
                        if (e is NoNetworkException) {
                            errorMessage = App.context.getString(R.string.common_error_please_check_connection)
                        } else if (e is VehicleErrorException) {
                            errorMessage = e.msg ?: errorMessage
                        }
                        _editVehicle.postValue(ResultOf.Failure(errorMessage, e))
                    }

                })
    }

    /**
     * Ошибка обновления автомобиля
     */
    private fun onUpdateVehicleError(e: Throwable) {
        // No-network errors get the connection message, VehicleErrorException its own msg when
        // non-null, anything else the generic try-later message.
        var errorMessage = App.context.getString(R.string.common_please_try_later)
        if (e is NoNetworkException) {
            errorMessage = App.context.getString(R.string.common_error_please_check_connection)
        } else if (e is VehicleErrorException) {
            errorMessage = e.msg ?: errorMessage
        }
        _editVehicle.postValue(ResultOf.Failure(errorMessage, e))
    }

    /**
     * Создание запроса на создание автомобиля
     */
    private fun createAddRequest(): AddVehicleEuroRequest {
        // An ownerPhone of exactly three characters is sent as empty; other values go through
        // Utils.getPhoneDigital. personal is always true and no document images are sent.
        val request = AddVehicleEuroRequest(
                brand = data.brand, // Бренд транспортного средства машины
                model = data.model, // Модель транспортного средства машины
                personal = true, // Личность владельца транспортного средства
                vin = data.vin, // VIN-номер
                baseRegistrationPlate = data.stateRegistrationPlate, // номер регистрационного знака
                registrationCertificate = data.registrationCertificate, // номер свидетельства о регистрации транспортного средства
                ownerFullName = data.ownerFullName, // ФИО владельца автомобиля
                ownerRegistrationAddress = data.ownerRegistrationAddress, // адрес регистрации владельца автомобиля
                ownerPhone = if (data.ownerPhone.length == 3) "" else Utils.getPhoneDigital(data.ownerPhone), // Телефон владельца
                detailsDocumentForVehicle = data.detailsDocumentForVehicle, // Детали документов на транспортное средство
                detailsDocumentForVehicleImages = null) // Изображение, прикрепленное к детали документа транспортного средства

        // Если пользователь сказал что его автомобиль застрахован и он внес данные об страховке
        if (data.isExistInfoAboutVehicleInsurance) {
            // Unlike the update request, the converted date is passed on as returned, with no
            // fallback for null.
            val prepareDateString = DateUtils.getDateISO8601FromEditText(data.insurancePolicyValidityPeriod)
            // Преобразуя дату к нужному формату
            request.insurance = InsuranceRequest(
                    insurer = data.insurer, // Страховщик транспортного средства
                    policySeries = data.insurancePolicySeriesAndNumber, // Серийный номер полиса страхования транспортного средства
                    // Срок действия полиса
                    policyValidityPeriod = prepareDateString)
        }

        return request
    }

    /**
     * Создание запроса на обновление автомобиля (V3)
     */
    private fun createUpdateRequestV3(): EditVehicleEuroRequest {
        // Same fields as the add request; when the insurance flag is false, insurance stays unset,
        // and existing insurance may be removed after the update succeeds, see updateVehicle.
        val request = EditVehicleEuroRequest(
                brand = data.brand, // Бренд транспортного средства машины
                model = data.model, // Модель транспортного средства машины
                baseRegistrationPlate = data.stateRegistrationPlate, // номер регистрационного знака
                personal = true, // Личность владельца транспортного средства
                vin = data.vin, // VIN-номер
                registrationCertificate = data.registrationCertificate, // номер свидетельства о регистрации транспортного средства
                ownerFullName = data.ownerFullName, // ФИО владельца автомобиля
                ownerRegistrationAddress = data.ownerRegistrationAddress, // адрес регистрации владельца автомобиля
                ownerPhone = if (data.ownerPhone.length == 3) "" else Utils.getPhoneDigital(data.ownerPhone),
                detailsDocumentForVehicle = data.detailsDocumentForVehicle, // Детали документов на транспортное средство
                detailsDocumentForVehicleImages = null) // Изображение, прикрепленное к детали документа транспортного средства

        // Если пользователь сказал что его автомобиль застрахован и он внес данные об страховке
        if (data.isExistInfoAboutVehicleInsurance) {
            // A null conversion result is sent as an empty string.
            val dateString = DateUtils.getDateISO8601FromEditText(data.insurancePolicyValidityPeriod)
            // Преобразуя дату к нужному формату
            request.insurance = InsuranceRequest(
                    insurer = data.insurer, // Страховщик транспортного средства
                    policySeries = data.insurancePolicySeriesAndNumber, // Серийный номер полиса страхования транспортного средства
                    // Срок действия полиса
                    policyValidityPeriod = dateString ?: "")

        }
        return request
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
