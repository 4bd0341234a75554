/*
 * Holds the views of the row_simple_search_item layout: the root itself as itemLayout, and one
 * text view found beneath it. Inflating ends in bind, which throws a NullPointerException naming
 * itemTextView1 when that view is absent.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowSimpleSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemTextView1;

  private RowSimpleSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemTextView1) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemTextView1 = itemTextView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSimpleSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSimpleSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row can be added explicitly below. A true attachToParent
    // with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.row_simple_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSimpleSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a LinearLayout raises
      // ClassCastException here, before any id check.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.itemTextView1;
      TextView itemTextView1 = rootView.findViewById(R.id.itemTextView1);
      if (itemTextView1 == null) {
        break missingId;
      }

      return new RowSimpleSearchItemBinding((LinearLayout) rootView, itemLayout, itemTextView1);
    }
    // Only one lookup can fail, so id here always names itemTextView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
