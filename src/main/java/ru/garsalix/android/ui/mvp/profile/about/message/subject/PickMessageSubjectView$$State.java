/*
 * Sits between a presenter and any attached PickMessageSubjectView instances, built on Moxy's
 * MvpViewState. A call such as showFeedbackThemes becomes a command that is added to the inherited
 * viewCommands queue, passed to each attached view and then taken off the queue again. If no view
 * is attached, only the queueing happens, and Moxy applies the waiting command once the next view
 * attaches. Every command uses OneExecutionStateStrategy, so a themes list or message already
 * delivered is not sent again when a view reattaches. The nested classes store the arguments that
 * a replay needs.
 */
package ru.garsalix.android.ui.mvp.profile.about.message.subject;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.feedback.FeedbackTheme;

/**
 * Same relay pattern as NewMessageView$$State; the set of views and the command queue live in the
 * MvpViewState base class.
 */
public class PickMessageSubjectView$$State extends MvpViewState<PickMessageSubjectView> implements PickMessageSubjectView
{
  @Override
  public void showFeedbackThemes(List<FeedbackTheme> feedbackThemeList)
  {
    // The command keeps the same list reference the caller passed, not a copy, so changes made to
    // that list before a replay show up in what the view receives.
    ShowFeedbackThemesCommand command = new ShowFeedbackThemesCommand(feedbackThemeList);
    // The command is queued first so that a themes list arriving with no view attached is still
    // delivered later.
    viewCommands.beforeApply(command);

    // With no view, afterApply is skipped and the command stays queued. For example, themes loaded
    // while the view is detached reach it once on the next attach and are then removed.
    if(hasNotView())
      return;
    // Every attached view receives the same list instance.
    for (PickMessageSubjectView view : views)
    {
      view.showFeedbackThemes(feedbackThemeList);
    }

    // Because the delivered command is removed, a view that reattaches later gets no automatic
    // resend of the themes; a new call is needed.
    viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final String message)
  {
   // The message text is captured now and shown unchanged if the call has to wait for a view.
   ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showDialogMessage(message);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final int stringId)
  {
   // Only the raw resource id is stored; nothing in this class resolves it to text.
   ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showDialogMessage(stringId);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final String message, final DialogInterface.OnClickListener onClickListener)
  {
   // The listener travels with the queued command and is handed to the view unchanged, null
   // included.
   ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showDialogMessage(message, onClickListener);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final int stringId, final DialogInterface.OnClickListener onClickListener)
  {
   ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showDialogMessage(stringId, onClickListener);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showToastMessage(final String message)
  {
   // Toasts follow the one-shot rule as well: a toast requested while detached appears once, on
   // attach.
   ShowToastMessageCommand command = new ShowToastMessageCommand(message);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showToastMessage(message);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showToastMessage(final int stringId)
  {
   // The id is forwarded as received, to attached views now or to the next view on replay.
   ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showToastMessage(stringId);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showProgressDialog(final String message)
  {
   ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showProgressDialog(message);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showProgressDialog(final int stringId)
  {
   // The String and int progress dialog overloads are queued as different command classes but
   // share one tag.
   ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showProgressDialog(stringId);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showProgress()
  {
   ShowProgressCommand command = new ShowProgressCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showProgress();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void hideProgress()
  {
   // Calls to showProgress and hideProgress made while detached replay in call order, so the last
   // of them decides what the view shows after attach.
   HideProgressCommand command = new HideProgressCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.hideProgress();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void hideProgressDialog()
  {
   HideProgressDialogCommand command = new HideProgressDialogCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.hideProgressDialog();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void unAuthenticated()
  {
   // An unAuthenticated call made without a view waits in the queue like any other.
   UnAuthenticatedCommand command = new UnAuthenticatedCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.unAuthenticated();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showKeyboard()
  {
   ShowKeyboardCommand command = new ShowKeyboardCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.showKeyboard();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void hideKeyboard()
  {
   // Keyboard requests are not dropped while detached; they are replayed on attach.
   HideKeyboardCommand command = new HideKeyboardCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (PickMessageSubjectView view : views)
   {
     view.hideKeyboard();
   }

   viewCommands.afterApply(command);
  }

  /**
   * Carries the themes list for one call; apply hands it to the view exactly as stored.
   */
  public class ShowFeedbackThemesCommand extends ViewCommand<PickMessageSubjectView>
  {
    public final List<FeedbackTheme> feedbackThemeList;

    ShowFeedbackThemesCommand(List<FeedbackTheme> feedbackThemeList)
    {
      // Passes the tag and strategy to the base command. The one-execution strategy queues by
      // instance and ignores the tag.
      super("showFeedbackThemes", OneExecutionStateStrategy.class);
      this.feedbackThemeList = feedbackThemeList;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showFeedbackThemes(feedbackThemeList);
    }
  }

  public class ShowDialogMessageCommand extends ViewCommand<PickMessageSubjectView>
  {
    public final String message;

    ShowDialogMessageCommand(String message)
    {
      // Shares the showDialogMessage tag with its three overload siblings without any of them
      // displacing another.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<PickMessageSubjectView>
  {
    public final int stringId;

    ShowDialogMessage1Command(int stringId)
    {
      // The int overload; the suffix on the class name exists only to separate the overload
      // commands.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showDialogMessage(stringId);
    }
  }

  public class ShowDialogMessage2Command extends ViewCommand<PickMessageSubjectView>
  {
    public final String message;

    /**
     * Kept as passed and reapplied on replay, so the view gets the same listener the presenter
     * supplied.
     */
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
    {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  public class ShowDialogMessage3Command extends ViewCommand<PickMessageSubjectView>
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
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<PickMessageSubjectView>
  {
    public final String message;

    ShowToastMessageCommand(String message)
    {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<PickMessageSubjectView>
  {
    public final int stringId;

    ShowToastMessage1Command(int stringId)
    {
      // Holds the resource id until the toast can be shown.
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<PickMessageSubjectView>
  {
    public final String message;

    ShowProgressDialogCommand(String message)
    {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<PickMessageSubjectView>
  {
    public final int stringId;

    ShowProgressDialog1Command(int stringId)
    {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showProgressDialog(stringId);
    }
  }

  public class ShowProgressCommand extends ViewCommand<PickMessageSubjectView>
  {
    /**
     * No fields: a replay repeats the bare showProgress call.
     */
    ShowProgressCommand()
    {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<PickMessageSubjectView>
  {
    HideProgressCommand()
    {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<PickMessageSubjectView>
  {
    /**
     * Linked to ShowProgressDialogCommand and ShowProgressDialog1Command only by call order; no
     * shared state connects them.
     */
    HideProgressDialogCommand()
    {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.hideProgressDialog();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<PickMessageSubjectView>
  {
    UnAuthenticatedCommand()
    {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.unAuthenticated();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<PickMessageSubjectView>
  {
    ShowKeyboardCommand()
    {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.showKeyboard();
    }
  }

  /**
   * Final command class. Each apply here forwards to the PickMessageSubjectView method of the same
   * name with the stored arguments.
   */
  public class HideKeyboardCommand extends ViewCommand<PickMessageSubjectView>
  {
    HideKeyboardCommand()
    {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PickMessageSubjectView mvpView)
    {
      mvpView.hideKeyboard();
    }
  }
}
