/*
 * Holds typed references to the children of a layout whose root is an appcompat Toolbar: an
 * ImageView, two LinearLayouts and two ImageButtons. inflate builds the tree and passes it to
 * bind. bind finds each child by ID and returns an immutable holder, or throws with the name of
 * the first missing ID. The root is exposed typed as Toolbar through getRoot.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

@SuppressWarnings("ALL")
public final class MainScreenToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView customToolbarLogo;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  @NonNull
  public final ImageButton profileButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private, so every instance comes from bind with all five children present and non-null.
   */
  private MainScreenToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageView customToolbarLogo, @NonNull LinearLayout mainToolbarLayout,
      @NonNull ImageButton profileButton, @NonNull ImageButton searchButton,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.customToolbarLogo = customToolbarLogo;
    this.mainToolbarLayout = mainToolbarLayout;
    this.profileButton = profileButton;
    this.searchButton = searchButton;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The toolbar is inflated without attaching and added to parent only on request. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_screen_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress, so a break out of the labeled block reports the first child
   * that was absent. Later children are not checked.
   */
  @NonNull
  public static MainScreenToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customToolbarLogo;
      ImageView customToolbarLogo = rootView.findViewById(id);
      if (customToolbarLogo == null) {
        break missingId;
      }

      id = R.id.mainToolbarLayout;
      LinearLayout mainToolbarLayout = rootView.findViewById(id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

      // The resource IDs for the two buttons are profile_button and search_button, while their
      // fields are camel-cased. Renaming either ID in the layout means updating these lookups.
      id = R.id.profile_button;
      ImageButton profileButton = rootView.findViewById(id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the root view to be an androidx.appcompat Toolbar. A platform Toolbar or
      // any other root throws ClassCastException.
      return new MainScreenToolbarBinding((Toolbar) rootView, customToolbarLogo, mainToolbarLayout,
          profileButton, searchButton, titleContainer);
    }
    // Reached only after a failed lookup. The numeric ID is turned into its full resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
