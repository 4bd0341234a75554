/*
 * Binds a LinearLayout-rooted layout that holds two MaterialButtons, buttonContinue and
 * buttonOperatorAssistance, so callers can attach listeners to them directly. inflate creates the
 * hierarchy and passes its root to bind. bind looks up both buttons by ID and builds the binding
 * only when both are present.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewCreateSimplifiedAccidentButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonOperatorAssistance;

  private ViewCreateSimplifiedAccidentButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonOperatorAssistance) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonOperatorAssistance = buttonOperatorAssistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateSimplifiedAccidentButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateSimplifiedAccidentButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here so the call returns the layout root, which bind
    // needs. Adding the view to parent is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_create_simplified_accident_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateSimplifiedAccidentButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If buttonContinue is missing, the block breaks here with id still holding
      // R.id.buttonContinue. buttonOperatorAssistance is then never looked up, and the message
      // names buttonContinue.
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonOperatorAssistance;
      MaterialButton buttonOperatorAssistance = rootView.findViewById(id);
      if (buttonOperatorAssistance == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both buttons are found. Any other root type
      // throws ClassCastException here.
      return new ViewCreateSimplifiedAccidentButtonsBinding((LinearLayout) rootView, buttonContinue,
          buttonOperatorAssistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
