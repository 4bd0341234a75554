/*
 * Gives typed, non-null access to the views of the vehicle-information form layout. inflate builds
 * the tree from R.layout.fragment_check_vehicle_information and hands its root to bind. bind looks
 * up each required child by id in a fixed order and passes the results to the private constructor.
 * Two children, operatorPanelView and viewMembers, are not stored as plain views; each is wrapped
 * in its own binding object. The first id not found stops the search and raises a
 * NullPointerException naming it. Once built, an instance's references never change, and getRoot
 * returns the LinearLayout the lookups started from.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentCheckVehicleInformationBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private and reached only through getRoot, and its
   * LinearLayout type is the one bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final TextInputLayout formDateInsurancePolicyValidityPeriod;

  @NonNull
  public final TextInputLayout formDetailsDocumentForVehicle;

  @NonNull
  public final TextInputLayout formInsurancePolicySeriesAndNumber;

  @NonNull
  public final TextInputLayout formInsurer;

  @NonNull
  public final TextInputLayout formOwnerFullName;

  @NonNull
  public final TextInputLayout formOwnerRegistrationAddress;

  @NonNull
  public final TextInputLayout formRegistrationCertificate;

  @NonNull
  public final TextInputLayout formStateRegistrationPlate;

  @NonNull
  public final TextInputLayout formVehicleBrand;

  /**
   * Brand and model are the only entries kept both as their TextInputLayout and as the
   * TextInputEditText inside it. The other form entries expose only the layout, so their text is
   * reached through that layout.
   */
  @NonNull
  public final TextInputEditText formVehicleBrandEditText;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final TextInputEditText formVehicleModelEditText;

  @NonNull
  public final TextInputLayout formVin;

  @NonNull
  public final ImageView imageTitleVehicleMemberAccident;

  @NonNull
  public final FrameLayout layoutTitleVehicleMemberAccident;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Holds the binding built from the view with id operatorPanelView rather than the view itself,
   * so that view's children are reached through this object.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView textTitleVehicleMemberAccident;

  @NonNull
  public final LinearLayout viewBodyTitleVehicleMemberAccident;

  /**
   * Holds the binding built from the view with id viewMembers, not the raw view; its children are
   * reached through this object.
   */
  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final ConstraintLayout viewTitleVehicleMemberAccident;

  /**
   * Private, so an instance can only come from bind after every reference has been checked to be
   * non-null. The constructor just stores them and does no further validation.
   */
  private FragmentCheckVehicleInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonContinue,
      @NonNull TextInputLayout formDateInsurancePolicyValidityPeriod,
      @NonNull TextInputLayout formDetailsDocumentForVehicle,
      @NonNull TextInputLayout formInsurancePolicySeriesAndNumber,
      @NonNull TextInputLayout formInsurer, @NonNull TextInputLayout formOwnerFullName,
      @NonNull TextInputLayout formOwnerRegistrationAddress,
      @NonNull TextInputLayout formRegistrationCertificate,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputLayout formVehicleBrand, @NonNull TextInputEditText formVehicleBrandEditText,
      @NonNull TextInputLayout formVehicleModel, @NonNull TextInputEditText formVehicleModelEditText,
      @NonNull TextInputLayout formVin, @NonNull ImageView imageTitleVehicleMemberAccident,
      @NonNull FrameLayout layoutTitleVehicleMemberAccident,
      @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView, @NonNull ScrollView scrollContainer,
      @NonNull TextView textCheck, @NonNull TextView textTitleVehicleMemberAccident,
      @NonNull LinearLayout viewBodyTitleVehicleMemberAccident,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull ConstraintLayout viewTitleVehicleMemberAccident) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.formDateInsurancePolicyValidityPeriod = formDateInsurancePolicyValidityPeriod;
    this.formDetailsDocumentForVehicle = formDetailsDocumentForVehicle;
    this.formInsurancePolicySeriesAndNumber = formInsurancePolicySeriesAndNumber;
    this.formInsurer = formInsurer;
    this.formOwnerFullName = formOwnerFullName;
    this.formOwnerRegistrationAddress = formOwnerRegistrationAddress;
    this.formRegistrationCertificate = formRegistrationCertificate;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleBrandEditText = formVehicleBrandEditText;
    this.formVehicleModel = formVehicleModel;
    this.formVehicleModelEditText = formVehicleModelEditText;
    this.formVin = formVin;
    this.imageTitleVehicleMemberAccident = imageTitleVehicleMemberAccident;
    this.layoutTitleVehicleMemberAccident = layoutTitleVehicleMemberAccident;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.scrollContainer = scrollContainer;
    this.textCheck = textCheck;
    this.textTitleVehicleMemberAccident = textTitleVehicleMemberAccident;
    this.viewBodyTitleVehicleMemberAccident = viewBodyTitleVehicleMemberAccident;
    this.viewMembers = viewMembers;
    this.viewTitleVehicleMemberAccident = viewTitleVehicleMemberAccident;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers need no cast to use
   * root-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout_* attributes get no LayoutParams from a
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentCheckVehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckVehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent, which bind needs. parent is still passed so that the root's layout parameters are
    // generated for that container type.
    View root = inflater.inflate(R.layout.fragment_check_vehicle_information, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind throws, the new root is already a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on its own for a view tree inflated elsewhere from this layout. findViewById
   * searches rootView itself and all its descendants, so each id may sit at any depth.
   */
  @NonNull
  public static FragmentCheckVehicleInformationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out to the code after the block with id still holding
    // that lookup's id. Falling through to the return means every child was found.
    missingId: {
      // Order matters only for reporting. If both appBarLayout and textCheck were absent, only
      // appBarLayout would be named, because the first break ends the search.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.formDateInsurancePolicyValidityPeriod;
      TextInputLayout formDateInsurancePolicyValidityPeriod = rootView.findViewById(id);
      if (formDateInsurancePolicyValidityPeriod == null) {
        break missingId;
      }

      id = R.id.formDetailsDocumentForVehicle;
      TextInputLayout formDetailsDocumentForVehicle = rootView.findViewById(id);
      if (formDetailsDocumentForVehicle == null) {
        break missingId;
      }

      id = R.id.formInsurancePolicySeriesAndNumber;
      TextInputLayout formInsurancePolicySeriesAndNumber = rootView.findViewById(id);
      if (formInsurancePolicySeriesAndNumber == null) {
        break missingId;
      }

      id = R.id.formInsurer;
      TextInputLayout formInsurer = rootView.findViewById(id);
      if (formInsurer == null) {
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
      // Looked up from the root rather than inside formVehicleBrand, so any view with this id
      // anywhere in the tree satisfies the check.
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

      id = R.id.formVin;
      TextInputLayout formVin = rootView.findViewById(id);
      if (formVin == null) {
        break missingId;
      }

      id = R.id.imageTitleVehicleMemberAccident;
      ImageView imageTitleVehicleMemberAccident = rootView.findViewById(id);
      if (imageTitleVehicleMemberAccident == null) {
        break missingId;
      }

      id = R.id.layoutTitleVehicleMemberAccident;
      FrameLayout layoutTitleVehicleMemberAccident = rootView.findViewById(id);
      if (layoutTitleVehicleMemberAccident == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Fetched as a plain View because only its presence is checked here; its subtree is then
      // handled by ViewOperatorPanelBinding.bind.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The nested bind receives only the operator panel view, so its own lookups start from that
      // view. It runs before the later ids in this method are checked.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.scrollContainer;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textCheck;
      TextView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textTitleVehicleMemberAccident;
      TextView textTitleVehicleMemberAccident = rootView.findViewById(id);
      if (textTitleVehicleMemberAccident == null) {
        break missingId;
      }

      id = R.id.viewBodyTitleVehicleMemberAccident;
      LinearLayout viewBodyTitleVehicleMemberAccident = rootView.findViewById(id);
      if (viewBodyTitleVehicleMemberAccident == null) {
        break missingId;
      }

      id = R.id.viewMembers;
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      // Same pattern as the operator panel: the found view is handed to
      // ViewSimplifiedAccidentMembersBinding.bind and the resulting binding is stored.
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      id = R.id.viewTitleVehicleMemberAccident;
      ConstraintLayout viewTitleVehicleMemberAccident = rootView.findViewById(id);
      if (viewTitleVehicleMemberAccident == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException here even after every child has been found.
      return new FragmentCheckVehicleInformationBinding((LinearLayout) rootView, appBarLayout,
          buttonContinue, formDateInsurancePolicyValidityPeriod, formDetailsDocumentForVehicle,
          formInsurancePolicySeriesAndNumber, formInsurer, formOwnerFullName,
          formOwnerRegistrationAddress, formRegistrationCertificate, formStateRegistrationPlate,
          formVehicleBrand, formVehicleBrandEditText, formVehicleModel, formVehicleModelEditText,
          formVin, imageTitleVehicleMemberAccident, layoutTitleVehicleMemberAccident,
          operatorPanelCardView, binding_operatorPanelView, scrollContainer, textCheck,
          textTitleVehicleMemberAccident, viewBodyTitleVehicleMemberAccident, binding_viewMembers,
          viewTitleVehicleMemberAccident);
    }
    // Converts the failing numeric id into its full resource name of the form package:type/entry.
    // For example, if buttonContinue is missing, the name ends in id/buttonContinue.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind see the failure without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
