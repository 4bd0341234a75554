/*
 * Binds the view_progress_alert_text layout: a FrameLayout root plus one TextView child found by
 * ID. The inflate overloads create the tree and delegate to bind, which resolves the child once
 * and stores it in a public final field.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewProgressAlertTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogProgressBarTextTextView;

    private ViewProgressAlertTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView dialogProgressBarTextTextView
    ) {
        this.rootView = rootView;
        this.dialogProgressBarTextTextView = dialogProgressBarTextTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgressAlertTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProgressAlertTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A parent, if given, only shapes the root's layout params; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.view_progress_alert_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProgressAlertTextBinding bind(@NonNull View rootView) {
        TextView dialogProgressBarTextTextView = rootView.findViewById(
                R.id.dialogProgressBarTextTextView
        );
        // A missing ID means the layout and this binding disagree; the message carries the full
        // resource name to pinpoint which view is absent.
        if (dialogProgressBarTextTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(
                                            R.id.dialogProgressBarTextTextView
                                    )
                    )
            );
        }
        // The root cast requires a FrameLayout root, otherwise ClassCastException.
        return new ViewProgressAlertTextBinding((FrameLayout) rootView, dialogProgressBarTextTextView);
    }
}
