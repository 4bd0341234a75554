/*
 * Loads the next page of chat history for the stored chat id by timestamp, maps it to UI messages,
 * saves them to the local repository and returns them. The request, mapping and saving run on an
 * io thread; only the callback is delivered on the main thread.
 */
package ru.garsalix.android.domain.chat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.garsalix.android.Prefs;
import ru.garsalix.android.data.network.ServiceGenerator;
import ru.garsalix.android.data.network.api.ChatAPI;
import ru.garsalix.android.data.realm.ChatMessageRepository;
import ru.garsalix.android.domain.base.UseCase;
import ru.garsalix.android.domain.mapper.chat.ChatHistoryMapper;
import ru.garsalix.android.domain.model.ui.chat.ChatMessage;

public class ChatGetNextPageHistoryUseCase implements UseCase<Long, List<ChatMessage>> {

    @Override
    public void execute(Long timeStamp, UseCase.Callback<List<ChatMessage>> callback) {

        ChatHistoryMapper historyMapper = new ChatHistoryMapper();

        ServiceGenerator.createChatService(ChatAPI.class)
                .getNextPageHistoryByTimestamp(Prefs.getChatId(), 20, 1, timeStamp)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // Mapping and saving share one step, so a repository failure fails the whole
                    // call and reaches callback.onError instead of returning the page.
                    List<ChatMessage> messageList = historyMapper.mapGroupedItems(response.getResult());

                    saveNextPageToCache(messageList);

                    return messageList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<ChatMessage>>() {

                    @Override
                    public void onSuccess(List<ChatMessage> messageList) {
                        callback.onSuccess(messageList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    private void saveNextPageToCache(List<ChatMessage> messageList) {
        // A new repository is created for each page saved.
        ChatMessageRepository repository = new ChatMessageRepository();
        repository.addMessageList(messageList);
    }

}
