/*
 * Wraps the row_search_article_list layout, a LinearLayout root with a single title label exposed
 * as a final field. Both inflate overloads end in bind, which resolves that one view by id.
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

import ru.garsalix.android.R;

public final class RowSearchArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleSearchTitleTextView;

  private RowSearchArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleSearchTitleTextView) {
    this.rootView = rootView;
    this.articleSearchTitleTextView = articleSearchTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the row root for bind.
    View root = inflater.inflate(R.layout.row_search_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, bind checks it directly instead of using a labeled block and a
   * running id; the message is built from the same constant whose lookup failed.
   */
  @NonNull
  public static RowSearchArticleListBinding bind(@NonNull View rootView) {
    TextView articleSearchTitleTextView = rootView.findViewById(R.id.articleSearchTitleTextView);
    if (articleSearchTitleTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.articleSearchTitleTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the check, so a wrong root type fails with ClassCastException
    // rather than the missing-view error.
    return new RowSearchArticleListBinding((LinearLayout) rootView, articleSearchTitleTextView);
  }
}
