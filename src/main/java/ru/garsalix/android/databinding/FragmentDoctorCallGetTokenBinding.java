/*
 * Gives typed access to the views of the fragment_doctor_call_get_token layout, a screen with a
 * birth-date field, a policy-number field, a date button and an auth button. Inflating goes
 * through bind, which looks up nine required children in turn, stops at the first one absent and
 * throws with its resource name. The included loading view is wrapped in a nested
 * ViewLoadingBinding, and the root is exposed as a RelativeLayout.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentDoctorCallGetTokenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton authButton;

  @NonNull
  public final EditText dateOfBirthEditText;

  @NonNull
  public final TextInputLayout dateOfBirthInputLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EditText policyNumEditText;

  @NonNull
  public final TextInputLayout policyNumInputLayout;

  @NonNull
  public final ImageButton selectDateButton;

  /**
   * Holds a nested binding, built by ViewLoadingBinding.bind from the view at R.id.viewLoading,
   * rather than the view itself.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentDoctorCallGetTokenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton authButton,
      @NonNull EditText dateOfBirthEditText, @NonNull TextInputLayout dateOfBirthInputLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull EditText policyNumEditText,
      @NonNull TextInputLayout policyNumInputLayout, @NonNull ImageButton selectDateButton,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.authButton = authButton;
    this.dateOfBirthEditText = dateOfBirthEditText;
    this.dateOfBirthInputLayout = dateOfBirthInputLayout;
    this.nestedScrollView = nestedScrollView;
    this.policyNumEditText = policyNumEditText;
    this.policyNumInputLayout = policyNumInputLayout;
    this.selectDateButton = selectDateButton;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorCallGetTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorCallGetTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and done by hand afterwards; the parent only lets the
    // inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.fragment_doctor_call_get_token, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorCallGetTokenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below with id still set, so only the
    // first absent view is reported even if several are missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.authButton;
      MaterialButton authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      // The edit texts and their input layouts are found by separate ids; bind does not check that
      // one is nested in the other.
      id = R.id.dateOfBirthEditText;
      EditText dateOfBirthEditText = rootView.findViewById(id);
      if (dateOfBirthEditText == null) {
        break missingId;
      }

      id = R.id.dateOfBirthInputLayout;
      TextInputLayout dateOfBirthInputLayout = rootView.findViewById(id);
      if (dateOfBirthInputLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.policyNumEditText;
      EditText policyNumEditText = rootView.findViewById(id);
      if (policyNumEditText == null) {
        break missingId;
      }

      id = R.id.policyNumInputLayout;
      TextInputLayout policyNumInputLayout = rootView.findViewById(id);
      if (policyNumInputLayout == null) {
        break missingId;
      }

      id = R.id.selectDateButton;
      ImageButton selectDateButton = rootView.findViewById(id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      // The loading view is found as a plain View first, so its absence is reported here by id
      // before ViewLoadingBinding.bind resolves its inner views.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentDoctorCallGetTokenBinding((RelativeLayout) rootView, appBarLayout,
          authButton, dateOfBirthEditText, dateOfBirthInputLayout, nestedScrollView,
          policyNumEditText, policyNumInputLayout, selectDateButton, binding_viewLoading);
    }
    // Example: if appBarLayout is found and authButton is not, id holds R.id.authButton, and the
    // message ends with its full "package:id/authButton" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
