/*
 * Turns each call made on an InfoContract into a Moxy command object, passes the call to every
 * attached view, and keeps the command queued while no view is attached so it can be replayed
 * later. Every public method follows the same order: build the command, hand it to
 * viewCommands.beforeApply, return early when hasNotView, call each entry of views directly, then
 * call afterApply. All commands use OneExecutionStateStrategy, so a command reaches views once,
 * either live or on the next attach, and then leaves the queue. The inner command classes store
 * the call's arguments so a replay matches the original call.
 */
package ru.garsalix.android.ui.mvp.profile.about;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers can treat this object as an InfoContract whether or not a real view exists; each call
 * becomes a command in the shared viewCommands queue.
 */
public class InfoContract$$State extends MvpViewState<InfoContract> implements InfoContract {

    /**
     * Example: with no view attached, beforeApply queues the command and the method returns before
     * afterApply; when a view attaches later, Moxy applies the queued command once and the
     * strategy then drops it.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        // This must run before the view check so the command is queued even when nothing can
        // receive it yet.
        viewCommands.beforeApply(showDialogMessageCommand);

        // Returning here skips afterApply, which leaves the command in the queue for the next view
        // that attaches.
        if (hasNotView()) return;

        // Attached views get the call directly with the same argument rather than through the
        // command's apply method.
        for(InfoContract v: views) {

            v.showDialogMessage(message);
        }

        // With this strategy afterApply removes the command, so views that attach later do not get
        // this dialog a second time.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Same flow as the String overload, but the int argument is stored as stringId in
     * ShowDialogMessage1Command.
     */
    @Override
    public void showDialogMessage(int message) {
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The listener travels inside the queued command, so a view that attaches later receives the
     * same click callback object.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Both the int message and the listener are kept in ShowDialogMessage3Command until a view
     * consumes it.
     */
    @Override
    public void showDialogMessage(int message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The local name mirrors the dialog methods, but what gets queued is a toast command under the
     * "showToastMessage" tag.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showDialogMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showToastMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Int variant of the toast call, with the same queue, deliver, remove order.
     */
    @Override
    public void showToastMessage(int message) {
        ShowToastMessage1Command showDialogMessageCommand = new ShowToastMessage1Command(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showToastMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * A progress dialog requested while no view is attached is shown once the next view attaches.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showDialogMessageCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showProgressDialog(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The int argument is kept as stringId in ShowProgressDialog1Command.
     */
    @Override
    public void showProgressDialog(int message) {
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Commands are queued in call order, so showProgress followed by hideProgress with no view
     * attached replays both on attach and ends hidden.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Each hide call is its own queued command and does not cancel a pending showProgress command;
     * both are replayed in order.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Same pairing rule as hideProgress: it is a separate command from any queued
     * showProgressDialog.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Takes no arguments; if no view is attached, the call waits in the queue like the others.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * A keyboard request made with no view attached is applied once when a view attaches.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    /**
     * Last of the forwarding methods; nothing here touches the commands queued by the others.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for(InfoContract v: views) {

            v.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Replays hideKeyboard on a view; it needs no stored state.
     */
    public class HideKeyboardCommand extends ViewCommand<InfoContract> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.hideKeyboard();
        }
    }

    /**
     * Replays showKeyboard; the constructor fixes its tag and strategy.
     */
    public class ShowKeyboardCommand extends ViewCommand<InfoContract> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showKeyboard();
        }
    }

    /**
     * Replays unAuthenticated on whichever view receives the queued command.
     */
    public class UnAuthenticatedCommand extends ViewCommand<InfoContract> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.unAuthenticated();
        }
    }

    /**
     * Replays hideProgressDialog with no arguments.
     */
    public class HideProgressDialogCommand extends ViewCommand<InfoContract> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<InfoContract> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.hideProgress();
        }
    }

    /**
     * Replays showProgress; queued separately from the matching hide command.
     */
    public class ShowProgressCommand extends ViewCommand<InfoContract> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showProgress();
        }
    }

    /**
     * Shares the "showProgressDialog" tag with the String variant; the class, not the tag, decides
     * which overload apply calls.
     */
    public class ShowProgressDialog1Command extends ViewCommand<InfoContract> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Holds the String passed to showProgressDialog(String) for replay.
     */
    public class ShowProgressDialogCommand extends ViewCommand<InfoContract> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Holds the int passed to showToastMessage(int) and calls that overload again on apply.
     */
    public class ShowToastMessage1Command extends ViewCommand<InfoContract> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Holds the String toast text so a later view gets the same message.
     */
    public class ShowToastMessageCommand extends ViewCommand<InfoContract> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showToastMessage(message);
        }
    }

    /**
     * Holds the int message and listener; apply calls the two-argument int overload with both.
     */
    public class ShowDialogMessage3Command extends ViewCommand<InfoContract> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Holds the String message and listener; the command keeps the listener reference until it is
     * applied and removed.
     */
    public class ShowDialogMessage2Command extends ViewCommand<InfoContract> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Holds the int argument of showDialogMessage(int); apply calls the one-argument int overload.
     */
    public class ShowDialogMessage1Command extends ViewCommand<InfoContract> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Holds the String argument; all four dialog command classes use the same "showDialogMessage"
     * tag.
     */
    public class ShowDialogMessageCommand extends ViewCommand<InfoContract> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InfoContract mvpView) {

            mvpView.showDialogMessage(message);
        }
    }
}
