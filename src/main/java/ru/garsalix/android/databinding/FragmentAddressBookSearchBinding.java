/*
 * Wraps an inflated CoordinatorLayout tree and exposes its app bar, toolbar, progress bar,
 * RecyclerView and title TextView as public final fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds the five views by id in a fixed order, throws a
 * NullPointerException naming the first absent one, and otherwise runs the private constructor.
 * Nothing here sets the toolbar as an action bar or toggles the progress bar.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.garsalix.android.R;

public final class FragmentAddressBookSearchBinding implements ViewBinding {
  /**
   * bind casts its argument to CoordinatorLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchRecycleView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAddressBookSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView searchRecycleView, @NonNull TextView titleTextView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.searchRecycleView = searchRecycleView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root layout params for that parent while
    // keeping it as the returned view that bind needs. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_address_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBookSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      RecyclerView searchRecycleView = rootView.findViewById(R.id.searchRecycleView);
      if (searchRecycleView == null) {
        id = R.id.searchRecycleView;
        break missingId;
      }

      TextView titleTextView = rootView.findViewById(R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new FragmentAddressBookSearchBinding((CoordinatorLayout) rootView, appBarLayout,
          progressBar, searchRecycleView, titleTextView, toolbar);
    }
    // Example: a layout missing both progressBar and toolbar reports progressBar, because it is
    // looked up second and toolbar last. getResourceName supplies the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
