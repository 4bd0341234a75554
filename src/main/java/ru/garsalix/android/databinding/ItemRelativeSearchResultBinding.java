/*
 * Holds typed references to the views of one layout: a ConstraintLayout root containing two
 * LinearLayout sections, a MaterialCardView, a MaterialButton and fourteen TextViews arranged as
 * title/input pairs. Either inflate method builds the view tree and passes it to bind. bind looks
 * up every required child by ID and either builds the holder through the private constructor or
 * throws, naming the first ID it could not find. Callers then read the children from the public
 * final fields and the root from getRoot.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

/**
 * Instances are immutable. Only bind calls the constructor, and bind never passes null, so every
 * field refers to a live view in the root's tree for the lifetime of the object.
 */
@SuppressWarnings("ALL")
public final class ItemRelativeSearchResultBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so callers reach the root only through getRoot. bind's
   * cast guarantees that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalInfoLayout;

  @NonNull
  public final TextView admittedHospitalDateInput;

  @NonNull
  public final TextView admittedHospitalDateTitle;

  @NonNull
  public final TextView birthdateInput;

  @NonNull
  public final TextView birthdateTitle;

  /**
   * The only clickable control in the binding. Nothing here attaches a listener to it, so the
   * caller must do that after binding.
   */
  @NonNull
  public final MaterialButton callHospitalButton;

  @NonNull
  public final TextView fullNameInput;

  @NonNull
  public final TextView fullNameTitle;

  @NonNull
  public final TextView genderInput;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final TextView hospitalAddressInput;

  @NonNull
  public final TextView hospitalAddressTitle;

  @NonNull
  public final TextView hospitalNameInput;

  @NonNull
  public final TextView hospitalNameTitle;

  @NonNull
  public final TextView hospitalPhoneInput;

  @NonNull
  public final TextView hospitalPhoneTitle;

  @NonNull
  public final LinearLayout mainInfoLayout;

  @NonNull
  public final MaterialCardView searchRelativeCardView;

  /**
   * Private, so bind's null checks cannot be skipped. Any instance that exists has passed all
   * eighteen lookups.
   */
  private ItemRelativeSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalInfoLayout, @NonNull TextView admittedHospitalDateInput,
      @NonNull TextView admittedHospitalDateTitle, @NonNull TextView birthdateInput,
      @NonNull TextView birthdateTitle, @NonNull MaterialButton callHospitalButton,
      @NonNull TextView fullNameInput, @NonNull TextView fullNameTitle,
      @NonNull TextView genderInput, @NonNull TextView genderTitle,
      @NonNull TextView hospitalAddressInput, @NonNull TextView hospitalAddressTitle,
      @NonNull TextView hospitalNameInput, @NonNull TextView hospitalNameTitle,
      @NonNull TextView hospitalPhoneInput, @NonNull TextView hospitalPhoneTitle,
      @NonNull LinearLayout mainInfoLayout, @NonNull MaterialCardView searchRelativeCardView) {
    this.rootView = rootView;
    this.additionalInfoLayout = additionalInfoLayout;
    this.admittedHospitalDateInput = admittedHospitalDateInput;
    this.admittedHospitalDateTitle = admittedHospitalDateTitle;
    this.birthdateInput = birthdateInput;
    this.birthdateTitle = birthdateTitle;
    this.callHospitalButton = callHospitalButton;
    this.fullNameInput = fullNameInput;
    this.fullNameTitle = fullNameTitle;
    this.genderInput = genderInput;
    this.genderTitle = genderTitle;
    this.hospitalAddressInput = hospitalAddressInput;
    this.hospitalAddressTitle = hospitalAddressTitle;
    this.hospitalNameInput = hospitalNameInput;
    this.hospitalNameTitle = hospitalNameTitle;
    this.hospitalPhoneInput = hospitalPhoneInput;
    this.hospitalPhoneTitle = hospitalPhoneTitle;
    this.mainInfoLayout = mainInfoLayout;
    this.searchRelativeCardView = searchRelativeCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore inflated detached, and without a parent
   * the inflater cannot turn the root's XML layout attributes into LayoutParams.
   */
  @NonNull
  public static ItemRelativeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the view by hand. This way the returned
   * binding wraps the inflated root rather than the parent. If attachToParent is true, parent must
   * be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemRelativeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed when not attaching so that the inflater can build LayoutParams
    // for the root that match the parent's type.
    View root = inflater.inflate(R.layout.item_relative_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and id is overwritten before each one. A null result
   * therefore breaks out with id still holding the ID that failed. For example, if
   * additionalInfoLayout is found but admittedHospitalDateInput is not, the second check breaks
   * with id equal to R.id.admittedHospitalDateInput, and the error names that ID. No later lookups
   * run.
   */
  @NonNull
  public static ItemRelativeSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The only normal exit from this labeled block is the return at its end. Reaching the code
    // after the block therefore always means a lookup returned null.
    missingId: {
      id = R.id.additionalInfoLayout;
      LinearLayout additionalInfoLayout = rootView.findViewById(id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = R.id.admittedHospitalDateInput;
      TextView admittedHospitalDateInput = rootView.findViewById(id);
      if (admittedHospitalDateInput == null) {
        break missingId;
      }

      id = R.id.admittedHospitalDateTitle;
      TextView admittedHospitalDateTitle = rootView.findViewById(id);
      if (admittedHospitalDateTitle == null) {
        break missingId;
      }

      id = R.id.birthdateInput;
      TextView birthdateInput = rootView.findViewById(id);
      if (birthdateInput == null) {
        break missingId;
      }

      id = R.id.birthdateTitle;
      TextView birthdateTitle = rootView.findViewById(id);
      if (birthdateTitle == null) {
        break missingId;
      }

      id = R.id.callHospitalButton;
      MaterialButton callHospitalButton = rootView.findViewById(id);
      if (callHospitalButton == null) {
        break missingId;
      }

      id = R.id.fullNameInput;
      TextView fullNameInput = rootView.findViewById(id);
      if (fullNameInput == null) {
        break missingId;
      }

      id = R.id.fullNameTitle;
      TextView fullNameTitle = rootView.findViewById(id);
      if (fullNameTitle == null) {
        break missingId;
      }

      id = R.id.genderInput;
      TextView genderInput = rootView.findViewById(id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      TextView genderTitle = rootView.findViewById(id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.hospitalAddressInput;
      TextView hospitalAddressInput = rootView.findViewById(id);
      if (hospitalAddressInput == null) {
        break missingId;
      }

      id = R.id.hospitalAddressTitle;
      TextView hospitalAddressTitle = rootView.findViewById(id);
      if (hospitalAddressTitle == null) {
        break missingId;
      }

      id = R.id.hospitalNameInput;
      TextView hospitalNameInput = rootView.findViewById(id);
      if (hospitalNameInput == null) {
        break missingId;
      }

      id = R.id.hospitalNameTitle;
      TextView hospitalNameTitle = rootView.findViewById(id);
      if (hospitalNameTitle == null) {
        break missingId;
      }

      id = R.id.hospitalPhoneInput;
      TextView hospitalPhoneInput = rootView.findViewById(id);
      if (hospitalPhoneInput == null) {
        break missingId;
      }

      id = R.id.hospitalPhoneTitle;
      TextView hospitalPhoneTitle = rootView.findViewById(id);
      if (hospitalPhoneTitle == null) {
        break missingId;
      }

      id = R.id.mainInfoLayout;
      LinearLayout mainInfoLayout = rootView.findViewById(id);
      if (mainInfoLayout == null) {
        break missingId;
      }

      id = R.id.searchRelativeCardView;
      MaterialCardView searchRelativeCardView = rootView.findViewById(id);
      if (searchRelativeCardView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ItemRelativeSearchResultBinding((ConstraintLayout) rootView, additionalInfoLayout,
          admittedHospitalDateInput, admittedHospitalDateTitle, birthdateInput, birthdateTitle,
          callHospitalButton, fullNameInput, fullNameTitle, genderInput, genderTitle,
          hospitalAddressInput, hospitalAddressTitle, hospitalNameInput, hospitalNameTitle,
          hospitalPhoneInput, hospitalPhoneTitle, mainInfoLayout, searchRelativeCardView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to catch this
    // case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
