/*
 * Holds typed references to the views of the notices list layout: app bar, list, refresh
 * container, two message groups with their texts and a retry button, and a bottom button row.
 * inflate builds the tree from R.layout.fragment_notices and passes its root to bind. bind looks
 * up each of the ten child views by id in declaration order and builds the instance only if all of
 * them are present; otherwise it throws a NullPointerException naming the first missing id. The
 * root must be a LinearLayout.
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

public final class FragmentNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final MaterialButton buttonSendAllNoticesByEmail;

  /**
   * The error group and the no-data group are both bound at once. This class shows or hides
   * neither, so deciding which one is visible is up to the caller.
   */
  @NonNull
  public final LinearLayout errorUiLayout;

  @NonNull
  public final TextView errorUiTextView;

  @NonNull
  public final MaterialButton errorUiTryAgainButton;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final RecyclerView recyclerNotices;

  /**
   * Only the container reference is held; its refresh listener and refreshing state are not set
   * here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentNoticesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout bottomButtonsLayout,
      @NonNull MaterialButton buttonSendAllNoticesByEmail, @NonNull LinearLayout errorUiLayout,
      @NonNull TextView errorUiTextView, @NonNull MaterialButton errorUiTryAgainButton,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTextView,
      @NonNull RecyclerView recyclerNotices,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.buttonSendAllNoticesByEmail = buttonSendAllNoticesByEmail;
    this.errorUiLayout = errorUiLayout;
    this.errorUiTextView = errorUiTextView;
    this.errorUiTryAgainButton = errorUiTryAgainButton;
    this.noDataLayout = noDataLayout;
    this.noDataTextView = noDataTextView;
    this.recyclerNotices = recyclerNotices;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView call below, and that view is added before bind
    // can fail.
    View root = inflater.inflate(R.layout.fragment_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree, including the view itself, contains all ten ids.
   */
  @NonNull
  public static FragmentNoticesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if noDataTextView is absent, id is R.id.noDataTextView at the break, and
    // recyclerNotices and swipeRefreshLayout are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomButtonsLayout;
      LinearLayout bottomButtonsLayout = rootView.findViewById(id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.buttonSendAllNoticesByEmail;
      MaterialButton buttonSendAllNoticesByEmail = rootView.findViewById(id);
      if (buttonSendAllNoticesByEmail == null) {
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

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = rootView.findViewById(id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.recyclerNotices;
      RecyclerView recyclerNotices = rootView.findViewById(id);
      if (recyclerNotices == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentNoticesBinding((LinearLayout) rootView, appBarLayout, bottomButtonsLayout,
          buttonSendAllNoticesByEmail, errorUiLayout, errorUiTextView, errorUiTryAgainButton,
          noDataLayout, noDataTextView, recyclerNotices, swipeRefreshLayout);
    }
    // Resolves the id recorded at the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
