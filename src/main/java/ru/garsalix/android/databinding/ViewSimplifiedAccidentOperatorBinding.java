/*
 * Binds the view_simplified_accident_operator layout: a LinearLayout root with two image views, a
 * CircleImageView and a text view. Both inflate overloads end in bind, which resolves the four
 * children in field order, aborting on the first absent one, and then builds the binding with
 * final fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

public final class ViewSimplifiedAccidentOperatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageCall;

    /**
     * Typed as CircleImageView, so the layout must declare that class or a subclass for this ID;
     * another type fails the cast in bind.
     */
    @NonNull
    public final CircleImageView imageOperatorAvatar;

    @NonNull
    public final ImageView imageOperatorOnline;

    @NonNull
    public final TextView textOperatorName;

    private ViewSimplifiedAccidentOperatorBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageCall,
            @NonNull CircleImageView imageOperatorAvatar,
            @NonNull ImageView imageOperatorOnline,
            @NonNull TextView textOperatorName
    ) {
        this.rootView = rootView;
        this.imageCall = imageCall;
        this.imageOperatorAvatar = imageOperatorAvatar;
        this.imageOperatorOnline = imageOperatorOnline;
        this.textOperatorName = textOperatorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimplifiedAccidentOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and returns the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimplifiedAccidentOperatorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot true would make the call return the parent; keeping it false
        // guarantees that bind receives the layout's own root.
        View root = inflater.inflate(R.layout.view_simplified_accident_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimplifiedAccidentOperatorBinding bind(@NonNull View rootView) {
        // Each lookup is followed by a null check that throws with the full resource name, so a
        // layout edit that drops or renames an ID fails here at bind time.
        ImageView imageCall = rootView.findViewById(R.id.imageCall);
        if (imageCall == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.imageCall)
                    )
            );
        }
        // Checked after imageCall; if several IDs are missing, only the earliest in this order is
        // reported.
        CircleImageView imageOperatorAvatar = rootView.findViewById(R.id.imageOperatorAvatar);
        if (imageOperatorAvatar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.imageOperatorAvatar)
                    )
            );
        }
        ImageView imageOperatorOnline = rootView.findViewById(R.id.imageOperatorOnline);
        if (imageOperatorOnline == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.imageOperatorOnline)
                    )
            );
        }
        TextView textOperatorName = rootView.findViewById(R.id.textOperatorName);
        if (textOperatorName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.textOperatorName)
                    )
            );
        }
        // All four children are non-null at this point; the root cast still requires a
        // LinearLayout.
        return new ViewSimplifiedAccidentOperatorBinding(
                (LinearLayout) rootView,
                imageCall,
                imageOperatorAvatar,
                imageOperatorOnline,
                textOperatorName
        );
    }
}
