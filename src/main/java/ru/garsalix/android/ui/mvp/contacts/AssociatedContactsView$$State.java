/*
 * Records and delivers every AssociatedContactsView call made by a presenter, using Moxy's
 * view-state machinery. Each interface method wraps its arguments in a matching ViewCommand
 * subclass and hands it to the inherited viewCommands queue through beforeApply. It then calls the
 * same method directly on each attached view, and finally calls afterApply. Every command is built
 * with OneExecutionStateStrategy, so under Moxy's rules it is queued when issued and dropped once
 * a view has received it. A call made while no view is attached stays queued and is replayed
 * through the command's apply method when a view attaches later.
 */
package ru.garsalix.android.ui.mvp.contacts;

import android.content.DialogInterface;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object as if it were the view; the real views sit in the inherited
 * views collection, which may hold zero, one or several views at a time.
 */
public class AssociatedContactsView$$State extends MvpViewState<AssociatedContactsView> implements AssociatedContactsView {

  /**
   * The same pattern repeats in every method below: record the command, deliver it live if
   * possible, then let the strategy settle the queue.
   */
  public void showDialogMessage(String message) {
    ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
    // This must run before the view check so that the command is recorded even when nothing is
    // attached to receive it.
    this.viewCommands.beforeApply(command);
    // The early return also skips afterApply, so the command stays queued; that is how a screen
    // that is detached, for example during rotation, still shows the dialog once it reattaches.
    if (hasNotView()) {
      return;
    }
        // Live delivery calls each attached view directly with the original arguments rather than
        // going through command.apply; apply is used only when queued commands are replayed.
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showDialogMessage(message);
        }


    // With OneExecutionStateStrategy this removes the command after it has been delivered, so a
    // view that reattaches later does not show the same dialog a second time.
    this.viewCommands.afterApply(command);
  }

  /**
   * This resource-id overload gets its own command class but shares the "showDialogMessage" tag
   * with the String overloads.
   */
  public void showDialogMessage(int stringId) {
    ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showDialogMessage(stringId);
        }


    this.viewCommands.afterApply(command);
  }

  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
    // The listener is held by the queued command until the command is delivered, so it outlives
    // the call if no view is attached.
    ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showDialogMessage(message, onClickListener);
        }


    this.viewCommands.afterApply(command);
  }

  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
    ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showDialogMessage(stringId, onClickListener);
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * A toast issued while detached is also replayed on reattach, because its command is queued like
   * the dialog commands.
   */
  public void showToastMessage(String message) {
    ShowToastMessageCommand command = new ShowToastMessageCommand(message);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showToastMessage(message);
        }


    this.viewCommands.afterApply(command);
  }

  public void showToastMessage(int stringId) {
    ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showToastMessage(stringId);
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * A progress dialog requested with no view attached is queued and shown once a view attaches.
   */
  public void showProgressDialog(String message) {
    ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showProgressDialog(message);
        }


    this.viewCommands.afterApply(command);
  }

  public void showProgressDialog(int stringId) {
    ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showProgressDialog(stringId);
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * This takes no arguments, so its command carries no fields and differs from the others only in
   * its tag and apply target.
   */
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showProgress();
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * Hiding is its own queued command rather than a removal of the show command. If both are issued
   * while detached, both are replayed in the order they were issued, so the view shows the
   * progress and then hides it.
   */
  public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.hideProgress();
        }


    this.viewCommands.afterApply(command);
  }

  public void hideProgressDialog() {
    HideProgressDialogCommand command = new HideProgressDialogCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.hideProgressDialog();
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * This goes through the same queue, so a view that attaches after the call still receives the
   * unauthenticated notice.
   */
  public void unAuthenticated() {
    UnAuthenticatedCommand command = new UnAuthenticatedCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.unAuthenticated();
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * Keyboard requests made while detached are replayed on attach, just like the dialog and toast
   * calls.
   */
  public void showKeyboard() {
    ShowKeyboardCommand command = new ShowKeyboardCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.showKeyboard();
        }


    this.viewCommands.afterApply(command);
  }

  public void hideKeyboard() {
    HideKeyboardCommand command = new HideKeyboardCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
        Iterator<AssociatedContactsView> it = views.iterator();
        while (it.hasNext()) {
          AssociatedContactsView view1 = it.next();
          view1.hideKeyboard();
        }


    this.viewCommands.afterApply(command);
  }

  /**
   * The public final field captures the argument at call time; apply reads it during replay, so
   * later changes elsewhere cannot alter what is shown.
   */
  public class ShowDialogMessageCommand extends ViewCommand<AssociatedContactsView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      // The string is the command's tag and the class picks the strategy that decides when the
      // command leaves the queue.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    /**
     * Called only during replay to an attaching view, with the argument stored in this command.
     */
    public void apply(AssociatedContactsView view) {
      view.showDialogMessage(this.message);
    }
  }

  /**
   * This differs from ShowDialogMessageCommand only in carrying a resource id instead of text.
   */
  public class ShowDialogMessage1Command extends ViewCommand<AssociatedContactsView> {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    public void apply(AssociatedContactsView view) {
      view.showDialogMessage(this.stringId);
    }
  }

  /**
   * This stores both the text and the click listener so that a replayed dialog keeps its button
   * behaviour.
   */
  public class ShowDialogMessage2Command extends ViewCommand<AssociatedContactsView> {
    public final String message;
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    public void apply(AssociatedContactsView view) {
      view.showDialogMessage(this.message, this.onClickListener);
    }
  }

  /**
   * This is the resource-id counterpart of ShowDialogMessage2Command and also keeps the listener
   * for replay.
   */
  public class ShowDialogMessage3Command extends ViewCommand<AssociatedContactsView> {
    public final int stringId;
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    public void apply(AssociatedContactsView view) {
      view.showDialogMessage(this.stringId, this.onClickListener);
    }
  }

  /**
   * This command delivers a text toast; it is queued and removed under the same one-time rule.
   */
  public class ShowToastMessageCommand extends ViewCommand<AssociatedContactsView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(AssociatedContactsView view) {
      view.showToastMessage(this.message);
    }
  }

  /**
   * This is the resource-id form of the toast command, and it shares the "showToastMessage" tag.
   */
  public class ShowToastMessage1Command extends ViewCommand<AssociatedContactsView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    public void apply(AssociatedContactsView view) {
      view.showToastMessage(this.stringId);
    }
  }

  /**
   * This command carries the progress dialog text for replay.
   */
  public class ShowProgressDialogCommand extends ViewCommand<AssociatedContactsView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(AssociatedContactsView view) {
      view.showProgressDialog(this.message);
    }
  }

  /**
   * This is the resource-id form of the progress dialog command.
   */
  public class ShowProgressDialog1Command extends ViewCommand<AssociatedContactsView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    public void apply(AssociatedContactsView view) {
      view.showProgressDialog(this.stringId);
    }
  }

  /**
   * This command has no fields because showProgress takes no arguments.
   */
  public class ShowProgressCommand extends ViewCommand<AssociatedContactsView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    public void apply(AssociatedContactsView view) {
      view.showProgress();
    }
  }

  /**
   * This command is separate from ShowProgressCommand, so the queue can hold both a show and a
   * hide.
   */
  public class HideProgressCommand extends ViewCommand<AssociatedContactsView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    public void apply(AssociatedContactsView view) {
      view.hideProgress();
    }
  }

  /**
   * This command is replayed to close a progress dialog on a view that reattaches.
   */
  public class HideProgressDialogCommand extends ViewCommand<AssociatedContactsView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    public void apply(AssociatedContactsView view) {
      view.hideProgressDialog();
    }
  }

  /**
   * This command carries no data and only replays the unauthenticated notice.
   */
  public class UnAuthenticatedCommand extends ViewCommand<AssociatedContactsView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    public void apply(AssociatedContactsView view) {
      view.unAuthenticated();
    }
  }

  /**
   * This command replays a keyboard-show request to the next attached view.
   */
  public class ShowKeyboardCommand extends ViewCommand<AssociatedContactsView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    public void apply(AssociatedContactsView view) {
      view.showKeyboard();
    }
  }

  public class HideKeyboardCommand extends ViewCommand<AssociatedContactsView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    /**
     * This is the last command class; the pattern of tag, strategy and apply is the same as in
     * every command above.
     */
    public void apply(AssociatedContactsView view) {
      view.hideKeyboard();
    }
  }


}
