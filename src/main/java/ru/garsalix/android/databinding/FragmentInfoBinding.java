/*
 * Binds the info screen layout, a RelativeLayout root holding an app bar, two text views, a button
 * and two LinearLayouts, into final fields. Both inflate overloads end in bind, which checks the
 * six ids in a fixed order and throws on the first missing one, so the private constructor only
 * ever receives non-null views.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final MaterialButton contactWithDevelopersButton;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final LinearLayout termsOfUseLayout;

  /**
   * Stores the references bind has already checked; no lookups or validation happen here.
   */
  private FragmentInfoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView appVersionTextView,
      @NonNull MaterialButton contactWithDevelopersButton,
      @NonNull LinearLayout languageLayout, @NonNull TextView languageTextView,
      @NonNull LinearLayout termsOfUseLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appVersionTextView = appVersionTextView;
    this.contactWithDevelopersButton = contactWithDevelopersButton;
    this.languageLayout = languageLayout;
    this.languageTextView = languageTextView;
    this.termsOfUseLayout = termsOfUseLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; if attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // On the first missing view, id keeps that view's id. For example, if appBarLayout,
    // appVersionTextView and contactWithDevelopersButton are found but languageLayout is not, id
    // holds R.id.languageLayout and control jumps to the throw.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TextView appVersionTextView = (TextView) rootView.findViewById(id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.contactWithDevelopersButton;
      MaterialButton contactWithDevelopersButton = (MaterialButton) rootView.findViewById(id);
      if (contactWithDevelopersButton == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = (LinearLayout) rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.languageTextView;
      TextView languageTextView = (TextView) rootView.findViewById(id);
      if (languageTextView == null) {
        break missingId;
      }

      id = R.id.termsOfUseLayout;
      LinearLayout termsOfUseLayout = (LinearLayout) rootView.findViewById(id);
      if (termsOfUseLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; another class
      // throws ClassCastException here.
      return new FragmentInfoBinding((RelativeLayout) rootView, appBarLayout, appVersionTextView,
          contactWithDevelopersButton, languageLayout, languageTextView, termsOfUseLayout);
    }
    // The reported name comes from id, the last value assigned, which is always the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
