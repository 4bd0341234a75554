/*
 * Records each call a presenter makes on EditMonitoringPointView as a command object and passes it
 * on to every attached view. Each interface method builds its matching nested ViewCommand and
 * hands it to viewCommands.beforeApply. It returns early when no view is attached; otherwise it
 * calls the same method on each view in views, then calls viewCommands.afterApply. The nested
 * classes keep the call's arguments in final fields and repeat the call through apply, which is
 * how a view that attaches later receives calls it missed. Every command is tagged with
 * OneExecutionStateStrategy, so each is meant to reach a view once.
 */
package ru.garsalix.android.ui.mvp.contacts.points;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState to get the viewCommands queue, the views collection and hasNotView, and
 * implements the view interface so a presenter can call it as if it were the view itself.
 */
public class EditMonitoringPointView$$State extends MvpViewState<EditMonitoringPointView> implements EditMonitoringPointView {

    @Override
    public void onAddressReceivedSuccessfully(String displayName) {
        // The command is built before the view check so that the call is kept even when nothing is
        // attached to receive it.
        OnAddressReceivedSuccessfullyCommand command = new OnAddressReceivedSuccessfullyCommand(displayName);
        // Under OneExecutionStateStrategy, beforeApply queues the command, and it stays queued
        // until afterApply runs for it.
        viewCommands.beforeApply(command);

        // With no view attached the early return skips afterApply, so the command stays queued and
        // the first view to attach later gets it through apply; an address that arrives while the
        // screen is being recreated is still shown once.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly here, not through the command's apply.
        for (EditMonitoringPointView view : views) {
            view.onAddressReceivedSuccessfully(displayName);
        }

        // Dropping the command after delivery keeps a view that reattaches from receiving the same
        // address a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWork(boolean isPointDeleted) {
        // isPointDeleted is stored in the command so that a later replay reports the same outcome
        // the presenter gave.
        FinishWorkCommand command = new FinishWorkCommand(isPointDeleted);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.finishWork(isPointDeleted);
        }

        // Removing the command here keeps a view that attaches afterwards from being told to
        // finish again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // The int overload has its own command class, so a replay calls the int version rather
        // than the String one.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // While the command waits in the queue it holds this listener, so a replay hands the same
        // listener object to the new view.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while no view is attached is shown on the next attach instead of being
        // lost.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate commands. If both are called while no view is
        // attached, both wait in the queue and are replayed in call order, so the later call
        // decides what the view ends up showing.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Pairs with showProgress: each is removed only after its own delivery, so neither one
        // cancels the other in the queue.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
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

        for (EditMonitoringPointView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // Like every other method here, this reaches a view only once; if no view is attached it
        // waits for the next attach.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls made while detached are replayed on attach, in order with any other
        // queued commands.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditMonitoringPointView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the address text until apply passes it to a view. The first constructor argument tags
     * the command with its method name, and the strategy class tells the queue how to treat it.
     */
    public class OnAddressReceivedSuccessfullyCommand extends ViewCommand<EditMonitoringPointView> {
        public final String displayName;

        OnAddressReceivedSuccessfullyCommand(String displayName) {
            super("onAddressReceivedSuccessfully", OneExecutionStateStrategy.class);
            this.displayName = displayName;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.onAddressReceivedSuccessfully(displayName);
        }
    }

    public class FinishWorkCommand extends ViewCommand<EditMonitoringPointView> {
        public final boolean isPointDeleted;

        FinishWorkCommand(boolean isPointDeleted) {
            super("finishWork", OneExecutionStateStrategy.class);
            this.isPointDeleted = isPointDeleted;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.finishWork(isPointDeleted);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<EditMonitoringPointView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            // All four dialog commands share this tag, so only the command's class decides which
            // showDialogMessage overload apply calls.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<EditMonitoringPointView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<EditMonitoringPointView> {
        public final String message;
        /**
         * Kept as given, including null; apply passes it to the view without checking it.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<EditMonitoringPointView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<EditMonitoringPointView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<EditMonitoringPointView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<EditMonitoringPointView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<EditMonitoringPointView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Commands without arguments carry only their tag and strategy, and apply simply repeats the
     * call.
     */
    public class ShowProgressCommand extends ViewCommand<EditMonitoringPointView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<EditMonitoringPointView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<EditMonitoringPointView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<EditMonitoringPointView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EditMonitoringPointView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Works like the other argument-free commands: it is queued by beforeApply and removed by
     * afterApply once a view has received it.
     */
    public class HideKeyboardCommand extends ViewCommand<EditMonitoringPointView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMonitoringPointView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
