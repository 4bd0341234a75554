/*
 * Looks up a stored inquiry by id for InquiryRegisteredFragment through its own
 * UserInquiryRepository and passes the repository's result through unchanged, null included.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry

import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.ui.mvp.base.BasePresenter

class InquiryRegisteredPresenter : BasePresenter<InquiryRegisteredView>() {

    private val userInquiryRepository = UserInquiryRepository()

    fun getInquiry(id: Long): Inquiry? {
        return userInquiryRepository.getInquiry(id)
    }

}
