/*
 * Relays every BaseView call from a presenter to the views currently attached, and remembers calls
 * that no view was there to receive. Each method wraps its arguments in a matching ViewCommand and
 * passes it to the inherited viewCommands queue through beforeApply. It then calls the same method
 * on each entry of views and reports the command through afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made with no view attached waits in the queue and is
 * delivered once, through the command's apply, to the next view that attaches. A call that reached
 * the views directly is removed from the queue and not repeated.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can hold it as its only view. MvpViewState
 * supplies views, viewCommands and hasNotView, and handles attaching, detaching and replay.
 */
public class ArticleDetailView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> implements ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView {

    @Override
    public void showDialogMessage(String message) {
        // The command is built before the view check so the argument is captured even when nothing
        // can show it yet.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessageCommand showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessageCommand(message);
        // This must come before the loop: under OneExecutionStateStrategy it adds the command to
        // the queue, which is the only record kept when no view is attached.
        viewCommands.beforeApply(showDialogMessageCommand);

        // With no views the method stops here and leaves the command queued; for example, a call
        // made during recreation is shown once the new view attaches.
        if (hasNotView()) return;

        // Views are called directly with the original arguments rather than through apply, each in
        // the order views yields them.
        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showDialogMessage(message);
        }

        // Reports delivery so the strategy removes the command again; without this, a later attach
        // would show the same dialog a second time. If a view throws inside the loop, this line is
        // not reached and the command stays queued.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Keeps the String argument for replay. All four showDialogMessage command classes pass the
     * same name to super, so the class itself, not that name, decides which overload apply calls.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        /**
         * Final and set once, so a replay shows exactly the text given at call time, including
         * null.
         */
        public final java.lang.String message;

        ShowDialogMessageCommand(java.lang.String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Called by MvpViewState when it replays the queued command to an attached view; it
         * repeats the original call with the stored value.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Same flow as the String overload; the numeric suffix in the class name only keeps the
        // two overloads' commands apart.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessage1Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        // Only reached with at least one view, since hasNotView returned first when there was
        // none.
        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Stores the int id unchanged; turning it into text is left to the view at the moment apply
     * runs, which may be a recreated view.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(java.lang.String message, android.content.DialogInterface.OnClickListener onClickListener) {
        // The listener object is captured along with the text and handed to the views as is.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessage2Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Holds the listener for as long as the command sits in the queue, so a replay after
     * recreation passes the view the same listener object captured at call time.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final java.lang.String message;
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(java.lang.String message, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            // Stored as given, so a null listener is replayed as null.
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
        // Combines the int id of ShowDialogMessage1Command with the listener of
        // ShowDialogMessage2Command; the flow through the queue is the same.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessage3Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Both fields are fixed at construction; apply forwards them in the same order the original
     * call used.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final int stringId;
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while no view is attached is not lost: it stays queued and appears
        // once when the next view attaches.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowToastMessageCommand showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Declares message as String where the dialog commands write java.lang.String; it is the same
     * type.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Used only on replay; a view that received the toast directly does not get it again
         * through this path, because afterApply already removed the command.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        // Int variant of the toast call; it follows the same before, loop, after order as every
        // other method here.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowToastMessage1Command showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            // A final int copied at construction, so later changes by the caller cannot affect a
            // replay.
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showProgressDialog(java.lang.String message) {
        // Queued like the others; if several calls arrive with no view, each is kept and replayed
        // in call order.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final java.lang.String message;

        ShowProgressDialogCommand(java.lang.String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        // The id is captured in ShowProgressDialog1Command and passed to each view untouched.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowProgressDialog1Command showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgress() {
        // The command carries no arguments, so it records only that the call happened.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowProgressCommand showProgressCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        ShowProgressCommand() {
            // No state beyond the name passed to super, so every ShowProgressCommand replays the
            // same way.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Queue order matters here: with no view, showProgress then hideProgress leaves both queued,
     * and a view that attaches receives show first and hide second, ending hidden.
     */
    @Override
    public void hideProgress() {
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.HideProgressCommand hideProgressCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Pairs with the two showProgressDialog overloads; as with hideProgress, replay follows
        // call order, so a dialog shown and hidden while detached ends closed.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void unAuthenticated() {
        // Nothing in this class reacts to the call beyond relaying it; what follows is left to the
        // attached view.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void showKeyboard() {
        // Forwarded like the other argument-free calls; with no view attached it is replayed once
        // on attach.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowKeyboardCommand showKeyboardCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        // Last method of the class; like showKeyboard, it has no arguments and its command holds
        // only the name passed to super.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.HideKeyboardCommand hideKeyboardCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView$$State.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
