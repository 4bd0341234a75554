/*
 * Records and forwards every presenter-to-screen call for the event detail screen. Each
 * EventDetailView method wraps its arguments in a matching ViewCommand and hands it to the Moxy
 * command queue. It then calls the same method on every attached view and tells the queue the call
 * was applied. Every command uses OneExecutionStateStrategy, so a call made while no view is
 * attached stays queued and is replayed once when a view attaches, while a call already delivered
 * is dropped from the queue. The inner command classes hold the captured arguments and repeat the
 * call in apply during that replay.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.Poll;
import ru.garsalix.android.domain.model.response.comments.Comment;

/**
 * Presenters talk to this object instead of to the screen. The views list and the viewCommands
 * queue come from MvpViewState, and every override here follows the same four steps. Adding a
 * method to EventDetailView or BaseView therefore needs both a new override here and a matching
 * command class below.
 */
public class EventDetailView$$State extends MvpViewState<EventDetailView> implements EventDetailView
{
    /**
     * Reports a failed like for the given event. The event reference is stored in the command
     * without copying, so a replay shows the object in whatever state it has at that moment.
     */
    @Override
    public void likeForEventError(Event event)
    {
        LikeForEventErrorCommand likeForEventErrorCommand
                = new LikeForEventErrorCommand(event);
        // Queueing happens before the view check, so the command is kept for replay even when no
        // view is attached. Moving this after the early return would lose any call made while
        // detached.
        viewCommands.beforeApply(likeForEventErrorCommand);

        // With no attached view the method ends here and never reaches afterApply, which is what
        // keeps the command in the queue for the next attach.
        if (hasNotView()) return;

        // Each attached view gets the call directly, in the order MvpViewState holds them. The
        // command object is not used for this live delivery, only for replay.
        for (EventDetailView view : views)
        {
            view.likeForEventError(event);
        }

        // Runs only after live delivery. Under OneExecutionStateStrategy it removes this command
        // from the queue, so the call is not replayed again when a view reattaches.
        viewCommands.afterApply(likeForEventErrorCommand);
    }

    /**
     * Follows the same flow as likeForEventError. The success and error commands are different
     * classes, so if both are queued while detached, both are replayed in the order they were
     * made.
     */
    @Override
    public void likeForEventSuccessful(Event event)
    {
        LikeForEventSuccessfulCommand likeForEventSuccessfulCommand
                = new LikeForEventSuccessfulCommand(event);
        viewCommands.beforeApply(likeForEventSuccessfulCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.likeForEventSuccessful(event);
        }

        viewCommands.afterApply(likeForEventSuccessfulCommand);
    }

    /**
     * Starts the comment loader. If it is called with no view attached it waits in the queue, and
     * a later hideCommentLoading waits too. On reattach both replay in order, so the loader ends
     * hidden.
     */
    @Override
    public void showCommentLoading()
    {
        ShowCommentLoadingCommand showCommentLoadingCommand
                = new ShowCommentLoadingCommand();
        viewCommands.beforeApply(showCommentLoadingCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showCommentLoading();
        }

        viewCommands.afterApply(showCommentLoadingCommand);
    }

    /**
     * Counterpart of showCommentLoading. Each call makes its own command object, so repeated calls
     * while detached are all replayed rather than merged into one.
     */
    @Override
    public void hideCommentLoading()
    {
        HideCommentLoadingCommand hideCommentLoadingCommand
                = new HideCommentLoadingCommand();
        viewCommands.beforeApply(hideCommentLoadingCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.hideCommentLoading();
        }

        viewCommands.afterApply(hideCommentLoadingCommand);
    }

    /**
     * The message is captured as given, with no check here, and passed unchanged both to each view
     * now and to any later replay.
     */
    @Override
    public void showCommentLoadingError(String message)
    {
        ShowCommentLoadingErrorCommand showCommentLoadingErrorCommand
                = new ShowCommentLoadingErrorCommand(message);
        viewCommands.beforeApply(showCommentLoadingErrorCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showCommentLoadingError(message);
        }

        viewCommands.afterApply(showCommentLoadingErrorCommand);
    }

    /**
     * Pairs with hideLoadingMore. As with the other show and hide pairs, replay runs the queued
     * calls in call order, so the last one queued decides what a reattached view ends up showing.
     */
    @Override
    public void showLoadingMore()
    {
        ShowLoadingMoreCommand showLoadingMoreCommand
                = new ShowLoadingMoreCommand();
        viewCommands.beforeApply(showLoadingMoreCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showLoadingMore();
        }

        viewCommands.afterApply(showLoadingMoreCommand);
    }

    /**
     * A hide issued while detached is queued even if no matching show was ever delivered, so the
     * view may receive a hide for an indicator that is already hidden.
     */
    @Override
    public void hideLoadingMore()
    {
        HideLoadingMoreCommand hideLoadingMoreCommand
                = new HideLoadingMoreCommand();
        viewCommands.beforeApply(hideLoadingMoreCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.hideLoadingMore();
        }

        viewCommands.afterApply(hideLoadingMoreCommand);
    }

    /**
     * The list is stored by reference, not copied. Any change made to it after this call and
     * before a replay is what the reattached view receives.
     */
    @Override
    public void showCommentList(List<Comment> commentList)
    {
        ShowCommentListCommand showCommentListCommand
                = new ShowCommentListCommand(commentList);
        viewCommands.beforeApply(showCommentListCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showCommentList(commentList);
        }

        viewCommands.afterApply(showCommentListCommand);
    }

    /**
     * Delivers the list exactly as received, by reference. Nothing at this layer merges it with
     * any comment list delivered earlier.
     */
    @Override
    public void showCommentsBeforeSpecificComment(List<Comment> events)
    {
        ShowCommentsBeforeSpecificCommentCommand showCommentsBeforeSpecificCommentCommand
                = new ShowCommentsBeforeSpecificCommentCommand(events);
        viewCommands.beforeApply(showCommentsBeforeSpecificCommentCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showCommentsBeforeSpecificComment(events);
        }

        viewCommands.afterApply(showCommentsBeforeSpecificCommentCommand);
    }

    /**
     * Error path for showCommentsBeforeSpecificComment. It has its own command class, so it does
     * not replace a queued list command, and both can be replayed.
     */
    @Override
    public void showCommentsBeforeSpecificCommentError(String message)
    {
        ShowCommentsBeforeSpecificCommentErrorCommand showCommentsBeforeSpecificCommentErrorCommand
                = new ShowCommentsBeforeSpecificCommentErrorCommand(message);
        viewCommands.beforeApply(showCommentsBeforeSpecificCommentErrorCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showCommentsBeforeSpecificCommentError(message);
        }

        viewCommands.afterApply(showCommentsBeforeSpecificCommentErrorCommand);
    }

    /**
     * Error for a poll answer. It is queued and replayed independently of setQuestionsAnswered.
     */
    @Override
    public void showQuestionAnswerError(String message)
    {
        ShowQuestionAnswerErrorCommand showQuestionAnswerErrorCommand
                = new ShowQuestionAnswerErrorCommand(message);
        viewCommands.beforeApply(showQuestionAnswerErrorCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showQuestionAnswerError(message);
        }

        viewCommands.afterApply(showQuestionAnswerErrorCommand);
    }

    /**
     * The Poll object stays referenced by the command until the command is applied. A view that
     * stays detached for a long time therefore receives the poll as it is at replay time.
     */
    @Override
    public void setQuestionsAnswered(Poll pollAnswer)
    {
        SetQuestionsAnsweredCommand setQuestionsAnsweredCommand
                = new SetQuestionsAnsweredCommand(pollAnswer);
        viewCommands.beforeApply(setQuestionsAnsweredCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.setQuestionsAnswered(pollAnswer);
        }

        viewCommands.afterApply(setQuestionsAnsweredCommand);
    }

    /**
     * Each of the four showDialogMessage overloads gets its own command class, numbered 1 to 3
     * after the first, because one class cannot hold the differing argument sets. All four pass
     * the same tag string.
     */
    @Override
    public void showDialogMessage(String message)
    {
        ShowDialogMessageCommand showDialogMessageCommand
                = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The int is passed through as given. No resource lookup happens here; turning the id into
     * text is left to the view.
     */
    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command showDialogMessage1Command
                = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The queued command holds the click listener until it is applied. Anything the listener
     * references stays reachable for as long as a view is detached.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage2Command showDialogMessage2Command
                = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * Combines the resource-id form with a listener. The listener is kept in the command the same
     * way as in the String overload.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command showDialogMessage3Command
                = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * Toasts go through the queue too, so a toast requested while no view is attached still
     * appears once, on the next attach.
     */
    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand showToastMessageCommand
                = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * The resource-id form. It uses ShowToastMessage1Command but passes the same tag string as the
     * String form.
     */
    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command showToastMessage1Command
                = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * Shows a progress dialog with text. While detached, both this call and a later
     * hideProgressDialog are queued and replayed in call order.
     */
    @Override
    public void showProgressDialog(String message)
    {
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * The same as the String form, but it carries an int id in ShowProgressDialog1Command, so
     * replay calls the int overload on the view.
     */
    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command showProgressDialog1Command
                = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * showProgress and hideProgress are separate from the progress dialog pair. Calling one does
     * not cancel a queued command from the other pair.
     */
    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Only hides the dialog shown by the showProgressDialog overloads. The plain showProgress
     * indicator is left to hideProgress.
     */
    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand hideProgressDialogCommand
                = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Takes no argument. Like every command here it is replayed at most once, so a reattached view
     * receives this signal a single time.
     */
    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand unAuthenticatedCommand
                = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * Keyboard commands are also replayed after reattach. A show followed by a hide while detached
     * leaves both queued, and show is applied first.
     */
    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand showKeyboardCommand
                = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand hideKeyboardCommand
                = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (EventDetailView view : views)
        {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each command class is an inner, non-static class, so it holds a reference to this state
     * object as well as to its arguments. apply repeats the original call on the view passed in
     * during replay.
     */
    public class HideKeyboardCommand extends ViewCommand<EventDetailView>
    {
        HideKeyboardCommand()
        {
            // The first argument is the tag and the second is the strategy class.
            // OneExecutionStateStrategy removes this exact command from the queue once it has been
            // applied.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }


    public class ShowKeyboardCommand extends ViewCommand<EventDetailView>
    {
        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showKeyboard();
        }
    }


    public class UnAuthenticatedCommand extends ViewCommand<EventDetailView>
    {
        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }


    public class HideProgressDialogCommand extends ViewCommand<EventDetailView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }


    public class HideProgressCommand extends ViewCommand<EventDetailView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.hideProgress();
        }
    }


    public class ShowProgressCommand extends ViewCommand<EventDetailView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showProgress();
        }
    }


    public class ShowProgressDialog1Command extends ViewCommand<EventDetailView>
    {
        /**
         * The final field fixes the captured argument for the life of the command. In this code it
         * is read only by apply.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            // Shares its tag with ShowProgressDialogCommand. This strategy works on each command
            // object rather than on tags, so the two forms never replace each other in the queue.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showProgressDialog(stringId);
        }
    }


    /**
     * The String counterpart of ShowProgressDialog1Command. Keeping the two separate lets replay
     * call the matching overload on the view.
     */
    public class ShowProgressDialogCommand extends ViewCommand<EventDetailView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }


    public class ShowToastMessage1Command extends ViewCommand<EventDetailView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }


    public class ShowToastMessageCommand extends ViewCommand<EventDetailView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }


    public class ShowDialogMessage3Command extends ViewCommand<EventDetailView>
    {
        public final int stringId;
        /**
         * The listener is kept alongside the id so that replay calls the two-argument overload
         * rather than the id-only one.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }


    public class ShowDialogMessage2Command extends ViewCommand<EventDetailView>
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
        public void apply(EventDetailView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }


    public class ShowDialogMessage1Command extends ViewCommand<EventDetailView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }


    public class ShowDialogMessageCommand extends ViewCommand<EventDetailView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }


    public class SetQuestionsAnsweredCommand extends ViewCommand<EventDetailView>
    {
        /**
         * Holds the Poll passed to setQuestionsAnswered. Replay hands this same object to the
         * view.
         */
        public final Poll pollAnswer;

        SetQuestionsAnsweredCommand(Poll pollAnswer)
        {
            super("setQuestionsAnswered", OneExecutionStateStrategy.class);
            this.pollAnswer = pollAnswer;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.setQuestionsAnswered(pollAnswer);
        }
    }


    public class ShowQuestionAnswerErrorCommand extends ViewCommand<EventDetailView>
    {
        public final String message;

        ShowQuestionAnswerErrorCommand(String message)
        {
            super("showQuestionAnswerError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showQuestionAnswerError(message);
        }
    }


    public class ShowCommentsBeforeSpecificCommentErrorCommand extends ViewCommand<EventDetailView>
    {
        public final String message;

        ShowCommentsBeforeSpecificCommentErrorCommand(String message)
        {
            super("showCommentsBeforeSpecificCommentError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showCommentsBeforeSpecificCommentError(message);
        }
    }


    public class ShowCommentsBeforeSpecificCommentCommand extends ViewCommand<EventDetailView>
    {
        /**
         * The same list object received by showCommentsBeforeSpecificComment. apply passes it on
         * without copying.
         */
        public final List<Comment> events;

        ShowCommentsBeforeSpecificCommentCommand(List<Comment> events)
        {
            super("showCommentsBeforeSpecificComment", OneExecutionStateStrategy.class);
            this.events = events;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showCommentsBeforeSpecificComment(events);
        }
    }


    public class ShowCommentListCommand extends ViewCommand<EventDetailView>
    {
        public final List<Comment> commentList;

        ShowCommentListCommand(List<Comment> commentList)
        {
            super("showCommentList", OneExecutionStateStrategy.class);
            this.commentList = commentList;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showCommentList(commentList);
        }
    }


    /**
     * Argument-free commands carry only their tag and strategy, so every instance of one class
     * replays the same call.
     */
    public class HideLoadingMoreCommand extends ViewCommand<EventDetailView>
    {
        HideLoadingMoreCommand()
        {
            super("hideLoadingMore", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.hideLoadingMore();
        }
    }


    public class ShowLoadingMoreCommand extends ViewCommand<EventDetailView>
    {
        ShowLoadingMoreCommand()
        {
            super("showLoadingMore", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showLoadingMore();
        }
    }


    public class ShowCommentLoadingErrorCommand extends ViewCommand<EventDetailView>
    {
        public final String message;

        ShowCommentLoadingErrorCommand(String message)
        {
            super("showCommentLoadingError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showCommentLoadingError(message);
        }
    }


    /**
     * A new instance is made for each hideCommentLoading call. Queued hides therefore remain
     * separate entries rather than one shared object.
     */
    public class HideCommentLoadingCommand extends ViewCommand<EventDetailView>
    {
        HideCommentLoadingCommand()
        {
            super("hideCommentLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.hideCommentLoading();
        }
    }


    public class ShowCommentLoadingCommand extends ViewCommand<EventDetailView>
    {
        ShowCommentLoadingCommand()
        {
            super("showCommentLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.showCommentLoading();
        }
    }


    /**
     * Carries the event for a replayed success call. Its tag differs from the one used by the
     * error command below.
     */
    public class LikeForEventSuccessfulCommand extends ViewCommand<EventDetailView>
    {
        public final Event event;

        LikeForEventSuccessfulCommand(Event event)
        {
            super("likeForEventSuccessful", OneExecutionStateStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.likeForEventSuccessful(event);
        }
    }


    public class LikeForEventErrorCommand extends ViewCommand<EventDetailView>
    {
        public final Event event;

        LikeForEventErrorCommand(Event event)
        {
            super("likeForEventError", OneExecutionStateStrategy.class);
            this.event = event;
        }

        /**
         * Replay path: the queue calls this for a view that attaches later, passing the event
         * captured when likeForEventError was first called.
         */
        @Override
        public void apply(EventDetailView mvpView)
        {
            mvpView.likeForEventError(event);
        }
    }

}
