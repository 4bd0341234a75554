/*
 * Wraps the fragment_bind_esia layout: a CoordinatorLayout root with an app bar, a CustomWebView
 * and an included loading view. inflate creates the tree and hands it to bind. bind resolves each
 * child by ID in turn and either builds the binding or throws, naming the first ID that is absent.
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

public final class FragmentBindEsiaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewLoadingSimpleBinding viewLoading;

  @NonNull
  public final CustomWebView webView;

  private FragmentBindEsiaBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentBindEsiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindEsiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent. bind depends
    // on that, so attaching is left to addView afterwards.
    View root = inflater.inflate(R.layout.fragment_bind_esia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindEsiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // The included loading layout is found as a plain View and then passed to
      // ViewLoadingSimpleBinding.bind. The field therefore holds that nested binding, not the
      // view.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingSimpleBinding binding_viewLoading = ViewLoadingSimpleBinding.bind(viewLoading);

      id = R.id.webView;
      CustomWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentBindEsiaBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_viewLoading, webView);
    }
    // Reached only through a break. id is the ID whose lookup just returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
