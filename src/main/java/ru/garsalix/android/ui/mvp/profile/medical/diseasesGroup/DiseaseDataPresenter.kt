/*
 * Loads and saves a user's three medical lists (past illnesses, chronic diseases, taken medicines)
 * through AccountAPI and mirrors them into the locally stored User via ProfileRepository.
 * getDiseases fetches the server data, joins each list into a comma-separated string on the given
 * User, saves it, then clears and refills the matching chip group on the view. saveDiseases sends
 * the edited lists and writes the same joined strings locally only after the server reports
 * success, then navigates back. On failure it shows a server-provided or local message instead.
 * Both methods change whichever User the caller passes in, not the user property.
 */
package ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup

import android.text.TextUtils

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.AllDiseases
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.DiseaseTitle
import ru.garsalix.android.domain.model.response.user.MedicalData
import ru.garsalix.android.ui.mvp.base.BasePresenter

class DiseaseDataPresenter : BasePresenter<DiseaseDataView>() {
    /**
     * This one repository instance both supplies the user property and persists the updated
     * disease strings in both methods.
     */
    internal val profileRepository = ProfileRepository()

    /**
     * Reads the repository on every access; the presenter keeps no user field of its own.
     */
    val user: User
        get() {
            return profileRepository.user
        }

    /**
     * The passed-in user is changed in place and saved. A failed call reaches the empty onFailure,
     * so neither the stored user nor the chips are touched.
     */
    fun getDiseases(user: User) {
        val accountAPI = ServiceGenerator.createService(AccountAPI::class.java)
        accountAPI.allMedicalData.enqueue(object : Callback<ServerResponse<MedicalData>> {
            override fun onResponse(call: Call<ServerResponse<MedicalData>>, response: Response<ServerResponse<MedicalData>>) {
                // A null body, as on most error responses, ends processing before any local or
                // view change.
                val serverResponse = response.body() ?: return
                if (response.isSuccessful && serverResponse.isSuccess && serverResponse.data != null) {
                    // A missing diseases block or list becomes an empty list. That yields an empty
                    // stored string and an emptied chip group.
                    val pastIllnesses = serverResponse.data.diseases?.pastIllnesses ?: ArrayList<DiseaseTitle>()
                    val chronicDiseases = serverResponse.data.diseases?.chronicDiseases ?: ArrayList<DiseaseTitle>()
                    val medicines = serverResponse.data.diseases?.takenMedicine ?: ArrayList<DiseaseTitle>()

                    var pastDiseases = ""
                    // The last title gets no separator: ["Flu", "Asthma"] gives "Flu, Asthma",
                    // ["Flu"] gives "Flu", and an empty list gives "".
                    for (i in pastIllnesses.indices) {
                        pastDiseases += if (i == pastIllnesses.size - 1) pastIllnesses[i].title else pastIllnesses[i].title + ", "
                    }
                    var cronicDiseases = ""
                    for (i in chronicDiseases.indices) {
                        cronicDiseases += if (i == chronicDiseases.size - 1) chronicDiseases[i].title else chronicDiseases[i].title + ", "
                    }
                    var allMedicines = ""
                    for (i in medicines.indices) {
                        allMedicines += if (i == medicines.size - 1) medicines[i].title else medicines[i].title + ", "
                    }

                    // запишем данные о болезнях в базу
                    user.pastDiseases = pastDiseases
                    user.chronicDiseases = cronicDiseases
                    user.medicines = allMedicines
                    // The database is updated before the view, so stored data is refreshed even if
                    // no view is attached.
                    profileRepository.saveUser(user)

                    //загружаем перенесённые болезни по группам в форму
                    viewState?.clearAllChipsPastDisease()
                    for (i in pastIllnesses.indices) {
                        // Only the chip text is trimmed of leading and trailing spaces and control
                        // characters; the stored string keeps the raw titles.
                        viewState?.loadChipForGroupPastDisease(pastIllnesses[i].title.trim { it <= ' ' })
                    }

                    //загружаем хронические болезни по группам в форму
                    viewState?.clearAllChipsChronicDiseases()
                    for (i in chronicDiseases.indices) {
                        viewState?.loadChipForGroupChronicDiseases(chronicDiseases[i].title.trim { it <= ' ' })
                    }

                    //загружаем принимаемые лекарства по группам в форму
                    viewState?.clearAllChipsMedicines()
                    for (i in medicines.indices) {
                        viewState?.loadChipForGroupMedicines(medicines[i].title.trim { it <= ' ' })
                    }
                }
            }

            override fun onFailure(call: Call<ServerResponse<MedicalData>>, t: Throwable) {

            }
        })
    }

    /**
     * With a null user the method returns before showing progress, so no request is sent.
     */
    fun saveDiseases(user: User?, allDiseases: AllDiseases) {
        user ?: return
        // Every callback branch below hides this dialog again.
        viewState?.showProgressDialog(R.string.wait)
        ServiceGenerator.createService(AccountAPI::class.java).saveDiseases(allDiseases)
                .enqueue(object : MyCallback<ServerResponse<Any>>() {

                    override fun success(response: Response<ServerResponse<Any>>) {
                        // A null body or a false isSuccess flag both go to the error branch.
                        if (response.body()?.isSuccess == true) {
                            // The lists that were sent are stored, not a server echo, so the local
                            // record matches what was submitted.
                            val pastIllnesses = allDiseases.diseases.pastIllnesses
                            val chronicDiseases = allDiseases.diseases.chronicDiseases
                            val medicines = allDiseases.diseases.takenMedicine

                            var pastDiseases = ""
                            for (i in pastIllnesses.indices) {
                                pastDiseases += if (i == pastIllnesses.size - 1) pastIllnesses[i].title else pastIllnesses[i].title + ", "
                            }

                            var cronicDiseases = ""
                            for (i in chronicDiseases.indices) {
                                cronicDiseases += if (i == chronicDiseases.size - 1) chronicDiseases[i].title else chronicDiseases[i].title + ", "
                            }

                            var allMedicines = ""
                            for (i in medicines.indices) {
                                allMedicines += if (i == medicines.size - 1) medicines[i].title else medicines[i].title + ", "
                            }


                            // Local data is overwritten only after the server has confirmed the
                            // save.
                            user.pastDiseases = pastDiseases
                            user.chronicDiseases = cronicDiseases
                            user.medicines = allMedicines
                            profileRepository.saveUser(user)
                            // The dialog is hidden after navigating back, on both the success and
                            // the error path.
                            viewState?.backToMedicalDataList()
                        } else {//все плохо - ошибка для пользователя с текстом от сервера или локальным
                            // A null body, a null message or an empty message all fall back to the
                            // local failed_to_save_data text.
                            var serverMessage = if (response.body() == null || response.body()!!.message == null) "" else response.body()!!.message!!
                            if (TextUtils.isEmpty(serverMessage)) {
                                serverMessage = App.context.getString(R.string.failed_to_save_data)
                            }
                            viewState?.showToastMessage(serverMessage)
                        }
                        viewState?.hideProgressDialog()
                    }

                    // The view handles the unauthenticated case first, then the dialog is closed.
                    override fun unAuthenticated(response: Response<*>?) {
                        viewState?.unAuthenticated()
                        viewState?.hideProgressDialog()
                    }


                    override fun clientError(response: Response<*>?) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_data)
                    }

                    override fun serverError(response: Response<*>?) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_data)
                    }

                    // Only I/O failures get the check-connection text; client, server and
                    // unexpected errors all show the same failed-to-save message.
                    override fun networkError(e: IOException) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.common_error_please_check_connection)
                    }

                    override fun unexpectedError(t: Throwable) {
                        viewState?.hideProgressDialog()
                        viewState?.showToastMessage(R.string.failed_to_save_data)
                    }

                })
    }

}
