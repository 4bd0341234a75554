/*
 * Binds the fragment_esia_disclaimer layout, which exposes no child views here, so the object
 * carries only its ConstraintLayout root. inflate hands the inflated root to bind, which checks it
 * for null and casts it.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

/**
 * Binding for {@link ConstraintLayout} of the ESIA disclaimer screen.
 */
public final class FragmentEsiaDisclaimerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentEsiaDisclaimerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsiaDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsiaDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_esia_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsiaDisclaimerBinding bind(@NonNull View rootView) {
    // The explicit check fails with a NullPointerException naming rootView even though the
    // parameter is marked @NonNull. Without it, casting null would succeed silently and getRoot
    // would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEsiaDisclaimerBinding((ConstraintLayout) rootView);
  }
}
