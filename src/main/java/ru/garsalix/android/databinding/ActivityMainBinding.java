/*
 * Binds the activity_main layout to typed fields for ten child views under a CoordinatorLayout
 * root. inflate creates the tree and passes its root to bind, attaching it by hand when asked.
 * bind checks the ten ids one after another and throws on the first one absent. Only a complete
 * set reaches the private constructor, so code holding an ActivityMainBinding can use every field
 * without null checks. getRoot hands back the root that was bound.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.garsalix.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final RelativeLayout emergencyContainer;

  @NonNull
  public final FrameLayout emergencyFragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton navChooseServiceButton;

  @NonNull
  public final ImageButton navContactsButton;

  @NonNull
  public final ImageButton navHomeButton;

  @NonNull
  public final ImageButton navInfoButton;

  @NonNull
  public final FloatingActionButton redButton112;

  @NonNull
  public final View shadowView;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull RelativeLayout emergencyContainer,
      @NonNull FrameLayout emergencyFragmentContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageButton navChooseServiceButton, @NonNull ImageButton navContactsButton,
      @NonNull ImageButton navHomeButton, @NonNull ImageButton navInfoButton,
      @NonNull FloatingActionButton redButton112, @NonNull View shadowView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emergencyContainer = emergencyContainer;
    this.emergencyFragmentContainer = emergencyFragmentContainer;
    this.fragmentContainer = fragmentContainer;
    this.navChooseServiceButton = navChooseServiceButton;
    this.navContactsButton = navContactsButton;
    this.navHomeButton = navHomeButton;
    this.navInfoButton = navInfoButton;
    this.redButton112 = redButton112;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottomAppBar;
      // findViewById searches rootView and its descendants, and the typed local casts the result.
      // An id bound to another class throws ClassCastException instead of being reported as
      // missing.
      BottomAppBar bottomAppBar = rootView.findViewById(id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.emergencyContainer;
      RelativeLayout emergencyContainer = rootView.findViewById(id);
      if (emergencyContainer == null) {
        break missingId;
      }

      // emergencyContainer and emergencyFragmentContainer are looked up separately by their own
      // ids; neither lookup depends on the other succeeding, except through this fixed order.
      id = R.id.emergencyFragmentContainer;
      FrameLayout emergencyFragmentContainer = rootView.findViewById(id);
      if (emergencyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navChooseServiceButton;
      ImageButton navChooseServiceButton = rootView.findViewById(id);
      if (navChooseServiceButton == null) {
        break missingId;
      }

      id = R.id.navContactsButton;
      ImageButton navContactsButton = rootView.findViewById(id);
      if (navContactsButton == null) {
        break missingId;
      }

      id = R.id.navHomeButton;
      ImageButton navHomeButton = rootView.findViewById(id);
      if (navHomeButton == null) {
        break missingId;
      }

      id = R.id.navInfoButton;
      ImageButton navInfoButton = rootView.findViewById(id);
      if (navInfoButton == null) {
        break missingId;
      }

      id = R.id.redButton112;
      FloatingActionButton redButton112 = rootView.findViewById(id);
      if (redButton112 == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // Any View subclass with this id passes, so this lookup can fail only when no view has the
      // id.
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomAppBar, emergencyContainer,
          emergencyFragmentContainer, fragmentContainer, navChooseServiceButton, navContactsButton,
          navHomeButton, navInfoButton, redButton112, shadowView);
    }
    // The order above decides what gets reported. If navHomeButton is missing, the six lookups
    // before it succeeded and id holds R.id.navHomeButton. The last three are never tried, so
    // another missing view among them stays unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
