/*
 * Records each ArticleSearchView call as a command object and routes it through Moxy's view-state
 * queue before passing it on to the attached views. Each overridden method builds its command and
 * hands it to viewCommands.beforeApply. It returns early when no view is attached; otherwise it
 * calls the same method on each view in views, then calls viewCommands.afterApply. Commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays pending and is
 * replayed once through apply when a view attaches. A call delivered to live views is dropped and
 * not kept for views that attach later.
 */
package ru.garsalix.android.ui.mvp.references.articles.search;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState for ArticleSearchView
 * Generated: ArticleSearchView$$State
 */

public class ArticleSearchView$$State extends MvpViewState<ArticleSearchView> implements ArticleSearchView {

    /**
     * The order of steps here is shared by each method in this class. Register first, then check
     * for views, then forward, then unregister. Calling afterApply on the no-view path would
     * remove the command before any view could receive it.
     */
    @Override
    public void showDialogMessage(String message) {
        // The command keeps the same String reference. A null message is stored and forwarded
        // unchanged, because nothing here checks it.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // Under OneExecutionStateStrategy this adds the command to the pending state, so it
        // survives even if the next check returns early.
        viewCommands.beforeApply(command);

        // Example: a call made while the screen is detached finds views empty and stops here with
        // the command still pending. On the next attach Moxy calls its apply once.
        if (hasNotView()) {
            return;
        }

        // With two attached views, both receive the message in iteration order, yet the command is
        // unregistered only once afterwards.
        for (ArticleSearchView view : views) {
            view.showDialogMessage(message);
        }

        // Removing the command here stops views that attach later from seeing this message a
        // second time.
        viewCommands.afterApply(command);
    }

    /**
     * Pending form of showDialogMessage(String). Its apply replays the stored message on a view
     * that attaches after the original call.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ArticleSearchView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            // The tag is the interface method name. This strategy adds and removes commands as
            // individual objects, so a shared tag does not merge two pending calls.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Resource-id overload. It keeps the same queue-then-forward order as the String form, with
     * the int held in the command.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(
                stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The numeric suffix only keeps this class apart from the String overload's command. Both
     * share the showDialogMessage tag and strategy.
     */
    public class ShowDialogMessage1Command extends
            ViewCommand<ArticleSearchView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // All four showDialogMessage overloads pass this same tag. Each call still becomes its
            // own pending entry.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Listener overload. The listener reaches each view unchanged, and the pending command holds a
     * reference to it until it is replayed or removed.
     */
    @Override
    public void showDialogMessage(String message,
                                  DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(
                message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage2Command extends
            ViewCommand<ArticleSearchView> {
        public final String message;
        /**
         * Kept for as long as the command is pending, so the listener stays reachable through this
         * view state until then.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message,
                                  DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Combines a resource id with a listener. It follows the same register, check, forward and
     * unregister order.
     */
    @Override
    public void showDialogMessage(int stringId,
                                  DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(
                stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage3Command extends
            ViewCommand<ArticleSearchView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId,
                                  DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * A toast requested while detached is not lost. It is shown once on the next attach, then
     * discarded.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends
            ViewCommand<ArticleSearchView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Resource-id toast. The int goes to the views as given, so any lookup of the text happens in
     * the view.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(
                stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessage1Command extends
            ViewCommand<ArticleSearchView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * A progress dialog requested while detached is replayed on attach, so the dialog appears on
     * the view that attaches next.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(
                message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends
            ViewCommand<ArticleSearchView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Resource-id variant of the progress dialog. It shares the showProgressDialog tag with the
     * String form.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(
                stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialog1Command extends
            ViewCommand<ArticleSearchView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * No arguments, so the command carries only its tag and strategy.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<ArticleSearchView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Pending show and hide calls are separate entries. If showProgress and then hideProgress are
     * both called while detached, a newly attached view receives showProgress first and then
     * hideProgress.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<ArticleSearchView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Pairs with showProgressDialog. Calling it while detached queues the hide, so it cannot
     * cancel a pending show; both are replayed on attach.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends
            ViewCommand<ArticleSearchView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Forwarded to views like the other calls. If no view is attached, it stays pending until the
     * next attach.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    public class UnAuthenticatedCommand extends ViewCommand<ArticleSearchView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * A keyboard request made while detached is replayed once on the next attached view.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends ViewCommand<ArticleSearchView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Queued independently of showKeyboard, so a detached show and hide are both replayed in the
     * order they were called.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ArticleSearchView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<ArticleSearchView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ArticleSearchView mvpView) {
            // Replays the hide on the view passed in by Moxy, not on the views set.
            mvpView.hideKeyboard();
        }
    }
}
