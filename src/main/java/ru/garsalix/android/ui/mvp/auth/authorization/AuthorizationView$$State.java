/*
 * Relays each AuthorizationView call from its caller to every attached view, and keeps calls
 * queued when no view is there to receive them. Each interface method wraps its arguments in a
 * matching ViewCommand and hands it to the inherited viewCommands queue through beforeApply. It
 * then calls the same method on each view in the inherited views collection, and finally calls
 * afterApply. Every command uses Moxy's OneExecutionStateStrategy, which adds the command in
 * beforeApply and removes it in afterApply. A call made while no view is attached therefore waits
 * in the queue until one attaches, while a delivered call leaves nothing to replay.
 */
package ru.garsalix.android.ui.mvp.auth.authorization;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view from the caller's side: callers invoke it exactly like an AuthorizationView.
 * The inherited MvpViewState supplies the views, viewCommands and hasNotView used by every method
 * below.
 */
public class AuthorizationView$$State extends MvpViewState<AuthorizationView> implements AuthorizationView {

    @Override
    public void authorizationSuccessful() {
        // Each call creates a fresh command object, so two calls with identical arguments become
        // two separate queue entries. Calling this twice with no view attached queues two
        // commands, and both run on the next attach.
        AuthorizationSuccessfulCommand authorizationSuccessfulCommand = new AuthorizationSuccessfulCommand();
        // This must run before the hasNotView check because it is what records the command. Moving
        // it below the early return would drop calls made while no view is attached instead of
        // deferring them.
        viewCommands.beforeApply(authorizationSuccessfulCommand);

        // With no attached view the method returns here and skips afterApply, so the command stays
        // in the queue. Its apply method is run against the next view that attaches.
        if (hasNotView()) return;

        // Delivers directly to every attached view rather than through the command. With two views
        // attached, each one receives one authorizationSuccessful call.
        for(AuthorizationView view : views) {
            view.authorizationSuccessful();
        }

        // Removes the delivered command from the queue, so a view attaching later does not see it
        // again. If a view throws inside the loop, this line is not reached and the command stays
        // queued.
        viewCommands.afterApply(authorizationSuccessfulCommand);
    }

    @Override
    public void showAuthErrorDialog() {
        // Follows the same record, check, deliver, remove sequence as authorizationSuccessful. The
        // shape repeats for every method below, differing only in the command type and the
        // arguments it captures.
        ShowAuthErrorDialogCommand showAuthErrorDialogCommand = new ShowAuthErrorDialogCommand();
        viewCommands.beforeApply(showAuthErrorDialogCommand);

        if (hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showAuthErrorDialog();
        }

        viewCommands.afterApply(showAuthErrorDialogCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // The message string is captured in the command, so a queued call is replayed later with
        // the same text.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // The int overload uses its own command class with a numeric suffix, so the captured
        // stringId keeps its int type.
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener object is captured along with the text. It stays referenced for as long as
        // the command sits in the queue waiting for a view.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        // Toasts follow the same queueing rule. A toast requested while no view is attached is
        // shown once, on the view that attaches next, rather than being lost.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // Paired calls such as showProgress and hideProgress are queued independently. If both
        // happen while detached, both are replayed in call order, so the state after attach
        // matches whichever was called last.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if(hasNotView()) return;

        for(AuthorizationView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for (AuthorizationView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (AuthorizationView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (AuthorizationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Command form of authorizationSuccessful, used when the call is replayed from the queue. It
     * carries no arguments.
     */
    public class AuthorizationSuccessfulCommand extends ViewCommand<AuthorizationView> {
        AuthorizationSuccessfulCommand() {
            // The tag is the method name, and the strategy class decides how the queue handles the
            // command. This strategy adds and removes by the command object itself, not by tag.
            super("authorizationSuccessful", OneExecutionStateStrategy.class);
        }

        /**
         * Called on replay with the one view being restored. It simply repeats the original
         * interface call on that view.
         */
        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.authorizationSuccessful();
        }
    }

    public class ShowAuthErrorDialogCommand extends ViewCommand<AuthorizationView> {
        ShowAuthErrorDialogCommand() {
            super("showAuthErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showAuthErrorDialog();
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<AuthorizationView> {
        /**
         * Public and final, so the stored text cannot change between the original call and a
         * replay.
         */
        public final String message;
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<AuthorizationView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // All four showDialogMessage command classes share this tag. Under this strategy they
            // do not replace one another, because entries are added and removed by object.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<AuthorizationView> {
        public final String message;
        /**
         * Holds the caller's listener as given, including null if null was passed. apply hands the
         * same reference back to the view.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<AuthorizationView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<AuthorizationView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            // The tag names the interface method, and the String and int toast commands share it.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<AuthorizationView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<AuthorizationView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<AuthorizationView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            // Shares the showProgressDialog tag with the String variant, but both are kept as
            // separate entries.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AuthorizationView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AuthorizationView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<AuthorizationView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<AuthorizationView> {
        UnAuthenticatedCommand() {
            // Queued like the others, so an unAuthenticated call made while detached reaches the
            // first view that attaches.
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<AuthorizationView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<AuthorizationView> {
        HideKeyboardCommand() {
            // Last of the argument-free commands. Like the rest, it only forwards to hideKeyboard
            // on whichever view it is applied to.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthorizationView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
