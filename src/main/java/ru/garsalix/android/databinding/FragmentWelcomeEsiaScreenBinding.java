/*
 * Gives typed access to the thirteen required child views of the fragment_welcome_esia_screen
 * layout, plus its ScrollView root. The inflate method without a parent, the inflate method with
 * an optional parent, and bind form a chain: both inflate variants build the view tree detached
 * and hand it to bind, which does every lookup. bind checks the views in a fixed order and stops
 * at the first absent one, so a layout missing several ids reports only the earliest in that
 * order. The object holds only final references and does no further lookups after construction.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentWelcomeEsiaScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView authESIACardView;

  @NonNull
  public final LinearLayout authESIALayout;

  @NonNull
  public final TextView authOrRegTextView;

  @NonNull
  public final MaterialButton authThroughESIAButton;

  @NonNull
  public final MaterialButton authorizationButton;

  @NonNull
  public final TextView beforeYouStartTextView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout icon112;

  @NonNull
  public final FrameLayout orViaPhoneLayout;

  @NonNull
  public final MaterialButton registrationButton;

  @NonNull
  public final ConstraintLayout topMainWelcomeLayout;

  @NonNull
  public final LinearLayout topWelcomeLayout;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Private, so the only way to build an instance is bind, which has already confirmed that each
   * argument was found in the tree.
   */
  private FragmentWelcomeEsiaScreenBinding(@NonNull ScrollView rootView,
      @NonNull CardView authESIACardView, @NonNull LinearLayout authESIALayout,
      @NonNull TextView authOrRegTextView, @NonNull MaterialButton authThroughESIAButton,
      @NonNull MaterialButton authorizationButton, @NonNull TextView beforeYouStartTextView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout icon112,
      @NonNull FrameLayout orViaPhoneLayout, @NonNull MaterialButton registrationButton,
      @NonNull ConstraintLayout topMainWelcomeLayout, @NonNull LinearLayout topWelcomeLayout,
      @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.authESIACardView = authESIACardView;
    this.authESIALayout = authESIALayout;
    this.authOrRegTextView = authOrRegTextView;
    this.authThroughESIAButton = authThroughESIAButton;
    this.authorizationButton = authorizationButton;
    this.beforeYouStartTextView = beforeYouStartTextView;
    this.buttonsLayout = buttonsLayout;
    this.icon112 = icon112;
    this.orViaPhoneLayout = orViaPhoneLayout;
    this.registrationButton = registrationButton;
    this.topMainWelcomeLayout = topMainWelcomeLayout;
    this.topWelcomeLayout = topWelcomeLayout;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeEsiaScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false, so
    // the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeEsiaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching is a separate addView step below, which throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_welcome_esia_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeEsiaScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order. id is reassigned before each one, so a
      // missing authOrRegTextView, for example, leaves id equal to R.id.authOrRegTextView when the
      // block is left.
      id = R.id.authESIACardView;
      CardView authESIACardView = rootView.findViewById(id);
      if (authESIACardView == null) {
        break missingId;
      }

      id = R.id.authESIALayout;
      LinearLayout authESIALayout = rootView.findViewById(id);
      if (authESIALayout == null) {
        break missingId;
      }

      id = R.id.authOrRegTextView;
      TextView authOrRegTextView = rootView.findViewById(id);
      if (authOrRegTextView == null) {
        break missingId;
      }

      id = R.id.authThroughESIAButton;
      MaterialButton authThroughESIAButton = rootView.findViewById(id);
      if (authThroughESIAButton == null) {
        break missingId;
      }

      id = R.id.authorizationButton;
      MaterialButton authorizationButton = rootView.findViewById(id);
      if (authorizationButton == null) {
        break missingId;
      }

      id = R.id.beforeYouStartTextView;
      TextView beforeYouStartTextView = rootView.findViewById(id);
      if (beforeYouStartTextView == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.icon112;
      LinearLayout icon112 = rootView.findViewById(id);
      if (icon112 == null) {
        break missingId;
      }

      id = R.id.orViaPhoneLayout;
      FrameLayout orViaPhoneLayout = rootView.findViewById(id);
      if (orViaPhoneLayout == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      MaterialButton registrationButton = rootView.findViewById(id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.topMainWelcomeLayout;
      ConstraintLayout topMainWelcomeLayout = rootView.findViewById(id);
      if (topMainWelcomeLayout == null) {
        break missingId;
      }

      id = R.id.topWelcomeLayout;
      LinearLayout topWelcomeLayout = rootView.findViewById(id);
      if (topWelcomeLayout == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all twelve earlier views are present.
      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all thirteen lookups pass, so a root of another type
      // raises ClassCastException, not the missing-view message.
      return new FragmentWelcomeEsiaScreenBinding((ScrollView) rootView, authESIACardView,
          authESIALayout, authOrRegTextView, authThroughESIAButton, authorizationButton,
          beforeYouStartTextView, buttonsLayout, icon112, orViaPhoneLayout, registrationButton,
          topMainWelcomeLayout, topWelcomeLayout, welcomeTextView);
    }
    // getResourceName yields the package:type/entry form, so a missing welcomeTextView produces a
    // message ending in id/welcomeTextView. The exception type is NullPointerException even though
    // nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
