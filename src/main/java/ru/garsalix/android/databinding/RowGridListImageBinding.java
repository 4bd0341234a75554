/*
 * Holds references to the seven child views of the row_grid_list_image layout under a FrameLayout
 * root: three layout containers and four image views. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up each id in field order, stops at the first absent one, and
 * otherwise builds the binding through the private constructor. Compared with the image-and-video
 * row, it has none of the progress, reload, cancel-upload or loading-shadow fields.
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

public final class RowGridListImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addNewLayout;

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

  private RowGridListImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addNewLayout, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView deleteImageView, @NonNull ImageView fileTypeImageView,
      @NonNull FrameLayout imageContainer, @NonNull ImageView noImageView,
      @NonNull ImageView picImageView) {
    this.rootView = rootView;
    this.addNewLayout = addNewLayout;
    this.contentContainer = contentContainer;
    this.deleteImageView = deleteImageView;
    this.fileTypeImageView = fileTypeImageView;
    this.imageContainer = imageContainer;
    this.noImageView = noImageView;
    this.picImageView = picImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGridListImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent gives the root layout parameters, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGridListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_grid_list_image, parent, false);
    // Attaching here rather than inside inflater.inflate means bind always receives the inflated
    // root itself and not the parent. attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGridListImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.addNewLayout;
      FrameLayout addNewLayout = rootView.findViewById(id);
      if (addNewLayout == null) {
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

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new RowGridListImageBinding((FrameLayout) rootView, addNewLayout, contentContainer,
          deleteImageView, fileTypeImageView, imageContainer, noImageView, picImageView);
    }
    // For example, a root lacking deleteImageView leaves id as R.id.deleteImageView after
    // addNewLayout and contentContainer were found, and that name, in the package:id/name form
    // from getResourceName, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
