/*
 * Binds the item_checkbox layout by inflating it straight into a caller-supplied parent rather
 * than creating a separate root. The parent then serves as the root view. bind searches it for the
 * one required MaterialCheckBox and throws a NullPointerException with the id name if none is
 * found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox checkBoxItem;

  private ItemCheckboxBinding(@NonNull View rootView, @NonNull MaterialCheckBox checkBoxItem) {
    this.rootView = rootView;
    this.checkBoxItem = checkBoxItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the layout's views to parent, so
    // bind(parent) treats the parent itself as the root and getRoot returns it.
    inflater.inflate(R.layout.item_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCheckboxBinding bind(@NonNull View rootView) {
    MaterialCheckBox checkBoxItem = rootView.findViewById(R.id.checkBoxItem);
    if (checkBoxItem == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.checkBoxItem);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemCheckboxBinding(rootView, checkBoxItem);
  }
}
