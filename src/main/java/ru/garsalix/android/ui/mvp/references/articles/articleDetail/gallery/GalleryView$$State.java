/*
 * Relays each BaseView call from a presenter to every attached view, and keeps calls made while
 * none is attached. Every method follows the same path: it builds a command holding the arguments
 * and passes it to the shared viewCommands through beforeApply. It stops if hasNotView reports no
 * view; otherwise it calls each view in views and then passes the command to afterApply. Because
 * every command uses OneExecutionStateStrategy, a queued call is delivered once through apply when
 * a view attaches. A delivered call is dropped, so reattaching does not repeat it.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the presenter's view by implementing the same interface. Views, viewCommands and
 * hasNotView are inherited from MvpViewState, which also replays queued commands when a view
 * attaches.
 */
public class GalleryView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> implements ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView {

    @Override
    public void showDialogMessage(String message) {
        // Creating the command first means the text is captured whatever the view state turns out
        // to be.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessageCommand showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessageCommand(message);
        // Queues the command under OneExecutionStateStrategy; skipping this, or moving it below
        // the check, would lose calls made with no view attached.
        viewCommands.beforeApply(showDialogMessageCommand);

        // Example: a presenter calling this before its first view attaches returns here, and the
        // dialog appears once that view attaches.
        if (hasNotView()) return;

        // Direct delivery: each attached view gets the call now, so apply is not used for them.
        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(message);
        }

        // Removes the command from the queue now that the views have it; if it stayed, the next
        // attach would replay the dialog.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The name given to super is the method name and is shared with the other three dialog
     * commands; the class and its fields decide what apply replays.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        /**
         * Set once in the constructor and read only by apply.
         */
        public final java.lang.String message;

        ShowDialogMessageCommand(java.lang.String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Runs only on replay, repeating showDialogMessage with the stored text on the view being
         * restored.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Int overload; its flow matches the String version step for step.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessage1Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            // Each view receives the raw int, in the iteration order of views.
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Stores the int as given; its value is not checked here, so any int reaches the view.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(java.lang.String message, android.content.DialogInterface.OnClickListener onClickListener) {
        // Text and listener travel together into the command, so a replay passes both.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessage2Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * A queued command keeps its listener reachable until it is applied, and the replayed view
     * gets that same listener object.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final java.lang.String message;
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(java.lang.String message, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            // Stored as given; a null listener is replayed as null.
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
        // Same steps again; only the stored arguments differ from ShowDialogMessage2Command.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessage3Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Argument order in apply matches the interface method: id first, listener second.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final int stringId;
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    @Override
    public void showToastMessage(String message) {
        // Toasts use the same queue, so one requested during recreation shows once on the new view
        // and not again after that.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowToastMessageCommand showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * message is declared here as String, the same type as the java.lang.String used elsewhere in
     * this class.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Replay path only; toasts that were delivered directly had already been removed by
         * afterApply.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        // Int form of the toast; queuing and removal follow the same order as the String form.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowToastMessage1Command showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            // Copied at construction, so the replayed value cannot change after the call.
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showProgressDialog(java.lang.String message) {
        // Each call with no view adds its own entry, so two calls while detached produce two
        // replays, in call order.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final java.lang.String message;

        ShowProgressDialogCommand(java.lang.String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        // The id passes through to each view without conversion.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowProgressDialog1Command showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgress() {
        // There are no arguments to capture, so the command only marks that the call was made.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowProgressCommand showProgressCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        /**
         * Carries nothing but the name given to super, so every instance replays identically.
         */
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Worked case: showProgress and then hideProgress, both called while detached, are queued
        // and replayed in that order, leaving progress hidden on the attached view.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.HideProgressCommand hideProgressCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Matches either showProgressDialog overload; when both are queued, replay order decides
        // the final state.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void unAuthenticated() {
        // Relayed without any local handling; the attached view decides what to do with it.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls are queued like the rest, so one made while detached is delivered to the
        // next attached view.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowKeyboardCommand showKeyboardCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        // The class ends with this argument-free call; its command holds only the name passed to
        // super.
        ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.HideKeyboardCommand hideKeyboardCommand = new ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView$$State.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
