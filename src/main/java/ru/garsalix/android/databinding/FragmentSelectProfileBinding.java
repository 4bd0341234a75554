/*
 * Holds typed references to a form of four input layouts, a next button, an app bar and a nested
 * binding for an included sub-view, all under a LinearLayout root. Callers get an instance only
 * through inflate or bind. inflate inflates the layout detached, adds it to the parent when asked
 * and delegates to bind. bind checks the seven views in declaration order and stops at the first
 * absent one, throwing a NullPointerException with its resource name; otherwise it wraps the
 * included view and constructs the holder.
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

public final class FragmentSelectProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final TextInputLayout formBirthDay;

  @NonNull
  public final TextInputLayout formName;

  @NonNull
  public final TextInputLayout formPatronymicName;

  @NonNull
  public final TextInputLayout formSurname;

  @NonNull
  public final ViewEsiaOrAppBinding viewEsiaOrApp;

  /**
   * Private; the fields are final and assigned once, so a holder never changes which views it
   * points to.
   */
  private FragmentSelectProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonNext,
      @NonNull TextInputLayout formBirthDay, @NonNull TextInputLayout formName,
      @NonNull TextInputLayout formPatronymicName, @NonNull TextInputLayout formSurname,
      @NonNull ViewEsiaOrAppBinding viewEsiaOrApp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.formBirthDay = formBirthDay;
    this.formName = formName;
    this.formPatronymicName = formPatronymicName;
    this.formSurname = formSurname;
    this.viewEsiaOrApp = viewEsiaOrApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root, while passing the parent still lets
    // its layout parameters apply.
    View root = inflater.inflate(R.layout.fragment_select_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProfileBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if formName exists but formPatronymicName does not, the break leaves id at
    // R.id.formPatronymicName, the message ends with its resource name, and the later lookups are
    // skipped.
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

      id = R.id.formBirthDay;
      TextInputLayout formBirthDay = rootView.findViewById(id);
      if (formBirthDay == null) {
        break missingId;
      }

      id = R.id.formName;
      TextInputLayout formName = rootView.findViewById(id);
      if (formName == null) {
        break missingId;
      }

      id = R.id.formPatronymicName;
      TextInputLayout formPatronymicName = rootView.findViewById(id);
      if (formPatronymicName == null) {
        break missingId;
      }

      id = R.id.formSurname;
      TextInputLayout formSurname = rootView.findViewById(id);
      if (formSurname == null) {
        break missingId;
      }

      id = R.id.viewEsiaOrApp;
      View viewEsiaOrApp = rootView.findViewById(id);
      if (viewEsiaOrApp == null) {
        break missingId;
      }
      // Built after the null check, so what it receives is always a view that was found.
      ViewEsiaOrAppBinding binding_viewEsiaOrApp = ViewEsiaOrAppBinding.bind(viewEsiaOrApp);

      // The cast assumes a LinearLayout root, matching getRoot's return type; another root class
      // throws ClassCastException.
      return new FragmentSelectProfileBinding((LinearLayout) rootView, appBarLayout, buttonNext,
          formBirthDay, formName, formPatronymicName, formSurname, binding_viewEsiaOrApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
