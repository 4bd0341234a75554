/*
 * Binds a layout whose FrameLayout root contains a SimpleDraweeView. The root is exposed twice,
 * through getRoot and as rootLayout, alongside the image view. inflate creates the layout and
 * passes its root to bind, which checks for the one required child before building the binding.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.garsalix.android.R;

public final class RowVideoEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SimpleDraweeView videoPlayerImageView;

  private RowVideoEventBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull SimpleDraweeView videoPlayerImageView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.videoPlayerImageView = videoPlayerImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects.
    // Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_video_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoEventBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    FrameLayout rootLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      // rootLayout was cast before this lookup, so a root of the wrong type fails with
      // ClassCastException before a missing image view can ever be reported.
      id = R.id.videoPlayerImageView;
      SimpleDraweeView videoPlayerImageView = rootView.findViewById(id);
      if (videoPlayerImageView == null) {
        break missingId;
      }

      // rootLayout and the first argument are the same object, so rootLayout and getRoot() return
      // one view.
      return new RowVideoEventBinding((FrameLayout) rootView, rootLayout, videoPlayerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
