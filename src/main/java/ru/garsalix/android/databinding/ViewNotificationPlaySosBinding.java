/*
 * Binds a RelativeLayout-rooted layout holding an app image, a title, a message, and a button row
 * with play-sound and close-service image buttons. Each inflate overload inflates the layout and
 * passes its root to bind. Bind resolves all seven children by id in a fixed order and either
 * returns a binding with every final field set or throws, naming the first missing id. Callers
 * reach each view through its public field and the root through getRoot().
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewNotificationPlaySosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appImageView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageButton closeServiceButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * message and title use plain short ids, so they resolve through R.id.message and R.id.title;
   * another view in the tree with the same id could be found first.
   */
  @NonNull
  public final TextView message;

  /**
   * playSoundButton and closeServiceButton must be ImageButton instances; a different widget under
   * either id throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final ImageButton playSoundButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only entry point and every argument has already passed its null check.
   */
  private ViewNotificationPlaySosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appImageView, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageButton closeServiceButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView message, @NonNull ImageButton playSoundButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.appImageView = appImageView;
    this.buttonsLayout = buttonsLayout;
    this.closeServiceButton = closeServiceButton;
    this.contentLayout = contentLayout;
    this.message = message;
    this.playSoundButton = playSoundButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationPlaySosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root free for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationPlaySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; attaching happens in the next step, and
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_notification_play_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationPlaySosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out with id still holding that child;
    // with both buttonsLayout and title missing, buttonsLayout is the one reported.
    missingId: {
      id = R.id.appImageView;
      ImageView appImageView = rootView.findViewById(id);
      if (appImageView == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.closeServiceButton;
      ImageButton closeServiceButton = rootView.findViewById(id);
      if (closeServiceButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.playSoundButton;
      ImageButton playSoundButton = rootView.findViewById(id);
      if (playSoundButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException
      // after every lookup succeeded.
      return new ViewNotificationPlaySosBinding((RelativeLayout) rootView, appImageView,
          buttonsLayout, closeServiceButton, contentLayout, message, playSoundButton, title);
    }
    // Only reached by a break, so id is always the id whose lookup returned null, shown in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
