/*
 * Records each call made on the vehicle search view as a command object and forwards it to every
 * attached view, so a presenter can call the view while none is attached. Each interface method
 * follows the same sequence: it builds its command, passes it to viewCommands.beforeApply, returns
 * early if no view is attached, and otherwise invokes the same method on each entry in views
 * before calling afterApply. Every command uses Moxy's one-execution strategy, where beforeApply
 * queues the command and afterApply removes it. A call made while detached therefore stays queued,
 * is replayed once to the next view that attaches, and is then dropped.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Vehicle;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView, so this class
 * can implement the view interface and stand in for a real view.
 */
public class VehicleSearchView$$State extends MvpViewState<VehicleSearchView> implements VehicleSearchView
{
    /**
     * Passes the list position through untouched, so any int value, negative or out of range,
     * reaches the view as given.
     */
    @Override
    public void onVehicleSelected(int position)
    {
        OnVehicleSelectedCommand command = new OnVehicleSelectedCommand(position);
        // beforeApply runs ahead of the view check so that the command is recorded even when
        // nothing is attached.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here, and because afterApply is skipped the
        // command stays queued until the next view attaches and receives onVehicleSelected.
        if (hasNotView()) return;

        // Each attached view gets the call, in the iteration order of views.
        for (VehicleSearchView viewState : views)
            viewState.onVehicleSelected(position);

        // The command is removed only after every view has run it, so a view that attaches later
        // does not see this call again.
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same record, forward and remove sequence; the command holds the same Vehicle
     * reference that was passed in, so a delayed replay shows that object as it is at replay time.
     */
    @Override
    public void onVehicleSearchSuccess(Vehicle vehicle)
    {
        OnVehicleSearchSuccessCommand command = new OnVehicleSearchSuccessCommand(vehicle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.onVehicleSearchSuccess(vehicle);

        viewCommands.afterApply(command);
    }

    /**
     * Has its own command class and tag, separate from onVehicleSearchSuccess, so a view can treat
     * a result found by number differently from an ordinary search result.
     */
    @Override
    public void onVehicleSearchByNumberSuccess(Vehicle vehicle)
    {
        OnVehicleSearchByNumberSuccessCommand command = new OnVehicleSearchByNumberSuccessCommand(vehicle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.onVehicleSearchByNumberSuccess(vehicle);

        viewCommands.afterApply(command);
    }

    /**
     * The four showDialogMessage overloads share the tag showDialogMessage but use different
     * command classes, numbered 1 to 3 after this one in declaration order, so each replays
     * through its own overload.
     */
    @Override
    public void showDialogMessage(String message)
    {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showDialogMessage(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showDialogMessage(stringId);

        viewCommands.afterApply(command);
    }

    /**
     * The listener travels inside the queued command, so a dialog replayed after reattachment
     * still calls back into the object the presenter originally passed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showDialogMessage(message, onClickListener);

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showDialogMessage(stringId, onClickListener);

        viewCommands.afterApply(command);
    }

    /**
     * A toast requested while no view is attached is kept and appears once when the next view
     * attaches.
     */
    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showToastMessage(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showToastMessage(stringId);

        viewCommands.afterApply(command);
    }

    /**
     * Showing and hiding use separate one-execution commands, so a show followed by a hide while
     * detached are both replayed, in the order they were called.
     */
    @Override
    public void showProgressDialog(String message)
    {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showProgressDialog(message);

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showProgressDialog(stringId);

        viewCommands.afterApply(command);
    }

    /**
     * Commands that take no arguments still pass through the queue, so a call made while detached
     * is replayed once.
     */
    @Override
    public void showProgress()
    {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.hideProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.hideProgressDialog();

        viewCommands.afterApply(command);
    }

    /**
     * An authentication loss reported while detached is queued like every other call and reaches
     * the next view that attaches.
     */
    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.unAuthenticated();

        viewCommands.afterApply(command);
    }

    /**
     * Keyboard requests made while detached are also replayed on attach, so the keyboard can open
     * or close as soon as the view returns.
     */
    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.showKeyboard();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (VehicleSearchView viewState : views)
            viewState.hideKeyboard();

        viewCommands.afterApply(command);
    }

    /**
     * Holds the position for replay. The first super argument is the command's tag, and the second
     * is the strategy class that beforeApply and afterApply consult.
     */
    public class OnVehicleSelectedCommand extends ViewCommand<VehicleSearchView>
    {
        public final int position;

        OnVehicleSelectedCommand(int position)
        {
            super("onVehicleSelected", OneExecutionStateStrategy.class);
            this.position = position;
        }

        /**
         * Called when queued commands are replayed to a newly attached view, and forwards the
         * stored position unchanged.
         */
        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.onVehicleSelected(position);
        }
    }

    /**
     * Keeps the found Vehicle so the success callback can be replayed to a view that was absent
     * when the search finished.
     */
    public class OnVehicleSearchSuccessCommand extends ViewCommand<VehicleSearchView>
    {
        public final Vehicle vehicle;

        OnVehicleSearchSuccessCommand(Vehicle vehicle)
        {
            super("onVehicleSearchSuccess", OneExecutionStateStrategy.class);
            this.vehicle = vehicle;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.onVehicleSearchSuccess(vehicle);
        }
    }

    /**
     * Mirrors OnVehicleSearchSuccessCommand but replays through the by-number callback.
     */
    public class OnVehicleSearchByNumberSuccessCommand extends ViewCommand<VehicleSearchView>
    {
        public final Vehicle vehicle;

        OnVehicleSearchByNumberSuccessCommand(Vehicle vehicle)
        {
            super("onVehicleSearchByNumberSuccess", OneExecutionStateStrategy.class);
            this.vehicle = vehicle;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.onVehicleSearchByNumberSuccess(vehicle);
        }
    }

    /**
     * Command for the text overload of showDialogMessage; the message string is replayed as given.
     */
    public class ShowDialogMessageCommand extends ViewCommand<VehicleSearchView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Stores a string resource id rather than text, so the view resolves the text when the command
     * is applied.
     */
    public class ShowDialogMessage1Command extends ViewCommand<VehicleSearchView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Pairs the text with its click listener, and both are replayed together.
     */
    public class ShowDialogMessage2Command extends ViewCommand<VehicleSearchView>
    {
        public final String message;
        /**
         * Holds the listener strongly for as long as the command stays queued.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Resource id variant of the listener dialog; the id is resolved by the view when apply runs.
     */
    public class ShowDialogMessage3Command extends ViewCommand<VehicleSearchView>
    {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Text toast command, replayed once through showToastMessage.
     */
    public class ShowToastMessageCommand extends ViewCommand<VehicleSearchView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Toast command that carries a resource id instead of text.
     */
    public class ShowToastMessage1Command extends ViewCommand<VehicleSearchView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Progress dialog command carrying literal text.
     */
    public class ShowProgressDialogCommand extends ViewCommand<VehicleSearchView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Progress dialog command carrying a resource id.
     */
    public class ShowProgressDialog1Command extends ViewCommand<VehicleSearchView>
    {
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Carries no arguments, only the tag and strategy, and two queued instances are separate
     * entries, so each one replays.
     */
    public class ShowProgressCommand extends ViewCommand<VehicleSearchView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showProgress();
        }
    }

    /**
     * Needed for a hide that happens while detached, so a progress indicator replayed on attach is
     * also cleared.
     */
    public class HideProgressCommand extends ViewCommand<VehicleSearchView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Counterpart to the two progress dialog commands; it is replayed in sequence after any of
     * them queued earlier.
     */
    public class HideProgressDialogCommand extends ViewCommand<VehicleSearchView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Replays the unauthenticated callback once on attach.
     */
    public class UnAuthenticatedCommand extends ViewCommand<VehicleSearchView>
    {

        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Replays a request to show the keyboard.
     */
    public class ShowKeyboardCommand extends ViewCommand<VehicleSearchView>
    {

        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.showKeyboard();
        }
    }

    /**
     * Replays a request to hide the keyboard.
     */
    public class HideKeyboardCommand extends ViewCommand<VehicleSearchView>
    {

        HideKeyboardCommand()
        {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VehicleSearchView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }
}
