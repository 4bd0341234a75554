/*
 * A checklist entry for one accident circumstance: it starts unchecked and enabled, and
 * disableWhen holds the ids of other circumstances.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import ru.garsalix.android.domain.model.response.vehicle.v2.AccidentCircumstanceId

data class ItemAccidentCircumstance(
    val id: String,
    val title: String,
    val disableWhen: List<AccidentCircumstanceId>,
    var isChecked: Boolean = false,
    var isEnabled: Boolean = true,
)
