/*
 * Gives typed access to the dialog_vehicle_added layout: a FrameLayout root with two text views,
 * an image and a MaterialButton. inflate turns the layout into views and passes its root to bind.
 * bind finds the four children by ID in a fixed order and returns the holder, or throws naming the
 * first missing one.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogVehicleAddedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so whatever view carries this ID must be a TextView or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView additionalButtonTextView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton positiveButton;

  private DialogVehicleAddedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView additionalButtonTextView, @NonNull TextView descTextView,
      @NonNull ImageView imageView, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.additionalButtonTextView = additionalButtonTextView;
    this.descTextView = descTextView;
    this.imageView = imageView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, because inflation never attaches. The root is added
    // below when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vehicle_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleAddedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If imageView is missing, the two text views were found,
    // positiveButton is never searched and the message names R.id.imageView.
    missingId: {
      id = R.id.additionalButtonTextView;
      TextView additionalButtonTextView = rootView.findViewById(id);
      if (additionalButtonTextView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogVehicleAddedBinding((FrameLayout) rootView, additionalButtonTextView,
          descTextView, imageView, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
