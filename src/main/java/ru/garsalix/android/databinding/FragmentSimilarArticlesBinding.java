/*
 * Wraps the fragment_similar_articles layout and exposes its root plus one inner LinearLayout.
 * With a single required view, bind checks it directly and needs no labelled block. Both inflate
 * paths go through that bind.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentSimilarArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A field separate from the root; bind finds it by id, searching the root and its descendants.
   */
  @NonNull
  public final LinearLayout similarArticleContainer;

  private FragmentSimilarArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout similarArticleContainer) {
    this.rootView = rootView;
    this.similarArticleContainer = similarArticleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimilarArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimilarArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_similar_articles, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimilarArticlesBinding bind(@NonNull View rootView) {
    int id = R.id.similarArticleContainer;
    LinearLayout similarArticleContainer = rootView.findViewById(id);
    // Fails at once with the resource name, since there is no later lookup to fall through to.
    if (similarArticleContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException after the lookup
    // succeeded.
    return new FragmentSimilarArticlesBinding((LinearLayout) rootView, similarArticleContainer);
  }
}
