/*
 * Records every call made on an AddMonitoringPointView as a Moxy command, so a presenter can call
 * the view whether or not one is attached. Each interface method builds a command object that
 * holds its arguments and passes it to the shared viewCommands queue through beforeApply. It then
 * forwards the call to every attached view in views and calls afterApply. A command's apply method
 * replays the same call on a view later. Every command here uses OneExecutionStateStrategy, so a
 * call made while no view is attached waits in the queue and is applied once when a view attaches.
 */
package ru.garsalix.android.ui.mvp.contacts.points;

import android.content.DialogInterface;

import com.yandex.mapkit.geometry.Point;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState, which owns the views collection and the viewCommands queue that every
 * method below uses. Implementing the view interface lets a presenter hold this object in place of
 * a real view.
 */
public class AddMonitoringPointView$$State extends MvpViewState<AddMonitoringPointView> implements AddMonitoringPointView {

    /**
     * Snapshot of one onSuccessfullyPointAdded call. The string passed to super is the command's
     * tag, and the class passed with it is the strategy that decides how long the command stays
     * queued.
     */
    public class OnSuccessfullyPointAddedCommand extends ViewCommand<AddMonitoringPointView> {
        /**
         * Final, so a replayed command delivers exactly the id it was created with.
         */
        public final int id;

        OnSuccessfullyPointAddedCommand(int id) {
            super("onSuccessfullyPointAdded", OneExecutionStateStrategy.class);
            this.id = id;
        }

        /**
         * Moxy calls this when it replays the queued command on a view that attaches after the
         * original call.
         */
        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.onSuccessfullyPointAdded(id);
        }
    }

    @Override
    public void onSuccessfullyPointAdded(int id) {
        OnSuccessfullyPointAddedCommand command = new OnSuccessfullyPointAddedCommand(id);
        // beforeApply runs first so the command is queued under its strategy even when no view is
        // present to receive it.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns here and skips afterApply. The command
        // therefore stays queued and reaches the next view through apply.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the direct call, so with two attached views the method runs
        // twice, once per view.
        for (AddMonitoringPointView view : views) {
            view.onSuccessfullyPointAdded(id);
        }

        // Once the call has been delivered, afterApply lets OneExecutionStateStrategy drop the
        // command, so a later attach does not repeat it.
        viewCommands.afterApply(command);
    }

    /**
     * Carries the displayName through the queue. Nothing here checks the value, so a null name is
     * stored and passed on unchanged.
     */
    public class OnAddressReceivedSuccessfullyCommand extends ViewCommand<AddMonitoringPointView> {
        public final String displayName;

        OnAddressReceivedSuccessfullyCommand(String displayName) {
            super("onAddressReceivedSuccessfully", OneExecutionStateStrategy.class);
            this.displayName = displayName;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.onAddressReceivedSuccessfully(displayName);
        }
    }

    @Override
    public void onAddressReceivedSuccessfully(String displayName) {
        // Follows the same queue-then-deliver order as onSuccessfullyPointAdded. A name that
        // arrives while no view is attached is shown to the next view rather than lost.
        OnAddressReceivedSuccessfullyCommand command = new OnAddressReceivedSuccessfullyCommand(displayName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.onAddressReceivedSuccessfully(displayName);
        }

        viewCommands.afterApply(command);
    }

    public class OnCoordinatesReceivedSuccessfullyCommand extends ViewCommand<AddMonitoringPointView> {
        /**
         * Stores the Point reference the caller passed, so a replay hands the view that same
         * object.
         */
        public final Point point;

        OnCoordinatesReceivedSuccessfullyCommand(Point point) {
            super("onCoordinatesReceivedSuccessfully", OneExecutionStateStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.onCoordinatesReceivedSuccessfully(point);
        }
    }

    @Override
    public void onCoordinatesReceivedSuccessfully(Point point) {
        // Coordinates received while no view is attached wait in the queue until apply delivers
        // them to the next view.
        OnCoordinatesReceivedSuccessfullyCommand command = new OnCoordinatesReceivedSuccessfullyCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.onCoordinatesReceivedSuccessfully(point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no fields because finishWork takes no arguments; the command class alone identifies the
     * call.
     */
    public class FinishWorkCommand extends ViewCommand<AddMonitoringPointView> {

        FinishWorkCommand() {
            super("finishWork", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.finishWork();
        }
    }

    @Override
    public void finishWork() {
        // A finishWork call made while no view is attached is postponed until a view attaches, not
        // dropped.
        FinishWorkCommand command = new FinishWorkCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.finishWork();
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessageCommand extends ViewCommand<AddMonitoringPointView> {
        /**
         * Holds the plain-text form of the dialog message.
         */
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The numeric suffix keeps each showDialogMessage overload in its own command class, so apply
     * calls the matching overload. All four overloads share the tag string "showDialogMessage".
     */
    public class ShowDialogMessage1Command extends ViewCommand<AddMonitoringPointView> {
        /**
         * Holds the resource id form of the message. The view resolves it to text, since no lookup
         * happens here.
         */
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the click listener together with the message, so a replayed dialog is wired to the
     * same listener object the presenter supplied.
     */
    public class ShowDialogMessage2Command extends ViewCommand<AddMonitoringPointView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The message and listener are captured together, so the view never gets one without the
        // other.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs a string resource id with a click listener. It matches the fourth showDialogMessage
     * overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<AddMonitoringPointView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Forwards the listener unchanged to each attached view. When no view is attached, the
        // queued command keeps the listener alive until a view attaches.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Toast counterpart of ShowDialogMessageCommand, taking a plain String.
     */
    public class ShowToastMessageCommand extends ViewCommand<AddMonitoringPointView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Resource id variant of the toast. The suffix 1 separates it from the String overload while
     * both share the tag "showToastMessage".
     */
    public class ShowToastMessage1Command extends ViewCommand<AddMonitoringPointView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        // A toast requested while no view is attached is shown once, on the next attached view.
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued command for a progress dialog that carries text. It is paired with
     * hideProgressDialog.
     */
    public class ShowProgressDialogCommand extends ViewCommand<AddMonitoringPointView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Resource id variant of showProgressDialog, kept apart by the suffix 1.
     */
    public class ShowProgressDialog1Command extends ViewCommand<AddMonitoringPointView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments; it only tells the view to start its progress indicator.
     */
    public class ShowProgressCommand extends ViewCommand<AddMonitoringPointView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        // If showProgress and then hideProgress are both called while no view is attached, both
        // commands wait in the queue. They are replayed in call order, so the view ends with
        // progress hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Counterpart of ShowProgressCommand. Its afterApply removes only this command, not an earlier
     * show.
     */
    public class HideProgressCommand extends ViewCommand<AddMonitoringPointView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<AddMonitoringPointView> {

        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Closes what showProgressDialog opened. Each call is queued on its own, so a dialog
        // opened and closed while no view is attached still runs both steps on replay.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data. It only signals the view that the session is not authenticated.
     */
    public class UnAuthenticatedCommand extends ViewCommand<AddMonitoringPointView> {

        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated() {
        // Like the other commands, an unAuthenticated call made with no view attached reaches the
        // next view once rather than being lost.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keyboard commands also use OneExecutionStateStrategy, so each show or hide request is
     * applied to a view only once.
     */
    public class ShowKeyboardCommand extends ViewCommand<AddMonitoringPointView> {

        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<AddMonitoringPointView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddMonitoringPointView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        // A hide request made while no view is attached is replayed after any earlier queued
        // showKeyboard, which keeps the final keyboard state the same as the call order.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddMonitoringPointView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }
}
