/*
 * Binds the item_media_file_info layout, a LinearLayout root holding an image, name and size
 * labels, and a line view. Both inflate overloads build a detached tree, optionally add it to a
 * parent, and hand its root to bind. bind looks up the four views in order, returns the binding
 * when all exist, and otherwise throws naming the first absent one.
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

public final class ItemMediaFileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSize;

  /**
   * Typed only as View, so whatever kind of view the layout puts under this id is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemMediaFileInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView textName, @NonNull TextView textSize, @NonNull View viewLine) {
    this.rootView = rootView;
    this.img = img;
    this.textName = textName;
    this.textSize = textSize;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent; the caller must add the root somewhere before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, so the attach below is the only
    // place it joins parent; that step dereferences parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_media_file_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = (TextView) rootView.findViewById(id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // With no cast, any view type with this id passes; only its absence fails.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind receives a root of another type.
      return new ItemMediaFileInfoBinding((LinearLayout) rootView, img, textName, textSize,
          viewLine);
    }
    // The exception names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
