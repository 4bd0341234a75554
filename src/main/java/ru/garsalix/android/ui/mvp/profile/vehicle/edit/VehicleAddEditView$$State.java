/*
 * Records each call made on the VehicleAddEditView interface as a Moxy command and delivers it to
 * whichever views are attached. Each interface method builds a command holding its arguments,
 * passes it to the shared viewCommands queue through beforeApply, calls the same method on every
 * view in views, and then reports completion with afterApply. Every command here uses
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is replayed
 * once when a view attaches, instead of being lost. The nested command classes keep the arguments
 * so that replay can repeat the call exactly.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState, which supplies the views set of attached views, the shared viewCommands
 * queue and hasNotView(). Because it implements VehicleAddEditView, a presenter can call this
 * object exactly as it would a real view.
 */
public class VehicleAddEditView$$State extends MvpViewState<VehicleAddEditView> implements VehicleAddEditView {

    @Override
    public void showDialogMessage(String message) {
        // The command captures the message now, because delivery may happen later through replay
        // rather than during this call.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        // beforeApply must come before the attach check. With OneExecutionStateStrategy it appends
        // the command to the queue, and that is how a call made while no view is attached
        // survives.
        viewCommands.beforeApply(showDialogMessageCommand);

        // With no view attached the method stops here and skips afterApply, so the command stays
        // queued. For example, a dialog requested while the view is detached appears once a new
        // view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same call, so with two views attached, both show the
        // dialog.
        for (VehicleAddEditView viewState : views) {
            viewState.showDialogMessage(message);
        }

        // Under OneExecutionStateStrategy, afterApply drops the command from the queue, so a view
        // that attaches afterwards does not show this dialog a second time.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Follows the same queue, check and deliver steps as the String overload, but the command
        // keeps the int resource id, so replay passes the id rather than text.
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener okButtonClickListener) {
        // The listener goes into the command, so it stays referenced while the command sits in the
        // queue, until a view receives it and afterApply removes it.
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, okButtonClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showDialogMessage(message, okButtonClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener okButtonClickListener) {
        // Pairs a resource id with the OK listener and otherwise follows the same steps as the
        // overloads above.
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, okButtonClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showDialogMessage(stringId, okButtonClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast raised while no view is attached is kept in the queue and shown once when a view
        // attaches.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showProgressDialog(String message) {
        // Like every call here, a progress dialog requested with no view attached is queued and
        // shown on attach.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgress() {
        // Show and hide are separate one-shot commands. If both are queued while detached, replay
        // applies them in the order they were queued, so the view ends hidden when hide came last.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // Hiding the dialog is queued independently of showing it, and nothing here cancels a
        // queued show when a hide arrives, so both replay in turn.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // Like the rest, this notice is kept until an attached view has received it once.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls are queued too, so a showKeyboard and a hideKeyboard issued while
        // detached replay in call order.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddEditView viewState : views) {
            viewState.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * The nested commands are inner classes, not static ones, so each holds a reference to this
     * state object. Each stores the call's arguments in final fields so that a replay repeats the
     * call exactly.
     */
    public class ShowDialogMessageCommand extends ViewCommand<VehicleAddEditView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            // The first argument is the command tag, taken from the method name. The strategy
            // class passed beside it decides how the queue treats the command.
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<VehicleAddEditView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // Shares the showDialogMessage tag with the other three dialog commands.
            // OneExecutionStateStrategy queues each one separately, so two dialogs queued while
            // detached both show on attach.
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<VehicleAddEditView> {
        public final String message;

        /**
         * Kept alongside the text so the replayed dialog gets the same OK handler as the original
         * call.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<VehicleAddEditView> {
        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<VehicleAddEditView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            // Toast commands carry the showToastMessage tag whether they are built from text or
            // from a resource id.
            super("showToastMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<VehicleAddEditView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);

            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<VehicleAddEditView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<VehicleAddEditView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);

            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<VehicleAddEditView> {
        /**
         * Commands for argument-free calls carry no fields; the tag and the strategy alone define
         * them.
         */
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<VehicleAddEditView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<VehicleAddEditView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<VehicleAddEditView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<VehicleAddEditView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<VehicleAddEditView> {
        HideKeyboardCommand() {
            // The last of the command classes. Like the rest, it only forwards to the matching
            // view method.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddEditView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
