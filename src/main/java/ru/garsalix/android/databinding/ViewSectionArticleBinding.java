/*
 * Binds the view_section_article layout: a LinearLayout root with an image, a title text, an
 * article count text and a linear container. The inflate overloads build the tree and pass it to
 * bind, which checks each child by ID in turn and only then builds the binding, so no partially
 * filled instance can exist.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewSectionArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView articleCountTextView;

    /**
     * Typed as LinearLayout; a view with this ID of another type throws ClassCastException in bind
     * rather than NullPointerException.
     */
    @NonNull
    public final LinearLayout articlePreviewContainer;

    @NonNull
    public final ImageView headerImageView;

    @NonNull
    public final TextView titleTextView;

    private ViewSectionArticleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView articleCountTextView,
            @NonNull LinearLayout articlePreviewContainer,
            @NonNull ImageView headerImageView,
            @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.articleCountTextView = articleCountTextView;
        this.articlePreviewContainer = articlePreviewContainer;
        this.headerImageView = headerImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSectionArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so layout params set on the XML root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSectionArticleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The third argument is false whatever attachToParent says. With true the inflater would
        // return the parent, so attaching is done by addView and the binding is built from the
        // inflated root.
        View root = inflater.inflate(R.layout.view_section_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSectionArticleBinding bind(@NonNull View rootView) {
        // Each check throws with the full package-qualified resource name from getResourceName, so
        // the missing view is identified without a debugger.
        TextView articleCountTextView = rootView.findViewById(R.id.articleCountTextView);
        if (articleCountTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.articleCountTextView)
                    )
            );
        }
        LinearLayout articlePreviewContainer = rootView.findViewById(R.id.articlePreviewContainer);
        if (articlePreviewContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.articlePreviewContainer)
                    )
            );
        }
        ImageView headerImageView = rootView.findViewById(R.id.headerImageView);
        if (headerImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.headerImageView)
                    )
            );
        }
        TextView titleTextView = rootView.findViewById(R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.titleTextView)
                    )
            );
        }
        // Reached only when all four lookups succeeded; the root cast requires a LinearLayout.
        return new ViewSectionArticleBinding(
                (LinearLayout) rootView,
                articleCountTextView,
                articlePreviewContainer,
                headerImageView,
                titleTextView
        );
    }
}
