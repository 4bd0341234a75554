/*
 * Exposes the root LinearLayout and thirty required children of the parking-violation layout as
 * typed final fields: eight TextInputLayout form fields, two MaterialButtons, three RecyclerViews,
 * a ScrollView, an AppBarLayout, and the image, text and layout views of three named sections.
 * Both inflate overloads inflate the layout resource and pass its root to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only when all thirty are found. A
 * missing child stops the lookup at once with a NullPointerException naming that id, so bind never
 * returns a binding with a null field.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentParkingViolationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Required like every other field, so removing this id from the layout makes every bind call
   * throw.
   */
  @NonNull
  public final MaterialButton buttonGenerateNotice;

  /**
   * The eight TextInputLayout fields that follow hold the form inputs. The typed text lives in
   * each layout's EditText, which is not a field here and has to be reached through the layout.
   */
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

  /**
   * The declared type fixes what bind assigns. findViewById's generic result is cast to ImageView,
   * so an element of an unrelated type under this id fails with ClassCastException in bind rather
   * than being skipped.
   */
  @NonNull
  public final ImageView imageTitleAboutVehicle;

  @NonNull
  public final ImageView imageTitleApplicantInformation;

  @NonNull
  public final ImageView imageTitlePhotosAndVideos;

  /**
   * Looked up and required exactly like the form controls, so this id must also stay in the layout
   * for bind to succeed.
   */
  @NonNull
  public final MaterialButton loadTestDataButton;

  /**
   * The three RecyclerView fields are only located here. This binding sets no adapter or layout
   * manager, and without a layout manager a RecyclerView shows no items.
   */
  @NonNull
  public final RecyclerView recyclerGeneralPhotos;

  @NonNull
  public final RecyclerView recyclerVehiclePhotos;

  @NonNull
  public final RecyclerView recyclerVideo;

  /**
   * A plain ScrollView, which accepts only one direct child.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textTitleAboutVehicle;

  @NonNull
  public final TextView textTitleApplicantInformation;

  @NonNull
  public final TextView textTitlePhotosAndVideos;

  @NonNull
  public final TextView textUploadGeneralPhotos;

  @NonNull
  public final TextView textUploadVehiclePhotos;

  @NonNull
  public final TextView textUploadVideo;

  /**
   * Each section suffix (AboutVehicle, ApplicantInformation, PhotosAndVideos) appears in one
   * viewBody LinearLayout, one viewTitle RelativeLayout, one imageTitle ImageView and one
   * textTitle TextView.
   */
  @NonNull
  public final LinearLayout viewBodyAboutVehicle;

  @NonNull
  public final LinearLayout viewBodyApplicantInformation;

  @NonNull
  public final LinearLayout viewBodyPhotosAndVideos;

  @NonNull
  public final RelativeLayout viewTitleAboutVehicle;

  @NonNull
  public final RelativeLayout viewTitleApplicantInformation;

  @NonNull
  public final RelativeLayout viewTitlePhotosAndVideos;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type, so the argument order in bind must match this list; swapping two TextInputLayout
   * arguments would still compile.
   */
  private FragmentParkingViolationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonGenerateNotice,
      @NonNull TextInputLayout formDateAndTimeViolation,
      @NonNull TextInputLayout formPlaceOfViolation,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputLayout formUserFullName, @NonNull TextInputLayout formUserPhone,
      @NonNull TextInputLayout formUserRegistrationAddress,
      @NonNull TextInputLayout formVehicleBrand, @NonNull TextInputLayout formVehicleModel,
      @NonNull ImageView imageTitleAboutVehicle,
      @NonNull ImageView imageTitleApplicantInformation, @NonNull ImageView imageTitlePhotosAndVideos,
      @NonNull MaterialButton loadTestDataButton,
      @NonNull RecyclerView recyclerGeneralPhotos, @NonNull RecyclerView recyclerVehiclePhotos,
      @NonNull RecyclerView recyclerVideo, @NonNull ScrollView scrollContainer,
      @NonNull TextView textTitleAboutVehicle, @NonNull TextView textTitleApplicantInformation,
      @NonNull TextView textTitlePhotosAndVideos, @NonNull TextView textUploadGeneralPhotos,
      @NonNull TextView textUploadVehiclePhotos, @NonNull TextView textUploadVideo,
      @NonNull LinearLayout viewBodyAboutVehicle,
      @NonNull LinearLayout viewBodyApplicantInformation,
      @NonNull LinearLayout viewBodyPhotosAndVideos,
      @NonNull RelativeLayout viewTitleAboutVehicle,
      @NonNull RelativeLayout viewTitleApplicantInformation,
      @NonNull RelativeLayout viewTitlePhotosAndVideos) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonGenerateNotice = buttonGenerateNotice;
    this.formDateAndTimeViolation = formDateAndTimeViolation;
    this.formPlaceOfViolation = formPlaceOfViolation;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formUserFullName = formUserFullName;
    this.formUserPhone = formUserPhone;
    this.formUserRegistrationAddress = formUserRegistrationAddress;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleModel = formVehicleModel;
    this.imageTitleAboutVehicle = imageTitleAboutVehicle;
    this.imageTitleApplicantInformation = imageTitleApplicantInformation;
    this.imageTitlePhotosAndVideos = imageTitlePhotosAndVideos;
    this.loadTestDataButton = loadTestDataButton;
    this.recyclerGeneralPhotos = recyclerGeneralPhotos;
    this.recyclerVehiclePhotos = recyclerVehiclePhotos;
    this.recyclerVideo = recyclerVideo;
    this.scrollContainer = scrollContainer;
    this.textTitleAboutVehicle = textTitleAboutVehicle;
    this.textTitleApplicantInformation = textTitleApplicantInformation;
    this.textTitlePhotosAndVideos = textTitlePhotosAndVideos;
    this.textUploadGeneralPhotos = textUploadGeneralPhotos;
    this.textUploadVehiclePhotos = textUploadVehiclePhotos;
    this.textUploadVideo = textUploadVideo;
    this.viewBodyAboutVehicle = viewBodyAboutVehicle;
    this.viewBodyApplicantInformation = viewBodyApplicantInformation;
    this.viewBodyPhotosAndVideos = viewBodyPhotosAndVideos;
    this.viewTitleAboutVehicle = viewTitleAboutVehicle;
    this.viewTitleApplicantInformation = viewTitleApplicantInformation;
    this.viewTitlePhotosAndVideos = viewTitlePhotosAndVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingViolationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are generated for it. attachToRoot stays
    // false, which keeps the returned view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_parking_violation, parent, false);
    if (attachToParent) {
      // Attaching happens here instead. attachToParent true requires a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingViolationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed. The return at the end of the block is reached only when all thirty lookups succeed.
    missingId: {
      // Lookups run in field order, so when several ids are absent the exception names the
      // earliest; for example, appBarLayout is reported before buttonGenerateNotice.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonGenerateNotice;
      MaterialButton buttonGenerateNotice = rootView.findViewById(id);
      if (buttonGenerateNotice == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns the first match, so if the
      // layout repeats an id, the field binds to whichever view is found first.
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

      id = R.id.imageTitleAboutVehicle;
      ImageView imageTitleAboutVehicle = rootView.findViewById(id);
      if (imageTitleAboutVehicle == null) {
        break missingId;
      }

      id = R.id.imageTitleApplicantInformation;
      ImageView imageTitleApplicantInformation = rootView.findViewById(id);
      if (imageTitleApplicantInformation == null) {
        break missingId;
      }

      id = R.id.imageTitlePhotosAndVideos;
      ImageView imageTitlePhotosAndVideos = rootView.findViewById(id);
      if (imageTitlePhotosAndVideos == null) {
        break missingId;
      }

      id = R.id.loadTestDataButton;
      MaterialButton loadTestDataButton = rootView.findViewById(id);
      if (loadTestDataButton == null) {
        break missingId;
      }

      id = R.id.recyclerGeneralPhotos;
      RecyclerView recyclerGeneralPhotos = rootView.findViewById(id);
      if (recyclerGeneralPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerVehiclePhotos;
      RecyclerView recyclerVehiclePhotos = rootView.findViewById(id);
      if (recyclerVehiclePhotos == null) {
        break missingId;
      }

      id = R.id.recyclerVideo;
      RecyclerView recyclerVideo = rootView.findViewById(id);
      if (recyclerVideo == null) {
        break missingId;
      }

      // Searched from rootView like the others, so this lookup succeeds wherever the ScrollView
      // sits in the hierarchy.
      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textTitleAboutVehicle;
      TextView textTitleAboutVehicle = rootView.findViewById(id);
      if (textTitleAboutVehicle == null) {
        break missingId;
      }

      id = R.id.textTitleApplicantInformation;
      TextView textTitleApplicantInformation = rootView.findViewById(id);
      if (textTitleApplicantInformation == null) {
        break missingId;
      }

      id = R.id.textTitlePhotosAndVideos;
      TextView textTitlePhotosAndVideos = rootView.findViewById(id);
      if (textTitlePhotosAndVideos == null) {
        break missingId;
      }

      id = R.id.textUploadGeneralPhotos;
      TextView textUploadGeneralPhotos = rootView.findViewById(id);
      if (textUploadGeneralPhotos == null) {
        break missingId;
      }

      id = R.id.textUploadVehiclePhotos;
      TextView textUploadVehiclePhotos = rootView.findViewById(id);
      if (textUploadVehiclePhotos == null) {
        break missingId;
      }

      id = R.id.textUploadVideo;
      TextView textUploadVideo = rootView.findViewById(id);
      if (textUploadVideo == null) {
        break missingId;
      }

      // The viewBody lookups are typed LinearLayout, so a different container type under these ids
      // throws ClassCastException here instead of returning null.
      id = R.id.viewBodyAboutVehicle;
      LinearLayout viewBodyAboutVehicle = rootView.findViewById(id);
      if (viewBodyAboutVehicle == null) {
        break missingId;
      }

      id = R.id.viewBodyApplicantInformation;
      LinearLayout viewBodyApplicantInformation = rootView.findViewById(id);
      if (viewBodyApplicantInformation == null) {
        break missingId;
      }

      id = R.id.viewBodyPhotosAndVideos;
      LinearLayout viewBodyPhotosAndVideos = rootView.findViewById(id);
      if (viewBodyPhotosAndVideos == null) {
        break missingId;
      }

      // The viewTitle lookups are typed RelativeLayout and follow the same rule: a view of another
      // type under these ids fails with a cast error, not with the missing-view exception.
      id = R.id.viewTitleAboutVehicle;
      RelativeLayout viewTitleAboutVehicle = rootView.findViewById(id);
      if (viewTitleAboutVehicle == null) {
        break missingId;
      }

      id = R.id.viewTitleApplicantInformation;
      RelativeLayout viewTitleApplicantInformation = rootView.findViewById(id);
      if (viewTitleApplicantInformation == null) {
        break missingId;
      }

      id = R.id.viewTitlePhotosAndVideos;
      RelativeLayout viewTitlePhotosAndVideos = rootView.findViewById(id);
      if (viewTitlePhotosAndVideos == null) {
        break missingId;
      }

      // Reached only after thirty non-null lookups. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentParkingViolationBinding((LinearLayout) rootView, appBarLayout,
          buttonGenerateNotice, formDateAndTimeViolation, formPlaceOfViolation,
          formStateRegistrationPlate, formUserFullName, formUserPhone, formUserRegistrationAddress,
          formVehicleBrand, formVehicleModel, imageTitleAboutVehicle,
          imageTitleApplicantInformation, imageTitlePhotosAndVideos, loadTestDataButton,
          recyclerGeneralPhotos, recyclerVehiclePhotos, recyclerVideo, scrollContainer,
          textTitleAboutVehicle, textTitleApplicantInformation, textTitlePhotosAndVideos,
          textUploadGeneralPhotos, textUploadVehiclePhotos, textUploadVideo, viewBodyAboutVehicle,
          viewBodyApplicantInformation, viewBodyPhotosAndVideos, viewTitleAboutVehicle,
          viewTitleApplicantInformation, viewTitlePhotosAndVideos);
    }
    // getResourceName gives the id in package:type/entry form, for example a name ending in
    // id/formUserPhone when that lookup failed. It throws Resources.NotFoundException if the id
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
