/*
 * Keeps a presenter's calls to a DoctorCallCheckView working whether or not a screen is attached.
 * Each view method wraps its arguments in a matching ViewCommand subclass and passes it to the
 * inherited viewCommands queue through beforeApply. It then forwards the call to every attached
 * view and finishes with afterApply. Every command here uses OneExecutionStateStrategy. A command
 * queued while no view is attached therefore waits for the next attach and is replayed once
 * through its apply method. When views are present, the command is delivered at once and dropped
 * from the queue afterwards.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse;

/**
 * Stands in for the view the presenter talks to: the real screens sit in the inherited views
 * collection, and viewCommands holds what is still owed to them. Methods not declared in
 * DoctorCallCheckView itself come from that interface's supertypes. Each method keeps the order
 * beforeApply, then delivery, then afterApply. Moving afterApply before beforeApply would try to
 * remove a command that is not yet queued, and dropping it would leave a delivered command queued
 * for a second replay.
 */
public class DoctorCallCheckView$$State extends MvpViewState<DoctorCallCheckView> implements DoctorCallCheckView {

    /**
     * Carries the check response so that a view attached later can still receive it; the tag
     * passed to super names the view method being replayed.
     */
    public class OnCheckDoctorVisitSuccessCommand extends ViewCommand<DoctorCallCheckView> {
        /**
         * Stored by reference, so a replay hands over the very object the presenter supplied,
         * including any changes made to it while queued.
         */
        public final DoctorVisitCheckResponse response;

        OnCheckDoctorVisitSuccessCommand(DoctorVisitCheckResponse response) {
            super("onCheckDoctorVisitSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.onCheckDoctorVisitSuccess(this.response);
        }
    }

    @Override
    public void onCheckDoctorVisitSuccess(DoctorVisitCheckResponse response) {
        DoctorCallCheckView$$State.OnCheckDoctorVisitSuccessCommand command = new DoctorCallCheckView$$State.OnCheckDoctorVisitSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns here, skipping afterApply, so the command
        // queued just above survives until a view attaches and it is replayed.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly with the original argument rather than through
        // command.apply. With two views attached, both receive the response, and then a single
        // afterApply removes the one queued entry.
        for (DoctorCallCheckView view : this.views) {
            view.onCheckDoctorVisitSuccess(response);
        }
        // Removing the command here makes it one-shot: a view attached later will not be shown a
        // result that was already delivered.
        this.viewCommands.afterApply(command);
    }

    /**
     * Same queue-and-deliver pattern for an error dialog; message is passed along unchecked, so a
     * null reaches the view as null.
     */
    public class ShowErrorDialogCommand extends ViewCommand<DoctorCallCheckView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showErrorDialog(this.message);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        DoctorCallCheckView$$State.ShowErrorDialogCommand command = new DoctorCallCheckView$$State.ShowErrorDialogCommand(message);
        this.viewCommands.beforeApply(command);
        // A dialog requested while detached is kept and shown on the next attach, not lost.
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showErrorDialog(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Text form of the error layout; its int counterpart follows and shares the same tag.
     */
    public class ShowErrorLayoutCommand extends ViewCommand<DoctorCallCheckView> {
        public final String message;

        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showErrorLayout(this.message);
        }
    }

    @Override
    public void showErrorLayout(String message) {
        DoctorCallCheckView$$State.ShowErrorLayoutCommand command = new DoctorCallCheckView$$State.ShowErrorLayoutCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showErrorLayout(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Serves the int overload of showErrorLayout under the same tag as the String overload.
     * OneExecutionStateStrategy removes the exact command instance in afterApply, so the shared
     * tag does not let one overload displace the other.
     */
    public class ShowErrorLayout1Command extends ViewCommand<DoctorCallCheckView> {
        /**
         * Holds the value the caller passed as resId; apply hands it back to the int overload, not
         * the String one.
         */
        public final int messageId;

        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showErrorLayout(this.messageId);
        }
    }

    @Override
    public void showErrorLayout(int resId) {
        DoctorCallCheckView$$State.ShowErrorLayout1Command command = new DoctorCallCheckView$$State.ShowErrorLayout1Command(resId);
        this.viewCommands.beforeApply(command);
        // If both error-layout overloads are called while detached, both commands stay queued and
        // are replayed in the order they were made.
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showErrorLayout(resId);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Needs no fields, because replaying only has to repeat the call.
     */
    public class HideSwipeRefreshCommand extends ViewCommand<DoctorCallCheckView> {
        HideSwipeRefreshCommand() {
            super("hideSwipeRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.hideSwipeRefresh();
        }
    }

    @Override
    public void hideSwipeRefresh() {
        DoctorCallCheckView$$State.HideSwipeRefreshCommand command = new DoctorCallCheckView$$State.HideSwipeRefreshCommand();
        this.viewCommands.beforeApply(command);
        // Even a bare hide request is queued, so a view attached after the refresh ended still
        // receives hideSwipeRefresh once.
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.hideSwipeRefresh();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Field-free command for hideInfoLayouts, delivered at most once per queued request.
     */
    public class HideInfoLayoutsCommand extends ViewCommand<DoctorCallCheckView> {
        HideInfoLayoutsCommand() {
            super("hideInfoLayouts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.hideInfoLayouts();
        }
    }

    @Override
    public void hideInfoLayouts() {
        DoctorCallCheckView$$State.HideInfoLayoutsCommand command = new DoctorCallCheckView$$State.HideInfoLayoutsCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.hideInfoLayouts();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the message that goes with onTokenExpired, so a view attached later receives the same
     * text.
     */
    public class OnTokenExpiredCommand extends ViewCommand<DoctorCallCheckView> {
        public final String message;

        OnTokenExpiredCommand(String message) {
            super("onTokenExpired", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.onTokenExpired(this.message);
        }
    }

    @Override
    public void onTokenExpired(String message) {
        DoctorCallCheckView$$State.OnTokenExpiredCommand command = new DoctorCallCheckView$$State.OnTokenExpiredCommand(message);
        this.viewCommands.beforeApply(command);
        // A token-expiry notice raised while detached waits in the queue, so the next attached
        // view is still told.
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.onTokenExpired(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * First of four showDialogMessage commands that share one tag; the numbered suffixes only keep
     * the class names distinct for the String, int, String-with-listener and int-with-listener
     * overloads.
     */
    public class ShowDialogMessageCommand extends ViewCommand<DoctorCallCheckView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showDialogMessage(this.message);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        DoctorCallCheckView$$State.ShowDialogMessageCommand command = new DoctorCallCheckView$$State.ShowDialogMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showDialogMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The int form stores stringId and leaves resolving it to the view.
     */
    public class ShowDialogMessage1Command extends ViewCommand<DoctorCallCheckView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showDialogMessage(this.stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        DoctorCallCheckView$$State.ShowDialogMessage1Command command = new DoctorCallCheckView$$State.ShowDialogMessage1Command(stringId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showDialogMessage(stringId);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDialogMessage2Command extends ViewCommand<DoctorCallCheckView> {
        /**
         * The listener reference is held until delivery, so whatever it captures stays reachable
         * while the command waits in the queue.
         */
        public final DialogInterface.OnClickListener onClickListener;

        public final String message;

        /**
         * Parameter order matches the view method, message first and listener second, although the
         * fields are declared the other way round.
         */
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            // Replays with both stored values, so the view attached later gets the same click
            // handler the presenter supplied.
            mvpView.showDialogMessage(this.message, this.onClickListener);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        DoctorCallCheckView$$State.ShowDialogMessage2Command command = new DoctorCallCheckView$$State.ShowDialogMessage2Command(message, onClickListener);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            // Each attached view receives the same listener instance; with two views, both dialogs
            // share it.
            view.showDialogMessage(message, onClickListener);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Int-with-listener variant; apply calls the two-argument int overload so the replay reaches
     * the right method.
     */
    public class ShowDialogMessage3Command extends ViewCommand<DoctorCallCheckView> {
        public final DialogInterface.OnClickListener onClickListener;

        public final int stringId;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showDialogMessage(this.stringId, this.onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        DoctorCallCheckView$$State.ShowDialogMessage3Command command = new DoctorCallCheckView$$State.ShowDialogMessage3Command(stringId, onClickListener);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showDialogMessage(stringId, onClickListener);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Toast text is queued like the dialogs, so a toast asked for while detached appears on the
     * next attach.
     */
    public class ShowToastMessageCommand extends ViewCommand<DoctorCallCheckView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showToastMessage(this.message);
        }
    }

    @Override
    public void showToastMessage(String message) {
        DoctorCallCheckView$$State.ShowToastMessageCommand command = new DoctorCallCheckView$$State.ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showToastMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Int overload of showToastMessage; it shares its tag with the String form without either
     * replacing the other.
     */
    public class ShowToastMessage1Command extends ViewCommand<DoctorCallCheckView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showToastMessage(this.stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        DoctorCallCheckView$$State.ShowToastMessage1Command command = new DoctorCallCheckView$$State.ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showToastMessage(stringId);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the text for the progress dialog so a view attached later can still open it.
     */
    public class ShowProgressDialogCommand extends ViewCommand<DoctorCallCheckView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showProgressDialog(this.message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        DoctorCallCheckView$$State.ShowProgressDialogCommand command = new DoctorCallCheckView$$State.ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showProgressDialog(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Int form of showProgressDialog, carrying the caller's stringId unchanged.
     */
    public class ShowProgressDialog1Command extends ViewCommand<DoctorCallCheckView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showProgressDialog(this.stringId);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        DoctorCallCheckView$$State.ShowProgressDialog1Command command = new DoctorCallCheckView$$State.ShowProgressDialog1Command(stringId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showProgressDialog(stringId);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Field-free command; showProgress calls made while detached each add one entry to the queue.
     */
    public class ShowProgressCommand extends ViewCommand<DoctorCallCheckView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        DoctorCallCheckView$$State.ShowProgressCommand command = new DoctorCallCheckView$$State.ShowProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<DoctorCallCheckView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * A show and a later hide queued while detached are replayed in the order they were added, so
     * the hide runs last and the progress ends up hidden.
     */
    @Override
    public void hideProgress() {
        DoctorCallCheckView$$State.HideProgressCommand command = new DoctorCallCheckView$$State.HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Field-free counterpart of the progress dialog commands, replayed after any earlier queued
     * show.
     */
    public class HideProgressDialogCommand extends ViewCommand<DoctorCallCheckView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        DoctorCallCheckView$$State.HideProgressDialogCommand command = new DoctorCallCheckView$$State.HideProgressDialogCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.hideProgressDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued like the rest, so a view attached after authentication was lost still receives
     * unAuthenticated once.
     */
    public class UnAuthenticatedCommand extends ViewCommand<DoctorCallCheckView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated() {
        DoctorCallCheckView$$State.UnAuthenticatedCommand command = new DoctorCallCheckView$$State.UnAuthenticatedCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.unAuthenticated();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Field-free command; a view attached later still gets showKeyboard once.
     */
    public class ShowKeyboardCommand extends ViewCommand<DoctorCallCheckView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void showKeyboard() {
        DoctorCallCheckView$$State.ShowKeyboardCommand command = new DoctorCallCheckView$$State.ShowKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.showKeyboard();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Field-free command; when queued after a showKeyboard, it is replayed after it.
     */
    public class HideKeyboardCommand extends ViewCommand<DoctorCallCheckView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCheckView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        DoctorCallCheckView$$State.HideKeyboardCommand command = new DoctorCallCheckView$$State.HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DoctorCallCheckView view : this.views) {
            view.hideKeyboard();
        }
        this.viewCommands.afterApply(command);
    }
}
