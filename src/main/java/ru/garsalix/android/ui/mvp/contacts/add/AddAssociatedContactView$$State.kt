/*
 * Records every call a presenter makes on AddAssociatedContactView and forwards it to the attached
 * views, so that calls made while no view is attached are not lost. Each view method builds a
 * matching ViewCommand and hands it to viewCommands.beforeApply to be queued under the
 * one-execution strategy. If any view is attached, the method then calls the same method on each
 * one and reports back with afterApply. A command that never reaches afterApply stays in the queue
 * and is later run through its apply method on the next view that attaches.
 */
package ru.garsalix.android.ui.mvp.contacts.add

import android.content.DialogInterface
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.garsalix.android.domain.model.request.contact.PointMonitoring

/**
 * Implements the view interface itself, so a presenter can hold it in place of a real view; views
 * and viewCommands come from MvpViewState.
 */
class `AddAssociatedContactView$$State` : MvpViewState<AddAssociatedContactView>(), AddAssociatedContactView {

    /**
     * Captures the deleted point so the call can be replayed later; the tag string passed to the
     * base class names the view method, and the strategy class decides how long the command stays
     * queued.
     */
    inner class OnSuccessfullyDeletedCommand(
        val point: PointMonitoring
    ) : ViewCommand<AddAssociatedContactView>(
        "onSuccessfullyDeleted",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Runs only when the queue replays this command to a view, not on the direct path in
         * onSuccessfullyDeleted.
         */
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.onSuccessfullyDeleted(point)
        }
    }

    override fun onSuccessfullyDeleted(point: PointMonitoring) {
        val command = OnSuccessfullyDeletedCommand(point)
        // Queues the command before the view check: with OneExecutionStateStrategy this adds it,
        // so a call made with no view attached is kept for the next view to attach.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which leaves the command queued; for example, a
        // deletion reported while the screen is being recreated is delivered once the new view
        // attaches.
        if (hasNotView())
            return

        // Calls each view directly rather than through command.apply, and every attached view
        // receives the same point instance.
        views.forEach { it.onSuccessfullyDeleted(point) }

        // Under the one-execution strategy this removes the command again, so a view that attaches
        // later does not see the deletion a second time.
        viewCommands.afterApply(command)
    }

    /**
     * Stores the list reference as passed, so any change made to that list before a replay shows
     * up in what the view receives.
     */
    inner class OnSuccessfullyAddedCommand(
        val phone: String, val contactName: String,
        val contactMonitoringPoints: List<PointMonitoring>
    ) : ViewCommand<AddAssociatedContactView>(
        "onSuccessfullyAdded",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.onSuccessfullyAdded(phone, contactName, contactMonitoringPoints)
        }
    }

    override fun onSuccessfullyAdded(
        phone: String, contactName: String,
        contactMonitoringPoints: List<PointMonitoring>
    ) {
        val command = OnSuccessfullyAddedCommand(phone, contactName, contactMonitoringPoints)
        viewCommands.beforeApply(command)

        // With no view attached, the added contact and its monitoring points wait in the queue
        // until a view attaches.
        if (hasNotView())
            return

        views.forEach { it.onSuccessfullyAdded(phone, contactName, contactMonitoringPoints) }

        viewCommands.afterApply(command)
    }

    /**
     * This is the command for the String message overload. The toast, progress, keyboard and
     * authentication commands below follow the same pattern and differ only in the method they
     * call and the arguments they capture.
     */
    inner class ShowDialogMessageCommand(
        val message: String
    ) : ViewCommand<AddAssociatedContactView>(
        "showDialogMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showDialogMessage(message)
        }
    }

    override fun showDialogMessage(message: String) {
        val command = ShowDialogMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showDialogMessage(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The 1 suffix separates this Int overload's class from the String one, while the tag stays
     * showDialogMessage for all four dialog overloads.
     */
    inner class ShowDialogMessage1Command(
        val stringId: Int
    ) : ViewCommand<AddAssociatedContactView>(
        "showDialogMessage",
        OneExecutionStateStrategy::class.java
    )
    {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showDialogMessage(stringId)
        }
    }

    /**
     * stringId is passed through unchanged; resolving it to text is left to each view.
     */
    override fun showDialogMessage(stringId: Int) {
        val command = ShowDialogMessage1Command(stringId)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showDialogMessage(stringId) }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the click listener referenced for as long as the command is queued, so a replayed
     * dialog still delivers clicks to the same listener object.
     */
    inner class ShowDialogMessage2Command(
        val message: String, val onClickListener: DialogInterface.OnClickListener
    ) : ViewCommand<AddAssociatedContactView>(
        "showDialogMessage",
        OneExecutionStateStrategy::class.java
    )
    {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showDialogMessage(message, onClickListener)
        }
    }

    override fun showDialogMessage(message: String, onClickListener: DialogInterface.OnClickListener) {
        val command = ShowDialogMessage2Command(message, onClickListener)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showDialogMessage(message, onClickListener) }

        viewCommands.afterApply(command)
    }

    inner class ShowDialogMessage3Command(
        val stringId: Int, val onClickListener: DialogInterface.OnClickListener
    ) : ViewCommand<AddAssociatedContactView>(
        "showDialogMessage",
        OneExecutionStateStrategy::class.java
    )
    {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showDialogMessage(stringId, onClickListener)
        }
    }

    /**
     * If no view is attached, both the id and the listener stay queued and reach the next view
     * through apply.
     */
    override fun showDialogMessage(stringId: Int, onClickListener: DialogInterface.OnClickListener) {
        val command = ShowDialogMessage3Command(stringId, onClickListener)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showDialogMessage(stringId, onClickListener) }

        viewCommands.afterApply(command)
    }

    /**
     * A toast requested while no view is attached is shown once when a view attaches, not on every
     * later attach.
     */
    inner class ShowToastMessageCommand(
        val message: String
    ) : ViewCommand<AddAssociatedContactView>(
        "showToastMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showToastMessage(message)
        }
    }

    override fun showToastMessage(message: String) {
        val command = ShowToastMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showToastMessage(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowToastMessage1Command(
        val stringId: Int
    ) : ViewCommand<AddAssociatedContactView>(
        "showToastMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showToastMessage(stringId)
        }
    }

    override fun showToastMessage(stringId: Int) {
        val command = ShowToastMessage1Command(stringId)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showToastMessage(stringId) }

        viewCommands.afterApply(command)
    }

    /**
     * Progress dialog requests are queued like the other commands; a show and a later hide made
     * while detached are both kept and replayed in the order they were queued.
     */
    inner class ShowProgressDialogCommand(
        val message: String
    ) : ViewCommand<AddAssociatedContactView>(
        "showProgressDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showProgressDialog(message)
        }
    }

    override fun showProgressDialog(message: String) {
        val command = ShowProgressDialogCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showProgressDialog(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressDialog1Command(
        val stringId: Int
    ) : ViewCommand<AddAssociatedContactView>(
        "showProgressDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showProgressDialog(stringId)
        }
    }

    override fun showProgressDialog(stringId: Int) {
        val command = ShowProgressDialog1Command(stringId)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showProgressDialog(stringId) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(
    ) : ViewCommand<AddAssociatedContactView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showProgress()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand(
    ) : ViewCommand<AddAssociatedContactView>(
        "hideProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.hideProgress()
        }
    }

    /**
     * A hide issued while detached sits behind any queued show, so after replay the view ends with
     * the progress hidden.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    inner class HideProgressDialogCommand(
    ) : ViewCommand<AddAssociatedContactView>(
        "hideProgressDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.hideProgressDialog()
        }
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.hideProgressDialog() }

        viewCommands.afterApply(command)
    }

    inner class UnAuthenticatedCommand(
    ) : ViewCommand<AddAssociatedContactView>(
        "unAuthenticated",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.unAuthenticated()
        }
    }

    /**
     * Forwards the loss of authentication to every attached view; when none is attached, the call
     * waits for the next one.
     */
    override fun unAuthenticated() {
        val command = UnAuthenticatedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.unAuthenticated() }

        viewCommands.afterApply(command)
    }

    inner class ShowKeyboardCommand(
    ) : ViewCommand<AddAssociatedContactView>(
        "showKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.showKeyboard()
        }
    }

    override fun showKeyboard() {
        val command = ShowKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showKeyboard() }

        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand(
    ) : ViewCommand<AddAssociatedContactView>(
        "hideKeyboard",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AddAssociatedContactView) {
            mvpView.hideKeyboard()
        }
    }

    /**
     * Like the other forwarding methods, under the one-execution strategy this delivers each
     * queued command at most once.
     */
    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.hideKeyboard() }

        viewCommands.afterApply(command)
    }
}
