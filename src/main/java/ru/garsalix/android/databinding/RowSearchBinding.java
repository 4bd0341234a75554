/*
 * Binds the row_search layout and exposes each of its views as a final field: a FrameLayout root
 * containing a card, a linear layout, two text labels and a ViewStub. inflate creates the root,
 * optionally adds it to a parent, and passes it to bind. bind looks up the five children by id in
 * a fixed order and throws naming the first absent one. Only a fully resolved set reaches the
 * private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventDescriptionTextView;

  @NonNull
  public final TextView eventTypeTextView;

  /**
   * A ViewStub replaces itself in its parent when inflated, so afterwards this field still points
   * at the detached stub, not at the inflated footer; inflate may be called on a stub only once.
   */
  @NonNull
  public final ViewStub footerViewStub;

  /**
   * Resolved by id, independently of the root field, which is typed only as FrameLayout.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final LinearLayout rootLayout;

  private RowSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eventDescriptionTextView, @NonNull TextView eventTypeTextView,
      @NonNull ViewStub footerViewStub, @NonNull CardView rootCardView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.eventDescriptionTextView = eventDescriptionTextView;
    this.eventTypeTextView = eventTypeTextView;
    this.footerViewStub = footerViewStub;
    this.rootCardView = rootCardView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not the parent, is returned; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.row_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If both eventTypeTextView and rootLayout are absent, the block breaks at eventTypeTextView
    // and only that name appears in the message.
    missingId: {
      id = R.id.eventDescriptionTextView;
      TextView eventDescriptionTextView = rootView.findViewById(id);
      if (eventDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventTypeTextView;
      TextView eventTypeTextView = rootView.findViewById(id);
      if (eventTypeTextView == null) {
        break missingId;
      }

      id = R.id.footerViewStub;
      ViewStub footerViewStub = rootView.findViewById(id);
      if (footerViewStub == null) {
        break missingId;
      }

      id = R.id.rootCardView;
      CardView rootCardView = rootView.findViewById(id);
      if (rootCardView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout or a subclass of it.
      return new RowSearchBinding((FrameLayout) rootView, eventDescriptionTextView, eventTypeTextView,
          footerViewStub, rootCardView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
