/*
 * Binds the view_simplified_accident_operator_call layout, a LinearLayout root holding three image
 * views, a CircleImageView and two text views. Both inflate overloads inflate detached, optionally
 * add the root to a parent by hand, and then call bind, which locates the six children by ID in
 * field order and throws on the first missing one. A returned binding therefore always has every
 * public field set and non-null, and each final field keeps pointing at the same view for the
 * binding's lifetime.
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

public final class ViewSimplifiedAccidentOperatorCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageChat;

    @NonNull
    public final ImageView imageFinishCall;

    @NonNull
    public final CircleImageView imageOperatorAvatar;

    @NonNull
    public final ImageView imageOperatorOnline;

    @NonNull
    public final TextView textOperatorName;

    @NonNull
    public final TextView textTimeCall;

    private ViewSimplifiedAccidentOperatorCallBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageChat,
            @NonNull ImageView imageFinishCall,
            @NonNull CircleImageView imageOperatorAvatar,
            @NonNull ImageView imageOperatorOnline,
            @NonNull TextView textOperatorName,
            @NonNull TextView textTimeCall
    ) {
        this.rootView = rootView;
        this.imageChat = imageChat;
        this.imageFinishCall = imageFinishCall;
        this.imageOperatorAvatar = imageOperatorAvatar;
        this.imageOperatorOnline = imageOperatorOnline;
        this.textOperatorName = textOperatorName;
        this.textTimeCall = textTimeCall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimplifiedAccidentOperatorCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attaching, so the caller
        // must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimplifiedAccidentOperatorCallBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is this layout's root, not the parent. The
        // parent still shapes layout params, and it must be non-null whenever attachToParent is
        // true because addView is invoked on it.
        View root = inflater.inflate(R.layout.view_simplified_accident_operator_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimplifiedAccidentOperatorCallBinding bind(@NonNull View rootView) {
        // Lookups follow field order: imageChat, imageFinishCall, imageOperatorAvatar,
        // imageOperatorOnline, textOperatorName, textTimeCall; the first null stops bind with that
        // view's full resource name.
        ImageView imageChat = rootView.findViewById(R.id.imageChat);
        if (imageChat == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.imageChat)
                    )
            );
        }
        ImageView imageFinishCall = rootView.findViewById(R.id.imageFinishCall);
        if (imageFinishCall == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.imageFinishCall)
                    )
            );
        }
        // The result is cast to CircleImageView at the assignment, so a view with this ID of a
        // different class throws ClassCastException instead of reaching the null check.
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
        // Last lookup; reaching the constructor below means all six children were found.
        TextView textTimeCall = rootView.findViewById(R.id.textTimeCall);
        if (textTimeCall == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.textTimeCall)
                    )
            );
        }
        // The root is cast to LinearLayout; any other root type throws ClassCastException, even
        // after every child check has passed.
        return new ViewSimplifiedAccidentOperatorCallBinding(
                (LinearLayout) rootView,
                imageChat,
                imageFinishCall,
                imageOperatorAvatar,
                imageOperatorOnline,
                textOperatorName,
                textTimeCall
        );
    }
}
