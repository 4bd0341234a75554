/*
 * Wraps an inflated LinearLayout tree holding a nested toolbar section, an app bar and two text
 * views. inflate passes the tree's root to bind. bind finds each view by id in a fixed order,
 * wraps the toolbar section in its own ToolbarBinding, and throws a NullPointerException naming
 * the first absent id. Only when all four are found does it run the private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentAlertLevelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the toolbar section's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding alertLevelToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final TextView linkTextView;

  private FragmentAlertLevelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding alertLevelToolbar, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView appVersionTextView, @NonNull TextView linkTextView) {
    this.rootView = rootView;
    this.alertLevelToolbar = alertLevelToolbar;
    this.appBarLayout = appBarLayout;
    this.appVersionTextView = appVersionTextView;
    this.linkTextView = linkTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so layout params fit it while the returned view stays the
    // layout's root for bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertLevelInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up as a plain View because it is handed whole to ToolbarBinding.bind rather than
      // kept as a field.
      View alertLevelToolbar = rootView.findViewById(R.id.alertLevelToolbar);
      if (alertLevelToolbar == null) {
        id = R.id.alertLevelToolbar;
        break missingId;
      }
      ToolbarBinding binding_alertLevelToolbar = ToolbarBinding.bind(alertLevelToolbar);

      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      TextView appVersionTextView = rootView.findViewById(R.id.appVersionTextView);
      if (appVersionTextView == null) {
        id = R.id.appVersionTextView;
        break missingId;
      }

      TextView linkTextView = rootView.findViewById(R.id.linkTextView);
      if (linkTextView == null) {
        id = R.id.linkTextView;
        break missingId;
      }

      return new FragmentAlertLevelInfoBinding((LinearLayout) rootView, binding_alertLevelToolbar,
          appBarLayout, appVersionTextView, linkTextView);
    }
    // Example: if appBarLayout is missing, the toolbar section has already been bound but is
    // dropped, and the message names appBarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
