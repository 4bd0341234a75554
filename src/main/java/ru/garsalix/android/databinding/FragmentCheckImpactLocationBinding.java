/*
 * Holds typed references to the views of the fragment_check_impact_location layout, so callers
 * need no findViewById calls of their own. The static inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind looks up each required child by id, wraps the two
 * included subtrees in their own binding classes, and hands everything to the private constructor.
 * Because that constructor is private, bind is the only path to an instance, and every field is
 * set once and never reassigned. If a required view is absent, bind throws instead of returning a
 * partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import ru.garsalix.android.R;

/**
 * Each field is final and is assigned from a lookup that bind has already checked for null, so
 * callers may read the fields directly without checks.
 */
public final class FragmentCheckImpactLocationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the same
   * object that was passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton buttonGenerateNotice;

  public final MaterialCardView cardInformationAboutNatureOfDefeatedParts;

  public final MaterialCardView cardRemarksOfRoadAccidentParticipants;

  public final MaterialCheckBox checkboxDirectionOfMovementOfVehicles;

  public final MaterialCheckBox checkboxEndPositionOfVehicles;

  public final MaterialCheckBox checkboxLocationOfVehiclesAtTimeOfCollision;

  public final MaterialCheckBox checkboxRoadPlanWithStreetNames;

  public final MaterialCheckBox checkboxRoadSignsDirectionSignsTrafficLightsMarkings;

  public final TextView downloadSchemaAccidentTextView;

  public final TextInputEditText editTextInformationAboutNatureOfDefeatedParts;

  public final TextInputEditText editTextRemarksOfRoadAccidentParticipants;

  public final ImageView imageTitleImpactLocationInformation;

  public final LinearLayout impactLocationInformationCheckBoxGroup;

  public final FrameLayout layoutTitleImpactLocationInformation;

  public final MaterialCardView operatorPanelCardView;

  /**
   * Not a view but the binding of an included layout whose root carries the operatorPanelView id;
   * the views inside that subtree are reached through this object's own fields.
   */
  public final ViewOperatorPanelBinding operatorPanelView;

  public final RecyclerView recyclerAccidentDiagramPhotos;

  public final RecyclerView recyclerElementPhotos;

  public final RecyclerView recyclerGeneralPhotos;

  public final RecyclerView recyclerImpactSiteDiagramPhotos;

  public final RecyclerView recyclerVehiclePhotos;

  public final ScrollView scrollContainer;

  public final TextView textCheck;

  public final TextView textHelpRemarksOfRoadAccidentParticipants;

  public final TextView textInformationAboutNatureOfDefeatedParts;

  public final TextView textRemarksOfRoadAccidentParticipants;

  public final TextView textTitleImpactLocationInformation;

  public final TextView uploadFilesTextView;

  public final LinearLayout viewBodyImpactLocationInformation;

  /**
   * Nested binding for the included subtree whose root has the viewMembers id, built the same way
   * as operatorPanelView.
   */
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  public final ConstraintLayout viewTitleImpactLocationInformation;

  /**
   * Only stores its arguments, since all lookups and null checks happen in bind, its one caller.
   * Several parameters share a type: seven TextView, five RecyclerView and five MaterialCheckBox
   * parameters. A swapped pair in the call from bind would therefore still compile, so the
   * argument order there must match this list exactly.
   */
  private FragmentCheckImpactLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonGenerateNotice,
      @NonNull MaterialCardView cardInformationAboutNatureOfDefeatedParts,
      @NonNull MaterialCardView cardRemarksOfRoadAccidentParticipants,
      @NonNull MaterialCheckBox checkboxDirectionOfMovementOfVehicles,
      @NonNull MaterialCheckBox checkboxEndPositionOfVehicles,
      @NonNull MaterialCheckBox checkboxLocationOfVehiclesAtTimeOfCollision,
      @NonNull MaterialCheckBox checkboxRoadPlanWithStreetNames,
      @NonNull MaterialCheckBox checkboxRoadSignsDirectionSignsTrafficLightsMarkings,
      @NonNull TextView downloadSchemaAccidentTextView,
      @NonNull TextInputEditText editTextInformationAboutNatureOfDefeatedParts,
      @NonNull TextInputEditText editTextRemarksOfRoadAccidentParticipants,
      @NonNull ImageView imageTitleImpactLocationInformation,
      @NonNull LinearLayout impactLocationInformationCheckBoxGroup,
      @NonNull FrameLayout layoutTitleImpactLocationInformation,
      @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView,
      @NonNull RecyclerView recyclerAccidentDiagramPhotos,
      @NonNull RecyclerView recyclerElementPhotos, @NonNull RecyclerView recyclerGeneralPhotos,
      @NonNull RecyclerView recyclerImpactSiteDiagramPhotos,
      @NonNull RecyclerView recyclerVehiclePhotos, @NonNull ScrollView scrollContainer,
      @NonNull TextView textCheck, @NonNull TextView textHelpRemarksOfRoadAccidentParticipants,
      @NonNull TextView textInformationAboutNatureOfDefeatedParts,
      @NonNull TextView textRemarksOfRoadAccidentParticipants,
      @NonNull TextView textTitleImpactLocationInformation, @NonNull TextView uploadFilesTextView,
      @NonNull LinearLayout viewBodyImpactLocationInformation,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull ConstraintLayout viewTitleImpactLocationInformation) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonGenerateNotice = buttonGenerateNotice;
    this.cardInformationAboutNatureOfDefeatedParts = cardInformationAboutNatureOfDefeatedParts;
    this.cardRemarksOfRoadAccidentParticipants = cardRemarksOfRoadAccidentParticipants;
    this.checkboxDirectionOfMovementOfVehicles = checkboxDirectionOfMovementOfVehicles;
    this.checkboxEndPositionOfVehicles = checkboxEndPositionOfVehicles;
    this.checkboxLocationOfVehiclesAtTimeOfCollision = checkboxLocationOfVehiclesAtTimeOfCollision;
    this.checkboxRoadPlanWithStreetNames = checkboxRoadPlanWithStreetNames;
    this.checkboxRoadSignsDirectionSignsTrafficLightsMarkings = checkboxRoadSignsDirectionSignsTrafficLightsMarkings;
    this.downloadSchemaAccidentTextView = downloadSchemaAccidentTextView;
    this.editTextInformationAboutNatureOfDefeatedParts = editTextInformationAboutNatureOfDefeatedParts;
    this.editTextRemarksOfRoadAccidentParticipants = editTextRemarksOfRoadAccidentParticipants;
    this.imageTitleImpactLocationInformation = imageTitleImpactLocationInformation;
    this.impactLocationInformationCheckBoxGroup = impactLocationInformationCheckBoxGroup;
    this.layoutTitleImpactLocationInformation = layoutTitleImpactLocationInformation;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.recyclerAccidentDiagramPhotos = recyclerAccidentDiagramPhotos;
    this.recyclerElementPhotos = recyclerElementPhotos;
    this.recyclerGeneralPhotos = recyclerGeneralPhotos;
    this.recyclerImpactSiteDiagramPhotos = recyclerImpactSiteDiagramPhotos;
    this.recyclerVehiclePhotos = recyclerVehiclePhotos;
    this.scrollContainer = scrollContainer;
    this.textCheck = textCheck;
    this.textHelpRemarksOfRoadAccidentParticipants = textHelpRemarksOfRoadAccidentParticipants;
    this.textInformationAboutNatureOfDefeatedParts = textInformationAboutNatureOfDefeatedParts;
    this.textRemarksOfRoadAccidentParticipants = textRemarksOfRoadAccidentParticipants;
    this.textTitleImpactLocationInformation = textTitleImpactLocationInformation;
    this.uploadFilesTextView = uploadFilesTextView;
    this.viewBodyImpactLocationInformation = viewBodyImpactLocationInformation;
    this.viewMembers = viewMembers;
    this.viewTitleImpactLocationInformation = viewTitleImpactLocationInformation;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the root's
   * real type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the tree is not attached anywhere, and LayoutInflater builds no layout
   * params for the root, because it only does so when a parent is supplied.
   */
  @NonNull
  public static FragmentCheckImpactLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckImpactLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent, which is what bind needs; the parent, when given,
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_check_impact_location, parent, false);
    // Attachment is done by hand after inflation; a true flag with a null parent fails here with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks a required id, and by then a root inflated
    // with attachToParent true has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every required id; findViewById searches the given
   * view and its descendants, so rootView itself may carry one of them. Each found view must be of
   * its declared type, or its cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCheckImpactLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, so reaching the code
    // after the block means a lookup failed and id still holds that lookup's id. Lookups run in
    // the order written and stop at the first absent view. For example, if both
    // buttonGenerateNotice and textCheck are absent, bind stops at buttonGenerateNotice, never
    // checks textCheck, and only the former is named in the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonGenerateNotice;
      MaterialButton buttonGenerateNotice = (MaterialButton) rootView.findViewById(id);
      if (buttonGenerateNotice == null) {
        break missingId;
      }

      id = R.id.cardInformationAboutNatureOfDefeatedParts;
      MaterialCardView cardInformationAboutNatureOfDefeatedParts = (MaterialCardView) rootView.findViewById(id);
      if (cardInformationAboutNatureOfDefeatedParts == null) {
        break missingId;
      }

      id = R.id.cardRemarksOfRoadAccidentParticipants;
      MaterialCardView cardRemarksOfRoadAccidentParticipants = (MaterialCardView) rootView.findViewById(id);
      if (cardRemarksOfRoadAccidentParticipants == null) {
        break missingId;
      }

      id = R.id.checkboxDirectionOfMovementOfVehicles;
      MaterialCheckBox checkboxDirectionOfMovementOfVehicles = (MaterialCheckBox) rootView.findViewById(id);
      if (checkboxDirectionOfMovementOfVehicles == null) {
        break missingId;
      }

      id = R.id.checkboxEndPositionOfVehicles;
      MaterialCheckBox checkboxEndPositionOfVehicles = (MaterialCheckBox) rootView.findViewById(id);
      if (checkboxEndPositionOfVehicles == null) {
        break missingId;
      }

      id = R.id.checkboxLocationOfVehiclesAtTimeOfCollision;
      MaterialCheckBox checkboxLocationOfVehiclesAtTimeOfCollision = (MaterialCheckBox) rootView.findViewById(id);
      if (checkboxLocationOfVehiclesAtTimeOfCollision == null) {
        break missingId;
      }

      id = R.id.checkboxRoadPlanWithStreetNames;
      MaterialCheckBox checkboxRoadPlanWithStreetNames = (MaterialCheckBox) rootView.findViewById(id);
      if (checkboxRoadPlanWithStreetNames == null) {
        break missingId;
      }

      id = R.id.checkboxRoadSignsDirectionSignsTrafficLightsMarkings;
      MaterialCheckBox checkboxRoadSignsDirectionSignsTrafficLightsMarkings = (MaterialCheckBox) rootView.findViewById(id);
      if (checkboxRoadSignsDirectionSignsTrafficLightsMarkings == null) {
        break missingId;
      }

      id = R.id.downloadSchemaAccidentTextView;
      TextView downloadSchemaAccidentTextView = (TextView) rootView.findViewById(id);
      if (downloadSchemaAccidentTextView == null) {
        break missingId;
      }

      id = R.id.editTextInformationAboutNatureOfDefeatedParts;
      TextInputEditText editTextInformationAboutNatureOfDefeatedParts = (TextInputEditText) rootView.findViewById(id);
      if (editTextInformationAboutNatureOfDefeatedParts == null) {
        break missingId;
      }

      id = R.id.editTextRemarksOfRoadAccidentParticipants;
      TextInputEditText editTextRemarksOfRoadAccidentParticipants = (TextInputEditText) rootView.findViewById(id);
      if (editTextRemarksOfRoadAccidentParticipants == null) {
        break missingId;
      }

      id = R.id.imageTitleImpactLocationInformation;
      ImageView imageTitleImpactLocationInformation = (ImageView) rootView.findViewById(id);
      if (imageTitleImpactLocationInformation == null) {
        break missingId;
      }

      id = R.id.impactLocationInformationCheckBoxGroup;
      LinearLayout impactLocationInformationCheckBoxGroup = (LinearLayout) rootView.findViewById(id);
      if (impactLocationInformationCheckBoxGroup == null) {
        break missingId;
      }

      id = R.id.layoutTitleImpactLocationInformation;
      FrameLayout layoutTitleImpactLocationInformation = (FrameLayout) rootView.findViewById(id);
      if (layoutTitleImpactLocationInformation == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = (MaterialCardView) rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Found as a plain View and not cast, because it is the root of an included layout that is
      // handed whole to its own binding class.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ViewOperatorPanelBinding.bind throws ends
      // this bind before the later ids are checked.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.recyclerAccidentDiagramPhotos;
      RecyclerView recyclerAccidentDiagramPhotos = (RecyclerView) rootView.findViewById(id);
      if (recyclerAccidentDiagramPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerElementPhotos;
      RecyclerView recyclerElementPhotos = (RecyclerView) rootView.findViewById(id);
      if (recyclerElementPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerGeneralPhotos;
      RecyclerView recyclerGeneralPhotos = (RecyclerView) rootView.findViewById(id);
      if (recyclerGeneralPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerImpactSiteDiagramPhotos;
      RecyclerView recyclerImpactSiteDiagramPhotos = (RecyclerView) rootView.findViewById(id);
      if (recyclerImpactSiteDiagramPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerVehiclePhotos;
      RecyclerView recyclerVehiclePhotos = (RecyclerView) rootView.findViewById(id);
      if (recyclerVehiclePhotos == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = (ScrollView) rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textCheck;
      TextView textCheck = (TextView) rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textHelpRemarksOfRoadAccidentParticipants;
      TextView textHelpRemarksOfRoadAccidentParticipants = (TextView) rootView.findViewById(id);
      if (textHelpRemarksOfRoadAccidentParticipants == null) {
        break missingId;
      }

      id = R.id.textInformationAboutNatureOfDefeatedParts;
      TextView textInformationAboutNatureOfDefeatedParts = (TextView) rootView.findViewById(id);
      if (textInformationAboutNatureOfDefeatedParts == null) {
        break missingId;
      }

      id = R.id.textRemarksOfRoadAccidentParticipants;
      TextView textRemarksOfRoadAccidentParticipants = (TextView) rootView.findViewById(id);
      if (textRemarksOfRoadAccidentParticipants == null) {
        break missingId;
      }

      id = R.id.textTitleImpactLocationInformation;
      TextView textTitleImpactLocationInformation = (TextView) rootView.findViewById(id);
      if (textTitleImpactLocationInformation == null) {
        break missingId;
      }

      id = R.id.uploadFilesTextView;
      TextView uploadFilesTextView = (TextView) rootView.findViewById(id);
      if (uploadFilesTextView == null) {
        break missingId;
      }

      id = R.id.viewBodyImpactLocationInformation;
      LinearLayout viewBodyImpactLocationInformation = (LinearLayout) rootView.findViewById(id);
      if (viewBodyImpactLocationInformation == null) {
        break missingId;
      }

      id = R.id.viewMembers;
      // Another included root, handled like operatorPanelView: looked up as a plain View,
      // null-checked, then wrapped.
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      id = R.id.viewTitleImpactLocationInformation;
      ConstraintLayout viewTitleImpactLocationInformation = (ConstraintLayout) rootView.findViewById(id);
      if (viewTitleImpactLocationInformation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to LinearLayout only here,
      // after all children were found, so a root of any other type fails with ClassCastException
      // even though every child was present.
      return new FragmentCheckImpactLocationBinding((LinearLayout) rootView, appBarLayout,
          buttonGenerateNotice, cardInformationAboutNatureOfDefeatedParts,
          cardRemarksOfRoadAccidentParticipants, checkboxDirectionOfMovementOfVehicles,
          checkboxEndPositionOfVehicles, checkboxLocationOfVehiclesAtTimeOfCollision,
          checkboxRoadPlanWithStreetNames, checkboxRoadSignsDirectionSignsTrafficLightsMarkings,
          downloadSchemaAccidentTextView, editTextInformationAboutNatureOfDefeatedParts,
          editTextRemarksOfRoadAccidentParticipants, imageTitleImpactLocationInformation,
          impactLocationInformationCheckBoxGroup, layoutTitleImpactLocationInformation,
          operatorPanelCardView, binding_operatorPanelView, recyclerAccidentDiagramPhotos,
          recyclerElementPhotos, recyclerGeneralPhotos, recyclerImpactSiteDiagramPhotos,
          recyclerVehiclePhotos, scrollContainer, textCheck, textHelpRemarksOfRoadAccidentParticipants,
          textInformationAboutNatureOfDefeatedParts, textRemarksOfRoadAccidentParticipants,
          textTitleImpactLocationInformation, uploadFilesTextView, viewBodyImpactLocationInformation,
          binding_viewMembers, viewTitleImpactLocationInformation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // missing textCheck is reported by a name ending in id/textCheck.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and its message names only the
    // first missing id, not every absent one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
