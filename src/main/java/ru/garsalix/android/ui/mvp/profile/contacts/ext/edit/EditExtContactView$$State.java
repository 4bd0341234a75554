/*
 * Relays presenter calls to EditExtContactView instances through a command queue. Each method
 * builds a ViewCommand holding its arguments and registers it with beforeApply. If no view is
 * attached it stops there; otherwise it calls every attached view and then afterApply. Because
 * every command uses OneExecutionStateStrategy, an undelivered call waits in the queue and runs
 * once, via apply, on the next view to attach. A delivered call is removed. The command classes
 * exist only to carry arguments and repeat the matching view call.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view the presenter talks to; it keeps the attached views and the pending commands
 * through fields inherited from MvpViewState.
 */
public class EditExtContactView$$State extends MvpViewState<EditExtContactView> implements EditExtContactView {

    @Override
    public void backToContactsList() {
        // Built anew on each call, so two backToContactsList calls made while detached leave two
        // entries and replay the call twice.
        BackToContactsListCommand backToContactsListCommand = new BackToContactsListCommand();
        // Must run before the hasNotView check. Otherwise a call arriving with no view attached
        // would never be stored and never replayed.
        viewCommands.beforeApply(backToContactsListCommand);

        // Returning here keeps the command pending, since afterApply is never reached for it.
        if (hasNotView()) {
            return;
        }

        // Delivery is direct on each attached view; apply is only used for replay.
        for (EditExtContactView view : views) {
            view.backToContactsList();
        }

        // Clears the delivered command from the queue. If a view throws during the loop, this is
        // skipped and the command stays pending.
        viewCommands.afterApply(backToContactsListCommand);
    }

    /**
     * Tagged backToContactsList; with no fields, its apply just repeats the call on the given
     * view.
     */
    public class BackToContactsListCommand extends ViewCommand<EditExtContactView> {
        BackToContactsListCommand() {
            super("backToContactsList", OneExecutionStateStrategy.class);
        }

        /**
         * Invoked when a view attaches after the call and the pending queue is replayed to it.
         */
        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.backToContactsList();
        }
    }

    /**
     * The text is stored before the view check, so delivery now or on replay uses the same string,
     * null included.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * One of four commands sharing the tag showDialogMessage; their class names, not their tags,
     * tell the overloads apart.
     */
    public class ShowDialogMessageCommand extends ViewCommand<EditExtContactView> {
        /**
         * Final, so the pending command cannot be changed before it is replayed.
         */
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Passes an int resource id through untouched; resolving it is the view's job.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Same tag as the String variant; only the stored field type differs.
     */
    public class ShowDialogMessage1Command extends ViewCommand<EditExtContactView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Holds the listener inside the command, so a pending dialog keeps its click handler until a
     * view receives it.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    public class ShowDialogMessage2Command extends ViewCommand<EditExtContactView> {
        public final String message;
        /**
         * Kept beside the message so clicks on a replayed dialog reach the same listener.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Resource-id form of the dialog-with-listener call, following the same queue-then-deliver
     * steps.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Stores both the id and the listener for replay.
     */
    public class ShowDialogMessage3Command extends ViewCommand<EditExtContactView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * A toast requested while detached is not dropped; it waits and reaches the next attached view
     * once.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Shares the tag showToastMessage with its int overload.
     */
    public class ShowToastMessageCommand extends ViewCommand<EditExtContactView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * The id is forwarded unchanged, including zero or negative values.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowToastMessage1Command extends ViewCommand<EditExtContactView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Opens a progress dialog with text. Closing it is a separate hideProgressDialog command, not
     * a removal of this one.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<EditExtContactView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Int overload of showProgressDialog with the same tag.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialog1Command extends ViewCommand<EditExtContactView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Show and hide progress are distinct pending entries. If both happen while detached, a new
     * view receives show then hide, in call order.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<EditExtContactView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Forwarded without checking any earlier showProgress; matching the two is left to the view.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<EditExtContactView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Does not cancel a pending showProgressDialog; both entries are replayed.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<EditExtContactView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * A pending unAuthenticated call survives detachment and reaches the next view that attaches.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    public class UnAuthenticatedCommand extends ViewCommand<EditExtContactView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard requests share the queue with every other call, so their order relative to dialogs
     * and progress is kept on replay.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    public class ShowKeyboardCommand extends ViewCommand<EditExtContactView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Final BaseView call relayed here, with the same steps as the others.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (EditExtContactView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<EditExtContactView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditExtContactView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
