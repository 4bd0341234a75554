/*
 * Gives typed, final references to the views of the fragment_vehicle_information layout. Three
 * nested sections are held as their own binding objects rather than as raw views. inflate creates
 * the view tree and passes its root to bind. bind looks up twenty-seven child views by ID in a
 * fixed order and hands three of them to the bind methods of ViewOperatorPanelBinding,
 * ViewCreateSimplifiedAccidentButtonsBinding and ViewSimplifiedAccidentMembersBinding. It then
 * calls the private constructor with everything it collected. If any lookup returns null, no
 * object is built and a NullPointerException carrying that view's resource name is thrown instead.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

/**
 * Construction goes only through bind. The class keeps no state beyond the references it receives
 * there.
 */
public final class FragmentVehicleInformationBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts its argument to LinearLayout only at the very end, so a
   * root of another type fails with ClassCastException after every child lookup has already
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonFake;

  /**
   * For this field bind looks up only the TextInputLayout, with no separate edit-text field. The
   * same holds for formDetailsDocumentForVehicle, formInsurancePolicySeriesAndNumber, formInsurer,
   * formOwnerFullName, formRegistrationCertificate and formVin, seven layouts in all.
   */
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

  /**
   * This is held as a separate lookup next to formOwnerRegistrationAddress. The plate, brand and
   * model fields are paired the same way, which makes four layout and edit-text pairs, each with
   * its own ID checked independently.
   */
  @NonNull
  public final TextInputEditText formOwnerRegistrationAddressEditText;

  @NonNull
  public final TextInputLayout formRegistrationCertificate;

  @NonNull
  public final TextInputLayout formStateRegistrationPlate;

  @NonNull
  public final TextInputEditText formStateRegistrationPlateEditText;

  @NonNull
  public final TextInputLayout formVehicleBrand;

  @NonNull
  public final TextInputEditText formVehicleBrandEditText;

  @NonNull
  public final TextInputLayout formVehicleModel;

  @NonNull
  public final TextInputEditText formVehicleModelEditText;

  @NonNull
  public final TextInputLayout formVin;

  @NonNull
  public final FrameLayout layoutAddVehicle;

  @NonNull
  public final FrameLayout layoutClear;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * This is not a raw view. bind passes the view found under operatorPanelView to
   * ViewOperatorPanelBinding.bind and stores the object that call returns.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textTitleVehicleMemberAccident;

  @NonNull
  public final LinearLayout viewBodyTitleVehicleMemberAccident;

  /**
   * This is the object returned by ViewCreateSimplifiedAccidentButtonsBinding.bind for the view
   * found under viewButtons.
   */
  @NonNull
  public final ViewCreateSimplifiedAccidentButtonsBinding viewButtons;

  /**
   * This is the object returned by ViewSimplifiedAccidentMembersBinding.bind for the view found
   * under viewMembers.
   */
  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final RelativeLayout viewTitleVehicleMemberAccident;

  /**
   * Stores its twenty-eight arguments unchanged. bind has already checked that none of the
   * looked-up views is null before calling it.
   */
  private FragmentVehicleInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonFake,
      @NonNull TextInputLayout formDateInsurancePolicyValidityPeriod,
      @NonNull TextInputLayout formDetailsDocumentForVehicle,
      @NonNull TextInputLayout formInsurancePolicySeriesAndNumber,
      @NonNull TextInputLayout formInsurer, @NonNull TextInputLayout formOwnerFullName,
      @NonNull TextInputLayout formOwnerRegistrationAddress,
      @NonNull TextInputEditText formOwnerRegistrationAddressEditText,
      @NonNull TextInputLayout formRegistrationCertificate,
      @NonNull TextInputLayout formStateRegistrationPlate,
      @NonNull TextInputEditText formStateRegistrationPlateEditText,
      @NonNull TextInputLayout formVehicleBrand,
      @NonNull TextInputEditText formVehicleBrandEditText,
      @NonNull TextInputLayout formVehicleModel,
      @NonNull TextInputEditText formVehicleModelEditText, @NonNull TextInputLayout formVin,
      @NonNull FrameLayout layoutAddVehicle, @NonNull FrameLayout layoutClear,
      @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView, @NonNull ScrollView scrollContainer,
      @NonNull TextView textTitleVehicleMemberAccident,
      @NonNull LinearLayout viewBodyTitleVehicleMemberAccident,
      @NonNull ViewCreateSimplifiedAccidentButtonsBinding viewButtons,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull RelativeLayout viewTitleVehicleMemberAccident) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonFake = buttonFake;
    this.formDateInsurancePolicyValidityPeriod = formDateInsurancePolicyValidityPeriod;
    this.formDetailsDocumentForVehicle = formDetailsDocumentForVehicle;
    this.formInsurancePolicySeriesAndNumber = formInsurancePolicySeriesAndNumber;
    this.formInsurer = formInsurer;
    this.formOwnerFullName = formOwnerFullName;
    this.formOwnerRegistrationAddress = formOwnerRegistrationAddress;
    this.formOwnerRegistrationAddressEditText = formOwnerRegistrationAddressEditText;
    this.formRegistrationCertificate = formRegistrationCertificate;
    this.formStateRegistrationPlate = formStateRegistrationPlate;
    this.formStateRegistrationPlateEditText = formStateRegistrationPlateEditText;
    this.formVehicleBrand = formVehicleBrand;
    this.formVehicleBrandEditText = formVehicleBrandEditText;
    this.formVehicleModel = formVehicleModel;
    this.formVehicleModelEditText = formVehicleModelEditText;
    this.formVin = formVin;
    this.layoutAddVehicle = layoutAddVehicle;
    this.layoutClear = layoutClear;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.scrollContainer = scrollContainer;
    this.textTitleVehicleMemberAccident = textTitleVehicleMemberAccident;
    this.viewBodyTitleVehicleMemberAccident = viewBodyTitleVehicleMemberAccident;
    this.viewButtons = viewButtons;
    this.viewMembers = viewMembers;
    this.viewTitleVehicleMemberAccident = viewTitleVehicleMemberAccident;
  }

  /**
   * Returns the same view that bind received, after it has been cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static FragmentVehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, while a non-null parent still
    // supplies layout params for it. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_vehicle_information, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent limits every lookup to this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this block lands on the throw after it, with id set to the lookup that
    // failed. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById checks the root and all its descendants. The cast fails with
      // ClassCastException if the ID belongs to a view of another type.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonFake;
      MaterialButton buttonFake = (MaterialButton) rootView.findViewById(id);
      if (buttonFake == null) {
        break missingId;
      }

      id = R.id.formDateInsurancePolicyValidityPeriod;
      // Lookups run in this fixed order. If formInsurer and formVin were both absent, the message
      // would name formInsurer, because it is reached first.
      TextInputLayout formDateInsurancePolicyValidityPeriod = (TextInputLayout) rootView.findViewById(id);
      if (formDateInsurancePolicyValidityPeriod == null) {
        break missingId;
      }

      id = R.id.formDetailsDocumentForVehicle;
      TextInputLayout formDetailsDocumentForVehicle = (TextInputLayout) rootView.findViewById(id);
      if (formDetailsDocumentForVehicle == null) {
        break missingId;
      }

      id = R.id.formInsurancePolicySeriesAndNumber;
      TextInputLayout formInsurancePolicySeriesAndNumber = (TextInputLayout) rootView.findViewById(id);
      if (formInsurancePolicySeriesAndNumber == null) {
        break missingId;
      }

      id = R.id.formInsurer;
      TextInputLayout formInsurer = (TextInputLayout) rootView.findViewById(id);
      if (formInsurer == null) {
        break missingId;
      }

      id = R.id.formOwnerFullName;
      TextInputLayout formOwnerFullName = (TextInputLayout) rootView.findViewById(id);
      if (formOwnerFullName == null) {
        break missingId;
      }

      id = R.id.formOwnerRegistrationAddress;
      TextInputLayout formOwnerRegistrationAddress = (TextInputLayout) rootView.findViewById(id);
      if (formOwnerRegistrationAddress == null) {
        break missingId;
      }

      id = R.id.formOwnerRegistrationAddressEditText;
      TextInputEditText formOwnerRegistrationAddressEditText = (TextInputEditText) rootView.findViewById(id);
      if (formOwnerRegistrationAddressEditText == null) {
        break missingId;
      }

      id = R.id.formRegistrationCertificate;
      TextInputLayout formRegistrationCertificate = (TextInputLayout) rootView.findViewById(id);
      if (formRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.formStateRegistrationPlate;
      TextInputLayout formStateRegistrationPlate = (TextInputLayout) rootView.findViewById(id);
      if (formStateRegistrationPlate == null) {
        break missingId;
      }

      id = R.id.formStateRegistrationPlateEditText;
      TextInputEditText formStateRegistrationPlateEditText = (TextInputEditText) rootView.findViewById(id);
      if (formStateRegistrationPlateEditText == null) {
        break missingId;
      }

      id = R.id.formVehicleBrand;
      TextInputLayout formVehicleBrand = (TextInputLayout) rootView.findViewById(id);
      if (formVehicleBrand == null) {
        break missingId;
      }

      id = R.id.formVehicleBrandEditText;
      TextInputEditText formVehicleBrandEditText = (TextInputEditText) rootView.findViewById(id);
      if (formVehicleBrandEditText == null) {
        break missingId;
      }

      id = R.id.formVehicleModel;
      TextInputLayout formVehicleModel = (TextInputLayout) rootView.findViewById(id);
      if (formVehicleModel == null) {
        break missingId;
      }

      id = R.id.formVehicleModelEditText;
      TextInputEditText formVehicleModelEditText = (TextInputEditText) rootView.findViewById(id);
      if (formVehicleModelEditText == null) {
        break missingId;
      }

      id = R.id.formVin;
      TextInputLayout formVin = (TextInputLayout) rootView.findViewById(id);
      if (formVin == null) {
        break missingId;
      }

      id = R.id.layoutAddVehicle;
      FrameLayout layoutAddVehicle = (FrameLayout) rootView.findViewById(id);
      if (layoutAddVehicle == null) {
        break missingId;
      }

      id = R.id.layoutClear;
      FrameLayout layoutClear = (FrameLayout) rootView.findViewById(id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = (MaterialCardView) rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // This view is kept as a plain View rather than cast, because it is passed to
      // ViewOperatorPanelBinding.bind instead of being stored directly.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups. Any exception it raises therefore
      // surfaces before scrollContainer and the later IDs are checked, and this method does not
      // catch it.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.scrollContainer;
      ScrollView scrollContainer = (ScrollView) rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textTitleVehicleMemberAccident;
      TextView textTitleVehicleMemberAccident = (TextView) rootView.findViewById(id);
      if (textTitleVehicleMemberAccident == null) {
        break missingId;
      }

      id = R.id.viewBodyTitleVehicleMemberAccident;
      LinearLayout viewBodyTitleVehicleMemberAccident = (LinearLayout) rootView.findViewById(id);
      if (viewBodyTitleVehicleMemberAccident == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      // As with operatorPanelView, only presence is checked here, and the view is passed on
      // uncast.
      View viewButtons = rootView.findViewById(id);
      if (viewButtons == null) {
        break missingId;
      }
      // This nested bind runs in the middle of the sequence. It follows the checks on
      // scrollContainer, textTitleVehicleMemberAccident and viewBodyTitleVehicleMemberAccident,
      // and comes before viewMembers and viewTitleVehicleMemberAccident.
      ViewCreateSimplifiedAccidentButtonsBinding binding_viewButtons = ViewCreateSimplifiedAccidentButtonsBinding.bind(viewButtons);

      id = R.id.viewMembers;
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      // This is the third and last nested binding. Its result is stored in the viewMembers field
      // in place of the raw view.
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      id = R.id.viewTitleVehicleMemberAccident;
      // This is the final lookup, so if only this view were absent, every nested bind above would
      // already have run before the exception.
      RelativeLayout viewTitleVehicleMemberAccident = (RelativeLayout) rootView.findViewById(id);
      if (viewTitleVehicleMemberAccident == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-seven lookups and the three nested binds
      // have succeeded.
      return new FragmentVehicleInformationBinding((LinearLayout) rootView, appBarLayout, buttonFake,
          formDateInsurancePolicyValidityPeriod, formDetailsDocumentForVehicle,
          formInsurancePolicySeriesAndNumber, formInsurer, formOwnerFullName,
          formOwnerRegistrationAddress, formOwnerRegistrationAddressEditText,
          formRegistrationCertificate, formStateRegistrationPlate,
          formStateRegistrationPlateEditText, formVehicleBrand, formVehicleBrandEditText,
          formVehicleModel, formVehicleModelEditText, formVin, layoutAddVehicle, layoutClear,
          operatorPanelCardView, binding_operatorPanelView, scrollContainer,
          textTitleVehicleMemberAccident, viewBodyTitleVehicleMemberAccident, binding_viewButtons,
          binding_viewMembers, viewTitleVehicleMemberAccident);
    }
    // The message gives the full resource name of the failed ID in package:type/entry form rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
