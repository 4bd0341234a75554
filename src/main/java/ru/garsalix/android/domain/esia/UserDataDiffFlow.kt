package ru.garsalix.android.domain.esia

import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffDriverDoc
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffProfile
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffVehicle

/**
 * Each subclass carries one kind of ESIA difference, and T always matches the type of its data
 * property.
 */
sealed class UserDataDiffFlow<T> : DiffUserData {
    /**
     * Этап flow сравнения данных пользователя из ЕСИА с пользовательскими данными.
     * @property data различия, найденные для этого этапа.
     */
    data class DiffProfile(val data: ESIAProfileDiffProfile) : UserDataDiffFlow<ESIAProfileDiffProfile>()
    data class DiffDriverDoc(val data: ESIAProfileDiffDriverDoc) : UserDataDiffFlow<ESIAProfileDiffDriverDoc>()
    data class DiffVehicle(val data: ESIAProfileDiffVehicle) : UserDataDiffFlow<ESIAProfileDiffVehicle>()
}
