/*
 * Adds three screen callbacks to the shared BaseView ones: the results of deleting an associated
 * contact, deleting a monitoring point, and saving a contact.
 */
package ru.garsalix.android.ui.mvp.contacts.edit;

import ru.garsalix.android.domain.model.request.contact.PointMonitoring;
import ru.garsalix.android.domain.model.response.AssociatedContact;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EditAssociatedContactView extends BaseView {
    void onSuccessfullyContactDeleted(AssociatedContact associatedContact);

    void onSuccessfullyPointDeleted(PointMonitoring point);

    void onSuccessfullyContactSaved(AssociatedContact associatedContact);
}
