/*
 * Errors for the impact location step: empty diagram, general or vehicle image lists, an empty
 * description of damaged parts, or empty participant remarks. Each subclass forwards its string id
 * to AccidentError.
 */
package ru.garsalix.android.data.app.vehicle

import androidx.annotation.StringRes

sealed class ImpactLocationError(@StringRes errorStringId: Int): AccidentError(errorStringId) {
    class AccidentDiagramImageListEmptyError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
    class ImpactSiteDiagramImageListEmptyError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
    class GeneralImageListEmptyError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
    /**
     * General images are the only list here with a second error beyond empty, a separate
     * minimum-count check.
     */
    class GeneralImageListMinFourError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
    class VehicleImageListEmptyError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
    class AboutNatureOfDefeatedPartsEmptyError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
    class RemarksOfRoadAccidentParticipantsEmptyError(@StringRes errorStringId: Int): ImpactLocationError(errorStringId)
}
