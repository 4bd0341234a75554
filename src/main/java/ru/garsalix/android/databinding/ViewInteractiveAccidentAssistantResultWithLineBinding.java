/*
 * Binds a card layout with an action button, title image, title and description texts and a
 * separate view stored as viewLine, exposing each as a final field. Both inflate overloads inflate
 * the layout and pass the root to bind. Bind looks each child up by id, stops at the first missing
 * one and throws with its resource name; otherwise it returns one binding holding every found
 * view.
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

public final class ViewInteractiveAccidentAssistantResultWithLineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View, so the layout may put any widget under this id and the lookup still
   * succeeds.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ViewInteractiveAccidentAssistantResultWithLineBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonAction, @NonNull ImageView imageTitle,
      @NonNull TextView textDescription, @NonNull TextView textTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageTitle = imageTitle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultWithLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultWithLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation and done afterwards by addView, so a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_interactive_accident_assistant_result_with_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultWithLineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out with id still set, so the thrown
    // message names only that first gap; a layout missing both textTitle and viewLine reports
    // textTitle.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = rootView.findViewById(id);
      if (buttonAction == null) {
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

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView, so a layout whose top element is another type fails
      // here with ClassCastException.
      return new ViewInteractiveAccidentAssistantResultWithLineBinding((MaterialCardView) rootView,
          buttonAction, imageTitle, textDescription, textTitle, viewLine);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
