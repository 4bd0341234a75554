/*
 * Records each call made on the parking-fine view as a Moxy command object and forwards it to
 * every attached view. Each public method builds its command, passes it to the shared viewCommands
 * queue through beforeApply, and, if at least one view is attached, calls the same method on each
 * view before calling afterApply. Every command uses the one-execution strategy, under which
 * beforeApply adds the command to the queue and afterApply removes that same instance. A call made
 * while no view is attached therefore stays queued, and its apply method replays it once when a
 * view attaches. Each method has a matching inner command class that keeps its arguments in final
 * fields.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VehicleParkingFineView$$State extends MvpViewState<VehicleParkingFineView> implements VehicleParkingFineView {

    @Override
    public void showDialogMessage(String message) {
        // The command is built before the view check, so it can be queued even when no view is
        // there to receive it.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // Queuing comes first because, if the early return below is taken, this queued entry is
        // what later delivers the message to a view that attaches.
        viewCommands.beforeApply(command);

        // hasNotView covers both a missing and an empty set of attached views. Returning here
        // skips afterApply, and that is what keeps the command pending for replay.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call in the set's iteration order. If a view throws here,
        // the loop stops, afterApply is never reached and the command stays queued.
        for (VehicleParkingFineView view : views) {
            view.showDialogMessage(message);
        }

        // Removes the command that was just delivered, so it is not replayed again when a view
        // attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // The int overload gets its own command type, so a queued entry replays with the int
        // argument instead of a String.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, final DialogInterface.OnClickListener onClickListener) {
        // The queued command keeps a reference to the listener until the command is delivered, so
        // the listener stays reachable while no view is attached.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringResId, final DialogInterface.OnClickListener onClickListener) {
        // The parameter is named stringResId here, but the command stores it in its stringId
        // field.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringResId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showDialogMessage(stringResId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // Toasts go through the same queue, so a toast requested while no view is attached appears
        // once a view attaches instead of being dropped.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringResId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showToastMessage(stringResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // A progress dialog requested while no view is attached is shown when a view attaches. A
        // later hideProgressDialog is queued behind it and replayed after it, in call order.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringResId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showProgressDialog(stringResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Each call creates a new instance even though this command has no arguments. Two
        // showProgress calls made while no view is attached queue two entries, and both are
        // replayed.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress does not cancel a queued showProgress. If show and then hide are called
        // while no view is attached, both stay queued and replay in that order, so the view ends
        // with progress hidden.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // The unauthenticated signal is queued like any other call, so a view that attaches later
        // still receives it exactly once.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // If showKeyboard and then hideKeyboard are called while no view is attached, both replay
        // in order, and the hide call is applied last.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VehicleParkingFineView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class passes its tag and strategy class to ViewCommand, and its apply method
     * repeats the original call on the view it is given.
     */
    public class HideKeyboardCommand extends ViewCommand<VehicleParkingFineView> {
        HideKeyboardCommand() {
            // The tag is the view method name, and overloads share it. Under
            // OneExecutionStateStrategy, afterApply removes the exact command instance, so
            // overloads with the same tag do not remove each other.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<VehicleParkingFineView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<VehicleParkingFineView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<VehicleParkingFineView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<VehicleParkingFineView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<VehicleParkingFineView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * The numbered class name marks the int overload of showProgressDialog, and the unnumbered
     * ShowProgressDialogCommand carries the String form.
     */
    public class ShowProgressDialog1Command extends ViewCommand<VehicleParkingFineView> {
        /**
         * Holds the argument from the original call, so a replay uses the same value.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            // Runs on whichever view the state is replaying to, using the value captured when the
            // state method was called.
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Shares the showProgressDialog tag with the int variant above. Both are queued and removed as
     * separate instances.
     */
    public class ShowProgressDialogCommand extends ViewCommand<VehicleParkingFineView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * The int form of showToastMessage, paired with ShowToastMessageCommand for the String form.
     */
    public class ShowToastMessage1Command extends ViewCommand<VehicleParkingFineView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<VehicleParkingFineView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Carries an int id together with a listener, matching showDialogMessage(int,
     * OnClickListener).
     */
    public class ShowDialogMessage3Command extends ViewCommand<VehicleParkingFineView> {
        public final int stringId;
        /**
         * The listener reference is fixed when the command is built, so a replay hands the same
         * listener object to the view.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Carries a String message together with a listener, matching showDialogMessage(String,
     * OnClickListener).
     */
    public class ShowDialogMessage2Command extends ViewCommand<VehicleParkingFineView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * The int-only dialog variant, queued and removed independently of the other three
     * showDialogMessage commands.
     */
    public class ShowDialogMessage1Command extends ViewCommand<VehicleParkingFineView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<VehicleParkingFineView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleParkingFineView mvpView) {
            // The last replay path: the String message captured at call time goes to the restored
            // view unchanged.
            mvpView.showDialogMessage(message);
        }
    }
}
