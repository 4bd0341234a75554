/*
 * Holds typed references to the views of a grid cell whose root is a FrameLayout. The cell
 * contains two nested containers, six ImageViews and a CircularProgressView from the app's own
 * component package. Either inflate overload builds the tree and passes it to bind. bind finds the
 * ten children by ID, in the declared order, and either creates the immutable holder or throws
 * naming the first missing ID. Callers reach the children through the public fields and the root
 * through getRoot.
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

/**
 * Every field is final and set once by the private constructor. bind is the only caller, so no
 * field is ever null.
 */
@SuppressWarnings("ALL")
public final class ItemVideoGridBinding implements ViewBinding {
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
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView noImageView;

  @NonNull
  public final ImageView picImageView;

  /**
   * Typed as the app's CircularProgressView, not a platform widget. The layout's view under this
   * ID must be that class, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final ImageView reloadImageView;

  @NonNull
  public final ImageView shadowLoadingImageView;

  /**
   * Private, so the only way to obtain an instance is through bind and its null checks.
   */
  private ItemVideoGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout addNewLayout,
      @NonNull ImageView cancelUploadImageView, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView deleteImageView, @NonNull FrameLayout imageContainer,
      @NonNull ImageView noImageView, @NonNull ImageView picImageView,
      @NonNull CircularProgressView progressBar, @NonNull ImageView reloadImageView,
      @NonNull ImageView shadowLoadingImageView) {
    this.rootView = rootView;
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
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout attributes are not turned into LayoutParams, so a
    // container adding this view later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root itself rather than the
    // parent. Attaching is done below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_video_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, from addNewLayout through shadowLoadingImageView, and stop at
   * the first null. Because id was assigned just before that lookup, the error names exactly that
   * view. For example, a layout lacking reloadImageView passes eight checks and fails on the ninth
   * with R.id.reloadImageView.
   */
  @NonNull
  public static ItemVideoGridBinding bind(@NonNull View rootView) {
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
      // Both the ID and the class must match. A present view of another class fails with a cast
      // error rather than the missing-view message.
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

      // The root itself must be a FrameLayout for this cast to succeed.
      return new ItemVideoGridBinding((FrameLayout) rootView, addNewLayout, cancelUploadImageView,
          contentContainer, deleteImageView, imageContainer, noImageView, picImageView, progressBar,
          reloadImageView, shadowLoadingImageView);
    }
    // Reached only through a break. The numeric ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
