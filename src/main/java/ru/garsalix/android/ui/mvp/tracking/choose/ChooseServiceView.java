package ru.garsalix.android.ui.mvp.tracking.choose;

import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Adds nothing to BaseView: the presenter hands the vehicle list over through LiveData.
 */
public interface ChooseServiceView extends BaseView {
}
