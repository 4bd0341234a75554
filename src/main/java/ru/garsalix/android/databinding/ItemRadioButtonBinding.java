/*
 * Binds the single radio button of the item_radio_button layout after inflating the layout
 * straight into a caller's parent, which then serves as the binding's root. inflate attaches the
 * layout and binds the parent, and bind finds the button by id beneath it. bind throws an
 * exception naming the id if the button is absent.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton radioButtonItem;

  private ItemRadioButtonBinding(@NonNull View rootView, @NonNull RadioButton radioButtonItem) {
    this.rootView = rootView;
    this.radioButtonItem = radioButtonItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because it, not a separate inflated root, is what gets bound.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new view to parent, so repeated calls add one radio
    // button each to the same parent.
    inflater.inflate(R.layout.item_radio_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRadioButtonBinding bind(@NonNull View rootView) {
    // The lookup searches all of parent; with several buttons sharing this id from repeated
    // inflation, it returns the one that comes first in the search, not necessarily the newest.
    RadioButton radioButtonItem = (RadioButton) rootView.findViewById(R.id.radioButtonItem);
    if (radioButtonItem == null) {
      // With only one required view there is no labeled block; the message is built directly from
      // that id's resource name.
      String missingId = rootView.getResources().getResourceName(R.id.radioButtonItem);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemRadioButtonBinding(rootView, radioButtonItem);
  }
}
