/*
 * Binds the view_search_list_item_footer layout, a FrameLayout tree holding a progress bar, an
 * error text, a button and a linear layout. Both inflate overloads end in bind, which resolves
 * each child in field order and throws on the first missing one, so a returned binding always has
 * every field non-null. The root is exposed twice, through getRoot and as footerRootLayout, and
 * both are the same object.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewSearchListItemFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView footerErrorMsgTextView;

    @NonNull
    public final ProgressBar footerProgressBar;

    @NonNull
    public final MaterialButton footerRepeatButton;

    @NonNull
    public final LinearLayout footerRepeatLayout;

    /**
     * Refers to the same FrameLayout as rootView; bind assigns it from the root rather than from a
     * lookup, so no ID check guards it.
     */
    @NonNull
    public final FrameLayout footerRootLayout;

    private ViewSearchListItemFooterBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView footerErrorMsgTextView,
            @NonNull ProgressBar footerProgressBar,
            @NonNull MaterialButton footerRepeatButton,
            @NonNull LinearLayout footerRepeatLayout,
            @NonNull FrameLayout footerRootLayout
    ) {
        this.rootView = rootView;
        this.footerErrorMsgTextView = footerErrorMsgTextView;
        this.footerProgressBar = footerProgressBar;
        this.footerRepeatButton = footerRepeatButton;
        this.footerRepeatLayout = footerRepeatLayout;
        this.footerRootLayout = footerRootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchListItemFooterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent is passed only for layout params, with attachToRoot false; the manual addView
        // below then needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_search_list_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchListItemFooterBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of field name; only the first missing view is
        // reported, and later ones are never checked.
        TextView footerErrorMsgTextView = rootView.findViewById(
                R.id.footerErrorMsgTextView
        );
        if (footerErrorMsgTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(
                                            R.id.footerErrorMsgTextView
                                    )
                    )
            );
        }
        ProgressBar footerProgressBar = rootView.findViewById(
                R.id.footerProgressBar
        );
        if (footerProgressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(
                                            R.id.footerProgressBar
                                    )
                    )
            );
        }
        // The assignment from findViewById casts the result to MaterialButton, so a view with this
        // ID of another type throws ClassCastException instead of reaching the null check.
        MaterialButton footerRepeatButton = rootView.findViewById(
                R.id.footerRepeatButton
        );
        if (footerRepeatButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(
                                            R.id.footerRepeatButton
                                    )
                    )
            );
        }
        LinearLayout footerRepeatLayout = rootView.findViewById(
                R.id.footerRepeatLayout
        );
        if (footerRepeatLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(
                                            R.id.footerRepeatLayout
                                    )
                    )
            );
        }
        // The root itself serves as footerRootLayout; this cast and the one in the constructor
        // call both throw ClassCastException if the root is not a FrameLayout.
        FrameLayout footerRootLayout = (FrameLayout) rootView;
        return new ViewSearchListItemFooterBinding(
                (FrameLayout) rootView,
                footerErrorMsgTextView,
                footerProgressBar,
                footerRepeatButton,
                footerRepeatLayout,
                footerRootLayout
        );
    }
}
