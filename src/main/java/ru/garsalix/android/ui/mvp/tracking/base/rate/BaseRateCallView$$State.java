/*
 * Sits between the presenter and BaseRateCallView. Each interface method wraps its call and
 * arguments in a command, hands it to viewCommands, and then calls the same method on every
 * attached view. All methods keep one order: beforeApply, a return when no view is attached,
 * forwarding, then afterApply. So a command leaves the queue only after views have received the
 * call. The command classes below keep the arguments in final fields and repeat the call in apply,
 * which is what runs when a queued command reaches a view that attaches later.
 */
package ru.garsalix.android.ui.mvp.tracking.base.rate;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command and passes it to every attached view; a call made while no
 * view is attached is kept and delivered once on the next attach (OneExecutionStateStrategy).
 */
public class BaseRateCallView$$State extends MvpViewState<BaseRateCallView> implements BaseRateCallView {
  @Override
  public void rateAndCommentSent() {
    // A fresh command per call means that two calls made while detached queue two deliveries, not
    // one.
    BaseRateCallView$$State.RateAndCommentSentCommand rateAndCommentSentCommand = new BaseRateCallView$$State.RateAndCommentSentCommand();
    // Queues the command before the view check; reversing the order would drop calls made while no
    // view is attached.
    viewCommands.beforeApply(rateAndCommentSentCommand);

    // With no view, the command stays queued for the next attach and nothing else happens.
    if (hasNotView()) {
      return;
    }

    // Attached views get a direct call; apply is not used on this path.
    for(BaseRateCallView view : views) {
      view.rateAndCommentSent();
    }

    // Removes the delivered command so a later attach does not replay it; if a view throws inside
    // the loop, this line is skipped and the command stays queued.
    viewCommands.afterApply(rateAndCommentSentCommand);
  }

  @Override
  public void showToastMessage(String message) {
    // The message is stored as given, null included, and passed unchanged to each view or to
    // apply.
    BaseRateCallView$$State.ShowToastMessageCommand showToastMessageCommand = new BaseRateCallView$$State.ShowToastMessageCommand(message);
    viewCommands.beforeApply(showToastMessageCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int stringId) {
    // This int overload has its own command class, named with a 1, but shares the tag
    // "showToastMessage".
    BaseRateCallView$$State.ShowToastMessage1Command showToastMessage1Command = new BaseRateCallView$$State.ShowToastMessage1Command(stringId);
    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showToastMessage(stringId);
    }

    viewCommands.afterApply(showToastMessage1Command);
  }

  @Override
  public void showProgressDialog(String message) {
    // A text progress dialog requested while detached is shown when the next view attaches.
    BaseRateCallView$$State.ShowProgressDialogCommand showProgressDialogCommand = new BaseRateCallView$$State.ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int stringId) {
    // Carries a string resource id instead of text, in ShowProgressDialog1Command.
    BaseRateCallView$$State.ShowProgressDialog1Command showProgressDialog1Command = new BaseRateCallView$$State.ShowProgressDialog1Command(stringId);
    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showProgressDialog(stringId);
    }

    viewCommands.afterApply(showProgressDialog1Command);
  }

  @Override
  public void showProgress() {
    // Show and hide are separate commands; when both are queued while detached they replay in call
    // order, so a show followed by a hide ends hidden.
    BaseRateCallView$$State.ShowProgressCommand showProgressCommand = new BaseRateCallView$$State.ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    // Pairs with showProgress; a hide queued without a matching show is still delivered.
    BaseRateCallView$$State.HideProgressCommand hideProgressCommand = new BaseRateCallView$$State.HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void hideProgressDialog() {
    // Runs after any earlier queued showProgressDialog command, so the dialog ends in the state of
    // the last call.
    BaseRateCallView$$State.HideProgressDialogCommand hideProgressDialogCommand = new BaseRateCallView$$State.HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void unAuthenticated() {
    // Takes no arguments; a call made while detached still reaches the next view that attaches.
    BaseRateCallView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new BaseRateCallView$$State.UnAuthenticatedCommand();
    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showDialogMessage(String message) {
    // Each call is a separate command, so repeated messages sent while detached later appear as
    // repeated dialogs.
    BaseRateCallView$$State.ShowDialogMessageCommand showDialogMessageCommand = new BaseRateCallView$$State.ShowDialogMessageCommand(message);
    viewCommands.beforeApply(showDialogMessageCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showDialogMessage(message);
    }

    viewCommands.afterApply(showDialogMessageCommand);
  }

  @Override
  public void showDialogMessage(int stringId) {
    // Resource id form; ShowDialogMessage1Command carries the id to apply in stringId.
    BaseRateCallView$$State.ShowDialogMessage1Command showDialogMessage1Command = new BaseRateCallView$$State.ShowDialogMessage1Command(stringId);
    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showDialogMessage(stringId);
    }

    viewCommands.afterApply(showDialogMessage1Command);
  }

  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
    // The listener lives in the queued command until delivery, which keeps whatever it references
    // reachable until then.
    BaseRateCallView$$State.ShowDialogMessage2Command showDialogMessage2Command = new BaseRateCallView$$State.ShowDialogMessage2Command(message, onClickListener);
    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showDialogMessage(message, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
    BaseRateCallView$$State.ShowDialogMessage3Command showDialogMessage3Command = new BaseRateCallView$$State.ShowDialogMessage3Command(stringId, onClickListener);
    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showDialogMessage(stringId, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage3Command);
  }

  @Override
  public void showKeyboard() {
    // A keyboard request made while detached runs when a view next attaches, not when it was asked
    // for.
    BaseRateCallView$$State.ShowKeyboardCommand showKeyboardCommand = new BaseRateCallView$$State.ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard() {
    // A hide queued after a show while detached runs after that show, which leaves the keyboard
    // hidden.
    BaseRateCallView$$State.HideKeyboardCommand hideKeyboardCommand = new BaseRateCallView$$State.HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(BaseRateCallView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * A command without arguments; apply makes the same call on the view it is handed.
   */
  public class RateAndCommentSentCommand extends ViewCommand<BaseRateCallView> {
    RateAndCommentSentCommand() {
      // The tag names the method, and OneExecutionStateStrategy decides the queueing: the command
      // is added before delivery and removed after one delivery.
      super("rateAndCommentSent", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.rateAndCommentSent();
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<BaseRateCallView> {
    /**
     * Final, so the argument captured at call time is exactly what apply later passes on.
     */
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<BaseRateCallView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      // Shares its tag with ShowToastMessageCommand; this strategy neither merges nor replaces
      // commands by tag.
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<BaseRateCallView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<BaseRateCallView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  public class ShowProgressCommand extends ViewCommand<BaseRateCallView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<BaseRateCallView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<BaseRateCallView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<BaseRateCallView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  /**
   * Only the message is kept; how the dialog looks is left to the view's showDialogMessage.
   */
  public class ShowDialogMessageCommand extends ViewCommand<BaseRateCallView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<BaseRateCallView> {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  public class ShowDialogMessage2Command extends ViewCommand<BaseRateCallView> {
    public final String message;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * The int-and-listener variant; its fields mirror the arguments of showDialogMessage(int,
   * listener).
   */
  public class ShowDialogMessage3Command extends ViewCommand<BaseRateCallView> {
    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      // Both the resource id and the listener are kept for the replay in apply.
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<BaseRateCallView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.showKeyboard();
    }
  }

  public class HideKeyboardCommand extends ViewCommand<BaseRateCallView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BaseRateCallView mvpView) {
      mvpView.hideKeyboard();
    }
  }
}
