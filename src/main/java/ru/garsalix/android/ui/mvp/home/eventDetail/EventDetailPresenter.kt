/*
 * Drives the event detail screen: it reads and saves events through one of two Realm repositories
 * picked by a flag, and sends comment, like and poll requests through Retrofit services built by
 * ServiceGenerator. Each network method enqueues an asynchronous call and reports the outcome to
 * the view through viewState, with null-safe calls so that a detached view is skipped. The two
 * comment loaders share the dataLoading flag: while a first-page load is in flight, a request for
 * older comments is ignored. The like and poll methods change the passed Event in place, so the
 * caller's object reflects what was sent or rolled back.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail

import io.realm.RealmList

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.PollsAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.data.realm.RecentEventsRepository
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Question
import ru.garsalix.android.domain.model.request.LikeForEventRequest
import ru.garsalix.android.domain.model.response.QuestionAnswer
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.comments.Comment
import ru.garsalix.android.domain.model.response.comments.CommentList
import ru.garsalix.android.ui.mvp.base.BasePresenter

class EventDetailPresenter : BasePresenter<EventDetailView>() {

    /**
     * True from the start of a loadComments request until any of its handlers finishes;
     * loadCommentsBeforeSpecificComment returns early while it is set.
     */
    private var dataLoading = false
    /**
     * Checked by loadComments to skip the request; clearCommentCache resets it to false.
     */
    private var isCommentsLoaded = false

    /**
     * Lets the next loadComments call send a request again.
     */
    fun clearCommentCache() {
        isCommentsLoaded = false
    }

    /**
     * Reads from RecentEventsRepository when isRecentEvents is true, else from EventsRepository,
     * with a new repository object on each call; pass the same flag to updateEvent so the event is
     * written back to the store it came from.
     */
    fun getEvent(eventId: Long, isRecentEvents: Boolean): Event {
        return if (isRecentEvents) {
            RecentEventsRepository().getEvent(eventId)
        } else {
            EventsRepository().getEvent(eventId)
        }
    }

    /**
     * Picks the repository the same way as getEvent; a null event is passed on as is.
     */
    fun updateEvent(event: Event?, isRecentEvents: Boolean) {
        if (isRecentEvents) {
            RecentEventsRepository().updateEvent(event)
        } else {
            EventsRepository().updateEvent(event)
        }
    }

    /**
     * Requests the comment list for eventId and shows it or an error text; does nothing when
     * isCommentsLoaded is set. Every handler hides the loading indicator and clears dataLoading,
     * so the older-comments loader is unblocked whatever the outcome.
     */
    fun loadComments(eventId: Long) {
        if (isCommentsLoaded) {
            return
        }

        viewState?.showCommentLoading()
        dataLoading = true

        val service = ServiceGenerator.createService(ContentAPI::class.java)
        service.loadComments(eventId).enqueue(object : MyCallback<ServerResponse<CommentList>>() {
            override fun success(response: Response<ServerResponse<CommentList>>) {
                // A response counts as failed when it has no body, isSuccess is false or data is
                // null; the server message, if any, is appended after a space, e.g. the
                // failed_load_comment text plus " Not found", or just a trailing space when there
                // is no message.
                if (response.body() == null || !(response.body() as ServerResponse<CommentList>).isSuccess || (response.body() as ServerResponse<CommentList>).data == null) {
                    viewState?.hideCommentLoading()
                    val serverError = if (response.body() == null || (response.body() as ServerResponse<CommentList>).message == null) "" else (response.body() as ServerResponse<CommentList>).message!!
                    viewState?.showCommentLoadingError(App.getContext().getString(R.string.failed_load_comment) + " " + serverError)
                    dataLoading = false
                    return
                }

                viewState?.hideCommentLoading()
                // After the indicator is hidden, a detached view leaves nowhere to show the list,
                // so only the flag is cleared.
                if (viewState == null) {
                    dataLoading = false
                    return
                }
                // A null comments field becomes an empty list, so the view always receives a
                // non-null list.
                val commentList: List<Comment> = (response.body() as ServerResponse<CommentList>).data?.comments ?: emptyList()
                viewState?.showCommentList(commentList)
                dataLoading = false
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideCommentLoading()
                viewState?.unAuthenticated()
                dataLoading = false
            }

            override fun clientError(response: Response<*>?) {
                viewState?.hideCommentLoading()
                viewState?.showCommentLoadingError(App.getContext().getString(R.string.failed_load_comment))
                dataLoading = false
            }

            override fun serverError(response: Response<*>?) {
                viewState?.hideCommentLoading()
                viewState?.showCommentLoadingError(App.getContext().getString(R.string.failed_load_comment))
                dataLoading = false
            }

            override fun networkError(e: IOException) {
                viewState?.hideCommentLoading()
                // Only an IOException gets the text asking the user to check the connection; the
                // other failures share failed_load_comment.
                viewState?.showCommentLoadingError(App.getContext().getString(R.string.failed_load_comment_check_connection))
                dataLoading = false
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.hideCommentLoading()
                viewState?.showCommentLoadingError(App.getContext().getString(R.string.failed_load_comment))
                dataLoading = false
            }
        })
    }

    /**
     * Fetches comments older than commentId for paging, and is skipped while the first page is
     * loading. It leaves dataLoading untouched and reports through the loading-more indicator and
     * its own error method instead of the comment-loading ones.
     */
    fun loadCommentsBeforeSpecificComment(eventId: Long, commentId: Long) {
        if (dataLoading) {
            return
        }

        viewState?.showLoadingMore()

        val service = ServiceGenerator.createService(ContentAPI::class.java)
        service.loadCommentsBeforeSpecificComment(eventId, commentId).enqueue(object : MyCallback<ServerResponse<CommentList>>() {
            override fun success(response: Response<ServerResponse<CommentList>>) {
                // Same failure test and message building as in loadComments.
                if (response.body() == null || !(response.body() as ServerResponse<CommentList>).isSuccess || (response.body() as ServerResponse<CommentList>).data == null) {
                    viewState?.hideLoadingMore()
                    val serverError = if (response.body() == null || (response.body() as ServerResponse<CommentList>).message == null) "" else (response.body() as ServerResponse<CommentList>).message!!
                    viewState?.showCommentsBeforeSpecificCommentError(App.getContext().getString(R.string.failed_load_comment) + " " + serverError)
                    return
                }

                viewState?.hideLoadingMore()
                if (viewState == null) {
                    return
                }
                val commentList: List<Comment> = (response.body() as ServerResponse<CommentList>).data?.comments ?: emptyList()
                viewState?.showCommentsBeforeSpecificComment(commentList)
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideLoadingMore()
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.hideLoadingMore()
                viewState?.showCommentsBeforeSpecificCommentError(App.getContext().getString(R.string.failed_load_comment))
            }

            override fun serverError(response: Response<*>?) {
                viewState?.hideLoadingMore()
                viewState?.showCommentsBeforeSpecificCommentError(App.getContext().getString(R.string.failed_load_comment))
            }

            override fun networkError(e: IOException) {
                viewState?.hideLoadingMore()
                viewState?.showCommentsBeforeSpecificCommentError(App.getContext().getString(R.string.failed_load_comment_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.hideLoadingMore()
                viewState?.showCommentsBeforeSpecificCommentError(App.getContext().getString(R.string.failed_load_comment))
            }
        })
    }

    /**
     * Sends a like for event.id. On a successful body, the event is saved to EventsRepository as
     * passed in and handed back through likeForEventSuccessful. Each failure branch except
     * unAuthenticated sets isLiked to false and lowers likesCount by one, e.g. 11 becomes 10,
     * before calling likeForEventError.
     */
    fun addLikeForEvent(event: Event) {
        val request = LikeForEventRequest()
        request.eventID = event.id

        val service = ServiceGenerator.createService(ContentAPI::class.java)
        service.addLikeForEvent(request).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                // A null body or one with isSuccess false is handled like a failed request.
                if (response.body() != null && response.body()!!.isSuccess) {
                    // Always writes to EventsRepository, whichever repository the event was read
                    // from.
                    EventsRepository().updateEvent(event)
                    viewState?.likeForEventSuccessful(event)
                } else {
                    event.isLiked = false
                    event.likesCount = event.likesCount - 1
                    viewState?.likeForEventError(event)
                }
            }

            // Leaves the event unchanged and only tells the view the session is not authenticated.
            override fun unAuthenticated(response: Response<*>?) {
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                event.isLiked = false
                event.likesCount = event.likesCount - 1
                viewState?.likeForEventError(event)
            }

            override fun serverError(response: Response<*>?) {
                event.isLiked = false
                event.likesCount = event.likesCount - 1
                viewState?.likeForEventError(event)
            }

            override fun networkError(e: IOException) {
                event.isLiked = false
                event.likesCount = event.likesCount - 1
                viewState?.likeForEventError(event)
            }

            override fun unexpectedError(t: Throwable) {
                event.isLiked = false
                event.likesCount = event.likesCount - 1
                viewState?.likeForEventError(event)
            }
        })
    }

    /**
     * Mirrors addLikeForEvent: on any failure other than unAuthenticated, isLiked is set back to
     * true and likesCount raised by one, e.g. 10 becomes 11.
     */
    fun removeLikeFromEvent(event: Event) {
        val request = LikeForEventRequest()
        request.eventID = event.id

        val service = ServiceGenerator.createService(ContentAPI::class.java)
        service.removeLikeForEvent(request).enqueue(object : MyCallback<ServerResponse<*>>() {
            override fun success(response: Response<ServerResponse<*>>) {
                if (response.body() != null && response.body()!!.isSuccess) {
                    EventsRepository().updateEvent(event)
                    viewState?.likeForEventSuccessful(event)
                } else {
                    event.isLiked = true
                    event.likesCount = event.likesCount + 1
                    viewState?.likeForEventError(event)
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                event.isLiked = true
                event.likesCount = event.likesCount + 1
                viewState?.likeForEventError(event)
            }

            override fun serverError(response: Response<*>?) {
                event.isLiked = true
                event.likesCount = event.likesCount + 1
                viewState?.likeForEventError(event)
            }

            override fun networkError(e: IOException) {
                event.isLiked = true
                event.likesCount = event.likesCount + 1
                viewState?.likeForEventError(event)
            }

            override fun unexpectedError(t: Throwable) {
                event.isLiked = true
                event.likesCount = event.likesCount + 1
                viewState?.likeForEventError(event)
            }
        })
    }

    /**
     * Stores the answers on event.poll and marks it voted before the request, then posts the whole
     * poll. When the response data reports isVoted, the server's poll replaces event.poll, the
     * event is saved to EventsRepository and the view shows that poll; otherwise the view gets an
     * error text.
     */
    fun postQuestionAnswers(answers: RealmList<Question>?, event: Event) {
        event.poll.questions = answers
        event.poll.isVoted = true

        val service = ServiceGenerator.createService(PollsAPI::class.java)
        service.postQuestionAnswers(event.poll).enqueue(object : MyCallback<ServerResponse<QuestionAnswer>>() {
            override fun success(response: Response<ServerResponse<QuestionAnswer>>) {
                val questions = response.body()
                // Success depends only on data.isVoted; the body's isSuccess flag is not read
                // here.
                val isSuccess = (questions != null && questions.data != null && questions.data!!.isVoted)

                if (isSuccess) {
                    // The poll returned by the server, not the one sent, is what gets stored and
                    // shown.
                    event.poll = response.body()?.data?.poll
                    EventsRepository().updateEvent(event)
                    viewState?.setQuestionsAnswered(response.body()?.data?.poll)
                } else {
                    viewState?.showQuestionAnswerError(App.getContext().getString(R.string.failed_load_questions))
                }
            }

            override fun unAuthenticated(response: Response<*>?) {
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>?) {
                viewState?.showQuestionAnswerError(App.getContext().getString(R.string.failed_load_questions))
            }

            override fun serverError(response: Response<*>?) {
                viewState?.showQuestionAnswerError(App.getContext().getString(R.string.failed_load_questions))
            }

            override fun networkError(e: IOException) {
                // Only a network IOException gets the check-connection variant of the question
                // error text.
                viewState?.showQuestionAnswerError(App.getContext().getString(R.string.failed_load_questions_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.showQuestionAnswerError(App.getContext().getString(R.string.failed_load_questions))
            }
        })
    }

}
