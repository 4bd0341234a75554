/*
 * Binds the car was found dialog layout, a LinearLayout root holding a MaterialButton and two text
 * views. Both inflate methods inflate the layout detached and end in bind, which finds the three
 * children by id and throws naming the first one that is absent.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogCarWasFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton redButton;

  @NonNull
  public final TextView teamIsHeadingToYouTextView;

  @NonNull
  public final TextView titleText;

  private DialogCarWasFoundBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton redButton, @NonNull TextView teamIsHeadingToYouTextView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.redButton = redButton;
    this.teamIsHeadingToYouTextView = teamIsHeadingToYouTextView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarWasFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarWasFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater fit the root's layout parameters to it without attaching. A
    // true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_car_was_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarWasFoundBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are ordered redButton, teamIsHeadingToYouTextView, titleText, and id is
    // reassigned before each one, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.redButton;
      MaterialButton redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.teamIsHeadingToYouTextView;
      TextView teamIsHeadingToYouTextView = rootView.findViewById(id);
      if (teamIsHeadingToYouTextView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new DialogCarWasFoundBinding((LinearLayout) rootView, redButton,
          teamIsHeadingToYouTextView, titleText);
    }
    // Reached only through a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
