/*
 * Forwards every PickAddressView call from a presenter to the attached views, and also records the
 * call as a command object so that Moxy can replay it to a view that attaches later. Each public
 * method wraps its arguments in a matching inner ViewCommand and passes it to
 * viewCommands.beforeApply. If no view is attached it stops there; otherwise it calls the same
 * method on each view in views and then calls afterApply. The views collection and the
 * viewCommands queue come from MvpViewState and are shared by all methods. Every command uses
 * OneExecutionStateStrategy, so it stays queued only until it has been delivered once.
 */
package ru.garsalix.android.ui.mvp.emergency.event.address;

import android.content.DialogInterface;

import com.yandex.mapkit.geometry.Point;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.ReverseGeoCodeAddress;

/**
 * Implements PickAddressView so a presenter can hold this object in place of a real view; every
 * call made on it is both buffered and passed on.
 */
public class PickAddressView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView> implements ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView
{
    /**
     * Captures one onFinishGeoCode call so it can be repeated later on a view that was not
     * attached when the call was made.
     */
    public class OnFinishGeoCodeCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        /**
         * The reference is stored as given, not copied, and handed back unchanged on replay.
         */
        public final ReverseGeoCodeAddress address;

        OnFinishGeoCodeCommand(ReverseGeoCodeAddress address)
        {
            // The tag names the view method, and the one-execution strategy makes Moxy remove this
            // command from the queue after it has been applied.
            super("onFinishGeoCode", OneExecutionStateStrategy.class);
            this.address = address;
        }

        /**
         * Moxy invokes this when it restores state to a newly attached view, repeating the
         * original call with the stored address.
         */
        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.onFinishGeoCode(address);
        }
    }

    @Override
    public void onFinishGeoCode(ReverseGeoCodeAddress address)
    {
        OnFinishGeoCodeCommand command = new OnFinishGeoCodeCommand(address);
        // Registers the command before any view sees it; under the one-execution strategy this
        // adds it to the pending queue.
        viewCommands.beforeApply(command);
        // With no view attached the command stays queued and the method returns; the next view to
        // attach receives the call through apply instead.
        if (hasNotView())
        {
            return;
        }

        // Attached views are called directly rather than through the command's apply, with the
        // same argument.
        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.onFinishGeoCode(address);
        }

        // Reached only after every view got the call, and this removes the command so no later
        // view sees it twice; if a view throws inside the loop, this line is skipped and the
        // command stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so every replay makes an identical call.
     */
    public class ShowLocationDataContainerCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        ShowLocationDataContainerCommand()
        {
            super("showLocationDataContainer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showLocationDataContainer();
        }
    }

    @Override
    public void showLocationDataContainer()
    {
        ShowLocationDataContainerCommand command = new ShowLocationDataContainerCommand();
        // Queued first so the call is not lost when the screen is detached, for example between
        // teardown and re-creation.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showLocationDataContainer();
        }

        viewCommands.afterApply(command);
    }

    public class SetCoordinatesCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        /**
         * Both coordinates are kept as primitive doubles, so a replay passes exactly the values
         * received; nothing here checks their range.
         */
        public final double lat;
        public final double lng;

        SetCoordinatesCommand(double lat, double lng)
        {
            super("setCoordinates", OneExecutionStateStrategy.class);
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.setCoordinates(lat, lng);
        }
    }

    @Override
    public void setCoordinates(double lat, double lng)
    {
        // Worked case: setCoordinates(55.75, 37.62) with no view attached leaves one
        // SetCoordinatesCommand holding those two numbers; the next view to attach gets
        // setCoordinates(55.75, 37.62) once, and the command is then dropped.
        SetCoordinatesCommand command = new SetCoordinatesCommand(lat, lng);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.setCoordinates(lat, lng);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries a map Point, which is a separate command from the two-double coordinate setter.
     */
    public class UpdateCoordinatesCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        /**
         * Holds the Point reference exactly as it was passed; the command does not copy it.
         */
        public final Point point;

        UpdateCoordinatesCommand(Point point)
        {
            super("updateCoordinates", OneExecutionStateStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.updateCoordinates(point);
        }
    }

    @Override
    public void updateCoordinates(Point point)
    {
        UpdateCoordinatesCommand command = new UpdateCoordinatesCommand(point);
        // Two quick calls made while no view is attached are both queued, because this strategy
        // does not replace earlier commands.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.updateCoordinates(point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * First of four showDialogMessage overloads; all four share one tag and are told apart only by
     * command class and fields.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(String message)
    {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // If no view is attached, the message waits in the queue and appears when a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The numeric suffix keeps this int overload's command class apart from the String one, since
     * both come from methods named showDialogMessage.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        /**
         * Stored as a plain int and passed on unchanged; this class does not resolve it to text.
         */
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        // Follows the same queue, forward, dequeue order as the String overload, so neither
        // overload bypasses state restore.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final String message;

        /**
         * The queued command holds this listener, so the listener and anything it references stay
         * reachable until the command has been applied.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        // While detached, the message and its click handler are deferred together and delivered as
        // one call to the next attached view.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        /**
         * Combines an int id with a click listener; it is the fourth command sharing the
         * showDialogMessage tag.
         */
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        // Calls with the same arguments are not merged: each one adds another entry to the queue.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Toast commands follow the same pattern as the dialog ones, with a String overload and an int
     * overload.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        // Queued even though a toast is short-lived, so a toast sent while detached still appears
        // once a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Suffix 1 marks the int overload of showToastMessage.
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        // The int is passed to each view as received; an id that the view cannot handle fails
        // there, not here.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Progress dialog with text; it is paired with HideProgressDialogCommand and not with the
     * plain show/hide progress commands.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message)
    {
        // Each call queues a new command, so showing twice while detached replays two
        // showProgressDialog calls in order.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Suffix 1 marks the int overload of showProgressDialog.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        // Follows the same sequence as every other method here: build, beforeApply, check for a
        // view, forward, afterApply.
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Progress without a message; it has its own tag, separate from the progress dialog.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand command = new ShowProgressCommand();
        // Queued before the view check, so a load that starts while detached still shows its
        // indicator when a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hiding is a separate command rather than a removal of the show command, so with no view
     * attached a show followed by a hide queues both, and a newly attached view receives them in
     * that order.
     */
    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress()
    {
        // Order matters here: afterApply runs only after every view has hidden its progress, so a
        // throwing view leaves this command pending.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Closes the dialog opened by either showProgressDialog overload.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        // Registered like every other command, so a dialog closed while detached is also closed on
        // the next view that attaches.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free signal sent to the view; like the others it is replayed once to a view that
     * attaches later.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        // Queued even when no view is attached, so the next view to attach still receives the
        // signal.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keyboard commands go through the queue, so a view that attaches later still gets the show or
     * hide request.
     */
    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        // Each call adds its own entry, even if an identical keyboard command is already pending.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Counterpart of ShowKeyboardCommand with its own tag; the two commands are not merged in the
     * queue.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView>
    {
        HideKeyboardCommand()
        {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand command = new HideKeyboardCommand();
        // Last method: like the rest, it enqueues, returns early when detached, forwards, then
        // dequeues.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressView view : views)
        {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }
}
