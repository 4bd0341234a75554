/*
 * Lists the screen calls that every MvpView extending it must handle: toasts, progress indicators
 * and dialogs, dialog messages, keyboard visibility and a signal that the user is not
 * authenticated.
 */
package ru.garsalix.android.ui.mvp.base;

import android.content.DialogInterface;

import moxy.MvpView;

public interface BaseView extends MvpView {
    void showToastMessage(String message);
    void showToastMessage(int message);
    void showProgressDialog(String message);
    void showProgressDialog(int message);
    void showProgress();
    void hideProgress();
    void hideProgressDialog();
    void unAuthenticated();
    void showDialogMessage(String message);
    void showDialogMessage(int message);
    /**
     * The listener overloads let the caller react when a button in the message dialog is pressed.
     */
    void showDialogMessage(String message, DialogInterface.OnClickListener clickListener);
    void showDialogMessage(int message, DialogInterface.OnClickListener clickListener);
    void showKeyboard();
    void hideKeyboard();
}
