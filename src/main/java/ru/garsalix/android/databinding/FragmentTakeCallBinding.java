/*
 * Binds the fragment_take_call layout: a ConstraintLayout holding two MaterialButtons, an
 * ImageView, a FrameLayout and five TextViews. Inflation hands the new root to bind. bind resolves
 * all nine children in order and builds the binding only when every one is present. The resource
 * ids use underscores while the fields use camel case, so each field maps to the id made of the
 * same words, for example cancelCall to R.id.cancel_call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentTakeCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, distinct from acceptVideoCallButton below; the two names differ only by the suffix
   * and point to different ids.
   */
  @NonNull
  public final TextView acceptVideoCall;

  @NonNull
  public final MaterialButton acceptVideoCallButton;

  @NonNull
  public final TextView attention;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView callIsRecorded;

  @NonNull
  public final MaterialButton cancelCall;

  @NonNull
  public final ImageView icNotification;

  /**
   * Filled from R.id.registr_call; renaming the id in the layout means updating that constant in
   * bind as well.
   */
  @NonNull
  public final TextView registrCall;

  /**
   * A plain FrameLayout, not a toolbar widget; the field name follows its id.
   */
  @NonNull
  public final FrameLayout toolbarCall;

  private FragmentTakeCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptVideoCall, @NonNull MaterialButton acceptVideoCallButton,
      @NonNull TextView attention, @NonNull TextView attentionText,
      @NonNull TextView callIsRecorded, @NonNull MaterialButton cancelCall,
      @NonNull ImageView icNotification, @NonNull TextView registrCall,
      @NonNull FrameLayout toolbarCall) {
    this.rootView = rootView;
    this.acceptVideoCall = acceptVideoCall;
    this.acceptVideoCallButton = acceptVideoCallButton;
    this.attention = attention;
    this.attentionText = attentionText;
    this.callIsRecorded = callIsRecorded;
    this.cancelCall = cancelCall;
    this.icNotification = icNotification;
    this.registrCall = registrCall;
    this.toolbarCall = toolbarCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is forced off here and decided by the
    // check below.
    View root = inflater.inflate(R.layout.fragment_take_call, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeCallBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's resource name.
    int id;
    missingId: {
      // Each id constant must exist in the layout's resources; renaming one in the layout without
      // updating this line fails at build time rather than at run time.
      id = R.id.accept_video_call;
      TextView acceptVideoCall = rootView.findViewById(id);
      if (acceptVideoCall == null) {
        break missingId;
      }

      id = R.id.accept_video_call_button;
      MaterialButton acceptVideoCallButton = rootView.findViewById(id);
      if (acceptVideoCallButton == null) {
        break missingId;
      }

      id = R.id.attention;
      TextView attention = rootView.findViewById(id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.attention_text;
      TextView attentionText = rootView.findViewById(id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.call_is_recorded;
      TextView callIsRecorded = rootView.findViewById(id);
      if (callIsRecorded == null) {
        break missingId;
      }

      id = R.id.cancel_call;
      MaterialButton cancelCall = rootView.findViewById(id);
      if (cancelCall == null) {
        break missingId;
      }

      id = R.id.ic_notification;
      ImageView icNotification = rootView.findViewById(id);
      if (icNotification == null) {
        break missingId;
      }

      id = R.id.registr_call;
      TextView registrCall = rootView.findViewById(id);
      if (registrCall == null) {
        break missingId;
      }

      id = R.id.toolbar_call;
      FrameLayout toolbarCall = rootView.findViewById(id);
      if (toolbarCall == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all nine lookups pass.
      return new FragmentTakeCallBinding((ConstraintLayout) rootView, acceptVideoCall,
          acceptVideoCallButton, attention, attentionText, callIsRecorded, cancelCall,
          icNotification, registrCall, toolbarCall);
    }
    // Example: if ic_notification is absent, id holds R.id.ic_notification, the six views found
    // before it are discarded, and registr_call and toolbar_call are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
