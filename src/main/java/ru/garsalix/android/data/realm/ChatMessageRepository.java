/*
 * Persists the chat history in its own Realm and converts it to and from the UI model ChatMessage.
 * saveMessageList replaces the whole history, while addMessageList and addMessage append to it.
 * Each of these runs in a single write transaction that opens and closes its own Realm. Reads copy
 * rows out before closing, so callers get detached ChatMessage objects. getLastMessageTimestamp
 * returns the newest timestamp among messages whose type is not 1, or -1 when there is none.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.domain.model.realm.ChatMessageRealm;
import ru.garsalix.android.domain.model.ui.chat.ChatMessage;

public class ChatMessageRepository {

    public void saveMessageList(List<ChatMessage> chatMessageList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessage());
        realm.beginTransaction();
        // The history is wiped first, so ids restart: three incoming messages are stored with ids
        // 1, 2 and 3 in list order.
        realm.deleteAll();
        long i = 1;
        for (ChatMessage item : chatMessageList) {
            ChatMessageRealm itemRealm = convertFromUiModelToRealm(item);
            itemRealm.setId(i++);
            realm.copyToRealmOrUpdate(itemRealm);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Unlike saveMessageList, this keeps existing rows, and ids come from addOrUpdate.
     */
    public void addMessageList(List<ChatMessage> chatMessageList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessage());
        realm.beginTransaction();

        for (ChatMessage item : chatMessageList) {
            addOrUpdate(realm, convertFromUiModelToRealm(item));
        }

        realm.commitTransaction();
        realm.close();
    }

    public void addMessage(ChatMessage chatMessage) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessage());
        realm.beginTransaction();
        long autoIncrementId;

        Number max = realm.where(ChatMessageRealm.class).max("id");
        // Counting starts at 1 here, whereas addOrUpdate starts an empty store at 0. With a max id
        // of 7, the new message gets 8. The id is always assigned, replacing whatever the
        // converter left.
        autoIncrementId = (max != null) ? max.intValue() + 1 : 1;

        ChatMessageRealm itemRealm = convertFromUiModelToRealm(chatMessage);
        itemRealm.setId(autoIncrementId);
        realm.copyToRealmOrUpdate(itemRealm);

        realm.commitTransaction();
        realm.close();
    }

    public List<ChatMessage> getAllMessages() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessage());

        // No sort is applied, so the order is whatever Realm returns, not ordered by timestamp.
        RealmResults<ChatMessageRealm> messages = realm.where(ChatMessageRealm.class).findAll();
        List<ChatMessageRealm> realmMessages = realm.copyFromRealm(messages.subList(0, messages.size()));
        realm.close();
        List<ChatMessage> resultList = new ArrayList<>();
        if (realmMessages != null && !realmMessages.isEmpty()) {
            for (ChatMessageRealm item : realmMessages) {
                resultList.add(convertFromRealmToUiModel(item));
            }
        }

        return resultList;
    }

    public long getLastMessageTimestamp() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForChatMessage());
        // newest message whose type is not 1
        ChatMessageRealm messageRealm = realm.where(ChatMessageRealm.class).not().equalTo("type", 1).sort("timestamp", Sort.DESCENDING).findFirst();
        // The found row is copied before close, since a managed object cannot be read after its
        // Realm closes.
        if (messageRealm != null) {
            messageRealm = realm.copyFromRealm(messageRealm);
        }
        realm.close();

        // -1 means no qualifying message, which includes an empty store.
        return messageRealm != null ? messageRealm.getTimestamp() : -1;
    }

    private void addOrUpdate(Realm realm, ChatMessageRealm chatMessageRealm) {
        long autoIncrementId;
        Number max = realm.where(ChatMessageRealm.class)
                .max("id");
        // The new id is one past the largest id, or 0 when the store is empty. Only a row whose id
        // reads -1 takes it, so within addMessageList each new row is numbered after the one
        // before.
        autoIncrementId = max != null ? max.intValue() + 1 : 0;

        if (chatMessageRealm.getId() == -1) {
            chatMessageRealm.setId(autoIncrementId);
        }

        realm.copyToRealmOrUpdate(chatMessageRealm);
    }

    public static ChatMessageRealm convertFromUiModelToRealm(ChatMessage item) {
        ChatMessageRealm resultItem = new ChatMessageRealm();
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

    /**
     * The sending flag is not stored, so every message read back is marked as not sending.
     */
    public static ChatMessage convertFromRealmToUiModel(ChatMessageRealm item) {
        ChatMessage resultItem = new ChatMessage();
        resultItem.setType(item.getType());
        resultItem.setAuthorType(item.getAuthorType());
        resultItem.setMessage(item.getMessage());
        resultItem.setProvider(item.getProvider());
        resultItem.setTimestamp(item.getTimestamp());
        resultItem.setDate(item.getDate());
        resultItem.setTime(item.getTime());
        resultItem.setLocalMessageId(item.getLocalMessageId());
        resultItem.setSending(false);
        return resultItem;
    }

}
