/*
 * Holds one mutable chat-list row of any kind, so a single class serves messages, date headers and
 * the load-more row. Each field has a plain setter, and nothing here checks that the values set
 * fit the row's type.
 */
package ru.garsalix.android.domain.model.ui.chat;

/**
 * One row of the chat list. type: 1 date header, 2 own message, 3 message from the service,
 * 4 "loading more" row. authorType: 1 bot, 2 operator.
 */
public class ChatMessage {

    private String localMessageId;
    /**
     * Holds the row kind code listed above; nothing here rejects values outside 1 to 4.
     */
    private int type;
    private int authorType;
    private String message;
    private String provider;
    /**
     * The long timestamp and the preformatted date and time strings are set separately, so they
     * can disagree unless the caller sets all three together.
     */
    private long timestamp;
    private String date;
    private String time;
    private boolean sending;
    /**
     * These three fields describe the load-more row's state; the error is kept as text, not as a
     * Throwable object.
     */
    private boolean loadingMore;
    private boolean loadMoreDoneSuccessfully;
    private String loadMoreThrowable;

    public String getLocalMessageId() {
        return localMessageId;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Read as isSending and as sending. */
    public boolean isSending() {
        return sending;
    }

    public boolean getSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    /** Read as isLoadingMore and as loadingMore. */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean getLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Unlike sending and loadingMore, this flag has only a get-form getter.
     */
    public boolean getLoadMoreDoneSuccessfully() {
        return loadMoreDoneSuccessfully;
    }

    public void setLoadMoreDoneSuccessfully(boolean loadMoreDoneSuccessfully) {
        this.loadMoreDoneSuccessfully = loadMoreDoneSuccessfully;
    }

    public String getLoadMoreThrowable() {
        return loadMoreThrowable;
    }

    /**
     * Only the text is kept, so the error's type and stack trace are gone once stored.
     */
    public void setLoadMoreThrowable(String loadMoreThrowable) {
        this.loadMoreThrowable = loadMoreThrowable;
    }
}
