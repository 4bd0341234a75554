/*
 * Holds typed references to a LinearLayout form with two input layouts, a text label, a next
 * button, an app bar and a nested binding for an included sub-view. inflate creates the tree
 * detached, attaches it only when attachToParent is true, and hands it to bind. bind resolves the
 * six children by id in declaration order, wraps the included one via ViewEsiaOrAppBinding.bind,
 * and otherwise stops with a NullPointerException naming the first id it could not find.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentSelectVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final TextInputLayout formPlate;

  @NonNull
  public final TextInputLayout formRegistrationCertificate;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ViewEsiaOrAppBinding viewEsiaOrApp;

  /**
   * Private; reachable only from bind, after every argument has been checked as non-null.
   */
  private FragmentSelectVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonNext,
      @NonNull TextInputLayout formPlate,
      @NonNull TextInputLayout formRegistrationCertificate, @NonNull TextView textName,
      @NonNull ViewEsiaOrAppBinding viewEsiaOrApp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.formPlate = formPlate;
    this.formRegistrationCertificate = formRegistrationCertificate;
    this.textName = textName;
    this.viewEsiaOrApp = viewEsiaOrApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; the parent, when
    // given, supplies layout parameters and is attached to explicitly below.
    View root = inflater.inflate(R.layout.fragment_select_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectVehiclesBinding bind(@NonNull View rootView) {
    int id;
    // Example: with appBarLayout, buttonNext and formPlate present but formRegistrationCertificate
    // absent, control breaks with id set to R.id.formRegistrationCertificate, and textName and
    // viewEsiaOrApp are never looked up.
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

      id = R.id.formPlate;
      TextInputLayout formPlate = rootView.findViewById(id);
      if (formPlate == null) {
        break missingId;
      }

      id = R.id.formRegistrationCertificate;
      TextInputLayout formRegistrationCertificate = rootView.findViewById(id);
      if (formRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.viewEsiaOrApp;
      // Fetched as a plain View, since only its existence is tested before it is wrapped.
      View viewEsiaOrApp = rootView.findViewById(id);
      if (viewEsiaOrApp == null) {
        break missingId;
      }
      // Called only for a non-null view; its result, not the raw view, is stored in the holder.
      ViewEsiaOrAppBinding binding_viewEsiaOrApp = ViewEsiaOrAppBinding.bind(viewEsiaOrApp);

      // Requires the root to be a LinearLayout, as getRoot declares; otherwise the cast throws
      // ClassCastException.
      return new FragmentSelectVehiclesBinding((LinearLayout) rootView, appBarLayout, buttonNext,
          formPlate, formRegistrationCertificate, textName, binding_viewEsiaOrApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
