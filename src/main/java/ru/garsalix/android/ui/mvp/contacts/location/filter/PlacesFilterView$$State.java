/*
 * Stands between a presenter and the places filter screen. Each view method here records a command
 * object, forwards the call to every attached view, then reports the command as applied. The
 * inherited viewCommands queue and views set are the shared state. beforeApply must run before the
 * hasNotView check, so that a call made while no view is attached is kept rather than lost. Every
 * command uses OneExecutionStateStrategy, so a queued command is replayed once to the next view
 * that attaches and then dropped. Each nested command class captures its call's arguments and
 * issues the same method again in apply.
 */
package ru.garsalix.android.ui.mvp.contacts.location.filter;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.PlaceType;

/**
 * Implements the view interface itself, so a presenter can hold this object as its view. The views
 * set and the viewCommands queue used by every method come from MvpViewState.
 */
public class PlacesFilterView$$State extends MvpViewState<PlacesFilterView> implements PlacesFilterView {


    @Override
    public void showPlaceTypes(List<PlaceType> placeTypes) {
        // The command keeps a reference to the caller's list, not a copy, so later changes to that
        // list are what a replay would show.
        ShowPlaceTypesCommand command = new ShowPlaceTypesCommand(placeTypes);
        // Queue the command first: if no view is attached, the method returns below and this
        // queued command is what later replays the call.
        viewCommands.beforeApply(command);

        // With no attached view, afterApply is skipped, so the command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly; with two views attached, both render the same
        // list.
        for (PlacesFilterView view : views) {
            view.showPlaceTypes(placeTypes);
        }

        // Under OneExecutionStateStrategy this removes the command again, so a view that attaches
        // later does not receive the list a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        // Same queue, deliver, release sequence as showPlaceTypes, with no arguments to capture.
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }




    @Override
    public void showDialogMessage(String message) {
        // Each of the four showDialogMessage overloads has its own command class (suffixed 1 to 3
        // after the first). That way each argument set is kept and replayed to the matching
        // overload.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The command holds the listener, so while the command is queued the listener stays
        // referenced until a view attaches and apply runs.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // String and resource-id toasts are separate commands, so each is replayed through its own
        // overload.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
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

        for (PlacesFilterView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // If two progress dialog calls arrive while detached, both stay queued and both are
        // replayed in call order once a view attaches.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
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

        for (PlacesFilterView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are independent one-shot commands. If both are queued
        // while no view is attached, both replay in queue order, show then hide, rather than
        // cancelling each other.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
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

        for (PlacesFilterView view : views) {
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

        for (PlacesFilterView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // A call made while detached is kept, so an attaching view still learns of the lost
        // authentication once.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // Keyboard commands also replay on attach; a showKeyboard queued while detached runs when
        // the next view attaches.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesFilterView view : views) {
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

        for (PlacesFilterView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command is a non-static inner class, so every instance also holds a reference to this
     * state object.
     */
    public class HideKeyboardCommand extends ViewCommand<PlacesFilterView> {
        HideKeyboardCommand() {
            // The first argument is the tag naming the view method; the second picks the strategy
            // that decides how this command enters and leaves the queue.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<PlacesFilterView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<PlacesFilterView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<PlacesFilterView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<PlacesFilterView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PlacesFilterView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<PlacesFilterView> {
        /**
         * Stored as a plain int and passed unchanged to the view when apply runs.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            // Shares the tag showProgressDialog with the String variant. OneExecutionStateStrategy
            // removes commands by instance, so the two do not displace each other in the queue.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<PlacesFilterView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<PlacesFilterView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            // Uses the same tag as ShowToastMessageCommand; the field type is what tells the two
            // apart when apply picks the overload.
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<PlacesFilterView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<PlacesFilterView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            // Three other dialog commands share this tag. Each is still queued and removed as its
            // own instance.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            // Kept alongside stringId so that on replay the dialog gets the same click handling as
            // the original call.
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<PlacesFilterView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<PlacesFilterView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<PlacesFilterView> {
        public final String message;

        /**
         * The message String is stored as passed; a null is handed on unchanged to the view.
         */
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowEmptyCommand extends ViewCommand<PlacesFilterView> {
        ShowEmptyCommand() {
            // Carries no data; replaying it only repeats the empty-state call.
            super("showEmpty", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class ShowPlaceTypesCommand extends ViewCommand<PlacesFilterView> {
        public final List<PlaceType> placeTypes;

        /**
         * Package-private constructor: commands are built only by the view methods of this state
         * class.
         */
        ShowPlaceTypesCommand(List<PlaceType> placeTypes) {
            super("showPlaceTypes", OneExecutionStateStrategy.class);
            this.placeTypes = placeTypes;
        }

        @Override
        public void apply(PlacesFilterView mvpView) {
            // Passes the list captured at call time, not any newer one, so a replay shows the list
            // the presenter last sent through this command.
            mvpView.showPlaceTypes(placeTypes);
        }
    }
}
