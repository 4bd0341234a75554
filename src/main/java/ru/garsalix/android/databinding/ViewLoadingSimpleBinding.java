/*
 * Binds a reduced loading layout with only an error section and a loading section. The error
 * section has text and a retry button; the loading section has a progress bar but no text view.
 * Each inflate overload inflates the layout and passes its root to bind, which resolves the five
 * children by id in order. Bind either returns a binding with every final field set or throws,
 * naming the first missing id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewLoadingSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * errorUiLayout and loadingUiLayout are the two section containers; unlike the fuller loading
   * binding, there is no empty-state section or loading text here.
   */
  @NonNull
  public final LinearLayout errorUiLayout;

  @NonNull
  public final TextView errorUiTextView;

  @NonNull
  public final MaterialButton errorUiTryAgainButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout loadingUiLayout;

  /**
   * Private, so bind is the only way to build one and each argument has passed its null check.
   */
  private ViewLoadingSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorUiLayout, @NonNull TextView errorUiTextView,
      @NonNull MaterialButton errorUiTryAgainButton, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout loadingUiLayout) {
    this.rootView = rootView;
    this.errorUiLayout = errorUiLayout;
    this.errorUiTextView = errorUiTextView;
    this.errorUiTryAgainButton = errorUiTryAgainButton;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingUiLayout = loadingUiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout parameters; attachToParent
    // true with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.view_loading_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingSimpleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup leaves id set to that child and breaks to the error path, so the first gap in
    // this order is the one reported; if both the retry button and the progress bar are absent,
    // errorUiTryAgainButton is named.
    missingId: {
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

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingUiLayout;
      LinearLayout loadingUiLayout = rootView.findViewById(id);
      if (loadingUiLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException after the
      // lookups succeed.
      return new ViewLoadingSimpleBinding((LinearLayout) rootView, errorUiLayout, errorUiTextView,
          errorUiTryAgainButton, loadingProgressBar, loadingUiLayout);
    }
    // Converts the failing int id into its resource name form so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
