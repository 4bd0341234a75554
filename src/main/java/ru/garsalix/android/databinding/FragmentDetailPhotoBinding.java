/*
 * Binds the detail photo layout. bind finds the ImageView by id and reuses the root, which must be
 * a FrameLayout, for both the rootView and photoFrameLayout fields. detailPhoto is the only lookup
 * that can fail, so it is the only view the missing-id exception can name.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentDetailPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView detailPhoto;

  /**
   * This holds the same object as rootView, so any change made through one shows through the
   * other.
   */
  @NonNull
  public final FrameLayout photoFrameLayout;

  private FragmentDetailPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView detailPhoto,
      @NonNull FrameLayout photoFrameLayout) {
    this.rootView = rootView;
    this.detailPhoto = detailPhoto;
    this.photoFrameLayout = photoFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailPhoto;
      ImageView detailPhoto = (ImageView) rootView.findViewById(id);
      if (detailPhoto == null) {
        break missingId;
      }

      // The root view itself is the photo frame
      FrameLayout photoFrameLayout = (FrameLayout) rootView;

      // The root was already cast to FrameLayout just above, so a root of another type fails with
      // ClassCastException before this line is reached.
      return new FragmentDetailPhotoBinding((FrameLayout) rootView, detailPhoto, photoFrameLayout);
    }
    // This is reached only when detailPhoto is not found, so id here always equals
    // R.id.detailPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
