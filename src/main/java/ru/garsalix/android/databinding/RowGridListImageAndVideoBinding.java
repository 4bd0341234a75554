/*
 * Holds references to the eleven child views of the row_grid_list_image_and_video layout under its
 * FrameLayout root: three layout containers, seven image views and one CircularProgressView.
 * Either inflate overload inflates that layout and passes the root to bind, and bind can also wrap
 * a root that was inflated elsewhere. bind resolves each id in field order and calls the private
 * constructor only once all of them are found, so no field of a returned binding is null. Compared
 * with row_grid_list_image, it adds the cancel-upload, reload, shadow-loading and progress views.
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

public final class RowGridListImageAndVideoBinding implements ViewBinding {
  /**
   * The root under which the other fields were found; getRoot hands it out typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addNewLayout;

  @NonNull
  public final ImageView cancelUploadImageView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView fileTypeImageView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView noImageView;

  @NonNull
  public final ImageView picImageView;

  /**
   * Typed with the app's own CircularProgressView, so the view under the progressBar id in the
   * layout must be of that class.
   */
  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final ImageView reloadImageView;

  @NonNull
  public final ImageView shadowLoadingImageView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private RowGridListImageAndVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addNewLayout, @NonNull ImageView cancelUploadImageView,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView deleteImageView,
      @NonNull ImageView fileTypeImageView, @NonNull FrameLayout imageContainer,
      @NonNull ImageView noImageView, @NonNull ImageView picImageView,
      @NonNull CircularProgressView progressBar, @NonNull ImageView reloadImageView,
      @NonNull ImageView shadowLoadingImageView) {
    this.rootView = rootView;
    this.addNewLayout = addNewLayout;
    this.cancelUploadImageView = cancelUploadImageView;
    this.contentContainer = contentContainer;
    this.deleteImageView = deleteImageView;
    this.fileTypeImageView = fileTypeImageView;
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
  public static RowGridListImageAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGridListImageAndVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards still gives the root the parent's layout
    // parameters. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_grid_list_image_and_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGridListImageAndVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.addNewLayout;
      FrameLayout addNewLayout = rootView.findViewById(id);
      if (addNewLayout == null) {
        break missingId;
      }

      id = R.id.cancelUploadImageView;
      ImageView cancelUploadImageView = rootView.findViewById(id);
      if (cancelUploadImageView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = rootView.findViewById(id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      ImageView fileTypeImageView = rootView.findViewById(id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.noImageView;
      ImageView noImageView = rootView.findViewById(id);
      if (noImageView == null) {
        break missingId;
      }

      id = R.id.picImageView;
      ImageView picImageView = rootView.findViewById(id);
      if (picImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The assignment casts the found view to CircularProgressView, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      CircularProgressView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadImageView;
      ImageView reloadImageView = rootView.findViewById(id);
      if (reloadImageView == null) {
        break missingId;
      }

      id = R.id.shadowLoadingImageView;
      ImageView shadowLoadingImageView = rootView.findViewById(id);
      if (shadowLoadingImageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new RowGridListImageAndVideoBinding((FrameLayout) rootView, addNewLayout,
          cancelUploadImageView, contentContainer, deleteImageView, fileTypeImageView, imageContainer,
          noImageView, picImageView, progressBar, reloadImageView, shadowLoadingImageView);
    }
    // If every view up to progressBar is found but reloadImageView is not, id is
    // R.id.reloadImageView here and the lookup of shadowLoadingImageView never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
