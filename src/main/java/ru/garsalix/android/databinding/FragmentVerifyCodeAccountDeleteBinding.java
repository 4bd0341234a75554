/*
 * Binds the fragment_verify_code_account_delete layout, whose RelativeLayout root holds an accept
 * MaterialButton, an app bar, six CodeEditText inputs and two TextViews. The inflate overloads
 * inflate that layout and forward the root to bind. bind resolves the views by ID in a fixed
 * order, stops and throws at the first one missing, and otherwise passes all of them to the
 * private constructor. The instance holds only final references and adds no behaviour beyond
 * getRoot.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.CodeEditText;

public final class FragmentVerifyCodeAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * acceptButton is the first lookup in bind, so a layout missing it is reported before any other
   * missing view.
   */
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CodeEditText code1EditText;

  @NonNull
  public final CodeEditText code2EditText;

  @NonNull
  public final CodeEditText code3EditText;

  @NonNull
  public final CodeEditText code4EditText;

  @NonNull
  public final CodeEditText code5EditText;

  @NonNull
  public final CodeEditText code6EditText;

  @NonNull
  public final TextView resendVerifyCodeTextView;

  @NonNull
  public final TextView userPhoneTextView;

  /**
   * Private: bind is the only caller, so every argument has been checked for null before it is
   * stored.
   */
  private FragmentVerifyCodeAccountDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull AppBarLayout appBarLayout,
      @NonNull CodeEditText code1EditText, @NonNull CodeEditText code2EditText,
      @NonNull CodeEditText code3EditText, @NonNull CodeEditText code4EditText,
      @NonNull CodeEditText code5EditText, @NonNull CodeEditText code6EditText,
      @NonNull TextView resendVerifyCodeTextView, @NonNull TextView userPhoneTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.appBarLayout = appBarLayout;
    this.code1EditText = code1EditText;
    this.code2EditText = code2EditText;
    this.code3EditText = code3EditText;
    this.code4EditText = code4EditText;
    this.code5EditText = code5EditText;
    this.code6EditText = code6EditText;
    this.resendVerifyCodeTextView = resendVerifyCodeTextView;
    this.userPhoneTextView = userPhoneTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, typed more narrowly than the View of the
    // interface.
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: root layout attributes that need a parent are not applied,
    // and the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent is, so the root is attached only by the
    // explicit addView after inflation; a true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_verify_code_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeAccountDeleteBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    // The labelled block stands in for a chain of nested ifs: a break skips the return and lands
    // on the error path with id still set.
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.code1EditText;
      CodeEditText code1EditText = rootView.findViewById(id);
      if (code1EditText == null) {
        break missingId;
      }

      id = R.id.code2EditText;
      CodeEditText code2EditText = rootView.findViewById(id);
      if (code2EditText == null) {
        break missingId;
      }

      id = R.id.code3EditText;
      CodeEditText code3EditText = rootView.findViewById(id);
      if (code3EditText == null) {
        break missingId;
      }

      id = R.id.code4EditText;
      CodeEditText code4EditText = rootView.findViewById(id);
      if (code4EditText == null) {
        break missingId;
      }

      id = R.id.code5EditText;
      CodeEditText code5EditText = rootView.findViewById(id);
      if (code5EditText == null) {
        break missingId;
      }

      id = R.id.code6EditText;
      CodeEditText code6EditText = rootView.findViewById(id);
      if (code6EditText == null) {
        break missingId;
      }

      id = R.id.resendVerifyCodeTextView;
      TextView resendVerifyCodeTextView = rootView.findViewById(id);
      if (resendVerifyCodeTextView == null) {
        break missingId;
      }

      // Worked case: if every other view is present but userPhoneTextView is not, this last lookup
      // returns null and the exception names R.id.userPhoneTextView.
      id = R.id.userPhoneTextView;
      TextView userPhoneTextView = rootView.findViewById(id);
      if (userPhoneTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentVerifyCodeAccountDeleteBinding((RelativeLayout) rootView, acceptButton,
          appBarLayout, code1EditText, code2EditText, code3EditText, code4EditText, code5EditText,
          code6EditText, resendVerifyCodeTextView, userPhoneTextView);
    }
    // The ID is turned into its resource name, so the message names the missing view rather than
    // giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
