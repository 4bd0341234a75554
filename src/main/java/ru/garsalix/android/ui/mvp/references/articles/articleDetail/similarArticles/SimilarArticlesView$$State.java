/*
 * Relays every SimilarArticlesView call from a presenter to whichever views are attached, and
 * keeps a command queue so that a view attaching later still receives calls it missed. Each
 * interface method wraps its arguments in a matching nested ViewCommand and passes it to
 * viewCommands.beforeApply. It then forwards the call to each entry in views and finishes with
 * viewCommands.afterApply. All commands use OneExecutionStateStrategy, which in Moxy queues a
 * command before delivery and drops it after delivery, so a call is replayed at most once and only
 * when no view was attached at the time it was made.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SimilarArticlesView$$State extends MvpViewState<SimilarArticlesView> implements SimilarArticlesView {


    @Override
    public void showDialogMessage(String message) {
        // The command is created and queued before the view check, so a call made while nothing is
        // attached is kept for the next view rather than lost.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached, and returning here skips afterApply, which
        // is what leaves the command in the queue. Example: showDialogMessage("Saved") with no
        // view attached stays queued, and the next view to attach receives
        // showDialogMessage("Saved") once.
        if (hasNotView()) {
            return;
        }

        // With two views attached, each receives the call once, and only then does afterApply
        // remove the one command shared by both.
        for (SimilarArticlesView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showDialogMessage(int stringId) {
        // Same flow with a resource id instead of text; the int is stored and forwarded unchanged,
        // with no lookup done here.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener instance is stored in the command, so while the command waits in the queue
        // that same instance stays referenced and is the one handed to the view on replay.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // All four dialog overloads share the tag showDialogMessage, so a separate command class
        // per overload is what keeps their argument types apart in the queue.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showToastMessage(String message) {
        // Toasts use the same queue, so one requested while no view is attached is shown to the
        // next view that attaches instead of being dropped.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showProgressDialog(String message) {
        // Show and hide are separate commands. If showProgressDialog("Loading") and then
        // hideProgressDialog() are both called with no view attached, both stay queued, and a view
        // attaching later gets them in call order, ending with the hide call.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showProgress() {
        // No arguments, so the command carries no fields and replay repeats the bare call.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void hideProgress() {
        // Pairs with showProgress through order alone: showProgress then hideProgress queued while
        // detached replay in that order, and nothing here removes the earlier show command.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void unAuthenticated() {
        // Queued like any display call, so it is not lost when no view is attached at the moment
        // it is made.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showKeyboard() {
        // Keyboard show and hide are queued independently, so a newly attached view receives
        // whichever of them were pending, in call order.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SimilarArticlesView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }



    /**
     * Holds the text passed to showDialogMessage(String) in a final field so apply can repeat that
     * exact call on a view that attaches later.
     */
    public class ShowDialogMessageCommand extends ViewCommand<SimilarArticlesView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            // The tag is the interface method name and is shared by all four dialog command
            // classes; the strategy class passed beside it sets how the queue handles the command.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Counterpart for the int overload; the resource id is kept exactly as passed.
     */
    public class ShowDialogMessage1Command extends ViewCommand<SimilarArticlesView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Keeps text and listener together so a replayed dialog gets the same click handling as one
     * shown directly.
     */
    public class ShowDialogMessage2Command extends ViewCommand<SimilarArticlesView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<SimilarArticlesView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Holds toast text for replay under the tag showToastMessage, which it shares with the int
     * variant.
     */
    public class ShowToastMessageCommand extends ViewCommand<SimilarArticlesView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<SimilarArticlesView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<SimilarArticlesView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<SimilarArticlesView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * The argument-free commands from here to the end carry no fields; their class alone decides
     * which view method apply calls.
     */
    public class ShowProgressCommand extends ViewCommand<SimilarArticlesView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Replays hideProgress; nothing in it cancels a queued ShowProgressCommand.
     */
    public class HideProgressCommand extends ViewCommand<SimilarArticlesView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<SimilarArticlesView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Replays unAuthenticated and, like the others, is dropped from the queue after one delivery.
     */
    public class UnAuthenticatedCommand extends ViewCommand<SimilarArticlesView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<SimilarArticlesView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Replays hideKeyboard and, like every command here, is removed once delivered.
     */
    public class HideKeyboardCommand extends ViewCommand<SimilarArticlesView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimilarArticlesView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
