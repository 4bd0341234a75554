/*
 * Records every PushArchiveView call as a Moxy command object and forwards it to each attached
 * view, so calls made while no view is attached are kept and replayed later. Each overridden
 * method builds its own ViewCommand subclass, hands it to the shared viewCommands queue through
 * beforeApply, calls the same method on every entry in views, then calls afterApply. The order
 * matters: beforeApply runs first so the command is queued even when the method returns early on
 * hasNotView. Every command here uses OneExecutionStateStrategy, which drops a command from the
 * queue once it has reached a view, so a later re-attach does not show it again.
 */
package ru.garsalix.android.ui.mvp.profile.push;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.response.content.PushNotificationHistoryItem;

/**
 * Extends MvpViewState, which supplies viewCommands, views and hasNotView; because it also
 * implements the view interface, a presenter calls it just as it would call a real view.
 */
public class PushArchiveView$$State extends MvpViewState<PushArchiveView> implements PushArchiveView {
    /**
     * Passes all three lists by reference: the command stores the same list objects, so a list the
     * caller changes before a queued command is replayed reaches the view in its changed form.
     */
    @Override
    public void showHistory(List<PushNotificationHistoryItem> allList, List<PushNotificationHistoryItem> emergencyList, List<PushNotificationHistoryItem> evacuationList) {
        ShowHistoryCommand showHistoryCommand = new ShowHistoryCommand(allList, emergencyList, evacuationList);
        // Queuing happens before the view check; with no view attached the command waits in the
        // queue and is applied once a view attaches.
        this.viewCommands.beforeApply(showHistoryCommand);

        // Returning here skips afterApply, which is what leaves the command in the queue for later
        // replay.
        if (this.hasNotView()) {
            return;
        }

        // Delivers to each attached view in turn; with two views attached, both receive the same
        // three list objects.
        for (PushArchiveView view : this.views) {
            view.showHistory(allList, emergencyList, evacuationList);
        }

        // afterApply lets the one-execution strategy remove the command, so a view attached
        // afterwards does not receive this history a second time.
        this.viewCommands.afterApply(showHistoryCommand);
    }

    /**
     * Same queue-then-deliver sequence; if an exception escapes a view's openEvent, afterApply is
     * not reached and the command stays queued.
     */
    @Override
    public void openEvent(Event event) {
        OpenEventCommand openEventCommand = new OpenEventCommand(event);
        this.viewCommands.beforeApply(openEventCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.openEvent(event);
        }

        this.viewCommands.afterApply(openEventCommand);
    }

    /**
     * The String and int overloads use separate command classes so each keeps its own argument
     * type, although both register under the tag showErrorLayout.
     */
    @Override
    public void showErrorLayout(String message) {
        ShowErrorLayoutCommand showErrorLayoutCommand = new ShowErrorLayoutCommand(message);
        this.viewCommands.beforeApply(showErrorLayoutCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showErrorLayout(message);
        }

        this.viewCommands.afterApply(showErrorLayoutCommand);
    }

    /**
     * Resource-id variant; the int goes unchanged to every view, and no string lookup happens
     * here.
     */
    @Override
    public void showErrorLayout(int message) {
        ShowErrorLayout1Command showErrorLayout1Command = new ShowErrorLayout1Command(message);
        this.viewCommands.beforeApply(showErrorLayout1Command);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showErrorLayout(message);
        }

        this.viewCommands.afterApply(showErrorLayout1Command);
    }

    /**
     * Commands without arguments still pass through the queue, so a hide issued while detached is
     * delivered once on the next attach.
     */
    @Override
    public void hideSwipeRefresh() {
        HideSwipeRefreshCommand hideSwipeRefreshCommand = new HideSwipeRefreshCommand();
        this.viewCommands.beforeApply(hideSwipeRefreshCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.hideSwipeRefresh();
        }

        this.viewCommands.afterApply(hideSwipeRefreshCommand);
    }

    /**
     * Queued like the rest; with no view attached, the empty layout is shown when a view next
     * attaches, then dropped from the queue.
     */
    @Override
    public void showEmptyLayout() {
        ShowEmptyLayoutCommand showEmptyLayoutCommand = new ShowEmptyLayoutCommand();
        this.viewCommands.beforeApply(showEmptyLayoutCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showEmptyLayout();
        }

        this.viewCommands.afterApply(showEmptyLayoutCommand);
    }

    /**
     * If this and showEmptyLayout are both called while detached, both stay queued and replay in
     * the order they were called.
     */
    @Override
    public void hideInfoLayouts() {
        HideInfoLayoutsCommand hideInfoLayoutsCommand = new HideInfoLayoutsCommand();
        this.viewCommands.beforeApply(hideInfoLayoutsCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.hideInfoLayouts();
        }

        this.viewCommands.afterApply(hideInfoLayoutsCommand);
    }

    /**
     * Each of the four showDialogMessage overloads has its own command class, and all four share
     * one tag.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showDialogMessage(message);
        }

        this.viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The int is handed to the view as given; turning the id into text is left to the view.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        this.viewCommands.beforeApply(showDialogMessage1Command);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showDialogMessage(stringId);
        }

        this.viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The listener reference is held by the command until it is applied, so a listener passed
     * while detached is handed to whichever view is attached when the command replays.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        this.viewCommands.beforeApply(showDialogMessage2Command);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showDialogMessage(message, onClickListener);
        }

        this.viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * Same as the String-with-listener overload, but the message travels as an int id alongside
     * the listener.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        this.viewCommands.beforeApply(showDialogMessage3Command);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        this.viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * Because the strategy runs a command once, a toast requested while detached appears on the
     * next attach but not on any attach after that.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showToastMessage(message);
        }

        this.viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Int-id counterpart of the String toast; it shares the showToastMessage tag.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(showToastMessage1Command);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showToastMessage(stringId);
        }

        this.viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * Progress dialogs follow the same rule: shown at most once per call, and deferred when no
     * view is attached.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showProgressDialog(message);
        }

        this.viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int message) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(message);
        this.viewCommands.beforeApply(showProgressDialog1Command);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showProgressDialog(message);
        }

        this.viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * showProgress and hideProgress are separate one-shot commands; called in that order while
     * detached, both replay in that order on attach.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Pairs with the showProgressDialog overloads; each hide is its own queued command rather than
     * one that cancels an earlier show.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(hideProgressDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.hideProgressDialog();
        }

        this.viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Queued like any other call, so a view that attaches after this call still receives the
     * unAuthenticated notice once.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        this.viewCommands.beforeApply(unAuthenticatedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.unAuthenticated();
        }

        this.viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * Keyboard show and hide each go through the queue, so the last one called is the last one
     * applied when replay happens.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(showKeyboardCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.showKeyboard();
        }

        this.viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);

        if (this.hasNotView()) {
            return;
        }

        for (PushArchiveView view : this.views) {
            view.hideKeyboard();
        }

        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Holds the three lists captured at call time; apply replays them on a single view when the
     * queue is replayed.
     */
    public class ShowHistoryCommand extends ViewCommand<PushArchiveView> {
        public final List<PushNotificationHistoryItem> historyAll;
        public final List<PushNotificationHistoryItem> historyEmergency;
        public final List<PushNotificationHistoryItem> historyEvacuation;

        ShowHistoryCommand(List<PushNotificationHistoryItem> historyAll, List<PushNotificationHistoryItem> historyEmergency, List<PushNotificationHistoryItem> historyEvacuation) {
            // The tag string and strategy class tell the viewCommands queue how to store and drop
            // this command.
            super("showHistory", OneExecutionStateStrategy.class);
            this.historyAll = historyAll;
            this.historyEmergency = historyEmergency;
            this.historyEvacuation = historyEvacuation;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showHistory(this.historyAll, this.historyEmergency, this.historyEvacuation);
        }
    }

    /**
     * Keeps the Event reference from the call so that a view attaching later can still open it.
     */
    public class OpenEventCommand extends ViewCommand<PushArchiveView> {
        public final Event event;

        OpenEventCommand(Event event) {
            super("openEvent", OneExecutionStateStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.openEvent(this.event);
        }
    }

    /**
     * Carries the String message for the String showErrorLayout overload.
     */
    public class ShowErrorLayoutCommand extends ViewCommand<PushArchiveView> {
        public final String message;

        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showErrorLayout(this.message);
        }
    }

    /**
     * Stores the int argument as messageId; apply passes it back to the int overload, not to the
     * String one.
     */
    public class ShowErrorLayout1Command extends ViewCommand<PushArchiveView> {
        public final int messageId;

        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showErrorLayout(this.messageId);
        }
    }

    /**
     * Command without fields; apply only calls hideSwipeRefresh on the given view.
     */
    public class HideSwipeRefreshCommand extends ViewCommand<PushArchiveView> {
        HideSwipeRefreshCommand() {
            super("hideSwipeRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.hideSwipeRefresh();
        }
    }

    public class ShowEmptyLayoutCommand extends ViewCommand<PushArchiveView> {
        ShowEmptyLayoutCommand() {
            super("showEmptyLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showEmptyLayout();
        }
    }

    public class HideInfoLayoutsCommand extends ViewCommand<PushArchiveView> {
        HideInfoLayoutsCommand() {
            super("hideInfoLayouts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.hideInfoLayouts();
        }
    }

    /**
     * Stores the String for the single-argument showDialogMessage overload.
     */
    public class ShowDialogMessageCommand extends ViewCommand<PushArchiveView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showDialogMessage(this.message);
        }
    }

    /**
     * The int-only dialog command; its tag matches that of the other dialog commands.
     */
    public class ShowDialogMessage1Command extends ViewCommand<PushArchiveView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showDialogMessage(this.stringId);
        }
    }

    /**
     * Keeps both the message and the listener so the replayed dialog is shown with the same click
     * handler.
     */
    public class ShowDialogMessage2Command extends ViewCommand<PushArchiveView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showDialogMessage(this.message, this.onClickListener);
        }
    }

    /**
     * Int-id plus listener; apply calls the matching two-argument overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<PushArchiveView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showDialogMessage(this.stringId, this.onClickListener);
        }
    }

    /**
     * Toast text command; apply calls the String overload of showToastMessage.
     */
    public class ShowToastMessageCommand extends ViewCommand<PushArchiveView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showToastMessage(this.message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<PushArchiveView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showToastMessage(this.stringId);
        }
    }

    /**
     * Progress dialog command with text; the int variant below shares its tag.
     */
    public class ShowProgressDialogCommand extends ViewCommand<PushArchiveView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showProgressDialog(this.message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<PushArchiveView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showProgressDialog(this.stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<PushArchiveView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<PushArchiveView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<PushArchiveView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * No state to carry; replay calls unAuthenticated on the view that applies it.
     */
    public class UnAuthenticatedCommand extends ViewCommand<PushArchiveView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<PushArchiveView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Last command class; like the others it is an inner class built only by the matching method
     * above.
     */
    public class HideKeyboardCommand extends ViewCommand<PushArchiveView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushArchiveView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
