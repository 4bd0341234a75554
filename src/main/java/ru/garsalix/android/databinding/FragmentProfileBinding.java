/*
 * Holds typed references to the views of the profile screen layout, so callers reach each widget
 * through a field instead of repeated id lookups. Both inflate methods end in bind, and a caller
 * may also pass an already inflated tree to bind directly. bind resolves every required id in a
 * fixed order and hands the results to the private constructor, so a finished instance never holds
 * a null view. If an id is absent, bind stops at the first missing one and throws, naming that id.
 * The nested loading view is wrapped in its own ViewLoadingBinding, and getRoot returns the top
 * LinearLayout that contains everything else.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.garsalix.android.R;

/**
 * getRoot fulfils the ViewBinding contract, and every field is final, so an instance is a fixed
 * snapshot of one inflated tree. Inflating the layout again needs a new binding.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The tree passed to bind, cast to LinearLayout there. It stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most menu rows come as a trio of arrow image, icon image and RelativeLayout container, each
   * held in the field whose name matches its R.id entry. Changing one of those ids means changing
   * the field, the constructor and bind together.
   */
  @NonNull
  public final ImageView aboutProgramArrowImageView;

  @NonNull
  public final ImageView aboutProgramIconImageView;

  @NonNull
  public final RelativeLayout aboutProgramLayout;

  /**
   * Declared as the Material AppBarLayout, so the view under this id must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A progress indicator for the avatar area, separate from toolbarProgressBar further down. Each
   * is found under its own id.
   */
  @NonNull
  public final ProgressBar avatarProgressBar;

  @NonNull
  public final ImageView checklistArrowImageView;

  @NonNull
  public final ImageView checklistIconImageView;

  @NonNull
  public final RelativeLayout checklistLayout;

  @NonNull
  public final ImageView editProfileArrowImageView;

  @NonNull
  public final ImageView editProfileIconImageView;

  @NonNull
  public final RelativeLayout editProfileLayout;

  @NonNull
  public final ImageView emergencyContactsArrowImageView;

  @NonNull
  public final ImageView emergencyContactsIconImageView;

  @NonNull
  public final RelativeLayout emergencyContactsLayout;

  @NonNull
  public final ImageView evacuationArrowImageView;

  @NonNull
  public final ImageView evacuationImageView;

  @NonNull
  public final RelativeLayout evacuationLayout;

  /**
   * Typed as TextView even though it is named as a button. Any view under this id must be a
   * TextView or subclass for bind to succeed.
   */
  @NonNull
  public final TextView linkESIAButton;

  @NonNull
  public final LinearLayout linkedESIAFlagLayout;

  /**
   * Unlike its neighbours, this row has only its container field, with no arrow or icon reference.
   */
  @NonNull
  public final RelativeLayout myIncidentsLayout;

  @NonNull
  public final ImageView myMedicalDataArrowImageView;

  @NonNull
  public final ImageView myMedicalDataIconImageView;

  @NonNull
  public final RelativeLayout myMedicalDataLayout;

  @NonNull
  public final ImageView myNoticesArrowImageView;

  @NonNull
  public final ImageView myNoticesIconImageView;

  @NonNull
  public final RelativeLayout myNoticesLayout;

  /**
   * This row has arrow and icon fields but no container field, so clicks on the whole row cannot
   * be wired through this binding.
   */
  @NonNull
  public final ImageView myRequestsArrowImageView;

  @NonNull
  public final ImageView myRequestsIconImageView;

  @NonNull
  public final ImageView myTasksArrowImageView;

  @NonNull
  public final ImageView myTasksIconImageView;

  @NonNull
  public final RelativeLayout myTasksLayout;

  @NonNull
  public final ImageView myTestsArrowImageView;

  @NonNull
  public final ImageView myTestsIconImageView;

  @NonNull
  public final RelativeLayout myTestsLayout;

  /**
   * Uses the third-party CircleImageView type, so the layout must declare that class under this
   * id.
   */
  @NonNull
  public final CircleImageView profileAvatarImageView;

  @NonNull
  public final LinearLayout profileLayout;

  /**
   * The placeholder image shown in place of the avatar, together with its FrameLayout wrapper
   * below. Both are distinct from profileAvatarImageView, so callers toggle visibility between the
   * two sets.
   */
  @NonNull
  public final ImageView profileNoAvatarImageView;

  @NonNull
  public final FrameLayout profileNoAvatarLayout;

  @NonNull
  public final ImageView pushSettingsArrowImageView;

  @NonNull
  public final ImageView pushSettingsImageView;

  @NonNull
  public final RelativeLayout pushSettingsLayout;

  /**
   * This row has an icon and a container but no arrow field.
   */
  @NonNull
  public final ImageView shareCoordsIconImageView;

  @NonNull
  public final RelativeLayout shareCoordsLayout;

  /**
   * The pull-to-refresh container from androidx. Its refresh listener and spinner state are left
   * to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarProgressBar;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ImageView vehiclesArrowImageView;

  @NonNull
  public final ImageView vehiclesImageView;

  @NonNull
  public final RelativeLayout vehiclesLayout;

  @NonNull
  public final ImageView videoCallHistoryArrowImageView;

  @NonNull
  public final ImageView videoCallHistoryIconImageView;

  @NonNull
  public final RelativeLayout videoCallHistoryLayout;

  /**
   * Not a View but a nested binding built from the view with id viewLoading. Its inner widgets are
   * reached through this object's own fields.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share the ImageView or RelativeLayout type, so reordering them here without
   * matching the call in bind would still compile but silently swap views.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutProgramArrowImageView, @NonNull ImageView aboutProgramIconImageView,
      @NonNull RelativeLayout aboutProgramLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ProgressBar avatarProgressBar, @NonNull ImageView checklistArrowImageView,
      @NonNull ImageView checklistIconImageView, @NonNull RelativeLayout checklistLayout,
      @NonNull ImageView editProfileArrowImageView, @NonNull ImageView editProfileIconImageView,
      @NonNull RelativeLayout editProfileLayout,
      @NonNull ImageView emergencyContactsArrowImageView,
      @NonNull ImageView emergencyContactsIconImageView,
      @NonNull RelativeLayout emergencyContactsLayout,
      @NonNull ImageView evacuationArrowImageView, @NonNull ImageView evacuationImageView,
      @NonNull RelativeLayout evacuationLayout, @NonNull TextView linkESIAButton,
      @NonNull LinearLayout linkedESIAFlagLayout, @NonNull RelativeLayout myIncidentsLayout,
      @NonNull ImageView myMedicalDataArrowImageView,
      @NonNull ImageView myMedicalDataIconImageView, @NonNull RelativeLayout myMedicalDataLayout,
      @NonNull ImageView myNoticesArrowImageView, @NonNull ImageView myNoticesIconImageView,
      @NonNull RelativeLayout myNoticesLayout, @NonNull ImageView myRequestsArrowImageView,
      @NonNull ImageView myRequestsIconImageView, @NonNull ImageView myTasksArrowImageView,
      @NonNull ImageView myTasksIconImageView, @NonNull RelativeLayout myTasksLayout,
      @NonNull ImageView myTestsArrowImageView, @NonNull ImageView myTestsIconImageView,
      @NonNull RelativeLayout myTestsLayout, @NonNull CircleImageView profileAvatarImageView,
      @NonNull LinearLayout profileLayout, @NonNull ImageView profileNoAvatarImageView,
      @NonNull FrameLayout profileNoAvatarLayout, @NonNull ImageView pushSettingsArrowImageView,
      @NonNull ImageView pushSettingsImageView, @NonNull RelativeLayout pushSettingsLayout,
      @NonNull ImageView shareCoordsIconImageView, @NonNull RelativeLayout shareCoordsLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull ProgressBar toolbarProgressBar, @NonNull TextView userNameTextView,
      @NonNull ImageView vehiclesArrowImageView, @NonNull ImageView vehiclesImageView,
      @NonNull RelativeLayout vehiclesLayout, @NonNull ImageView videoCallHistoryArrowImageView,
      @NonNull ImageView videoCallHistoryIconImageView,
      @NonNull RelativeLayout videoCallHistoryLayout, @NonNull ViewLoadingBinding viewLoading) {
    // Plain assignments with no checks, because bind is the only caller and has already done the
    // validation.
    this.rootView = rootView;
    this.aboutProgramArrowImageView = aboutProgramArrowImageView;
    this.aboutProgramIconImageView = aboutProgramIconImageView;
    this.aboutProgramLayout = aboutProgramLayout;
    this.appBarLayout = appBarLayout;
    this.avatarProgressBar = avatarProgressBar;
    this.checklistArrowImageView = checklistArrowImageView;
    this.checklistIconImageView = checklistIconImageView;
    this.checklistLayout = checklistLayout;
    this.editProfileArrowImageView = editProfileArrowImageView;
    this.editProfileIconImageView = editProfileIconImageView;
    this.editProfileLayout = editProfileLayout;
    this.emergencyContactsArrowImageView = emergencyContactsArrowImageView;
    this.emergencyContactsIconImageView = emergencyContactsIconImageView;
    this.emergencyContactsLayout = emergencyContactsLayout;
    this.evacuationArrowImageView = evacuationArrowImageView;
    this.evacuationImageView = evacuationImageView;
    this.evacuationLayout = evacuationLayout;
    this.linkESIAButton = linkESIAButton;
    this.linkedESIAFlagLayout = linkedESIAFlagLayout;
    this.myIncidentsLayout = myIncidentsLayout;
    this.myMedicalDataArrowImageView = myMedicalDataArrowImageView;
    this.myMedicalDataIconImageView = myMedicalDataIconImageView;
    this.myMedicalDataLayout = myMedicalDataLayout;
    this.myNoticesArrowImageView = myNoticesArrowImageView;
    this.myNoticesIconImageView = myNoticesIconImageView;
    this.myNoticesLayout = myNoticesLayout;
    this.myRequestsArrowImageView = myRequestsArrowImageView;
    this.myRequestsIconImageView = myRequestsIconImageView;
    this.myTasksArrowImageView = myTasksArrowImageView;
    this.myTasksIconImageView = myTasksIconImageView;
    this.myTasksLayout = myTasksLayout;
    this.myTestsArrowImageView = myTestsArrowImageView;
    this.myTestsIconImageView = myTestsIconImageView;
    this.myTestsLayout = myTestsLayout;
    this.profileAvatarImageView = profileAvatarImageView;
    this.profileLayout = profileLayout;
    this.profileNoAvatarImageView = profileNoAvatarImageView;
    this.profileNoAvatarLayout = profileNoAvatarLayout;
    this.pushSettingsArrowImageView = pushSettingsArrowImageView;
    this.pushSettingsImageView = pushSettingsImageView;
    this.pushSettingsLayout = pushSettingsLayout;
    this.shareCoordsIconImageView = shareCoordsIconImageView;
    this.shareCoordsLayout = shareCoordsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarProgressBar = toolbarProgressBar;
    this.userNameTextView = userNameTextView;
    this.vehiclesArrowImageView = vehiclesArrowImageView;
    this.vehiclesImageView = vehiclesImageView;
    this.vehiclesLayout = vehiclesLayout;
    this.videoCallHistoryArrowImageView = videoCallHistoryArrowImageView;
    this.videoCallHistoryIconImageView = videoCallHistoryIconImageView;
    this.videoCallHistoryLayout = videoCallHistoryLayout;
    this.viewLoading = viewLoading;
  }

  /**
   * Narrows the return type from View to LinearLayout through a covariant override. Callers get
   * the concrete container without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root's layout_ attributes therefore have no
   * parent to build LayoutParams from, and the caller sets params when it adds the view.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws NullPointerException. With a non-null parent and false, the parent only supplies
   * LayoutParams.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching. LayoutInflater returns the parent instead of the
    // inflated root when attachToRoot is true, and bind would then receive the parent and fail its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Manual attach after inflation keeps root pointing at the layout's own top view, whichever
      // flag was given.
      parent.addView(root);
    }
    // Both inflate paths funnel through bind, so a missing view throws here before the caller ever
    // sees the new tree.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout at the top of this layout, because the cast
   * when building the result throws ClassCastException otherwise. findViewById searches the view
   * and all its descendants, so ids may sit at any nesting depth.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block gives one exit for every failed lookup. Each break skips the final return
    // and falls through to the error code after the block, so the only normal exit is that return.
    missingId: {
      // Lookups run in a fixed order and the first null wins. For example, if the layout lacks
      // appBarLayout, id holds R.id.appBarLayout at the break and later ids are never checked.
      id = R.id.aboutProgramArrowImageView;
      ImageView aboutProgramArrowImageView = rootView.findViewById(id);
      if (aboutProgramArrowImageView == null) {
        break missingId;
      }

      id = R.id.aboutProgramIconImageView;
      ImageView aboutProgramIconImageView = rootView.findViewById(id);
      if (aboutProgramIconImageView == null) {
        break missingId;
      }

      id = R.id.aboutProgramLayout;
      RelativeLayout aboutProgramLayout = rootView.findViewById(id);
      if (aboutProgramLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatarProgressBar;
      ProgressBar avatarProgressBar = rootView.findViewById(id);
      if (avatarProgressBar == null) {
        break missingId;
      }

      id = R.id.checklistArrowImageView;
      ImageView checklistArrowImageView = rootView.findViewById(id);
      if (checklistArrowImageView == null) {
        break missingId;
      }

      id = R.id.checklistIconImageView;
      ImageView checklistIconImageView = rootView.findViewById(id);
      if (checklistIconImageView == null) {
        break missingId;
      }

      id = R.id.checklistLayout;
      RelativeLayout checklistLayout = rootView.findViewById(id);
      if (checklistLayout == null) {
        break missingId;
      }

      id = R.id.editProfileArrowImageView;
      ImageView editProfileArrowImageView = rootView.findViewById(id);
      if (editProfileArrowImageView == null) {
        break missingId;
      }

      id = R.id.editProfileIconImageView;
      ImageView editProfileIconImageView = rootView.findViewById(id);
      if (editProfileIconImageView == null) {
        break missingId;
      }

      id = R.id.editProfileLayout;
      RelativeLayout editProfileLayout = rootView.findViewById(id);
      if (editProfileLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactsArrowImageView;
      ImageView emergencyContactsArrowImageView = rootView.findViewById(id);
      if (emergencyContactsArrowImageView == null) {
        break missingId;
      }

      id = R.id.emergencyContactsIconImageView;
      ImageView emergencyContactsIconImageView = rootView.findViewById(id);
      if (emergencyContactsIconImageView == null) {
        break missingId;
      }

      id = R.id.emergencyContactsLayout;
      RelativeLayout emergencyContactsLayout = rootView.findViewById(id);
      if (emergencyContactsLayout == null) {
        break missingId;
      }

      id = R.id.evacuationArrowImageView;
      ImageView evacuationArrowImageView = rootView.findViewById(id);
      if (evacuationArrowImageView == null) {
        break missingId;
      }

      id = R.id.evacuationImageView;
      ImageView evacuationImageView = rootView.findViewById(id);
      if (evacuationImageView == null) {
        break missingId;
      }

      id = R.id.evacuationLayout;
      RelativeLayout evacuationLayout = rootView.findViewById(id);
      if (evacuationLayout == null) {
        break missingId;
      }

      id = R.id.linkESIAButton;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view of an unrelated class here raises ClassCastException, not the missing-view error
      // below.
      TextView linkESIAButton = rootView.findViewById(id);
      if (linkESIAButton == null) {
        break missingId;
      }

      id = R.id.linkedESIAFlagLayout;
      LinearLayout linkedESIAFlagLayout = rootView.findViewById(id);
      if (linkedESIAFlagLayout == null) {
        break missingId;
      }

      id = R.id.myIncidentsLayout;
      // Only the container is looked up for this row, matching its single field.
      RelativeLayout myIncidentsLayout = rootView.findViewById(id);
      if (myIncidentsLayout == null) {
        break missingId;
      }

      id = R.id.myMedicalDataArrowImageView;
      ImageView myMedicalDataArrowImageView = rootView.findViewById(id);
      if (myMedicalDataArrowImageView == null) {
        break missingId;
      }

      id = R.id.myMedicalDataIconImageView;
      ImageView myMedicalDataIconImageView = rootView.findViewById(id);
      if (myMedicalDataIconImageView == null) {
        break missingId;
      }

      id = R.id.myMedicalDataLayout;
      RelativeLayout myMedicalDataLayout = rootView.findViewById(id);
      if (myMedicalDataLayout == null) {
        break missingId;
      }

      id = R.id.myNoticesArrowImageView;
      ImageView myNoticesArrowImageView = rootView.findViewById(id);
      if (myNoticesArrowImageView == null) {
        break missingId;
      }

      id = R.id.myNoticesIconImageView;
      ImageView myNoticesIconImageView = rootView.findViewById(id);
      if (myNoticesIconImageView == null) {
        break missingId;
      }

      id = R.id.myNoticesLayout;
      RelativeLayout myNoticesLayout = rootView.findViewById(id);
      if (myNoticesLayout == null) {
        break missingId;
      }

      id = R.id.myRequestsArrowImageView;
      // Arrow and icon are required here, but no container id is looked up for this row.
      ImageView myRequestsArrowImageView = rootView.findViewById(id);
      if (myRequestsArrowImageView == null) {
        break missingId;
      }

      id = R.id.myRequestsIconImageView;
      ImageView myRequestsIconImageView = rootView.findViewById(id);
      if (myRequestsIconImageView == null) {
        break missingId;
      }

      id = R.id.myTasksArrowImageView;
      ImageView myTasksArrowImageView = rootView.findViewById(id);
      if (myTasksArrowImageView == null) {
        break missingId;
      }

      id = R.id.myTasksIconImageView;
      ImageView myTasksIconImageView = rootView.findViewById(id);
      if (myTasksIconImageView == null) {
        break missingId;
      }

      id = R.id.myTasksLayout;
      RelativeLayout myTasksLayout = rootView.findViewById(id);
      if (myTasksLayout == null) {
        break missingId;
      }

      id = R.id.myTestsArrowImageView;
      ImageView myTestsArrowImageView = rootView.findViewById(id);
      if (myTestsArrowImageView == null) {
        break missingId;
      }

      id = R.id.myTestsIconImageView;
      ImageView myTestsIconImageView = rootView.findViewById(id);
      if (myTestsIconImageView == null) {
        break missingId;
      }

      id = R.id.myTestsLayout;
      RelativeLayout myTestsLayout = rootView.findViewById(id);
      if (myTestsLayout == null) {
        break missingId;
      }

      id = R.id.profileAvatarImageView;
      // The view under this id must be a CircleImageView, for the same reason as the typed lookups
      // above.
      CircleImageView profileAvatarImageView = rootView.findViewById(id);
      if (profileAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profileNoAvatarImageView;
      ImageView profileNoAvatarImageView = rootView.findViewById(id);
      if (profileNoAvatarImageView == null) {
        break missingId;
      }

      id = R.id.profileNoAvatarLayout;
      FrameLayout profileNoAvatarLayout = rootView.findViewById(id);
      if (profileNoAvatarLayout == null) {
        break missingId;
      }

      id = R.id.pushSettingsArrowImageView;
      ImageView pushSettingsArrowImageView = rootView.findViewById(id);
      if (pushSettingsArrowImageView == null) {
        break missingId;
      }

      id = R.id.pushSettingsImageView;
      ImageView pushSettingsImageView = rootView.findViewById(id);
      if (pushSettingsImageView == null) {
        break missingId;
      }

      id = R.id.pushSettingsLayout;
      RelativeLayout pushSettingsLayout = rootView.findViewById(id);
      if (pushSettingsLayout == null) {
        break missingId;
      }

      id = R.id.shareCoordsIconImageView;
      // Icon and container are required for this row; no arrow id is looked up.
      ImageView shareCoordsIconImageView = rootView.findViewById(id);
      if (shareCoordsIconImageView == null) {
        break missingId;
      }

      id = R.id.shareCoordsLayout;
      RelativeLayout shareCoordsLayout = rootView.findViewById(id);
      if (shareCoordsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarProgressBar;
      ProgressBar toolbarProgressBar = rootView.findViewById(id);
      if (toolbarProgressBar == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.vehiclesArrowImageView;
      ImageView vehiclesArrowImageView = rootView.findViewById(id);
      if (vehiclesArrowImageView == null) {
        break missingId;
      }

      id = R.id.vehiclesImageView;
      ImageView vehiclesImageView = rootView.findViewById(id);
      if (vehiclesImageView == null) {
        break missingId;
      }

      id = R.id.vehiclesLayout;
      RelativeLayout vehiclesLayout = rootView.findViewById(id);
      if (vehiclesLayout == null) {
        break missingId;
      }

      id = R.id.videoCallHistoryArrowImageView;
      ImageView videoCallHistoryArrowImageView = rootView.findViewById(id);
      if (videoCallHistoryArrowImageView == null) {
        break missingId;
      }

      id = R.id.videoCallHistoryIconImageView;
      ImageView videoCallHistoryIconImageView = rootView.findViewById(id);
      if (videoCallHistoryIconImageView == null) {
        break missingId;
      }

      id = R.id.videoCallHistoryLayout;
      RelativeLayout videoCallHistoryLayout = rootView.findViewById(id);
      if (videoCallHistoryLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Looked up as a plain View because the nested binding decides its own expected type. The
      // null check here still reports this id by name before any nested binding is attempted.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      // Built only after the null check, so ViewLoadingBinding.bind always receives an existing
      // view.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Argument order mirrors the constructor exactly. When adding or removing a view, change the
      // field, the constructor parameter, the assignment, the lookup and this call together.
      return new FragmentProfileBinding((LinearLayout) rootView, aboutProgramArrowImageView,
          aboutProgramIconImageView, aboutProgramLayout, appBarLayout, avatarProgressBar,
          checklistArrowImageView, checklistIconImageView, checklistLayout,
          editProfileArrowImageView, editProfileIconImageView, editProfileLayout,
          emergencyContactsArrowImageView, emergencyContactsIconImageView,
          emergencyContactsLayout, evacuationArrowImageView, evacuationImageView, evacuationLayout,
          linkESIAButton, linkedESIAFlagLayout, myIncidentsLayout, myMedicalDataArrowImageView,
          myMedicalDataIconImageView, myMedicalDataLayout, myNoticesArrowImageView,
          myNoticesIconImageView, myNoticesLayout, myRequestsArrowImageView,
          myRequestsIconImageView, myTasksArrowImageView, myTasksIconImageView, myTasksLayout,
          myTestsArrowImageView, myTestsIconImageView, myTestsLayout, profileAvatarImageView,
          profileLayout, profileNoAvatarImageView, profileNoAvatarLayout,
          pushSettingsArrowImageView, pushSettingsImageView, pushSettingsLayout,
          shareCoordsIconImageView, shareCoordsLayout, swipeRefreshLayout, toolbar,
          toolbarProgressBar, userNameTextView, vehiclesArrowImageView, vehiclesImageView,
          vehiclesLayout, videoCallHistoryArrowImageView, videoCallHistoryIconImageView,
          videoCallHistoryLayout, binding_viewLoading);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName returns it
    // in package:type/entry form, so a missing toolbar is reported with the entry name toolbar
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
