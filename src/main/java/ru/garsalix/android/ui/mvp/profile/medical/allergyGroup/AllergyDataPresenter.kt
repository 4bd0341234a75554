/*
 * Loads and saves the user's allergic reactions through AccountAPI, keeping a comma-joined copy of
 * their titles on the locally stored User. getAllergicReactions fetches the medical data, rebuilds
 * that summary string, saves the user through ProfileRepository, then clears the view's chips and
 * adds one chip per reaction. saveAllergicReactions shows a progress dialog and sends the request.
 * On a successful reply it writes the same summary and saves the user before going back to the
 * list, and each callback shown hides the dialog. Every viewState call is null-safe, so a detached
 * view simply misses the update.
 */
package ru.garsalix.android.ui.mvp.profile.medical.allergyGroup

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
import ru.garsalix.android.domain.model.request.user.AllAllergicReactions
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.MedicalData
import ru.garsalix.android.ui.mvp.base.BasePresenter

class AllergyDataPresenter : BasePresenter<AllergyDataView>() {

    private val profileRepository: ProfileRepository = ProfileRepository()

    /**
     * Delegates to the repository on each read rather than keeping its own copy.
     */
    val user: User
        get() = profileRepository.user

    fun getAllergicReactions(user: User) {
        val api = ServiceGenerator.createService(AccountAPI::class.java)
        api.allMedicalData.enqueue(object : Callback<ServerResponse<MedicalData>> {
            override fun onResponse(call: Call<ServerResponse<MedicalData>>, response: Response<ServerResponse<MedicalData>>) {
                val serverResponse = response.body()
                // All four checks must pass. Otherwise nothing changes: no chips are cleared, the
                // user is not saved and no message is shown.
                if (response.isSuccessful && serverResponse != null && serverResponse.isSuccess && serverResponse.data != null) {
                    val medicalData = serverResponse.data
                    // A missing list counts as empty, which still clears the chips and stores an
                    // empty summary.
                    val allergicReactions = medicalData?.allergicReactions
                            ?: ArrayList()

                    var newAllergy = ""
                    // Joins titles with ", " after every entry but the last, so A, B, C gives "A,
                    // B, C", a single A gives "A" and an empty list gives "".
                    for (i in allergicReactions.indices) {
                        newAllergy += if (i == allergicReactions.size - 1) allergicReactions[i].title else allergicReactions[i].title + ", "
                    }
                    user.newAllergy = newAllergy
                    profileRepository.saveUser(user)

                    // Clearing first stops repeated loads from stacking duplicate chips. Chips get
                    // trimmed titles while the stored summary keeps them untrimmed.
                    viewState?.clearAllChips()
                    for (allergicReaction in allergicReactions) {
                        viewState?.loadChipForGroupAllergens(allergicReaction.title.trim())
                    }
                }
            }

            // Failures are dropped, so the view keeps whatever chips it already had.
            override fun onFailure(call: Call<ServerResponse<MedicalData>>, t: Throwable) {}
        })
    }

    fun saveAllergicReactions(user: User, allAllergicReactions: AllAllergicReactions) {
        viewState?.showProgressDialog(R.string.wait)

        val accountAPI = ServiceGenerator.createService(AccountAPI::class.java)
        accountAPI.saveAllergicReactions(allAllergicReactions).enqueue(object : MyCallback<ServerResponse<Any>>() {
            override fun success(response: Response<ServerResponse<Any>>) {
                val serverResponse = response.body()
                // The summary is built from the reactions that were sent, not from anything in the
                // reply body.
                if (serverResponse != null && serverResponse.isSuccess) {
                    var newAllergy = ""
                    for (i in allAllergicReactions.allergicReactions.indices) {
                        newAllergy += if (i == allAllergicReactions.allergicReactions.size - 1) allAllergicReactions.allergicReactions[i].title else allAllergicReactions.allergicReactions[i].title + ", "
                    }
                    user.newAllergy = newAllergy
                    profileRepository.saveUser(user)

                    viewState?.backToMedicalDataList()
                } else {
                    // A null body or null message gives an empty string, and the next line then
                    // swaps in the generic failed_to_save_data text.
                    val errorMessage = if (serverResponse == null || serverResponse.message == null) "" else serverResponse.message
                    val message = if (TextUtils.isEmpty(errorMessage)) App.getContext().getString(R.string.failed_to_save_data) else errorMessage
                    viewState?.showToastMessage(message)
                }
                // Runs after both branches, so the dialog closes whether the save succeeded or
                // not.
                viewState?.hideProgressDialog()
            }

            // The dialog is hidden before the view is told the session is unauthenticated.
            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_to_save_data)
            }

            override fun serverError(response: Response<*>?) {
                viewState?.hideProgressDialog()
                viewState?.showToastMessage(R.string.failed_to_save_data)
            }

            // Only I/O failures get the connection message; the other failures share the generic
            // save error.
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
