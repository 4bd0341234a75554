package ru.garsalix.android.domain.checklist

import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.base.UseCaseWithoutPrm

class GetUserFromRepositoryUseCase : UseCaseWithoutPrm<String> {

    /**
     * Parts are joined with single spaces in the order lastName, name, patronymicName. The
     * callback fires synchronously on the calling thread.
     */
    override fun execute(callback: UseCaseWithoutPrm.Callback<String>?) {
        val repository = ProfileRepository()
        val name = repository.user.name
        val lastName = repository.user.lastName
        val fullName = lastName + " " + name + " " + repository.user.patronymicName
        callback?.onSuccess(fullName)
    }
}
