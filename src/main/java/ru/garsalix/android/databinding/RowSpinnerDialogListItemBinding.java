/*
 * Wraps the row_spinner_dialog_list_item layout, exposing its single text view beside the
 * LinearLayout root. The root is cast, not checked, so a layout whose root is another type fails
 * with ClassCastException in bind, after the text view lookup succeeds.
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

public final class RowSpinnerDialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogListItemTextView;

  private RowSpinnerDialogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogListItemTextView) {
    this.rootView = rootView;
    this.dialogListItemTextView = dialogListItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards, since the inflater itself never
    // attaches. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_spinner_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerDialogListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogListItemTextView;
      TextView dialogListItemTextView = rootView.findViewById(R.id.dialogListItemTextView);
      if (dialogListItemTextView == null) {
        break missingId;
      }

      return new RowSpinnerDialogListItemBinding((LinearLayout) rootView, dialogListItemTextView);
    }
    // Reached only when dialogListItemTextView is missing; the exception message carries that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
