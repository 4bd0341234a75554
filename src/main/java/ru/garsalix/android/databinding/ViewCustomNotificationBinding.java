/*
 * Binds a RelativeLayout-rooted layout that has an ImageView icon, its enclosing LinearLayout, and
 * three TextViews for message, time and title. inflate builds the hierarchy and passes the root to
 * bind. bind looks up each child by ID and constructs the binding only when all five are present.
 * Field names are camel-case forms of snake_case IDs: R.id.ic_image backs icImage and
 * R.id.layout_image backs layoutImage.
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
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ViewCustomNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icImage, @NonNull LinearLayout layoutImage, @NonNull TextView message,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.icImage = icImage;
    this.layoutImage = layoutImage;
    this.message = message;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // parent is null here, so the root's layout_ attributes from the XML are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the root RelativeLayout instead of
    // parent, which is the view bind searches and casts.
    View root = inflater.inflate(R.layout.view_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The five lookups run in field order, and the first that returns null breaks out with id
      // still set to that view's ID. For example, a missing R.id.time skips the title lookup and
      // reports time.
      id = R.id.ic_image;
      ImageView icImage = rootView.findViewById(id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewCustomNotificationBinding((RelativeLayout) rootView, icImage, layoutImage,
          message, time, title);
    }
    // The missing ID is turned into its full resource name, so the exception identifies the view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
