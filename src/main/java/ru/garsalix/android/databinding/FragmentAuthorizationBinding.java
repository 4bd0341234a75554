/*
 * Wraps the inflated fragment_authorization layout, whose RelativeLayout root holds an app bar, a
 * phone EditText and a continue button, and exposes those views as final fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each required child by ID and
 * either returns a fully populated binding or throws an exception that names the first ID it could
 * not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentAuthorizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final RelativeLayout enterPhoneLayout;

  @NonNull
  public final EditText userPhoneEditText;

  private FragmentAuthorizationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton continueButton,
      @NonNull RelativeLayout enterPhoneLayout, @NonNull EditText userPhoneEditText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.continueButton = continueButton;
    this.enterPhoneLayout = enterPhoneLayout;
    this.userPhoneEditText = userPhoneEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root.
    // attachToRoot stays false because passing true would make inflate return the parent instead
    // of the new root, which bind needs. Attaching is done afterwards with addView, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one jump to the error path below. id always
    // holds the ID tried last, so if continueButton is absent the exception names continueButton,
    // not appBarLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // No lookup here: enterPhoneLayout is the root itself cast to RelativeLayout, so it and
      // getRoot() return the same object. A root of any other type fails with ClassCastException.
      RelativeLayout enterPhoneLayout = (RelativeLayout) rootView;

      id = R.id.userPhoneEditText;
      EditText userPhoneEditText = rootView.findViewById(id);
      if (userPhoneEditText == null) {
        break missingId;
      }

      return new FragmentAuthorizationBinding((RelativeLayout) rootView, appBarLayout,
          continueButton, enterPhoneLayout, userPhoneEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
