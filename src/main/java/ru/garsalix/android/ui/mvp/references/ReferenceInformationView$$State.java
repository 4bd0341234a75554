/*
 * Puts a command layer in front of a ReferenceInformationView, so a presenter can make view calls
 * whether or not a view is attached. Each interface method wraps its arguments in a command object
 * and hands it to the inherited command queue. It then forwards the call to every attached view
 * and reports the delivery back to the queue. Every command here uses OneExecutionStateStrategy,
 * under which Moxy keeps a command queued from beforeApply until afterApply. A call made while no
 * view is attached is therefore held, replayed once when a view attaches, then dropped. The nested
 * command classes store the captured arguments and replay them through apply.
 */
package ru.garsalix.android.ui.mvp.references;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every method keeps one order: record the command, stop if no view is attached, send the call to
 * each attached view, then mark the command applied. The views set and the viewCommands queue come
 * from MvpViewState and are shared by all methods here. The queue therefore holds commands from
 * every overload in the order they were called.
 */
public class ReferenceInformationView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> implements ru.garsalix.android.ui.mvp.references.ReferenceInformationView
{
    /**
     * Shows a dialog with literal text. Example: called with "Saved" while the screen is detached,
     * the command is queued and the loop is skipped. When a view attaches later, Moxy applies the
     * stored command, which calls showDialogMessage("Saved") on that view, and then removes it
     * from the queue.
     */
    @Override
    public void showDialogMessage(String message) {
        // The argument is captured in the command now, because the command may outlive this call
        // and be applied later to a view that was not attached at call time.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessageCommand showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessageCommand(message);
        // Queuing happens before the view check. Moving it after the early return would lose every
        // call made while detached.
        viewCommands.beforeApply(showDialogMessageCommand);

        // True when no view is attached. The command then stays queued and nothing is delivered or
        // marked applied.
        if (hasNotView()) {
            return;
        }

        // Live delivery calls each attached view directly with the original arguments; the command
        // object is only used for later replay.
        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showDialogMessage(message);
        }

        // Reached only after the loop finishes. If a view throws, this line is skipped and the
        // command stays queued for the next attach.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Same flow as the String overload, but it carries an int resource id. The id is passed
     * through unchanged, so any lookup of its text happens inside the view.
     */
    @Override
    public void showDialogMessage(int stringResId) {
        // Each overload has its own command class, numbered to keep the names apart, so a replay
        // calls the overload that matches the stored field types.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessage1Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessage1Command(stringResId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showDialogMessage(stringResId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Dialog with text and a click listener. The listener reference sits in the queued command, so
     * it stays reachable until the command is applied and removed.
     */
    @Override
    public void showDialogMessage(String str, DialogInterface.OnClickListener onClickListener) {
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessage2Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessage2Command(str, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showDialogMessage(str, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringResId, DialogInterface.OnClickListener onClickListener) {
        // The id and the listener travel together in one command, so a replay restores both as a
        // pair.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessage3Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowDialogMessage3Command(stringResId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showDialogMessage(stringResId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * A toast requested while detached is not lost; it is shown on the next attach, after any
     * commands queued before it.
     */
    @Override
    public void showToastMessage(String message) {
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowToastMessageCommand showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringResId) {
        // A separate command class from the String toast keeps the int argument typed for replay.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowToastMessage1Command showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowToastMessage1Command(stringResId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showToastMessage(stringResId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Show and hide requests for the progress dialog are separate one-shot commands. If both are
     * queued while detached, they replay in call order, so a show followed by a hide ends with the
     * dialog hidden.
     */
    @Override
    public void showProgressDialog(String message) {
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringResId) {
        // The int id is stored in ShowProgressDialog1Command and forwarded untouched.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowProgressDialog1Command showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowProgressDialog1Command(stringResId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showProgressDialog(stringResId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Carries no arguments. Calling it twice while detached queues two separate commands, and each
     * is applied once on attach.
     */
    @Override
    public void showProgress() {
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowProgressCommand showProgressCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // Not merged with an earlier queued showProgress. Both stay queued and replay in order, so
        // the final view state follows the last call.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.HideProgressCommand hideProgressCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // A fresh command per call, so repeated calls while detached each replay once.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard requests go through the same queue, so one issued while detached takes effect
        // when a view attaches.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowKeyboardCommand showKeyboardCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        // Paired with showKeyboard only through call order in the shared queue; nothing here
        // cancels an earlier queued show.
        ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.HideKeyboardCommand hideKeyboardCommand = new ru.garsalix.android.ui.mvp.references.ReferenceInformationView$$State.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.ReferenceInformationView view: views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each nested command is an inner class, so every instance also references this state object.
     * The first super argument is the command's tag, and the second selects the strategy the queue
     * applies to it.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Stores nothing. Replay just calls unAuthenticated on the view being restored.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * stringId keeps the int given to showProgressDialog(int). The tag equals the String
     * variant's, so the tag alone cannot tell the two overloads apart.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringResId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Holds the int toast id for replay through showToastMessage(int).
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final int stringId;

        ShowToastMessage1Command(int stringResId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Four dialog commands share the tag showDialogMessage. Which overload apply calls is fixed by
     * the field types each class stores, here an int and a listener.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringResId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * The constructor stores str as message, and apply passes it back with the listener to the
     * two-argument String overload.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String str, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = str;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringResId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Holds the single String for showDialogMessage(String). The final fields keep the replayed
     * arguments equal to those at call time.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.ReferenceInformationView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.ReferenceInformationView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }
}
