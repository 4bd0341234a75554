/*
 * Binds item_checklist_radio_container by inflating it into a required parent and wrapping that
 * parent. Its only required child is a LinearLayout with the id inputRadioGroup, which bind looks
 * up directly without a labelled block.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemChecklistRadioContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout inputRadioGroup;

  private ItemChecklistRadioContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout inputRadioGroup) {
    this.rootView = rootView;
    this.inputRadioGroup = inputRadioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistRadioContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent as part of inflation, so the parent, not a new root, is passed to bind
    // and later returned by getRoot.
    inflater.inflate(R.layout.item_checklist_radio_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChecklistRadioContainerBinding bind(@NonNull View rootView) {
    LinearLayout inputRadioGroup = rootView.findViewById(R.id.inputRadioGroup);
    // A missing group turns its id into a name in package:type/entry form for the
    // NullPointerException message.
    if (inputRadioGroup == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.inputRadioGroup);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemChecklistRadioContainerBinding(rootView, inputRadioGroup);
  }
}
