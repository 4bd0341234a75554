/*
 * Wraps the view tree inflated from the fragment_emergency layout and keeps a typed, non-null
 * reference to each view that other code works with, so callers read fields instead of repeating
 * lookups. The two inflate overloads build the tree and pass it to bind. bind finds every view by
 * its resource ID in a fixed order and only then calls the private constructor, so every instance
 * has all of its fields filled. If any lookup comes back null, bind stops at that view and throws
 * a NullPointerException that names its resource. The instance holds no other state and does no
 * work after construction; getRoot returns the top FrameLayout, which is also exposed as
 * rootEmergencyLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;

import ru.garsalix.android.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. Every field
 * is final and assigned once in the constructor, so the references never change for the life of
 * the instance. The views they point to stay mutable and belong to the tree they were found in.
 * Holding a binding keeps that whole tree reachable for as long as the binding itself is
 * referenced.
 */
public final class FragmentEmergencyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind passes the same object here and as
   * rootEmergencyLayout, so both fields always refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView accuracyCardView;

  @NonNull
  public final TextView accuracyTextView;

  /**
   * RealtimeBlurView comes from an external library. bind assigns it from findViewById through the
   * generic return type, so if the layout declared another class under blurView, the assignment
   * would throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RealtimeBlurView blurView;

  /**
   * The call112 and iNeedHelp groups each expose a MainTitle and TimerTitle LinearLayout pair,
   * plus counter views further down. This class only holds them and never changes their visibility
   * or content.
   */
  @NonNull
  public final LinearLayout call112MainTitle;

  @NonNull
  public final LinearLayout call112TimerTitle;

  @NonNull
  public final FrameLayout callCounterLayout;

  @NonNull
  public final TextView callCounterTextView;

  @NonNull
  public final ImageView callTo112ImageView;

  @NonNull
  public final TextView callToContactDescriptionTextView;

  @NonNull
  public final ImageView callToContactImageView;

  @NonNull
  public final TextView callToContactTitleTextView;

  @NonNull
  public final ImageView closeEmergencyPanelImageView;

  @NonNull
  public final FrameLayout closeEmergencyPanelLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView distanceImageView;

  /**
   * The emergencyCallToContact group has seven members with the suffixes CardView, ClickLayout,
   * ErrorTextView, Layout, ProgressBar, ProgressLayout and RootView. emergencyIamFine repeats the
   * same seven, and searchRelative has them plus Description, Image and Title views.
   */
  @NonNull
  public final CardView emergencyCallToContactCardView;

  @NonNull
  public final RelativeLayout emergencyCallToContactClickLayout;

  @NonNull
  public final TextView emergencyCallToContactErrorTextView;

  @NonNull
  public final FrameLayout emergencyCallToContactLayout;

  @NonNull
  public final ProgressBar emergencyCallToContactProgressBar;

  @NonNull
  public final FrameLayout emergencyCallToContactProgressLayout;

  @NonNull
  public final FrameLayout emergencyCallToContactRootView;

  /**
   * The CallWithPhone and INeedHelp groups each hold a CounterLayout and a Layout, and all four
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout emergencyCallWithPhoneCounterLayout;

  @NonNull
  public final RelativeLayout emergencyCallWithPhoneLayout;

  /**
   * The CallWithSMS and VideoCall groups each hold only a CardView, a Layout and a RootView, with
   * no progress or error views.
   */
  @NonNull
  public final CardView emergencyCallWithSMSCardView;

  @NonNull
  public final RelativeLayout emergencyCallWithSMSLayout;

  @NonNull
  public final FrameLayout emergencyCallWithSMSRootView;

  @NonNull
  public final RelativeLayout emergencyINeedHelpCounterLayout;

  @NonNull
  public final RelativeLayout emergencyINeedHelpLayout;

  @NonNull
  public final CardView emergencyIamFineCardView;

  @NonNull
  public final RelativeLayout emergencyIamFineClickLayout;

  @NonNull
  public final TextView emergencyIamFineErrorTextView;

  @NonNull
  public final FrameLayout emergencyIamFineLayout;

  @NonNull
  public final ProgressBar emergencyIamFineProgressBar;

  @NonNull
  public final FrameLayout emergencyIamFineProgressLayout;

  @NonNull
  public final FrameLayout emergencyIamFineRootView;

  @NonNull
  public final LinearLayout emergencyPanelLayout;

  @NonNull
  public final CardView emergencyVideoCallCardView;

  @NonNull
  public final RelativeLayout emergencyVideoCallLayout;

  @NonNull
  public final FrameLayout emergencyVideoCallRootView;

  @NonNull
  public final LinearLayout iNeedHelpMainTitle;

  @NonNull
  public final LinearLayout iNeedHelpTimerTitle;

  @NonNull
  public final TextView imFineDescriptionTextView;

  @NonNull
  public final ImageView imFineImageView;

  @NonNull
  public final TextView imFineTitleTextView;

  @NonNull
  public final FrameLayout imLostCounterLayout;

  @NonNull
  public final TextView imLostCounterTextView;

  @NonNull
  public final ImageView imLostImageView;

  /**
   * Not looked up by ID. bind fills this by casting the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootEmergencyLayout;

  @NonNull
  public final CardView searchRelativeCardView;

  @NonNull
  public final RelativeLayout searchRelativeClickLayout;

  @NonNull
  public final TextView searchRelativeDescriptionTextView;

  @NonNull
  public final TextView searchRelativeErrorTextView;

  @NonNull
  public final ImageView searchRelativeImageView;

  @NonNull
  public final FrameLayout searchRelativeLayout;

  @NonNull
  public final ProgressBar searchRelativeProgressBar;

  @NonNull
  public final FrameLayout searchRelativeProgressLayout;

  @NonNull
  public final FrameLayout searchRelativeRootView;

  @NonNull
  public final TextView searchRelativeTitleTextView;

  @NonNull
  public final ImageView sendSmsImageView;

  @NonNull
  public final ImageView videoCallImageView;

  /**
   * Private, so bind is the only way to create an instance. Parameters are positional and must
   * match both the field list and the call in bind. Many neighbouring parameters share a type,
   * such as TextView or FrameLayout, so swapping two of them would still compile but wire the
   * wrong view to a field.
   */
  private FragmentEmergencyBinding(@NonNull FrameLayout rootView,
      @NonNull CardView accuracyCardView, @NonNull TextView accuracyTextView,
      @NonNull RealtimeBlurView blurView, @NonNull LinearLayout call112MainTitle,
      @NonNull LinearLayout call112TimerTitle, @NonNull FrameLayout callCounterLayout,
      @NonNull TextView callCounterTextView, @NonNull ImageView callTo112ImageView,
      @NonNull TextView callToContactDescriptionTextView, @NonNull ImageView callToContactImageView,
      @NonNull TextView callToContactTitleTextView,
      @NonNull ImageView closeEmergencyPanelImageView,
      @NonNull FrameLayout closeEmergencyPanelLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView distanceImageView, @NonNull CardView emergencyCallToContactCardView,
      @NonNull RelativeLayout emergencyCallToContactClickLayout,
      @NonNull TextView emergencyCallToContactErrorTextView,
      @NonNull FrameLayout emergencyCallToContactLayout,
      @NonNull ProgressBar emergencyCallToContactProgressBar,
      @NonNull FrameLayout emergencyCallToContactProgressLayout,
      @NonNull FrameLayout emergencyCallToContactRootView,
      @NonNull RelativeLayout emergencyCallWithPhoneCounterLayout,
      @NonNull RelativeLayout emergencyCallWithPhoneLayout,
      @NonNull CardView emergencyCallWithSMSCardView,
      @NonNull RelativeLayout emergencyCallWithSMSLayout,
      @NonNull FrameLayout emergencyCallWithSMSRootView,
      @NonNull RelativeLayout emergencyINeedHelpCounterLayout,
      @NonNull RelativeLayout emergencyINeedHelpLayout,
      @NonNull CardView emergencyIamFineCardView, @NonNull RelativeLayout emergencyIamFineClickLayout,
      @NonNull TextView emergencyIamFineErrorTextView, @NonNull FrameLayout emergencyIamFineLayout,
      @NonNull ProgressBar emergencyIamFineProgressBar,
      @NonNull FrameLayout emergencyIamFineProgressLayout,
      @NonNull FrameLayout emergencyIamFineRootView, @NonNull LinearLayout emergencyPanelLayout,
      @NonNull CardView emergencyVideoCallCardView,
      @NonNull RelativeLayout emergencyVideoCallLayout,
      @NonNull FrameLayout emergencyVideoCallRootView, @NonNull LinearLayout iNeedHelpMainTitle,
      @NonNull LinearLayout iNeedHelpTimerTitle, @NonNull TextView imFineDescriptionTextView,
      @NonNull ImageView imFineImageView, @NonNull TextView imFineTitleTextView,
      @NonNull FrameLayout imLostCounterLayout, @NonNull TextView imLostCounterTextView,
      @NonNull ImageView imLostImageView, @NonNull FrameLayout rootEmergencyLayout,
      @NonNull CardView searchRelativeCardView, @NonNull RelativeLayout searchRelativeClickLayout,
      @NonNull TextView searchRelativeDescriptionTextView,
      @NonNull TextView searchRelativeErrorTextView, @NonNull ImageView searchRelativeImageView,
      @NonNull FrameLayout searchRelativeLayout,
      @NonNull ProgressBar searchRelativeProgressBar,
      @NonNull FrameLayout searchRelativeProgressLayout,
      @NonNull FrameLayout searchRelativeRootView, @NonNull TextView searchRelativeTitleTextView,
      @NonNull ImageView sendSmsImageView, @NonNull ImageView videoCallImageView) {
    // These are plain assignments with no null checks; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.accuracyCardView = accuracyCardView;
    this.accuracyTextView = accuracyTextView;
    this.blurView = blurView;
    this.call112MainTitle = call112MainTitle;
    this.call112TimerTitle = call112TimerTitle;
    this.callCounterLayout = callCounterLayout;
    this.callCounterTextView = callCounterTextView;
    this.callTo112ImageView = callTo112ImageView;
    this.callToContactDescriptionTextView = callToContactDescriptionTextView;
    this.callToContactImageView = callToContactImageView;
    this.callToContactTitleTextView = callToContactTitleTextView;
    this.closeEmergencyPanelImageView = closeEmergencyPanelImageView;
    this.closeEmergencyPanelLayout = closeEmergencyPanelLayout;
    this.contentContainer = contentContainer;
    this.distanceImageView = distanceImageView;
    this.emergencyCallToContactCardView = emergencyCallToContactCardView;
    this.emergencyCallToContactClickLayout = emergencyCallToContactClickLayout;
    this.emergencyCallToContactErrorTextView = emergencyCallToContactErrorTextView;
    this.emergencyCallToContactLayout = emergencyCallToContactLayout;
    this.emergencyCallToContactProgressBar = emergencyCallToContactProgressBar;
    this.emergencyCallToContactProgressLayout = emergencyCallToContactProgressLayout;
    this.emergencyCallToContactRootView = emergencyCallToContactRootView;
    this.emergencyCallWithPhoneCounterLayout = emergencyCallWithPhoneCounterLayout;
    this.emergencyCallWithPhoneLayout = emergencyCallWithPhoneLayout;
    this.emergencyCallWithSMSCardView = emergencyCallWithSMSCardView;
    this.emergencyCallWithSMSLayout = emergencyCallWithSMSLayout;
    this.emergencyCallWithSMSRootView = emergencyCallWithSMSRootView;
    this.emergencyINeedHelpCounterLayout = emergencyINeedHelpCounterLayout;
    this.emergencyINeedHelpLayout = emergencyINeedHelpLayout;
    this.emergencyIamFineCardView = emergencyIamFineCardView;
    this.emergencyIamFineClickLayout = emergencyIamFineClickLayout;
    this.emergencyIamFineErrorTextView = emergencyIamFineErrorTextView;
    this.emergencyIamFineLayout = emergencyIamFineLayout;
    this.emergencyIamFineProgressBar = emergencyIamFineProgressBar;
    this.emergencyIamFineProgressLayout = emergencyIamFineProgressLayout;
    this.emergencyIamFineRootView = emergencyIamFineRootView;
    this.emergencyPanelLayout = emergencyPanelLayout;
    this.emergencyVideoCallCardView = emergencyVideoCallCardView;
    this.emergencyVideoCallLayout = emergencyVideoCallLayout;
    this.emergencyVideoCallRootView = emergencyVideoCallRootView;
    this.iNeedHelpMainTitle = iNeedHelpMainTitle;
    this.iNeedHelpTimerTitle = iNeedHelpTimerTitle;
    this.imFineDescriptionTextView = imFineDescriptionTextView;
    this.imFineImageView = imFineImageView;
    this.imFineTitleTextView = imFineTitleTextView;
    this.imLostCounterLayout = imLostCounterLayout;
    this.imLostCounterTextView = imLostCounterTextView;
    this.imLostImageView = imLostImageView;
    // Receives the same object as rootView, because bind passes the root here after casting it.
    this.rootEmergencyLayout = rootEmergencyLayout;
    this.searchRelativeCardView = searchRelativeCardView;
    this.searchRelativeClickLayout = searchRelativeClickLayout;
    this.searchRelativeDescriptionTextView = searchRelativeDescriptionTextView;
    this.searchRelativeErrorTextView = searchRelativeErrorTextView;
    this.searchRelativeImageView = searchRelativeImageView;
    this.searchRelativeLayout = searchRelativeLayout;
    this.searchRelativeProgressBar = searchRelativeProgressBar;
    this.searchRelativeProgressLayout = searchRelativeProgressLayout;
    this.searchRelativeRootView = searchRelativeRootView;
    this.searchRelativeTitleTextView = searchRelativeTitleTextView;
    this.sendSmsImageView = sendSmsImageView;
    this.videoCallImageView = videoCallImageView;
  }

  /**
   * Returns the FrameLayout given to the constructor. The return type is narrower than the View
   * declared by ViewBinding, so callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. With a null parent the inflater has no container to
   * build LayoutParams from, so the root element's layout_ attributes are not applied, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and does any attaching itself. With attachToRoot true,
   * LayoutInflater returns the parent rather than the new root, and bind would then search from
   * the parent instead of the layout root.
   */
  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build the root's LayoutParams from it, even
    // though nothing is attached here.
    View root = inflater.inflate(R.layout.fragment_emergency, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding's root is already in the parent's
    // hierarchy when attachToParent is true.
    return bind(root);
  }

  /**
   * Checks each required view in turn and returns a fully filled binding only when all of them are
   * found. For example, if the layout lacked callCounterLayout, the lookups from accuracyCardView
   * to call112TimerTitle would succeed. id would then be set to R.id.callCounterLayout,
   * findViewById would return null, and the break would leave the block with id still holding that
   * value. The exception would name that resource, and the remaining views would never be
   * searched.
   */
  @NonNull
  public static FragmentEmergencyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break and still holds the ID
    // of the view that was missing.
    int id;
    // A labeled block rather than a loop. Each failed lookup breaks out to the throw below, and
    // only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      // id is set before each findViewById call, so on a break it names the lookup that just
      // failed and not an earlier one.
      id = R.id.accuracyCardView;
      // findViewById searches rootView itself and all of its descendants. If two views in the
      // layout shared an ID, whichever the search met first would be bound.
      CardView accuracyCardView = rootView.findViewById(id);
      if (accuracyCardView == null) {
        break missingId;
      }

      id = R.id.accuracyTextView;
      TextView accuracyTextView = rootView.findViewById(id);
      if (accuracyTextView == null) {
        break missingId;
      }

      id = R.id.blurView;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.call112MainTitle;
      LinearLayout call112MainTitle = rootView.findViewById(id);
      if (call112MainTitle == null) {
        break missingId;
      }

      id = R.id.call112TimerTitle;
      LinearLayout call112TimerTitle = rootView.findViewById(id);
      if (call112TimerTitle == null) {
        break missingId;
      }

      id = R.id.callCounterLayout;
      FrameLayout callCounterLayout = rootView.findViewById(id);
      if (callCounterLayout == null) {
        break missingId;
      }

      id = R.id.callCounterTextView;
      TextView callCounterTextView = rootView.findViewById(id);
      if (callCounterTextView == null) {
        break missingId;
      }

      id = R.id.callTo112ImageView;
      ImageView callTo112ImageView = rootView.findViewById(id);
      if (callTo112ImageView == null) {
        break missingId;
      }

      id = R.id.callToContactDescriptionTextView;
      TextView callToContactDescriptionTextView = rootView.findViewById(id);
      if (callToContactDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.callToContactImageView;
      ImageView callToContactImageView = rootView.findViewById(id);
      if (callToContactImageView == null) {
        break missingId;
      }

      id = R.id.callToContactTitleTextView;
      TextView callToContactTitleTextView = rootView.findViewById(id);
      if (callToContactTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeEmergencyPanelImageView;
      ImageView closeEmergencyPanelImageView = rootView.findViewById(id);
      if (closeEmergencyPanelImageView == null) {
        break missingId;
      }

      id = R.id.closeEmergencyPanelLayout;
      FrameLayout closeEmergencyPanelLayout = rootView.findViewById(id);
      if (closeEmergencyPanelLayout == null) {
        break missingId;
      }

      // The type on the left of each lookup is what findViewById is cast to. contentContainer must
      // really be a ConstraintLayout in the layout, or this line throws ClassCastException.
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.distanceImageView;
      ImageView distanceImageView = rootView.findViewById(id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactCardView;
      CardView emergencyCallToContactCardView = rootView.findViewById(id);
      if (emergencyCallToContactCardView == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactClickLayout;
      RelativeLayout emergencyCallToContactClickLayout = rootView.findViewById(id);
      if (emergencyCallToContactClickLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactErrorTextView;
      TextView emergencyCallToContactErrorTextView = rootView.findViewById(id);
      if (emergencyCallToContactErrorTextView == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactLayout;
      FrameLayout emergencyCallToContactLayout = rootView.findViewById(id);
      if (emergencyCallToContactLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactProgressBar;
      ProgressBar emergencyCallToContactProgressBar = rootView.findViewById(id);
      if (emergencyCallToContactProgressBar == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactProgressLayout;
      FrameLayout emergencyCallToContactProgressLayout = rootView.findViewById(id);
      if (emergencyCallToContactProgressLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallToContactRootView;
      FrameLayout emergencyCallToContactRootView = rootView.findViewById(id);
      if (emergencyCallToContactRootView == null) {
        break missingId;
      }

      id = R.id.emergencyCallWithPhoneCounterLayout;
      RelativeLayout emergencyCallWithPhoneCounterLayout = rootView.findViewById(id);
      if (emergencyCallWithPhoneCounterLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallWithPhoneLayout;
      RelativeLayout emergencyCallWithPhoneLayout = rootView.findViewById(id);
      if (emergencyCallWithPhoneLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallWithSMSCardView;
      CardView emergencyCallWithSMSCardView = rootView.findViewById(id);
      if (emergencyCallWithSMSCardView == null) {
        break missingId;
      }

      id = R.id.emergencyCallWithSMSLayout;
      RelativeLayout emergencyCallWithSMSLayout = rootView.findViewById(id);
      if (emergencyCallWithSMSLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallWithSMSRootView;
      FrameLayout emergencyCallWithSMSRootView = rootView.findViewById(id);
      if (emergencyCallWithSMSRootView == null) {
        break missingId;
      }

      id = R.id.emergencyINeedHelpCounterLayout;
      RelativeLayout emergencyINeedHelpCounterLayout = rootView.findViewById(id);
      if (emergencyINeedHelpCounterLayout == null) {
        break missingId;
      }

      id = R.id.emergencyINeedHelpLayout;
      RelativeLayout emergencyINeedHelpLayout = rootView.findViewById(id);
      if (emergencyINeedHelpLayout == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineCardView;
      CardView emergencyIamFineCardView = rootView.findViewById(id);
      if (emergencyIamFineCardView == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineClickLayout;
      RelativeLayout emergencyIamFineClickLayout = rootView.findViewById(id);
      if (emergencyIamFineClickLayout == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineErrorTextView;
      TextView emergencyIamFineErrorTextView = rootView.findViewById(id);
      if (emergencyIamFineErrorTextView == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineLayout;
      FrameLayout emergencyIamFineLayout = rootView.findViewById(id);
      if (emergencyIamFineLayout == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineProgressBar;
      ProgressBar emergencyIamFineProgressBar = rootView.findViewById(id);
      if (emergencyIamFineProgressBar == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineProgressLayout;
      FrameLayout emergencyIamFineProgressLayout = rootView.findViewById(id);
      if (emergencyIamFineProgressLayout == null) {
        break missingId;
      }

      id = R.id.emergencyIamFineRootView;
      FrameLayout emergencyIamFineRootView = rootView.findViewById(id);
      if (emergencyIamFineRootView == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields and constructor parameters. Reordering them
      // would change only which missing ID is reported first when several are absent, not the
      // result when all of them exist.
      id = R.id.emergencyPanelLayout;
      LinearLayout emergencyPanelLayout = rootView.findViewById(id);
      if (emergencyPanelLayout == null) {
        break missingId;
      }

      id = R.id.emergencyVideoCallCardView;
      CardView emergencyVideoCallCardView = rootView.findViewById(id);
      if (emergencyVideoCallCardView == null) {
        break missingId;
      }

      id = R.id.emergencyVideoCallLayout;
      RelativeLayout emergencyVideoCallLayout = rootView.findViewById(id);
      if (emergencyVideoCallLayout == null) {
        break missingId;
      }

      id = R.id.emergencyVideoCallRootView;
      FrameLayout emergencyVideoCallRootView = rootView.findViewById(id);
      if (emergencyVideoCallRootView == null) {
        break missingId;
      }

      id = R.id.iNeedHelpMainTitle;
      LinearLayout iNeedHelpMainTitle = rootView.findViewById(id);
      if (iNeedHelpMainTitle == null) {
        break missingId;
      }

      id = R.id.iNeedHelpTimerTitle;
      LinearLayout iNeedHelpTimerTitle = rootView.findViewById(id);
      if (iNeedHelpTimerTitle == null) {
        break missingId;
      }

      id = R.id.imFineDescriptionTextView;
      TextView imFineDescriptionTextView = rootView.findViewById(id);
      if (imFineDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.imFineImageView;
      ImageView imFineImageView = rootView.findViewById(id);
      if (imFineImageView == null) {
        break missingId;
      }

      id = R.id.imFineTitleTextView;
      TextView imFineTitleTextView = rootView.findViewById(id);
      if (imFineTitleTextView == null) {
        break missingId;
      }

      id = R.id.imLostCounterLayout;
      FrameLayout imLostCounterLayout = rootView.findViewById(id);
      if (imLostCounterLayout == null) {
        break missingId;
      }

      id = R.id.imLostCounterTextView;
      TextView imLostCounterTextView = rootView.findViewById(id);
      if (imLostCounterTextView == null) {
        break missingId;
      }

      id = R.id.imLostImageView;
      ImageView imLostImageView = rootView.findViewById(id);
      if (imLostImageView == null) {
        break missingId;
      }

      // The root is cast, not looked up. The cast throws ClassCastException if the supplied or
      // inflated root is not a FrameLayout. Because the cast comes after the imLost checks, a
      // wrong root type surfaces only once every earlier view has been found.
      FrameLayout rootEmergencyLayout = (FrameLayout) rootView;

      // From here to the end, each lookup follows the same steps as above: set id, search, and
      // break on null.
      id = R.id.searchRelativeCardView;
      CardView searchRelativeCardView = rootView.findViewById(id);
      if (searchRelativeCardView == null) {
        break missingId;
      }

      id = R.id.searchRelativeClickLayout;
      RelativeLayout searchRelativeClickLayout = rootView.findViewById(id);
      if (searchRelativeClickLayout == null) {
        break missingId;
      }

      id = R.id.searchRelativeDescriptionTextView;
      TextView searchRelativeDescriptionTextView = rootView.findViewById(id);
      if (searchRelativeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.searchRelativeErrorTextView;
      TextView searchRelativeErrorTextView = rootView.findViewById(id);
      if (searchRelativeErrorTextView == null) {
        break missingId;
      }

      id = R.id.searchRelativeImageView;
      ImageView searchRelativeImageView = rootView.findViewById(id);
      if (searchRelativeImageView == null) {
        break missingId;
      }

      id = R.id.searchRelativeLayout;
      FrameLayout searchRelativeLayout = rootView.findViewById(id);
      if (searchRelativeLayout == null) {
        break missingId;
      }

      id = R.id.searchRelativeProgressBar;
      ProgressBar searchRelativeProgressBar = rootView.findViewById(id);
      if (searchRelativeProgressBar == null) {
        break missingId;
      }

      id = R.id.searchRelativeProgressLayout;
      FrameLayout searchRelativeProgressLayout = rootView.findViewById(id);
      if (searchRelativeProgressLayout == null) {
        break missingId;
      }

      id = R.id.searchRelativeRootView;
      FrameLayout searchRelativeRootView = rootView.findViewById(id);
      if (searchRelativeRootView == null) {
        break missingId;
      }

      id = R.id.searchRelativeTitleTextView;
      TextView searchRelativeTitleTextView = rootView.findViewById(id);
      if (searchRelativeTitleTextView == null) {
        break missingId;
      }

      id = R.id.sendSmsImageView;
      ImageView sendSmsImageView = rootView.findViewById(id);
      if (sendSmsImageView == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means every required view was found.
      id = R.id.videoCallImageView;
      ImageView videoCallImageView = rootView.findViewById(id);
      if (videoCallImageView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again here, so the cast above has already failed first for
      // a wrong root type. Argument order must match the constructor's parameter list exactly.
      return new FragmentEmergencyBinding((FrameLayout) rootView, accuracyCardView, accuracyTextView,
          blurView, call112MainTitle, call112TimerTitle, callCounterLayout, callCounterTextView,
          callTo112ImageView, callToContactDescriptionTextView, callToContactImageView,
          callToContactTitleTextView, closeEmergencyPanelImageView, closeEmergencyPanelLayout,
          contentContainer, distanceImageView, emergencyCallToContactCardView,
          emergencyCallToContactClickLayout, emergencyCallToContactErrorTextView,
          emergencyCallToContactLayout, emergencyCallToContactProgressBar,
          emergencyCallToContactProgressLayout, emergencyCallToContactRootView,
          emergencyCallWithPhoneCounterLayout, emergencyCallWithPhoneLayout,
          emergencyCallWithSMSCardView, emergencyCallWithSMSLayout, emergencyCallWithSMSRootView,
          emergencyINeedHelpCounterLayout, emergencyINeedHelpLayout, emergencyIamFineCardView,
          emergencyIamFineClickLayout, emergencyIamFineErrorTextView, emergencyIamFineLayout,
          emergencyIamFineProgressBar, emergencyIamFineProgressLayout, emergencyIamFineRootView,
          emergencyPanelLayout, emergencyVideoCallCardView, emergencyVideoCallLayout,
          emergencyVideoCallRootView, iNeedHelpMainTitle, iNeedHelpTimerTitle,
          imFineDescriptionTextView, imFineImageView, imFineTitleTextView, imLostCounterLayout,
          imLostCounterTextView, imLostImageView, rootEmergencyLayout, searchRelativeCardView,
          searchRelativeClickLayout, searchRelativeDescriptionTextView, searchRelativeErrorTextView,
          searchRelativeImageView, searchRelativeLayout, searchRelativeProgressBar,
          searchRelativeProgressLayout, searchRelativeRootView, searchRelativeTitleTextView,
          sendSmsImageView, videoCallImageView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the ID
    // has no matching resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and of both inflate overloads
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
