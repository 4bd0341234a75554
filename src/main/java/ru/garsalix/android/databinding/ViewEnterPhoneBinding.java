/*
 * Binds the view_enter_phone layout, whose root is a ScrollView, to fields for two ImageButtons,
 * two TextViews, a MaterialButton and an EditText. inflate inflates the layout and hands the root
 * to bind. bind finds each child by id, then passes them to the private constructor.
 * enterPhoneLayout is not looked up, because it is the root itself. As a result, enterPhoneLayout
 * and getRoot return the same ScrollView object.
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

public final class ViewEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton clearImageButton;

  @NonNull
  public final ImageButton contactsImageButton;

  @NonNull
  public final ScrollView enterPhoneLayout;

  @NonNull
  public final TextView serviceEnterPhoneAdviceTextView;

  @NonNull
  public final TextView sevenNumberTextView;

  @NonNull
  public final MaterialButton trackButton;

  @NonNull
  public final EditText userPhoneEditText;

  private ViewEnterPhoneBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton clearImageButton, @NonNull ImageButton contactsImageButton,
      @NonNull ScrollView enterPhoneLayout, @NonNull TextView serviceEnterPhoneAdviceTextView,
      @NonNull TextView sevenNumberTextView, @NonNull MaterialButton trackButton,
      @NonNull EditText userPhoneEditText) {
    this.rootView = rootView;
    this.clearImageButton = clearImageButton;
    this.contactsImageButton = contactsImageButton;
    this.enterPhoneLayout = enterPhoneLayout;
    this.serviceEnterPhoneAdviceTextView = serviceEnterPhoneAdviceTextView;
    this.sevenNumberTextView = sevenNumberTextView;
    this.trackButton = trackButton;
    this.userPhoneEditText = userPhoneEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The view is added only after
    // inflation, so the returned binding always wraps the inflated ScrollView, not the parent.
    View root = inflater.inflate(R.layout.view_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the failing id. For example, if clearImageButton is found and contactsImageButton is not,
    // the message names contactsImageButton.
    missingId: {
      id = R.id.clearImageButton;
      ImageButton clearImageButton = rootView.findViewById(id);
      if (clearImageButton == null) {
        break missingId;
      }

      id = R.id.contactsImageButton;
      ImageButton contactsImageButton = rootView.findViewById(id);
      if (contactsImageButton == null) {
        break missingId;
      }

      // The root takes the enterPhoneLayout slot directly. This cast runs before the remaining
      // lookups, so a root that is not a ScrollView throws ClassCastException before the later ids
      // are checked.
      ScrollView enterPhoneLayout = (ScrollView) rootView;

      id = R.id.serviceEnterPhoneAdviceTextView;
      TextView serviceEnterPhoneAdviceTextView = rootView.findViewById(id);
      if (serviceEnterPhoneAdviceTextView == null) {
        break missingId;
      }

      id = R.id.sevenNumberTextView;
      TextView sevenNumberTextView = rootView.findViewById(id);
      if (sevenNumberTextView == null) {
        break missingId;
      }

      id = R.id.trackButton;
      MaterialButton trackButton = rootView.findViewById(id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.userPhoneEditText;
      EditText userPhoneEditText = rootView.findViewById(id);
      if (userPhoneEditText == null) {
        break missingId;
      }

      return new ViewEnterPhoneBinding((ScrollView) rootView, clearImageButton, contactsImageButton,
          enterPhoneLayout, serviceEnterPhoneAdviceTextView, sevenNumberTextView, trackButton,
          userPhoneEditText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
