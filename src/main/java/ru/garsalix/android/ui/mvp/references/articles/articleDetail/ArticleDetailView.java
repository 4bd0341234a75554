/*
 * Adds no methods of its own; implementers answer only to calls inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ArticleDetailView extends BaseView {
}
