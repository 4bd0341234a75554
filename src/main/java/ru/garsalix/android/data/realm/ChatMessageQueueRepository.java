/*
 * Keeps a local queue of chat messages in its own Realm, converting between the UI model
 * ChatMessage and the stored ChatMessageQueueRealm. Each public method opens a Realm from
 * RealmConfig's queue configuration, runs one write transaction or query, and closes it again.
 * Messages are enqueued one at a time or in batches. They are read back ordered by timestamp in
 * the caller's chosen direction, and removed by localMessageId or all at once. New rows get ids
 * from addOrUpdateQueue.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.domain.model.realm.ChatMessageQueueRealm;
import ru.garsalix.android.domain.model.ui.chat.ChatMessage;

public class ChatMessageQueueRepository {

    public void addMessageToQueue(ChatMessage chatMessage) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessageQueue());
        realm.beginTransaction();
        addOrUpdateQueue(realm, convertFromUiModelToRealm(chatMessage));
        realm.commitTransaction();
        realm.close();
    }

    /**
     * All messages are written in one transaction. Each insert is visible to the next max query
     * inside it, so a batch of new messages receives consecutive ids.
     */
    public void addMessageListToQueue(List<ChatMessage> chatMessageList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessageQueue());
        realm.beginTransaction();

        for (ChatMessage item : chatMessageList) {
            addOrUpdateQueue(realm, convertFromUiModelToRealm(item));
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Rows are copied out before close because managed objects become invalid once the Realm
     * closes. An empty queue yields an empty list, never null.
     */
    public List<ChatMessage> getAllMessagesFromQueue(Sort sort) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessageQueue());

        RealmResults<ChatMessageQueueRealm> messages = realm.where(ChatMessageQueueRealm.class).sort("timestamp", sort).findAll();
        List<ChatMessageQueueRealm> realmMessages = realm.copyFromRealm(messages.subList(0, messages.size()));
        realm.close();
        List<ChatMessage> resultList = new ArrayList<>();
        if (realmMessages != null && !realmMessages.isEmpty()) {
            for (ChatMessageQueueRealm item : realmMessages) {
                resultList.add(convertFromRealmToUiModel(item));
            }
        }
        return resultList;
    }

    public void deleteMessageFromQueue(String localMessageId) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessageQueue());
        realm.beginTransaction();

        // findAll removes every row sharing this localMessageId, so duplicates are cleared
        // together; an unknown id deletes nothing.
        RealmResults<ChatMessageQueueRealm> chatMessageRealm = realm.where(ChatMessageQueueRealm.class).equalTo("localMessageId", localMessageId).findAll();
        chatMessageRealm.deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();
    }

    public void clearQueue(){
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessageQueue());
        realm.beginTransaction();

        RealmResults<ChatMessageQueueRealm> chatMessageRealm = realm.where(ChatMessageQueueRealm.class).findAll();
        chatMessageRealm.deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();
    }

    private void addOrUpdateQueue(Realm realm, ChatMessageQueueRealm chatMessageRealm) {
        long autoIncrementId;
        Number max = realm.where(ChatMessageQueueRealm.class)
                .max("id");
        // The id is one past the largest stored id, or 0 for an empty queue. With ids 0, 1 and 4
        // present, max is 4 and the new id is 5. intValue narrows the max to an int before adding.
        autoIncrementId = max != null ? max.intValue() + 1 : 0;

        // Only an id of -1 marks a row as new; any other id is kept and the row is written with
        // it.
        if (chatMessageRealm.getId() == -1) {
            chatMessageRealm.setId(autoIncrementId);
        }

        realm.copyToRealmOrUpdate(chatMessageRealm);
    }

    /**
     * The id is not copied, so the new object keeps ChatMessageQueueRealm's own default, which
     * addOrUpdateQueue checks against -1.
     */
    public static ChatMessageQueueRealm convertFromUiModelToRealm(ChatMessage item) {
        ChatMessageQueueRealm resultItem = new ChatMessageQueueRealm();
        resultItem.setType(item.getType());
        resultItem.setAuthorType(item.getAuthorType());
        resultItem.setMessage(item.getMessage());
        resultItem.setProvider(item.getProvider());
        resultItem.setTimestamp(item.getTimestamp());
        resultItem.setDate(item.getDate());
        resultItem.setTime(item.getTime());
        resultItem.setLocalMessageId(item.getLocalMessageId());
        return resultItem;
    }

    public static ChatMessage convertFromRealmToUiModel(ChatMessageQueueRealm item) {
        ChatMessage resultItem = new ChatMessage();
        resultItem.setType(item.getType());
        resultItem.setAuthorType(item.getAuthorType());
        resultItem.setMessage(item.getMessage());
        resultItem.setProvider(item.getProvider());
        resultItem.setTimestamp(item.getTimestamp());
        resultItem.setDate(item.getDate());
        resultItem.setTime(item.getTime());
        resultItem.setLocalMessageId(item.getLocalMessageId());
        return resultItem;
    }


}
