/*
 * Binds the view_section_article_item layout, a LinearLayout with two TextView children. Inflation
 * through either inflate overload ends in bind, which resolves both children before constructing
 * the binding with final fields.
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

public final class ViewSectionArticleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerArticleCountTextView;

    @NonNull
    public final TextView headerTitleTextView;

    private ViewSectionArticleItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView headerArticleCountTextView,
            @NonNull TextView headerTitleTextView
    ) {
        this.rootView = rootView;
        this.headerArticleCountTextView = headerArticleCountTextView;
        this.headerTitleTextView = headerTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSectionArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSectionArticleItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false keeps the return value the inflated root; with true
        // the inflater would return the parent instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.view_section_article_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSectionArticleItemBinding bind(@NonNull View rootView) {
        // The count text is checked before the title; if both are missing, only the count's ID
        // appears in the exception.
        TextView headerArticleCountTextView = rootView.findViewById(R.id.headerArticleCountTextView);
        if (headerArticleCountTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.headerArticleCountTextView)
                    )
            );
        }
        // A view with this ID that is not a TextView fails with ClassCastException at this
        // assignment.
        TextView headerTitleTextView = rootView.findViewById(R.id.headerTitleTextView);
        if (headerTitleTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.headerTitleTextView)
                    )
            );
        }
        // Fields are final and set once here, so the binding always points at the views found
        // during this bind call.
        return new ViewSectionArticleItemBinding(
                (LinearLayout) rootView,
                headerArticleCountTextView,
                headerTitleTextView
        );
    }
}
