/*
 * Serializable request holding two PushEnable settings, one for contacts and one for news; each is
 * set independently, and either may stay null if its setter is never called.
 */
package ru.garsalix.android.domain.model.request.user;

import java.io.Serializable;

public class PushNotificationSettingsRequest implements Serializable {

    private PushEnable contacts;
    private PushEnable news;

    public PushEnable getNews() {
        return news;
    }

    public void setNews(PushEnable news) {
        this.news = news;
    }

    public PushEnable getContacts() {
        return contacts;
    }

    public void setContacts(PushEnable contacts) {
        this.contacts = contacts;
    }
}
