package ru.garsalix.android.tasks

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.textfield.TextInputLayout
import com.quabetor.model.MediaFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garsalix.android.R
import ru.garsalix.android.contacts.ContactsStand
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.profile.ProfileStand
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.profile.ProfileStand.tap
import ru.garsalix.android.profile.ProfileStand.top
import ru.garsalix.android.tasks.TasksStand.enter
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.press
import ru.garsalix.android.tasks.TasksStand.screen
import ru.garsalix.android.tasks.TasksStand.search
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.until
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.fragment.tasks.NewTaskFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskDetailFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskListAdapter
import ru.garsalix.android.ui.mvvm.fragment.tasks.TasksFilterFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TasksFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.WebViewFragment
import java.io.File

/** N1: staff tasks - create (executor and checklist searched), filter, open, a photo, status and comment, the PDF. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val api get() = ServiceGenerator.createService(TasksApi::class.java)

    @Test
    fun createsFiltersEditsTasksWithPhotoAndPdf() {
        TasksStand.signInStaff()
        val a = ProfileStand.openProfile()
        a.tap(R.id.myTasksLayout)
        a.until { a.top() is TasksFragment }

        // the first task: an empty form is refused at the executor
        a.press(R.id.addTaskButton)
        a.until { a.top() is NewTaskFragment }
        a.press(R.id.addTaskButton)
        assertEquals("Введите исполнителя", a.screen().findViewById<TextInputLayout>(R.id.taskExecutorInputLayout).error)
        newTask(a, "Проверить огнетушители", "Корпус 2, все этажи", "01.06.2025", checklist = true)
        a.until { api.getAllTasks().blockingGet().data!!.list!!.size == 1 }
        a.press(R.id.addTaskButton)
        newTask(a, "Осмотреть гидранты", "Двор школы № 5", "15.06.2025", checklist = false)
        a.until { api.getAllTasks().blockingGet().data!!.list!!.size == 2 }

        // the filter: assigned to me (the defaults) from 10.06.2025 -> the second task only
        a.top()!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.filter, 0)
        a.until { a.top() is TasksFilterFragment }
        assertEquals("Петров Иван Сергеевич", a.text(R.id.taskExecutorEditText))
        assertEquals("Назначена", a.text(R.id.taskStatusEditText))
        a.enter(R.id.startDateEditText, "10.06.2025")
        a.press(R.id.filterButton)
        a.until { a.top() is TasksFragment && rows(a) == listOf("Осмотреть гидранты") }
        a.top()!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.filter, 0)
        a.until { a.top() is TasksFilterFragment }
        a.press(R.id.clearButton)
        a.press(R.id.filterButton)
        a.until { rows(a).size == 2 }

        // the first task: its data, a photo from the gallery, "in progress" with a comment
        a.pick("Проверить огнетушители")
        a.until { a.top() is TaskDetailFragment && a.text(R.id.taskTitleTextView) == "Проверить огнетушители" }
        assertEquals("Корпус 2, все этажи", a.text(R.id.taskDescriptionTextView))
        assertEquals("10.06.2025 18:30", a.text(R.id.inputDeadLineEditText))
        assertEquals("Назначена", a.text(R.id.inputSelectStatusEditText))
        assertEquals("Проверка пожарной безопасности объекта", a.text(R.id.inputCheckListEditText))
        val photos = a.screen().findViewById<RecyclerView>(R.id.recyclerGeneralPhotos)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.addNewLayout).performClick()
        TasksStand.pickInList(1)
        val picked = File(a.cacheDir, "hydrant.jpg").apply {
            outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        a.answer(Intent().putExtra("media_file", MediaFile().apply { uri = Uri.fromFile(picked); mimeType = "image/jpeg"; name = "hydrant.jpg" }))
        a.until { photos.adapter!!.itemCount == 2 }
        a.press(R.id.inputSelectStatusEditText)
        TasksStand.pickInList(1)
        a.enter(R.id.inputCommentEditText, "Начал проверку")
        a.press(R.id.saveTask)
        a.until { a.top() is TasksFragment }
        val saved = api.getAllTasks().blockingGet().data!!.list!!.single { it.title == "Проверить огнетушители" }
        assertEquals("processing", saved.status)
        assertEquals("Начал проверку", saved.comments.single().text)
        assertTrue(saved.files.single().contains("hydrant.jpg"))

        // again: the comment, the PDF from the checklist field; then completed where the executor is
        a.pick("Проверить огнетушители")
        a.until { a.top() is TaskDetailFragment && a.text(R.id.inputSelectStatusEditText) == "В работе" }
        assertTrue(ContactsStand.texts(a.screen()).contains("Начал проверку"))
        a.press(R.id.inputCheckListEditText)
        a.until { a.top() is WebViewFragment && a.screen().findViewById<PDFView>(R.id.pdfView).pageCount == 1 }
        a.onBackPressed()
        a.until { a.top() is TaskDetailFragment && a.text(R.id.inputSelectStatusEditText) == "В работе" }
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        a.press(R.id.inputSelectStatusEditText)
        TasksStand.pickInList(2)
        a.press(R.id.saveTask)
        TasksStand.moveTo(55.829, 37.318)
        a.until { a.top() is TasksFragment }
        val done = api.getTaskById(saved.id).blockingGet().data!!
        assertEquals("completed", done.status)
        assertEquals(55.829f, done.lat!!, 0.001f)
    }

    /** Fills the new-task form: the executor found by name, optionally the checklist, the dates; then sends it. */
    private fun newTask(a: MainActivity, title: String, description: String, start: String, checklist: Boolean) {
        a.until { a.top() is NewTaskFragment }
        a.press(R.id.taskExecutorEditText)
        a.search("Петров")
        a.pick("Петров Иван Сергеевич")
        a.until { a.top() is NewTaskFragment && a.text(R.id.taskExecutorEditText) == "Петров Иван Сергеевич" }
        if (checklist) {
            a.press(R.id.checkListEditText)
            a.search("пожар")
            a.pick("Проверка пожарной безопасности объекта")
            a.until { a.top() is NewTaskFragment && a.text(R.id.checkListEditText) == "Проверка пожарной безопасности объекта" }
            a.press(R.id.deadLineEditText)
            TasksStand.pickDate(2025, 6, 10, 18, 30)
        }
        a.enter(R.id.taskTitleEditText, title)
        a.enter(R.id.taskDescriptionEditText, description)
        a.enter(R.id.taskStartDateEditText, start)
        a.press(R.id.addTaskButton)
        a.until { a.top() is TasksFragment }
    }

    private fun rows(a: MainActivity): List<String> =
        (a.top()?.view?.findViewById<RecyclerView>(R.id.taskRecyclerView)?.adapter as TaskListAdapter?)?.currentList?.map { it.title } ?: emptyList()
}
