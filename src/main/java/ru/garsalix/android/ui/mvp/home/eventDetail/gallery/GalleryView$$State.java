/*
 * Stands between a presenter and its GalleryView screens: the presenter calls the GalleryView
 * methods on this object, and each call is wrapped in a ViewCommand that records its arguments.
 * The command is handed to the inherited viewCommands queue before delivery. It is then passed to
 * every view in the inherited views collection and taken off the queue afterwards. Because every
 * command here uses OneExecutionStateStrategy, a call made while no view is attached stays queued
 * and reaches the next view that attaches, once. The nested command classes hold each call's
 * arguments and replay them through apply.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.gallery;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements GalleryView itself so a presenter can hold it as the view. Every method follows the
 * same order: queue, check for a view, broadcast, dequeue. The overloads of showDialogMessage,
 * showToastMessage and showProgressDialog each get their own command class.
 */
public class GalleryView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> implements ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView {

    @Override
    public void showDialogMessage(String message) {
        // The command captures the message now, so the same text can be shown later if no view is
        // attached yet.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // Queuing happens before the view check; with OneExecutionStateStrategy this appends the
        // command to the pending list, which is what lets a call made while detached survive until
        // a view attaches.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and leaves the command queued. Example: the
        // presenter calls showDialogMessage("Saved") while the screen is detached; views is empty,
        // so nothing is shown now, and when a view attaches the queue replays
        // ShowDialogMessageCommand.apply on it and then removes it.
        if (hasNotView()) {
            return ;
        }

        // Every attached view receives the call directly with the original arguments; the
        // command's apply is not used on this path.
        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(message);
        }

        // Removing the command only after the loop keeps it from being replayed to a view that
        // attaches later; without this line the same dialog would appear again on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // The int overload uses its own command class so that a replay calls
        // showDialogMessage(int) rather than the String version.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener is held by the command while it waits in the queue, so it stays reachable
        // until a view receives the dialog.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Same flow as the String-with-listener overload, keyed on a string resource id instead of
        // text.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // Toasts follow the same single-delivery rule: a toast requested while detached appears
        // once on the next attached view.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // A progress dialog requested while detached is queued like any other call and shown when
        // a view attaches.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Show and hide commands are queued independently, so their order is kept. Example:
        // showProgress then hideProgress while detached leaves two commands in the queue; on
        // attach they replay in that order and the view ends with progress hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        // Queued separately from hideProgress; hiding the dialog does not cancel a pending show
        // command, and the reverse holds too.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // An unAuthenticated call made while no view is attached is kept and delivered once to the
        // next view.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // Keyboard commands are queued like the rest, so a showKeyboard issued while detached
        // takes effect when a view attaches.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one showDialogMessage(String) call so it can be replayed on a view that attaches
     * later; the text is kept in a final field and never changed.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final String message;
        ShowDialogMessageCommand(String message) {
            // The tag names the view method, and OneExecutionStateStrategy decides how the queue
            // treats the command: it is added before delivery and removed after it.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Called when the queue replays this command on a newly attached view.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * The 1 suffix marks the int overload; its tag is the same method name as the String version.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Keeps both the text and the click listener, so a replayed dialog calls back into the same
     * listener that was passed in.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Holds the text of one toast for a single replay.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Resource-id variant of the toast command, with the same tag as the text variant.
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Queued progress dialog with explicit text; replayed once.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Queued progress dialog taking a resource id; replayed once.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Carries no arguments; only the call itself is recorded.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays hideProgressDialog once, independently of any queued show command.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Argument-free command that replays the unAuthenticated call on one attached view.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Last of the command classes; like the others it replays one call and is then dropped from
     * the queue by its strategy.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
