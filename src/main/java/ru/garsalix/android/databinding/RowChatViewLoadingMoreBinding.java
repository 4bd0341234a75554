/*
 * Binds the row_chat_view_loading_more layout, whose FrameLayout root holds two groups: a loading
 * group (layout, progress bar, text) and an error group (layout, text, retry MaterialButton).
 * inflate builds the tree and passes it to bind, which resolves the six children by ID and throws
 * on the first absent one, so the returned binding has all six fields set. Nothing here changes
 * visibility; the binding only gives callers direct references to both groups.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class RowChatViewLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorUiLayout;

  @NonNull
  public final TextView errorUiTextView;

  /**
   * Typed as MaterialButton from the Material Components library; the assignment in bind throws
   * ClassCastException if the view under this ID is of another type.
   */
  @NonNull
  public final MaterialButton errorUiTryAgainButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout loadingUiLayout;

  @NonNull
  public final TextView loadingUiTextView;

  private RowChatViewLoadingMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorUiLayout, @NonNull TextView errorUiTextView,
      @NonNull MaterialButton errorUiTryAgainButton, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout loadingUiLayout, @NonNull TextView loadingUiTextView) {
    this.rootView = rootView;
    this.errorUiLayout = errorUiLayout;
    this.errorUiTextView = errorUiTextView;
    this.errorUiTryAgainButton = errorUiTryAgainButton;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingUiLayout = loadingUiLayout;
    this.loadingUiTextView = loadingUiTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatViewLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root is not in any container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatViewLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater create LayoutParams for the root; the addView below
    // attaches it when requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_chat_view_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatViewLoadingMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Views are checked in the order the fields are declared, and the first missing one ends the
      // block.
      id = R.id.errorUiLayout;
      LinearLayout errorUiLayout = rootView.findViewById(R.id.errorUiLayout);
      if (errorUiLayout == null) {
        break missingId;
      }

      id = R.id.errorUiTextView;
      TextView errorUiTextView = rootView.findViewById(R.id.errorUiTextView);
      if (errorUiTextView == null) {
        break missingId;
      }

      id = R.id.errorUiTryAgainButton;
      MaterialButton errorUiTryAgainButton = rootView.findViewById(R.id.errorUiTryAgainButton);
      if (errorUiTryAgainButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(R.id.loadingProgressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingUiLayout;
      LinearLayout loadingUiLayout = rootView.findViewById(R.id.loadingUiLayout);
      if (loadingUiLayout == null) {
        break missingId;
      }

      id = R.id.loadingUiTextView;
      TextView loadingUiTextView = rootView.findViewById(R.id.loadingUiTextView);
      if (loadingUiTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root must be a FrameLayout or the cast
      // throws.
      return new RowChatViewLoadingMoreBinding((FrameLayout) rootView, errorUiLayout,
          errorUiTextView, errorUiTryAgainButton, loadingProgressBar, loadingUiLayout,
          loadingUiTextView);
    }
    // id still holds the failed lookup's ID; for instance, a missing errorUiTryAgainButton leaves
    // id at R.id.errorUiTryAgainButton, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
