/*
 * Binds a one-view layout: a FrameLayout root holding a Fresco SimpleDraweeView found by
 * R.id.videoPlayerImageView. inflate builds the tree from R.layout.view_video_list and passes the
 * root to bind, which returns the binding or throws NullPointerException if that view is missing.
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

public final class ViewVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView videoPlayerImageView;

  private ViewVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView videoPlayerImageView) {
    this.rootView = rootView;
    this.videoPlayerImageView = videoPlayerImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ViewVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup, so on failure id is always R.id.videoPlayerImageView.
   */
  @NonNull
  public static ViewVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoPlayerImageView;
      SimpleDraweeView videoPlayerImageView = rootView.findViewById(id);
      if (videoPlayerImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewVideoListBinding((FrameLayout) rootView, videoPlayerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
