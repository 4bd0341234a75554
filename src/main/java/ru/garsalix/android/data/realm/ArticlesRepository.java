/*
 * Stores and reads articles and their categories in a dedicated Realm opened from RealmConfig's
 * article configuration. Every method opens its own Realm instance and closes it in a finally
 * block, so no managed object leaves a method. Results are detached with copyFromRealm and stay
 * readable after close. saveCategoryList replaces the stored content wholesale. The lookups then
 * serve categories, single articles by id, all articles sorted by title, or articles sharing any
 * of a set of tags.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Article;
import ru.garsalix.android.domain.model.realm.CategoryArticle;
import ru.garsalix.android.domain.model.realm.RealmString;

public class ArticlesRepository{

    public void saveCategoryList(List<CategoryArticle> categoryArticleList){
        Realm realm = Realm.getInstance(RealmConfig.getConfigForArticles());
        try {
            realm.beginTransaction();
            // deleteAll clears every object in this Realm, not just categories, so anything the
            // loop does not write back is gone after commit.
            realm.deleteAll();
            for (CategoryArticle item : categoryArticleList) {
                realm.copyToRealmOrUpdate(item);
            }

            realm.commitTransaction();
        } finally {
            // A transaction is still open here only when something threw before commit. Cancelling
            // discards the partial delete and writes, and it must happen before close.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    public List<CategoryArticle> getCategoryList() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForArticles());
        try {
            RealmResults<CategoryArticle> categoryArticleRealmResults = realm.where(CategoryArticle.class).findAll();
            // subList turns the live results into a plain list for copyFromRealm, which returns
            // unmanaged copies that remain usable after the Realm is closed below.
            List<CategoryArticle> categoryArticles = categoryArticleRealmResults.subList(0, categoryArticleRealmResults.size());
            return realm.copyFromRealm(categoryArticles);
        } finally {
            realm.close();
        }
    }

    public CategoryArticle getCategoryArticle(long id) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForArticles());
        try {
            CategoryArticle categoryArticleRealm = realm.where(CategoryArticle.class).equalTo("id", id).findFirst();
            if (categoryArticleRealm == null)
                return null;

            return realm.copyFromRealm(categoryArticleRealm);
        } finally {
            realm.close();
        }

    }
    public Article getArticle(long id) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForArticles());
        try {
            Article articleRealm = realm.where(Article.class).equalTo("id", id).findFirst();
            if (articleRealm == null)
                return null;

            return realm.copyFromRealm(articleRealm);
        } finally {
            realm.close();
        }

    }


    public List<Article> findArticle() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForArticles());
        try {
            RealmResults<Article> results = realm.where(Article.class).sort("title", Sort.ASCENDING).findAll();
            List<Article> articles = results.subList(0, results.size());
            return realm.copyFromRealm(articles);
        } finally {
            realm.close();
        }
    }

    public List<Article> getArticlesWithTag(RealmList<RealmString> tags, long currentPageId) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForArticles());
        try {
            // The tag conditions are grouped, so the current page is left out whichever tag matched.
            RealmQuery<Article> query  = realm.where(Article.class).beginGroup();
            // Builds one OR chain inside the group. For tags [a, b, c] the query becomes
            // (tags.string == a OR tags.string == b OR tags.string == c) AND id != currentPageId,
            // so an article matches when any of its tag strings equals the toString() text of any
            // given tag.
            for (int i = 0; i < tags.size(); i++) {
                query.equalTo("tags.string", tags.get(i).toString());
                // or() goes only between conditions; skipping it after the last tag keeps the
                // group from ending on a dangling or().
                if (i < (tags.size()-1)) {
                    query.or();
                }
            }
            RealmResults<Article> results = query.endGroup().notEqualTo("id", currentPageId).findAll();
            List<Article> articles = results.subList(0, results.size());
            return realm.copyFromRealm(articles);
        } finally {
            realm.close();
        }
    }

}
