/*
 * Binds a loading screen whose root LinearLayout holds three separate sections: an empty state
 * with text, an error state with text and a retry button, and a loading state with a progress bar
 * and text. Each inflate overload inflates the layout and passes the root to bind. Bind resolves
 * all eight children by id in a fixed order and either returns a binding with every field set or
 * throws, naming the first id it could not find. The three section layouts are exposed
 * individually, so callers can switch between states by working on each section's layout.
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

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three LinearLayout fields are the section containers; the text, button and progress fields
   * sit under the root alongside them.
   */
  @NonNull
  public final LinearLayout emptyUiLayout;

  @NonNull
  public final TextView emptyUiTextView;

  @NonNull
  public final LinearLayout errorUiLayout;

  @NonNull
  public final TextView errorUiTextView;

  /**
   * Must be a MaterialButton in the layout, since the lookup's result is assigned to that type and
   * a plain Button under this id would throw ClassCastException.
   */
  @NonNull
  public final MaterialButton errorUiTryAgainButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout loadingUiLayout;

  @NonNull
  public final TextView loadingUiTextView;

  /**
   * Private, so callers get instances only from bind, where each argument has been checked for
   * null.
   */
  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyUiLayout,
      @NonNull TextView emptyUiTextView, @NonNull LinearLayout errorUiLayout,
      @NonNull TextView errorUiTextView, @NonNull MaterialButton errorUiTryAgainButton,
      @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout loadingUiLayout,
      @NonNull TextView loadingUiTextView) {
    this.rootView = rootView;
    this.emptyUiLayout = emptyUiLayout;
    this.emptyUiTextView = emptyUiTextView;
    this.errorUiLayout = errorUiLayout;
    this.errorUiTextView = errorUiTextView;
    this.errorUiTryAgainButton = errorUiTryAgainButton;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingUiLayout = loadingUiLayout;
    this.loadingUiTextView = loadingUiTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach off lets the parent shape layout parameters without
    // adding the view; attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so that combination needs a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks out with id still holding that child's id; the order
    // below decides which id is reported when several are missing, e.g. errorUiLayout is named
    // ahead of loadingUiLayout.
    missingId: {
      id = R.id.emptyUiLayout;
      LinearLayout emptyUiLayout = rootView.findViewById(id);
      if (emptyUiLayout == null) {
        break missingId;
      }

      id = R.id.emptyUiTextView;
      TextView emptyUiTextView = rootView.findViewById(id);
      if (emptyUiTextView == null) {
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

      id = R.id.loadingUiTextView;
      TextView loadingUiTextView = rootView.findViewById(id);
      if (loadingUiTextView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // after all eight children were found.
      return new ViewLoadingBinding((LinearLayout) rootView, emptyUiLayout, emptyUiTextView,
          errorUiLayout, errorUiTextView, errorUiTryAgainButton, loadingProgressBar,
          loadingUiLayout, loadingUiTextView);
    }
    // getResourceName converts the failing numeric id into its package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
