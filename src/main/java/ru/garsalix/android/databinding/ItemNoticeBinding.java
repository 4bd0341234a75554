/*
 * Binds the item_notice layout, a LinearLayout root with a row of button layouts, icons and date
 * and time labels. Both inflate overloads create a detached tree, add it to a parent when asked,
 * and pass the root to bind. bind resolves eleven views by id in a fixed order and uses the root
 * itself for rootItemLayout. It stops at the first missing id and throws an exception naming it.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView downloadImageView;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final ImageView draftImageView;

  @NonNull
  public final FrameLayout draftLayout;

  /**
   * Holds the same object as rootView; bind never searches for it by id, so binding succeeds
   * without any view carrying that id.
   */
  @NonNull
  public final LinearLayout rootItemLayout;

  @NonNull
  public final ImageView sendToEmailImageView;

  @NonNull
  public final FrameLayout sendToEmailLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final ImageView viewingImageView;

  @NonNull
  public final FrameLayout viewingLayout;

  private ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageView downloadImageView, @NonNull FrameLayout downloadLayout,
      @NonNull ImageView draftImageView, @NonNull FrameLayout draftLayout,
      @NonNull LinearLayout rootItemLayout, @NonNull ImageView sendToEmailImageView,
      @NonNull FrameLayout sendToEmailLayout, @NonNull TextView textDate,
      @NonNull TextView textTime, @NonNull ImageView viewingImageView,
      @NonNull FrameLayout viewingLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.downloadImageView = downloadImageView;
    this.downloadLayout = downloadLayout;
    this.draftImageView = draftImageView;
    this.draftLayout = draftLayout;
    this.rootItemLayout = rootItemLayout;
    this.sendToEmailImageView = sendToEmailImageView;
    this.sendToEmailLayout = sendToEmailLayout;
    this.textDate = textDate;
    this.textTime = textTime;
    this.viewingImageView = viewingImageView;
    this.viewingLayout = viewingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The unattached overload; the root gets no container layout parameters until added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent shape the layout parameters without adding the view; adding
    // is done just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the error message always reflects the view whose search
    // returned null.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = (LinearLayout) rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.downloadImageView;
      ImageView downloadImageView = (ImageView) rootView.findViewById(id);
      if (downloadImageView == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      FrameLayout downloadLayout = (FrameLayout) rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.draftImageView;
      ImageView draftImageView = (ImageView) rootView.findViewById(id);
      if (draftImageView == null) {
        break missingId;
      }

      id = R.id.draftLayout;
      FrameLayout draftLayout = (FrameLayout) rootView.findViewById(id);
      if (draftLayout == null) {
        break missingId;
      }

      // The root view itself serves as rootItemLayout
      LinearLayout rootItemLayout = (LinearLayout) rootView;

      // The root cast just above runs between lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException once the first five lookups have succeeded, before this or any
      // later id is checked.
      id = R.id.sendToEmailImageView;
      ImageView sendToEmailImageView = (ImageView) rootView.findViewById(id);
      if (sendToEmailImageView == null) {
        break missingId;
      }

      id = R.id.sendToEmailLayout;
      FrameLayout sendToEmailLayout = (FrameLayout) rootView.findViewById(id);
      if (sendToEmailLayout == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = (TextView) rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.viewingImageView;
      ImageView viewingImageView = (ImageView) rootView.findViewById(id);
      if (viewingImageView == null) {
        break missingId;
      }

      id = R.id.viewingLayout;
      FrameLayout viewingLayout = (FrameLayout) rootView.findViewById(id);
      if (viewingLayout == null) {
        break missingId;
      }

      // This repeats the earlier cast on the same object, so rootView and rootItemLayout end up
      // holding one view in two fields.
      return new ItemNoticeBinding((LinearLayout) rootView, buttonsLayout, downloadImageView,
          downloadLayout, draftImageView, draftLayout, rootItemLayout, sendToEmailImageView,
          sendToEmailLayout, textDate, textTime, viewingImageView, viewingLayout);
    }
    // Only reached through a break; getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
