/*
 * Wraps the push settings layout, exposing its app bar, two switches, icons, row containers and
 * user name text as typed non-null fields. The inflate overloads build the tree from the layout
 * resource and pass the root to bind. bind checks every required child in a fixed order and either
 * constructs the instance or throws naming the first absent id. The fields are final and set only
 * by the private constructor, so a binding never changes after creation, and getRoot returns the
 * LinearLayout at its top.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentPushSettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming root to LinearLayout, so the layout's
   * outer element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The switches are typed as SwitchCompat, so a view with the matching id but another class makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SwitchCompat notificationContactsSwitchCompat;

  @NonNull
  public final SwitchCompat notificationNewsSwitchCompat;

  @NonNull
  public final ImageView notificationsContactsImageView;

  @NonNull
  public final RelativeLayout notificationsContactsLayout;

  @NonNull
  public final ImageView notificationsNewsImageView;

  @NonNull
  public final RelativeLayout notificationsNewsLayout;

  @NonNull
  public final ImageView pushArchiveArrowImageView;

  @NonNull
  public final ImageView pushArchiveImageView;

  @NonNull
  public final RelativeLayout pushArchiveLayout;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Parameters are positional and several share a type (four ImageViews, three RelativeLayouts,
   * two SwitchCompats), so swapping two of them in the call from bind still compiles but binds the
   * wrong widgets.
   */
  private FragmentPushSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull SwitchCompat notificationContactsSwitchCompat,
      @NonNull SwitchCompat notificationNewsSwitchCompat,
      @NonNull ImageView notificationsContactsImageView,
      @NonNull RelativeLayout notificationsContactsLayout,
      @NonNull ImageView notificationsNewsImageView,
      @NonNull RelativeLayout notificationsNewsLayout,
      @NonNull ImageView pushArchiveArrowImageView, @NonNull ImageView pushArchiveImageView,
      @NonNull RelativeLayout pushArchiveLayout, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.notificationContactsSwitchCompat = notificationContactsSwitchCompat;
    this.notificationNewsSwitchCompat = notificationNewsSwitchCompat;
    this.notificationsContactsImageView = notificationsContactsImageView;
    this.notificationsContactsLayout = notificationsContactsLayout;
    this.notificationsNewsImageView = notificationsNewsImageView;
    this.notificationsNewsLayout = notificationsNewsLayout;
    this.pushArchiveArrowImageView = pushArchiveArrowImageView;
    this.pushArchiveImageView = pushArchiveImageView;
    this.pushArchiveLayout = pushArchiveLayout;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is inflated without a parent, so it has no
   * parent-derived layout params until it is added to a container.
   */
  @NonNull
  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root, not the parent; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only once every id resolves; findViewById searches rootView and its whole subtree.
   */
  @NonNull
  public static FragmentPushSettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      // Lookup order matters for error reporting: with both appBarLayout and userNameTextView
      // absent, only appBarLayout is named.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.notificationContactsSwitchCompat;
      SwitchCompat notificationContactsSwitchCompat = rootView.findViewById(id);
      if (notificationContactsSwitchCompat == null) {
        break missingId;
      }

      id = R.id.notificationNewsSwitchCompat;
      SwitchCompat notificationNewsSwitchCompat = rootView.findViewById(id);
      if (notificationNewsSwitchCompat == null) {
        break missingId;
      }

      id = R.id.notificationsContactsImageView;
      ImageView notificationsContactsImageView = rootView.findViewById(id);
      if (notificationsContactsImageView == null) {
        break missingId;
      }

      id = R.id.notificationsContactsLayout;
      RelativeLayout notificationsContactsLayout = rootView.findViewById(id);
      if (notificationsContactsLayout == null) {
        break missingId;
      }

      id = R.id.notificationsNewsImageView;
      ImageView notificationsNewsImageView = rootView.findViewById(id);
      if (notificationsNewsImageView == null) {
        break missingId;
      }

      id = R.id.notificationsNewsLayout;
      RelativeLayout notificationsNewsLayout = rootView.findViewById(id);
      if (notificationsNewsLayout == null) {
        break missingId;
      }

      id = R.id.pushArchiveArrowImageView;
      ImageView pushArchiveArrowImageView = rootView.findViewById(id);
      if (pushArchiveArrowImageView == null) {
        break missingId;
      }

      id = R.id.pushArchiveImageView;
      ImageView pushArchiveImageView = rootView.findViewById(id);
      if (pushArchiveImageView == null) {
        break missingId;
      }

      id = R.id.pushArchiveLayout;
      RelativeLayout pushArchiveLayout = rootView.findViewById(id);
      if (pushArchiveLayout == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters; the root cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentPushSettingsBinding((LinearLayout) rootView, appBarLayout,
          notificationContactsSwitchCompat, notificationNewsSwitchCompat,
          notificationsContactsImageView, notificationsContactsLayout, notificationsNewsImageView,
          notificationsNewsLayout, pushArchiveArrowImageView, pushArchiveImageView,
          pushArchiveLayout, userNameTextView);
    }
    // For example, an absent userNameTextView is reported as
    // "ru.garsalix.android:id/userNameTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the labeled block, because the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
