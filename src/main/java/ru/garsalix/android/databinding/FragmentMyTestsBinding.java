/*
 * Binds the fragment_my_tests layout, whose root is a LinearLayout, to typed fields for an
 * empty-list panel, an events RecyclerView, a loading panel and a SwipeRefreshLayout. inflate
 * creates the tree and passes it to bind. bind looks up four child IDs, takes the root itself as
 * rootLayout without any lookup, and throws a NullPointerException naming the first absent ID.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentMyTestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final LinearLayout loadEventsProgress;

  /**
   * Holds the same object as rootView, as a second public reference to the root. Changes through
   * either field affect the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMyTestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyListLayout, @NonNull RecyclerView eventsRecyclerView,
      @NonNull LinearLayout loadEventsProgress, @NonNull LinearLayout rootLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyListLayout = emptyListLayout;
    this.eventsRecyclerView = eventsRecyclerView;
    this.loadEventsProgress = loadEventsProgress;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. A requested attach then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTestsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block through a break. A full set of views returns from
    // inside, so the throw below runs only on failure.
    missingId: {
      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = rootView.findViewById(id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadEventsProgress;
      LinearLayout loadEventsProgress = rootView.findViewById(id);
      if (loadEventsProgress == null) {
        break missingId;
      }

      // The root view itself is the rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootLayout skips the ID check, so id is reassigned here. A missing swipeRefreshLayout then
      // reports its own ID rather than loadEventsProgress.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as rootLayout, and
      // both casts require a LinearLayout.
      return new FragmentMyTestsBinding((LinearLayout) rootView, emptyListLayout, eventsRecyclerView,
          loadEventsProgress, rootLayout, swipeRefreshLayout);
    }
    // For example, if eventsRecyclerView is absent, the loop stops after one successful lookup,
    // and id names eventsRecyclerView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
