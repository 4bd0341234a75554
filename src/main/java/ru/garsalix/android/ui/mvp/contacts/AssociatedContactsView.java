/*
 * Declares the contacts screen view, adding nothing beyond BaseView's methods.
 */
package ru.garsalix.android.ui.mvp.contacts;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface AssociatedContactsView extends BaseView {

}
