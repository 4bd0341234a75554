/*
 * Holds typed references to the views of the fragment_choose_service layout, whose root is a
 * CoordinatorLayout, so callers can use its sixteen child views without searching for them. Both
 * inflate methods end in bind. bind looks up each view by ID under the root and passes them to the
 * private constructor only when all are present. After that the object just hands back the stored
 * references. A layout that lacks any listed ID makes bind throw rather than return a partly
 * filled object.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentChooseServiceBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which ViewBinding requires; the public fields below
   * are the child views found under this root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it names the same view for the
   * binding's lifetime. The non-null annotation holds because bind builds the object only after
   * every lookup returned a view.
   */
  @NonNull
  public final RelativeLayout ambulanceCarLayout;

  @NonNull
  public final ImageView ambulanceCarPicImageView;

  @NonNull
  public final ImageView doctorCallImageView;

  @NonNull
  public final RelativeLayout doctorCallRequestButtonLayout;

  @NonNull
  public final ImageView fireServiceImageView;

  @NonNull
  public final RelativeLayout fireServiceLayout;

  @NonNull
  public final RelativeLayout gasCarLayout;

  @NonNull
  public final ImageView gasCarPicImageView;

  @NonNull
  public final ImageView ministryOfEmergenciesImageView;

  @NonNull
  public final RelativeLayout ministryOfEmergenciesLayout;

  @NonNull
  public final ImageView roadAccidentCarImageView;

  @NonNull
  public final ImageView roadAccidentDocImageView;

  @NonNull
  public final RelativeLayout roadAccidentImageLayout;

  @NonNull
  public final RelativeLayout roadAccidentLayout;

  @NonNull
  public final ImageView roadsideAssistanceImageView;

  @NonNull
  public final RelativeLayout roadsideAssistanceLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor stores the references without checking them again.
   */
  private FragmentChooseServiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout ambulanceCarLayout, @NonNull ImageView ambulanceCarPicImageView,
      @NonNull ImageView doctorCallImageView, @NonNull RelativeLayout doctorCallRequestButtonLayout,
      @NonNull ImageView fireServiceImageView, @NonNull RelativeLayout fireServiceLayout,
      @NonNull RelativeLayout gasCarLayout, @NonNull ImageView gasCarPicImageView,
      @NonNull ImageView ministryOfEmergenciesImageView,
      @NonNull RelativeLayout ministryOfEmergenciesLayout,
      @NonNull ImageView roadAccidentCarImageView, @NonNull ImageView roadAccidentDocImageView,
      @NonNull RelativeLayout roadAccidentImageLayout, @NonNull RelativeLayout roadAccidentLayout,
      @NonNull ImageView roadsideAssistanceImageView,
      @NonNull RelativeLayout roadsideAssistanceLayout) {
    this.rootView = rootView;
    this.ambulanceCarLayout = ambulanceCarLayout;
    this.ambulanceCarPicImageView = ambulanceCarPicImageView;
    this.doctorCallImageView = doctorCallImageView;
    this.doctorCallRequestButtonLayout = doctorCallRequestButtonLayout;
    this.fireServiceImageView = fireServiceImageView;
    this.fireServiceLayout = fireServiceLayout;
    this.gasCarLayout = gasCarLayout;
    this.gasCarPicImageView = gasCarPicImageView;
    this.ministryOfEmergenciesImageView = ministryOfEmergenciesImageView;
    this.ministryOfEmergenciesLayout = ministryOfEmergenciesLayout;
    this.roadAccidentCarImageView = roadAccidentCarImageView;
    this.roadAccidentDocImageView = roadAccidentDocImageView;
    this.roadAccidentImageLayout = roadAccidentImageLayout;
    this.roadAccidentLayout = roadAccidentLayout;
    this.roadsideAssistanceImageView = roadsideAssistanceImageView;
    this.roadsideAssistanceLayout = roadsideAssistanceLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the layout root's XML layout
   * params are not resolved against any parent.
   */
  @NonNull
  public static FragmentChooseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentChooseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater.inflate returns the parent
    // instead of the new root when asked to attach, and bind needs the root itself. The parent is
    // still used to build matching layout params.
    View root = inflater.inflate(R.layout.fragment_choose_service, parent, false);
    // Adding after inflation places the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only if all sixteen are
   * found. It inflates nothing, so it also works on a view that was inflated elsewhere.
   */
  @NonNull
  public static FragmentChooseServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a single error exit. Any failed lookup breaks out, skipping the
    // return, and control falls through to the throw below with id still holding the ID that
    // failed.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the missing
      // view. For example, if gasCarLayout is absent, the first six lookups succeed, the seventh
      // breaks, and the message names gasCarLayout. Only the first missing view is reported.
      id = R.id.ambulanceCarLayout;
      // findViewById searches the root and its descendants and returns null when no view has this
      // ID. A view with this ID but of another type would raise ClassCastException at the
      // assignment instead of breaking.
      RelativeLayout ambulanceCarLayout = rootView.findViewById(id);
      if (ambulanceCarLayout == null) {
        break missingId;
      }

      id = R.id.ambulanceCarPicImageView;
      ImageView ambulanceCarPicImageView = rootView.findViewById(id);
      if (ambulanceCarPicImageView == null) {
        break missingId;
      }

      id = R.id.doctorCallImageView;
      ImageView doctorCallImageView = rootView.findViewById(id);
      if (doctorCallImageView == null) {
        break missingId;
      }

      id = R.id.doctorCallRequestButtonLayout;
      RelativeLayout doctorCallRequestButtonLayout = rootView.findViewById(id);
      if (doctorCallRequestButtonLayout == null) {
        break missingId;
      }

      id = R.id.fireServiceImageView;
      ImageView fireServiceImageView = rootView.findViewById(id);
      if (fireServiceImageView == null) {
        break missingId;
      }

      id = R.id.fireServiceLayout;
      RelativeLayout fireServiceLayout = rootView.findViewById(id);
      if (fireServiceLayout == null) {
        break missingId;
      }

      id = R.id.gasCarLayout;
      RelativeLayout gasCarLayout = rootView.findViewById(id);
      if (gasCarLayout == null) {
        break missingId;
      }

      id = R.id.gasCarPicImageView;
      ImageView gasCarPicImageView = rootView.findViewById(id);
      if (gasCarPicImageView == null) {
        break missingId;
      }

      id = R.id.ministryOfEmergenciesImageView;
      ImageView ministryOfEmergenciesImageView = rootView.findViewById(id);
      if (ministryOfEmergenciesImageView == null) {
        break missingId;
      }

      id = R.id.ministryOfEmergenciesLayout;
      RelativeLayout ministryOfEmergenciesLayout = rootView.findViewById(id);
      if (ministryOfEmergenciesLayout == null) {
        break missingId;
      }

      id = R.id.roadAccidentCarImageView;
      ImageView roadAccidentCarImageView = rootView.findViewById(id);
      if (roadAccidentCarImageView == null) {
        break missingId;
      }

      id = R.id.roadAccidentDocImageView;
      ImageView roadAccidentDocImageView = rootView.findViewById(id);
      if (roadAccidentDocImageView == null) {
        break missingId;
      }

      id = R.id.roadAccidentImageLayout;
      RelativeLayout roadAccidentImageLayout = rootView.findViewById(id);
      if (roadAccidentImageLayout == null) {
        break missingId;
      }

      id = R.id.roadAccidentLayout;
      RelativeLayout roadAccidentLayout = rootView.findViewById(id);
      if (roadAccidentLayout == null) {
        break missingId;
      }

      id = R.id.roadsideAssistanceImageView;
      ImageView roadsideAssistanceImageView = rootView.findViewById(id);
      if (roadsideAssistanceImageView == null) {
        break missingId;
      }

      id = R.id.roadsideAssistanceLayout;
      RelativeLayout roadsideAssistanceLayout = rootView.findViewById(id);
      if (roadsideAssistanceLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // CoordinatorLayout and throws ClassCastException if bind is given any other kind of view.
      return new FragmentChooseServiceBinding((CoordinatorLayout) rootView, ambulanceCarLayout,
          ambulanceCarPicImageView, doctorCallImageView, doctorCallRequestButtonLayout,
          fireServiceImageView, fireServiceLayout, gasCarLayout, gasCarPicImageView,
          ministryOfEmergenciesImageView, ministryOfEmergenciesLayout, roadAccidentCarImageView,
          roadAccidentDocImageView, roadAccidentImageLayout, roadAccidentLayout,
          roadsideAssistanceImageView, roadsideAssistanceLayout);
    }
    // getResourceName turns the numeric ID into its resource name, so the message identifies the
    // view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and the failure
    // surfaces at binding time rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
