/*
 * Buffers and forwards calls made on a MyInquiryView, so a presenter can call the view whether or
 * not a screen is attached. Each interface method wraps its arguments in a matching command object
 * and hands it to the inherited viewCommands queue. It then calls the same method on every
 * attached view and tells the queue the command ran. Every command uses OneExecutionStateStrategy.
 * A call made while no view is attached therefore waits in the queue and runs once when a view
 * attaches, while a call that already reached the views is dropped from the queue and not
 * repeated. The nested command classes at the end hold the arguments and re-issue the call when
 * the queue replays them.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.my;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.Inquiry;

/**
 * Implementing MyInquiryView itself lets a presenter hold this object as its view. The views
 * collection inherited from MvpViewState is the set of attached views, and every forwarding loop
 * below walks all of them.
 */
public class MyInquiryView$$State extends MvpViewState<MyInquiryView> implements MyInquiryView {

    @Override
    public void updateInquiryStatus(Inquiry inquiry) {
        UpdateInquiryStatusCommand updateInquiryStatusCommand = new UpdateInquiryStatusCommand(inquiry);
        // Queueing has to happen before the view check. If no view is attached, the early return
        // below leaves the command in the queue, and that is what lets it run later.
        viewCommands.beforeApply(updateInquiryStatusCommand);

        // With no attached view the method stops here and afterApply is skipped, so the command
        // stays queued for the next attach.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original argument; the command's apply
        // method is only used when the queue replays it.
        for (MyInquiryView view : views) {
            view.updateInquiryStatus(inquiry);
        }

        // Under the one-execution strategy this removes the command again, so a view attaching
        // later does not see a call it missed nothing of. For example, two calls made while
        // detached leave two commands queued, and both run in call order when a view attaches.
        viewCommands.afterApply(updateInquiryStatusCommand);
    }

    /**
     * Same queue, check, forward and release sequence as updateInquiryStatus, with no argument to
     * capture.
     */
    @Override
    public void updateEventStatuses() {
        UpdateEventStatusesCommand updateEventStatusesCommand = new UpdateEventStatusesCommand();
        viewCommands.beforeApply(updateEventStatusesCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.updateEventStatuses();
        }

        viewCommands.afterApply(updateEventStatusesCommand);
    }

    /**
     * The Event reference is stored in the command as is, so a delayed replay passes that same
     * object in whatever state it has by then.
     */
    @Override
    public void openEvent(Event event) {
        OpenEventCommand openEventCommand = new OpenEventCommand(event);
        viewCommands.beforeApply(openEventCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.openEvent(event);
        }

        viewCommands.afterApply(openEventCommand);
    }

    /**
     * A hide issued while detached stays queued too, so it still reaches the view on attach.
     */
    @Override
    public void hideSwipeRefreshProgress() {
        HideSwipeRefreshProgressCommand hideSwipeRefreshProgressCommand = new HideSwipeRefreshProgressCommand();
        viewCommands.beforeApply(hideSwipeRefreshProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.hideSwipeRefreshProgress();
        }

        viewCommands.afterApply(hideSwipeRefreshProgressCommand);
    }

    /**
     * The four showDialogMessage overloads each build their own command class. The numeric
     * suffixes on the class names only tell the argument shapes apart.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The int overload goes through ShowDialogMessage1Command, which keeps the value in its
     * stringId field.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The listener object is held by the queued command until it runs. After a replay, it is
     * handed to whichever view is attached at that time.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onOkClickListener) {
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, onOkClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showDialogMessage(message, onOkClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Takes the same path as the String-and-listener overload, but keeps the int in
     * ShowDialogMessage3Command's stringId field.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onOkClickListener) {
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, onOkClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showDialogMessage(stringId, onOkClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * The parameter is named message but is an int, and ShowToastMessage1Command stores it in a
     * field named stringId.
     */
    @Override
    public void showToastMessage(int message) {
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Progress dialog requests are not collapsed. Each call while detached adds one more command
     * to the queue.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Queued show and hide commands replay in the order they were called. A showProgress followed
     * by a hideProgress while detached therefore ends with hideProgress applied last.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Separate from hideProgress: each one forwards only its own view method.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Like every command here, a call made while detached runs once, on the next attach.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * The keyboard calls follow the same pattern, so a request made while detached is applied when
     * a view attaches.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (MyInquiryView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each command class passes a tag and a strategy class to ViewCommand. Its apply method
     * re-issues the view call and is what the queue runs on replay.
     */
    public class HideKeyboardCommand extends ViewCommand<MyInquiryView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<MyInquiryView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<MyInquiryView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<MyInquiryView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<MyInquiryView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<MyInquiryView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Constructors are package-private, so commands are built here or within this package. The
     * public final fields expose the captured arguments.
     */
    public class ShowProgressDialog1Command extends ViewCommand<MyInquiryView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Shares the showProgressDialog tag with ShowProgressDialog1Command. Under the one-execution
     * strategy the tag does not merge them, so each queued call replays on its own.
     */
    public class ShowProgressDialogCommand extends ViewCommand<MyInquiryView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * The int and String toast commands share the showToastMessage tag and are queued
     * independently.
     */
    public class ShowToastMessage1Command extends ViewCommand<MyInquiryView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<MyInquiryView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Four dialog command classes share the showDialogMessage tag. Each holds only the arguments
     * of its own overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<MyInquiryView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Keeps both the message text and the listener until the command runs or leaves the queue.
     */
    public class ShowDialogMessage2Command extends ViewCommand<MyInquiryView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<MyInquiryView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<MyInquiryView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Takes no arguments, so apply just repeats the call on the given view.
     */
    public class HideSwipeRefreshProgressCommand extends ViewCommand<MyInquiryView> {
        HideSwipeRefreshProgressCommand() {
            super("hideSwipeRefreshProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.hideSwipeRefreshProgress();
        }
    }

    /**
     * Holds the Event passed to openEvent; apply hands it to the view unchanged.
     */
    public class OpenEventCommand extends ViewCommand<MyInquiryView> {
        public final Event event;

        OpenEventCommand(Event event) {
            super("openEvent", OneExecutionStateStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.openEvent(event);
        }
    }

    public class UpdateEventStatusesCommand extends ViewCommand<MyInquiryView> {
        UpdateEventStatusesCommand() {
            super("updateEventStatuses", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.updateEventStatuses();
        }
    }

    /**
     * Holds the Inquiry passed to updateInquiryStatus so a replay updates the same inquiry.
     */
    public class UpdateInquiryStatusCommand extends ViewCommand<MyInquiryView> {
        public final Inquiry inquiry;

        UpdateInquiryStatusCommand(Inquiry inquiry) {
            super("updateInquiryStatus", OneExecutionStateStrategy.class);
            this.inquiry = inquiry;
        }

        @Override
        public void apply(MyInquiryView mvpView) {
            mvpView.updateInquiryStatus(inquiry);
        }
    }
}
