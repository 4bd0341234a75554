package ru.garsalix.android.data.app.euro_protocol.enums

/**
 * Reordering these constants changes their ordinals and the sequence in which they are listed.
 */
enum class AccidentFlowState {

    IDLE, // Current process is idle
    RECOVERED, // Current process recovered after application died, memory clear or any similar case we can`t detect in on destroy
    IN_PROGRESS, // Current process is in progress
    PAUSED, // Current process has been paused
    SAVED, // Current process saved
    CONFIRMED, // Current process confirmed
    FINISHED, // Current process finished

}
