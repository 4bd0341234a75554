/*
 * Inflates or attaches to the impact-location information layout and resolves its widgets into
 * final public fields: checkboxes, text inputs, photo lists and three nested sub-layouts. Callers
 * then use these fields without looking views up again. Both inflate overloads end in bind, which
 * looks up each id under the given root in a fixed order. It wraps the three included sub-layouts
 * in their own binding objects and only then calls the private constructor. A null lookup stops
 * the sequence and throws an exception naming the missing id, so an instance exists only when all
 * twenty-five views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import ru.garsalix.android.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; with the constructor
 * private, bind is the only place an instance is created, and both inflate overloads go through
 * it.
 */
public final class FragmentImpactLocationInformationBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot, whose return type is
   * narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCheckBox checkboxDirectionOfMovementOfVehicles;

  @NonNull
  public final MaterialCheckBox checkboxEndPositionOfVehicles;

  @NonNull
  public final MaterialCheckBox checkboxLocationOfVehiclesAtTimeOfCollision;

  @NonNull
  public final MaterialCheckBox checkboxRoadPlanWithStreetNames;

  @NonNull
  public final MaterialCheckBox checkboxRoadSignsDirectionSignsTrafficLightsMarkings;

  @NonNull
  public final TextView downloadSchemaAccidentTextView;

  @NonNull
  public final TextInputEditText editTextInformationAboutNatureOfDefeatedParts;

  @NonNull
  public final TextInputEditText editTextRemarksOfRoadAccidentParticipants;

  @NonNull
  public final LinearLayout impactLocationInformationCheckBoxGroup;

  @NonNull
  public final FrameLayout layoutClear;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Typed as another binding class rather than as a View: bind wraps the view found under this id
   * with ViewOperatorPanelBinding.bind before storing it here.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final RecyclerView recyclerAccidentDiagramPhotos;

  @NonNull
  public final RecyclerView recyclerElementPhotos;

  @NonNull
  public final RecyclerView recyclerGeneralPhotos;

  @NonNull
  public final RecyclerView recyclerImpactSiteDiagramPhotos;

  @NonNull
  public final RecyclerView recyclerVehiclePhotos;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textTitleImpactLocationInformation;

  @NonNull
  public final TextView uploadFilesTextView;

  @NonNull
  public final LinearLayout viewBodyTitleImpactLocationInformation;

  /**
   * Like operatorPanelView, this holds a nested binding built from the view found under the
   * viewButtons id, not the view itself.
   */
  @NonNull
  public final ViewCreateSimplifiedAccidentButtonsBinding viewButtons;

  /**
   * Also a nested binding, built by ViewSimplifiedAccidentMembersBinding.bind from the view found
   * under the viewMembers id.
   */
  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final RelativeLayout viewTitleImpactLocationInformation;

  private FragmentImpactLocationInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialCheckBox checkboxDirectionOfMovementOfVehicles,
      @NonNull MaterialCheckBox checkboxEndPositionOfVehicles,
      @NonNull MaterialCheckBox checkboxLocationOfVehiclesAtTimeOfCollision,
      @NonNull MaterialCheckBox checkboxRoadPlanWithStreetNames,
      @NonNull MaterialCheckBox checkboxRoadSignsDirectionSignsTrafficLightsMarkings,
      @NonNull TextView downloadSchemaAccidentTextView,
      @NonNull TextInputEditText editTextInformationAboutNatureOfDefeatedParts,
      @NonNull TextInputEditText editTextRemarksOfRoadAccidentParticipants,
      @NonNull LinearLayout impactLocationInformationCheckBoxGroup,
      @NonNull FrameLayout layoutClear, @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView,
      @NonNull RecyclerView recyclerAccidentDiagramPhotos,
      @NonNull RecyclerView recyclerElementPhotos, @NonNull RecyclerView recyclerGeneralPhotos,
      @NonNull RecyclerView recyclerImpactSiteDiagramPhotos,
      @NonNull RecyclerView recyclerVehiclePhotos, @NonNull ScrollView scrollContainer,
      @NonNull TextView textTitleImpactLocationInformation,
      @NonNull TextView uploadFilesTextView,
      @NonNull LinearLayout viewBodyTitleImpactLocationInformation,
      @NonNull ViewCreateSimplifiedAccidentButtonsBinding viewButtons,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull RelativeLayout viewTitleImpactLocationInformation) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.checkboxDirectionOfMovementOfVehicles = checkboxDirectionOfMovementOfVehicles;
    this.checkboxEndPositionOfVehicles = checkboxEndPositionOfVehicles;
    this.checkboxLocationOfVehiclesAtTimeOfCollision = checkboxLocationOfVehiclesAtTimeOfCollision;
    this.checkboxRoadPlanWithStreetNames = checkboxRoadPlanWithStreetNames;
    this.checkboxRoadSignsDirectionSignsTrafficLightsMarkings = checkboxRoadSignsDirectionSignsTrafficLightsMarkings;
    this.downloadSchemaAccidentTextView = downloadSchemaAccidentTextView;
    this.editTextInformationAboutNatureOfDefeatedParts = editTextInformationAboutNatureOfDefeatedParts;
    this.editTextRemarksOfRoadAccidentParticipants = editTextRemarksOfRoadAccidentParticipants;
    this.impactLocationInformationCheckBoxGroup = impactLocationInformationCheckBoxGroup;
    this.layoutClear = layoutClear;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.recyclerAccidentDiagramPhotos = recyclerAccidentDiagramPhotos;
    this.recyclerElementPhotos = recyclerElementPhotos;
    this.recyclerGeneralPhotos = recyclerGeneralPhotos;
    this.recyclerImpactSiteDiagramPhotos = recyclerImpactSiteDiagramPhotos;
    this.recyclerVehiclePhotos = recyclerVehiclePhotos;
    this.scrollContainer = scrollContainer;
    this.textTitleImpactLocationInformation = textTitleImpactLocationInformation;
    this.uploadFilesTextView = uploadFilesTextView;
    this.viewBodyTitleImpactLocationInformation = viewBodyTitleImpactLocationInformation;
    this.viewButtons = viewButtons;
    this.viewMembers = viewMembers;
    this.viewTitleImpactLocationInformation = viewTitleImpactLocationInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpactLocationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout attributes are not turned into layout
    // params until it is added to some container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout attributes are read as that parent's layout
   * params, but never lets the inflater attach it; when attachToParent is true the root is added
   * afterwards with addView, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentImpactLocationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind needs
    // that root as its starting point.
    View root = inflater.inflate(R.layout.fragment_impact_location_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Each id is resolved with findViewById under rootView, which also matches rootView itself, and
   * is cast to the declared type; a view of a different class under one of these ids makes that
   * cast throw ClassCastException instead of the missing-view exception below.
   */
  @NonNull
  public static FragmentImpactLocationInformationBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A labeled block stands in for nested ifs: a failed lookup leaves id set to that view's id
    // and jumps past the return to the throw. The check order decides which id is reported when
    // several are missing. For example, if appBarLayout is found but
    // checkboxDirectionOfMovementOfVehicles is not, id stays at the checkbox's id and nothing
    // after it is looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = R.id.impactLocationInformationCheckBoxGroup;
      LinearLayout impactLocationInformationCheckBoxGroup = (LinearLayout) rootView.findViewById(id);
      if (impactLocationInformationCheckBoxGroup == null) {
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
      // Fetched as a plain View because only its binding is stored; the typed wrapping waits until
      // null has been ruled out.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so anything thrown by that
      // bind call surfaces before the remaining lookups run.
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

      id = R.id.viewBodyTitleImpactLocationInformation;
      LinearLayout viewBodyTitleImpactLocationInformation = (LinearLayout) rootView.findViewById(id);
      if (viewBodyTitleImpactLocationInformation == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      View viewButtons = rootView.findViewById(id);
      if (viewButtons == null) {
        break missingId;
      }
      // Same pattern as the operator panel: a null check on the raw view first, then a nested bind
      // call whose result goes into the viewButtons field.
      ViewCreateSimplifiedAccidentButtonsBinding binding_viewButtons = ViewCreateSimplifiedAccidentButtonsBinding.bind(viewButtons);

      id = R.id.viewMembers;
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      // The third and last nested binding, made only after viewButtons has been resolved and
      // wrapped.
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      id = R.id.viewTitleImpactLocationInformation;
      RelativeLayout viewTitleImpactLocationInformation = (RelativeLayout) rootView.findViewById(id);
      if (viewTitleImpactLocationInformation == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast needs the layout's top
      // element to be a LinearLayout, and any other class throws ClassCastException here.
      return new FragmentImpactLocationInformationBinding((LinearLayout) rootView, appBarLayout,
          checkboxDirectionOfMovementOfVehicles, checkboxEndPositionOfVehicles,
          checkboxLocationOfVehiclesAtTimeOfCollision, checkboxRoadPlanWithStreetNames,
          checkboxRoadSignsDirectionSignsTrafficLightsMarkings, downloadSchemaAccidentTextView,
          editTextInformationAboutNatureOfDefeatedParts,
          editTextRemarksOfRoadAccidentParticipants, impactLocationInformationCheckBoxGroup,
          layoutClear, operatorPanelCardView, binding_operatorPanelView,
          recyclerAccidentDiagramPhotos, recyclerElementPhotos, recyclerGeneralPhotos,
          recyclerImpactSiteDiagramPhotos, recyclerVehiclePhotos, scrollContainer,
          textTitleImpactLocationInformation, uploadFilesTextView,
          viewBodyTitleImpactLocationInformation, binding_viewButtons, binding_viewMembers,
          viewTitleImpactLocationInformation);
    }
    // Converts the numeric id into its full resource name in the package:type/entry form, so a
    // missing layoutClear gives a message ending in id/layoutClear rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true and makes a layout
    // mismatch fail at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
