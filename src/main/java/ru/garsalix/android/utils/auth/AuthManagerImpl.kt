package ru.garsalix.android.utils.auth

import org.greenrobot.eventbus.EventBus
import ru.garsalix.android.Prefs
import ru.garsalix.android.data.eventbus.UserLoggedInEvent
import ru.garsalix.android.data.eventbus.UserLoggedOutEvent
import ru.garsalix.android.data.realm.ChatMessageQueueRepository
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.data.realm.PlacesRepository
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.RecentEventsRepository
import ru.garsalix.android.data.realm.UrgentEventRepository
import ru.garsalix.android.data.realm.VehicleNewRepository
import ru.garsalix.android.data.realm.VideoCallHistoryRepository
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.domain.model.response.user.UserData

/**
 * The session: signed in while Prefs holds an access token. The user's profile is kept in
 * ProfileRepository, the ESIA flags in Prefs and in the stored user.
 */
class AuthManagerImpl private constructor() : AuthManager {

    private val profileRepository = ProfileRepository()

    override val accessToken: String
        get() = Prefs.accessToken ?: ""

    override val isUserAuth: Boolean
        get() = !Prefs.accessToken.isNullOrEmpty()

    override var isESIALinked: Boolean
        get() = profileRepository.isESIALinked()
        set(value) = profileRepository.setESIALinked(value)

    override var isNeedShowESIACompareDialog: Boolean
        get() = Prefs.isNeedShowDialogESIADiffSelect
        set(value) {
            Prefs.isNeedShowDialogESIADiffSelect = value
        }

    override var isESIAUserDataCompared: Boolean
        get() = Prefs.isESIAUserDataCompared
        set(value) {
            Prefs.isESIAUserDataCompared = value
        }

    override var isESIAUserDataDiffExist: Boolean
        get() = Prefs.isESIAUserDataDiffExist
        set(value) {
            Prefs.isESIAUserDataDiffExist = value
        }

    override fun onSuccessAuth(accessToken: String, userData: UserData) {
        Prefs.accessToken = accessToken
        onSaveUserData(userData)
        EventBus.getDefault().post(UserLoggedInEvent())
    }

    /**
     * Replaces the stored user with the server's data; settings kept only on this device (photo
     * file, notification choices, medical choices) carry over from the stored user.
     */
    override fun onSaveUserData(userData: UserData?) {
        if (userData == null) return
        val user = profileRepository.user ?: User()
        user.name = userData.firstName
        user.lastName = userData.lastName
        user.patronymicName = userData.patronymicName
        user.phone = userData.phone
        user.birthdayFull = userData.birthdate
        user.userPhotoUrlFromServer = userData.avatar
        userData.location?.let { user.municipality = it }
        user.isESIALinked = userData.isEsiaLinked
        user.isEmployee = userData.isEmployee
        user.accessToken = Prefs.accessToken
        user.accesses = userData.accesses
        profileRepository.saveUser(user)
    }

    /**
     * Stores the registration form's names, birth date, phone and municipality in the user.
     * registerUser.phone carries the country code ("7XXXXXXXXXX"); the stored phone does not.
     */
    override fun onSuccessReg(registerUser: RegisterUser?, municipality: LocationName?, accessToken: String) {
        Prefs.accessToken = accessToken
        val user = User()
        user.phone = registerUser?.phone?.substring(1)
        user.name = registerUser?.firstName
        user.lastName = registerUser?.lastName
        user.patronymicName = registerUser?.patronymicName
        user.birthdayFull = registerUser?.birthdate
        municipality?.let { user.municipality = it }
        profileRepository.saveUser(user)
        EventBus.getDefault().post(UserLoggedInEvent())
    }

    override fun onSuccessESIAReg(registerUser: RegisterUser?, municipality: LocationName?, accessToken: String) {
        onSuccessReg(registerUser, municipality, accessToken)
        isESIALinked = true
    }

    override fun onSuccessESIAAuth(accessToken: String) {
        Prefs.accessToken = accessToken
        EventBus.getDefault().post(UserLoggedInEvent())
    }

    /**
     * Binding ESIA to the signed-in account gives a new token for the same user.
     */
    override fun onSuccessESIABind(accessToken: String) {
        Prefs.accessToken = accessToken
        isESIALinked = true
    }

    /**
     * Forgets the tokens, the ESIA state and the emergency contacts of this user.
     */
    override fun logOut() {
        isESIALinked = false
        Prefs.accessToken = null
        Prefs.chatAccessToken = null
        Prefs.chatClientId = null
        Prefs.chatId = null
        Prefs.doctorCallToken = null
        Prefs.isESIAUserDataCompared = true
        Prefs.isESIAUserDataDiffExist = false
        Prefs.isNeedShowDialogESIADiffSelect = false
        profileRepository.clearContacts()
        EventBus.getDefault().post(UserLoggedOutEvent())
    }

    /**
     * Logs out and also drops the stored events, places, drafts and histories.
     */
    override fun logOutAndClearAllData() {
        logOut()
        EventsRepository().clearEvents()
        RecentEventsRepository().clearEvents()
        UrgentEventRepository().clearEvents()
        PlacesRepository().clearPlaces()
        ChatMessageQueueRepository().clearQueue()
        VehicleNewRepository().clearNewVehicleList()
        VideoCallHistoryRepository().clearVideoCallHistory()
        Prefs.lastUpdateEventsTime = 0
        Prefs.lastUpdatePlacesTime = 0
    }

    companion object {
        private val instance = AuthManagerImpl()

        @JvmStatic
        fun get(): AuthManagerImpl = instance
    }
}
