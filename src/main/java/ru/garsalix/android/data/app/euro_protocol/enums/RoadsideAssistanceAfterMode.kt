/*
 * States after a roadside assistance entry: check, agree, sent, failed.
 */
package ru.garsalix.android.data.app.euro_protocol.enums

enum class RoadsideAssistanceAfterMode {

    CHECK_DATA,
    AGREEMENT_SEND,
    SUCCESS_SEND,
    FAILED_SEND

}
