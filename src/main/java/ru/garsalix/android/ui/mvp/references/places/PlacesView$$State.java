/*
 * Records each PlacesView call as a command object and routes it through Moxy's view-state queue
 * before passing it on to attached views. Each overridden method builds its command, registers it
 * with viewCommands.beforeApply, returns early if no view is attached, calls the same method on
 * each view in views, then calls viewCommands.afterApply. With OneExecutionStateStrategy, a call
 * made while detached stays pending and is replayed once through apply on the next attach. A call
 * delivered to live views is removed and is not shown to views that attach later. Along with
 * BaseView's messaging and progress calls, this covers the place-type list and the empty state.
 */
package ru.garsalix.android.ui.mvp.references.places;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.PlaceType;

/**
 * MvpViewState for PlacesView
 * Generated: PlacesView$$State
 */

public class PlacesView$$State extends MvpViewState<PlacesView> implements PlacesView {

    /**
     * The list reaches each view as the same reference. Nothing here checks it for null or
     * emptiness, so choosing between a list and showEmpty is left to the caller.
     */
    @Override
    public void showPlaceTypes(List<PlaceType> placeTypes) {
        // The command stores the caller's List reference, not a copy. Changes the caller makes to
        // that list before a pending replay are what the view receives.
        ShowPlaceTypesCommand command = new ShowPlaceTypesCommand(placeTypes);
        // Under OneExecutionStateStrategy this adds the command to the pending state, so it
        // survives the early return below.
        viewCommands.beforeApply(command);

        // Example: the presenter loads place types while the screen is rotating and views is
        // empty. The method stops here, and the list is handed over once, through apply, when the
        // new view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the identical list object, so a view that changes it affects
        // what the other views see.
        for (PlacesView view : views) {
            view.showPlaceTypes(placeTypes);
        }

        // Unregistering after delivery keeps later-attaching views from receiving this list a
        // second time.
        viewCommands.afterApply(command);
    }

    /**
     * Pending form of showPlaceTypes. Its apply replays the stored list on the view Moxy passes
     * in.
     */
    public class ShowPlaceTypesCommand extends ViewCommand<PlacesView> {
        /**
         * Public and final, but the list itself can still be changed through this reference.
         */
        public final List<PlaceType> placeTypes;

        ShowPlaceTypesCommand(List<PlaceType> placeTypes) {
            // The tag is the interface method name. This strategy tracks commands as individual
            // objects, so two pending showPlaceTypes calls are both replayed, in call order.
            super("showPlaceTypes", OneExecutionStateStrategy.class);
            this.placeTypes = placeTypes;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showPlaceTypes(placeTypes);
        }
    }

    /**
     * No arguments. The command carries only its tag and strategy.
     */
    @Override
    public void showEmpty() {
        // If showPlaceTypes and then showEmpty are both called while detached, an attaching view
        // receives the list first and then the empty state, because each command stays pending
        // separately.
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    public class ShowEmptyCommand extends ViewCommand<PlacesView> {
        ShowEmptyCommand() {
            super("showEmpty", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * Same register, check, forward and unregister order as the place-type call. A null message is
     * forwarded unchanged.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the message for a view that attaches after the call. It is dropped once applied.
     */
    public class ShowDialogMessageCommand extends
            ViewCommand<PlacesView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Resource-id overload. The int is passed to views as given, so any lookup of the text happens
     * in the view.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(
                stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage1Command extends
            ViewCommand<PlacesView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // All four showDialogMessage overloads share this tag, yet each call becomes its own
            // pending entry.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Listener overload. The listener reaches each view unchanged.
     */
    @Override
    public void showDialogMessage(String message,
                                  DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(
                message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage2Command extends
            ViewCommand<PlacesView> {
        public final String message;
        /**
         * The pending command keeps this listener reachable until it is replayed or removed.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message,
                                  DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Combines a resource id with a listener. Both are stored so a replay can rebuild the same
     * call.
     */
    @Override
    public void showDialogMessage(int stringId,
                                  DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(
                stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage3Command extends
            ViewCommand<PlacesView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId,
                                  DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * A toast requested while detached is shown once on the next attach, then discarded.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends
            ViewCommand<PlacesView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Resource-id toast. It shares the showToastMessage tag with the String form.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(
                stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessage1Command extends
            ViewCommand<PlacesView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * A progress dialog requested while detached appears on the view that attaches next.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(
                message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends
            ViewCommand<PlacesView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Resource-id progress dialog. The int goes through unchanged.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(
                stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialog1Command extends
            ViewCommand<PlacesView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Pending show and hide calls are separate entries. A detached showProgress followed by
     * hideProgress replays both, in that order.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<PlacesView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Does not cancel a pending showProgress. It is queued beside it.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<PlacesView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Pairs with showProgressDialog. A hide issued while detached is replayed after any earlier
     * pending show.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends
            ViewCommand<PlacesView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Forwarded like the other calls. If no view is attached, it waits for the next attach.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    public class UnAuthenticatedCommand extends ViewCommand<PlacesView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * A keyboard request made while detached is replayed once on the next attached view.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends ViewCommand<PlacesView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Queued independently of showKeyboard, so a detached show and hide are both replayed in call
     * order.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PlacesView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<PlacesView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlacesView mvpView) {
            // Replays the hide on the view Moxy passes in, not on the views set.
            mvpView.hideKeyboard();
        }
    }
}
