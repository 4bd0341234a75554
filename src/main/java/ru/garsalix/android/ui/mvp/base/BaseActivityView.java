/*
 * Declares the progress-dialog show and hide calls that an activity-level MvpView must implement.
 */
package ru.garsalix.android.ui.mvp.base;

import moxy.MvpView;

public interface BaseActivityView extends MvpView {
    void showProgressDialog(int message);
    void hideProgressDialog();
}
