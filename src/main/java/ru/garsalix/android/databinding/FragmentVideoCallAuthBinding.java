/*
 * Binds the fragment_video_call_auth layout, a LinearLayout root with an app bar and two
 * MaterialButtons. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up the three views by ID and throws a NullPointerException naming the first one it cannot find;
 * otherwise it builds an instance holding final references to them.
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

public final class FragmentVideoCallAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton authThroughEsiaButton;

  @NonNull
  public final MaterialButton goToProfileSettingsButton;

  /**
   * Private: instances exist only through bind, after all three lookups have succeeded.
   */
  private FragmentVideoCallAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton authThroughEsiaButton,
      @NonNull MaterialButton goToProfileSettingsButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.authThroughEsiaButton = authThroughEsiaButton;
    this.goToProfileSettingsButton = goToProfileSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_call_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallAuthBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    // id tracks the current lookup so that the error path after a break knows which view was
    // missing; a layout without authThroughEsiaButton, for example, ends with id equal to
    // R.id.authThroughEsiaButton.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.authThroughEsiaButton;
      MaterialButton authThroughEsiaButton = rootView.findViewById(id);
      if (authThroughEsiaButton == null) {
        break missingId;
      }

      id = R.id.goToProfileSettingsButton;
      MaterialButton goToProfileSettingsButton = rootView.findViewById(id);
      if (goToProfileSettingsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentVideoCallAuthBinding((LinearLayout) rootView, appBarLayout,
          authThroughEsiaButton, goToProfileSettingsButton);
    }
    // Reached only through a break; the ID is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
