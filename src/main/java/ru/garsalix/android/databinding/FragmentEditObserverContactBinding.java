/*
 * Wraps the observer-contact edit layout's root LinearLayout and six child views, among them an
 * AppBarLayout and a MaterialButton, in final fields. inflate builds the tree from
 * R.layout.fragment_edit_observer_contact and passes it to bind, the only caller of the private
 * constructor. bind returns a complete binding or throws, naming the first view it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentEditObserverContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText contactNameEditText;

  @NonNull
  public final TextInputLayout contactNameInputLayout;

  @NonNull
  public final EditText contactPhoneEditText;

  @NonNull
  public final TextInputLayout contactPhoneInputLayout;

  @NonNull
  public final MaterialButton saveContactButton;

  /**
   * The argument order must match the call in bind. The two EditText and two TextInputLayout
   * parameters could be swapped without a compile error, which would wire the name fields to the
   * phone views.
   */
  private FragmentEditObserverContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText contactNameEditText,
      @NonNull TextInputLayout contactNameInputLayout, @NonNull EditText contactPhoneEditText,
      @NonNull TextInputLayout contactPhoneInputLayout, @NonNull MaterialButton saveContactButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactNameEditText = contactNameEditText;
    this.contactNameInputLayout = contactNameInputLayout;
    this.contactPhoneEditText = contactPhoneEditText;
    this.contactPhoneInputLayout = contactPhoneInputLayout;
    this.saveContactButton = saveContactButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditObserverContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a detached root with no parent-derived layout
    // parameters; the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditObserverContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_observer_contact, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // The returned binding wraps the inflated root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditObserverContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Six lookups run in alphabetical order of id name. If both appBarLayout and
      // saveContactButton are absent, the block exits at appBarLayout, and only that id appears in
      // the message.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = R.id.saveContactButton;
      MaterialButton saveContactButton = rootView.findViewById(id);
      if (saveContactButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all six children were already found.
      return new FragmentEditObserverContactBinding((LinearLayout) rootView, appBarLayout,
          contactNameEditText, contactNameInputLayout, contactPhoneEditText,
          contactPhoneInputLayout, saveContactButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName. Because the method throws
    // instead of returning null, a mismatch between this class and its layout shows at bind time
    // rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
