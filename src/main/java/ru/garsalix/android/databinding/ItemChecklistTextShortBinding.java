/*
 * Binds the two views of the item_checklist_text_short layout, a text input and its label, after
 * inflating the layout into a caller's parent. The parent serves as the binding's root. bind looks
 * up both views under the given root and throws, naming the first one it cannot find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemChecklistTextShortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText inputTextShortEditText;

  @NonNull
  public final TextView inputTextShortTextView;

  private ItemChecklistTextShortBinding(@NonNull View rootView,
      @NonNull TextInputEditText inputTextShortEditText, @NonNull TextView inputTextShortTextView) {
    this.rootView = rootView;
    this.inputTextShortEditText = inputTextShortEditText;
    this.inputTextShortTextView = inputTextShortTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistTextShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused up front because the layout has no root of its own to return.
    Objects.requireNonNull(parent, "parent");
    // The views are added to parent as children, so afterwards they share the parent with any
    // views it already had.
    inflater.inflate(R.layout.item_checklist_text_short, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemChecklistTextShortBinding bind(@NonNull View rootView) {
    int id;
    // The edit text is checked before the label; if both are absent, only the edit text's id
    // appears in the error.
    missingId: {
      id = R.id.inputTextShortEditText;
      TextInputEditText inputTextShortEditText = (TextInputEditText) rootView.findViewById(id);
      if (inputTextShortEditText == null) {
        break missingId;
      }

      id = R.id.inputTextShortTextView;
      TextView inputTextShortTextView = (TextView) rootView.findViewById(id);
      if (inputTextShortTextView == null) {
        break missingId;
      }

      return new ItemChecklistTextShortBinding(rootView, inputTextShortEditText,
          inputTextShortTextView);
    }
    // Built from id as left by the break, using the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
