/*
 * Adds to BaseView the two callbacks that report a contact added with its monitoring points, or a
 * single monitoring point deleted.
 */
package ru.garsalix.android.ui.mvp.contacts.add

import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.ui.mvp.base.BaseView

interface AddAssociatedContactView: BaseView {

    fun onSuccessfullyAdded(phone: String, contactName: String, contactMonitoringPoints: List<PointMonitoring>)


    fun onSuccessfullyDeleted(point: PointMonitoring)
}
