/*
 * Assistant stages in declared order: a disclaimer, then steps one to four.
 */
package ru.garsalix.android.data.app.euro_protocol.enums

enum class InteractiveAssistantStage {

    DISCLAIMER,
    ONE,
    TWO,
    THREE,
    FOUR

}
