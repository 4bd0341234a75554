/*
 * Wraps an inflated LinearLayout tree holding an app bar, a RecyclerView and a TextView, and
 * exposes each as a public final field. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds the three views by id in a fixed order, throws a
 * NullPointerException naming the first absent one, and otherwise runs the private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentAllExtContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView contactListRecycleView;

  /**
   * Bound alongside contactListRecycleView; this class never changes either view's visibility.
   */
  @NonNull
  public final TextView emptyListTextView;

  private FragmentAllExtContactsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView contactListRecycleView,
      @NonNull TextView emptyListTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactListRecycleView = contactListRecycleView;
    this.emptyListTextView = emptyListTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllExtContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllExtContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root fitting layout params yet returns the
    // layout's own root, which bind casts to LinearLayout. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_ext_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllExtContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      RecyclerView contactListRecycleView = rootView.findViewById(R.id.contactListRecycleView);
      if (contactListRecycleView == null) {
        id = R.id.contactListRecycleView;
        break missingId;
      }

      TextView emptyListTextView = rootView.findViewById(R.id.emptyListTextView);
      if (emptyListTextView == null) {
        id = R.id.emptyListTextView;
        break missingId;
      }

      return new FragmentAllExtContactsBinding((LinearLayout) rootView, appBarLayout,
          contactListRecycleView, emptyListTextView);
    }
    // Example: a layout lacking only emptyListTextView passes the first two lookups and breaks on
    // the third, and the message carries its package:type/name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
