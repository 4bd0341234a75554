/*
 * Declares the calls a presenter makes to the event detail screen beyond those inherited from
 * BaseView: like results, comment loading and loading-more states, comment lists, and poll answer
 * results. EventDetailView$$State implements each one so that it is queued and forwarded.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.Poll;
import ru.garsalix.android.domain.model.response.comments.Comment;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EventDetailView extends BaseView {

  void likeForEventSuccessful(Event event);

  void likeForEventError(Event event);

  void showCommentLoading();

  void hideCommentLoading();

  void showCommentLoadingError(String message);

  void showLoadingMore();

  void hideLoadingMore();

  void showCommentList(List<Comment> commentList);

  void showCommentsBeforeSpecificComment(List<Comment> events);

  void showCommentsBeforeSpecificCommentError(String message);

  void showQuestionAnswerError(String message);

  void setQuestionsAnswered(Poll pollAnswer);
}
