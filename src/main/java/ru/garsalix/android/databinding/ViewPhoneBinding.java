/*
 * Wraps the view_phone layout, a LinearLayout root holding an EditText and an ImageView, in a
 * binding whose fields bind fills once. Both inflate methods build the tree and delegate to bind,
 * which throws a NullPointerException naming the first of the two ids it cannot find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addedContactPhoneEditText;

  @NonNull
  public final ImageView removePhoneImageView;

  private ViewPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addedContactPhoneEditText, @NonNull ImageView removePhoneImageView) {
    this.rootView = rootView;
    this.addedContactPhoneEditText = addedContactPhoneEditText;
    this.removePhoneImageView = removePhoneImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the LinearLayout root, which the code adds to
    // parent itself when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The edit text is searched first, so if both views are missing the error names
      // addedContactPhoneEditText.
      id = R.id.addedContactPhoneEditText;
      EditText addedContactPhoneEditText = (EditText) rootView.findViewById(id);
      if (addedContactPhoneEditText == null) {
        break missingId;
      }

      id = R.id.removePhoneImageView;
      ImageView removePhoneImageView = (ImageView) rootView.findViewById(id);
      if (removePhoneImageView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when both children were found.
      return new ViewPhoneBinding((LinearLayout) rootView, addedContactPhoneEditText,
          removePhoneImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
