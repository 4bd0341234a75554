/*
 * Binds the view_simplified_accident_members layout, a MaterialCardView root that contains two
 * further cards and two text views. The inflate overloads build the tree and pass its root to
 * bind, which looks up four children by ID, throwing on the first missing one, and then constructs
 * the binding. The root card is reachable both through getRoot and through
 * viewCardContainerMembers.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class ViewSimplifiedAccidentMembersBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView textMemberAccidentOne;

    @NonNull
    public final TextView textMemberAccidentTwo;

    /**
     * Same object as rootView; bind takes it from the root rather than finding it by ID, so it
     * carries no missing-view check.
     */
    @NonNull
    public final MaterialCardView viewCardContainerMembers;

    @NonNull
    public final MaterialCardView viewMemberAccidentOne;

    @NonNull
    public final MaterialCardView viewMemberAccidentTwo;

    private ViewSimplifiedAccidentMembersBinding(
            @NonNull MaterialCardView rootView,
            @NonNull TextView textMemberAccidentOne,
            @NonNull TextView textMemberAccidentTwo,
            @NonNull MaterialCardView viewCardContainerMembers,
            @NonNull MaterialCardView viewMemberAccidentOne,
            @NonNull MaterialCardView viewMemberAccidentTwo
    ) {
        this.rootView = rootView;
        this.textMemberAccidentOne = textMemberAccidentOne;
        this.textMemberAccidentTwo = textMemberAccidentTwo;
        this.viewCardContainerMembers = viewCardContainerMembers;
        this.viewMemberAccidentOne = viewMemberAccidentOne;
        this.viewMemberAccidentTwo = viewMemberAccidentTwo;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimplifiedAccidentMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; any layout params on the XML root
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimplifiedAccidentMembersBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false the call returns the inflated card rather than the parent, which
        // bind needs as its root.
        View root = inflater.inflate(R.layout.view_simplified_accident_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimplifiedAccidentMembersBinding bind(@NonNull View rootView) {
        // The two text lookups come first; a missing one stops bind before any card is checked.
        TextView textMemberAccidentOne = rootView.findViewById(R.id.textMemberAccidentOne);
        if (textMemberAccidentOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.textMemberAccidentOne)
                    )
            );
        }
        TextView textMemberAccidentTwo = rootView.findViewById(R.id.textMemberAccidentTwo);
        if (textMemberAccidentTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.textMemberAccidentTwo)
                    )
            );
        }
        // There is no lookup for the container: the root is cast directly, so a root that is not a
        // MaterialCardView throws ClassCastException here, before the remaining card checks run.
        MaterialCardView viewCardContainerMembers = (MaterialCardView) rootView;
        // A child with this ID whose type is not MaterialCardView fails at the assignment cast
        // rather than at the null check.
        MaterialCardView viewMemberAccidentOne = rootView.findViewById(R.id.viewMemberAccidentOne);
        if (viewMemberAccidentOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.viewMemberAccidentOne)
                    )
            );
        }
        MaterialCardView viewMemberAccidentTwo = rootView.findViewById(R.id.viewMemberAccidentTwo);
        if (viewMemberAccidentTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                                    rootView.getResources().getResourceName(R.id.viewMemberAccidentTwo)
                    )
            );
        }
        // Reached only after all four lookups succeed, so every public field is non-null.
        return new ViewSimplifiedAccidentMembersBinding(
                (MaterialCardView) rootView,
                textMemberAccidentOne,
                textMemberAccidentTwo,
                viewCardContainerMembers,
                viewMemberAccidentOne,
                viewMemberAccidentTwo
        );
    }
}
