/*
 * Wraps the item_checklist_switcher layout, whose root is a ConstraintLayout holding a switch, an
 * inner layout and a label. Either inflate overload builds a fresh view tree and passes its root
 * to bind. bind resolves each child by id and either returns the binding or throws, naming the
 * first id it could not find. Attaching to a parent is optional, and the code does it by hand
 * after inflation.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ItemChecklistSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat inputSwitchCompat;

  @NonNull
  public final ConstraintLayout inputSwitcherLayout;

  @NonNull
  public final TextView inputSwitcherTextView;

  private ItemChecklistSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat inputSwitchCompat,
      @NonNull ConstraintLayout inputSwitcherLayout,
      @NonNull TextView inputSwitcherTextView) {
    this.rootView = rootView;
    this.inputSwitchCompat = inputSwitchCompat;
    this.inputSwitcherLayout = inputSwitcherLayout;
    this.inputSwitcherTextView = inputSwitcherTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from any container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view; the view is added below only when asked. attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_checklist_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and each resets id first, so the error below reports exactly
    // the one that returned null.
    missingId: {
      id = R.id.inputSwitchCompat;
      SwitchCompat inputSwitchCompat = (SwitchCompat) rootView.findViewById(id);
      if (inputSwitchCompat == null) {
        break missingId;
      }

      id = R.id.inputSwitcherLayout;
      ConstraintLayout inputSwitcherLayout = (ConstraintLayout) rootView.findViewById(id);
      if (inputSwitcherLayout == null) {
        break missingId;
      }

      id = R.id.inputSwitcherTextView;
      TextView inputSwitcherTextView = (TextView) rootView.findViewById(id);
      if (inputSwitcherTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a ConstraintLayout, even after
      // every child was found.
      return new ItemChecklistSwitcherBinding((ConstraintLayout) rootView, inputSwitchCompat,
          inputSwitcherLayout, inputSwitcherTextView);
    }
    // Reached only by a break; the resource name of the absent view's id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
