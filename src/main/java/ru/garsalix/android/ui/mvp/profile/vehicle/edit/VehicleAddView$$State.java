/*
 * Records each call on the VehicleAddView interface as a Moxy command, delivers it to the attached
 * views, and queues it when no view is attached. It handles the same calls as the add/edit state
 * plus onVehicleAddedSuccessfully. Each method creates a command, passes it to
 * viewCommands.beforeApply, calls every view in views, and finishes with afterApply. Every command
 * uses OneExecutionStateStrategy, so a queued call is replayed once to the next attached view and
 * then dropped. The nested command classes hold the arguments that replay needs.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Its views set, viewCommands queue and hasNotView() come from MvpViewState. Because it implements
 * VehicleAddView, a presenter can hold it in place of the real view.
 */
public class VehicleAddView$$State extends MvpViewState<VehicleAddView> implements VehicleAddView {

    @Override
    public void onVehicleAddedSuccessfully() {
        // The success signal becomes a command first so it can wait in the queue while no view is
        // attached.
        OnVehicleAddedSuccessfullyCommand onVehicleAddedSuccessfullyCommand = new OnVehicleAddedSuccessfullyCommand();
        // Queuing happens before the attach check. If it were moved after the return, a success
        // reported with no view attached would be lost.
        viewCommands.beforeApply(onVehicleAddedSuccessfullyCommand);

        // Returning early skips afterApply, so the success command stays queued and runs when a
        // view attaches, for example when the view is recreated between the call and delivery.
        if (hasNotView()) {
            return;
        }

        // Every attached view is told about the success, not just the first one.
        for (VehicleAddView viewState : views) {
            viewState.onVehicleAddedSuccessfully();
        }

        // Under OneExecutionStateStrategy, afterApply removes the command, so a view that attaches
        // afterwards does not react to the same success twice.
        viewCommands.afterApply(onVehicleAddedSuccessfullyCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // Text dialogs follow the pattern above: build the command, call beforeApply, check for a
        // view, deliver to each view, then call afterApply.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
            viewState.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // This is the resource id overload. It needs its own command class because the command
        // must keep an int rather than a String.
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
            viewState.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener okButtonClickListener) {
        // The OK listener travels inside the command and stays referenced while the command is
        // queued.
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, okButtonClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
            viewState.showDialogMessage(message, okButtonClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener okButtonClickListener) {
        // Takes a resource id plus a listener; the steps match the other overloads.
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, okButtonClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
            viewState.showDialogMessage(stringId, okButtonClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast raised while no view is attached is kept and shown once when a view attaches.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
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

        for (VehicleAddView viewState : views) {
            viewState.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showProgressDialog(String message) {
        // Like every call here, progress dialog requests are queued before the attach check.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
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

        for (VehicleAddView viewState : views) {
            viewState.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are independent commands. Replay applies queued ones in
        // call order, so whichever was called last decides whether progress ends up visible.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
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

        for (VehicleAddView viewState : views) {
            viewState.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // A hide does not cancel a queued show; both replay in turn.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
            viewState.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // An unauthenticated notice raised with no view attached is replayed once to the next
        // view.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
            viewState.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls are queued like the others and replay in call order.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleAddView viewState : views) {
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

        for (VehicleAddView viewState : views) {
            viewState.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each nested command is an inner class, so it holds a reference to this state object as well
     * as the arguments stored in its final fields.
     */
    public class ShowDialogMessageCommand extends ViewCommand<VehicleAddView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            // The tag string is the method name, and the strategy class decides queuing.
            // OneExecutionStateStrategy keeps the command only until it has been applied once.
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        /**
         * ViewCommands calls apply when it replays queued commands to a newly attached view.
         */
        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<VehicleAddView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // Uses the same tag as the other dialog commands. This strategy queues each one
            // separately, so a text dialog and a resource-id dialog queued while detached both
            // show.
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<VehicleAddView> {
        public final String message;

        /**
         * Stored so the replayed dialog uses the same OK handler as the original call.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<VehicleAddView> {
        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            // The resource-id-and-listener dialog is the fourth command under this tag.
            super("showDialogMessage", OneExecutionStateStrategy.class);

            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<VehicleAddView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<VehicleAddView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            // Both toast commands share the showToastMessage tag, but each is queued on its own.
            super("showToastMessage", OneExecutionStateStrategy.class);

            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<VehicleAddView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<VehicleAddView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            // Like its String twin, it keeps only the id and lets replay pass it on unchanged.
            super("showProgressDialog", OneExecutionStateStrategy.class);

            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<VehicleAddView> {
        /**
         * Commands for argument-free calls carry only their tag and strategy.
         */
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<VehicleAddView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<VehicleAddView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<VehicleAddView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<VehicleAddView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<VehicleAddView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Declared after the BaseView commands but behaves the same way: it is built in
     * onVehicleAddedSuccessfully, replayed once, and then dropped.
     */
    public class OnVehicleAddedSuccessfullyCommand extends ViewCommand<VehicleAddView> {
        OnVehicleAddedSuccessfullyCommand() {
            // Tagged with its method name, like every other command here.
            super("onVehicleAddedSuccessfully", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleAddView mvpView) {
            // Replay forwards straight to the view's success callback; the command carries no
            // vehicle data.
            mvpView.onVehicleAddedSuccessfully();
        }
    }
}
