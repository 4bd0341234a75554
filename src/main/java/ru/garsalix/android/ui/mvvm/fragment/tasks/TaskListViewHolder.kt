/*
 * Fills one task card: it formats the deadline, sets the title, manager, comment count and status
 * label, tints the label by status, and sends card clicks to the adapter's callback.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import ru.garsalix.android.R

class TaskListViewHolder(
    view: View,
    private val onClick: (Task, Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once per holder and reused each time the row is recycled and rebound.
     */
    var textState: TextView = view.findViewById(R.id.taskState)
    var deadline: TextView = view.findViewById(R.id.deadLineTime)
    var title: TextView = view.findViewById(R.id.taskTitle)
    var cardView: CardView = view.findViewById(R.id.taskCard)
    var taskManager: TextView = view.findViewById(R.id.taskManager)
    var commentsCount: TextView = view.findViewById(R.id.commentsCount)

    fun bind(task: Task) {
        // A blank deadline shows a fixed placeholder instead of being parsed.
        if (task.deadline.isBlank()) {
            deadline.text = "Крайний срок: не указан"
        } else {
            val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            // Reads year-month-day, then T, then hours:minutes, and shows it as day.month.year
            // hours:minutes; unreadable input makes parse throw ParseException.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
            val date = parser.parse(task.deadline)
            deadline.text = "Крайний срок: ${format.format(date)}"
        }
        title.text = task.title
        taskManager.text = task.manager
        commentsCount.text = task.commentsCount.toString()
        textState.text = task.state.title
        // Each of the five statuses gets one tint, with COMPLETED and REDO in two red shades.
        when (task.state) {
            TaskStatusType.ASSIGNED -> setColor(R.color.task_green)
            TaskStatusType.PROCESSING -> setColor(R.color.task_orange)
            TaskStatusType.COMPLETED -> setColor(R.color.task_red)
            TaskStatusType.REDO -> setColor(R.color.task_red_pale)
            TaskStatusType.CLOSED -> setColor(R.color.task_blue)
        }
        // Set again on each bind so a recycled card reports its current task; position is read at
        // click time.
        cardView.setOnClickListener {
            onClick(task, position)
        }
    }

    private fun setColor(id: Int) {
        textState.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                textState.context, id
            )
        )
    }
}
