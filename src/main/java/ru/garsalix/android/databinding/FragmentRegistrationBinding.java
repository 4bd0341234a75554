/*
 * Binds the registration screen's layout to typed view references. inflate expands
 * R.layout.fragment_registration and hands its root to bind, which finds each of twenty-one
 * required children by id and passes them to the private constructor. Instances come only from
 * bind, so every public field is final and non-null once a binding exists. If any lookup fails, no
 * binding is returned and an exception names the first id that was missing. The root must be a
 * RelativeLayout, which getRoot returns.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Callers read the public fields directly instead of calling findViewById on the tree themselves.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, typed as the layout's concrete root class rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child that bind found under the R.id entry of the same name, so
   * renaming an id means changing its lookup in bind and its field here together.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextInputLayout dateBirthdayInputLayout;

  @NonNull
  public final EditText employeeCodeEditText;

  @NonNull
  public final TextInputLayout employeeCodeInputLayout;

  @NonNull
  public final SwitchCompat employeeCodeSwitchCompat;

  @NonNull
  public final TextView employeeCodeSwitchTextView;

  /**
   * Each EditText and the TextInputLayout with the same prefix are found by separate lookups, and
   * nothing here checks that one sits inside the other.
   */
  @NonNull
  public final SwitchCompat userAgreementSwitchCompat;

  @NonNull
  public final TextView userAgreementTextView;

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

  @NonNull
  public final EditText userSurnameEditText;

  @NonNull
  public final TextInputLayout userSurnameInputLayout;

  @NonNull
  public final TextView vehicleTitle;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Private, so the only caller is bind, after all lookups have succeeded; it stores what it is
   * given and checks nothing. Many arguments share a type, so swapping two EditText arguments
   * would still compile and wire the wrong fields.
   */
  private FragmentRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton continueButton,
      @NonNull TextInputLayout dateBirthdayInputLayout, @NonNull EditText employeeCodeEditText,
      @NonNull TextInputLayout employeeCodeInputLayout,
      @NonNull SwitchCompat employeeCodeSwitchCompat,
      @NonNull TextView employeeCodeSwitchTextView,
      @NonNull SwitchCompat userAgreementSwitchCompat,
      @NonNull TextView userAgreementTextView,
      @NonNull EditText userMunicipalityEditText,
      @NonNull TextInputLayout userMunicipalityInputLayout,
      @NonNull EditText userNameEditText, @NonNull TextInputLayout userNameInputLayout,
      @NonNull EditText userPatronymicNameEditText,
      @NonNull TextInputLayout userPatronymicNameInputLayout,
      @NonNull EditText userPhoneEditText, @NonNull TextInputLayout userPhoneInputLayout,
      @NonNull EditText userSurnameEditText, @NonNull TextInputLayout userSurnameInputLayout,
      @NonNull TextView vehicleTitle, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.continueButton = continueButton;
    this.dateBirthdayInputLayout = dateBirthdayInputLayout;
    this.employeeCodeEditText = employeeCodeEditText;
    this.employeeCodeInputLayout = employeeCodeInputLayout;
    this.employeeCodeSwitchCompat = employeeCodeSwitchCompat;
    this.employeeCodeSwitchTextView = employeeCodeSwitchTextView;
    this.userAgreementSwitchCompat = userAgreementSwitchCompat;
    this.userAgreementTextView = userAgreementTextView;
    this.userMunicipalityEditText = userMunicipalityEditText;
    this.userMunicipalityInputLayout = userMunicipalityInputLayout;
    this.userNameEditText = userNameEditText;
    this.userNameInputLayout = userNameInputLayout;
    this.userPatronymicNameEditText = userPatronymicNameEditText;
    this.userPatronymicNameInputLayout = userPatronymicNameInputLayout;
    this.userPhoneEditText = userPhoneEditText;
    this.userPhoneInputLayout = userPhoneInputLayout;
    this.userSurnameEditText = userSurnameEditText;
    this.userSurnameInputLayout = userSurnameInputLayout;
    this.vehicleTitle = vehicleTitle;
    this.welcomeTextView = welcomeTextView;
  }

  /**
   * Returns the same view bind was given, so the children held in the fields above are its
   * descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to build params from, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false, so LayoutInflater returns the layout root rather than
    // the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // Attaching is done by hand, so a true flag with a null parent fails at addView; callers
    // passing true must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already in the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds a binding only if all are found.
   * findViewById searches rootView and its descendants, so any tree carrying these ids can be
   * bound, not only one from inflate.
   */
  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before every lookup, so on a break it holds the id that failed; with two
    // views missing, only the first one in this order is reported.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById's result is cast to the declared type on assignment, so an id that names a
      // view of another class throws ClassCastException here instead of breaking out.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dateBirthdayInputLayout;
      TextInputLayout dateBirthdayInputLayout = rootView.findViewById(id);
      if (dateBirthdayInputLayout == null) {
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

      id = R.id.userAgreementSwitchCompat;
      SwitchCompat userAgreementSwitchCompat = rootView.findViewById(id);
      if (userAgreementSwitchCompat == null) {
        break missingId;
      }

      id = R.id.userAgreementTextView;
      TextView userAgreementTextView = rootView.findViewById(id);
      if (userAgreementTextView == null) {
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

      id = R.id.vehicleTitle;
      TextView vehicleTitle = rootView.findViewById(id);
      if (vehicleTitle == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; rootView is cast to RelativeLayout
      // here, so a wrong root type is reported only when no child is missing.
      return new FragmentRegistrationBinding((RelativeLayout) rootView, appBarLayout,
          continueButton, dateBirthdayInputLayout, employeeCodeEditText, employeeCodeInputLayout,
          employeeCodeSwitchCompat, employeeCodeSwitchTextView, userAgreementSwitchCompat,
          userAgreementTextView, userMunicipalityEditText, userMunicipalityInputLayout,
          userNameEditText, userNameInputLayout, userPatronymicNameEditText,
          userPatronymicNameInputLayout, userPhoneEditText, userPhoneInputLayout,
          userSurnameEditText, userSurnameInputLayout, vehicleTitle, welcomeTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // continueButton yields a message ending in id/continueButton rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
