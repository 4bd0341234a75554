/*
 * Declares the contract for session state: a read-only access token and auth flag, writable ESIA
 * link and comparison flags, and callbacks that receive tokens and user data after login,
 * registration, ESIA binding and logout.
 */
package ru.garsalix.android.utils.auth

import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.domain.model.response.user.UserData

interface AuthManager {
    val accessToken: String
    val isUserAuth: Boolean
    var isESIALinked: Boolean
    var isNeedShowESIACompareDialog: Boolean
    var isESIAUserDataCompared: Boolean
    var isESIAUserDataDiffExist: Boolean

    fun onSuccessAuth(accessToken: String, userData: UserData)
    fun onSaveUserData(userData: UserData?)
    /**
     * The registration data and municipality may be null, but the access token parameter is
     * non-null.
     */
    fun onSuccessReg(registerUser: RegisterUser?, municipality: LocationName?, accessToken: String)
    fun onSuccessESIAReg(registerUser: RegisterUser?, municipality: LocationName?, accessToken: String)
    fun onSuccessESIAAuth(accessToken: String)
    fun onSuccessESIABind(accessToken: String)
    fun logOut()
    fun logOutAndClearAllData()
}
