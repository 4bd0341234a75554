/*
 * Gives typed access to the fragment_video_call_history layout under a LinearLayout root. The
 * layout has an app bar, a swipe-to-refresh container around a RecyclerView, and three state
 * layouts for error, loading and no data, with the error one holding a text and a retry button.
 * Callers inflate through either inflate overload or call bind on an existing root. bind resolves
 * eight required children in a fixed order and throws on the first missing one. The constructor
 * only stores the found references.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentVideoCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Container for the error state. Its text and retry button are also bound directly, so callers
   * do not need to search inside it.
   */
  @NonNull
  public final LinearLayout errorUiLayout;

  @NonNull
  public final TextView errorUiTextView;

  @NonNull
  public final MaterialButton errorUiTryAgainButton;

  @NonNull
  public final LinearLayout loadingUiLayout;

  /**
   * Bound the same way as the error and loading containers; bind gives no visibility state to any
   * of them.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView videoCallEventsRecycler;

  private FragmentVideoCallHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout errorUiLayout,
      @NonNull TextView errorUiTextView, @NonNull MaterialButton errorUiTryAgainButton,
      @NonNull LinearLayout loadingUiLayout, @NonNull LinearLayout noDataLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView videoCallEventsRecycler) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorUiLayout = errorUiLayout;
    this.errorUiTextView = errorUiTextView;
    this.errorUiTryAgainButton = errorUiTryAgainButton;
    this.loadingUiLayout = loadingUiLayout;
    this.noDataLayout = noDataLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videoCallEventsRecycler = videoCallEventsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, and only when asked. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_video_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order of the fields. For example, if loadingUiLayout and noDataLayout
    // are both absent, only loadingUiLayout is reported, because the break happens before
    // noDataLayout is searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      // findViewById searches the whole tree under the root, so the RecyclerView below is found
      // whether or not it sits inside this refresh layout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.videoCallEventsRecycler;
      RecyclerView videoCallEventsRecycler = rootView.findViewById(id);
      if (videoCallEventsRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException if the layout's root
      // is a different type.
      return new FragmentVideoCallHistoryBinding((LinearLayout) rootView, appBarLayout,
          errorUiLayout, errorUiTextView, errorUiTryAgainButton, loadingUiLayout, noDataLayout,
          swipeRefreshLayout, videoCallEventsRecycler);
    }
    // The id holds the value set just before the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
