/*
 * Records each call on the contacts view interface as a command object, then either forwards it to
 * the attached views or keeps it for later. Each interface method builds one nested command that
 * holds its arguments and passes it to the inherited viewCommands through beforeApply. The method
 * then calls the same method directly on every view in views and releases the command through
 * afterApply. Every command uses OneExecutionStateStrategy, so a command kept while no view is
 * attached is replayed once through its apply method when a view attaches, then dropped.
 */
package ru.garsalix.android.ui.mvp.contacts;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.ObserverContact;

/**
 * Stands between the presenter and the real views: the presenter calls this object, and the views
 * in the inherited views collection receive the calls. hasNotView is true when that collection is
 * empty.
 */
public class MyObserversContactsView$$State extends MvpViewState<MyObserversContactsView> implements MyObserversContactsView {
    /**
     * Command for hideKeyboard. It carries no arguments, so apply only invokes the method on the
     * view it is replayed to.
     */
    public class HideKeyboardCommand extends ViewCommand<MyObserversContactsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        // The command is queued before the view check, so it is still held when no view is
        // attached.
        viewCommands.beforeApply(hideKeyboardCommand);
        // Returning here skips afterApply and leaves the command queued. With no view attached,
        // the call waits for the next view instead of being lost.
        if (hasNotView()) return;
        // Attached views get the call directly, not through the command's apply method.
        for(MyObserversContactsView $view: views) {
            $view.hideKeyboard();
        }
        // Removes the command after live delivery, so a view that attaches later does not hide its
        // keyboard a second time.
        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * No-argument command for showKeyboard, replayed at most once to a view that attaches after it
     * was queued.
     */
    public class ShowKeyboardCommand extends ViewCommand<MyObserversContactsView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);
        // Same early return as in hideKeyboard: the command stays queued for the next view.
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showKeyboard();
        }
        viewCommands.afterApply(showKeyboardCommand);
    }

    /**
     * Carries the unauthenticated signal. As a one-execution command, it reaches a view that
     * attaches after the signal was queued exactly once.
     */
    public class UnAuthenticatedCommand extends ViewCommand<MyObserversContactsView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        // Queued before the view check, so the signal survives a period with no view attached.
        viewCommands.beforeApply(unAuthenticatedCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.unAuthenticated();
        }
        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * Command for hideProgressDialog, dropped from the queue once delivered.
     */
    public class HideProgressDialogCommand extends ViewCommand<MyObserversContactsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.hideProgressDialog();
        }
        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Show and hide progress are separate commands, and each is dropped after delivery. A newly
     * attached view therefore does not get the last progress state restored. It gets only the
     * calls queued while no view was attached, in the order they were queued.
     */
    public class HideProgressCommand extends ViewCommand<MyObserversContactsView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        // If showProgress and then hideProgress both arrive while detached, both stay queued and
        // the next view receives show followed by hide.
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.hideProgress();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<MyObserversContactsView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Command for the int overload of showProgressDialog. It shares its tag with the String
     * overload below, but afterApply removes each queued instance on its own, so one does not
     * replace the other.
     */
    public class ShowProgressDialog1Command extends ViewCommand<MyObserversContactsView> {
        /**
         * Resource id kept for replay and passed to the view unchanged.
         */
        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showProgressDialog(stringId);
        }
        viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * Command for the String overload of showProgressDialog.
     */
    public class ShowProgressDialogCommand extends ViewCommand<MyObserversContactsView> {
        /**
         * Stored as given. Null is not checked here and reaches the view as is.
         */
        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showProgressDialog(message);
        }
        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Command for the int overload of showToastMessage. A toast requested while no view is
     * attached is shown once on the next attach.
     */
    public class ShowToastMessage1Command extends ViewCommand<MyObserversContactsView> {
        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showToastMessage(stringId);
        }
        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * Command for the String overload of showToastMessage, with the same one-time replay as the
     * int overload.
     */
    public class ShowToastMessageCommand extends ViewCommand<MyObserversContactsView> {
        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);
        // No view means the toast message stays queued until one attaches.
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showToastMessage(message);
        }
        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Dialog command with a resource id and a click listener. The command keeps the listener
     * reference until it is delivered or replayed, so a listener queued while detached is handed
     * to the next view.
     */
    public class ShowDialogMessage3Command extends ViewCommand<MyObserversContactsView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId,DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showDialogMessage(stringId,onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId,onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showDialogMessage(stringId,onClickListener);
        }
        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * Dialog command with a message string and a click listener, kept the same way as the int
     * variant.
     */
    public class ShowDialogMessage2Command extends ViewCommand<MyObserversContactsView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message,DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showDialogMessage(message,onClickListener);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message,onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showDialogMessage(message,onClickListener);
        }
        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * Dialog command with only a resource id, for the overload without a listener.
     */
    public class ShowDialogMessage1Command extends ViewCommand<MyObserversContactsView> {
        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showDialogMessage(stringId);
        }
        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * Dialog command with only a message string.
     */
    public class ShowDialogMessageCommand extends ViewCommand<MyObserversContactsView> {
        public final String message;
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);
        // With no view attached, this dialog is shown by the next view that attaches, and only by
        // that one.
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showDialogMessage(message);
        }
        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Command for hideInfoLayouts. It carries no arguments.
     */
    public class HideInfoLayoutsCommand extends ViewCommand<MyObserversContactsView> {
        HideInfoLayoutsCommand() {
            super("hideInfoLayouts", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.hideInfoLayouts();
        }
    }

    @Override
    public void hideInfoLayouts() {
        HideInfoLayoutsCommand hideInfoLayoutsCommand = new HideInfoLayoutsCommand();
        viewCommands.beforeApply(hideInfoLayoutsCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.hideInfoLayouts();
        }
        viewCommands.afterApply(hideInfoLayoutsCommand);
    }

    /**
     * Holds messageId for replay of the int overload of showErrorLayout.
     */
    public class ShowErrorLayout1Command extends ViewCommand<MyObserversContactsView> {
        public final int messageId;
        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showErrorLayout(messageId);
        }
    }

    @Override
    public void showErrorLayout(int messageId) {
        ShowErrorLayout1Command showErrorLayout1Command = new ShowErrorLayout1Command(messageId);
        viewCommands.beforeApply(showErrorLayout1Command);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showErrorLayout(messageId);
        }
        viewCommands.afterApply(showErrorLayout1Command);
    }

    /**
     * Holds the message for replay of the String overload of showErrorLayout. It shares its tag
     * with the int variant.
     */
    public class ShowErrorLayoutCommand extends ViewCommand<MyObserversContactsView> {
        public final String message;
        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showErrorLayout(message);
        }
    }

    @Override
    public void showErrorLayout(String message) {
        ShowErrorLayoutCommand showErrorLayoutCommand = new ShowErrorLayoutCommand(message);
        viewCommands.beforeApply(showErrorLayoutCommand);
        // A queued error layout call is applied to the next attached view and then removed.
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showErrorLayout(message);
        }
        viewCommands.afterApply(showErrorLayoutCommand);
    }

    /**
     * Command for hideSwipeRefresh. If queued while detached, it is applied once when a view
     * attaches.
     */
    public class HideSwipeRefreshCommand extends ViewCommand<MyObserversContactsView> {
        HideSwipeRefreshCommand() {
            super("hideSwipeRefresh", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.hideSwipeRefresh();
        }
    }

    @Override
    public void hideSwipeRefresh() {
        HideSwipeRefreshCommand hideSwipeRefreshCommand = new HideSwipeRefreshCommand();
        viewCommands.beforeApply(hideSwipeRefreshCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.hideSwipeRefresh();
        }
        viewCommands.afterApply(hideSwipeRefreshCommand);
    }

    /**
     * Stores the list reference passed in rather than a copy. If the caller changes that list
     * before a queued command is replayed, the view receives the changed contents.
     */
    public class ShowObserverContactsCommand extends ViewCommand<MyObserversContactsView> {
        public final List<ObserverContact> observerContacts;
        ShowObserverContactsCommand(List<ObserverContact> observerContacts) {
            super("showObserverContacts", OneExecutionStateStrategy.class);
            this.observerContacts = observerContacts;
        }
        @Override
        public void apply(MyObserversContactsView mvpView) {
            mvpView.showObserverContacts(observerContacts);
        }
    }

    @Override
    public void showObserverContacts(List<ObserverContact> observerContacts) {
        // One command per call, so repeated calls while detached each stay queued and are replayed
        // in turn, the latest list applied last.
        ShowObserverContactsCommand showObserverContactsCommand = new ShowObserverContactsCommand(observerContacts);
        viewCommands.beforeApply(showObserverContactsCommand);
        if (hasNotView()) return;
        for(MyObserversContactsView $view: views) {
            $view.showObserverContacts(observerContacts);
        }
        // Removes this command after the attached views have received the list directly, so it is
        // not replayed later.
        viewCommands.afterApply(showObserverContactsCommand);
    }
}
