/*
 * Binds the layout shown after an event is sent, R.layout.fragment_event_sent, to two TextViews, a
 * LinearLayout container and a MaterialButton. Unlike the other bindings, its root is a
 * RelativeLayout. Both inflate overloads build the tree and pass it to bind, which checks four ids
 * in order and throws at the first one missing, so a returned binding never holds a null field.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentEventSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventSentDescriptionTextView;

  @NonNull
  public final TextView eventSentTitleTextView;

  @NonNull
  public final LinearLayout goToMainContainer;

  @NonNull
  public final MaterialButton gotoMainAfterSendButton;

  private FragmentEventSentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventSentDescriptionTextView, @NonNull TextView eventSentTitleTextView,
      @NonNull LinearLayout goToMainContainer, @NonNull MaterialButton gotoMainAfterSendButton) {
    this.rootView = rootView;
    this.eventSentDescriptionTextView = eventSentDescriptionTextView;
    this.eventSentTitleTextView = eventSentTitleTextView;
    this.goToMainContainer = goToMainContainer;
    this.gotoMainAfterSendButton = gotoMainAfterSendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but passes parent for LayoutParams. When attachToParent is
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_event_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both text views are missing the message names
      // eventSentDescriptionTextView.
      id = R.id.eventSentDescriptionTextView;
      TextView eventSentDescriptionTextView = rootView.findViewById(id);
      if (eventSentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventSentTitleTextView;
      TextView eventSentTitleTextView = rootView.findViewById(id);
      if (eventSentTitleTextView == null) {
        break missingId;
      }

      id = R.id.goToMainContainer;
      LinearLayout goToMainContainer = rootView.findViewById(id);
      if (goToMainContainer == null) {
        break missingId;
      }

      id = R.id.gotoMainAfterSendButton;
      MaterialButton gotoMainAfterSendButton = rootView.findViewById(id);
      if (gotoMainAfterSendButton == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout. A LinearLayout root, as in the sibling layouts, would
      // throw ClassCastException here.
      return new FragmentEventSentBinding((RelativeLayout) rootView, eventSentDescriptionTextView,
          eventSentTitleTextView, goToMainContainer, gotoMainAfterSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id holding the unfound view's id. getResourceName turns it
    // into the full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
