/*
 * States after a parking violation entry: check, agree, sent, failed.
 */
package ru.garsalix.android.data.app.euro_protocol.enums

enum class ParkingViolationAfterMode {

    CHECK_DATA,
    AGREEMENT_SEND,
    SUCCESS_SEND,
    FAILED_SEND

}
