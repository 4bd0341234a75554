/*
 * Loads vehicle brands and models, operator companies and parking lots for search screens. Each
 * goes into its own LiveData, which moves to in progress and then to success or a user-readable
 * error. For brands and models, every refresh fetches the whole catalogue,
 * parseBrandModelListResponse rebuilds three cached lists, and filterBrandModelList then posts the
 * brand list, every "brand model" pair, or the models of one brand. The chosen brand is carried
 * between calls in currentBrandName and currentBrandId, while company and parking lot lists come
 * straight from their use cases.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.BrandModelsItem
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.domain.model.ui.vehicle.BrandModelItem
import ru.garsalix.android.domain.vehicle.GetAllOperatorCompaniesUseCase
import ru.garsalix.android.domain.vehicle.GetAllParkingLotsUseCase

class VehicleSearchViewModel : ViewModel() {
    private val _brandModelList = MutableLiveData<ResultOf<List<SimpleSearchItem>>>()
    val brandModelList: MutableLiveData<ResultOf<List<SimpleSearchItem>>>
        get() = _brandModelList

    private val _operatorCompanyList = MutableLiveData<ResultOf<List<SimpleSearchItem>>>()
    val operatorCompanyList = _operatorCompanyList as LiveData<ResultOf<List<SimpleSearchItem>>>
    private val _parkingLotList = MutableLiveData<ResultOf<List<SimpleSearchItem>>>()
    val parkingLotList = _parkingLotList as LiveData<ResultOf<List<SimpleSearchItem>>>

    /**
     * Each catalogue parse replaces all three lists with new instances, so a reference kept from
     * before a refresh still holds the old contents.
     */
    var brandModelItemList: MutableList<BrandModelItem> = mutableListOf()
    var brandList: MutableList<SimpleSearchItem> = mutableListOf()
    var modelWithBrandList: MutableList<SimpleSearchItem> = mutableListOf()

    /**
     * Reset only when a model search names a brand; with an empty name it keeps its value from the
     * previous call.
     */
    private var currentBrandId: String = ""
    private var currentBrandName: String = ""

    /**
     * Holds only the catalogue request, which onCleared drops when the view model goes away.
     */
    private val disposables = CompositeDisposable()

    fun updateBrandModelList(isSearchBrand: Boolean, brandNameArgs: String) {
        _brandModelList.postValue(ResultOf.InProgress)

        currentBrandName = brandNameArgs

        // Because map comes after observeOn, the parsing and its field writes run on the main
        // thread. onSuccess ignores its result because the filter reads the cached fields instead.
        disposables.add(ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .getVehicleBrandModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { response: ServerResponseV2<List<BrandModelsItem>> ->
                parseBrandModelListResponse(response = response)
            }
            .subscribeWith(object : DisposableSingleObserver<List<BrandModelItem>>() {
                override fun onSuccess(result: List<BrandModelItem>) {
                    filterBrandModelList(isSearchBrand, brandNameArgs)
                }

                override fun onError(e: Throwable) {
                    val errorMsg: String = when (e) {
                        is NoNetworkException -> App.getContext().getString(R.string.common_error_please_check_connection)
                        is VehicleErrorException -> e.msg
                            ?: App.getContext().getString(R.string.common_please_try_later)
                        else -> App.getContext().getString(R.string.common_please_try_later)
                    }
                    _brandModelList.postValue(ResultOf.Failure(errorMsg, e))
                }
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun updateOperatorCompanyList() {
        _operatorCompanyList.postValue(ResultOf.InProgress)

        GetAllOperatorCompaniesUseCase().execute(object : UseCaseWithoutPrm.Callback<List<SimpleSearchItem>> {
            override fun onSuccess(result: List<SimpleSearchItem>?) {
                _operatorCompanyList.postValue(ResultOf.Success(result ?: emptyList()))
            }

            // The throwable is dropped, so the failure always carries the generic retry text and a
            // null cause.
            override fun onError(throwable: Throwable?) {
                val errorMsg = App.getContext().getString(R.string.common_please_try_later)
                _operatorCompanyList.postValue(ResultOf.Failure(errorMsg, null))
            }
        })
    }

    fun updateParkingLotList() {
        _parkingLotList.postValue(ResultOf.InProgress)

        GetAllParkingLotsUseCase().execute(object : UseCaseWithoutPrm.Callback<List<SimpleSearchItem>> {
            override fun onSuccess(result: List<SimpleSearchItem>?) {
                _parkingLotList.postValue(ResultOf.Success(result ?: emptyList()))
            }

            override fun onError(throwable: Throwable?) {
                val errorMsg = App.getContext().getString(R.string.common_please_try_later)
                _parkingLotList.postValue(ResultOf.Failure(errorMsg, null))
            }
        })
    }

    private fun filterBrandModelList(isSearchBrand: Boolean, brandNameArgs: String) {
        // With no brands this posts the empty list and returns.
        if (isSearchBrand && brandList.isEmpty()) {
            _brandModelList.postValue(ResultOf.Success(brandList))
            return
        }

        if (!isSearchBrand && brandNameArgs.isNotEmpty()) {
            // Сбрасываем выбранный бренд и ищем его id по названию
            currentBrandId = ""
            brandList.firstOrNull { it.title == brandNameArgs }?.id.let {
                currentBrandId = it ?: ""
            }
        }

        if (isSearchBrand) {
            _brandModelList.postValue(ResultOf.Success(brandList))
        } else {
            // An empty id means the named brand was not found in brandList, so every "brand model"
            // pair is posted and the user can search across brands.
            if (currentBrandId.isEmpty()) {
                _brandModelList.postValue(ResultOf.Success(modelWithBrandList))
            } else {
                val list = mutableListOf<SimpleSearchItem>()

                brandModelItemList.forEach {
                    // Models are matched by brand name, not by id; the id only tells whether the
                    // brand was found. For brand "A" with models X and Y, this posts items titled
                    // "X" and "Y" that carry those models' ids.
                    if (it.make == currentBrandName) {
                        list.add(
                            SimpleSearchItem(
                                id = it.id,
                                title = it.model
                            )
                        )
                    }
                }

                _brandModelList.postValue(ResultOf.Success(list))
            }
        }
    }

    /**
     * Entries with a null make and models with a null name are skipped. For [{A: [X, null, Y]},
     * {B: []}] this gives two BrandModelItems, pairs titled "A X" and "A Y", and a brandList
     * holding only "A", since a brand is recorded only once one of its models is kept.
     */
    private fun parseBrandModelListResponse(response: ServerResponseV2<List<BrandModelsItem>>?): MutableList<BrandModelItem> {
        brandModelItemList = mutableListOf()
        brandList = mutableListOf()
        modelWithBrandList = mutableListOf()
        val data = response?.data
        if (data != null) {
            // The linked set drops repeated brands and keeps the order in which they first appear.
            val brandSet = linkedSetOf<String>()
            for (i in data) {
                val make = i.make ?: continue
                for (j in i.models) {
                    if (j == null) continue
                    // One random id links a model's BrandModelItem to its combined search item.
                    val generatedId = UUID.randomUUID().toString()
                    brandModelItemList.add(
                        BrandModelItem(
                            id = generatedId,
                            make = make,
                            model = j
                        )
                    )
                    modelWithBrandList.add(
                        SimpleSearchItem(
                            id = generatedId,
                            title = "$make $j"
                        )
                    )
                    brandSet.add(make)
                }
            }
            for (i in brandSet) {
                // Brand ids are fresh random values on every parse, unrelated to any model id, so
                // an id from an earlier load no longer matches after a refresh.
                val generatedId = UUID.randomUUID().toString()
                brandList.add(
                    SimpleSearchItem(
                        id = generatedId,
                        title = i
                    )
                )
            }
        }
        return brandModelItemList
    }
}
