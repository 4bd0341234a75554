/*
 * Binds a small layout with a ConstraintLayout root holding two TextViews and one ImageView.
 * inflate builds the tree and calls bind. bind finds the three children by ID in order, then
 * returns an immutable holder or throws naming the first ID it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

@SuppressWarnings("ALL")
public final class ItemVideoCallEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView videoCallEventTextDate;

  @NonNull
  public final TextView videoCallEventTextDuration;

  @NonNull
  public final ImageView videoCallHistoryPlayVideo;

  private ItemVideoCallEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoCallEventTextDate, @NonNull TextView videoCallEventTextDuration,
      @NonNull ImageView videoCallHistoryPlayVideo) {
    this.rootView = rootView;
    this.videoCallEventTextDate = videoCallEventTextDate;
    this.videoCallEventTextDuration = videoCallEventTextDuration;
    this.videoCallHistoryPlayVideo = videoCallHistoryPlayVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and added by hand only when attachToParent is true. In
   * that case parent must be non-null, or addView throws.
   */
  @NonNull
  public static ItemVideoCallEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_call_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so breaking out of the labeled block leaves it pointing at the
   * missing view. For example, if only videoCallHistoryPlayVideo is absent, the first two checks
   * pass and the error reports that ID.
   */
  @NonNull
  public static ItemVideoCallEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoCallEventTextDate;
      TextView videoCallEventTextDate = rootView.findViewById(id);
      if (videoCallEventTextDate == null) {
        break missingId;
      }

      id = R.id.videoCallEventTextDuration;
      TextView videoCallEventTextDuration = rootView.findViewById(id);
      if (videoCallEventTextDuration == null) {
        break missingId;
      }

      id = R.id.videoCallHistoryPlayVideo;
      ImageView videoCallHistoryPlayVideo = rootView.findViewById(id);
      if (videoCallHistoryPlayVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Otherwise bind fails with
      // ClassCastException even when all three children were found.
      return new ItemVideoCallEventBinding((ConstraintLayout) rootView, videoCallEventTextDate,
          videoCallEventTextDuration, videoCallHistoryPlayVideo);
    }
    // Reached only after a break. The ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
