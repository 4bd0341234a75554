/*
 * Binds the fragment_intro_step_six layout, a ScrollView root holding one ImageView. inflate
 * creates the view tree and forwards it to bind. bind finds the image by ID and throws, naming the
 * ID, if it is not there.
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

public final class FragmentIntroStepSixBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  private FragmentIntroStepSixBinding(@NonNull ScrollView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroStepSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroStepSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned. Attaching on request calls addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_intro_step_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroStepSixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, the type stored in rootView.
      return new FragmentIntroStepSixBinding((ScrollView) rootView, image);
    }
    // Only the single image lookup can lead here, so id is R.id.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
