/*
 * Holds the state behind the task screens: one task's details, the task list and its filters,
 * executor and checklist search results, the chosen executor, manager and checklist, the outcome
 * of saving or sending a task, and a checklist PDF stream. Each loader builds a fresh use case and
 * runs it with a callback. The callback publishes its outcome with postValue into LiveData, or
 * assigns it to a StateFlow, and the UI reads the exposed views. On creation the list is fetched
 * once with no request to find the author flagged isMe, and the result is placed in
 * taskFilterRequest.
 */
package ru.garsalix.android.ui.mvvm.vm.tasks

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import ru.garsalix.android.domain.model.tasks.Filters
import ru.garsalix.android.domain.model.tasks.TaskDto
import ru.garsalix.android.domain.model.tasks.TaskParticipant
import ru.garsalix.android.domain.model.tasks.TaskResponse
import ru.garsalix.android.domain.model.tasks.TasksList
import ru.garsalix.android.domain.model.tasks.UpdateTaskBody
import ru.garsalix.android.domain.tasks.ChecklistSearchUseCase
import ru.garsalix.android.domain.tasks.EditTaskUseCase
import ru.garsalix.android.domain.tasks.ExecutorsSearchUseCase
import ru.garsalix.android.domain.tasks.GetAllTasksUseCase
import ru.garsalix.android.domain.tasks.GetChecklistPdfUseCase
import ru.garsalix.android.domain.tasks.GetTaskByIdUseCase
import ru.garsalix.android.domain.tasks.SendTaskUseCase
import ru.garsalix.android.ui.mvvm.fragment.tasks.Task
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskRequest
import ru.garsalix.android.ui.mvvm.fragment.tasks.TaskStatusType

class TasksViewModel : ViewModel() {

    /**
     * Starts as InProgress so observers show loading before the first result arrives; resetTask
     * puts it back to this state.
     */
    private val _taskLV = MutableLiveData<ResultOf<TaskResponse>>(ResultOf.InProgress)
    val taskLV: LiveData<ResultOf<TaskResponse>>
        get() = _taskLV

    private val _saveTaskLV = MutableLiveData<ResultOf<Boolean>>()
    val saveTaskLV: LiveData<ResultOf<Boolean>>
        get() = _saveTaskLV

    /**
     * Exposed as MutableStateFlow, so code outside can write it as well; each getAllTasks success
     * replaces it with that response's filters, null included.
     */
    private val _filter = MutableStateFlow<Filters?>(null)
    val filter: MutableStateFlow<Filters?>
        get() = _filter

    fun loadTask(id: String) {
        // a save result of an earlier screen (a sent new task) is not this task's
        _saveTaskLV.value = null
        // loadTask must run on the main thread, because the line above assigns value directly,
        // which LiveData only allows there; the callbacks use postValue and may run on any thread.
        val useCase = GetTaskByIdUseCase(id)
        useCase.execute(object : UseCaseWithoutPrm.Callback<TaskResponse> {
            override fun onSuccess(result: TaskResponse) {
                _taskLV.postValue(ResultOf.Success(result))
            }

            // The throwable is dropped: the failure carries only the generic localized message and
            // a null cause.
            override fun onError(throwable: Throwable?) =
                _taskLV.postValue(
                    ResultOf.Failure(
                        App.context.getString(
                            R.string.common_please_try_later
                        ), null
                    )
                )

        })
    }

    private val _allTasks = MutableLiveData<ResultOf<List<Task>>>(ResultOf.InProgress)
    val allTasks: LiveData<ResultOf<List<Task>>> = _allTasks

    /**
     * Written only by setAuthorsList; nothing in this class reads it.
     */
    private val _authorsList = MutableStateFlow<Filters?>(null)
    val authorsList: MutableStateFlow<Filters?>
        get() = _authorsList

    // Builds the default filter request with the current user as executor
    private fun getFilter(taskRequest: TaskRequest?) {
        GetAllTasksUseCase(taskRequest).execute(object : UseCaseWithoutPrm.Callback<TasksList?> {
            override fun onSuccess(result: TasksList?) {
                // An empty request is still published when the result, its filters or its authors
                // are null, or when no author is flagged isMe.
                var user = TaskRequest()
                result?.let { list ->
                    list.filters?.let { filters ->
                        filters.authors?.map { author ->
                            if (author.isMe) {
                                user.executor = author.id
                            }
                        }
                    }
                }
                _taskFilterRequest.value = user
            }

            // The failure is reported on allTasks, not on taskFilterRequest, so taskFilterRequest
            // stays null after this error.
            override fun onError(throwable: Throwable?) {
                _allTasks.postValue(
                    ResultOf.Failure(
                        App.context.getString(
                            R.string.common_please_try_later
                        ), null
                    )
                )
            }

        })
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so fields declared
     * below this block are not yet set while it runs.
     */
    init {
        getFilter(null)
    }


    fun getAllTasks(taskRequest: TaskRequest?) {
        GetAllTasksUseCase(taskRequest).execute(object : UseCaseWithoutPrm.Callback<TasksList?> {
            override fun onSuccess(result: TasksList?) {
                val list = result?.list?.map {
                    // Any status that matches none of the branches, null included, keeps the
                    // default ASSIGNED. For example, a status equal to COMPLETED.value becomes
                    // COMPLETED, and an unrecognized string becomes ASSIGNED.
                    var taskStatusType: TaskStatusType = TaskStatusType.ASSIGNED
                    when (it.status) {
                        TaskStatusType.ASSIGNED.value -> {
                            taskStatusType = TaskStatusType.ASSIGNED
                        }
                        TaskStatusType.PROCESSING.value -> {
                            taskStatusType = TaskStatusType.PROCESSING
                        }
                        TaskStatusType.COMPLETED.value -> {
                            taskStatusType = TaskStatusType.COMPLETED
                        }
                        TaskStatusType.REDO.value -> {
                            taskStatusType = TaskStatusType.REDO
                        }
                        TaskStatusType.CLOSED.value -> {
                            taskStatusType = TaskStatusType.CLOSED
                        }
                    }
                    // A missing end date or executor name becomes an empty string, while the
                    // comment count stays null when comments are null.
                    Task(
                        it.id,
                        taskStatusType,
                        it.endedAt ?: "",
                        it.title,
                        it.executor?.name ?: "",
                        it.comments?.size
                    )
                }
                // filter changes at once, but the list arrives later through postValue, so
                // collectors of filter can see new filters before allTasks observers get the
                // matching list.
                _filter.value = result?.filters
                // A null response or a null list is reported as an empty success, not as a
                // failure.
                _allTasks.postValue(ResultOf.Success(list ?: emptyList()))
            }

            override fun onError(throwable: Throwable?) {
                _allTasks.postValue(
                    ResultOf.Failure(
                        App.context.getString(
                            R.string.common_please_try_later
                        ), null
                    )
                )
            }

        })
    }

    private val _taskFilterRequest = MutableStateFlow<TaskRequest?>(null)
    val taskFilterRequest: MutableStateFlow<TaskRequest?>
        get() = _taskFilterRequest

    private val _executorSearch = MutableLiveData<ResultOf<List<TaskParticipant>>>(ResultOf.InProgress)
    val  executorSearch: LiveData<ResultOf<List<TaskParticipant>>>
        get() = _executorSearch

    fun executorSearch(executor: String) {
        ExecutorsSearchUseCase(executor).execute(object : UseCaseWithoutPrm.Callback<List<TaskParticipant>> {
            override fun onSuccess(result: List<TaskParticipant>) {
                val arrayList = ArrayList<TaskParticipant>()
                // Keeps the order of the results, replacing a null or blank name with a fixed
                // placeholder on a copy of the participant.
                result.map {
                    if (it.name.isNullOrBlank()) {
                        arrayList.add(it.copy(name = "Имя не известно"))
                    } else {
                        arrayList.add(it)
                    }
                }
                _executorSearch.postValue(ResultOf.Success(arrayList))
            }

            override fun onError(throwable: Throwable?) {
                _executorSearch.postValue(
                    ResultOf.Failure(
                        App.context.getString(
                            R.string.common_please_try_later
                        ), null
                    )
                )
            }

        })
    }

    /**
     * saveTask shares saveTaskLV with sendTask, so an observer cannot tell from the value which
     * call produced it.
     */
    fun saveTask(id: String, task: UpdateTaskBody) {
        EditTaskUseCase(id, task).execute(object : UseCaseWithoutPrm.Callback<Boolean> {
            override fun onSuccess(result: Boolean) {
                Log.d("ERROR", "onSuccess " + result.toString())
                // The Boolean from the use case is ignored: onSuccess(false) still posts
                // Success(true).
                _saveTaskLV.postValue(ResultOf.Success(true))
            }

            override fun onError(throwable: Throwable?) {
                Log.d("ERROR", "onError " + throwable?.message.toString())
                // Unlike the loaders, the failure carries the throwable's own message, which may
                // be null, together with the throwable itself.
                _saveTaskLV.postValue(ResultOf.Failure(throwable?.message, throwable))
            }

        })
    }

    private val _executorSf = MutableStateFlow<TaskParticipant?>(null)
    val executorSf: StateFlow<TaskParticipant?>
        get() = _executorSf

    private val _checklistSf = MutableStateFlow<ChecklistResponse?>(null)
    val checklistSf: StateFlow<ChecklistResponse?>
        get() = _checklistSf

    private val _managerSf = MutableStateFlow<TaskParticipant?>(null)
    val managerSf: StateFlow<TaskParticipant?>
        get() = _managerSf

    private val _checklistSearch = MutableLiveData<ResultOf<List<ChecklistResponse>>>(ResultOf.InProgress)
    val checklistSearch: LiveData<ResultOf<List<ChecklistResponse>>>
        get() = _checklistSearch

    fun checklistSearch(checklist: String) {
        ChecklistSearchUseCase(checklist).execute(object : UseCaseWithoutPrm.Callback<List<ChecklistResponse>> {
            override fun onSuccess(result: List<ChecklistResponse>) {
                _checklistSearch.postValue(ResultOf.Success(result))
            }

            override fun onError(throwable: Throwable?) {
                _checklistSearch.postValue(
                    ResultOf.Failure(
                        App.context.getString(
                            R.string.common_please_try_later
                        ), null
                    )
                )
            }

        })
    }

    /**
     * Any non-error result counts as success; the returned value is not inspected.
     */
    fun sendTask(taskDto: TaskDto) {
        SendTaskUseCase(taskDto).execute(object : UseCaseWithoutPrm.Callback<Any> {
            override fun onSuccess(result: Any) {
                _saveTaskLV.postValue(ResultOf.Success(true))
            }

            override fun onError(throwable: Throwable?) {
                _saveTaskLV.postValue(ResultOf.Failure(throwable?.message, throwable))
            }

        })
    }

    /**
     * The stream is handed to observers as is; nothing here reads or closes it.
     */
    private val _pdfInputStreamLV = MutableLiveData<ResultOf<InputStream>>(ResultOf.InProgress)
    val pdfInputStreamLV: LiveData<ResultOf<InputStream>> = _pdfInputStreamLV

    fun loadPdf(id: String) {
        GetChecklistPdfUseCase(id).execute(object : UseCaseWithoutPrm.Callback<InputStream> {
            override fun onSuccess(result: InputStream) {
                Log.d("ErrorPDF", "Result success " + result)
                _pdfInputStreamLV.postValue(ResultOf.Success(result))
            }

            override fun onError(throwable: Throwable?) {
                Log.d("ErrorPDF", throwable?.message.toString())
                _pdfInputStreamLV.postValue(ResultOf.Failure(throwable?.message, throwable))
            }
        })
    }

    /**
     * The value is set inside a coroutine on viewModelScope, so it lands after the current
     * main-thread work. checklistSet and managerSet, by contrast, assign immediately.
     */
    fun executorSet(executor: TaskParticipant?) {
        viewModelScope.launch {
            _executorSf.value = executor
        }
    }

    fun setTaskRequest(taskRequest: TaskRequest) {
        viewModelScope.launch {
            _taskFilterRequest.value = taskRequest
        }
    }

    /**
     * Posted rather than set, so the reset is applied later. If a success for taskLV is posted in
     * the meantime, only the last posted value is delivered.
     */
    fun resetTask() {
        _taskLV.postValue(ResultOf.InProgress)
    }

    fun checklistSet(checklist: ChecklistResponse?) {
        _checklistSf.value = checklist
    }

    fun managerSet(author: TaskParticipant?) {
        _managerSf.value = author
    }

    /**
     * Like executorSet, this assigns inside a viewModelScope coroutine rather than immediately.
     */
    fun setAuthorsList(filters: Filters) {
        viewModelScope.launch {
            _authorsList.value = filters
        }
    }
}
