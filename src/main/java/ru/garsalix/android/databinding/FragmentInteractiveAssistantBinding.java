/*
 * Binds the fragment_interactive_assistant layout under a FrameLayout root. The layout holds an
 * app bar, three buttons, an included call-counter sub-layout, an image, three text views and two
 * cards. inflate creates the view tree and passes it to bind. bind looks up each view by ID in
 * declaration order and builds the binding only if none is missing. The included layout is wrapped
 * in its own binding type, so emergencyCallLayout exposes that binding's fields rather than a bare
 * view. Any missing view ends the lookups and raises a NullPointerException that carries its
 * resource name.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class FragmentInteractiveAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonAcquainted;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  /**
   * Binding for the included layout, made from the view found under the emergencyCallLayout ID
   * rather than a direct view reference.
   */
  @NonNull
  public final ViewEmergencyCallCounterCenterBinding emergencyCallLayout;

  @NonNull
  public final ImageView imageStage;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialCardView viewDisclaimer;

  @NonNull
  public final MaterialCardView viewStage;

  /**
   * Private, so bind is the only way an instance is made, and every argument has already passed a
   * null check there.
   */
  private FragmentInteractiveAssistantBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonAcquainted,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes,
      @NonNull ViewEmergencyCallCounterCenterBinding emergencyCallLayout,
      @NonNull ImageView imageStage, @NonNull TextView textDescription,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull MaterialCardView viewDisclaimer, @NonNull MaterialCardView viewStage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAcquainted = buttonAcquainted;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.emergencyCallLayout = emergencyCallLayout;
    this.imageStage = imageStage;
    this.textDescription = textDescription;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewDisclaimer = viewDisclaimer;
    this.viewStage = viewStage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root and not the parent. A true
    // attachToParent then adds the root by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_interactive_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveAssistantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. A break leaves the block with id naming the view
    // that was missing, and the remaining lookups are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonAcquainted;
      MaterialButton buttonAcquainted = rootView.findViewById(id);
      if (buttonAcquainted == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      MaterialButton buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.emergencyCallLayout;
      View emergencyCallLayout = rootView.findViewById(id);
      if (emergencyCallLayout == null) {
        break missingId;
      }
      // The include root found above is passed to the sub-layout's bind, and the result replaces
      // the raw view in the binding.
      ViewEmergencyCallCounterCenterBinding binding_emergencyCallLayout = ViewEmergencyCallCounterCenterBinding.bind(emergencyCallLayout);

      id = R.id.imageStage;
      ImageView imageStage = rootView.findViewById(id);
      if (imageStage == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewDisclaimer;
      MaterialCardView viewDisclaimer = rootView.findViewById(id);
      if (viewDisclaimer == null) {
        break missingId;
      }

      id = R.id.viewStage;
      MaterialCardView viewStage = rootView.findViewById(id);
      if (viewStage == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires a FrameLayout root,
      // matching the rootView field and the return type of getRoot.
      return new FragmentInteractiveAssistantBinding((FrameLayout) rootView, appBarLayout,
          buttonAcquainted, buttonNo, buttonYes, binding_emergencyCallLayout, imageStage,
          textDescription, textSubtitle, textTitle, viewDisclaimer, viewStage);
    }
    // Converts the failing ID into its resource name for the message. For example, a missing
    // viewStage yields a name ending in id/viewStage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
