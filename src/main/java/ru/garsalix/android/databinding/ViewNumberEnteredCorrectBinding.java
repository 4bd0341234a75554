/*
 * Binds the views of the view_number_entered_correct layout to typed final fields; the layout's
 * root is a ScrollView. Callers either use one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each child by id. It builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id. The fields are never reassigned, so a binding stays tied to the one view tree
 * it was built from.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewNumberEnteredCorrectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton againSearchButton;

  @NonNull
  public final ImageButton clearCorrectImageButton;

  @NonNull
  public final ImageButton contactsCorrectImageButton;

  /**
   * Holds the same object as rootView, because bind fills it with the root itself rather than a
   * child lookup.
   */
  @NonNull
  public final ScrollView numberEnteredCorrectLayout;

  @NonNull
  public final TextView sevenNumberCorrectTextView;

  @NonNull
  public final EditText userPhoneCorrectEditText;

  private ViewNumberEnteredCorrectBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton againSearchButton, @NonNull ImageButton clearCorrectImageButton,
      @NonNull ImageButton contactsCorrectImageButton,
      @NonNull ScrollView numberEnteredCorrectLayout,
      @NonNull TextView sevenNumberCorrectTextView, @NonNull EditText userPhoneCorrectEditText) {
    this.rootView = rootView;
    this.againSearchButton = againSearchButton;
    this.clearCorrectImageButton = clearCorrectImageButton;
    this.contactsCorrectImageButton = contactsCorrectImageButton;
    this.numberEnteredCorrectLayout = numberEnteredCorrectLayout;
    this.sevenNumberCorrectTextView = sevenNumberCorrectTextView;
    this.userPhoneCorrectEditText = userPhoneCorrectEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberEnteredCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberEnteredCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. A given parent still supplies the root's layout parameters, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.view_number_entered_correct, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberEnteredCorrectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.againSearchButton;
      MaterialButton againSearchButton = (MaterialButton) rootView.findViewById(id);
      if (againSearchButton == null) {
        break missingId;
      }

      id = R.id.clearCorrectImageButton;
      ImageButton clearCorrectImageButton = (ImageButton) rootView.findViewById(id);
      if (clearCorrectImageButton == null) {
        break missingId;
      }

      id = R.id.contactsCorrectImageButton;
      ImageButton contactsCorrectImageButton = (ImageButton) rootView.findViewById(id);
      if (contactsCorrectImageButton == null) {
        break missingId;
      }

      // No search is done here, so the view passed to bind must itself be a ScrollView or this
      // cast throws ClassCastException; this cast runs after only three lookups.
      ScrollView numberEnteredCorrectLayout = (ScrollView) rootView;

      id = R.id.sevenNumberCorrectTextView;
      TextView sevenNumberCorrectTextView = (TextView) rootView.findViewById(id);
      if (sevenNumberCorrectTextView == null) {
        break missingId;
      }

      id = R.id.userPhoneCorrectEditText;
      EditText userPhoneCorrectEditText = (EditText) rootView.findViewById(id);
      if (userPhoneCorrectEditText == null) {
        break missingId;
      }

      return new ViewNumberEnteredCorrectBinding((ScrollView) rootView, againSearchButton,
          clearCorrectImageButton, contactsCorrectImageButton, numberEnteredCorrectLayout,
          sevenNumberCorrectTextView, userPhoneCorrectEditText);
    }
    // Reached only through a break, since the success path returns inside the block. For example,
    // if sevenNumberCorrectTextView is absent, the three earlier lookups pass and id holds
    // R.id.sevenNumberCorrectTextView. The edit text after it is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
