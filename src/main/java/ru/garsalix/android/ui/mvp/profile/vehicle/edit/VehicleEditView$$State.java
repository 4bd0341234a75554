/*
 * Records each call made on the vehicle-edit view as a Moxy command object and forwards the call
 * to every attached view. Each public method builds a command that carries its arguments and
 * passes it to the shared viewCommands queue through beforeApply. If at least one view is
 * attached, it then calls the same method on every view in views and signals afterApply. All
 * commands use OneExecutionStateStrategy: a command issued while no view is attached stays queued
 * and is delivered when a view attaches, and a delivered command is dropped rather than replayed
 * on a later reattach. The nested classes hold the arguments needed for that delayed delivery.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements VehicleEditView so it can be called in place of a real view. The inherited views
 * collection, viewCommands queue and hasNotView check are shared by every method below.
 */
public class VehicleEditView$$State extends MvpViewState<VehicleEditView> implements VehicleEditView {

    @Override
    public void onVehicleEditedSuccessfully() {
        // The command is built before views are checked, so the call is recorded even when nothing
        // is attached to receive it.
        OnVehicleEditedSuccessfullyCommand onVehicleEditedSuccessfullyCommand = new OnVehicleEditedSuccessfullyCommand();
        // beforeApply must run first. Under OneExecutionStateStrategy it appends the command to
        // the queue, and that is what keeps the command for a view that attaches later.
        viewCommands.beforeApply(onVehicleEditedSuccessfullyCommand);

        // With no view attached the method returns here and never reaches afterApply. The command
        // therefore stays queued and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly here. The command object is only used when the call
        // has to be replayed from the queue.
        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.onVehicleEditedSuccessfully();
        }

        // Under this strategy afterApply removes the command from the queue, so a view that
        // attaches after delivery does not receive the success event a second time.
        viewCommands.afterApply(onVehicleEditedSuccessfullyCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // The String and resource-id overloads each get their own command class, because each
        // class must store a different argument type for replay.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        // This follows the same queue-then-deliver order as the String overload. Only the stored
        // argument differs.
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener is captured inside the command. An undelivered dialog therefore keeps a
        // reference to it until a view attaches and afterApply removes the command.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // This pairs a resource id with a click listener. It is queued and delivered exactly like
        // the String-plus-listener overload.
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while no view is attached is shown on the next attach rather than
        // lost.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        // A progress dialog requested while detached is queued like any other command. A later
        // hideProgressDialog is queued after it rather than cancelling it.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // This follows the same early-return rule: when no view is attached, the command waits in
        // the queue for the next attach.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // Show and hide commands are queued independently. If both are issued while detached, both
        // replay in call order, so the last one called decides what the view ends up showing.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // This is queued separately from showProgressDialog. Replay order, not pairing, decides
        // the outcome when both wait in the queue.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // An unauthenticated signal sent while detached is delivered once a view attaches, so the
        // view can still react to it later.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard requests are queued like the others. Show and hide requests made while detached
        // replay in the order they were issued.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        // Every attached view receives the hide request. The command is removed from the queue
        // only after all of them have been called.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleEditView vehicleEditView : views) {
            vehicleEditView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * This is the replay form of onVehicleEditedSuccessfully. The tag string names the view
     * method, and the strategy class decides how the queue treats the command.
     */
    public class OnVehicleEditedSuccessfullyCommand extends ViewCommand<VehicleEditView> {
        OnVehicleEditedSuccessfullyCommand() {
            super("onVehicleEditedSuccessfully", OneExecutionStateStrategy.class);
        }

        /**
         * apply is invoked when the queued command is replayed onto a newly attached view. It
         * repeats the same view call that the public method makes directly.
         */
        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.onVehicleEditedSuccessfully();
        }
    }

    /**
     * The fields are public final, so the stored arguments cannot change between queuing and
     * replay.
     */
    public class ShowDialogMessageCommand extends ViewCommand<VehicleEditView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<VehicleEditView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // This shares the showDialogMessage tag with its overloads. Only the numbered class
            // name and the stored fields tell them apart.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<VehicleEditView> {
        public final String message;

        /**
         * The listener stays referenced here for as long as the command remains in the queue.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<VehicleEditView> {
        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            // Both the id and the listener are fixed at construction, so a replay shows the same
            // dialog and wires the same listener.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<VehicleEditView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            // The toast text is stored as given, with no formatting or checks, and is passed
            // unchanged to the view on replay.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<VehicleEditView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            // The resource id is kept as a raw int. It is resolved only when a view applies it.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<VehicleEditView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            // The progress dialog message is stored here so that a replay after attach shows the
            // same text.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<VehicleEditView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            // The id-based progress dialog is tagged the same as the String variant but is kept as
            // a separate command.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<VehicleEditView> {
        ShowProgressCommand() {
            // This command has no arguments, so each call adds another identical command to the
            // queue while no view is attached.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<VehicleEditView> {
        HideProgressCommand() {
            // Each call queues its own instance. Nothing here merges it with a pending
            // ShowProgressCommand.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<VehicleEditView> {
        HideProgressDialogCommand() {
            // This is queued on its own and is not matched against any pending progress dialog
            // command.
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<VehicleEditView> {
        UnAuthenticatedCommand() {
            // This carries no data. Applying it only triggers the view's unAuthenticated handling.
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<VehicleEditView> {
        ShowKeyboardCommand() {
            // This command has no arguments, and repeated calls while detached replay once each.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<VehicleEditView> {
        HideKeyboardCommand() {
            // Like every command here, it is removed from the queue once afterApply runs after
            // delivery.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleEditView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
