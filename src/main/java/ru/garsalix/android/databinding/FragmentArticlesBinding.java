/*
 * Binds the fragment_articles layout, which has a RelativeLayout root, two directly typed views
 * and a nested binding for the view under R.id.viewLoading. Inflation and the missing-ID check
 * follow the same pattern as the other bindings. The difference is that viewLoading is found as a
 * plain View and wrapped by ViewLoadingBinding.bind.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentArticlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout articlesContainer;

  @NonNull
  public final ScrollView contentContainer;

  /**
   * A nested binding rather than a View. It is built from the view found under R.id.viewLoading.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Only bind calls this, passing the nested binding already built for viewLoading.
   */
  private FragmentArticlesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout articlesContainer, @NonNull ScrollView contentContainer,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.contentContainer = contentContainer;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articlesContainer;
      LinearLayout articlesContainer = (LinearLayout) rootView.findViewById(id);
      if (articlesContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ScrollView contentContainer = (ScrollView) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Found without a cast because the result is only handed to ViewLoadingBinding.bind. The
      // null check still makes an absent view report the viewLoading ID.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Reached only after the nested binding is built. The root must be a RelativeLayout for this
      // cast.
      return new FragmentArticlesBinding((RelativeLayout) rootView, articlesContainer,
          contentContainer, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
