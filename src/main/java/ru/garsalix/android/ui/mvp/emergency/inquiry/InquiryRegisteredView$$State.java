/*
 * Records each call made on an InquiryRegisteredView as a command object and passes it on to every
 * attached view, so a presenter can call the view even while none is attached. Every interface
 * method runs the same steps in order. It builds the matching ViewCommand, hands it to
 * viewCommands.beforeApply, returns early if no view is attached, calls the same method on each
 * view in views, then hands the same command to viewCommands.afterApply. All commands use
 * OneExecutionStateStrategy, which keeps a command queued from beforeApply until afterApply. A
 * call made while detached is therefore replayed once to the next attaching view through the
 * command's apply, then dropped.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class InquiryRegisteredView$$State extends MvpViewState<InquiryRegisteredView> implements InquiryRegisteredView
{

    /**
     * Text-message dialog; every override below repeats these same five steps and differs only in
     * its arguments and command class.
     */
    @Override
    public void showDialogMessage(String message)
    {
        // The command captures the argument so that ShowDialogMessageCommand.apply can replay this
        // exact call later.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        // This must run before the early return: it queues the command, and the queue is the only
        // place where a call made with no view attached survives.
        viewCommands.beforeApply(showDialogMessageCommand);

        // With no view attached the method stops here and skips afterApply, so the command stays
        // pending for the next view that attaches.
        if (hasNotView()) return;


        // Each attached view gets the direct interface call with the same argument, not the
        // command's apply.
        for(InquiryRegisteredView view : views)
        {
            view.showDialogMessage(message);
        }

        // This runs only after every view has been updated, so the strategy can drop the command
        // and a view attaching later does not see this dialog a second time.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Resource-id variant. Command suffixes follow the order of the overloads: 1 is int, 2 is
     * String plus listener, 3 is int plus listener.
     */
    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The listener object is stored inside the command, so a queued command keeps a reference to
     * it until the command has been applied and removed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * Same steps as the text-plus-listener form; only the message is a resource id.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * Toasts take the same queue-then-forward path, so a toast requested while detached is shown
     * once when a view attaches instead of being lost.
     */
    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Resource-id toast; it shares the showToastMessage tag with the text form.
     */
    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * Progress dialogs with text or with a resource id are queued as separate command classes
     * under one tag.
     */
    @Override
    public void showProgressDialog(String message)
    {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * Takes no arguments, so its command carries no fields.
     */
    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * A hide call is its own command and does not cancel a queued show command, so a view that
     * attaches later may receive both, in the order they were called.
     */
    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * The same holds here: a queued showProgressDialog and this hide command are both replayed, in
     * queue order.
     */
    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Queued like the rest, so an unAuthenticated signal raised while detached still reaches the
     * next attaching view once.
     */
    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * Show and hide keyboard are separate commands, each replayed once in the order they were
     * queued.
     */
    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;


        for(InquiryRegisteredView view : views)
        {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each nested command passes a tag and the strategy class to the ViewCommand constructor, and
     * in apply repeats one interface call on the view it is given.
     */
    public class HideKeyboardCommand extends ViewCommand<InquiryRegisteredView>
    {
        HideKeyboardCommand()
        {
            // The tag is the interface method name, so overloads of one method reuse it, as the
            // dialog, toast and progress-dialog commands below show.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<InquiryRegisteredView>
    {
        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<InquiryRegisteredView>
    {
        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Replays the hide call with no stored state.
     */
    public class HideProgressDialogCommand extends ViewCommand<InquiryRegisteredView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<InquiryRegisteredView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<InquiryRegisteredView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showProgress();
        }
    }

    /**
     * Holds the resource id for replay; because the field is final, the value is fixed when the
     * presenter makes the call.
     */
    public class ShowProgressDialog1Command extends ViewCommand<InquiryRegisteredView>
    {
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Text counterpart of ShowProgressDialog1Command, under the same tag.
     */
    public class ShowProgressDialogCommand extends ViewCommand<InquiryRegisteredView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Built by the int showToastMessage override and replayed with the same id.
     */
    public class ShowToastMessage1Command extends ViewCommand<InquiryRegisteredView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Built by the String showToastMessage override; the stored text is passed to the view
     * unchanged.
     */
    public class ShowToastMessageCommand extends ViewCommand<InquiryRegisteredView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Fourth dialog form: a resource id plus a click listener, both kept as final fields and
     * passed to the view unchanged in apply.
     */
    public class ShowDialogMessage3Command extends ViewCommand<InquiryRegisteredView>
    {
        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            // All four dialog commands share this tag, so the tag alone does not tell which
            // overload was called; the command class does.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Keeps both the text and the listener, so a replayed dialog still has its click handler.
     */
    public class ShowDialogMessage2Command extends ViewCommand<InquiryRegisteredView>
    {
        public final String message;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Built by the int-only showDialogMessage override.
     */
    public class ShowDialogMessage1Command extends ViewCommand<InquiryRegisteredView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Plain-text dialog command, built by the first showDialogMessage override and replayed with
     * the same text.
     */
    public class ShowDialogMessageCommand extends ViewCommand<InquiryRegisteredView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InquiryRegisteredView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }
}
