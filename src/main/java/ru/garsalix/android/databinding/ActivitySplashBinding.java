/*
 * Binds the splash screen layout: a ConstraintLayout root holding two text views, an image, a
 * progress bar and an included view that is wrapped in a ViewNeedUpdateAppBinding. Both inflate
 * methods end in bind, which looks up each child by id in a fixed order. It returns a binding over
 * all of them, or throws naming the first id it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moscowRegionTextView;

  /**
   * Holds the binding that ViewNeedUpdateAppBinding.bind made from the included view, not the view
   * itself.
   */
  @NonNull
  public final ViewNeedUpdateAppBinding needUpdateAppLayout;

  @NonNull
  public final TextView rescueServiceTextView;

  @NonNull
  public final ImageView splashImageView;

  @NonNull
  public final ProgressBar splashProgressBar;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moscowRegionTextView, @NonNull ViewNeedUpdateAppBinding needUpdateAppLayout,
      @NonNull TextView rescueServiceTextView, @NonNull ImageView splashImageView,
      @NonNull ProgressBar splashProgressBar) {
    this.rootView = rootView;
    this.moscowRegionTextView = moscowRegionTextView;
    this.needUpdateAppLayout = needUpdateAppLayout;
    this.rescueServiceTextView = rescueServiceTextView;
    this.splashImageView = splashImageView;
    this.splashProgressBar = splashProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a lookup returns null and the block is left,
    // id still names the missing view. For example, if rescueServiceTextView is absent the message
    // names that id, and splashImageView and splashProgressBar are never searched.
    missingId: {
      id = R.id.moscowRegionTextView;
      TextView moscowRegionTextView = rootView.findViewById(id);
      if (moscowRegionTextView == null) {
        break missingId;
      }

      id = R.id.needUpdateAppLayout;
      View needUpdateAppLayout = rootView.findViewById(id);
      if (needUpdateAppLayout == null) {
        break missingId;
      }
      // The nested bind runs on the found view before the remaining lookups, and any exception it
      // throws leaves this method directly rather than through the message built below.
      ViewNeedUpdateAppBinding binding_needUpdateAppLayout = ViewNeedUpdateAppBinding.bind(needUpdateAppLayout);

      id = R.id.rescueServiceTextView;
      TextView rescueServiceTextView = rootView.findViewById(id);
      if (rescueServiceTextView == null) {
        break missingId;
      }

      id = R.id.splashImageView;
      ImageView splashImageView = rootView.findViewById(id);
      if (splashImageView == null) {
        break missingId;
      }

      id = R.id.splashProgressBar;
      ProgressBar splashProgressBar = rootView.findViewById(id);
      if (splashProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, moscowRegionTextView,
          binding_needUpdateAppLayout, rescueServiceTextView, splashImageView, splashProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
