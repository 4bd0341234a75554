/*
 * Records and forwards every WelcomeScreenView call so a presenter can drive its view whether or
 * not one is attached. Each method wraps its arguments in a ViewCommand subclass and passes it to
 * viewCommands.beforeApply. If views are attached, it calls the same method on each one and ends
 * with viewCommands.afterApply. Every command uses Moxy's OneExecutionStateStrategy: beforeApply
 * queues the command and afterApply removes it. A call made with no view attached is therefore
 * kept and applied once on attach.
 */
package ru.garsalix.android.ui.mvp.auth;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WelcomeScreenView$$State extends MvpViewState<WelcomeScreenView> implements WelcomeScreenView
{
    /**
     * beforeApply runs before the hasNotView check, so the command is queued even with no view
     * attached. The early return then skips afterApply and leaves it queued for the next view.
     * With views present, every one gets the message and afterApply drops the command.
     */
    @Override
    public void showDialogMessage(String message)
    {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Shares the tag "showDialogMessage" with the String overload. The separate command class
     * keeps the two apart, since each stores only its own argument types and calls the matching
     * overload in apply.
     */
    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The listener reference travels inside the command, so a view that attaches later receives
     * the same listener object the presenter passed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * Same path as the String-and-listener variant, with the int id passed on unchanged to each
     * view.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * A toast requested while no view is attached is held in viewCommands, so it appears once a
     * view attaches.
     */
    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Int overload of the toast. Its command keeps only stringId.
     */
    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * Show and hide requests are separate queued commands, and this strategy does not let one
     * replace another. So a showProgressDialog and a later hideProgressDialog, both issued while
     * detached, reach the next view in call order.
     */
    @Override
    public void showProgressDialog(String message)
    {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * Takes no arguments, so ShowProgressCommand carries only its tag and strategy.
     */
    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Pairs with showProgress. If both are issued while detached, both stay queued and run in call
     * order on attach.
     */
    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Attached views are told at once. If none is attached, the command waits in viewCommands
     * until one is.
     */
    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    /**
     * Like showKeyboard, a call made while detached is queued, so a hide issued after a show is
     * applied after it.
     */
    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (WelcomeScreenView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Captures the String argument in a final field so the command can be applied later with the
     * reference passed at call time.
     */
    public class ShowDialogMessageCommand extends ViewCommand<WelcomeScreenView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            // The first argument is the tag, the method name. The strategy class decides what
            // beforeApply and afterApply do with this command in the queue.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Used when a queued command is replayed onto a view that attaches later. Calls to views
         * already attached go through the loop in showDialogMessage instead.
         */
        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Command for the int overload. It carries the same tag as the String variant but stores an
     * int.
     */
    public class ShowDialogMessage1Command extends ViewCommand<WelcomeScreenView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Holds both the text and the listener, so replay calls the two-argument overload with the
     * original pair.
     */
    public class ShowDialogMessage2Command extends ViewCommand<WelcomeScreenView>
    {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Int-plus-listener form, replayed through showDialogMessage(int, OnClickListener).
     */
    public class ShowDialogMessage3Command extends ViewCommand<WelcomeScreenView>
    {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toast command for a String; under OneExecutionStateStrategy it is dropped after its first
     * apply.
     */
    public class ShowToastMessageCommand extends ViewCommand<WelcomeScreenView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Toast command for a resource id. It is replayed through the int overload.
     */
    public class ShowToastMessage1Command extends ViewCommand<WelcomeScreenView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Holds the dialog text so a view attached later still opens the dialog with that text.
     */
    public class ShowProgressDialogCommand extends ViewCommand<WelcomeScreenView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Int form of the progress dialog command.
     */
    public class ShowProgressDialog1Command extends ViewCommand<WelcomeScreenView>
    {
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Stateless command, since showProgress takes no arguments. Every instance differs only by
     * identity in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<WelcomeScreenView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showProgress();
        }
    }

    /**
     * Stateless counterpart of ShowProgressCommand with tag "hideProgress".
     */
    public class HideProgressCommand extends ViewCommand<WelcomeScreenView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Closes the progress dialog when replayed. It has no fields because hideProgressDialog takes
     * none.
     */
    public class HideProgressDialogCommand extends ViewCommand<WelcomeScreenView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Replays unAuthenticated onto a view that attaches after the call.
     */
    public class UnAuthenticatedCommand extends ViewCommand<WelcomeScreenView>
    {
        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard-show request. If issued while detached, it runs once on the next attached view.
     */
    public class ShowKeyboardCommand extends ViewCommand<WelcomeScreenView>
    {
        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.showKeyboard();
        }
    }

    /**
     * Keyboard-hide request, queued and replayed the same way as ShowKeyboardCommand.
     */
    public class HideKeyboardCommand extends ViewCommand<WelcomeScreenView>
    {
        HideKeyboardCommand()
        {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeScreenView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }
}
