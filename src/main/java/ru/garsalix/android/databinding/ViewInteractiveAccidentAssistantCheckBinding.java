/*
 * Binds the view_interactive_accident_assistant_check layout: a MaterialCardView root with two
 * MaterialButtons, buttonNo and buttonYes, and a TextView, textTitle. inflate inflates the layout
 * and passes its root to bind. bind finds the three children by id and is the only caller of the
 * private constructor, so each returned binding holds all three.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class ViewInteractiveAccidentAssistantCheckBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final TextView textTitle;

  private ViewInteractiveAccidentAssistantCheckBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonNo, @NonNull MaterialButton buttonYes,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_interactive_accident_assistant_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractiveAccidentAssistantCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any of the three lookups breaks out with id set to that lookup's id. The error
    // then names that view, for example buttonYes when buttonNo was found but buttonYes was not.
    missingId: {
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

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a MaterialCardView.
      return new ViewInteractiveAccidentAssistantCheckBinding((MaterialCardView) rootView, buttonNo,
          buttonYes, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
