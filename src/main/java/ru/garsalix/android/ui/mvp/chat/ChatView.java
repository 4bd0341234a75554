/*
 * Adds chat-history paging, list refresh with optional scrolling, and error-layout calls to the
 * BaseView contract; ChatView$$State implements every method by queuing the call and forwarding
 * it.
 */
package ru.garsalix.android.ui.mvp.chat;

import java.util.List;

import ru.garsalix.android.domain.model.ui.chat.ChatMessage;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ChatView extends BaseView {
    void onHistoryFirstPageLoaded(List<ChatMessage> chatMessageList);
    void onHistoryNexPageLoadingComplete(List<ChatMessage> newMessages);
    void updateAdapter(List<ChatMessage> chatMessageList, boolean isNeedScrollToTop);
    void scrollToPosition(int position);
    void showErrorLayout(String message);
    void showErrorLayout(int message);
    void hideErrorLayout();
}
