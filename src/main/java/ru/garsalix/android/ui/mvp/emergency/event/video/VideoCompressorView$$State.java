/*
 * Buffers presenter calls to the video compressor view and forwards them to attached views; the
 * interface adds nothing to BaseView, so every method here is one of the dialog, toast, progress,
 * authentication and keyboard calls it inherits. Each method wraps its arguments in a command,
 * registers it with the inherited viewCommands queue, and stops if no view is attached. Otherwise
 * it invokes the matching method on every attached view before marking the command applied. Under
 * the one-execution strategy every command uses, a call made while detached is replayed once to
 * the next view that attaches and then removed.
 */
package ru.garsalix.android.ui.mvp.emergency.event.video;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the view toward the presenter by implementing VideoCompressorView; views and
 * viewCommands come from MvpViewState.
 */
public class VideoCompressorView$$State extends MvpViewState<VideoCompressorView> implements VideoCompressorView {

    /**
     * For example, called with no view attached, the command is queued and the method returns; on
     * the next attach the queue applies it, so that view shows the message, and the command is
     * dropped.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // Must come before the hasNotView check, or calls made while detached would never reach a
        // view.
        viewCommands.beforeApply(command);

        // True when views is null or empty; the command is then left queued instead of being
        // marked applied.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call with the same message reference.
        for (VideoCompressorView view : views) {
            view.showDialogMessage(message);
        }

        // Skipped if any view throws above, which leaves the command in the queue for replay.
        viewCommands.afterApply(command);
    }

    /**
     * Stores the argument so the queue can replay the call on a view attached later.
     */
    public class ShowDialogMessageCommand extends ViewCommand<VideoCompressorView> {
        /**
         * Final and public so the stored value cannot change between queuing and replay; the
         * String reference is kept as passed, null included.
         */
        public final String message;
        ShowDialogMessageCommand(String message) {
            // The strategy class passed here decides queue handling: add in beforeApply, remove in
            // afterApply.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Resource-id variant; the int is forwarded unchanged and resolved by the view.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A separate class per overload lets apply call the matching showDialogMessage signature.
     */
    public class ShowDialogMessage1Command extends ViewCommand<VideoCompressorView> {
        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Message plus click listener; the command holds both until it is applied and removed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage2Command extends ViewCommand<VideoCompressorView> {
        public final String message;
        /**
         * Kept by reference and passed unchanged to the view, which decides what to do with it.
         */
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Same as the String-and-listener form, but with a resource id.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same tag as the other dialog commands; the one-execution strategy removes each command
     * object separately, so pending dialogs do not replace one another.
     */
    public class ShowDialogMessage3Command extends ViewCommand<VideoCompressorView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toasts requested while detached are queued and shown once on the next attach.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds only the message; apply forwards it to showToastMessage(String).
     */
    public class ShowToastMessageCommand extends ViewCommand<VideoCompressorView> {
        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Int toast variant, forwarded unchanged to each view.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessage1Command extends ViewCommand<VideoCompressorView> {
        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Progress-dialog show and hide calls are queued separately and replayed in call order after a
     * detached period.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showProgressDialog(String) with the stored message.
     */
    public class ShowProgressDialogCommand extends ViewCommand<VideoCompressorView> {
        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Resource-id form of the progress dialog, queued and forwarded the same way.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialog1Command extends ViewCommand<VideoCompressorView> {
        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Takes no arguments, so its command carries only the tag and strategy.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its apply only calls showProgress on the given view.
     */
    public class ShowProgressCommand extends ViewCommand<VideoCompressorView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * If showProgress and hideProgress were both called while detached, replay runs them in that
     * order and the view ends with progress hidden.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<VideoCompressorView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Paired with showProgressDialog; the order of the two calls is kept through queuing.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<VideoCompressorView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Reaches a detached screen once on attach, like every other call here.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free command forwarding to unAuthenticated.
     */
    public class UnAuthenticatedCommand extends ViewCommand<VideoCompressorView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard show requests are buffered and applied once like the rest.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends ViewCommand<VideoCompressorView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Mirrors showKeyboard; the last of two such calls queued while detached is the one applied
     * last.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoCompressorView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only forwards to hideKeyboard on the view passed to apply.
     */
    public class HideKeyboardCommand extends ViewCommand<VideoCompressorView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoCompressorView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
