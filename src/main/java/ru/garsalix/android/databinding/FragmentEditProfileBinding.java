/*
 * Collects the edit-profile screen's RelativeLayout root and thirty-three views beneath it into
 * final fields. These include text inputs with their TextInputLayout wrappers, a SwitchCompat,
 * card views, a ScrollView, a circular photo view and buttons. inflate creates the tree from
 * R.layout.fragment_edit_profile and passes it to bind, which finds each view by id in a fixed
 * order and alone calls the private constructor. The result is either a binding with every field
 * set or a NullPointerException naming the first id not found, so code using the fields never
 * needs to check them for null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

/**
 * Holds references only. It adds no listeners and changes no view state, so visibility, text and
 * switch handling stay with the code that uses the fields.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. getRoot hands it back under that type, so
   * callers can use RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every declared field type is a cast target in bind. If the layout places another view class
   * under the same id, the assignment from findViewById throws ClassCastException instead of
   * reaching the missing-id path.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView bindESIAButton;

  @NonNull
  public final TextView bindESIAButtonTextView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final MaterialCardView compareESIAUserDataCardView;

  @NonNull
  public final TextView continueCompareESIAButton;

  /**
   * Only the wrapper is bound for this input, and there is no matching EditText field, so its
   * editor has to be reached through the TextInputLayout.
   */
  @NonNull
  public final TextInputLayout dateBirthdayInputLayout;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final EditText employeeCodeEditText;

  @NonNull
  public final TextInputLayout employeeCodeInputLayout;

  /**
   * Declared as the AndroidX SwitchCompat, so the view under this id in the layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat employeeCodeSwitchCompat;

  @NonNull
  public final TextView employeeCodeSwitchTextView;

  @NonNull
  public final EditText employeeEditText;

  @NonNull
  public final LinearLayout employeeEnterCodeLayout;

  @NonNull
  public final TextInputLayout employeeLayout;

  @NonNull
  public final LinearLayout linkedESIAFlagLayout;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final FrameLayout noPhotoLayout;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final FrameLayout userIsEmployeeLayout;

  @NonNull
  public final EditText userMunicipalityEditText;

  @NonNull
  public final TextInputLayout userMunicipalityInputLayout;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final TextInputLayout userNameInputLayout;

  @NonNull
  public final EditText userPatronymicNameEditText;

  @NonNull
  public final TextInputLayout userPatronymicNameInputLayout;

  @NonNull
  public final EditText userPhoneEditText;

  @NonNull
  public final TextInputLayout userPhoneInputLayout;

  /**
   * The type comes from the de.hdodenhof circleimageview library, so the element under this id
   * must be that class for the lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView userPhotoImageView;

  @NonNull
  public final EditText userSurnameEditText;

  @NonNull
  public final TextInputLayout userSurnameInputLayout;

  @NonNull
  public final LinearLayout viewButtons;

  /**
   * Takes thirty-four positional arguments, including seven EditText and eight TextInputLayout, so
   * the compiler cannot catch two same-typed values in the wrong slot. When a view is added or
   * removed, this parameter list, the assignments below and the call in bind must stay aligned.
   */
  private FragmentEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView bindESIAButton,
      @NonNull TextView bindESIAButtonTextView, @NonNull ImageView cameraImageView,
      @NonNull MaterialCardView compareESIAUserDataCardView,
      @NonNull TextView continueCompareESIAButton,
      @NonNull TextInputLayout dateBirthdayInputLayout, @NonNull TextView deleteAccountButton,
      @NonNull EditText employeeCodeEditText, @NonNull TextInputLayout employeeCodeInputLayout,
      @NonNull SwitchCompat employeeCodeSwitchCompat,
      @NonNull TextView employeeCodeSwitchTextView, @NonNull EditText employeeEditText,
      @NonNull LinearLayout employeeEnterCodeLayout, @NonNull TextInputLayout employeeLayout,
      @NonNull LinearLayout linkedESIAFlagLayout, @NonNull ScrollView mainScrollView,
      @NonNull FrameLayout noPhotoLayout, @NonNull RelativeLayout photoContainer,
      @NonNull MaterialButton saveButton, @NonNull FrameLayout userIsEmployeeLayout,
      @NonNull EditText userMunicipalityEditText,
      @NonNull TextInputLayout userMunicipalityInputLayout, @NonNull EditText userNameEditText,
      @NonNull TextInputLayout userNameInputLayout,
      @NonNull EditText userPatronymicNameEditText,
      @NonNull TextInputLayout userPatronymicNameInputLayout, @NonNull EditText userPhoneEditText,
      @NonNull TextInputLayout userPhoneInputLayout, @NonNull CircleImageView userPhotoImageView,
      @NonNull EditText userSurnameEditText, @NonNull TextInputLayout userSurnameInputLayout,
      @NonNull LinearLayout viewButtons) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bindESIAButton = bindESIAButton;
    this.bindESIAButtonTextView = bindESIAButtonTextView;
    this.cameraImageView = cameraImageView;
    this.compareESIAUserDataCardView = compareESIAUserDataCardView;
    this.continueCompareESIAButton = continueCompareESIAButton;
    this.dateBirthdayInputLayout = dateBirthdayInputLayout;
    this.deleteAccountButton = deleteAccountButton;
    this.employeeCodeEditText = employeeCodeEditText;
    this.employeeCodeInputLayout = employeeCodeInputLayout;
    this.employeeCodeSwitchCompat = employeeCodeSwitchCompat;
    this.employeeCodeSwitchTextView = employeeCodeSwitchTextView;
    this.employeeEditText = employeeEditText;
    this.employeeEnterCodeLayout = employeeEnterCodeLayout;
    this.employeeLayout = employeeLayout;
    this.linkedESIAFlagLayout = linkedESIAFlagLayout;
    this.mainScrollView = mainScrollView;
    this.noPhotoLayout = noPhotoLayout;
    this.photoContainer = photoContainer;
    this.saveButton = saveButton;
    this.userIsEmployeeLayout = userIsEmployeeLayout;
    this.userMunicipalityEditText = userMunicipalityEditText;
    this.userMunicipalityInputLayout = userMunicipalityInputLayout;
    this.userNameEditText = userNameEditText;
    this.userNameInputLayout = userNameInputLayout;
    this.userPatronymicNameEditText = userPatronymicNameEditText;
    this.userPatronymicNameInputLayout = userPatronymicNameInputLayout;
    this.userPhoneEditText = userPhoneEditText;
    this.userPhoneInputLayout = userPhoneInputLayout;
    this.userPhotoImageView = userPhotoImageView;
    this.userSurnameEditText = userSurnameEditText;
    this.userSurnameInputLayout = userSurnameInputLayout;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout the binding was built from. For a binding made by inflate,
    // this is the freshly inflated tree, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached root. With no parent, the root receives no parent-specific layout
    // parameters, and the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent serves only to derive layout parameters for the
    // root; attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // With attachToParent true, parent is dereferenced directly, so a null parent raises
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so getRoot returns the layout's own
    // RelativeLayout even after attaching.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, from appBarLayout to viewButtons. If
      // both cameraImageView and userPhoneEditText are missing, the block exits at
      // cameraImageView, and that is the only id reported. The next missing id shows up only on a
      // later run.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // findViewById checks rootView itself and then all its descendants, so a view nested inside
      // a card or the scroll view is still found. If two views share this id, whichever the search
      // reaches first is bound.
      id = R.id.bindESIAButton;
      MaterialCardView bindESIAButton = rootView.findViewById(id);
      if (bindESIAButton == null) {
        break missingId;
      }

      id = R.id.bindESIAButtonTextView;
      TextView bindESIAButtonTextView = rootView.findViewById(id);
      if (bindESIAButtonTextView == null) {
        break missingId;
      }

      id = R.id.cameraImageView;
      ImageView cameraImageView = rootView.findViewById(id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.compareESIAUserDataCardView;
      MaterialCardView compareESIAUserDataCardView = rootView.findViewById(id);
      if (compareESIAUserDataCardView == null) {
        break missingId;
      }

      id = R.id.continueCompareESIAButton;
      TextView continueCompareESIAButton = rootView.findViewById(id);
      if (continueCompareESIAButton == null) {
        break missingId;
      }

      id = R.id.dateBirthdayInputLayout;
      TextInputLayout dateBirthdayInputLayout = rootView.findViewById(id);
      if (dateBirthdayInputLayout == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = rootView.findViewById(id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.employeeCodeEditText;
      EditText employeeCodeEditText = rootView.findViewById(id);
      if (employeeCodeEditText == null) {
        break missingId;
      }

      id = R.id.employeeCodeInputLayout;
      TextInputLayout employeeCodeInputLayout = rootView.findViewById(id);
      if (employeeCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.employeeCodeSwitchCompat;
      SwitchCompat employeeCodeSwitchCompat = rootView.findViewById(id);
      if (employeeCodeSwitchCompat == null) {
        break missingId;
      }

      id = R.id.employeeCodeSwitchTextView;
      TextView employeeCodeSwitchTextView = rootView.findViewById(id);
      if (employeeCodeSwitchTextView == null) {
        break missingId;
      }

      id = R.id.employeeEditText;
      EditText employeeEditText = rootView.findViewById(id);
      if (employeeEditText == null) {
        break missingId;
      }

      id = R.id.employeeEnterCodeLayout;
      LinearLayout employeeEnterCodeLayout = rootView.findViewById(id);
      if (employeeEnterCodeLayout == null) {
        break missingId;
      }

      id = R.id.employeeLayout;
      TextInputLayout employeeLayout = rootView.findViewById(id);
      if (employeeLayout == null) {
        break missingId;
      }

      id = R.id.linkedESIAFlagLayout;
      LinearLayout linkedESIAFlagLayout = rootView.findViewById(id);
      if (linkedESIAFlagLayout == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = rootView.findViewById(id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.noPhotoLayout;
      FrameLayout noPhotoLayout = rootView.findViewById(id);
      if (noPhotoLayout == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      RelativeLayout photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.userIsEmployeeLayout;
      FrameLayout userIsEmployeeLayout = rootView.findViewById(id);
      if (userIsEmployeeLayout == null) {
        break missingId;
      }

      id = R.id.userMunicipalityEditText;
      EditText userMunicipalityEditText = rootView.findViewById(id);
      if (userMunicipalityEditText == null) {
        break missingId;
      }

      id = R.id.userMunicipalityInputLayout;
      TextInputLayout userMunicipalityInputLayout = rootView.findViewById(id);
      if (userMunicipalityInputLayout == null) {
        break missingId;
      }

      id = R.id.userNameEditText;
      EditText userNameEditText = rootView.findViewById(id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.userNameInputLayout;
      TextInputLayout userNameInputLayout = rootView.findViewById(id);
      if (userNameInputLayout == null) {
        break missingId;
      }

      id = R.id.userPatronymicNameEditText;
      EditText userPatronymicNameEditText = rootView.findViewById(id);
      if (userPatronymicNameEditText == null) {
        break missingId;
      }

      id = R.id.userPatronymicNameInputLayout;
      TextInputLayout userPatronymicNameInputLayout = rootView.findViewById(id);
      if (userPatronymicNameInputLayout == null) {
        break missingId;
      }

      id = R.id.userPhoneEditText;
      EditText userPhoneEditText = rootView.findViewById(id);
      if (userPhoneEditText == null) {
        break missingId;
      }

      id = R.id.userPhoneInputLayout;
      TextInputLayout userPhoneInputLayout = rootView.findViewById(id);
      if (userPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.userPhotoImageView;
      CircleImageView userPhotoImageView = rootView.findViewById(id);
      if (userPhotoImageView == null) {
        break missingId;
      }

      id = R.id.userSurnameEditText;
      EditText userSurnameEditText = rootView.findViewById(id);
      if (userSurnameEditText == null) {
        break missingId;
      }

      id = R.id.userSurnameInputLayout;
      TextInputLayout userSurnameInputLayout = rootView.findViewById(id);
      if (userSurnameInputLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below requires all thirty-three lookups to
      // have succeeded.
      id = R.id.viewButtons;
      LinearLayout viewButtons = rootView.findViewById(id);
      if (viewButtons == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout. A different root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new FragmentEditProfileBinding((RelativeLayout) rootView, appBarLayout,
          bindESIAButton, bindESIAButtonTextView, cameraImageView, compareESIAUserDataCardView,
          continueCompareESIAButton, dateBirthdayInputLayout, deleteAccountButton,
          employeeCodeEditText, employeeCodeInputLayout, employeeCodeSwitchCompat,
          employeeCodeSwitchTextView, employeeEditText, employeeEnterCodeLayout, employeeLayout,
          linkedESIAFlagLayout, mainScrollView, noPhotoLayout, photoContainer, saveButton,
          userIsEmployeeLayout, userMunicipalityEditText, userMunicipalityInputLayout,
          userNameEditText, userNameInputLayout, userPatronymicNameEditText,
          userPatronymicNameInputLayout, userPhoneEditText, userPhoneInputLayout,
          userPhotoImageView, userSurnameEditText, userSurnameInputLayout, viewButtons);
    }
    // id still holds the value that broke out of the block, and getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the fields of a returned binding never need null
    // checks, and a layout out of step with this class fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
