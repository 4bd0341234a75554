/*
 * Gives typed access to the dialog_reg_through_esia layout: a FrameLayout root holding two text
 * views, an image, two MaterialButtons and a LinearLayout. inflate builds the tree and hands the
 * root to bind. bind finds each child by ID in a set order and returns a filled holder, or throws
 * on the first one missing.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogRegThroughEsiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attentionTextView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView icon112;

  @NonNull
  public final MaterialButton regAuthESIAButton;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Even this container child is required, and bind fails if it is absent. Its own children get no
   * fields here.
   */
  @NonNull
  public final LinearLayout topWelcomeLayout;

  private DialogRegThroughEsiaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attentionTextView, @NonNull TextView descTextView,
      @NonNull ImageView icon112, @NonNull MaterialButton regAuthESIAButton,
      @NonNull MaterialButton skipButton, @NonNull LinearLayout topWelcomeLayout) {
    this.rootView = rootView;
    this.attentionTextView = attentionTextView;
    this.descTextView = descTextView;
    this.icon112 = icon112;
    this.regAuthESIAButton = regAuthESIAButton;
    this.skipButton = skipButton;
    this.topWelcomeLayout = topWelcomeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegThroughEsiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegThroughEsiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so parent only provides layout parameters. The
    // explicit addView below runs only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_reg_through_esia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegThroughEsiaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was not found.
    // For example, if skipButton is missing, attentionTextView through regAuthESIAButton were
    // found, topWelcomeLayout is never searched and the message names R.id.skipButton.
    missingId: {
      id = R.id.attentionTextView;
      TextView attentionTextView = rootView.findViewById(id);
      if (attentionTextView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.icon112;
      ImageView icon112 = rootView.findViewById(id);
      if (icon112 == null) {
        break missingId;
      }

      id = R.id.regAuthESIAButton;
      MaterialButton regAuthESIAButton = rootView.findViewById(id);
      if (regAuthESIAButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.topWelcomeLayout;
      LinearLayout topWelcomeLayout = rootView.findViewById(id);
      if (topWelcomeLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // six lookups succeeded.
      return new DialogRegThroughEsiaBinding((FrameLayout) rootView, attentionTextView, descTextView,
          icon112, regAuthESIAButton, skipButton, topWelcomeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
