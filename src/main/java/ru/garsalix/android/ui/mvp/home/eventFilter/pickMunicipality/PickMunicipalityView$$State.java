/*
 * Buffers calls from a presenter to a PickMunicipalityView and forwards them to every attached
 * view through Moxy's view-state queue. Each interface method wraps its arguments in a matching
 * nested ViewCommand and hands it to the shared viewCommands queue. It then calls the same method
 * on each view in views, and finally reports the command as applied. Every command here uses
 * OneExecutionStateStrategy. A call made while no view is attached therefore stays queued and is
 * replayed when a view attaches, while a call delivered to at least one view is removed from the
 * queue.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.LocationName;

/**
 * Presenters call this object in place of a real view. The views set and the viewCommands queue
 * come from MvpViewState and are shared by every method below, so each method must keep the same
 * beforeApply, delivery, afterApply order.
 */
public class PickMunicipalityView$$State extends MvpViewState<PickMunicipalityView> implements PickMunicipalityView {

    @Override
    public void showMunicipalities(List<LocationName> municipalities) {
        // The list reference is stored exactly as passed, not copied, so changes made to that list
        // before a queued command replays show up in the replay.
        ShowMunicipalitiesCommand command = new ShowMunicipalitiesCommand(municipalities);
        // The command is registered before the view check so it is kept in the queue even when the
        // early return below is taken.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped, so the command
        // stays queued and is delivered on the next attach instead of being lost.
        if (hasNotView())
            return;

        // Attached views receive the call directly; they do not also receive the queued command.
        for (PickMunicipalityView view : views)
            view.showMunicipalities(municipalities);

        // Under OneExecutionStateStrategy this removes the command again, so a view attaching
        // later does not see the same list a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same pattern with no arguments. A showProgress and a later hideProgress issued
     * while detached are both queued and replayed in call order.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.hideProgress();

        viewCommands.afterApply(command);
    }

    /**
     * Each showDialogMessage overload builds its own command class, so the replay calls the same
     * overload that the presenter called.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showDialogMessage(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showDialogMessage(stringId);

        viewCommands.afterApply(command);
    }

    /**
     * The listener is held by the command while it is queued, so it outlives this call whenever no
     * view is attached.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showDialogMessage(message, onClickListener);

        viewCommands.afterApply(command);
    }

    /**
     * The int overload pairs a string resource id with the listener; both are captured for replay.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showDialogMessage(stringId, onClickListener);

        viewCommands.afterApply(command);
    }

    /**
     * The toast overloads split by argument type into ShowToastMessageCommand and
     * ShowToastMessage1Command.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showToastMessage(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showToastMessage(stringId);

        viewCommands.afterApply(command);
    }

    /**
     * Like the dialog calls, the progress-dialog overloads use two command classes so replay keeps
     * the String or int form.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showProgressDialog(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showProgressDialog(stringId);

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.hideProgressDialog();

        viewCommands.afterApply(command);
    }

    /**
     * Queued like the other calls, so this reaches a view even when it is raised while the screen
     * is detached.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.unAuthenticated();

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.showKeyboard();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PickMunicipalityView view : views)
            view.hideKeyboard();

        viewCommands.afterApply(command);
    }

    /**
     * Each nested command records a tag and a strategy for the queue. Its apply method repeats the
     * original call on one view during replay.
     */
    public class HideKeyboardCommand extends ViewCommand<PickMunicipalityView> {
        HideKeyboardCommand() {
            // The tag is the method name. OneExecutionStateStrategy adds and removes the command
            // object itself, so the tag is not used to match commands here.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<PickMunicipalityView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<PickMunicipalityView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<PickMunicipalityView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<PickMunicipalityView> {
        /**
         * Kept so that replay calls the int overload with the same resource id.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<PickMunicipalityView> {
        public final String message;

        /**
         * Shares the "showProgressDialog" tag with the int variant; the class, not the tag,
         * decides which overload apply invokes.
         */
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<PickMunicipalityView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<PickMunicipalityView> {
        /**
         * Captured text shown by the String toast overload on replay.
         */
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<PickMunicipalityView> {
        public final int stringId;
        /**
         * The listener is kept by reference until the command is applied or the queue drops it.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<PickMunicipalityView> {
        /**
         * String form of the listener-bearing dialog; it shares a tag with the three other dialog
         * command classes.
         */
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<PickMunicipalityView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<PickMunicipalityView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class HideProgressCommand extends ViewCommand<PickMunicipalityView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PickMunicipalityView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowMunicipalitiesCommand extends ViewCommand<PickMunicipalityView> {
        /**
         * The same list object the presenter passed in, held until replay.
         */
        public final List<LocationName> municipalities;

        ShowMunicipalitiesCommand(List<LocationName> municipalities) {
            super("showMunicipalities", OneExecutionStateStrategy.class);
            this.municipalities = municipalities;
        }

        @Override
        public void apply(PickMunicipalityView mvpView) {
            // Invoked by the queue for a view that attaches while this command is still pending.
            mvpView.showMunicipalities(municipalities);
        }
    }
}
