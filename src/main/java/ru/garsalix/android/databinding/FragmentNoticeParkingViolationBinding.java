/*
 * Wraps the view tree of the fragment_notice_parking_violation layout, rooted in a LinearLayout,
 * and exposes sixteen child views as non-null public fields: eight TextInputLayout form fields,
 * one of their edit texts, a RecyclerView, two TextViews and several container layouts. inflate
 * builds the tree from the layout resource and hands it to bind, and bind can also take a tree
 * that already exists. bind looks every id up in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding never has a null field. Nothing is
 * configured here; the binding only holds references for callers to fill and read.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentNoticeParkingViolationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout formDateAndTimeViolation;

  @NonNull
  public final TextInputLayout formPlaceOfViolation;

  @NonNull
  public final TextInputLayout formStateRegistrationPlate;

  @NonNull
  public final TextInputLayout formUserFullName;

  @NonNull
  public final TextInputLayout formUserPhone;

  @NonNull
  public final TextInputLayout formUserRegistrationAddress;

  @NonNull
  public final TextInputLayout formVehicleBrand;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final RecyclerView recyclerMediaFiles;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTime;

  /**
   * The only edit text exposed directly; the text of the other form fields is reached through
   * their TextInputLayout, for example by calling getEditText on it.
   */
  @NonNull
  public final TextInputEditText userPhoneEditText;

  @NonNull
  public final FrameLayout viewDownload;

  @NonNull
  public final LinearLayout viewInfo;

  @NonNull
  public final FrameLayout viewSendToEmail;

  /**
   * Private, so instances come only from bind after each of the sixteen views has passed its null
   * check.
   */
  private FragmentNoticeParkingViolationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputLayout formDateAndTimeViolation,
      @NonNull TextInputLayout formPlaceOfViolation,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputLayout formUserFullName, @NonNull TextInputLayout formUserPhone,
      @NonNull TextInputLayout formUserRegistrationAddress,
      @NonNull TextInputLayout formVehicleBrand, @NonNull TextInputLayout formVehicleModel,
      @NonNull RecyclerView recyclerMediaFiles, @NonNull TextView textDate,
      @NonNull TextView textTime, @NonNull TextInputEditText userPhoneEditText,
      @NonNull FrameLayout viewDownload, @NonNull LinearLayout viewInfo,
      @NonNull FrameLayout viewSendToEmail) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.formDateAndTimeViolation = formDateAndTimeViolation;
    this.formPlaceOfViolation = formPlaceOfViolation;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formUserFullName = formUserFullName;
    this.formUserPhone = formUserPhone;
    this.formUserRegistrationAddress = formUserRegistrationAddress;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleModel = formVehicleModel;
    this.recyclerMediaFiles = recyclerMediaFiles;
    this.textDate = textDate;
    this.textTime = textTime;
    this.userPhoneEditText = userPhoneEditText;
    this.viewDownload = viewDownload;
    this.viewInfo = viewInfo;
    this.viewSendToEmail = viewSendToEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentNoticeParkingViolationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached and its layout_ attributes
    // get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeParkingViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies LayoutParams and
    // attachment happens in the step below.
    View root = inflater.inflate(R.layout.fragment_notice_parking_violation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    // bind runs on the new tree either way, so a layout missing any required id fails at inflate
    // time as well.
    return bind(root);
  }

  /**
   * Each lookup calls findViewById on rootView, which searches rootView and its descendants; with
   * duplicate ids the first match found is the one bound.
   */
  @NonNull
  public static FragmentNoticeParkingViolationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id holding the lookup that failed; reaching the return inside the block means
    // all sixteen views were found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The checks run in field order, so only the earliest gap is reported: if formUserPhone and
      // viewInfo are both absent, the message names formUserPhone because it is checked first.
      id = R.id.formDateAndTimeViolation;
      TextInputLayout formDateAndTimeViolation = rootView.findViewById(id);
      if (formDateAndTimeViolation == null) {
        break missingId;
      }

      id = R.id.formPlaceOfViolation;
      TextInputLayout formPlaceOfViolation = rootView.findViewById(id);
      if (formPlaceOfViolation == null) {
        break missingId;
      }

      id = R.id.formStateRegistrationPlate;
      TextInputLayout formStateRegistrationPlate = rootView.findViewById(id);
      if (formStateRegistrationPlate == null) {
        break missingId;
      }

      id = R.id.formUserFullName;
      TextInputLayout formUserFullName = rootView.findViewById(id);
      if (formUserFullName == null) {
        break missingId;
      }

      id = R.id.formUserPhone;
      TextInputLayout formUserPhone = rootView.findViewById(id);
      if (formUserPhone == null) {
        break missingId;
      }

      id = R.id.formUserRegistrationAddress;
      TextInputLayout formUserRegistrationAddress = rootView.findViewById(id);
      if (formUserRegistrationAddress == null) {
        break missingId;
      }

      id = R.id.formVehicleBrand;
      TextInputLayout formVehicleBrand = rootView.findViewById(id);
      if (formVehicleBrand == null) {
        break missingId;
      }

      id = R.id.formVehicleModel;
      TextInputLayout formVehicleModel = rootView.findViewById(id);
      if (formVehicleModel == null) {
        break missingId;
      }

      // Only located here; any adapter or layout manager for this list has to be set by the
      // caller.
      id = R.id.recyclerMediaFiles;
      RecyclerView recyclerMediaFiles = rootView.findViewById(id);
      if (recyclerMediaFiles == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.userPhoneEditText;
      TextInputEditText userPhoneEditText = rootView.findViewById(id);
      if (userPhoneEditText == null) {
        break missingId;
      }

      id = R.id.viewDownload;
      FrameLayout viewDownload = rootView.findViewById(id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.viewInfo;
      LinearLayout viewInfo = rootView.findViewById(id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.viewSendToEmail;
      FrameLayout viewSendToEmail = rootView.findViewById(id);
      if (viewSendToEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // after every child id was found.
      return new FragmentNoticeParkingViolationBinding((LinearLayout) rootView, appBarLayout,
          formDateAndTimeViolation, formPlaceOfViolation, formStateRegistrationPlate,
          formUserFullName, formUserPhone, formUserRegistrationAddress, formVehicleBrand,
          formVehicleModel, recyclerMediaFiles, textDate, textTime, userPhoneEditText, viewDownload,
          viewInfo, viewSendToEmail);
    }
    // getResourceName gives the "package:type/name" form of the first missing id, e.g.
    // "ru.garsalix.android:id/formUserPhone".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a missing view never reaches callers as a null field, and the message
    // names the resolved resource rather than its integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
