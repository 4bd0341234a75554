package ru.garsalix.android.tasks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.textfield.TextInputLayout
import com.quabetor.model.MediaFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.garsalix.android.Phone
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.TasksApi
import ru.garsalix.android.profile.ProfileStand.allowAsked
import ru.garsalix.android.profile.ProfileStand.answer
import ru.garsalix.android.tasks.TasksStand.person
import ru.garsalix.android.tasks.TasksStand.pick
import ru.garsalix.android.tasks.TasksStand.pickDate
import ru.garsalix.android.profile.ProfileStand.pickInDialog
import ru.garsalix.android.tasks.TasksStand.search
import ru.garsalix.android.tasks.TasksStand.text
import ru.garsalix.android.tasks.TasksStand.texts
import ru.garsalix.android.ui.mvp.profile.ProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.NewTaskFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskDetailFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskListAdapter
import ru.garsalix.android.ui.mvvm.fragment.tasks.TasksFilterFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TasksFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.WebViewFragment

/** N1: Profile -> My tasks: create two (an empty form first; executor and checklist searched), filter, open one, a photo, status and comment, the PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TasksTest {
    /**
     * A getter, so each use builds a service with createService; the test reads what the app saved
     * straight from the API, apart from the screens.
     */
    private val api get() = ServiceGenerator.createService(TasksApi::class.java)

    @Test
    fun createsFiltersEditsTasksWithPhotoAndPdf(): Unit = Phone("tasks").use { phone ->
        TasksStand.newProcess()
        phone.person(TasksStand.STAFF, "Иван", "Петров", "Сергеевич")
        phone.startApp()
        phone.signInByPhone(TasksStand.STAFF)
        phone.allowAsked()
        phone.tap(R.id.profile_button)
        phone.until { phone.screen is ProfileFragment }
        phone.tap(R.id.myTasksLayout)
        phone.until { phone.screen is TasksFragment }

        // the first task: an empty form is refused at the executor
        phone.tap(R.id.addTaskButton)
        phone.until { phone.screen is NewTaskFragment }
        // The same button on the form submits it; with nothing filled, validation stops at the
        // executor first.
        phone.tap(R.id.addTaskButton)
        assertEquals("Введите исполнителя", (phone.view(R.id.taskExecutorInputLayout) as TextInputLayout).error)
        phone.shot("new-task")
        // checklist = true also sets the deadline through the pickers; the second task gets
        // neither.
        newTask(phone, "Проверить огнетушители", "Корпус 2, все этажи", "01.06.2025", checklist = true)
        // blockingGet makes the RxJava call synchronous, so until can poll the saved count until
        // the app's save lands.
        phone.until { api.getAllTasks().blockingGet().data!!.list!!.size == 1 }
        phone.tap(R.id.addTaskButton)
        newTask(phone, "Осмотреть гидранты", "Двор школы № 5", "15.06.2025", checklist = false)
        phone.until { api.getAllTasks().blockingGet().data!!.list!!.size == 2 }

        // the filter: assigned to me (the defaults) from 10.06.2025 -> the second task only
        phone.menu(R.id.toolbar, R.id.filter)
        phone.until { phone.screen is TasksFilterFragment }
        // The filter opens with the signed-in user as executor and the assigned status.
        assertEquals("Петров Иван Сергеевич", phone.text(R.id.taskExecutorEditText))
        assertEquals("Назначена", phone.text(R.id.taskStatusEditText))
        // The first task's start date is before this one and the second's after it, so only the
        // second should remain.
        phone.type(R.id.startDateEditText, "10.06.2025")
        phone.shot("filter")
        phone.tap(R.id.filterButton)
        // rows reads the adapter's currentList, not the views, so rows not laid out still count.
        phone.until { phone.screen is TasksFragment && rows(phone) == listOf("Осмотреть гидранты") }
        phone.shot("filtered")
        phone.menu(R.id.toolbar, R.id.filter)
        phone.until { phone.screen is TasksFilterFragment }
        // Clearing and applying again must bring both tasks back.
        phone.tap(R.id.clearButton)
        phone.tap(R.id.filterButton)
        phone.until { phone.screen is TasksFragment && rows(phone).size == 2 }

        // the first task: its data, a photo from the gallery, "in progress" with a comment
        phone.pick("Проверить огнетушители")
        phone.until { phone.screen is TaskDetailFragment && phone.text(R.id.taskTitleTextView) == "Проверить огнетушители" }
        assertEquals("Корпус 2, все этажи", phone.text(R.id.taskDescriptionTextView))
        // The deadline shown is the one picked in newTask at 18:30, not the typed start date.
        assertEquals("10.06.2025 18:30", phone.text(R.id.inputDeadLineEditText))
        assertEquals("Назначена", phone.text(R.id.inputSelectStatusEditText))
        assertEquals("Проверка пожарной безопасности объекта", phone.text(R.id.inputCheckListEditText))
        // Position 0 of this list is the tile that adds a photo.
        val photos = phone.view(R.id.recyclerGeneralPhotos) as RecyclerView
        // the camera first, not allowed: the task stays open and unsaved
        phone.touch(photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addNewLayout))
        // Item 0 of the source dialog is the camera, which asks for the CAMERA permission.
        phone.pickInDialog(0)
        val asked = shadowOf(phone.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The refusal is fed straight to the activity, as the system would return it.
        phone.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling lets any delayed reaction run; the detail screen must still be on top.
        phone.idle(1500)
        assertTrue(phone.screen is TaskDetailFragment)
        phone.touch(photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addNewLayout))
        phone.pickInDialog(1)
        // A real 30×30 JPEG is written so the app has a readable file behind the picked URI.
        val picked = File(phone.activity.cacheDir, "hydrant.jpg").apply {
            outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The intent carries a MediaFile extra, given back as the result of the gallery step.
        phone.answer(Intent().putExtra("media_file", MediaFile().apply { uri = Uri.fromFile(picked); mimeType = "image/jpeg"; name = "hydrant.jpg" }))
        // Two items: the add tile plus the new photo.
        phone.until { photos.adapter!!.itemCount == 2 }
        phone.tap(R.id.inputSelectStatusEditText)
        // Status item 1 is shown as "В работе" and stored as "processing".
        phone.pickInDialog(1)
        phone.type(R.id.inputCommentEditText, "Начал проверку")
        phone.shot("task")
        phone.tap(R.id.saveTask)
        phone.until { phone.screen is TasksFragment }
        // single fails the test unless exactly one task has this title.
        val saved = api.getAllTasks().blockingGet().data!!.list!!.single { it.title == "Проверить огнетушители" }
        assertEquals("processing", saved.status)
        assertEquals("Начал проверку", saved.comments.single().text)
        assertTrue(saved.files.single().contains("hydrant.jpg"))

        // again: the comment, the PDF from the checklist field; then completed where the executor is
        phone.pick("Проверить огнетушители")
        // Waiting on the status label ensures the saved task is loaded before its comment is read.
        phone.until { phone.screen is TaskDetailFragment && phone.text(R.id.inputSelectStatusEditText) == "В работе" }
        assertTrue(phone.texts().contains("Начал проверку"))
        phone.tap(R.id.inputCheckListEditText)
        // A page count of 1 shows the checklist PDF was fetched and rendered.
        phone.until { phone.screen is WebViewFragment && (phone.view(R.id.pdfView) as PDFView).pageCount == 1 }
        phone.shot("pdf")
        phone.back()
        phone.until { phone.screen is TaskDetailFragment && phone.text(R.id.inputSelectStatusEditText) == "В работе" }
        phone.tap(R.id.inputSelectStatusEditText)
        // Status item 2 stores as "completed".
        phone.pickInDialog(2)
        phone.tap(R.id.saveTask)
        // The fix is sent after Save: moveTo idles the main looper six seconds, then simulates a
        // GPS fix, and the save should finish with that place.
        TasksStand.moveTo(55.829, 37.318)
        phone.until { phone.screen is TasksFragment }
        val done = api.getTaskById(saved.id).blockingGet().data!!
        assertEquals("completed", done.status)
        // lat is a Float, so it is compared within 0.001.
        assertEquals(55.829f, done.lat!!, 0.001f)

        // the second one completed with the phone's location off: saved at once, without a place
        val lm = shadowOf(phone.activity.getSystemService(LocationManager::class.java))
        // With both providers off no fix can arrive; the save must still go through.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { lm.setProviderEnabled(it, false) }
        phone.pick("Осмотреть гидранты")
        phone.until { phone.screen is TaskDetailFragment && phone.text(R.id.taskTitleTextView) == "Осмотреть гидранты" }
        phone.tap(R.id.inputSelectStatusEditText)
        phone.pickInDialog(2)
        phone.tap(R.id.saveTask)
        phone.until { phone.screen is TasksFragment }
        assertEquals("completed", api.getAllTasks().blockingGet().data!!.list!!.single { it.title == "Осмотреть гидранты" }.status)
    }

    /** Fills the new-task form: the executor found by name, optionally the checklist, the dates; then sends it. */
    private fun newTask(phone: Phone, title: String, description: String, start: String, checklist: Boolean) {
        // Callers tap add just before, so the form may not be on top yet.
        phone.until { phone.screen is NewTaskFragment }
        phone.tap(R.id.taskExecutorEditText)
        // The search narrows the executor list so pick can find the row.
        phone.search("Петров")
        phone.pick("Петров Иван Сергеевич")
        // Picking returns to the form; the field holds the chosen name once it does.
        phone.until { phone.screen is NewTaskFragment && phone.text(R.id.taskExecutorEditText) == "Петров Иван Сергеевич" }
        if (checklist) {
            phone.tap(R.id.checkListEditText)
            phone.search("пожар")
            phone.pick("Проверка пожарной безопасности объекта")
            phone.until { phone.screen is NewTaskFragment && phone.text(R.id.checkListEditText) == "Проверка пожарной безопасности объекта" }
            // Only the checklist task gets a deadline, picked as day and time.
            phone.tap(R.id.deadLineEditText)
            phone.pickDate(2025, 6, 10, 18, 30)
        }
        phone.type(R.id.taskTitleEditText, title)
        phone.type(R.id.taskDescriptionEditText, description)
        phone.type(R.id.taskStartDateEditText, start)
        // The same button submits the filled form; the list screen returning ends the step.
        phone.tap(R.id.addTaskButton)
        phone.until { phone.screen is TasksFragment }
    }

    /**
     * Null-safe at each step, so it gives an empty list while the screen is changing and until can
     * keep polling.
     */
    private fun rows(phone: Phone): List<String> =
        (phone.screen?.view?.findViewById<RecyclerView>(R.id.taskRecyclerView)?.adapter as TaskListAdapter?)?.currentList?.map { it.title } ?: emptyList()
}
