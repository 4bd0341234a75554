/*
 * Stands between a presenter and the EditMyObserverContactView instances attached to it, and turns
 * each view call into a command object before passing it on. Each overridden method builds the
 * matching nested ViewCommand and hands it to the inherited viewCommands queue through
 * beforeApply. It then calls the same method directly on each attached view and reports completion
 * through afterApply. All commands use OneExecutionStateStrategy, so a call made while no view is
 * attached stays queued and is applied once to the next view that attaches. A call that already
 * reached live views is removed and is not replayed.
 */
package ru.garsalix.android.ui.mvp.contacts.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object instead of the real view, so calls made before any view attaches are
 * held rather than lost.
 */
public class EditMyObserverContactView$$State extends MvpViewState<EditMyObserverContactView> implements EditMyObserverContactView
{
    @Override
    public void onSavedSuccess()
    {
        // The command is built even when no view exists, because the queue must own a copy of the
        // call to replay it later.
        EditMyObserverContactView$$State.OnSavedSuccessCommand onSavedSuccessCommand = new EditMyObserverContactView$$State.OnSavedSuccessCommand();
        // beforeApply has to come before the hasNotView check. If the order were swapped, calls
        // made with no view would never reach the queue and would be dropped.
        this.viewCommands.beforeApply(onSavedSuccessCommand);

        // Returning here skips afterApply, which is what leaves the command queued for the next
        // view that attaches.
        if (this.hasNotView()) return;

        // views is the inherited collection of attached views. Live views get the method call
        // directly, not through the command's apply.
        for(EditMyObserverContactView view : this.views)
        {
            view.onSavedSuccess();
        }

        // Runs only after every attached view has handled the call. Under the one-execution
        // strategy this removes the command, so a view that reattaches does not see the save
        // result twice.
        this.viewCommands.afterApply(onSavedSuccessCommand);
    }

    @Override
    public void onDeletedSuccess()
    {
        // Follows the same queue-then-deliver order as onSavedSuccess. A delete reported while
        // detached waits for the next attached view.
        EditMyObserverContactView$$State.OnDeletedSuccessCommand onDeletedSuccessCommand = new EditMyObserverContactView$$State.OnDeletedSuccessCommand();
        this.viewCommands.beforeApply(onDeletedSuccessCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.onDeletedSuccess();
        }

        this.viewCommands.afterApply(onDeletedSuccessCommand);
    }

    @Override
    public void showDialogMessage(String message)
    {
        // The message is stored and forwarded exactly as given. No null or empty check happens
        // here, so such values reach the view unchanged, both now and on replay.
        EditMyObserverContactView$$State.ShowDialogMessageCommand showDialogMessageCommand = new EditMyObserverContactView$$State.ShowDialogMessageCommand(message);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showDialogMessage(message);
        }

        this.viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId)
    {
        // The numbered class name only separates this int overload's command from the String one.
        // Both are queued the same way.
        EditMyObserverContactView$$State.ShowDialogMessage1Command showDialogMessageCommand = new EditMyObserverContactView$$State.ShowDialogMessage1Command(stringId);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showDialogMessage(stringId);
        }

        this.viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        // While the command waits in the queue it holds a reference to the listener. The listener
        // therefore stays reachable until the command is replayed or removed.
        EditMyObserverContactView$$State.ShowDialogMessage2Command showDialogMessageCommand = new EditMyObserverContactView$$State.ShowDialogMessage2Command(message, onClickListener);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showDialogMessage(message, onClickListener);
        }

        this.viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        // Same as the String-with-listener overload, except the message is a string resource id
        // that the view resolves.
        EditMyObserverContactView$$State.ShowDialogMessage3Command showDialogMessageCommand = new EditMyObserverContactView$$State.ShowDialogMessage3Command(stringId, onClickListener);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        // With no attached view, both the id and the listener stay queued until a view attaches.
        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showDialogMessage(stringId, onClickListener);
        }

        this.viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showToastMessage(String message)
    {
        // Toasts follow the same one-time delivery. One requested while detached appears once, on
        // the first view that attaches.
        EditMyObserverContactView$$State.ShowToastMessageCommand showToastMessageCommand = new EditMyObserverContactView$$State.ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showToastMessage(message);
        }

        this.viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId)
    {
        // Stores the resource id, not resolved text, so the attached view turns it into text when
        // the call reaches it.
        EditMyObserverContactView$$State.ShowToastMessage1Command showToastMessageCommand = new EditMyObserverContactView$$State.ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showToastMessage(stringId);
        }

        this.viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showProgressDialog(String message)
    {
        // A progress dialog requested while detached is queued like any other call and is shown
        // when a view attaches.
        EditMyObserverContactView$$State.ShowProgressDialogCommand showProgressDialogCommand = new EditMyObserverContactView$$State.ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showProgressDialog(message);
        }

        this.viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        // Int variant of the progress dialog call. The id is kept in the command until it is
        // applied.
        EditMyObserverContactView$$State.ShowProgressDialog1Command showProgressDialogCommand = new EditMyObserverContactView$$State.ShowProgressDialog1Command(stringId);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showProgressDialog(stringId);
        }

        this.viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgress()
    {
        // Commands replay in the order they were queued. If showProgress and then hideProgress are
        // both called while detached, the new view gets show then hide and ends with no progress
        // visible.
        EditMyObserverContactView$$State.ShowProgressCommand showProgressCommand = new EditMyObserverContactView$$State.ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress()
    {
        // This command is independent of ShowProgressCommand; it does not cancel a queued show.
        // Both stay in the queue and both replay.
        EditMyObserverContactView$$State.HideProgressCommand hideProgressCommand = new EditMyObserverContactView$$State.HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.hideProgress();
        }

        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog()
    {
        // Like hideProgress, this queues alongside any pending showProgressDialog commands rather
        // than replacing them.
        EditMyObserverContactView$$State.HideProgressDialogCommand hideProgressDialogCommand = new EditMyObserverContactView$$State.HideProgressDialogCommand();
        this.viewCommands.beforeApply(hideProgressDialogCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.hideProgressDialog();
        }

        this.viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated()
    {
        // An authentication failure reported while detached is kept, so the next attached view
        // still receives it once.
        EditMyObserverContactView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new EditMyObserverContactView$$State.UnAuthenticatedCommand();
        this.viewCommands.beforeApply(unAuthenticatedCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.unAuthenticated();
        }

        this.viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard()
    {
        // Keyboard requests are queued too. A view attaching later is asked to show the keyboard
        // even if the request was made earlier.
        EditMyObserverContactView$$State.ShowKeyboardCommand showKeyboardCommand = new EditMyObserverContactView$$State.ShowKeyboardCommand();
        this.viewCommands.beforeApply(showKeyboardCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.showKeyboard();
        }

        this.viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard()
    {
        // Follows the same queue order as showKeyboard. A show followed by a hide while detached
        // replays in that order.
        EditMyObserverContactView$$State.HideKeyboardCommand hideKeyboardCommand = new EditMyObserverContactView$$State.HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);

        if (this.hasNotView()) return;

        for(EditMyObserverContactView view : this.views)
        {
            view.hideKeyboard();
        }

        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each nested command captures one method call so the queue can re-run it on a view that
     * attaches later.
     */
    public class HideKeyboardCommand extends ViewCommand<EditMyObserverContactView>
    {
        HideKeyboardCommand()
        {
            // The first argument is the command's tag and the second picks the queueing strategy
            // for this command.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EditMyObserverContactView>
    {
        ShowKeyboardCommand()
        {
            // Uses the same tag-and-strategy pattern as the other commands.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<EditMyObserverContactView>
    {
        UnAuthenticatedCommand()
        {
            // One-execution: the command stays queued only until one delivery has completed.
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<EditMyObserverContactView>
    {
        HideProgressDialogCommand()
        {
            // Replays a hide of the progress dialog on its own. It does not look at which dialog,
            // if any, is shown.
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<EditMyObserverContactView>
    {
        HideProgressCommand()
        {
            // The tag matches the method name, as with every command here.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<EditMyObserverContactView>
    {
        ShowProgressCommand()
        {
            // Takes no arguments, so replaying it does the same thing however long it waited.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showProgress();
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Fixed at construction and passed unchanged to the view on replay.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            // Shares the showProgressDialog tag with the String variant. Only the class name tells
            // the two overloads apart.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Holds the text given when the call was made. Later changes in the presenter do not
         * affect it.
         */
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            // Same tag as ShowProgressDialog1Command.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Resource id carried until the command is applied.
         */
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            // Both toast overload commands use the showToastMessage tag.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Stored as given, including null.
         */
        public final String message;

        ShowToastMessageCommand(String message)
        {
            // Tag and strategy match the int toast command.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * The id and the listener travel together, so a replayed dialog still calls back into the
         * same listener.
         */
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            // All four dialog overload commands share the showDialogMessage tag.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Text passed on as given when this command is applied.
         */
        public final String message;
        /**
         * Kept until the command leaves the queue.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
        {
            // Same tag as the other dialog commands.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Resource id for the dialog body, resolved by the view.
         */
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            // Shares the showDialogMessage tag.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<EditMyObserverContactView>
    {
        /**
         * Held as given until the command runs.
         */
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            // Shares the showDialogMessage tag.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }

    public class OnDeletedSuccessCommand extends ViewCommand<EditMyObserverContactView>
    {
        OnDeletedSuccessCommand()
        {
            // A delete result is delivered once and then dropped from the queue.
            super("onDeletedSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            // Replays the delete notification on the newly attached view.
            mvpView.onDeletedSuccess();
        }
    }

    public class OnSavedSuccessCommand extends ViewCommand<EditMyObserverContactView>
    {
        OnSavedSuccessCommand()
        {
            // A save result is delivered once; a view that attaches later will not get it again.
            super("onSavedSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditMyObserverContactView mvpView)
        {
            // Replays the save notification with no arguments.
            mvpView.onSavedSuccess();
        }
    }
}
