/*
 * Binds item_checklist_radio_bttn into a caller-supplied parent that doubles as the root view.
 * bind requires a LinearLayout inputRadioGroup and then an EditText inputRadioTextView, in that
 * order, and reports only the first one missing.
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

public final class ItemChecklistRadioBttnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout inputRadioGroup;

  @NonNull
  public final EditText inputRadioTextView;

  private ItemChecklistRadioBttnBinding(@NonNull View rootView,
      @NonNull LinearLayout inputRadioGroup, @NonNull EditText inputRadioTextView) {
    this.rootView = rootView;
    this.inputRadioGroup = inputRadioGroup;
    this.inputRadioTextView = inputRadioTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistRadioBttnBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Fails with a NullPointerException labelled parent before anything is inflated, since the
    // layout has nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The views are added to parent by this call, so bind searches the parent's entire subtree,
    // including children it held beforehand.
    inflater.inflate(R.layout.item_checklist_radio_bttn, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChecklistRadioBttnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inputRadioGroup;
      LinearLayout inputRadioGroup = rootView.findViewById(id);
      if (inputRadioGroup == null) {
        break missingId;
      }

      id = R.id.inputRadioTextView;
      EditText inputRadioTextView = rootView.findViewById(id);
      if (inputRadioTextView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a parent of any View type is accepted.
      return new ItemChecklistRadioBttnBinding(rootView, inputRadioGroup, inputRadioTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
