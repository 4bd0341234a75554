/*
 * Wraps the dialog_contact_need_geoposition layout: inflate builds the view tree and hands its
 * root to bind, which looks up five child views by id and stores them, with the root, in an
 * immutable object. Callers reach the close image, the contact name and phone texts, the button
 * and the setting text through the public final fields, and get the LinearLayout at the top
 * through getRoot(). Nothing is cached, so each inflate or bind call does its own lookups and
 * returns a new instance.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogContactNeedGeopositionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialogImageView;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final TextView contactPhoneTextView;

  @NonNull
  public final MaterialButton iAmFineButton;

  @NonNull
  public final TextView settingButtonTextView;

  private DialogContactNeedGeopositionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialogImageView, @NonNull TextView contactNameTextView,
      @NonNull TextView contactPhoneTextView, @NonNull MaterialButton iAmFineButton,
      @NonNull TextView settingButtonTextView) {
    this.rootView = rootView;
    this.closeDialogImageView = closeDialogImageView;
    this.contactNameTextView = contactNameTextView;
    this.contactPhoneTextView = contactPhoneTextView;
    this.iAmFineButton = iAmFineButton;
    this.settingButtonTextView = settingButtonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactNeedGeopositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are inflated without a parent to
    // resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactNeedGeopositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own root and not the
    // parent; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_contact_need_geoposition, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactNeedGeopositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order, so the message names the earliest absent view: if
      // contactPhoneTextView and iAmFineButton are both missing, id still holds
      // R.id.contactPhoneTextView at the break.
      id = R.id.closeDialogImageView;
      ImageView closeDialogImageView = rootView.findViewById(id);
      if (closeDialogImageView == null) {
        break missingId;
      }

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

      id = R.id.iAmFineButton;
      MaterialButton iAmFineButton = rootView.findViewById(id);
      if (iAmFineButton == null) {
        break missingId;
      }

      id = R.id.settingButtonTextView;
      TextView settingButtonTextView = rootView.findViewById(id);
      if (settingButtonTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed view is not a LinearLayout, even if
      // every child was found.
      return new DialogContactNeedGeopositionBinding((LinearLayout) rootView, closeDialogImageView,
          contactNameTextView, contactPhoneTextView, iAmFineButton, settingButtonTextView);
    }
    // Turns the numeric id into its full resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
