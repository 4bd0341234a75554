/*
 * Relays view calls from a presenter to any number of attached NewEventView instances and holds
 * them while no view is attached. Each interface method builds a command object that keeps its
 * arguments, records it in the inherited viewCommands queue, and then forwards the same call to
 * every view in views. All commands use OneExecutionStateStrategy, so beforeApply appends the
 * command and afterApply removes it once the views have received it. If no view is attached, the
 * method returns after beforeApply and the command stays queued. The base class replays queued
 * commands when a view attaches and then drops them, so each call reaches a view once.
 */
package ru.garsalix.android.ui.mvp.emergency.event;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import retrofit2.Call;

import ru.garsalix.android.domain.model.response.ServerResponse;
import ru.garsalix.android.domain.model.video.VideoData;

/**
 * Every nested command is an inner class, so it keeps a reference to this state object. Its
 * constructor is package-private, and the methods below are the ones that create each command.
 */
public class NewEventView$$State extends MvpViewState<NewEventView> implements NewEventView {
    /**
     * Carries no arguments. Its tag is the method name, but OneExecutionStateStrategy does not
     * replace earlier queued commands by tag. So if this is called twice while no view is
     * attached, both copies are queued and both are replayed.
     */
    public class SendEventSuccessfulCommand extends ViewCommand<NewEventView> {
        SendEventSuccessfulCommand() {
            super("sendEventSuccessful", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.sendEventSuccessful();
        }
    }

    public class OnCheckedVideoFilesOnServerCommand extends ViewCommand<NewEventView> {
        /**
         * Keeps the caller's list reference rather than a copy. Any change made to that list
         * before a queued command is replayed shows up in what the view receives.
         */
        public final java.util.List<Integer> liveVideoIds;

        OnCheckedVideoFilesOnServerCommand(java.util.List<Integer> liveVideoIds) {
            super("onCheckedVideoFilesOnServer", OneExecutionStateStrategy.class);
            this.liveVideoIds = liveVideoIds;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.onCheckedVideoFilesOnServer(liveVideoIds);
        }
    }

    /**
     * Progress updates are not merged. If this is called with 10, 40 and 80 for one video id while
     * detached, three commands are queued and the view receives all three on attach, ending at 80.
     */
    public class UpdateVideoProgressCommand extends ViewCommand<NewEventView> {
        public final long uniqueVideoId;

        public final int percentage;

        UpdateVideoProgressCommand(long uniqueVideoId, int percentage) {
            super("updateVideoProgress", OneExecutionStateStrategy.class);
            this.uniqueVideoId = uniqueVideoId;
            this.percentage = percentage;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.updateVideoProgress(uniqueVideoId, percentage);
        }
    }

    /**
     * Pairs the local video id with the id the server returned and passes both unchanged to the
     * view.
     */
    public class VideoUploadedCommand extends ViewCommand<NewEventView> {
        public final long uniqueVideoId;

        public final int serverId;

        VideoUploadedCommand(long uniqueVideoId, int serverId) {
            super("videoUploaded", OneExecutionStateStrategy.class);
            this.uniqueVideoId = uniqueVideoId;
            this.serverId = serverId;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.videoUploaded(uniqueVideoId, serverId);
        }
    }

    /**
     * Holds only the local id, so the view has to find the matching item itself.
     */
    public class VideoUploadFailedCommand extends ViewCommand<NewEventView> {
        public final long uniqueVideoId;

        VideoUploadFailedCommand(long uniqueVideoId) {
            super("videoUploadFailed", OneExecutionStateStrategy.class);
            this.uniqueVideoId = uniqueVideoId;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.videoUploadFailed(uniqueVideoId);
        }
    }

    /**
     * Keeps the Retrofit Call object inside the queue until the command is applied, so a queued
     * entry also keeps that call reachable.
     */
    public class SaveVideoCallCommand extends ViewCommand<NewEventView> {
        public final int position;

        public final Call<ServerResponse<VideoData>> call;

        SaveVideoCallCommand(int position, Call<ServerResponse<VideoData>> call) {
            super("saveVideoCall", OneExecutionStateStrategy.class);
            this.position = position;
            this.call = call;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.saveVideoCall(position, call);
        }
    }

    /**
     * Carries no data. The view gets only the signal and must read whatever it needs on its own.
     */
    public class UpdateLimitsCommand extends ViewCommand<NewEventView> {
        UpdateLimitsCommand() {
            super("updateLimits", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.updateLimits();
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<NewEventView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * The numeric suffixes tell apart the showDialogMessage overloads by parameter list. All four
     * dialog commands share the tag showDialogMessage and differ only in which overload apply
     * invokes.
     */
    public class ShowDialogMessage1Command extends ViewCommand<NewEventView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<NewEventView> {
        public final String message;

        /**
         * The listener is stored by reference and handed to the view as is. A replay after a view
         * attaches reuses the same listener object.
         */
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<NewEventView> {
        public final int stringId;

        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * A toast command queued while detached is shown after attach instead of being lost.
     */
    public class ShowToastMessageCommand extends ViewCommand<NewEventView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * The int is passed through unchanged, so turning it into text is left to the view.
     */
    public class ShowToastMessage1Command extends ViewCommand<NewEventView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<NewEventView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Uses the same tag as the String overload, but each overload has its own command class, so a
     * queued command replays the exact overload that was called.
     */
    public class ShowProgressDialog1Command extends ViewCommand<NewEventView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<NewEventView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Show and hide are not paired in the queue. If showProgress and then hideProgress are called
     * while detached, both are queued and replayed in call order, so the view ends hidden.
     */
    public class HideProgressCommand extends ViewCommand<NewEventView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Closes the dialog opened by showProgressDialog only because of call order; the two commands
     * are not linked in the queue.
     */
    public class HideProgressDialogCommand extends ViewCommand<NewEventView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Queued like any other command, so a view that attaches later still receives this signal
     * once.
     */
    public class UnAuthenticatedCommand extends ViewCommand<NewEventView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<NewEventView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<NewEventView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewEventView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void sendEventSuccessful() {
        SendEventSuccessfulCommand cmd = new SendEventSuccessfulCommand();
        this.viewCommands.beforeApply(cmd);
        // Returns after recording, which skips afterApply and leaves the command queued for the
        // next attach.
        if (hasNotView()) return;
        // Calls each attached view directly rather than through cmd.apply; the effect is the same
        // call with the same arguments.
        for( NewEventView v : views)
            v.sendEventSuccessful();
        // Drops the command now that every attached view has received it. Without this step, a
        // view attaching later would receive the call a second time.
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void onCheckedVideoFilesOnServer(java.util.List<Integer> liveVideoIds) {
        OnCheckedVideoFilesOnServerCommand cmd = new OnCheckedVideoFilesOnServerCommand(liveVideoIds);
        // The record step has to run before the view check so that a call made while detached is
        // not lost.
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.onCheckedVideoFilesOnServer(liveVideoIds);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void updateVideoProgress(long uniqueVideoId, int percentage) {
        // Both the id and the percentage are captured now, so a replay shows the value from the
        // time of the call, not a later one.
        UpdateVideoProgressCommand cmd = new UpdateVideoProgressCommand(uniqueVideoId, percentage);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.updateVideoProgress(uniqueVideoId, percentage);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void videoUploaded(long uniqueVideoId, int serverId) {
        VideoUploadedCommand cmd = new VideoUploadedCommand(uniqueVideoId, serverId);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        // With two views attached, both receive the same id pair in the order they appear in
        // views.
        for( NewEventView v : views)
            v.videoUploaded(uniqueVideoId, serverId);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void videoUploadFailed(long uniqueVideoId) {
        VideoUploadFailedCommand cmd = new VideoUploadFailedCommand(uniqueVideoId);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.videoUploadFailed(uniqueVideoId);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void saveVideoCall(int position, Call<ServerResponse<VideoData>> call) {
        SaveVideoCallCommand cmd = new SaveVideoCallCommand(position, call);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        // Every attached view receives the same Call instance, so more than one view would share
        // it.
        for( NewEventView v : views)
            v.saveVideoCall(position, call);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void updateLimits() {
        UpdateLimitsCommand cmd = new UpdateLimitsCommand();
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.updateLimits();
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand cmd = new ShowDialogMessageCommand(message);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showDialogMessage(message);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command cmd = new ShowDialogMessage1Command(stringId);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showDialogMessage(stringId);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showDialogMessage(String message, android.content.DialogInterface.OnClickListener onClickListener) {
        // A null listener is stored and passed along as given, since nothing here checks it.
        ShowDialogMessage2Command cmd = new ShowDialogMessage2Command(message, onClickListener);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showDialogMessage(message, onClickListener);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showDialogMessage(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command cmd = new ShowDialogMessage3Command(stringId, onClickListener);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showDialogMessage(stringId, onClickListener);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand cmd = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(cmd);
        // Because no view was notified on this path, the toast is shown later, when a view
        // attaches.
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showToastMessage(message);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command cmd = new ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showToastMessage(stringId);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand cmd = new ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showProgressDialog(message);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command cmd = new ShowProgressDialog1Command(stringId);
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showProgressDialog(stringId);
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand cmd = new ShowProgressCommand();
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showProgress();
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand cmd = new HideProgressCommand();
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.hideProgress();
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand cmd = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.hideProgressDialog();
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand cmd = new UnAuthenticatedCommand();
        this.viewCommands.beforeApply(cmd);
        // An early return here means the first view to attach receives the call during replay.
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.unAuthenticated();
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void showKeyboard() {
        // Show and hide requests for the keyboard are queued independently. A show followed by a
        // hide while detached replays both, in that order.
        ShowKeyboardCommand cmd = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.showKeyboard();
        this.viewCommands.afterApply(cmd);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand cmd = new HideKeyboardCommand();
        this.viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for( NewEventView v : views)
            v.hideKeyboard();
        // This is the last step of the same record, deliver and drop sequence used by every method
        // above.
        this.viewCommands.afterApply(cmd);
    }
}
