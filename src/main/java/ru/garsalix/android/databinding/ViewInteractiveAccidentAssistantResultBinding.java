/*
 * Binds the view_interactive_accident_assistant_result layout: a MaterialCardView root with two
 * MaterialButtons, an ImageView and two TextViews. inflate inflates the layout and calls bind.
 * bind resolves the five children by id in a fixed order and passes them to the private
 * constructor. A layout missing any of the five ids makes bind throw instead of returning a
 * binding.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class ViewInteractiveAccidentAssistantResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ViewInteractiveAccidentAssistantResultBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonAction2,
      @NonNull ImageView imageTitle, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.imageTitle = imageTitle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach. The root's layout_ attributes are
    // then not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_interactive_accident_assistant_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing id in the order buttonAction, buttonAction2, imageTitle, textDescription,
    // textTitle is the one reported. Later ids are not checked once a lookup fails.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      MaterialButton buttonAction2 = rootView.findViewById(id);
      if (buttonAction2 == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      ImageView imageTitle = rootView.findViewById(id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded. The root cast still throws
      // ClassCastException if the root is not a MaterialCardView.
      return new ViewInteractiveAccidentAssistantResultBinding((MaterialCardView) rootView,
          buttonAction, buttonAction2, imageTitle, textDescription, textTitle);
    }
    // id holds the failing lookup's id here, and getResourceName converts it to its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
