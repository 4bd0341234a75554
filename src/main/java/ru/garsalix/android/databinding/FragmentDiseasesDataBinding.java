/*
 * Wraps the view tree of R.layout.fragment_diseases_data so callers reach its fourteen named
 * children through final fields instead of repeated findViewById calls. Control runs inflate, then
 * bind, then the private constructor: inflate builds the tree, and bind searches it for each
 * required id in a fixed order. bind then either passes every result to the constructor or throws
 * naming the first id it could not find. So an instance exists only when every field is non-null,
 * and it keeps no other state.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import ru.garsalix.android.R;

public final class FragmentDiseasesDataBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout addButtonLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * The chronic, medicines and past sections each contribute a ChipGroup, a clear TextView and an
   * EditText under separate ids, so renaming one of these ids in the layout touches only its own
   * lookup in bind.
   */
  @NonNull
  public final ChipGroup chronicDiseasesChipGroup;

  @NonNull
  public final TextView chronicDiseasesClearTextView;

  @NonNull
  public final EditText chronicDiseasesEditText;

  @NonNull
  public final ChipGroup medicinesChipGroup;

  @NonNull
  public final TextView medicinesClearTextView;

  @NonNull
  public final EditText medicinesEditText;

  @NonNull
  public final ChipGroup pastDiseasesChipGroup;

  @NonNull
  public final TextView pastDiseasesClearTextView;

  @NonNull
  public final EditText pastDiseasesEditText;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument; a new field needs a parameter, an assignment here and a lookup in bind.
   */
  private FragmentDiseasesDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView addButton,
      @NonNull LinearLayout addButtonLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull ChipGroup chronicDiseasesChipGroup,
      @NonNull TextView chronicDiseasesClearTextView, @NonNull EditText chronicDiseasesEditText,
      @NonNull ChipGroup medicinesChipGroup, @NonNull TextView medicinesClearTextView,
      @NonNull EditText medicinesEditText, @NonNull ChipGroup pastDiseasesChipGroup,
      @NonNull TextView pastDiseasesClearTextView, @NonNull EditText pastDiseasesEditText,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButtonLayout = addButtonLayout;
    this.appBarLayout = appBarLayout;
    this.buttonsLayout = buttonsLayout;
    this.chronicDiseasesChipGroup = chronicDiseasesChipGroup;
    this.chronicDiseasesClearTextView = chronicDiseasesClearTextView;
    this.chronicDiseasesEditText = chronicDiseasesEditText;
    this.medicinesChipGroup = medicinesChipGroup;
    this.medicinesClearTextView = medicinesClearTextView;
    this.medicinesEditText = medicinesEditText;
    this.pastDiseasesChipGroup = pastDiseasesChipGroup;
    this.pastDiseasesClearTextView = pastDiseasesClearTextView;
    this.pastDiseasesEditText = pastDiseasesEditText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiseasesDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no container to build params from, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiseasesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true would return parent instead
    // of the new root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_diseases_data, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiseasesDataBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the code below the block knows which id
    // failed.
    int id;
    // The block ends in a return, so the code after it runs only when some break missingId fires.
    missingId: {
      id = R.id.addButton;
      // If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      TextView addButton = rootView.findViewById(R.id.addButton);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addButtonLayout;
      LinearLayout addButtonLayout = rootView.findViewById(R.id.addButtonLayout);
      if (addButtonLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(R.id.buttonsLayout);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.chronicDiseasesChipGroup;
      ChipGroup chronicDiseasesChipGroup = rootView.findViewById(R.id.chronicDiseasesChipGroup);
      if (chronicDiseasesChipGroup == null) {
        break missingId;
      }

      id = R.id.chronicDiseasesClearTextView;
      TextView chronicDiseasesClearTextView = rootView.findViewById(R.id.chronicDiseasesClearTextView);
      if (chronicDiseasesClearTextView == null) {
        break missingId;
      }

      id = R.id.chronicDiseasesEditText;
      EditText chronicDiseasesEditText = rootView.findViewById(R.id.chronicDiseasesEditText);
      if (chronicDiseasesEditText == null) {
        break missingId;
      }

      id = R.id.medicinesChipGroup;
      ChipGroup medicinesChipGroup = rootView.findViewById(R.id.medicinesChipGroup);
      if (medicinesChipGroup == null) {
        break missingId;
      }

      id = R.id.medicinesClearTextView;
      TextView medicinesClearTextView = rootView.findViewById(R.id.medicinesClearTextView);
      if (medicinesClearTextView == null) {
        break missingId;
      }

      id = R.id.medicinesEditText;
      EditText medicinesEditText = rootView.findViewById(R.id.medicinesEditText);
      if (medicinesEditText == null) {
        break missingId;
      }

      id = R.id.pastDiseasesChipGroup;
      ChipGroup pastDiseasesChipGroup = rootView.findViewById(R.id.pastDiseasesChipGroup);
      if (pastDiseasesChipGroup == null) {
        break missingId;
      }

      id = R.id.pastDiseasesClearTextView;
      TextView pastDiseasesClearTextView = rootView.findViewById(R.id.pastDiseasesClearTextView);
      if (pastDiseasesClearTextView == null) {
        break missingId;
      }

      id = R.id.pastDiseasesEditText;
      EditText pastDiseasesEditText = rootView.findViewById(R.id.pastDiseasesEditText);
      if (pastDiseasesEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast throws.
      return new FragmentDiseasesDataBinding((RelativeLayout) rootView, addButton, addButtonLayout,
          appBarLayout, buttonsLayout, chronicDiseasesChipGroup, chronicDiseasesClearTextView,
          chronicDiseasesEditText, medicinesChipGroup, medicinesClearTextView, medicinesEditText,
          pastDiseasesChipGroup, pastDiseasesClearTextView, pastDiseasesEditText, saveButton);
    }
    // getResourceName gives the package:type/entry form, so a missing pastDiseasesEditText yields
    // a message ending in id/pastDiseasesEditText; only the first absent id in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
