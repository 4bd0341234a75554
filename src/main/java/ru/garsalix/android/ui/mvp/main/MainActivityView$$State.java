/*
 * Records every call made on the main screen's view interface as a command object and forwards it
 * to whichever views are attached, so the presenter can call view methods even while no view
 * exists. Each overridden method builds its command and hands it to the inherited viewCommands
 * queue through beforeApply. It stops there if hasNotView reports no view; otherwise it calls the
 * same method on each attached view and then calls afterApply. Every command uses
 * OneExecutionStateStrategy, so a call made with no view waits in the queue to be replayed once,
 * and a call already delivered is dropped and not replayed when a view attaches again.
 */
package ru.garsalix.android.ui.mvp.main;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Event;

/**
 * Implements the view interface itself so a presenter can hold this object in place of the real
 * view; the views set and the viewCommands queue it reads come from MvpViewState.
 */
public class MainActivityView$$State extends MvpViewState<MainActivityView> implements MainActivityView {

    @Override
    public void bindLocationUpdatesService() {
        // The command captures the call, here with no arguments, so it can be replayed later
        // through its apply method.
        BindLocationUpdatesServiceCommand bindLocationUpdatesServiceCommand = new BindLocationUpdatesServiceCommand();
        // Queueing comes before the view check so that a call made while no view is attached is
        // still kept; with OneExecutionStateStrategy the command is appended to the end of the
        // queue.
        viewCommands.beforeApply(bindLocationUpdatesServiceCommand);

        // With no attached view the method returns here and leaves the command in the queue; it is
        // applied when a view attaches and the state is restored to it.
        if (hasNotView()) {
            return;
        }

        // Several views may be attached at once; each one receives the call directly rather than
        // through the command object.
        for (MainActivityView view : views) {
            view.bindLocationUpdatesService();
        }

        // Reached only after delivery; for OneExecutionStateStrategy this removes the command from
        // the queue, so a view attaching later does not see the call again.
        viewCommands.afterApply(bindLocationUpdatesServiceCommand);
    }

    @Override
    public void unbindLocationUpdatesService() {
        // Same sequence as bindLocationUpdatesService: queue, return if no view, deliver to each
        // view, then dequeue.
        UnbindLocationUpdatesServiceCommand unbindLocationUpdatesServiceCommand = new UnbindLocationUpdatesServiceCommand();
        viewCommands.beforeApply(unbindLocationUpdatesServiceCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.unbindLocationUpdatesService();
        }

        viewCommands.afterApply(unbindLocationUpdatesServiceCommand);
    }

    @Override
    public void serviceRequestLocationUpdates() {
        // If this runs while no view is attached, the request is deferred until one attaches
        // rather than lost.
        ServiceRequestLocationUpdatesCommand serviceRequestLocationUpdatesCommand = new ServiceRequestLocationUpdatesCommand();
        viewCommands.beforeApply(serviceRequestLocationUpdatesCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.serviceRequestLocationUpdates();
        }

        viewCommands.afterApply(serviceRequestLocationUpdatesCommand);
    }

    @Override
    public void showOkDialog(int stringId) {
        // The int argument is copied into the command's stringId field, which is the value a later
        // replay passes to the view.
        ShowOkDialogCommand showOkDialogCommand = new ShowOkDialogCommand(stringId);
        viewCommands.beforeApply(showOkDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showOkDialog(stringId);
        }

        viewCommands.afterApply(showOkDialogCommand);
    }

    @Override
    public void showOkDialog(String message) {
        // The String overload uses a separate command class, ShowOkDialog1Command, which stores
        // the message text rather than a resource id; it records the same tag as the int overload.
        ShowOkDialog1Command showOkDialog1Command = new ShowOkDialog1Command(message);
        viewCommands.beforeApply(showOkDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showOkDialog(message);
        }

        viewCommands.afterApply(showOkDialog1Command);
    }

    @Override
    public void showToastMessage(int stringId) {
        // Example: showToastMessage(5) with no view queues a ShowToastMessageCommand holding 5,
        // and the next view to attach gets showToastMessage(5) once.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(message);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showUnAuthenticatedDialog() {
        ShowUnAuthenticatedDialogCommand showUnAuthenticatedDialogCommand = new ShowUnAuthenticatedDialogCommand();
        viewCommands.beforeApply(showUnAuthenticatedDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showUnAuthenticatedDialog();
        }

        viewCommands.afterApply(showUnAuthenticatedDialogCommand);
    }

    @Override
    public void showLocationSuccessSentDialog() {
        // Delivered at most once per call: after afterApply the command leaves the queue, so the
        // dialog is not shown again when the view detaches and reattaches.
        ShowLocationSuccessSentDialogCommand showLocationSuccessSentDialogCommand = new ShowLocationSuccessSentDialogCommand();
        viewCommands.beforeApply(showLocationSuccessSentDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showLocationSuccessSentDialog();
        }

        viewCommands.afterApply(showLocationSuccessSentDialogCommand);
    }

    @Override
    public void startSosSound() {
        // Start, pause and stop are separate commands queued in call order, so calls made while
        // detached are replayed in that order; for example, start then stop yields both calls,
        // start first, on attach.
        StartSosSoundCommand startSosSoundCommand = new StartSosSoundCommand();
        viewCommands.beforeApply(startSosSoundCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.startSosSound();
        }

        viewCommands.afterApply(startSosSoundCommand);
    }

    @Override
    public void pauseSosSound() {
        PauseSosSoundCommand pauseSosSoundCommand = new PauseSosSoundCommand();
        viewCommands.beforeApply(pauseSosSoundCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.pauseSosSound();
        }

        viewCommands.afterApply(pauseSosSoundCommand);
    }

    @Override
    public void stopSosSound() {
        StopSosSoundCommand stopSosSoundCommand = new StopSosSoundCommand();
        viewCommands.beforeApply(stopSosSoundCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.stopSosSound();
        }

        viewCommands.afterApply(stopSosSoundCommand);
    }

    @Override
    public void showDoctorCallGetTokenScreen() {
        // Queued like every other call; with no view the screen is shown once, when a view
        // attaches.
        ShowDoctorCallGetTokenScreenCommand showDoctorCallGetTokenScreenCommand = new ShowDoctorCallGetTokenScreenCommand();
        viewCommands.beforeApply(showDoctorCallGetTokenScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showDoctorCallGetTokenScreen();
        }

        viewCommands.afterApply(showDoctorCallGetTokenScreenCommand);
    }

    @Override
    public void showDoctorCallFlowScreen() {
        ShowDoctorCallFlowScreenCommand showDoctorCallFlowScreenCommand = new ShowDoctorCallFlowScreenCommand();
        viewCommands.beforeApply(showDoctorCallFlowScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showDoctorCallFlowScreen();
        }

        viewCommands.afterApply(showDoctorCallFlowScreenCommand);
    }

    @Override
    public void openEvent(Event event) {
        // The command keeps a reference to the given event object until it is applied or dropped.
        OpenEventCommand openEventCommand = new OpenEventCommand(event);
        viewCommands.beforeApply(openEventCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.openEvent(event);
        }

        viewCommands.afterApply(openEventCommand);
    }

    @Override
    public void showProgressDialog(int dialogTextId) {
        // The dialogTextId argument is stored in the command field named stringId.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(dialogTextId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.showProgressDialog(dialogTextId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void hideProgressDialog() {
        // Show and hide are independent commands, so a show queued while detached is followed by
        // its hide in queue order rather than cancelled by it.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MainActivityView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Each nested command passes a tag string and a strategy class to the ViewCommand constructor;
     * apply replays the call on one given view.
     */
    public class HideProgressDialogCommand extends ViewCommand<MainActivityView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<MainActivityView> {
        /**
         * Holds the progress dialog text id; being final, the replayed value is the one given at
         * call time.
         */
        public final int stringId;

        ShowProgressDialogCommand(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class OpenEventCommand extends ViewCommand<MainActivityView> {
        /**
         * Event held for replay; nothing here checks it, so a null event is passed through to the
         * view unchanged.
         */
        public final Event event;

        OpenEventCommand(Event event) {
            super("openEvent", OneExecutionStateStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.openEvent(event);
        }
    }

    public class ShowDoctorCallFlowScreenCommand extends ViewCommand<MainActivityView> {
        ShowDoctorCallFlowScreenCommand() {
            super("showDoctorCallFlowScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showDoctorCallFlowScreen();
        }
    }

    public class ShowDoctorCallGetTokenScreenCommand extends ViewCommand<MainActivityView> {
        ShowDoctorCallGetTokenScreenCommand() {
            super("showDoctorCallGetTokenScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showDoctorCallGetTokenScreen();
        }
    }

    public class StopSosSoundCommand extends ViewCommand<MainActivityView> {
        StopSosSoundCommand() {
            super("stopSosSound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.stopSosSound();
        }
    }

    public class PauseSosSoundCommand extends ViewCommand<MainActivityView> {
        PauseSosSoundCommand() {
            super("pauseSosSound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.pauseSosSound();
        }
    }

    public class StartSosSoundCommand extends ViewCommand<MainActivityView> {
        StartSosSoundCommand() {
            // The strategy is passed as a class, not an instance; the queue uses it to decide how
            // this command is added and removed.
            super("startSosSound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.startSosSound();
        }
    }

    public class ShowLocationSuccessSentDialogCommand extends ViewCommand<MainActivityView> {
        ShowLocationSuccessSentDialogCommand() {
            super("showLocationSuccessSentDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showLocationSuccessSentDialog();
        }
    }

    public class ShowUnAuthenticatedDialogCommand extends ViewCommand<MainActivityView> {
        ShowUnAuthenticatedDialogCommand() {
            super("showUnAuthenticatedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showUnAuthenticatedDialog();
        }
    }

    /**
     * Shares the tag showToastMessage with ShowToastMessageCommand; the two are told apart by
     * class and by the argument type passed in apply.
     */
    public class ShowToastMessage1Command extends ViewCommand<MainActivityView> {
        public final String message;

        ShowToastMessage1Command(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<MainActivityView> {
        public final int stringId;

        ShowToastMessageCommand(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Carries the message text for the String overload of showOkDialog.
     */
    public class ShowOkDialog1Command extends ViewCommand<MainActivityView> {
        public final String message;

        ShowOkDialog1Command(String message) {
            super("showOkDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showOkDialog(message);
        }
    }

    public class ShowOkDialogCommand extends ViewCommand<MainActivityView> {
        public final int stringId;

        ShowOkDialogCommand(int stringId) {
            super("showOkDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.showOkDialog(stringId);
        }
    }

    /**
     * Carries no arguments, so every queued instance replays the same request.
     */
    public class ServiceRequestLocationUpdatesCommand extends ViewCommand<MainActivityView> {
        ServiceRequestLocationUpdatesCommand() {
            super("serviceRequestLocationUpdates", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.serviceRequestLocationUpdates();
        }
    }

    public class UnbindLocationUpdatesServiceCommand extends ViewCommand<MainActivityView> {
        UnbindLocationUpdatesServiceCommand() {
            super("unbindLocationUpdatesService", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.unbindLocationUpdatesService();
        }
    }

    public class BindLocationUpdatesServiceCommand extends ViewCommand<MainActivityView> {
        BindLocationUpdatesServiceCommand() {
            super("bindLocationUpdatesService", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainActivityView mvpView) {
            mvpView.bindLocationUpdatesService();
        }
    }

}
