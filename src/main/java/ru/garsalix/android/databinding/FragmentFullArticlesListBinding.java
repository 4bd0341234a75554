/*
 * Wraps the fragment_full_articles_list layout so its two required children, a NestedScrollView
 * and a LinearLayout, are reachable as typed fields. Both come from one object created by bind,
 * either directly or through inflate.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentFullArticlesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articlesContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is ever null.
   */
  private FragmentFullArticlesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlesContainer, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullArticlesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullArticlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root, which bind must receive;
    // attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_full_articles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullArticlesListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // articlesContainer is searched first, so when both views are absent the error names
    // articlesContainer, not scrollContainer.
    missingId: {
      id = R.id.articlesContainer;
      LinearLayout articlesContainer = rootView.findViewById(id);
      if (articlesContainer == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      // findViewById searches the root itself as well as its descendants, and the root must be a
      // LinearLayout for this cast to succeed.
      return new FragmentFullArticlesListBinding((LinearLayout) rootView, articlesContainer,
          scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
