/*
 * Binds the views of the tracked-contacts layout to typed public fields: the contact list, the
 * error, loading and empty-state panels, a reference text and the pull-to-refresh container.
 * Callers obtain an instance from an inflate overload, which inflates the layout and passes its
 * root to bind, or call bind directly on a root inflated elsewhere. bind looks up every required
 * view in a fixed order. It then either builds the holder or throws an exception that names the
 * first view it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentMyTrackedContactsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView contactsRecyclerView;

    public final LinearLayout errorUiLayout;

    public final TextView errorUiTextView;

    public final MaterialButton errorUiTryAgainButton;

    public final LinearLayout loadingUiLayout;

    public final LinearLayout noDataLayout;

    public final TextView refTextView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The constructor is private, so every instance comes from bind, which passes only views it
     * has already checked for null.
     */
    private FragmentMyTrackedContactsBinding(FrameLayout rootView,
            RecyclerView contactsRecyclerView, LinearLayout errorUiLayout,
            TextView errorUiTextView, MaterialButton errorUiTryAgainButton,
            LinearLayout loadingUiLayout, LinearLayout noDataLayout, TextView refTextView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.contactsRecyclerView = contactsRecyclerView;
        this.errorUiLayout = errorUiLayout;
        this.errorUiTextView = errorUiTextView;
        this.errorUiTryAgainButton = errorUiTryAgainButton;
        this.loadingUiLayout = loadingUiLayout;
        this.noDataLayout = noDataLayout;
        this.refTextView = refTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast to use the
     * root.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so root layout attributes that need a parent
     * are not resolved; the caller adds the returned root wherever it belongs.
     */
    public static FragmentMyTrackedContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyTrackedContactsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater: parent only lends its layout params to
        // the root, and attaching is done by hand below. When attachToParent is true, parent must
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_my_tracked_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyTrackedContactsBinding bind(View rootView) {
        int id;
        // The labeled block is a single failure exit: each lookup stores its id before searching,
        // so any break leaves id holding the absent view. For example, if refTextView is missing,
        // the first six lookups succeed, id is R.id.refTextView when the break fires, and
        // swipeRefreshLayout is never searched.
        missingId: {
            id = R.id.contactsRecyclerView;
            RecyclerView contactsRecyclerView = rootView.findViewById(id);
            if (contactsRecyclerView == null) {
                break missingId;
            }

            id = R.id.errorUiLayout;
            LinearLayout errorUiLayout = rootView.findViewById(id);
            if (errorUiLayout == null) {
                break missingId;
            }

            id = R.id.errorUiTextView;
            TextView errorUiTextView = rootView.findViewById(id);
            if (errorUiTextView == null) {
                break missingId;
            }

            id = R.id.errorUiTryAgainButton;
            MaterialButton errorUiTryAgainButton = rootView.findViewById(id);
            if (errorUiTryAgainButton == null) {
                break missingId;
            }

            id = R.id.loadingUiLayout;
            LinearLayout loadingUiLayout = rootView.findViewById(id);
            if (loadingUiLayout == null) {
                break missingId;
            }

            id = R.id.noDataLayout;
            LinearLayout noDataLayout = rootView.findViewById(id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.refTextView;
            TextView refTextView = rootView.findViewById(id);
            if (refTextView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast still needs the layout's root
            // to be a FrameLayout, otherwise a ClassCastException is thrown here.
            return new FragmentMyTrackedContactsBinding((FrameLayout) rootView, contactsRecyclerView,
                    errorUiLayout, errorUiTextView, errorUiTryAgainButton, loadingUiLayout,
                    noDataLayout, refTextView, swipeRefreshLayout);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so the
        // exception message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
