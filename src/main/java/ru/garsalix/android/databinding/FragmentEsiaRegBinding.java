/*
 * Binds the fragment_esia_reg layout: a CoordinatorLayout holding an app bar, a CustomWebView and
 * a progress bar for that web view. Inflation goes through bind, which confirms that all three
 * children exist before building the object, so every field is non-null once constructed. The
 * progress bar and the web view are separate fields that this class does not link, so any progress
 * updates must be wired by the holder.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.CustomWebView;

/**
 * Binding for {@link CoordinatorLayout} with {@link CustomWebView} and top navigation bar.
 */
public final class FragmentEsiaRegBinding implements ViewBinding {

  /**
   * Root cast from the view given to bind; a layout whose top element is not a CoordinatorLayout
   * throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomWebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private FragmentEsiaRegBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomWebView webView,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsiaRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsiaRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides LayoutParams at this point. Attaching is done just below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_esia_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsiaRegBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      // Typed as CustomWebView, so a plain WebView carrying this ID makes the assignment fail with
      // ClassCastException instead of returning null.
      CustomWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = rootView.findViewById(id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new FragmentEsiaRegBinding((CoordinatorLayout) rootView, appBarLayout, webView,
          webViewProgressBar);
    }
    // Produces a name such as "ru.garsalix.android:id/webView" for the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
