/*
 * Binds the fragment_roadside_assistance layout, a form built from text inputs, check boxes,
 * recycler lists, images and titled sections, to thirty-seven typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each id in alphabetical order of name and
 * stops at the first absent one, naming it in a NullPointerException. Only when every lookup
 * succeeds does it call the private constructor, so a built instance never holds a null field and
 * callers reach each view through it without lookups of their own.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentRoadsideAssistanceBinding implements ViewBinding {
  /**
   * The same view passed to bind, kept private and exposed only through getRoot; every view below
   * was found by searching it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonGenerateNotice;

  @NonNull
  public final MaterialCardView cardOtherInformation;

  @NonNull
  public final MaterialCardView cardTextOtherDetails;

  @NonNull
  public final MaterialCheckBox checkBoxEmergencySituation;

  @NonNull
  public final MaterialCheckBox checkBoxVehicleBreakdown;

  /**
   * These two edit texts are held directly, while the form fields below keep only their
   * TextInputLayout wrappers.
   */
  @NonNull
  public final TextInputEditText editTextOtherDetails;

  @NonNull
  public final TextInputEditText editTextOtherInformation;

  /**
   * Ten wrappers whose ids start with form; the edit text inside each is not a field here and is
   * reached through its wrapper.
   */
  @NonNull
  public final TextInputLayout formLocationOfVehicle;

  @NonNull
  public final TextInputLayout formOwnerFullName;

  @NonNull
  public final TextInputLayout formOwnerRegistrationAddress;

  @NonNull
  public final TextInputLayout formPhone;

  @NonNull
  public final TextInputLayout formRegistrationCertificate;

  @NonNull
  public final TextInputLayout formStateRegistrationPlate;

  @NonNull
  public final TextInputLayout formVehicleBrand;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final TextInputLayout formVehicleOwnershipDocument;

  @NonNull
  public final TextInputLayout formVin;

  /**
   * imageAddVehicle stands alone, while the three title images share a suffix with a title text,
   * body layout and title row further down.
   */
  @NonNull
  public final ImageView imageAddVehicle;

  @NonNull
  public final ImageView imageTitleAboutVehicle;

  @NonNull
  public final ImageView imageTitleLocationOfVehicle;

  @NonNull
  public final ImageView imageTitleUserDetails;

  /**
   * Only the RecyclerView instances are held; bind sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerGeneralPhotos;

  @NonNull
  public final RecyclerView recyclerVehiclePhotos;

  /**
   * Separate from the root: a ScrollView cannot be the LinearLayout that bind casts the root to,
   * so when binding succeeds this view is a descendant of the root.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textCircumstancesOfCallingTowTruck;

  @NonNull
  public final TextView textTitleAboutVehicle;

  @NonNull
  public final TextView textTitleLocationOfVehicle;

  @NonNull
  public final TextView textTitleUserDetails;

  @NonNull
  public final TextView textUploadGeneralPhotos;

  @NonNull
  public final TextView textUploadVehiclePhotos;

  /**
   * Three body layouts and, further down, three title rows, one of each for the section suffixes
   * AboutVehicle, LocationOfVehicle and UserDetails.
   */
  @NonNull
  public final LinearLayout viewBodyAboutVehicle;

  @NonNull
  public final LinearLayout viewBodyLocationOfVehicle;

  @NonNull
  public final LinearLayout viewBodyUserDetails;

  @NonNull
  public final RelativeLayout viewTitleAboutVehicle;

  @NonNull
  public final RelativeLayout viewTitleLocationOfVehicle;

  @NonNull
  public final RelativeLayout viewTitleUserDetails;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameters follow the same alphabetical order as the fields and the lookups.
   */
  private FragmentRoadsideAssistanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonGenerateNotice,
      @NonNull MaterialCardView cardOtherInformation,
      @NonNull MaterialCardView cardTextOtherDetails,
      @NonNull MaterialCheckBox checkBoxEmergencySituation,
      @NonNull MaterialCheckBox checkBoxVehicleBreakdown,
      @NonNull TextInputEditText editTextOtherDetails,
      @NonNull TextInputEditText editTextOtherInformation,
      @NonNull TextInputLayout formLocationOfVehicle, @NonNull TextInputLayout formOwnerFullName,
      @NonNull TextInputLayout formOwnerRegistrationAddress, @NonNull TextInputLayout formPhone,
      @NonNull TextInputLayout formRegistrationCertificate,
      @NonNull TextInputLayout formStateRegistrationPlate, @NonNull TextInputLayout formVehicleBrand,
      @NonNull TextInputLayout formVehicleModel,
      @NonNull TextInputLayout formVehicleOwnershipDocument, @NonNull TextInputLayout formVin,
      @NonNull ImageView imageAddVehicle, @NonNull ImageView imageTitleAboutVehicle,
      @NonNull ImageView imageTitleLocationOfVehicle, @NonNull ImageView imageTitleUserDetails,
      @NonNull RecyclerView recyclerGeneralPhotos, @NonNull RecyclerView recyclerVehiclePhotos,
      @NonNull ScrollView scrollContainer, @NonNull TextView textCircumstancesOfCallingTowTruck,
      @NonNull TextView textTitleAboutVehicle, @NonNull TextView textTitleLocationOfVehicle,
      @NonNull TextView textTitleUserDetails, @NonNull TextView textUploadGeneralPhotos,
      @NonNull TextView textUploadVehiclePhotos, @NonNull LinearLayout viewBodyAboutVehicle,
      @NonNull LinearLayout viewBodyLocationOfVehicle, @NonNull LinearLayout viewBodyUserDetails,
      @NonNull RelativeLayout viewTitleAboutVehicle,
      @NonNull RelativeLayout viewTitleLocationOfVehicle,
      @NonNull RelativeLayout viewTitleUserDetails) {
    // Plain one-to-one assignments. Many arguments share a type, for example formVehicleBrand and
    // formVehicleModel are both TextInputLayout, so a swapped pair would still compile, and the
    // call in bind must keep this exact order.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonGenerateNotice = buttonGenerateNotice;
    this.cardOtherInformation = cardOtherInformation;
    this.cardTextOtherDetails = cardTextOtherDetails;
    this.checkBoxEmergencySituation = checkBoxEmergencySituation;
    this.checkBoxVehicleBreakdown = checkBoxVehicleBreakdown;
    this.editTextOtherDetails = editTextOtherDetails;
    this.editTextOtherInformation = editTextOtherInformation;
    this.formLocationOfVehicle = formLocationOfVehicle;
    this.formOwnerFullName = formOwnerFullName;
    this.formOwnerRegistrationAddress = formOwnerRegistrationAddress;
    this.formPhone = formPhone;
    this.formRegistrationCertificate = formRegistrationCertificate;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleModel = formVehicleModel;
    this.formVehicleOwnershipDocument = formVehicleOwnershipDocument;
    this.formVin = formVin;
    this.imageAddVehicle = imageAddVehicle;
    this.imageTitleAboutVehicle = imageTitleAboutVehicle;
    this.imageTitleLocationOfVehicle = imageTitleLocationOfVehicle;
    this.imageTitleUserDetails = imageTitleUserDetails;
    this.recyclerGeneralPhotos = recyclerGeneralPhotos;
    this.recyclerVehiclePhotos = recyclerVehiclePhotos;
    this.scrollContainer = scrollContainer;
    this.textCircumstancesOfCallingTowTruck = textCircumstancesOfCallingTowTruck;
    this.textTitleAboutVehicle = textTitleAboutVehicle;
    this.textTitleLocationOfVehicle = textTitleLocationOfVehicle;
    this.textTitleUserDetails = textTitleUserDetails;
    this.textUploadGeneralPhotos = textUploadGeneralPhotos;
    this.textUploadVehiclePhotos = textUploadVehiclePhotos;
    this.viewBodyAboutVehicle = viewBodyAboutVehicle;
    this.viewBodyLocationOfVehicle = viewBodyLocationOfVehicle;
    this.viewBodyUserDetails = viewBodyUserDetails;
    this.viewTitleAboutVehicle = viewTitleAboutVehicle;
    this.viewTitleLocationOfVehicle = viewTitleLocationOfVehicle;
    this.viewTitleUserDetails = viewTitleUserDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout, not scrollContainer; this is the view a fragment would hand
    // back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentRoadsideAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadsideAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching is always left false
    // here so the next step controls it.
    View root = inflater.inflate(R.layout.fragment_roadside_assistance, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadsideAssistanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, which decides the reported id when several
      // are absent: with formPhone and formVin both missing, the block breaks at formPhone and
      // never reaches formVin.
      id = R.id.appBarLayout;
      // findViewById checks rootView itself and then its descendants; if an id occurs more than
      // once, the first match found is the one bound.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonGenerateNotice;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      MaterialButton buttonGenerateNotice = rootView.findViewById(id);
      if (buttonGenerateNotice == null) {
        break missingId;
      }

      id = R.id.cardOtherInformation;
      MaterialCardView cardOtherInformation = rootView.findViewById(id);
      if (cardOtherInformation == null) {
        break missingId;
      }

      id = R.id.cardTextOtherDetails;
      MaterialCardView cardTextOtherDetails = rootView.findViewById(id);
      if (cardTextOtherDetails == null) {
        break missingId;
      }

      id = R.id.checkBoxEmergencySituation;
      MaterialCheckBox checkBoxEmergencySituation = rootView.findViewById(id);
      if (checkBoxEmergencySituation == null) {
        break missingId;
      }

      id = R.id.checkBoxVehicleBreakdown;
      MaterialCheckBox checkBoxVehicleBreakdown = rootView.findViewById(id);
      if (checkBoxVehicleBreakdown == null) {
        break missingId;
      }

      id = R.id.editTextOtherDetails;
      // The edit texts are found by their own ids, independently of the form wrappers checked
      // after them.
      TextInputEditText editTextOtherDetails = rootView.findViewById(id);
      if (editTextOtherDetails == null) {
        break missingId;
      }

      id = R.id.editTextOtherInformation;
      TextInputEditText editTextOtherInformation = rootView.findViewById(id);
      if (editTextOtherInformation == null) {
        break missingId;
      }

      id = R.id.formLocationOfVehicle;
      // Each wrapper is only checked for presence; nothing inside it, such as its text or hint, is
      // read or changed here.
      TextInputLayout formLocationOfVehicle = rootView.findViewById(id);
      if (formLocationOfVehicle == null) {
        break missingId;
      }

      id = R.id.formOwnerFullName;
      TextInputLayout formOwnerFullName = rootView.findViewById(id);
      if (formOwnerFullName == null) {
        break missingId;
      }

      id = R.id.formOwnerRegistrationAddress;
      TextInputLayout formOwnerRegistrationAddress = rootView.findViewById(id);
      if (formOwnerRegistrationAddress == null) {
        break missingId;
      }

      id = R.id.formPhone;
      TextInputLayout formPhone = rootView.findViewById(id);
      if (formPhone == null) {
        break missingId;
      }

      id = R.id.formRegistrationCertificate;
      TextInputLayout formRegistrationCertificate = rootView.findViewById(id);
      if (formRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.formStateRegistrationPlate;
      TextInputLayout formStateRegistrationPlate = rootView.findViewById(id);
      if (formStateRegistrationPlate == null) {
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

      id = R.id.formVehicleOwnershipDocument;
      TextInputLayout formVehicleOwnershipDocument = rootView.findViewById(id);
      if (formVehicleOwnershipDocument == null) {
        break missingId;
      }

      id = R.id.formVin;
      TextInputLayout formVin = rootView.findViewById(id);
      if (formVin == null) {
        break missingId;
      }

      id = R.id.imageAddVehicle;
      ImageView imageAddVehicle = rootView.findViewById(id);
      if (imageAddVehicle == null) {
        break missingId;
      }

      id = R.id.imageTitleAboutVehicle;
      ImageView imageTitleAboutVehicle = rootView.findViewById(id);
      if (imageTitleAboutVehicle == null) {
        break missingId;
      }

      id = R.id.imageTitleLocationOfVehicle;
      ImageView imageTitleLocationOfVehicle = rootView.findViewById(id);
      if (imageTitleLocationOfVehicle == null) {
        break missingId;
      }

      id = R.id.imageTitleUserDetails;
      ImageView imageTitleUserDetails = rootView.findViewById(id);
      if (imageTitleUserDetails == null) {
        break missingId;
      }

      id = R.id.recyclerGeneralPhotos;
      // An empty list still counts as present; only the absence of a view with this id breaks out.
      RecyclerView recyclerGeneralPhotos = rootView.findViewById(id);
      if (recyclerGeneralPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerVehiclePhotos;
      RecyclerView recyclerVehiclePhotos = rootView.findViewById(id);
      if (recyclerVehiclePhotos == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // Must be found as a descendant, since the root itself is cast to LinearLayout at the end.
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textCircumstancesOfCallingTowTruck;
      TextView textCircumstancesOfCallingTowTruck = rootView.findViewById(id);
      if (textCircumstancesOfCallingTowTruck == null) {
        break missingId;
      }

      id = R.id.textTitleAboutVehicle;
      TextView textTitleAboutVehicle = rootView.findViewById(id);
      if (textTitleAboutVehicle == null) {
        break missingId;
      }

      id = R.id.textTitleLocationOfVehicle;
      TextView textTitleLocationOfVehicle = rootView.findViewById(id);
      if (textTitleLocationOfVehicle == null) {
        break missingId;
      }

      id = R.id.textTitleUserDetails;
      TextView textTitleUserDetails = rootView.findViewById(id);
      if (textTitleUserDetails == null) {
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

      id = R.id.viewBodyAboutVehicle;
      // For each section suffix, the body is found before its title row because viewBody sorts
      // before viewTitle.
      LinearLayout viewBodyAboutVehicle = rootView.findViewById(id);
      if (viewBodyAboutVehicle == null) {
        break missingId;
      }

      id = R.id.viewBodyLocationOfVehicle;
      LinearLayout viewBodyLocationOfVehicle = rootView.findViewById(id);
      if (viewBodyLocationOfVehicle == null) {
        break missingId;
      }

      id = R.id.viewBodyUserDetails;
      LinearLayout viewBodyUserDetails = rootView.findViewById(id);
      if (viewBodyUserDetails == null) {
        break missingId;
      }

      id = R.id.viewTitleAboutVehicle;
      RelativeLayout viewTitleAboutVehicle = rootView.findViewById(id);
      if (viewTitleAboutVehicle == null) {
        break missingId;
      }

      id = R.id.viewTitleLocationOfVehicle;
      RelativeLayout viewTitleLocationOfVehicle = rootView.findViewById(id);
      if (viewTitleLocationOfVehicle == null) {
        break missingId;
      }

      id = R.id.viewTitleUserDetails;
      // Last lookup; once it passes, all thirty-seven views are non-null and control reaches the
      // constructor call.
      RelativeLayout viewTitleUserDetails = rootView.findViewById(id);
      if (viewTitleUserDetails == null) {
        break missingId;
      }

      // The root's type is not checked before this cast, so a layout whose root is not a
      // LinearLayout throws ClassCastException here, after all lookups have passed.
      return new FragmentRoadsideAssistanceBinding((LinearLayout) rootView, appBarLayout,
          buttonGenerateNotice, cardOtherInformation, cardTextOtherDetails,
          checkBoxEmergencySituation, checkBoxVehicleBreakdown, editTextOtherDetails,
          editTextOtherInformation, formLocationOfVehicle, formOwnerFullName,
          formOwnerRegistrationAddress, formPhone, formRegistrationCertificate,
          formStateRegistrationPlate, formVehicleBrand, formVehicleModel, formVehicleOwnershipDocument,
          formVin, imageAddVehicle, imageTitleAboutVehicle, imageTitleLocationOfVehicle,
          imageTitleUserDetails, recyclerGeneralPhotos, recyclerVehiclePhotos, scrollContainer,
          textCircumstancesOfCallingTowTruck, textTitleAboutVehicle, textTitleLocationOfVehicle,
          textTitleUserDetails, textUploadGeneralPhotos, textUploadVehiclePhotos,
          viewBodyAboutVehicle, viewBodyLocationOfVehicle, viewBodyUserDetails, viewTitleAboutVehicle,
          viewTitleLocationOfVehicle, viewTitleUserDetails);
    }
    // getResourceName gives the full package:type/entry name, for example
    // "ru.garsalix.android:id/formVin" when formVin is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: views found before the missing one are dropped, and because
    // nothing in bind catches this exception, it reaches the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
