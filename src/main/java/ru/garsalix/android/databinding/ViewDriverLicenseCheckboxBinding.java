/*
 * Binds a layout whose root is a single MaterialCheckBox. Both getRoot and parameterCheckBox
 * return that same checkbox, and no child lookups are done.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ViewDriverLicenseCheckboxBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox parameterCheckBox;

  private ViewDriverLicenseCheckboxBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox parameterCheckBox) {
    this.rootView = rootView;
    this.parameterCheckBox = parameterCheckBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriverLicenseCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDriverLicenseCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the checkbox itself, which bind
    // casts directly. With attach true, the parent would be returned and the cast would fail.
    View root = inflater.inflate(R.layout.view_driver_license_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDriverLicenseCheckboxBinding bind(@NonNull View rootView) {
    // A cast of null succeeds silently, so this check is what stops a null root from producing a
    // binding with null fields. The exception message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root view is anything other than a MaterialCheckBox.
    MaterialCheckBox parameterCheckBox = (MaterialCheckBox) rootView;

    return new ViewDriverLicenseCheckboxBinding((MaterialCheckBox) rootView, parameterCheckBox);
  }
}
