/*
 * Sits between a presenter and its NewCommentView screens, turning each view call into a recorded
 * ViewCommand. Each method queues its command on the inherited viewCommands and returns early if
 * no view is attached. Otherwise it calls the method on every view in views and finally dequeues
 * the command. All commands use OneExecutionStateStrategy, so a call made while the screen is
 * detached waits in the queue and is applied once to the next view that attaches.
 * commentSentSuccessful is the only method NewCommentView itself declares; the others come through
 * BaseView.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.newComment;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements NewCommentView so the presenter can call it as if it were the view. Each overridden
 * method keeps the same order, and each overload gets a separate command class so replay picks the
 * right signature.
 */
public class NewCommentView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> implements ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView {

    @Override
    public void commentSentSuccessful() {
        // The success signal carries no data; the command records only that the call happened.
        CommentSentSuccessfulCommand command = new CommentSentSuccessfulCommand();
        // Recording comes first so the success notice is not lost if it arrives while no view is
        // attached.
        viewCommands.beforeApply(command);

        // Example: commentSentSuccessful arrives with views empty; the method returns here, the
        // command stays queued, and the next attached view receives commentSentSuccessful once
        // when the queue is replayed.
        if (hasNotView()) {
            return ;
        }

        // Delivered to every attached view, not just one.
        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.commentSentSuccessful();
        }

        // Dequeuing after delivery means a view attaching later does not get the success notice a
        // second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message) {
        // The message text is captured in the command before any view is checked.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Separate command class for the resource-id overload, so a replay calls the int version.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The click listener travels with the command and is kept alive while the command sits in
        // the queue.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Resource-id dialog with a listener; queued and delivered exactly like the other dialog
        // overloads.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while detached is kept and shown once after attach.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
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

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // The progress dialog request is recorded even when no view can show it yet.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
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

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Show and hide requests are separate queue entries. Example: showProgress, then
        // hideProgress, both while detached; attach replays them in that order, so the view ends
        // with no progress showing.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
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

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        // Hiding the dialog does not remove a pending show from the queue; both stay and replay in
        // call order.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // An unAuthenticated call made while detached is delivered once to the next view.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // Keyboard show and hide follow the same queue-then-deliver order.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return ;
        }

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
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

        for (ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records the success signal for single delivery; its tag is the method name
     * commentSentSuccessful.
     */
    public class CommentSentSuccessfulCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        CommentSentSuccessfulCommand() {
            // OneExecutionStateStrategy adds the command to the queue in beforeApply and removes
            // it in afterApply, which gives single delivery.
            super("commentSentSuccessful", OneExecutionStateStrategy.class);
        }

        /**
         * Invoked during replay on a view that attached after the call was made.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.commentSentSuccessful();
        }
    }

    /**
     * Holds the dialog text for one replay.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final String message;
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Int overload of the dialog command; its tag string matches the String overload's.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Stores text and listener together so a replayed dialog reports clicks to the listener that
     * was passed in.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Resource-id counterpart of the text-and-listener command.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toast with literal text, replayed once.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Toast by resource id, replayed once.
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Progress dialog command carrying literal text.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Progress dialog command carrying a resource id.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * No arguments to keep; only the call is recorded.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Independent of HideProgressCommand; each hide method has its own command and tag.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Replays unAuthenticated on one attached view, then leaves the queue.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Final command class; like the rest it is applied once and then dropped by its strategy.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
