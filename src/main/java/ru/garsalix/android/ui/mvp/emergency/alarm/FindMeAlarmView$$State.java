/*
 * Keeps FindMeAlarmView calls alive while no screen is attached. Each interface method wraps its
 * arguments in a small ViewCommand and hands it to the Moxy command queue. It then forwards the
 * call to every attached view and reports the command as applied. Every command uses
 * OneExecutionStateStrategy, so under Moxy's rules it stays queued only until one apply pass has
 * run and is then dropped. The nested command classes pair a tag string with an apply method that
 * repeats the original call on a given view.
 */
package ru.garsalix.android.ui.mvp.emergency.alarm;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy's MvpViewState base class supplies the viewCommands queue, the views collection and
 * hasNotView. Because this class implements FindMeAlarmView itself, code holding it can call view
 * methods without checking whether a screen currently exists.
 */
public class FindMeAlarmView$$State
        extends MvpViewState<FindMeAlarmView>
        implements FindMeAlarmView {

    /**
     * Example: setTimerValue("00:10") with no view attached queues a SetTimerValueCommand and
     * returns early. When a view attaches later, the queue applies the command, that view receives
     * setTimerValue("00:10"), and the strategy then removes the command.
     */
    @Override
    public void setTimerValue(String time) {
        SetTimerValueCommand command = new SetTimerValueCommand(time);
        // The command is queued before the no-view check, so a call made while nothing is attached
        // is not lost; it waits in viewCommands until a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the queued command in place for replay.
        // Removing the beforeApply call above would make calls made with no view vanish.
        if(hasNotView()) return;

        // Every attached view gets the direct call with the same argument; with two views, both
        // receive it, and afterApply still runs only once.
        for (FindMeAlarmView view : views) {
            view.setTimerValue(time);
        }
        // afterApply lets OneExecutionStateStrategy drop the command, so a view that attaches
        // later does not receive this timer value a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void onTimerFinished() {
        // Commands with no arguments carry only their tag, but still pass through the same queue,
        // no-view check and afterApply sequence.
        OnTimerFinishedCommand command = new OnTimerFinishedCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.onTimerFinished();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateStateAnimation() {
        UpdateStateAnimationCommand command = new UpdateStateAnimationCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.updateStateAnimation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void startSosSound() {
        // Sound commands follow the same one-shot rule: a start queued while detached plays once
        // on the next attached view and is not repeated after that.
        StartSosSoundCommand command = new StartSosSoundCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.startSosSound();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void pauseSosSound() {
        PauseSosSoundCommand command = new PauseSosSoundCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.pauseSosSound();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void stopSosSound() {
        StopSosSoundCommand command = new StopSosSoundCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.stopSosSound();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The four showDialogMessage overloads each build their own command class but all share the
     * tag showDialogMessage. The numbered suffix on the class name only tells the overloads apart.
     */
    @Override
    public void showDialogMessage(String message) {

        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showDialogMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {

        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showDialogMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {

        // The listener reference is stored in the command, so while no view is attached, the queue
        // keeps the listener referenced until the command is applied.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showDialogMessage(message, onClickListener);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {

        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The String and int versions share the showToastMessage tag but use separate command classes,
     * so each replays with its own argument type.
     */
    @Override
    public void showToastMessage(String message) {

        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showToastMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId) {

        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showToastMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The progress-dialog overloads mirror the toast pair: a shared showProgressDialog tag, with
     * one class for text and one for a resource id.
     */
    @Override
    public void showProgressDialog(String message) {

        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showProgressDialog(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId) {

        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showProgressDialog(stringId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {

        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {

        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {

        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.hideProgressDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued like the other calls, so a view that attaches after this call still receives
     * unAuthenticated exactly once.
     */
    @Override
    public void unAuthenticated() {

        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.unAuthenticated();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {

        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.showKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {

        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (FindMeAlarmView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the resource id and listener from the fourth showDialogMessage overload. apply repeats
     * that exact overload on whatever view the queue passes in, such as one attaching after the
     * original call.
     */
    public class ShowDialogMessage3Command extends ViewCommand<FindMeAlarmView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId,
                                  DialogInterface.OnClickListener onClickListener) {
            // The first super argument is the tag, matching the interface method name; the second
            // picks the strategy class that decides how long this command stays queued.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Argument-free command: it needs no fields, and apply simply repeats updateStateAnimation on
     * the given view.
     */
    public class UpdateStateAnimationCommand extends ViewCommand<FindMeAlarmView> {
        UpdateStateAnimationCommand() {
            super("updateStateAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.updateStateAnimation();
        }
    }

    public class HideProgressCommand extends ViewCommand<FindMeAlarmView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Like ShowDialogMessage3Command, but it keeps the message text instead of a resource id;
     * apply calls the String-and-listener overload.
     */
    public class ShowDialogMessage2Command extends ViewCommand<FindMeAlarmView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message,
                                  DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Stores only the resource id; apply calls the int overload, so replay resolves the id on the
     * receiving view.
     */
    public class ShowToastMessage1Command extends ViewCommand<FindMeAlarmView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class OnTimerFinishedCommand extends ViewCommand<FindMeAlarmView> {
        OnTimerFinishedCommand() {
            super("onTimerFinished", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.onTimerFinished();
        }
    }

    public class ShowProgressCommand extends ViewCommand<FindMeAlarmView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<FindMeAlarmView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Stop, start and pause each get their own tag, so under this strategy a queued stop and a
     * queued start are separate entries applied in call order.
     */
    public class StopSosSoundCommand extends ViewCommand<FindMeAlarmView> {
        StopSosSoundCommand() {
            super("stopSosSound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.stopSosSound();
        }
    }

    public class StartSosSoundCommand extends ViewCommand<FindMeAlarmView> {
        StartSosSoundCommand() {
            super("startSosSound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.startSosSound();
        }
    }

    public class PauseSosSoundCommand extends ViewCommand<FindMeAlarmView> {
        PauseSosSoundCommand() {
            super("pauseSosSound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.pauseSosSound();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<FindMeAlarmView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Text-only dialog command; apply calls the single-String overload, leaving the
     * listener-taking overloads to the numbered classes.
     */
    public class ShowDialogMessageCommand extends ViewCommand<FindMeAlarmView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<FindMeAlarmView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<FindMeAlarmView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * The constructor parameter is named time but is stored in the field value. apply passes value
     * back to setTimerValue, so for input "05:00" a replayed view sees "05:00".
     */
    public class SetTimerValueCommand extends ViewCommand<FindMeAlarmView> {
        public final String value;

        SetTimerValueCommand(String time) {
            super("setTimerValue", OneExecutionStateStrategy.class);
            this.value = time;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            // Uses the stored field rather than any live state, so replay shows the value from the
            // original call even if newer calls followed.
            mvpView.setTimerValue(value);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<FindMeAlarmView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Text toast command; ShowToastMessage1Command is its resource-id counterpart under the same
     * tag.
     */
    public class ShowToastMessageCommand extends ViewCommand<FindMeAlarmView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<FindMeAlarmView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * String counterpart of ShowProgressDialog1Command; both use the showProgressDialog tag and
     * the one-shot strategy.
     */
    public class ShowProgressDialogCommand extends ViewCommand<FindMeAlarmView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FindMeAlarmView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }
}
