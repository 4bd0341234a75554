/*
 * Gives typed access to a screen made of an app bar, an included viewLoading panel and a
 * CustomWebView, all inside a CoordinatorLayout root. inflate builds the tree from its layout and
 * hands the root to bind. bind looks the three children up by id in order, wraps the included
 * panel in ViewLoadingSimpleBinding, and throws naming the first absent id. The resulting fields
 * are fixed and share the one tree returned by getRoot.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.CustomWebView;

public final class FragmentAuthEsiaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Stores the wrapper from ViewLoadingSimpleBinding.bind, so the included panel's children are
   * reached through it rather than through a raw View.
   */
  @NonNull
  public final ViewLoadingSimpleBinding viewLoading;

  @NonNull
  public final CustomWebView webView;

  private FragmentAuthEsiaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewLoadingSimpleBinding viewLoading,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.viewLoading = viewLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthEsiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthEsiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is held back so the returned view is the layout root, with the parent used only
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_auth_esia, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthEsiaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the error below.
    int id;
    // If viewLoading is absent, id already holds R.id.viewLoading at the break, so the error names
    // it and webView is never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      // Only reached once viewLoading is known to be non-null.
      ViewLoadingSimpleBinding binding_viewLoading = ViewLoadingSimpleBinding.bind(viewLoading);

      id = R.id.webView;
      // A view under this id that is not a CustomWebView fails with ClassCastException rather than
      // the missing-view error.
      CustomWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentAuthEsiaBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_viewLoading, webView);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
