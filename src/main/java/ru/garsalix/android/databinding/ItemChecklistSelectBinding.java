/*
 * Binds the views of the item_checklist_select layout after inflating it straight into a caller's
 * parent, so the parent itself becomes the root that getRoot returns. inflate adds the layout's
 * views to the parent and hands the parent to bind. bind finds the answer field, the layout and
 * the question label beneath that parent, in that order, and throws on the first one it cannot
 * find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.garsalix.android.R;

public final class ItemChecklistSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText inputSelectAnswerEditText;

  @NonNull
  public final LinearLayoutCompat inputSelectLayout;

  @NonNull
  public final TextView inputSelectQuestionTextView;

  private ItemChecklistSelectBinding(@NonNull View rootView,
      @NonNull EditText inputSelectAnswerEditText, @NonNull LinearLayoutCompat inputSelectLayout,
      @NonNull TextView inputSelectQuestionTextView) {
    this.rootView = rootView;
    this.inputSelectAnswerEditText = inputSelectAnswerEditText;
    this.inputSelectLayout = inputSelectLayout;
    this.inputSelectQuestionTextView = inputSelectQuestionTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent and returns no separate root to
    // bind, so the parent is bound instead; a null parent is rejected just above with a
    // NullPointerException naming it.
    inflater.inflate(R.layout.item_checklist_select, parent);
    // findViewById searches the whole parent, so if the parent already holds another view with one
    // of these ids, the lookup can return that view rather than the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ItemChecklistSelectBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup breaks out of the labeled block, the
    // message below names the view that was absent.
    int id;
    missingId: {
      id = R.id.inputSelectAnswerEditText;
      EditText inputSelectAnswerEditText = (EditText) rootView.findViewById(id);
      if (inputSelectAnswerEditText == null) {
        break missingId;
      }

      id = R.id.inputSelectLayout;
      LinearLayoutCompat inputSelectLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (inputSelectLayout == null) {
        break missingId;
      }

      id = R.id.inputSelectQuestionTextView;
      TextView inputSelectQuestionTextView = (TextView) rootView.findViewById(id);
      if (inputSelectQuestionTextView == null) {
        break missingId;
      }

      return new ItemChecklistSelectBinding(rootView, inputSelectAnswerEditText,
          inputSelectLayout, inputSelectQuestionTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id with
    // no matching resource would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
