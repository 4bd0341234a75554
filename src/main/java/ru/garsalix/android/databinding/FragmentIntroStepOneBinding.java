/*
 * Binds the fragment_intro_step_one layout: a ScrollView root with a single ImageView. inflate
 * builds the view tree and passes it to bind. bind looks up the image by ID and throws with its
 * resource name if it is absent.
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

public final class FragmentIntroStepOneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  private FragmentIntroStepOneBinding(@NonNull ScrollView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. A true attachToParent adds it
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroStepOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; otherwise ClassCastException is thrown.
      return new FragmentIntroStepOneBinding((ScrollView) rootView, image);
    }
    // Reached only when the image lookup returned null, so id holds R.id.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
