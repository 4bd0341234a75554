/*
 * Binds the item_checklist_text_long layout after inflating it directly into a caller's parent,
 * which becomes the root returned by getRoot. inflate attaches the layout to the parent, then bind
 * locates the text input, its layout and its label by id under that parent. bind stops at the
 * first view it cannot find and throws an exception naming it.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemChecklistTextLongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText inputTextLongEditText;

  @NonNull
  public final LinearLayoutCompat inputTextLongLayout;

  @NonNull
  public final TextView inputTextLongTextView;

  private ItemChecklistTextLongBinding(@NonNull View rootView,
      @NonNull TextInputEditText inputTextLongEditText,
      @NonNull LinearLayoutCompat inputTextLongLayout, @NonNull TextView inputTextLongTextView) {
    this.rootView = rootView;
    this.inputTextLongEditText = inputTextLongEditText;
    this.inputTextLongLayout = inputTextLongLayout;
    this.inputTextLongTextView = inputTextLongTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistTextLongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it is the only root there is; null fails here rather than
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_checklist_text_long, parent);
    // The search covers every view under parent, so an earlier view there with the same id would
    // be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ItemChecklistTextLongBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.inputTextLongEditText;
      TextInputEditText inputTextLongEditText = (TextInputEditText) rootView.findViewById(id);
      if (inputTextLongEditText == null) {
        break missingId;
      }

      id = R.id.inputTextLongLayout;
      LinearLayoutCompat inputTextLongLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (inputTextLongLayout == null) {
        break missingId;
      }

      id = R.id.inputTextLongTextView;
      TextView inputTextLongTextView = (TextView) rootView.findViewById(id);
      if (inputTextLongTextView == null) {
        break missingId;
      }

      return new ItemChecklistTextLongBinding(rootView, inputTextLongEditText,
          inputTextLongLayout, inputTextLongTextView);
    }
    // The message carries the full resource name of that id; an id that is not a known resource
    // would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
