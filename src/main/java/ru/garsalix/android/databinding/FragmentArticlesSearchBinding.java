/*
 * Binds the four required views of fragment_articles_search to typed final fields under a
 * LinearLayout root. inflate inflates the layout, optionally adds it to a parent, then calls bind.
 * bind either returns a complete binding or throws a NullPointerException naming the first missing
 * ID, checking in the order RecyclerView, ImageView, EditText, Toolbar.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentArticlesSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articleTypesRecycleView;

  @NonNull
  public final ImageView clearSearchImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives only views that bind has already found non-null.
   */
  private FragmentArticlesSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView articleTypesRecycleView, @NonNull ImageView clearSearchImageView,
      @NonNull EditText searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.articleTypesRecycleView = articleTypesRecycleView;
    this.clearSearchImageView = clearSearchImageView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticlesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticlesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView. Passing true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_articles_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticlesSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was missing.
      id = R.id.articleTypesRecycleView;
      RecyclerView articleTypesRecycleView = (RecyclerView) rootView.findViewById(id);
      if (articleTypesRecycleView == null) {
        break missingId;
      }

      id = R.id.clearSearchImageView;
      ImageView clearSearchImageView = (ImageView) rootView.findViewById(id);
      if (clearSearchImageView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = (EditText) rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar. If the layout declares the platform
      // android.widget.Toolbar instead, this cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout.
      return new FragmentArticlesSearchBinding((LinearLayout) rootView, articleTypesRecycleView,
          clearSearchImageView, searchEditText, toolbar);
    }
    // For example, if searchEditText is absent, the message ends with a name like
    // ru.garsalix.android:id/searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
