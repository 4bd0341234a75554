/*
 * Gives typed access to an item_checklist entry, a ConstraintLayout root with two ImageViews, a
 * RelativeLayout and a title TextView. The inflate overloads build the entry detached and route it
 * to bind. bind can also wrap a root inflated elsewhere. bind checks the four ids in field order,
 * stops at the first missing one, and only then casts the root.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ItemChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkListArrowImageView;

  @NonNull
  public final ImageView checkListIconImageView;

  @NonNull
  public final RelativeLayout checkListItemLayout;

  @NonNull
  public final TextView checkListTitleTextView;

  private ItemChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkListArrowImageView, @NonNull ImageView checkListIconImageView,
      @NonNull RelativeLayout checkListItemLayout, @NonNull TextView checkListTitleTextView) {
    this.rootView = rootView;
    this.checkListArrowImageView = checkListArrowImageView;
    this.checkListIconImageView = checkListIconImageView;
    this.checkListItemLayout = checkListItemLayout;
    this.checkListTitleTextView = checkListTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the entry gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the addView below is the single place where the entry joins
    // parent. Passing true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If checkListIconImageView alone is absent, the arrow lookup passes, id is then set to
      // R.id.checkListIconImageView, and the break carries that id to the error message.
      id = R.id.checkListArrowImageView;
      ImageView checkListArrowImageView = rootView.findViewById(id);
      if (checkListArrowImageView == null) {
        break missingId;
      }

      id = R.id.checkListIconImageView;
      ImageView checkListIconImageView = rootView.findViewById(id);
      if (checkListIconImageView == null) {
        break missingId;
      }

      id = R.id.checkListItemLayout;
      RelativeLayout checkListItemLayout = rootView.findViewById(id);
      if (checkListItemLayout == null) {
        break missingId;
      }

      id = R.id.checkListTitleTextView;
      TextView checkListTitleTextView = rootView.findViewById(id);
      if (checkListTitleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four views
      // were found.
      return new ItemChecklistBinding((ConstraintLayout) rootView, checkListArrowImageView,
          checkListIconImageView, checkListItemLayout, checkListTitleTextView);
    }
    // getResourceName returns the id's full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
