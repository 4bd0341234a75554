/*
 * Wraps an ArticlesView so that a presenter's calls reach attached views right away and are held
 * for a view that attaches later. Each method builds a command holding its arguments, queues it in
 * the inherited viewCommands, and returns early when no view is attached. Otherwise it calls the
 * same method on every attached view and marks the command applied. Every command uses
 * OneExecutionStateStrategy, so Moxy keeps it queued only until it has been applied once. The
 * nested command classes replay the stored arguments through apply when a view is restored.
 */
package ru.garsalix.android.ui.mvp.references.articles;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.CategoryArticle;

/**
 * All methods share the inherited views set and viewCommands queue. The order queue, check,
 * deliver, mark applied is the same in each, and the queue records commands from every method in
 * call order.
 */
public class ArticlesView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> implements ru.garsalix.android.ui.mvp.references.articles.ArticlesView
{
    /**
     * Delivers the article categories. Example: a presenter calls this with a list of three
     * CategoryArticle items before the screen attaches. The command is queued, the loop is
     * skipped, and on attach the view receives that same list once, after which the command is
     * removed.
     */
    @Override
    public void showArticles(List<CategoryArticle> categories) {
        // The command keeps the list reference, not a copy. Changes made to the list after this
        // call but before replay are seen by the view on replay.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowArticlesCommand showArticlesCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowArticlesCommand(categories);
        // Queuing before the early return is what lets a call made while detached reach the next
        // view.
        viewCommands.beforeApply(showArticlesCommand);

        // No null or emptiness check is made on the list; whatever was passed is queued and later
        // forwarded as given.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same list instance.
        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showArticles(categories);
        }

        // Only reached when all views returned normally. An exception in one view leaves the
        // command queued for the next attach.
        viewCommands.afterApply(showArticlesCommand);
    }

    /**
     * Literal dialog text follows the same flow. A message sent while detached is shown when a
     * view next attaches.
     */
    @Override
    public void showDialogMessage(String message) {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessageCommand showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringResId) {
        // The int id has its own command class, so replay calls the int overload, not the String
        // one.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessage1Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessage1Command(stringResId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showDialogMessage(stringResId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The click listener is held by the queued command, so it stays reachable until the command is
     * applied and removed.
     */
    @Override
    public void showDialogMessage(String str, DialogInterface.OnClickListener onClickListener) {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessage2Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessage2Command(str, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showDialogMessage(str, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringResId, DialogInterface.OnClickListener onClickListener) {
        // Text id and listener are stored together, so replay restores both in one call.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessage3Command showDialogMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowDialogMessage3Command(stringResId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showDialogMessage(stringResId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * A toast issued while detached appears on the next attach, in order after commands queued
     * before it.
     */
    @Override
    public void showToastMessage(String message) {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowToastMessageCommand showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringResId) {
        // Separate command class for the int toast keeps the argument type for replay.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowToastMessage1Command showToastMessageCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowToastMessage1Command(stringResId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showToastMessage(stringResId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Progress dialog show and hide are independent commands. Queued while detached, they replay
     * in call order, so show then hide leaves the dialog hidden.
     */
    @Override
    public void showProgressDialog(String message) {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringResId) {
        // The int id goes into ShowProgressDialog1Command unchanged.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowProgressDialog1Command showProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowProgressDialog1Command(stringResId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showProgressDialog(stringResId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * No arguments. Each call adds its own command, so two calls while detached replay twice.
     */
    @Override
    public void showProgress() {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowProgressCommand showProgressCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Does not remove an earlier queued showProgress. Both replay, and the later one decides the
     * final state.
     */
    @Override
    public void hideProgress() {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.HideProgressCommand hideProgressCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // Each call creates a new command, so every call made while detached is replayed once.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls share the queue, so their order relative to other calls is kept on
        // replay.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowKeyboardCommand showKeyboardCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        // Nothing cancels a queued showKeyboard; ordering alone decides the outcome after replay.
        ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.HideKeyboardCommand hideKeyboardCommand = new ru.garsalix.android.ui.mvp.references.articles.ArticlesView$$State.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.references.articles.ArticlesView view: views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Inner classes: every command instance also references this state object. super takes the tag
     * and the strategy class that governs how the queue treats the command.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Carries no data. apply only forwards the call to the view being restored.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * stringId is the int from showProgressDialog(int). It shares its tag with the String variant,
     * so the tag does not separate the two.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringResId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Keeps the int toast id for replay through showToastMessage(int).
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final int stringId;

        ShowToastMessage1Command(int stringResId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * The four dialog commands share one tag. The stored field types, an int and a listener here,
     * decide which overload apply calls.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringResId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * The constructor saves str as message, and apply hands it back with the listener to the
     * two-argument String overload.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String str, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = str;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringResId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringResId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Replays showDialogMessage(String). The final field fixes the text at call time.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Only command in this file that carries a list. Its tag showArticles is distinct from the
     * shared base-view tags.
     */
    public class ShowArticlesCommand extends ViewCommand<ru.garsalix.android.ui.mvp.references.articles.ArticlesView> {
        public final List<CategoryArticle> categoryArticles;

        ShowArticlesCommand(List<CategoryArticle> categories) {
            super("showArticles", OneExecutionStateStrategy.class);
            this.categoryArticles = categories;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.references.articles.ArticlesView mvpView) {
            mvpView.showArticles(categoryArticles);
        }
    }
}
