/*
 * Whether a violation is being created or checked.
 */
package ru.garsalix.android.data.app.euro_protocol.enums

enum class ViolationMode {

    CREATE,
    CHECK

}
