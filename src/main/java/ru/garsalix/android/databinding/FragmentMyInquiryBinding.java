/*
 * Binds the fragment_my_inquiry layout, rooted in a FrameLayout, to typed references for an
 * empty-list TextView, the inquiry RecyclerView, a ProgressBar and a SwipeRefreshLayout. inflate
 * builds the view tree and passes it to bind. bind looks up the four views by ID in a fixed
 * sequence and throws a NullPointerException naming the first ID it cannot find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentMyInquiryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final RecyclerView myInquiryListRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, after null-checking each view, so the stored references are non-null.
   */
  private FragmentMyInquiryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyListTextView, @NonNull RecyclerView myInquiryListRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyListTextView = emptyListTextView;
    this.myInquiryListRecyclerView = myInquiryListRecyclerView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. When attachToParent is
    // true, the root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInquiryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on null, and a complete set returns from inside it.
    // The throw after the block is therefore the failure path only.
    missingId: {
      id = R.id.emptyListTextView;
      TextView emptyListTextView = rootView.findViewById(id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.myInquiryListRecyclerView;
      RecyclerView myInquiryListRecyclerView = rootView.findViewById(id);
      if (myInquiryListRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new FragmentMyInquiryBinding((FrameLayout) rootView, emptyListTextView,
          myInquiryListRecyclerView, progressBar, swipeRefreshLayout);
    }
    // id still holds the ID that failed. For example, a missing progressBar yields a message
    // ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
