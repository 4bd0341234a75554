/*
 * Holds typed references to a card's action button, title image and three text views, so callers
 * skip repeated id lookups. Either inflate overload builds the layout and hands its root to bind.
 * Bind finds each child by id in a fixed order, then either returns a binding with every field set
 * or throws, naming the first child it could not find. All fields are final and set once, so an
 * instance stays tied to the one view tree it was bound from.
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

public final class ViewInteractiveAccidentAssistantResultWithArticleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only route to an instance and every argument has already been checked
   * for null.
   */
  private ViewInteractiveAccidentAssistantResultWithArticleBinding(
      @NonNull MaterialCardView rootView, @NonNull MaterialButton buttonAction,
      @NonNull ImageView imageTitle, @NonNull TextView textDescription,
      @NonNull TextView textResult, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageTitle = imageTitle;
    this.textDescription = textDescription;
    this.textResult = textResult;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the same card that was passed to bind, the ancestor of every view held in the
    // fields.
    return rootView;
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultWithArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultWithArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters; attaching is
    // done separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_interactive_accident_assistant_result_with_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantResultWithArticleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the return to the error path with id still holding that child's id,
    // so only the first missing view in this order is reported; if textDescription and textTitle
    // are both absent, the message names textDescription.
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

      id = R.id.textResult;
      TextView textResult = rootView.findViewById(id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a MaterialCardView; any other root type throws
      // ClassCastException even when every child was found.
      return new ViewInteractiveAccidentAssistantResultWithArticleBinding((MaterialCardView) rootView,
          buttonAction, imageTitle, textDescription, textResult, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
