/*
 * Buffers and forwards every call on the verify-contact view interface, so a presenter can talk to
 * the screen whether or not one is attached. Each method wraps its arguments in a matching
 * ViewCommand and registers it with the inherited viewCommands queue through beforeApply. Then,
 * only when at least one view is attached, it calls the same method on every attached view and
 * reports completion with afterApply. Every command here is built with OneExecutionStateStrategy,
 * so in Moxy it stays queued while no view is present, is replayed once to the next view that
 * attaches, and is dropped after it has run.
 */
package ru.garsalix.android.ui.mvp.contacts.verify;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements VerifyContactView itself, so the presenter holds this object in place of the real
 * screen; the views set and hasNotView come from MvpViewState.
 */
public class VerifyContactView$$State extends MvpViewState<VerifyContactView> implements VerifyContactView
{

    @Override
    public void showErrorDialog(String message)
    {
        // The command captures the message as it is now, and that captured value is what a later
        // replay shows if no view is attached yet.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        // Registering before the view check is what keeps the call from being lost: with no view
        // attached, the command remains in the queue for the next attach.
        viewCommands.beforeApply(showErrorDialogCommand);

        // Returns early when no view is attached, so afterApply is skipped and the command is not
        // removed from the queue.
        if (hasNotView())
        {
            return;
        }

        // Each attached view receives the call directly, not through the command's apply; with two
        // attached views the dialog is shown twice.
        for (VerifyContactView view : views)
        {
            view.showErrorDialog(message);
        }

        // Runs only after all views have been called; under the one-execution strategy this
        // removes the command, so a later reattach does not show the same error again.
        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void showSuccessAdding()
    {
        // The call has no arguments, so the command carries no fields, yet it is still queued so
        // that a success notice sent while the screen is detached reaches it once.
        ShowSuccessAddingCommand showSuccessAddingCommand = new ShowSuccessAddingCommand();
        viewCommands.beforeApply(showSuccessAddingCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showSuccessAdding();
        }

        viewCommands.afterApply(showSuccessAddingCommand);
    }

    @Override
    public void showDialogMessage(String message)
    {
        // The String overload gets its own command class because the int and listener overloads
        // need different stored fields.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId)
    {
        // The 1 in the class name only separates this int overload from the String one; the
        // resource id is stored as given and resolved by the view.
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        // The command holds the listener object; if no view is attached, it stays referenced from
        // the queue until the command is replayed and removed.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        // Pairs a resource id with a listener; like the other showDialogMessage commands, it is
        // registered under the tag showDialogMessage.
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message)
    {
        // A toast requested while detached is not dropped: it appears once when a view next
        // attaches.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message)
    {
        // The progress dialog text is captured here, so a dialog requested before attach opens
        // with the text from the call.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress()
    {
        // Show and hide progress are separate one-execution commands, so while detached both are
        // queued and replayed in the order they were called; a show followed by a hide leaves
        // progress hidden after replay.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog()
    {
        // A hide queued while detached is replayed too, so it reaches a view even if that view
        // never saw the matching show.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated()
    {
        // An unauthenticated signal raised while no view is attached is kept and delivered once on
        // the next attach rather than discarded.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard()
    {
        // As with progress, showKeyboard and hideKeyboard both queue while detached, and replay
        // runs them in call order.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView())
        {
            return;
        }

        for (VerifyContactView view : views)
        {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Snapshot of one showErrorDialog call; the string passed to super is the command's tag, and
     * the strategy class decides how the queue treats it.
     */
    public class ShowErrorDialogCommand extends ViewCommand<VerifyContactView>
    {
        /**
         * Final, so the value replayed later matches the value passed to the original call.
         */
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Moxy invokes this when the queued command is replayed to a newly attached view; it
         * re-issues the original call with the stored argument.
         */
        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showErrorDialog(message);
        }

    }

    /**
     * Has no fields because showSuccessAdding takes none; only its presence in the queue matters.
     */
    public class ShowSuccessAddingCommand extends ViewCommand<VerifyContactView>
    {


        ShowSuccessAddingCommand() {
            super("showSuccessAdding", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showSuccessAdding();
        }

    }

    public class ShowDialogMessageCommand extends ViewCommand<VerifyContactView>
    {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showDialogMessage(message);
        }

    }

    /**
     * Shares the tag showDialogMessage with the other dialog commands; the class, not the tag,
     * decides which overload apply calls.
     */
    public class ShowDialogMessage1Command extends ViewCommand<VerifyContactView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showDialogMessage(stringId);
        }

    }

    public class ShowDialogMessage2Command extends ViewCommand<VerifyContactView>
    {
        public final String message;
        /**
         * Kept alongside the message so the dialog shown on replay has the same click handling as
         * the original call.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }

    }

    /**
     * Stores both an int resource id and a listener, matching the fourth showDialogMessage
     * overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<VerifyContactView>
    {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }

    }

    public class ShowToastMessageCommand extends ViewCommand<VerifyContactView>
    {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showToastMessage(message);
        }

    }

    /**
     * Int counterpart of ShowToastMessageCommand; the view turns the id into text when apply runs.
     */
    public class ShowToastMessage1Command extends ViewCommand<VerifyContactView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showToastMessage(stringId);
        }

    }

    public class ShowProgressDialogCommand extends ViewCommand<VerifyContactView>
    {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showProgressDialog(message);
        }

    }

    public class ShowProgressDialog1Command extends ViewCommand<VerifyContactView>
    {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showProgressDialog(stringId);
        }

    }

    /**
     * Tagged showProgress, separate from showProgressDialog, so the two progress forms are queued
     * as different commands.
     */
    public class ShowProgressCommand extends ViewCommand<VerifyContactView>
    {


        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showProgress();
        }

    }

    public class HideProgressCommand extends ViewCommand<VerifyContactView>
    {


        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.hideProgress();
        }

    }

    /**
     * Closes the dialog form of progress only; hideProgress is queued by its own command.
     */
    public class HideProgressDialogCommand extends ViewCommand<VerifyContactView>
    {


        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.hideProgressDialog();
        }

    }

    /**
     * Carries no data; applying it simply tells the view the session is no longer authenticated.
     */
    public class UnAuthenticatedCommand extends ViewCommand<VerifyContactView>
    {


        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.unAuthenticated();
        }

    }

    public class ShowKeyboardCommand extends ViewCommand<VerifyContactView>
    {


        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.showKeyboard();
        }

    }

    /**
     * Last of the no-argument commands; like the others, it is removed after its first execution.
     */
    public class HideKeyboardCommand extends ViewCommand<VerifyContactView>
    {


        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VerifyContactView mvpView) {
            mvpView.hideKeyboard();
        }

    }

}
