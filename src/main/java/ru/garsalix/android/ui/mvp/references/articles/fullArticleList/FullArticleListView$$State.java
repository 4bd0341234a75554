/*
 * Forwards each FullArticleListView call to the currently attached views and records it as a
 * command so it can be replayed to a view that attaches later. The nested ViewCommand classes come
 * first, one per interface method overload, each holding that call's arguments in final fields and
 * repeating the call in apply. The interface methods after them build the matching command, pass
 * it to viewCommands.beforeApply, call each view in views and finish with viewCommands.afterApply.
 * With OneExecutionStateStrategy on every command, a call reaches a late-attaching view only if no
 * view was attached when it was made, and then only once.
 */
package ru.garsalix.android.ui.mvp.references.articles.fullArticleList;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FullArticleListView$$State extends MvpViewState<FullArticleListView> implements FullArticleListView {


    /**
     * Holds the resource id from showDialogMessage(int) so apply can repeat that call; it shares
     * its tag with the String overload.
     */
    public class ShowDialogMessage1Command extends ViewCommand<FullArticleListView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // The strategy class given here makes the queue keep this command only until it has
            // been delivered once.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }



    /**
     * Text variant of the dialog command, kept for a view that attaches while it is pending.
     */
    public class ShowDialogMessageCommand extends ViewCommand<FullArticleListView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }



    /**
     * Stores the listener with the text, so the exact listener instance passed by the caller is
     * the one a replayed dialog receives.
     */
    public class ShowDialogMessage2Command extends ViewCommand<FullArticleListView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }



    /**
     * Resource id with listener; this is one of four command classes sharing the showDialogMessage
     * tag, each told apart by its argument types.
     */
    public class ShowDialogMessage3Command extends ViewCommand<FullArticleListView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }



    /**
     * Toast text is held only until it has been delivered once.
     */
    public class ShowToastMessageCommand extends ViewCommand<FullArticleListView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showToastMessage(message);
        }
    }



    public class ShowToastMessage1Command extends ViewCommand<FullArticleListView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }



    /**
     * The progress-dialog commands, text then resource id, follow the same capture-and-replay
     * shape.
     */
    public class ShowProgressDialogCommand extends ViewCommand<FullArticleListView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }



    public class ShowProgressDialog1Command extends ViewCommand<FullArticleListView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }



    /**
     * From here the commands take no arguments and have no fields, so their class alone fixes
     * which view method apply calls.
     */
    public class ShowProgressCommand extends ViewCommand<FullArticleListView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showProgress();
        }
    }



    public class HideProgressCommand extends ViewCommand<FullArticleListView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.hideProgress();
        }
    }



    public class HideProgressDialogCommand extends ViewCommand<FullArticleListView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.hideProgressDialog();
        }
    }



    /**
     * Replays unAuthenticated with nothing captured; its effect is left to the view.
     */
    public class UnAuthenticatedCommand extends ViewCommand<FullArticleListView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.unAuthenticated();
        }
    }



    public class ShowKeyboardCommand extends ViewCommand<FullArticleListView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.showKeyboard();
        }
    }



    /**
     * Replays hideKeyboard and, like each command above, is dropped once delivered.
     */
    public class HideKeyboardCommand extends ViewCommand<FullArticleListView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FullArticleListView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Each forwarding method follows one order: build and queue the command first, stop if no view
     * is attached, otherwise call every view and then let the strategy remove the command. Queuing
     * first is what keeps a call made while detached.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        // Returning before afterApply is what leaves the command queued. Example:
        // showDialogMessage("Done") while no view is attached stays pending, and the first view to
        // attach afterwards receives it once.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call before afterApply runs once for the shared command;
        // with three views, there are three calls and one removal.
        for (FullArticleListView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Forwards the int unchanged; no resource lookup happens here.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // While this command waits in the queue it keeps a reference to onClickListener, and that
        // same object reaches the view on replay.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // A separate command class per overload keeps the argument types apart, since the tag is
        // the same for all four.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while detached is shown to the next view that attaches instead of
        // being dropped.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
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

        for (FullArticleListView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // Show and hide progress-dialog calls are independent commands: calling
        // showProgressDialog("Loading") then hideProgressDialog() while detached queues both, and
        // a later view receives them in that order.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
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

        for (FullArticleListView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Nothing here removes a pending HideProgressCommand, and hideProgress does not remove a
        // pending show; replay order alone decides the last call a new view gets.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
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

        for (FullArticleListView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // Queued like any display call, so it still reaches a view that attaches after the call
        // was made.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls made while detached replay in call order, so a new view receives
        // showKeyboard and hideKeyboard in the sequence they were made.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // Last forwarding method; like all the others here, it reaches afterApply only when at
        // least one view received the call.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullArticleListView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }
}
