/*
 * Binds a layout whose LinearLayout root is exposed both through getRoot and as
 * callNotFoundLayout, alongside one required TextView. inflate creates the hierarchy and delegates
 * to bind. bind casts the root first and then checks that the text view exists.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewCallNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callNotFoundLayout;

  @NonNull
  public final TextView returnToMainTextView;

  private ViewCallNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callNotFoundLayout, @NonNull TextView returnToMainTextView) {
    this.rootView = rootView;
    this.callNotFoundLayout = callNotFoundLayout;
    this.returnToMainTextView = returnToMainTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. Attaching afterwards requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_call_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallNotFoundBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    LinearLayout callNotFoundLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The root cast above has already run, so a root that is not a LinearLayout fails with
      // ClassCastException before this lookup happens.
      id = R.id.returnToMainTextView;
      TextView returnToMainTextView = rootView.findViewById(id);
      if (returnToMainTextView == null) {
        break missingId;
      }

      // callNotFoundLayout and rootView are one object, so both accessors return the same
      // LinearLayout.
      return new ViewCallNotFoundBinding((LinearLayout) rootView, callNotFoundLayout,
          returnToMainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
