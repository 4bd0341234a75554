/*
 * Binds item_checklist_check_box by inflating it directly into a required parent and then treating
 * that parent as the root. bind looks up the EditText before the LinearLayout group and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemChecklistCheckBoxBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText inputCheckBoxTextView;

  @NonNull
  public final LinearLayout inputCheckboxGroup;

  private ItemChecklistCheckBoxBinding(@NonNull View rootView,
      @NonNull EditText inputCheckBoxTextView, @NonNull LinearLayout inputCheckboxGroup) {
    this.rootView = rootView;
    this.inputCheckBoxTextView = inputCheckBoxTextView;
    this.inputCheckboxGroup = inputCheckboxGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistCheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the new views to parent, which is why
    // bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.item_checklist_check_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChecklistCheckBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inputCheckBoxTextView;
      EditText inputCheckBoxTextView = rootView.findViewById(id);
      if (inputCheckBoxTextView == null) {
        break missingId;
      }

      id = R.id.inputCheckboxGroup;
      // The search covers all of parent, so if parent already holds a view with this id, the first
      // match findViewById reaches is the one bound.
      LinearLayout inputCheckboxGroup = rootView.findViewById(id);
      if (inputCheckboxGroup == null) {
        break missingId;
      }

      return new ItemChecklistCheckBoxBinding(rootView, inputCheckBoxTextView,
          inputCheckboxGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
