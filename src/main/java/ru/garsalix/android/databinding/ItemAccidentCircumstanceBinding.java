/*
 * Wraps one item_accident_circumstance row, a LinearLayout holding a MaterialCheckBox and a
 * TextView named textIndex. Inflating creates the row detached and passes it to bind. bind
 * requires both children and raises a NullPointerException naming the first absent id, checking
 * checkbox before textIndex.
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

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.garsalix.android.R;

public final class ItemAccidentCircumstanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView textIndex;

  private ItemAccidentCircumstanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView textIndex) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textIndex = textIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccidentCircumstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccidentCircumstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row, while attachment is left
    // to the explicit addView below. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_accident_circumstance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccidentCircumstanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.textIndex;
      TextView textIndex = rootView.findViewById(id);
      if (textIndex == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once both lookups succeed, so a root of another type
      // surfaces as ClassCastException, not as a missing view.
      return new ItemAccidentCircumstanceBinding((LinearLayout) rootView, checkbox, textIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
