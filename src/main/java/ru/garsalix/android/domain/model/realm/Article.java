/*
 * Realm-stored, serializable article keyed by id, with title, text, creation date, and RealmList
 * collections of RealmString for images, videos and tags.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class Article extends RealmObject implements Serializable {
    @PrimaryKey
    @Getter
    @Setter
    private long id;
    @Getter
    @Setter
    private String title;
    @Getter
    @Setter
    private String text;
    @Getter
    @Setter
    private Date createdDate;
    private RealmList<RealmString> images;
    @Getter
    private RealmList<RealmString> videos;
    @Getter
    @Setter
    private RealmList<RealmString> tags;

    /**
     * Hand-written accessors replace Lombok for images: the getter returns the list as a plain
     * List, while the setter still requires a RealmList.
     */
    public List<RealmString> getImages() {
        return images;
    }

    public void setImages(RealmList<RealmString> images) {
        this.images = images;
    }

    public void setVideos(RealmList<RealmString> videos) {
        this.videos = videos;
    }
}
