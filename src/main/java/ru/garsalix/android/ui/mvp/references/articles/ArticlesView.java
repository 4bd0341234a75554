/*
 * Extends the base view with one call that receives a list of CategoryArticle items to display.
 */
package ru.garsalix.android.ui.mvp.references.articles;

import java.util.List;

import ru.garsalix.android.domain.model.realm.CategoryArticle;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ArticlesView extends BaseView {

    void showArticles(List<CategoryArticle> categories);

}
