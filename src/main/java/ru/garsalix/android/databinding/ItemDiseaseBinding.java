/*
 * Binds the item_disease layout, whose whole tree is a single Chip, so the binding holds only that
 * root and looks up no child views.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemDiseaseBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemDiseaseBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the Chip gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The Chip is created detached and added only on request; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiseaseBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView; any view that
    // is not a Chip then fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    Chip chip = (Chip) rootView;
    return new ItemDiseaseBinding(chip);
  }
}
