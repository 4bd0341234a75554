/*
 * Lets callers invoke VerifyAuthorizationView methods whether or not a view is attached. Each view
 * method is turned into a ViewCommand, recorded in the inherited viewCommands queue, sent to every
 * attached view, and then dropped from the queue. All commands use OneExecutionStateStrategy,
 * which adds a command in beforeApply and removes it in afterApply. As a result, a call reaches
 * each currently attached view once. When no view is attached, it waits in the queue and is
 * applied to the next view that attaches, using the arguments its command class stored.
 */
package ru.garsalix.android.ui.mvp.auth.authorization.verify;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface by forwarding. The views, viewCommands and hasNotView members it
 * relies on come from MvpViewState.
 */
public class VerifyAuthorizationView$$State extends MvpViewState<VerifyAuthorizationView> implements VerifyAuthorizationView {

    @Override
    public void onLoginSuccessful() {
        // A new command is created per call and nothing deduplicates them. Two onLoginSuccessful
        // calls while detached leave two entries, and the attaching view receives the call twice.
        OnLoginSuccessfulCommand onLoginSuccessfulCommand = new OnLoginSuccessfulCommand();
        // Records the command first. Placing the hasNotView check above this line would lose calls
        // made while detached instead of deferring them.
        viewCommands.beforeApply(onLoginSuccessfulCommand);

        // The early return skips afterApply and leaves the command queued. When a view attaches,
        // the command's apply method runs against it.
        if (hasNotView()) return;

        // Each view in views gets the direct call. When views is empty, this loop is never reached
        // because of the check above.
        for (VerifyAuthorizationView view : views) {
            view.onLoginSuccessful();
        }

        // Clears the delivered command so it is not replayed. An exception from any view in the
        // loop skips this line and leaves the command queued.
        viewCommands.afterApply(onLoginSuccessfulCommand);
    }

    @Override
    public void showErrorDialog(String message) {
        // The error text is stored in the command. A deferred error dialog therefore shows exactly
        // the message passed here, including null if null was passed.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) return;

        for (VerifyAuthorizationView view : views) {
            view.showErrorDialog(message);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // A BaseView method that uses the same record, check, deliver, clear sequence as
        // onLoginSuccessful. Only the captured arguments differ.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // Both the message and the listener are kept in the command. The listener stays reachable
        // until the command is removed after delivery.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Resource-id variant with a listener. It uses its own command class so that both the int
        // and the listener keep their types.
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        // Progress dialog requests queue like the others. If showProgressDialog and
        // hideProgressDialog are both called while detached, both are replayed in the order they
        // were made.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // A progress indicator requested while detached appears on the attaching view. Nothing
        // here tracks whether one is already shown.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // Called after a showProgress while detached, this adds a second entry rather than
        // cancelling the first. Replay then shows and hides in turn.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if(hasNotView()) return;

        for(VerifyAuthorizationView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // Deferred like every other call, so an unAuthenticated call sent before a view attaches
        // is not lost.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for (VerifyAuthorizationView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard requests are deferred too, so a showKeyboard made before attach is applied when
        // a view attaches.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (VerifyAuthorizationView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (VerifyAuthorizationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Replay form of onLoginSuccessful. It has no fields because the call takes no arguments.
     */
    public class OnLoginSuccessfulCommand extends ViewCommand<VerifyAuthorizationView> {
        OnLoginSuccessfulCommand() {
            // The strategy class passed here governs queue handling for every instance. Swapping
            // it for another Moxy strategy would change whether calls are replayed, kept, or
            // merged by tag.
            super("onLoginSuccessful", OneExecutionStateStrategy.class);
        }

        /**
         * Invoked with the single view being restored, not with all views, and repeats the
         * original call on it.
         */
        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.onLoginSuccessful();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<VerifyAuthorizationView> {
        /**
         * A final field fixed at construction, so a replay cannot see a different message than the
         * original call.
         */
        public final String message;
        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showErrorDialog(message);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<VerifyAuthorizationView> {
        public final String message;
        ShowDialogMessageCommand(String message) {
            // This tag is shared with the three other showDialogMessage commands. Because this
            // strategy adds and removes entries by object, the shared tag does not make them
            // replace each other.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<VerifyAuthorizationView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<VerifyAuthorizationView> {
        public final String message;
        /**
         * A reference to the caller's listener. apply passes this same object back to the view.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<VerifyAuthorizationView> {
        public final int stringId;
        /**
         * Paired with stringId so the replayed dialog gets both the resource id and the listener
         * from the original call.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<VerifyAuthorizationView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<VerifyAuthorizationView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            // Same tag as the String toast command. The int variant differs only in what it
            // carries.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<VerifyAuthorizationView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            // Text-based progress dialog command. It shares the showProgressDialog tag with the
            // int variant.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<VerifyAuthorizationView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<VerifyAuthorizationView> {
        ShowProgressCommand() {
            // An argument-free command whose constructor only sets the tag and the strategy.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<VerifyAuthorizationView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<VerifyAuthorizationView> {
        /**
         * Clears nothing by itself. Queue removal is done by the strategy in afterApply, not by
         * this command.
         */
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<VerifyAuthorizationView> {
        UnAuthenticatedCommand() {
            // Carries no data. On replay it simply calls unAuthenticated on the attaching view.
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<VerifyAuthorizationView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<VerifyAuthorizationView> {
        HideKeyboardCommand() {
            // The final command class. Like its neighbours, it only forwards to hideKeyboard on
            // the view it is applied to.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerifyAuthorizationView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
