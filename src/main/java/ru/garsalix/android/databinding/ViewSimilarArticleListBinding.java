/*
 * Binds the view_similar_article_list layout: a LinearLayout root holding a tag text and a title
 * text. Callers get a binding from inflate, which creates the tree and defers to bind, or call
 * bind on an existing tree; on both paths the two children are located once by ID.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewSimilarArticleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView similarArticleTagTextView;

    @NonNull
    public final TextView similarArticleTitleTextView;

    private ViewSimilarArticleListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView similarArticleTagTextView,
            @NonNull TextView similarArticleTitleTextView
    ) {
        this.rootView = rootView;
        this.similarArticleTagTextView = similarArticleTagTextView;
        this.similarArticleTitleTextView = similarArticleTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimilarArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimilarArticleListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent may be null only when attachToParent is false; otherwise addView below is invoked
        // on it.
        View root = inflater.inflate(R.layout.view_similar_article_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimilarArticleListBinding bind(@NonNull View rootView) {
        // The tag text is resolved first; a null result aborts bind with the full resource name
        // before the title is looked up.
        TextView similarArticleTagTextView = rootView.findViewById(R.id.similarArticleTagTextView);
        if (similarArticleTagTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.similarArticleTagTextView)
                    )
            );
        }
        // Same rule for the title: its absence throws, and a view of another type fails the
        // TextView cast.
        TextView similarArticleTitleTextView = rootView.findViewById(R.id.similarArticleTitleTextView);
        if (similarArticleTitleTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.similarArticleTitleTextView)
                    )
            );
        }
        // The root cast fails with ClassCastException unless the layout's root is a LinearLayout.
        return new ViewSimilarArticleListBinding(
                (LinearLayout) rootView,
                similarArticleTagTextView,
                similarArticleTitleTextView
        );
    }
}
