/*
 * Holds the two child views of the row_item_place_type layout, whose root is a LinearLayout, as
 * final fields. Either inflate overload produces the root and passes it to bind. bind looks up the
 * arrow image and then the text by id and throws at the first that is absent, so only a complete
 * set reaches the private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowItemPlaceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView placeTypeItemArrowImageView;

  @NonNull
  public final TextView placeTypeItemTextView;

  private RowItemPlaceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView placeTypeItemArrowImageView, @NonNull TextView placeTypeItemTextView) {
    this.rootView = rootView;
    this.placeTypeItemArrowImageView = placeTypeItemArrowImageView;
    this.placeTypeItemTextView = placeTypeItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemPlaceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemPlaceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens separately so that bind gets the row
    // root and not the parent.
    View root = inflater.inflate(R.layout.row_item_place_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemPlaceTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookup order decides the reported id: if both views are absent, the message names
    // placeTypeItemArrowImageView.
    missingId: {
      id = R.id.placeTypeItemArrowImageView;
      ImageView placeTypeItemArrowImageView = rootView.findViewById(id);
      if (placeTypeItemArrowImageView == null) {
        break missingId;
      }

      id = R.id.placeTypeItemTextView;
      TextView placeTypeItemTextView = rootView.findViewById(id);
      if (placeTypeItemTextView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's top element is another
      // type.
      return new RowItemPlaceTypeBinding((LinearLayout) rootView, placeTypeItemArrowImageView,
          placeTypeItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
