/*
 * Wraps the edit-contact layout's root LinearLayout and twelve of its child views in final fields,
 * so callers reach them without doing their own lookups. Both inflate overloads build the view
 * tree from R.layout.fragment_edit_ext_contact and hand it to bind. bind resolves every view by id
 * and is the only caller of the private constructor. It either returns a binding with every field
 * set or throws, so no field of a returned binding is ever null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentEditExtContactBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each declared type is also the cast target in bind. If the layout puts a different view class
   * under this id, findViewById's generic return makes the assignment throw ClassCastException
   * instead of taking the missing-id path.
   */
  @NonNull
  public final ImageView addPhoneImageView;

  @NonNull
  public final LinearLayout addPhoneLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText contactNameEditText;

  @NonNull
  public final TextInputLayout contactNameInputLayout;

  @NonNull
  public final EditText contactPhoneEditText;

  @NonNull
  public final TextInputLayout contactPhoneInputLayout;

  @NonNull
  public final EditText contactWhoEditText;

  @NonNull
  public final TextInputLayout contactWhoInputLayout;

  @NonNull
  public final TextView deleteContactTextView;

  @NonNull
  public final LinearLayout phonesLayout;

  @NonNull
  public final MaterialButton saveContactButton;

  /**
   * Private, so instances come only from bind. The arguments are positional: swapping two of the
   * same type, such as two EditText values, still compiles but wires fields to the wrong views, so
   * this order must match the call in bind.
   */
  private FragmentEditExtContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addPhoneImageView, @NonNull LinearLayout addPhoneLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull EditText contactNameEditText,
      @NonNull TextInputLayout contactNameInputLayout, @NonNull EditText contactPhoneEditText,
      @NonNull TextInputLayout contactPhoneInputLayout, @NonNull EditText contactWhoEditText,
      @NonNull TextInputLayout contactWhoInputLayout, @NonNull TextView deleteContactTextView,
      @NonNull LinearLayout phonesLayout, @NonNull MaterialButton saveContactButton) {
    this.rootView = rootView;
    this.addPhoneImageView = addPhoneImageView;
    this.addPhoneLayout = addPhoneLayout;
    this.buttonsLayout = buttonsLayout;
    this.contactNameEditText = contactNameEditText;
    this.contactNameInputLayout = contactNameInputLayout;
    this.contactPhoneEditText = contactPhoneEditText;
    this.contactPhoneInputLayout = contactPhoneInputLayout;
    this.contactWhoEditText = contactWhoEditText;
    this.contactWhoInputLayout = contactWhoInputLayout;
    this.deleteContactTextView = deleteContactTextView;
    this.phonesLayout = phonesLayout;
    this.saveContactButton = saveContactButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditExtContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditExtContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater derive layout
    // parameters for the root from parent without adding it. With a null parent, the root gets no
    // parent-specific layout parameters.
    View root = inflater.inflate(R.layout.fragment_edit_ext_contact, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true. The returned binding still wraps the inflated root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditExtContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names. If addPhoneLayout and
      // saveContactButton are both absent, the block exits at addPhoneLayout, and only that id is
      // reported.
      id = R.id.addPhoneImageView;
      ImageView addPhoneImageView = rootView.findViewById(id);
      if (addPhoneImageView == null) {
        break missingId;
      }

      id = R.id.addPhoneLayout;
      LinearLayout addPhoneLayout = rootView.findViewById(id);
      if (addPhoneLayout == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.contactNameEditText;
      EditText contactNameEditText = rootView.findViewById(id);
      if (contactNameEditText == null) {
        break missingId;
      }

      id = R.id.contactNameInputLayout;
      TextInputLayout contactNameInputLayout = rootView.findViewById(id);
      if (contactNameInputLayout == null) {
        break missingId;
      }

      id = R.id.contactPhoneEditText;
      EditText contactPhoneEditText = rootView.findViewById(id);
      if (contactPhoneEditText == null) {
        break missingId;
      }

      id = R.id.contactPhoneInputLayout;
      TextInputLayout contactPhoneInputLayout = rootView.findViewById(id);
      if (contactPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.contactWhoEditText;
      EditText contactWhoEditText = rootView.findViewById(id);
      if (contactWhoEditText == null) {
        break missingId;
      }

      id = R.id.contactWhoInputLayout;
      TextInputLayout contactWhoInputLayout = rootView.findViewById(id);
      if (contactWhoInputLayout == null) {
        break missingId;
      }

      id = R.id.deleteContactTextView;
      TextView deleteContactTextView = rootView.findViewById(id);
      if (deleteContactTextView == null) {
        break missingId;
      }

      id = R.id.phonesLayout;
      LinearLayout phonesLayout = rootView.findViewById(id);
      if (phonesLayout == null) {
        break missingId;
      }

      id = R.id.saveContactButton;
      MaterialButton saveContactButton = rootView.findViewById(id);
      if (saveContactButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes rootView is a
      // LinearLayout; any other root type throws ClassCastException here, even though every child
      // was found.
      return new FragmentEditExtContactBinding((LinearLayout) rootView, addPhoneImageView,
          addPhoneLayout, buttonsLayout, contactNameEditText, contactNameInputLayout,
          contactPhoneEditText, contactPhoneInputLayout, contactWhoEditText, contactWhoInputLayout,
          deleteContactTextView, phonesLayout, saveContactButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName renders the stored id as a package:type/entry name. Throwing rather than
    // returning null makes a layout that is out of step with this class fail when bind runs, not
    // at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
