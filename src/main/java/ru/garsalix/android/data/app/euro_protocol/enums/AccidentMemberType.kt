/*
 * Tells apart the two participants of an accident.
 */
package ru.garsalix.android.data.app.euro_protocol.enums

enum class AccidentMemberType {

    ONE, TWO

}
