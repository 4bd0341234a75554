/*
 * Declares a view type that adds no calls beyond BaseView's.
 */
package ru.garsalix.android.ui.mvp.references;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ReferenceInformationView extends BaseView {
}
