/*
 * Lets a presenter call a VehicleInstructionView even while no screen is attached, by recording
 * each call as a command in Moxy's view state. Every interface method follows the same sequence.
 * It wraps its arguments in a matching nested ViewCommand subclass and passes that command to the
 * inherited viewCommands queue through beforeApply. It then calls the same method on every
 * attached view, and finally reports the command through afterApply. All commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and reaches the
 * next attached view once. The nested commands keep the arguments so that later replay can repeat
 * the call through apply.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so the presenter holds this object in place of a real
 * view. The views collection and the viewCommands queue it uses come from MvpViewState.
 */
public class VehicleInstructionView$$State extends MvpViewState<VehicleInstructionView> implements VehicleInstructionView {

    @Override
    public void onInstructionGot(String info) {
        // The command is built before the view check, so the call is recorded even when nothing is
        // attached.
        OnInstructionGotCommand onInstructionGotCommand = new OnInstructionGotCommand(info);
        // beforeApply must come first: it lets the command's strategy place it in the queue that a
        // later attach replays from.
        viewCommands.beforeApply(onInstructionGotCommand);

        // With no attached view, the method returns after queuing and skips afterApply. The
        // command stays pending and is delivered when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Calls each attached view directly rather than through the command's apply, so two
        // attached views would each receive the same info once.
        for (VehicleInstructionView instructionView : views) {
            instructionView.onInstructionGot(info);
        }

        // afterApply runs only after every attached view has had the call. The strategy then drops
        // the command, so it is not replayed on the next attach.
        viewCommands.afterApply(onInstructionGotCommand);
    }

    @Override
    public void showErrorLayout(String errorMessage) {
        // The String overload is recorded as ShowErrorLayoutCommand and the int overload below as
        // ShowErrorLayout1Command. Both use the tag "showErrorLayout", so only the command class
        // tells them apart in the queue.
        ShowErrorLayoutCommand showErrorLayoutCommand = new ShowErrorLayoutCommand(errorMessage);
        viewCommands.beforeApply(showErrorLayoutCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView instructionView : views) {
            instructionView.showErrorLayout(errorMessage);
        }

        viewCommands.afterApply(showErrorLayoutCommand);
    }

    @Override
    public void showErrorLayout(int errorMessageId) {
        // errorMessageId is kept as a plain int and is resolved to text only by the view that
        // receives it.
        ShowErrorLayout1Command showErrorLayout1Command = new ShowErrorLayout1Command(errorMessageId);
        viewCommands.beforeApply(showErrorLayout1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView instructionView : views) {
            instructionView.showErrorLayout(errorMessageId);
        }

        viewCommands.afterApply(showErrorLayout1Command);
    }

    @Override
    public void hideInfoLayouts() {
        // The command for a no-argument method has no fields, so replaying it simply repeats the
        // call.
        HideInfoLayoutsCommand hideInfoLayoutsCommand = new HideInfoLayoutsCommand();
        viewCommands.beforeApply(hideInfoLayoutsCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView instructionView : views) {
            instructionView.hideInfoLayouts();
        }

        viewCommands.afterApply(hideInfoLayoutsCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // This method and all the ones below forward calls that VehicleInstructionView inherits.
        // They keep the same order: queue, forward, then afterApply.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int resId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(resId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showDialogMessage(resId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener okClickListener) {
        // The command holds the listener object. While the command waits in the queue with no view
        // attached, the listener and anything it refers to stay reachable.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, okClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showDialogMessage(message, okClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int messageId, DialogInterface.OnClickListener okClickListener) {
        // Same as the String variant, except the message arrives as a resource id and is stored in
        // ShowDialogMessage3Command.
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(messageId, okClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showDialogMessage(messageId, okClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast call issued with no view attached is still queued, so it appears when the next
        // view attaches rather than being lost.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int resId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(resId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showToastMessage(resId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        // The String and int overloads of showProgressDialog become separate command classes that
        // share the tag "showProgressDialog".
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int resId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(resId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showProgressDialog(resId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress become separate commands. A queued hide does not cancel a
        // queued show; both are replayed in the order they were issued.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showProgress();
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

        for (VehicleInstructionView baseView : views) {
            baseView.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // Hiding the dialog is queued like any other call, so if a view attaches after both show
        // and hide were called, it receives both in sequence.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // Carries no data; the attached view decides what an unauthenticated state means.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls are queued too. A showKeyboard issued with no view attached runs when the
        // next view attaches, not when it was called.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (VehicleInstructionView baseView : views) {
            baseView.showKeyboard();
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

        for (VehicleInstructionView baseView : views) {
            baseView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Stores the info argument under the field name content, and apply passes it back unchanged
     * when the queue replays it.
     */
    public class OnInstructionGotCommand extends ViewCommand<VehicleInstructionView> {
        public final String content;

        OnInstructionGotCommand(String content) {
            // The first super argument is the command's tag, here the method name. The second
            // names the strategy class that governs how the queue adds and removes the command.
            super("onInstructionGot", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.onInstructionGot(content);
        }
    }

    /**
     * Replays showErrorLayout with the original text; the String overload of showErrorLayout
     * creates it.
     */
    public class ShowErrorLayoutCommand extends ViewCommand<VehicleInstructionView> {
        public final String message;

        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showErrorLayout(message);
        }
    }

    /**
     * Created by the int overload; the 1 in the name only separates it from the String variant.
     */
    public class ShowErrorLayout1Command extends ViewCommand<VehicleInstructionView> {
        public final int messageId;

        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showErrorLayout(messageId);
        }
    }

    /**
     * Replays hideInfoLayouts with no arguments.
     */
    public class HideInfoLayoutsCommand extends ViewCommand<VehicleInstructionView> {
        HideInfoLayoutsCommand() {
            super("hideInfoLayouts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.hideInfoLayouts();
        }
    }

    /**
     * Replays the one-argument String dialog; the numbered classes below cover the other three
     * showDialogMessage overloads.
     */
    public class ShowDialogMessageCommand extends ViewCommand<VehicleInstructionView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Holds a resource id, so the text is looked up only when the view applies it.
     */
    public class ShowDialogMessage1Command extends ViewCommand<VehicleInstructionView> {
        public final int resId;

        ShowDialogMessage1Command(int resId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showDialogMessage(resId);
        }
    }

    /**
     * Keeps both arguments, so a replay shows the same message with the same OK handler.
     */
    public class ShowDialogMessage2Command extends ViewCommand<VehicleInstructionView> {
        public final String message;
        public final DialogInterface.OnClickListener okClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener okClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.okClickListener = okClickListener;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showDialogMessage(message, okClickListener);
        }
    }

    /**
     * The int-plus-listener counterpart of ShowDialogMessage2Command.
     */
    public class ShowDialogMessage3Command extends ViewCommand<VehicleInstructionView> {
        public final int messageId;
        public final DialogInterface.OnClickListener okClickListener;

        ShowDialogMessage3Command(int messageId, DialogInterface.OnClickListener okClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.okClickListener = okClickListener;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showDialogMessage(messageId, okClickListener);
        }
    }

    /**
     * Replays showToastMessage with text; ShowToastMessage1Command below covers the resource-id
     * overload.
     */
    public class ShowToastMessageCommand extends ViewCommand<VehicleInstructionView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<VehicleInstructionView> {
        public final int resId;

        ShowToastMessage1Command(int resId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showToastMessage(resId);
        }
    }

    /**
     * Replays showProgressDialog with text.
     */
    public class ShowProgressDialogCommand extends ViewCommand<VehicleInstructionView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Replays showProgressDialog with a resource id.
     */
    public class ShowProgressDialog1Command extends ViewCommand<VehicleInstructionView> {
        public final int resId;

        ShowProgressDialog1Command(int resId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showProgressDialog(resId);
        }
    }

    /**
     * Replays showProgress.
     */
    public class ShowProgressCommand extends ViewCommand<VehicleInstructionView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Replays hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<VehicleInstructionView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays hideProgressDialog.
     */
    public class HideProgressDialogCommand extends ViewCommand<VehicleInstructionView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Replays unAuthenticated.
     */
    public class UnAuthenticatedCommand extends ViewCommand<VehicleInstructionView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Replays showKeyboard.
     */
    public class ShowKeyboardCommand extends ViewCommand<VehicleInstructionView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Replays hideKeyboard; like every command here, it is removed after reaching a view once.
     */
    public class HideKeyboardCommand extends ViewCommand<VehicleInstructionView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleInstructionView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
