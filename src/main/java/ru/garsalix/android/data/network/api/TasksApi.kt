/*
 * Declares the Retrofit endpoints for tasks: a filtered task list, fetching, creating and updating
 * a task, searching executors and checklists, and downloading a PDF. Each call returns an RxJava
 * Single that emits one result, which is wrapped in ServerResponse except for the PDF download.
 */
package ru.garsalix.android.data.network.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.garsalix.android.data.network.tasks_dto_models.TaskParticipantDto
import ru.garsalix.android.data.network.tasks_dto_models.TaskResponseDto
import ru.garsalix.android.data.network.tasks_dto_models.TasksListDto
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import ru.garsalix.android.domain.model.tasks.TaskDto
import ru.garsalix.android.domain.model.tasks.TaskResponse
import ru.garsalix.android.domain.model.tasks.UpdateTaskBody

interface TasksApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so a call with no arguments
     * requests the list with no filters.
     */
    @GET("checklist112/tasks")
    fun getAllTasks(
        @Query("status") status: String? = null,
        @Query("perPage") perPage: Int? = null,
        @Query("api_id") api_id: Int? = null,
        @Query("author_id") author: String? = null,
        @Query("executor_id") executor: String? = null,
        @Query("started_at") started_at: String? = null,
        @Query("ended_at") ended_at: String? = null,
        @Query("orderBy") orderBy: String? = null,
        @Query("order") order: String? = null,
    ): Single<ServerResponse<TasksListDto>>

    /**
     * Retrofit rejects a null path value when the method is invoked, so id must be non-null
     * despite its nullable type.
     */
    @GET("checklist112/tasks/{id}")
    fun getTaskById(@Path("id") id: String?): Single<ServerResponse<TaskResponseDto>>

    @POST("checklist112/tasks")
    fun sendTask(@Body taskDto: TaskDto): Single<ServerResponse<Any>>

    @GET("checklist112/tasks/search/executors")
    fun executorsSearch(@Query("search") executor: String): Single<ServerResponse<List<TaskParticipantDto>>>

    @GET("checklist112/tasks/search/polls")
    fun checklistSearch(@Query("search") checklist: String): Single<ServerResponse<List<ChecklistResponse>>>

    /**
     * Updates use POST on the same path that getTaskById reads with GET.
     */
    @POST("checklist112/tasks/{id}")
    fun editTask(
        @Path("id") id: String?,
        @Body task: UpdateTaskBody
    ): Single<ServerResponse<TaskResponse>>

    /**
     * The raw Response keeps the HTTP status and the undecoded file body instead of parsing them
     * into ServerResponse.
     */
    @GET("checklist112/tasks/pdf/{id}")
    fun getChecklistPdf(@Path("id") id: String?): Single<Response<ResponseBody>>
}
