/*
 * Serializable response wrapping a list of CategoryArticle items in categories; the getter returns
 * that same list reference, or null if it was never set.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.CategoryArticle;

public class CategoryList implements Serializable {
    private List<CategoryArticle> categories;

    public List<CategoryArticle> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryArticle> categories) {
        this.categories = categories;
    }
}
