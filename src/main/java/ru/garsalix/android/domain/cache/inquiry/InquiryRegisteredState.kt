/*
 * Holds one shared record of a registered inquiry: its id, zero until set, a text flag defaulting
 * to "true", and an optional contact.
 */
package ru.garsalix.android.domain.cache.inquiry

import ru.garsalix.android.domain.model.response.AssociatedContact

class InquiryRegisteredState {

    var inquiryId: Long = 0

    @get:JvmName("isNeedInitCallTo112")
    var isNeedInitCallTo112: String = "true"

    var contact: AssociatedContact? = null

    companion object {

        private val instance = InquiryRegisteredState()

        @JvmStatic
        fun get(): InquiryRegisteredState {
            return instance
        }
    }
}
