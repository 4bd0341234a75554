/*
 * Holds typed references to an app bar and a RecyclerView inside a ConstraintLayout root. inflate
 * inflates the layout detached, adds it to the parent only when attachToParent is true, and passes
 * the root to bind. bind finds both children by id and constructs the holder, or throws a
 * NullPointerException naming the first id that was not found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.newTaskAppBarLayout, not R.id.appBarLayout, so the layout must carry that
   * id.
   */
  @NonNull
  public final AppBarLayout newTaskAppBarLayout;

  @NonNull
  public final RecyclerView searchRecycleView;

  private FragmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout newTaskAppBarLayout, @NonNull RecyclerView searchRecycleView) {
    this.rootView = rootView;
    this.newTaskAppBarLayout = newTaskAppBarLayout;
    this.searchRecycleView = searchRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root instead of the parent, which is the
    // view bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups: if the app bar is absent, the break leaves id at R.id.newTaskAppBarLayout
    // and the list is never searched for.
    missingId: {
      id = R.id.newTaskAppBarLayout;
      AppBarLayout newTaskAppBarLayout = rootView.findViewById(id);
      if (newTaskAppBarLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycleView;
      RecyclerView searchRecycleView = rootView.findViewById(id);
      if (searchRecycleView == null) {
        break missingId;
      }

      return new FragmentSelectorBinding((ConstraintLayout) rootView, newTaskAppBarLayout,
          searchRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
