/*
 * Binds the view_simple_search layout, whose root is itself an AppCompat SearchView, so the
 * binding holds that one view and no children.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ViewSimpleSearchBinding implements ViewBinding {
    @NonNull
    private final SearchView rootView;

    private ViewSimpleSearchBinding(@NonNull SearchView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SearchView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimpleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimpleSearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so inflate returns the SearchView itself; parent only lends
        // layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.view_simple_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimpleSearchBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView for a null argument, and
        // ClassCastException if the root is not a SearchView.
        Objects.requireNonNull(rootView, "rootView");
        return new ViewSimpleSearchBinding((SearchView) rootView);
    }
}
