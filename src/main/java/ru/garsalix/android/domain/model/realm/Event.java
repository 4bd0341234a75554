package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * A news or incident event from the feed, or one the user sent (isUserGenerated, with the
 * moderation status, statusName and reason). Also listed among the user's inquiries.
 */
@Getter
@Setter
public class Event extends RealmObject implements Serializable, UserInquiry {

    @PrimaryKey
    private long id;
    private String title;
    private String text;
    private String description;
    private Date createdDate;
    private EventType type;
    private Source source;
    private EventLocation location;
    private String image;
    private RealmList<RealmString> images;
    private RealmList<RealmString> videos;
    private RealmList<RealmString> videoPreviewImages;
    private RealmList<RealmString> videoPreviewSmallImages;
    private int width;
    private int height;
    private int likesCount;
    private boolean isLiked;
    private int commentsCount;
    private boolean isUrgent;
    private boolean isUserGenerated;
    private String status;
    private String statusName;
    private String reason;
    private String reasonDetail;
    private Poll poll;

    /**
     * -1 marks an event not yet stored; the repositories give it the next id.
     */
    public Event() {
        id = -1;
    }

    /** Equal by id: the feed drops the urgent events it pins at the top from the pages it loads (removeAll). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Event && getId() == ((Event) o).getId();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getId());
    }
}
