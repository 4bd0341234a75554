/*
 * Binds the fragment_my_observers_contacts layout, rooted in a FrameLayout, to typed fields for a
 * contacts RecyclerView, a SwipeRefreshLayout and panels named for loading, error and no-data
 * states. inflate builds the tree and defers to bind. bind checks seven IDs in sequence and throws
 * a NullPointerException naming the first one not found. Apart from the final references, it keeps
 * no state.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentMyObserversContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  /**
   * The error container, a TextView and a MaterialButton are looked up separately. Each must
   * therefore exist in the layout, even if a caller only uses one of them.
   */
  @NonNull
  public final LinearLayout errorUiLayout;

  @NonNull
  public final TextView errorUiTextView;

  @NonNull
  public final MaterialButton errorUiTryAgainButton;

  @NonNull
  public final LinearLayout loadingUiLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, and only after every argument passed its null check. Arguments must stay
   * in the same order as the call in bind.
   */
  private FragmentMyObserversContactsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contactsRecyclerView, @NonNull LinearLayout errorUiLayout,
      @NonNull TextView errorUiTextView, @NonNull MaterialButton errorUiTryAgainButton,
      @NonNull LinearLayout loadingUiLayout, @NonNull LinearLayout noDataLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contactsRecyclerView = contactsRecyclerView;
    this.errorUiLayout = errorUiLayout;
    this.errorUiTextView = errorUiTextView;
    this.errorUiTryAgainButton = errorUiTryAgainButton;
    this.loadingUiLayout = loadingUiLayout;
    this.noDataLayout = noDataLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the FrameLayout cast from the view passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyObserversContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyObserversContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned, then adds it to parent when
    // asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_observers_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyObserversContactsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path after the block. Success returns from inside, so code
    // after the block runs only when a view is missing.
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast requires the layout root to be a
      // FrameLayout.
      return new FragmentMyObserversContactsBinding((FrameLayout) rootView, contactsRecyclerView,
          errorUiLayout, errorUiTextView, errorUiTryAgainButton, loadingUiLayout, noDataLayout,
          swipeRefreshLayout);
    }
    // Example: a layout with every view except noDataLayout passes five lookups, stops there with
    // id equal to R.id.noDataLayout, and never checks swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
