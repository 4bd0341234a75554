/*
 * Wraps a view tree from the view_point_balloon layout, rooted in a LinearLayout, and keeps a
 * direct reference to its single text child. Both inflate overloads funnel into bind, which looks
 * the child up once so callers read a field instead of searching the tree.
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

public final class ViewPointBalloonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pointNameTextView;

    private ViewPointBalloonBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView pointNameTextView
    ) {
        this.rootView = rootView;
        this.pointNameTextView = pointNameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPointBalloonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPointBalloonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while attachToRoot is false lets the inflater derive the root's layout
        // params from it. Attaching happens by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_point_balloon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPointBalloonBinding bind(@NonNull View rootView) {
        TextView pointNameTextView = rootView.findViewById(R.id.pointNameTextView);
        // A null here means the layout lacks this ID; the exception carries the full resource
        // name, so the mismatch shows up at bind time.
        if (pointNameTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(
                                            R.id.pointNameTextView
                                    )
                    )
            );
        }
        return new ViewPointBalloonBinding((LinearLayout) rootView, pointNameTextView);
    }
}
