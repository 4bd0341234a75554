/*
 * Queues or forwards each call a presenter makes on a ContactsView. A method packs its arguments
 * into a command, passes it to viewCommands.beforeApply and returns early if hasNotView reports no
 * attached view. Otherwise it calls the method on every view in views and then calls afterApply.
 * Each command uses OneExecutionStateStrategy, so a call made while detached waits in the queue
 * and runs once, via its apply, on the next view to attach. ContactsView declares nothing of its
 * own, so every method here is one inherited through BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.contacts;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the ContactsView a presenter talks to; the views it fans out to and the viewCommands
 * queue are both held by MvpViewState.
 */
public class ContactsView$$State extends MvpViewState<ContactsView> implements ContactsView {

    /**
     * The String overload; its command keeps the text, so a message sent while detached is
     * replayed with the same wording.
     */
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand closeFragmentCommand = new ShowDialogMessageCommand(message);
        // Recording the command must come first: if the early return below ran before this, calls
        // made while no view is attached would vanish.
        this.viewCommands.beforeApply(closeFragmentCommand);
        // Returning here skips afterApply on purpose, leaving the command queued until a view
        // attaches.
        if (hasNotView()) return;

        // Direct call on each attached view; the queued command's apply is used only for replay,
        // not here.
        for(ContactsView v : this.views)
            v.showDialogMessage(message);

        // Removes the one-execution command after it has run, so a view attaching afterwards is
        // not shown the same dialog again.
        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * The int is stored unchanged and handed to the int overload on replay, e.g. 7 in gives
     * showDialogMessage(7) out.
     */
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command closeFragmentCommand = new ShowDialogMessage1Command(stringId);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showDialogMessage(stringId);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Keeps the listener reference in the command, so a dialog deferred while detached still calls
     * back the same handler.
     */
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command closeFragmentCommand = new ShowDialogMessage2Command(message, onClickListener);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showDialogMessage(message, onClickListener);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Like the overload above but takes an int; both values travel together in
     * ShowDialogMessage3Command.
     */
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command closeFragmentCommand = new ShowDialogMessage3Command(stringId, onClickListener);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showDialogMessage(stringId, onClickListener);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * A toast issued with no view attached is shown once when a view attaches, not dropped.
     */
    public void showToastMessage(String message) {
        ShowToastMessageCommand closeFragmentCommand = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showToastMessage(message);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showToastMessage(int stringId) {
        ShowToastMessage1Command closeFragmentCommand = new ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showToastMessage(stringId);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * The two showProgressDialog overloads each get their own command so replay keeps the argument
     * type.
     */
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand closeFragmentCommand = new ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showProgressDialog(message);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command closeFragmentCommand = new ShowProgressDialog1Command(stringId);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showProgressDialog(stringId);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * showProgress and hideProgress queue as separate commands; both replay in call order, so the
     * later call sets the final state.
     */
    public void showProgress() {
        ShowProgressCommand closeFragmentCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showProgress();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void hideProgress() {
        HideProgressCommand closeFragmentCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.hideProgress();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Closes the progress dialog; replay order against the showProgressDialog commands decides
     * whether one is left open.
     */
    public void hideProgressDialog() {
        HideProgressDialogCommand closeFragmentCommand = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.hideProgressDialog();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Nothing to store, so the command only records that the call happened; the view decides what
     * to do with it.
     */
    public void unAuthenticated() {
        UnAuthenticatedCommand closeFragmentCommand = new UnAuthenticatedCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.unAuthenticated();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * A showKeyboard followed by hideKeyboard while detached replays as both calls, in that order.
     */
    public void showKeyboard() {
        ShowKeyboardCommand closeFragmentCommand = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.showKeyboard();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void hideKeyboard() {
        HideKeyboardCommand closeFragmentCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(ContactsView v : this.views)
            v.hideKeyboard();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Tag showDialogMessage is shared with the three variants below; the class and its fields, not
     * the tag, pick the overload at replay.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ContactsView> {

        /**
         * Same reference the caller passed to showDialogMessage, fixed when the command is built.
         */
        public final String message;
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Used when the queue is replayed to a newly attached view; showDialogMessage itself never
         * calls it.
         */
        public void apply(ContactsView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Holds the int form; its replay goes to showDialogMessage(int), not the String version.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ContactsView> {

        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Both fields are captured so that replay calls the two-argument overload with the original
     * handler.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ContactsView> {

        public final String message;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * The int-plus-listener variant; apply passes both stored values back in the same order.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ContactsView> {

        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Shares the showToastMessage tag with ShowToastMessage1Command; its String field routes
     * replay to the String overload.
     */
    public class ShowToastMessageCommand extends ViewCommand<ContactsView> {

        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Stores the int for the toast; replay calls showToastMessage with that same value.
     */
    public class ShowToastMessage1Command extends ViewCommand<ContactsView> {

        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Keeps the text for a deferred progress dialog so replay shows the same message.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ContactsView> {

        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * The int counterpart of the command above, using the same showProgressDialog tag.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ContactsView> {

        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(ContactsView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Carries no data; replay just calls showProgress on the attaching view.
     */
    public class ShowProgressCommand extends ViewCommand<ContactsView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        public void apply(ContactsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ContactsView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        public void apply(ContactsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Stateless; its position in the queue relative to the progress-dialog commands sets the final
     * state after replay.
     */
    public class HideProgressDialogCommand extends ViewCommand<ContactsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        public void apply(ContactsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Delivers unAuthenticated once to the next attaching view if it was issued while detached.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ContactsView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        public void apply(ContactsView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ContactsView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(ContactsView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Stateless counterpart of ShowKeyboardCommand; queue order between the two decides whether
     * the keyboard ends up shown.
     */
    public class HideKeyboardCommand extends ViewCommand<ContactsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(ContactsView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
