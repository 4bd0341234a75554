/*
 * Binds the contact lost dialog layout, a LinearLayout root with four text views and a
 * MaterialButton. Callers reach bind either through an inflate method or with a view they inflated
 * themselves. bind finds each of the five children by id in a fixed order. It returns a binding
 * holding all of them, or throws a NullPointerException naming the first id that could not be
 * found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogContactLostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final TextView contactPhoneTextView;

  @NonNull
  public final TextView iKnowTextView;

  @NonNull
  public final TextView lastGeopositionTextView;

  @NonNull
  public final MaterialButton whereAreYouButton;

  private DialogContactLostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNameTextView, @NonNull TextView contactPhoneTextView,
      @NonNull TextView iKnowTextView, @NonNull TextView lastGeopositionTextView,
      @NonNull MaterialButton whereAreYouButton) {
    this.rootView = rootView;
    this.contactNameTextView = contactNameTextView;
    this.contactPhoneTextView = contactPhoneTextView;
    this.iKnowTextView = iKnowTextView;
    this.lastGeopositionTextView = lastGeopositionTextView;
    this.whereAreYouButton = whereAreYouButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it after the
    // detached inflate.
    View root = inflater.inflate(R.layout.dialog_contact_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactLostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run contactNameTextView, contactPhoneTextView, iKnowTextView,
    // lastGeopositionTextView, whereAreYouButton. If lastGeopositionTextView is missing, three
    // lookups have already succeeded, id is left at R.id.lastGeopositionTextView, and
    // whereAreYouButton is never searched.
    missingId: {
      id = R.id.contactNameTextView;
      TextView contactNameTextView = rootView.findViewById(id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.contactPhoneTextView;
      TextView contactPhoneTextView = rootView.findViewById(id);
      if (contactPhoneTextView == null) {
        break missingId;
      }

      id = R.id.iKnowTextView;
      TextView iKnowTextView = rootView.findViewById(id);
      if (iKnowTextView == null) {
        break missingId;
      }

      id = R.id.lastGeopositionTextView;
      TextView lastGeopositionTextView = rootView.findViewById(id);
      if (lastGeopositionTextView == null) {
        break missingId;
      }

      id = R.id.whereAreYouButton;
      MaterialButton whereAreYouButton = rootView.findViewById(id);
      if (whereAreYouButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogContactLostBinding((LinearLayout) rootView, contactNameTextView,
          contactPhoneTextView, iKnowTextView, lastGeopositionTextView, whereAreYouButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
