/*
 * Holds typed references to a form made of three input layouts, a next button and an app bar, plus
 * a nested binding for an included sub-view. inflate builds the layout detached, adds it to a
 * parent only when asked, then calls bind. bind resolves each child by id in order, wraps the
 * included view in ViewEsiaOrAppBinding through that class's own bind, and throws a
 * NullPointerException naming the first id not found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentSelectDriversLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final TextInputLayout formDateOfIssue;

  @NonNull
  public final TextInputLayout formNumber;

  @NonNull
  public final TextInputLayout formSeries;

  @NonNull
  public final ViewEsiaOrAppBinding viewEsiaOrApp;

  private FragmentSelectDriversLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonNext,
      @NonNull TextInputLayout formDateOfIssue, @NonNull TextInputLayout formNumber,
      @NonNull TextInputLayout formSeries, @NonNull ViewEsiaOrAppBinding viewEsiaOrApp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.formDateOfIssue = formDateOfIssue;
    this.formNumber = formNumber;
    this.formSeries = formSeries;
    this.viewEsiaOrApp = viewEsiaOrApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDriversLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDriversLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the return value is the layout root that bind casts; the
    // parent, if any, receives the view only through addView below.
    View root = inflater.inflate(R.layout.fragment_select_drivers_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDriversLicenseBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the throw after the block reports whichever view caused the
    // break.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.formDateOfIssue;
      TextInputLayout formDateOfIssue = rootView.findViewById(id);
      if (formDateOfIssue == null) {
        break missingId;
      }

      id = R.id.formNumber;
      TextInputLayout formNumber = rootView.findViewById(id);
      if (formNumber == null) {
        break missingId;
      }

      id = R.id.formSeries;
      TextInputLayout formSeries = rootView.findViewById(id);
      if (formSeries == null) {
        break missingId;
      }

      id = R.id.viewEsiaOrApp;
      // Looked up as a plain View; the typed wrapper comes from ViewEsiaOrAppBinding.bind on the
      // next line.
      View viewEsiaOrApp = rootView.findViewById(id);
      if (viewEsiaOrApp == null) {
        break missingId;
      }
      // Runs only after the null check, so bind never receives null; any exception thrown inside
      // it propagates from there rather than through the throw below.
      ViewEsiaOrAppBinding binding_viewEsiaOrApp = ViewEsiaOrAppBinding.bind(viewEsiaOrApp);

      return new FragmentSelectDriversLicenseBinding((LinearLayout) rootView, appBarLayout,
          buttonNext, formDateOfIssue, formNumber, formSeries, binding_viewEsiaOrApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
