/*
 * Records every ChatView call as a command object so the chat screen still receives it when no
 * view is attached. Each interface method wraps its arguments in a matching nested ViewCommand and
 * hands it to the inherited viewCommands queue through beforeApply. It then calls the same method
 * on each attached view in views and finishes with afterApply. Every command uses
 * OneExecutionStateStrategy, so it stays queued only until it has been delivered once. With no
 * view attached, the method returns early and the command's apply later repeats the call on a view
 * that attaches.
 */
package ru.garsalix.android.ui.mvp.chat;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.ui.chat.ChatMessage;

/**
 * The inherited views collection holds the currently attached ChatView instances. The inherited
 * viewCommands queue is shared by every method below; both belong to MvpViewState.
 */
public class ChatView$$State extends MvpViewState<ChatView> implements ChatView {
    @Override
    public void onHistoryFirstPageLoaded(List<ChatMessage> chatMessageList) {
        ViewCommand<ChatView> command = new OnHistoryFirstPageLoadedCommand(chatMessageList);
        // beforeApply must run before the no-view check, because it is what queues the command;
        // moving it below the return would lose any call made while the screen is detached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // the queue applies it there.
        if (hasNotView()) return;
        // Each attached view is called directly with the original arguments rather than through
        // the command's apply.
        for (ChatView controller : views) {
            controller.onHistoryFirstPageLoaded(chatMessageList);
        }
        // Under OneExecutionStateStrategy this removes the command again, so a view attaching
        // later does not receive the first page a second time.
        viewCommands.afterApply(command);
    }

    
    /**
     * Holds the first-page list until it is delivered to a view.
     */
    public class OnHistoryFirstPageLoadedCommand extends ViewCommand<ChatView> {
        public final List<ChatMessage> list;

        OnHistoryFirstPageLoadedCommand(List<ChatMessage> list) {
            // The queue reads the tag string and the strategy class; with this strategy the
            // command is dropped after one delivery.
            super("onHistoryFirstPageLoaded", OneExecutionStateStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ChatView mvpView) {
            // The queue calls this when replaying to a newly attached view; it repeats the
            // original call with the stored list.
            mvpView.onHistoryFirstPageLoaded(list);
        }
    }

    /**
     * Follows the same queue-then-deliver flow, so a page that finishes loading while the screen
     * is detached is delivered once when a view attaches instead of being lost.
     */
    @Override
    public void onHistoryNexPageLoadingComplete(List<ChatMessage> newMessages) {
        ViewCommand<ChatView> command = new OnHistoryNexPageLoadingCompleteCommand(newMessages);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.onHistoryNexPageLoadingComplete(newMessages);
        }
        viewCommands.afterApply(command);
    }

    
    /**
     * Keeps the newMessages list by reference, exactly as passed in.
     */
    public class OnHistoryNexPageLoadingCompleteCommand extends ViewCommand<ChatView> {
        public final List<ChatMessage> list;

        OnHistoryNexPageLoadingCompleteCommand(List<ChatMessage> list) {
            super("onHistoryNexPageLoadingComplete", OneExecutionStateStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.onHistoryNexPageLoadingComplete(list);
        }
    }

    /**
     * The list and the scroll flag travel together in one command, so a replay repeats the same
     * scroll decision; for example, updateAdapter(list, true) made while detached is later applied
     * as updateAdapter(list, true).
     */
    @Override
    public void updateAdapter(List<ChatMessage> chatMessageList, boolean isNeedScrollToTop) {
        ViewCommand<ChatView> command = new UpdateAdapterCommand(chatMessageList, isNeedScrollToTop);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.updateAdapter(chatMessageList, isNeedScrollToTop);
        }
        viewCommands.afterApply(command);
    }

    
    public class UpdateAdapterCommand extends ViewCommand<ChatView> {
        public final List<ChatMessage> list;
        /**
         * This primitive is copied at construction, so unlike the list it cannot change before a
         * replay.
         */
        public final boolean isNeedScrollToTop;

        UpdateAdapterCommand(List<ChatMessage> list, boolean isNeedScrollToTop) {
            super("updateAdapter", OneExecutionStateStrategy.class);
            this.list = list;
            this.isNeedScrollToTop = isNeedScrollToTop;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.updateAdapter(list, isNeedScrollToTop);
        }
    }

    /**
     * The position is stored as given, with no range check here; an index such as 25 is replayed
     * unchanged even if the list has changed in the meantime.
     */
    @Override
    public void scrollToPosition(int position) {
        ViewCommand<ChatView> command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.scrollToPosition(position);
        }
        viewCommands.afterApply(command);
    }

    
    public class ScrollToPositionCommand extends ViewCommand<ChatView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.scrollToPosition(position);
        }
    }

    /**
     * This is the text overload; the int overload below queues a separate command class under the
     * same tag.
     */
    @Override
    public void showErrorLayout(String message) {
        ViewCommand<ChatView> command = new ShowErrorLayoutCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showErrorLayout(message);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowErrorLayoutCommand extends ViewCommand<ChatView> {
        public final String message;

        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showErrorLayout(message);
        }
    }

    @Override
    public void showErrorLayout(int message) {
        // ShowErrorLayout1Command is the int counterpart of ShowErrorLayoutCommand; both use the
        // tag showErrorLayout but store different argument types.
        ViewCommand<ChatView> command = new ShowErrorLayout1Command(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showErrorLayout(message);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowErrorLayout1Command extends ViewCommand<ChatView> {
        /**
         * The interface calls this parameter message; it holds the same int under another name.
         */
        public final int messageId;

        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showErrorLayout(messageId);
        }
    }

    /**
     * Carries no data. If this follows showErrorLayout while the screen is detached, both commands
     * stay queued, because this strategy never lets one command replace another.
     */
    @Override
    public void hideErrorLayout() {
        ViewCommand<ChatView> command = new HideErrorLayoutCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.hideErrorLayout();
        }
        viewCommands.afterApply(command);
    }

    
    public class HideErrorLayoutCommand extends ViewCommand<ChatView> {
        HideErrorLayoutCommand() {
            super("hideErrorLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.hideErrorLayout();
        }
    }

    /**
     * The four showDialogMessage overloads cover text or an int id, each with or without a click
     * listener; each overload has its own command class, and all share the tag showDialogMessage.
     */
    @Override
    public void showDialogMessage(String message) {
        ViewCommand<ChatView> command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showDialogMessage(message);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowDialogMessageCommand extends ViewCommand<ChatView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Here the int parameter is named stringId, while BaseView names it message.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ViewCommand<ChatView> command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showDialogMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowDialogMessage1Command extends ViewCommand<ChatView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * The click listener is stored in the command, so while the command is queued it keeps the
     * listener, and whatever the listener references, reachable.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener clickListener) {
        ViewCommand<ChatView> command = new ShowDialogMessage2Command(message, clickListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showDialogMessage(message, clickListener);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowDialogMessage2Command extends ViewCommand<ChatView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener clickListener) {
        // Works like the text-with-listener overload, except that the dialog text is identified by
        // stringId.
        ViewCommand<ChatView> command = new ShowDialogMessage3Command(stringId, clickListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showDialogMessage(stringId, clickListener);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowDialogMessage3Command extends ViewCommand<ChatView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * A toast requested while the screen is detached is queued and shown once when a view
     * attaches, not dropped.
     */
    @Override
    public void showToastMessage(String message) {
        ViewCommand<ChatView> command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showToastMessage(message);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowToastMessageCommand extends ViewCommand<ChatView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * The int overload queues its own command class under the same showToastMessage tag.
     */
    @Override
    public void showToastMessage(int stringId) {
        ViewCommand<ChatView> command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showToastMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowToastMessage1Command extends ViewCommand<ChatView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Show and hide are separate commands. A show queued while detached and a later hide both stay
     * queued, so a view that attaches receives both calls.
     */
    @Override
    public void showProgressDialog(String message) {
        ViewCommand<ChatView> command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showProgressDialog(message);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowProgressDialogCommand extends ViewCommand<ChatView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * The int overload stores the id in a separate command class under the same tag.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ViewCommand<ChatView> command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showProgressDialog(stringId);
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowProgressDialog1Command extends ViewCommand<ChatView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Carries no arguments, so every showProgress command is identical apart from its position in
     * the queue.
     */
    @Override
    public void showProgress() {
        ViewCommand<ChatView> command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showProgress();
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowProgressCommand extends ViewCommand<ChatView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Does not remove a pending showProgress command; both are kept and delivered.
     */
    @Override
    public void hideProgress() {
        ViewCommand<ChatView> command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    
    public class HideProgressCommand extends ViewCommand<ChatView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Pairs with both showProgressDialog overloads; the int and String forms are all closed by
     * this one call.
     */
    @Override
    public void hideProgressDialog() {
        ViewCommand<ChatView> command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.hideProgressDialog();
        }
        viewCommands.afterApply(command);
    }

    
    public class HideProgressDialogCommand extends ViewCommand<ChatView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Like the other calls, it is queued when no view is attached and delivered once when one
     * attaches.
     */
    @Override
    public void unAuthenticated() {
        ViewCommand<ChatView> command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.unAuthenticated();
        }
        viewCommands.afterApply(command);
    }

    
    public class UnAuthenticatedCommand extends ViewCommand<ChatView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard requests are queued like any other command, so a showKeyboard sent while detached
     * reaches the next attached view once.
     */
    @Override
    public void showKeyboard() {
        ViewCommand<ChatView> command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.showKeyboard();
        }
        viewCommands.afterApply(command);
    }

    
    public class ShowKeyboardCommand extends ViewCommand<ChatView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Queued independently of showKeyboard; a pending show and hide are both replayed.
     */
    @Override
    public void hideKeyboard() {
        ViewCommand<ChatView> command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ChatView controller : views) {
            controller.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    
    public class HideKeyboardCommand extends ViewCommand<ChatView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            // Replays the hide on a view attached after the original call.
            mvpView.hideKeyboard();
        }
    }
}
