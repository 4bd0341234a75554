/*
 * Binds the fragment_verif_code layout, a RelativeLayout root that holds an app bar, six
 * CodeEditText inputs and two TextViews. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds every required view by ID and throws if any is missing; otherwise it
 * builds an instance whose final fields keep those references for the caller.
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

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.CodeEditText;

public final class FragmentVerifCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The six code fields each hold a separate CodeEditText found under its own ID, looked up from
   * code1EditText through code6EditText in that order; the class keeps no other link between them.
   */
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
  public final TextView resendVerifCodeTextView;

  @NonNull
  public final TextView smsToPhoneTextView;

  /**
   * Private and reached only from bind, after every argument has passed its null check.
   */
  private FragmentVerifCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CodeEditText code1EditText,
      @NonNull CodeEditText code2EditText, @NonNull CodeEditText code3EditText,
      @NonNull CodeEditText code4EditText, @NonNull CodeEditText code5EditText,
      @NonNull CodeEditText code6EditText, @NonNull TextView resendVerifCodeTextView,
      @NonNull TextView smsToPhoneTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.code1EditText = code1EditText;
    this.code2EditText = code2EditText;
    this.code3EditText = code3EditText;
    this.code4EditText = code4EditText;
    this.code5EditText = code5EditText;
    this.code6EditText = code6EditText;
    this.resendVerifCodeTextView = resendVerifCodeTextView;
    this.smsToPhoneTextView = smsToPhoneTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the caller must add the returned root to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params; attachment is left to
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verif_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifCodeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    missingId: {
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

      // Worked case: if code1EditText is found but code2EditText is not, the break happens with id
      // equal to R.id.code2EditText, and the later lookups from code3EditText to
      // smsToPhoneTextView never run.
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

      id = R.id.resendVerifCodeTextView;
      TextView resendVerifCodeTextView = rootView.findViewById(id);
      if (resendVerifCodeTextView == null) {
        break missingId;
      }

      id = R.id.smsToPhoneTextView;
      TextView smsToPhoneTextView = rootView.findViewById(id);
      if (smsToPhoneTextView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the inflated or supplied
      // root is of some other class.
      return new FragmentVerifCodeBinding((RelativeLayout) rootView, appBarLayout, code1EditText,
          code2EditText, code3EditText, code4EditText, code5EditText, code6EditText,
          resendVerifCodeTextView, smsToPhoneTextView);
    }
    // Reached only through a break; the numeric ID is resolved to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
