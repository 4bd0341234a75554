/*
 * Records each call made on an AssociatedContactLocationView as a Moxy ViewCommand and forwards it
 * to the attached views, so a presenter can call view methods whether or not a screen is attached.
 * Each interface method builds its command and hands it to viewCommands.beforeApply. It returns
 * early when hasNotView() reports no attached view; otherwise it invokes the same method on every
 * view in views and then calls viewCommands.afterApply. Each command uses
 * OneExecutionStateStrategy, which queues the command on beforeApply and drops it on afterApply. A
 * call made while no view is attached therefore waits in the queue and is replayed once, through
 * the command's apply, when a view attaches.
 */
package ru.garsalix.android.ui.mvp.contacts.location;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.Place;
import ru.garsalix.android.domain.model.response.AssociatedContact;

/**
 * Implements the view interface itself, so a presenter can hold this object as its view; the
 * inherited views collection and viewCommands queue are the state that every method below reads
 * and updates.
 */
public class AssociatedContactLocationView$$State extends MvpViewState<AssociatedContactLocationView> implements AssociatedContactLocationView {

    /**
     * Shows the shape that every method here repeats: with two views attached, both get the places
     * list and the command is removed; with none attached, the method stops after beforeApply and
     * the command is delivered later.
     */
    @Override
    public void initMapObjects(List<Place> places) {
        InitMapObjectsCommand command = new InitMapObjectsCommand(places);
        // Must come before the view check, because this is what stores the command; without it a
        // call made with no attached view would be lost.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, which is what keeps the command queued until a
        // view attaches.
        if (hasNotView()) {
            return;
        }

        // Each view receives the same list reference in turn; nothing is copied.
        for (AssociatedContactLocationView view : views) {
            view.initMapObjects(places);
        }

        // Removes the command from the queue now that the views have received it, so it is not
        // delivered again on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void recentEventsLoaded(List<Event> events) {
        // The command keeps the events list by reference, so if the caller changes that list
        // before a deferred replay, the view sees the changed contents.
        RecentEventsLoadedCommand command = new RecentEventsLoadedCommand(events);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.recentEventsLoaded(events);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLocationSuccessfulSentDialog() {
        // The command carries no data; a pending call still shows the dialog once when a view
        // arrives.
        ShowLocationSuccessfulSentDialogCommand command = new ShowLocationSuccessfulSentDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showLocationSuccessfulSentDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateGeoPosition(AssociatedContact associatedContact) {
        // The contact object is held by reference, so a deferred replay reflects its state at
        // replay time rather than at call time.
        UpdateGeoPositionCommand command = new UpdateGeoPositionCommand(associatedContact);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.updateGeoPosition(associatedContact);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRequestLocationNotGuaranteed(String login) {
        // The login value ends up in the command's message field, and apply passes it back from
        // there.
        ShowRequestLocationNotGuaranteedCommand command = new ShowRequestLocationNotGuaranteedCommand(login);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showRequestLocationNotGuaranteed(login);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message) {
        // All four showDialogMessage overloads share one tag string, so each is told apart by its
        // own command class rather than by the tag.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Uses the int overload's command class, ShowDialogMessage1Command, so a replay calls the
        // resource-id variant and not the String one.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The click listener is queued along with the message; while no view is attached, the
        // queue keeps a reference to the listener until replay.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Pairs the resource id with the listener, so a replay calls the two-argument int variant.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // Toasts queue like everything else: a toast requested with no view attached appears once,
        // when a view attaches.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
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

        for (AssociatedContactLocationView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // The String and int progress-dialog overloads share a tag but build different command
        // classes, so each replays through its own overload.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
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

        for (AssociatedContactLocationView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are queued independently. If both are called before a view
        // attaches, both replay in call order, so a show followed by a hide leaves progress
        // hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Counterpart of showProgress; it does not remove a pending showProgress command, and the
        // two cancel out only through their replay order.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        // Queued even when no dialog is pending, so on attach the view gets this call whether or
        // not it ever showed a dialog.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // Replayed on attach like the other calls, so an unauthenticated signal raised while no
        // view is attached still reaches the next view.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // The keyboard calls are queued one at a time like the progress pair, and replay order
        // decides whether the keyboard ends up shown or hidden.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AssociatedContactLocationView view : views) {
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

        for (AssociatedContactLocationView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each inner command passes its tag and OneExecutionStateStrategy to the ViewCommand
     * constructor and, in apply, repeats the original call on the view it is given; apply is what
     * runs when a queued command is replayed.
     */
    public class HideKeyboardCommand extends ViewCommand<AssociatedContactLocationView> {
        HideKeyboardCommand() {
            // The tag string matches the interface method name.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<AssociatedContactLocationView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<AssociatedContactLocationView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<AssociatedContactLocationView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<AssociatedContactLocationView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<AssociatedContactLocationView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Holds the resource id given at construction, for use when the command is applied later.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            // The tag is shared with the String overload's command; the class decides which
            // overload apply calls.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Holds the caller's message reference unchanged until apply runs.
         */
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Resource-id variant of the toast command; it keeps its own class so apply picks the int
         * overload.
         */
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<AssociatedContactLocationView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<AssociatedContactLocationView> {
        public final int stringId;
        /**
         * The listener stays reachable through this field for as long as the command is queued.
         */
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Holds the text and listener together, so a replay shows the same message with the same
         * click handling.
         */
        public final String message;
        public final android.content.DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, android.content.DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<AssociatedContactLocationView> {
        /**
         * The digit suffix only separates this overload's class from the String variant; the tag
         * stays the same.
         */
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<AssociatedContactLocationView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowRequestLocationNotGuaranteedCommand extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Despite its name, this field receives the login passed to
         * showRequestLocationNotGuaranteed.
         */
        public final String message;

        ShowRequestLocationNotGuaranteedCommand(String message) {
            super("showRequestLocationNotGuaranteed", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showRequestLocationNotGuaranteed(message);
        }
    }

    public class UpdateGeoPositionCommand extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Reference to the contact as passed in; the view reads its state only when apply runs.
         */
        public final AssociatedContact associatedContact;

        UpdateGeoPositionCommand(AssociatedContact associatedContact) {
            super("updateGeoPosition", OneExecutionStateStrategy.class);
            this.associatedContact = associatedContact;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.updateGeoPosition(associatedContact);
        }
    }

    public class ShowLocationSuccessfulSentDialogCommand extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Carries no fields, since the dialog call takes no arguments.
         */
        ShowLocationSuccessfulSentDialogCommand() {
            super("showLocationSuccessfulSentDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.showLocationSuccessfulSentDialog();
        }
    }

    public class RecentEventsLoadedCommand extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Reference to the caller's events list; later changes to that list are visible at apply
         * time.
         */
        public final List<Event> events;

        RecentEventsLoadedCommand(List<Event> events) {
            super("recentEventsLoaded", OneExecutionStateStrategy.class);
            this.events = events;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            mvpView.recentEventsLoaded(events);
        }
    }

    public class InitMapObjectsCommand extends ViewCommand<AssociatedContactLocationView> {
        /**
         * Reference to the caller's places list, passed unchanged to initMapObjects when applied.
         */
        public final List<Place> places;

        InitMapObjectsCommand(List<Place> places) {
            super("initMapObjects", OneExecutionStateStrategy.class);
            this.places = places;
        }

        @Override
        public void apply(AssociatedContactLocationView mvpView) {
            // Replays the map setup with the stored places on whichever view is being attached or
            // updated.
            mvpView.initMapObjects(places);
        }
    }
}
