/*
 * Binds a screen with an app bar and an update button inside a root LinearLayout, and also exposes
 * that root as rootLayout. Each inflate overload inflates the layout and passes it to bind. Bind
 * looks up the two children by id and either returns a binding or throws, naming the first missing
 * id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewNeedUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton appUpdateButton;

  /**
   * Refers to the same object as rootView; it exists as a public field, while rootView is
   * reachable only through getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ViewNeedUpdateAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton appUpdateButton,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appUpdateButton = appUpdateButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeedUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNeedUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation and done below via addView, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_need_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNeedUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that child; appBarLayout is reported before
    // appUpdateButton when both are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appUpdateButton;
      MaterialButton appUpdateButton = rootView.findViewById(id);
      if (appUpdateButton == null) {
        break missingId;
      }

      // No lookup: the root itself is the rootLayout view, so this cast and the one below both
      // throw ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ViewNeedUpdateAppBinding((LinearLayout) rootView, appBarLayout, appUpdateButton,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
