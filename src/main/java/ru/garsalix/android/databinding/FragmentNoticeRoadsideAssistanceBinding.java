/*
 * Holds typed references to the views of the roadside assistance notice layout, so callers reach
 * them without repeated id lookups. Callers get an instance from inflate, which builds the tree
 * from R.layout.fragment_notice_roadside_assistance and passes its root to bind, or by calling
 * bind on a tree that already exists. bind resolves every referenced view by id and only
 * constructs the object when all of them are found, so every public field is non-null once an
 * instance exists. A missing view stops binding with a NullPointerException that names the
 * resource, and the root itself must be a LinearLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Instances do not change after construction: every field is final and set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentNoticeRoadsideAssistanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract while
   * returning the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The two check boxes are looked up by separate ids, and nothing in this class links their
   * checked states.
   */
  @NonNull
  public final MaterialCheckBox checkBoxEmergencySituation;

  @NonNull
  public final MaterialCheckBox checkBoxVehicleBreakdown;

  /**
   * TextInputLayout containers for the form entries. Only brand and model also have their inner
   * edit text bound as separate fields; for the other entries, callers reach the text field
   * through the layout, for example with getEditText.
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

  /**
   * Resolved by its own id, independently of formVehicleBrand, so a layout that drops either id
   * makes bind throw.
   */
  @NonNull
  public final TextInputEditText formVehicleBrandEditText;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final TextInputEditText formVehicleModelEditText;

  @NonNull
  public final TextInputLayout formVehicleOwnershipDocument;

  @NonNull
  public final TextInputLayout formVin;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here, so it shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerMediaFiles;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEnterOtherDetails;

  @NonNull
  public final TextView textEnterOtherInformation;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitleAboutVehicle;

  @NonNull
  public final TextView textTitleLocationOfVehicle;

  @NonNull
  public final TextView textTitleUserDetails;

  /**
   * Section body containers. Each shares a suffix with a title container and a title text below,
   * but this class only holds the references and changes no visibility.
   */
  @NonNull
  public final LinearLayout viewBodyAboutVehicle;

  @NonNull
  public final LinearLayout viewBodyLocationOfVehicle;

  @NonNull
  public final LinearLayout viewBodyUserDetails;

  @NonNull
  public final FrameLayout viewDownload;

  @NonNull
  public final LinearLayout viewInfo;

  @NonNull
  public final FrameLayout viewSendToEmail;

  @NonNull
  public final RelativeLayout viewTitleAboutVehicle;

  @NonNull
  public final RelativeLayout viewTitleLocationOfVehicle;

  @NonNull
  public final RelativeLayout viewTitleUserDetails;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor only stores the references.
   */
  private FragmentNoticeRoadsideAssistanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCheckBox checkBoxEmergencySituation,
      @NonNull MaterialCheckBox checkBoxVehicleBreakdown,
      @NonNull TextInputLayout formLocationOfVehicle, @NonNull TextInputLayout formOwnerFullName,
      @NonNull TextInputLayout formOwnerRegistrationAddress, @NonNull TextInputLayout formPhone,
      @NonNull TextInputLayout formRegistrationCertificate,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputLayout formVehicleBrand,
      @NonNull TextInputEditText formVehicleBrandEditText,
      @NonNull TextInputLayout formVehicleModel, @NonNull TextInputEditText formVehicleModelEditText,
      @NonNull TextInputLayout formVehicleOwnershipDocument, @NonNull TextInputLayout formVin,
      @NonNull RecyclerView recyclerMediaFiles, @NonNull TextView textDate,
      @NonNull TextView textEnterOtherDetails, @NonNull TextView textEnterOtherInformation,
      @NonNull TextView textTime, @NonNull TextView textTitleAboutVehicle,
      @NonNull TextView textTitleLocationOfVehicle, @NonNull TextView textTitleUserDetails,
      @NonNull LinearLayout viewBodyAboutVehicle,
      @NonNull LinearLayout viewBodyLocationOfVehicle, @NonNull LinearLayout viewBodyUserDetails,
      @NonNull FrameLayout viewDownload, @NonNull LinearLayout viewInfo,
      @NonNull FrameLayout viewSendToEmail, @NonNull RelativeLayout viewTitleAboutVehicle,
      @NonNull RelativeLayout viewTitleLocationOfVehicle,
      @NonNull RelativeLayout viewTitleUserDetails) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.checkBoxEmergencySituation = checkBoxEmergencySituation;
    this.checkBoxVehicleBreakdown = checkBoxVehicleBreakdown;
    this.formLocationOfVehicle = formLocationOfVehicle;
    this.formOwnerFullName = formOwnerFullName;
    this.formOwnerRegistrationAddress = formOwnerRegistrationAddress;
    this.formPhone = formPhone;
    this.formRegistrationCertificate = formRegistrationCertificate;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleBrandEditText = formVehicleBrandEditText;
    this.formVehicleModel = formVehicleModel;
    this.formVehicleModelEditText = formVehicleModelEditText;
    this.formVehicleOwnershipDocument = formVehicleOwnershipDocument;
    this.formVin = formVin;
    this.recyclerMediaFiles = recyclerMediaFiles;
    this.textDate = textDate;
    this.textEnterOtherDetails = textEnterOtherDetails;
    this.textEnterOtherInformation = textEnterOtherInformation;
    this.textTime = textTime;
    this.textTitleAboutVehicle = textTitleAboutVehicle;
    this.textTitleLocationOfVehicle = textTitleLocationOfVehicle;
    this.textTitleUserDetails = textTitleUserDetails;
    this.viewBodyAboutVehicle = viewBodyAboutVehicle;
    this.viewBodyLocationOfVehicle = viewBodyLocationOfVehicle;
    this.viewBodyUserDetails = viewBodyUserDetails;
    this.viewDownload = viewDownload;
    this.viewInfo = viewInfo;
    this.viewSendToEmail = viewSendToEmail;
    this.viewTitleAboutVehicle = viewTitleAboutVehicle;
    this.viewTitleLocationOfVehicle = viewTitleLocationOfVehicle;
    this.viewTitleUserDetails = viewTitleUserDetails;
  }

  /**
   * Returns the view passed to bind, narrowed to LinearLayout; for an inflate result this is the
   * freshly inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. Without a parent, LayoutInflater does not apply the
   * layout_ attributes declared on the root element.
   */
  @NonNull
  public static FragmentNoticeRoadsideAssistanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeRoadsideAssistanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater uses parent only to build layout parameters
    // for the root. Attaching, when asked for, happens through addView afterwards. With
    // attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_notice_roadside_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all the ids; findViewById also matches rootView
   * itself. Lookups run in a fixed order and the first null stops the search, so only one missing
   * id is reported even when several are absent.
   */
  @NonNull
  public static FragmentNoticeRoadsideAssistanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is assigned
    // just before each lookup, so at a break it names the view that was being searched for.
    // Example: if appBarLayout exists but checkBoxEmergencySituation does not, id holds
    // R.id.checkBoxEmergencySituation at the break, and none of the later lookups run.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = R.id.formLocationOfVehicle;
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

      id = R.id.formVehicleBrandEditText;
      TextInputEditText formVehicleBrandEditText = rootView.findViewById(id);
      if (formVehicleBrandEditText == null) {
        break missingId;
      }

      id = R.id.formVehicleModel;
      TextInputLayout formVehicleModel = rootView.findViewById(id);
      if (formVehicleModel == null) {
        break missingId;
      }

      id = R.id.formVehicleModelEditText;
      TextInputEditText formVehicleModelEditText = rootView.findViewById(id);
      if (formVehicleModelEditText == null) {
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

      id = R.id.textEnterOtherDetails;
      TextView textEnterOtherDetails = rootView.findViewById(id);
      if (textEnterOtherDetails == null) {
        break missingId;
      }

      id = R.id.textEnterOtherInformation;
      TextView textEnterOtherInformation = rootView.findViewById(id);
      if (textEnterOtherInformation == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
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

      id = R.id.viewBodyAboutVehicle;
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
      RelativeLayout viewTitleUserDetails = rootView.findViewById(id);
      if (viewTitleUserDetails == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root is a LinearLayout;
      // binding a root of any other type throws ClassCastException even though all ids were found.
      return new FragmentNoticeRoadsideAssistanceBinding((LinearLayout) rootView, appBarLayout,
          checkBoxEmergencySituation, checkBoxVehicleBreakdown, formLocationOfVehicle,
          formOwnerFullName, formOwnerRegistrationAddress, formPhone, formRegistrationCertificate,
          formStateRegistrationPlate, formVehicleBrand, formVehicleBrandEditText, formVehicleModel,
          formVehicleModelEditText, formVehicleOwnershipDocument, formVin, recyclerMediaFiles,
          textDate, textEnterOtherDetails, textEnterOtherInformation, textTime,
          textTitleAboutVehicle, textTitleLocationOfVehicle, textTitleUserDetails,
          viewBodyAboutVehicle, viewBodyLocationOfVehicle, viewBodyUserDetails, viewDownload,
          viewInfo, viewSendToEmail, viewTitleAboutVehicle, viewTitleLocationOfVehicle,
          viewTitleUserDetails);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // identifies the view. The local variable does not clash with the label because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception at bind time instead of a null field later; the message is
    // the fixed prefix followed by the name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
