/*
 * Binds the item_image_grid layout, a FrameLayout root holding eleven views found by id. These
 * include the picture, the placeholder, the controls to add, delete, reload and cancel an upload,
 * a loading shadow and a custom progress view. Either inflate overload creates a detached tree,
 * adds it to a parent if asked, and passes its root to bind. bind finds the eleven views in a
 * fixed order and returns a binding only when all are present. Otherwise it throws and names the
 * first one missing.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.CircularProgressView;

public final class ItemImageGridBinding implements ViewBinding {
  /**
   * Kept separate from the public fields; getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addNewImage;

  @NonNull
  public final FrameLayout addNewLayout;

  @NonNull
  public final ImageView cancelUploadImageView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView noImageView;

  @NonNull
  public final ImageView picImageView;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final ImageView reloadImageView;

  @NonNull
  public final ImageView shadowLoadingImageView;

  private ItemImageGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView addNewImage,
      @NonNull FrameLayout addNewLayout, @NonNull ImageView cancelUploadImageView,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView deleteImageView,
      @NonNull FrameLayout imageContainer, @NonNull ImageView noImageView,
      @NonNull ImageView picImageView, @NonNull CircularProgressView progressBar,
      @NonNull ImageView reloadImageView, @NonNull ImageView shadowLoadingImageView) {
    this.rootView = rootView;
    this.addNewImage = addNewImage;
    this.addNewLayout = addNewLayout;
    this.cancelUploadImageView = cancelUploadImageView;
    this.contentContainer = contentContainer;
    this.deleteImageView = deleteImageView;
    this.imageContainer = imageContainer;
    this.noImageView = noImageView;
    this.picImageView = picImageView;
    this.progressBar = progressBar;
    this.reloadImageView = reloadImageView;
    this.shadowLoadingImageView = shadowLoadingImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree that no container owns, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root that parent's layout parameters
    // without attaching it; attaching happens below only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGridBinding bind(@NonNull View rootView) {
    // Lookups follow a fixed order, and the block exits at the first null. For example, if
    // noImageView and progressBar were both absent, id would still be R.id.noImageView at the
    // break, so only that name reaches the message, and nothing after it is searched.
    int id;
    missingId: {
      id = R.id.addNewImage;
      ImageView addNewImage = (ImageView) rootView.findViewById(id);
      if (addNewImage == null) {
        break missingId;
      }

      id = R.id.addNewLayout;
      FrameLayout addNewLayout = (FrameLayout) rootView.findViewById(id);
      if (addNewLayout == null) {
        break missingId;
      }

      id = R.id.cancelUploadImageView;
      ImageView cancelUploadImageView = (ImageView) rootView.findViewById(id);
      if (cancelUploadImageView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = (ImageView) rootView.findViewById(id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = (FrameLayout) rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.noImageView;
      ImageView noImageView = (ImageView) rootView.findViewById(id);
      if (noImageView == null) {
        break missingId;
      }

      id = R.id.picImageView;
      ImageView picImageView = (ImageView) rootView.findViewById(id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view with this id that is not a CircularProgressView causes a ClassCastException here
      // rather than the missing-view error; the same holds for each typed cast above.
      CircularProgressView progressBar = (CircularProgressView) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadImageView;
      ImageView reloadImageView = (ImageView) rootView.findViewById(id);
      if (reloadImageView == null) {
        break missingId;
      }

      id = R.id.shadowLoadingImageView;
      ImageView shadowLoadingImageView = (ImageView) rootView.findViewById(id);
      if (shadowLoadingImageView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // bind was given something other than a FrameLayout.
      return new ItemImageGridBinding((FrameLayout) rootView, addNewImage, addNewLayout,
          cancelUploadImageView, contentContainer, deleteImageView, imageContainer, noImageView,
          picImageView, progressBar, reloadImageView, shadowLoadingImageView);
    }
    // The numeric id left by the break becomes its full resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
