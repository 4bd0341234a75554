/*
 * Binds a page that is a ScrollView root wrapping one ImageView under the id image. inflate turns
 * the layout resource into views and passes the root to bind. bind finds the image and builds the
 * binding, or throws a NullPointerException with the resource name when no view carries that id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentAssociatedContactsSliderStepThreeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  private FragmentAssociatedContactsSliderStepThreeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssociatedContactsSliderStepThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssociatedContactsSliderStepThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the ScrollView root itself; the parent is there only
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_associated_contacts_slider_step_three, parent, false);
    if (attachToParent) {
      // The root is added to the parent only here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssociatedContactsSliderStepThreeBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means any failure reports image, since id is set just before it.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Needs a ScrollView root; any other root class makes this cast throw ClassCastException.
      return new FragmentAssociatedContactsSliderStepThreeBinding((ScrollView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
