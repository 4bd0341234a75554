/*
 * Binds a header layout rooted in a FrameLayout: an alert-level card with text, a county title, a
 * location image, two button containers, a settings image button, a spacing view and an included
 * weather panel. Each inflate overload inflates the layout and passes its root to bind. Bind looks
 * up the nine direct children by id in order, then wraps the weather panel's view in its own
 * binding. If any lookup returns null, it throws with that id's resource name. Callers reach the
 * weather panel's parts through the nested ViewWeatherPanelBinding field rather than through a
 * plain View.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewMainScreenRecyclerViewHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView alertLevelCardView;

  @NonNull
  public final LinearLayout alertLevelLayout;

  @NonNull
  public final TextView alertLevelTextView;

  @NonNull
  public final TextView countyTitleTextView;

  /**
   * eventAddButtonLayout and parkingViolationButtonLayout are FrameLayout containers, so click
   * handling or children are attached to the frame rather than to a button type.
   */
  @NonNull
  public final FrameLayout eventAddButtonLayout;

  /**
   * The field name is camelCase, but bind looks it up by R.id.events_settings_button, so the
   * layout must keep that snake_case id.
   */
  @NonNull
  public final ImageButton eventsSettingsButton;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final FrameLayout parkingViolationButtonLayout;

  /**
   * Held as a plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View spaceLayout;

  /**
   * A nested binding, not a View: bind builds it from the view found under R.id.viewWeatherPanel.
   */
  @NonNull
  public final ViewWeatherPanelBinding viewWeatherPanel;

  /**
   * Private, so bind is the only way to build an instance, after all ten values have been
   * resolved.
   */
  private ViewMainScreenRecyclerViewHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CardView alertLevelCardView, @NonNull LinearLayout alertLevelLayout,
      @NonNull TextView alertLevelTextView, @NonNull TextView countyTitleTextView,
      @NonNull FrameLayout eventAddButtonLayout, @NonNull ImageButton eventsSettingsButton,
      @NonNull ImageView locationImageView, @NonNull FrameLayout parkingViolationButtonLayout,
      @NonNull View spaceLayout, @NonNull ViewWeatherPanelBinding viewWeatherPanel) {
    this.rootView = rootView;
    this.alertLevelCardView = alertLevelCardView;
    this.alertLevelLayout = alertLevelLayout;
    this.alertLevelTextView = alertLevelTextView;
    this.countyTitleTextView = countyTitleTextView;
    this.eventAddButtonLayout = eventAddButtonLayout;
    this.eventsSettingsButton = eventsSettingsButton;
    this.locationImageView = locationImageView;
    this.parkingViolationButtonLayout = parkingViolationButtonLayout;
    this.spaceLayout = spaceLayout;
    this.viewWeatherPanel = viewWeatherPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainScreenRecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainScreenRecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation; the parent only shapes layout parameters, and addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_screen_recycler_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainScreenRecyclerViewHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that child, so with several gaps only the
    // first in this order is reported; missing countyTitleTextView and spaceLayout together yields
    // countyTitleTextView.
    missingId: {
      id = R.id.alertLevelCardView;
      CardView alertLevelCardView = rootView.findViewById(id);
      if (alertLevelCardView == null) {
        break missingId;
      }

      id = R.id.alertLevelLayout;
      LinearLayout alertLevelLayout = rootView.findViewById(id);
      if (alertLevelLayout == null) {
        break missingId;
      }

      id = R.id.alertLevelTextView;
      TextView alertLevelTextView = rootView.findViewById(id);
      if (alertLevelTextView == null) {
        break missingId;
      }

      id = R.id.countyTitleTextView;
      TextView countyTitleTextView = rootView.findViewById(id);
      if (countyTitleTextView == null) {
        break missingId;
      }

      id = R.id.eventAddButtonLayout;
      FrameLayout eventAddButtonLayout = rootView.findViewById(id);
      if (eventAddButtonLayout == null) {
        break missingId;
      }

      // The one lookup whose resource id differs in spelling from its field; renaming either side
      // alone breaks the R.id reference.
      id = R.id.events_settings_button;
      ImageButton eventsSettingsButton = rootView.findViewById(id);
      if (eventsSettingsButton == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = rootView.findViewById(id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.parkingViolationButtonLayout;
      FrameLayout parkingViolationButtonLayout = rootView.findViewById(id);
      if (parkingViolationButtonLayout == null) {
        break missingId;
      }

      id = R.id.spaceLayout;
      View spaceLayout = rootView.findViewById(id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.viewWeatherPanel;
      // Found as a plain View first so the null check can route a missing panel to the same error
      // path as the other children.
      View viewWeatherPanel = rootView.findViewById(id);
      if (viewWeatherPanel == null) {
        break missingId;
      }
      // Runs only after the null check above, so ViewWeatherPanelBinding.bind always receives an
      // existing view; any failure inside that call comes from it, not from this method's message.
      ViewWeatherPanelBinding binding_viewWeatherPanel = ViewWeatherPanelBinding.bind(viewWeatherPanel);

      // The root must be a FrameLayout, or this cast throws ClassCastException even when every
      // child resolved.
      return new ViewMainScreenRecyclerViewHeaderBinding((FrameLayout) rootView,
          alertLevelCardView, alertLevelLayout, alertLevelTextView, countyTitleTextView,
          eventAddButtonLayout, eventsSettingsButton, locationImageView,
          parkingViolationButtonLayout, spaceLayout, binding_viewWeatherPanel);
    }
    // id still holds the failing lookup's id; getResourceName renders it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
