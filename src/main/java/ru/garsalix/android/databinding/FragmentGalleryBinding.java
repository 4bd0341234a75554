/*
 * Holds the views of the fragment_gallery layout: an ExtendedViewPager and an included toolbar
 * wrapped in its own ToolbarBinding. bind finds both by id and builds the holder, or throws naming
 * the first id it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.ExtendedViewPager;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding galleryToolbar;

  @NonNull
  public final ExtendedViewPager viewPager;

  private FragmentGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding galleryToolbar, @NonNull ExtendedViewPager viewPager) {
    this.rootView = rootView;
    this.galleryToolbar = galleryToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; attaching is done
    // separately so the layout's own root reaches bind.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.galleryToolbar;
      View galleryToolbar = rootView.findViewById(id);
      if (galleryToolbar == null) {
        break missingId;
      }
      // The toolbar view found here is handed to ToolbarBinding.bind before the view pager lookup
      // runs, so any exception thrown by that call comes before viewPager is checked.
      ToolbarBinding binding_galleryToolbar = ToolbarBinding.bind(galleryToolbar);

      id = R.id.viewPager;
      ExtendedViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((LinearLayout) rootView, binding_galleryToolbar, viewPager);
    }
    // Reached only through a break, so id holds galleryToolbar or viewPager, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
