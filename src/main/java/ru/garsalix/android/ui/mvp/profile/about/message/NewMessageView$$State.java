/*
 * Relays a presenter's calls to the attached NewMessageView instances through Moxy's MvpViewState.
 * Each override wraps the call in a command object, records it in the inherited viewCommands
 * queue, calls the same method on each attached view and then removes the command from the queue.
 * When no view is attached, delivery and removal are skipped, so the command waits and Moxy
 * applies it once when a view next attaches. All commands use OneExecutionStateStrategy, so a call
 * that has already reached a view is not repeated on a later attach. The nested command classes
 * hold each call's arguments so that a replay repeats the exact call.
 */
package ru.garsalix.android.ui.mvp.profile.about.message;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue are inherited from MvpViewState, which also
 * performs the replay when a view attaches.
 */
public class NewMessageView$$State extends MvpViewState<NewMessageView> implements NewMessageView
{
  @Override
  public void sendSuccessful()
  {
    // Each call gets a new command because the one-execution strategy adds and removes queue
    // entries by instance. Two calls made while detached are therefore both queued and both
    // applied, in call order.
    SendSuccessfulCommand command = new SendSuccessfulCommand();
    // The command is recorded before the view check, so a call that arrives with no view attached
    // is kept rather than lost.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply and leaves the command queued. For example, sendSuccessful
    // called while the view is detached is applied once when a view attaches, then removed.
    if(hasNotView())
      return;
    // Attached views are called directly here; the command's apply method is the path a replay
    // takes.
    for (NewMessageView view : views)
    {
      view.sendSuccessful();
    }

    // Drops the delivered command so a later attach does not show it a second time.
    viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final String message)
  {
   // The text is captured in the command so a delayed replay shows the same message.
   ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
   {
     view.showDialogMessage(message);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final int stringId)
  {
   // The int is passed on as given, both now and on replay; this class never resolves it.
   ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
   {
     view.showDialogMessage(stringId);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showDialogMessage(final String message, final DialogInterface.OnClickListener onClickListener)
  {
   // While queued, the command holds the listener, which stays reachable until the command is
   // delivered and removed.
   ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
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
   for (NewMessageView view : views)
   {
     view.showDialogMessage(stringId, onClickListener);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showToastMessage(final String message)
  {
   // Toast requests follow the same one-shot rule: held while detached, shown once on attach, and
   // not shown again after delivery.
   ShowToastMessageCommand command = new ShowToastMessageCommand(message);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
   {
     view.showToastMessage(message);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showToastMessage(final int stringId)
  {
   ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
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
   for (NewMessageView view : views)
   {
     view.showProgressDialog(message);
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void showProgressDialog(final int stringId)
  {
   ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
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
   for (NewMessageView view : views)
   {
     view.showProgress();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void hideProgress()
  {
   // If showProgress and then hideProgress are both called while detached, both stay queued and
   // replay in that order, so the attached view ends with progress hidden.
   HideProgressCommand command = new HideProgressCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
   {
     view.hideProgress();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void hideProgressDialog()
  {
   // Show and hide are separate one-shot commands, not a single state, so nothing here remembers
   // whether a progress dialog is currently open.
   HideProgressDialogCommand command = new HideProgressDialogCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
   {
     view.hideProgressDialog();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void unAuthenticated()
  {
   // Delivered like the others: a call made with no view waits in the queue for the next attach.
   UnAuthenticatedCommand command = new UnAuthenticatedCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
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
   for (NewMessageView view : views)
   {
     view.showKeyboard();
   }

   viewCommands.afterApply(command);
  }

  @Override
  public void hideKeyboard()
  {
   HideKeyboardCommand command = new HideKeyboardCommand();
   viewCommands.beforeApply(command);

   if(hasNotView())
     return;
   for (NewMessageView view : views)
   {
     view.hideKeyboard();
   }

   viewCommands.afterApply(command);
  }

  /**
   * Replays sendSuccessful on one view. The constructor passes the tag and the strategy class that
   * governs how the queue treats this command.
   */
  public class SendSuccessfulCommand extends ViewCommand<NewMessageView>
  {
    SendSuccessfulCommand()
    {
      super("sendSuccessful", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.sendSuccessful();
    }
  }

  public class ShowDialogMessageCommand extends ViewCommand<NewMessageView>
  {
    /**
     * Final, so the captured text cannot be swapped between queueing and replay.
     */
    public final String message;

    ShowDialogMessageCommand(String message)
    {
      // The tag is the method name and is shared by the four showDialogMessage commands. The
      // one-execution strategy ignores tags, so these commands do not replace one another in the
      // queue.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showDialogMessage(message);
    }
  }

  /**
   * A separate class for the int overload; the numeric suffix only tells the overload commands
   * apart.
   */
  public class ShowDialogMessage1Command extends ViewCommand<NewMessageView>
  {
    public final int stringId;

    ShowDialogMessage1Command(int stringId)
    {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showDialogMessage(stringId);
    }
  }

  public class ShowDialogMessage2Command extends ViewCommand<NewMessageView>
  {
    public final String message;

    /**
     * Stored as passed, null included, and handed to the view unchanged on replay.
     */
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
    {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * Same pairing as ShowDialogMessage2Command, with a resource id in place of text.
   */
  public class ShowDialogMessage3Command extends ViewCommand<NewMessageView>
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
    public void apply(NewMessageView mvpView)
    {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<NewMessageView>
  {
    public final String message;

    ShowToastMessageCommand(String message)
    {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<NewMessageView>
  {
    public final int stringId;

    ShowToastMessage1Command(int stringId)
    {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<NewMessageView>
  {
    public final String message;

    ShowProgressDialogCommand(String message)
    {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<NewMessageView>
  {
    public final int stringId;

    ShowProgressDialog1Command(int stringId)
    {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showProgressDialog(stringId);
    }
  }

  public class ShowProgressCommand extends ViewCommand<NewMessageView>
  {
    ShowProgressCommand()
    {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<NewMessageView>
  {
    HideProgressCommand()
    {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<NewMessageView>
  {
    HideProgressDialogCommand()
    {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.hideProgressDialog();
    }
  }

  /**
   * Holds no arguments, so a replay repeats the bare unAuthenticated call.
   */
  public class UnAuthenticatedCommand extends ViewCommand<NewMessageView>
  {
    UnAuthenticatedCommand()
    {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.unAuthenticated();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<NewMessageView>
  {
    ShowKeyboardCommand()
    {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.showKeyboard();
    }
  }

  /**
   * Last of the command classes. Each one's apply forwards to the matching NewMessageView method
   * with the stored arguments.
   */
  public class HideKeyboardCommand extends ViewCommand<NewMessageView>
  {
    HideKeyboardCommand()
    {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NewMessageView mvpView)
    {
      mvpView.hideKeyboard();
    }
  }
}
