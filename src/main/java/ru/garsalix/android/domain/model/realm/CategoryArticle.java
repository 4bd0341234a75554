/*
 * Realm-stored category keyed by id, holding a title, an image string, its articles and child
 * CategoryArticle entries, so categories can nest into a tree.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class CategoryArticle extends RealmObject implements Serializable {

    @PrimaryKey
    @Getter
    @Setter
    private long id;
    @Getter
    @Setter
    private String title;
    @Setter
    private RealmList<Article> articles;
    @Setter
    private RealmList<CategoryArticle> categories;
    @Getter
    @Setter
    private String image;

    /**
     * Both getters expose their RealmLists as plain List, while the Lombok setters still take
     * RealmList.
     */
    public List<Article> getArticles() {
        return articles;
    }

    public List<CategoryArticle> getCategories() {
        return categories;
    }

}
