/*
 * Binds the nine required views of the fragment_app_search layout, including a RecyclerView and an
 * AppCompat SearchView, to typed final fields. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind, which can also be called on an already
 * inflated root. bind checks each ID in turn. It either returns a fully populated binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentAppSearchBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it with the LinearLayout type that the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout articlesLayout;

  @NonNull
  public final TextView articlesTextView;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final LinearLayout loadEventsProgress;

  @NonNull
  public final RecyclerView newsAndArticlesRecyclerView;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final TextView newsTextView;

  @NonNull
  public final SearchView searchView;

  /**
   * Called only from bind with non-null views, one per ID, in the same order as the lookups.
   */
  private FragmentAppSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout articlesLayout,
      @NonNull TextView articlesTextView, @NonNull LinearLayout emptyListLayout,
      @NonNull LinearLayout loadEventsProgress, @NonNull RecyclerView newsAndArticlesRecyclerView,
      @NonNull LinearLayout newsLayout, @NonNull TextView newsTextView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articlesLayout = articlesLayout;
    this.articlesTextView = articlesTextView;
    this.emptyListLayout = emptyListLayout;
    this.loadEventsProgress = loadEventsProgress;
    this.newsAndArticlesRecyclerView = newsAndArticlesRecyclerView;
    this.newsLayout = newsLayout;
    this.newsTextView = newsTextView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so bind always receives
    // the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_app_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failed ID.
    // Success returns from inside the block, so falling out of it is the only route to the
    // exception below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articlesLayout;
      LinearLayout articlesLayout = (LinearLayout) rootView.findViewById(id);
      if (articlesLayout == null) {
        break missingId;
      }

      id = R.id.articlesTextView;
      TextView articlesTextView = (TextView) rootView.findViewById(id);
      if (articlesTextView == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.loadEventsProgress;
      LinearLayout loadEventsProgress = (LinearLayout) rootView.findViewById(id);
      if (loadEventsProgress == null) {
        break missingId;
      }

      id = R.id.newsAndArticlesRecyclerView;
      // A view of another class under this ID fails the cast with ClassCastException instead of
      // yielding null, so the missing-ID message covers only absent views.
      RecyclerView newsAndArticlesRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (newsAndArticlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.newsLayout;
      LinearLayout newsLayout = (LinearLayout) rootView.findViewById(id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.newsTextView;
      TextView newsTextView = (TextView) rootView.findViewById(id);
      if (newsTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a LinearLayout.
      return new FragmentAppSearchBinding((LinearLayout) rootView, appBarLayout, articlesLayout,
          articlesTextView, emptyListLayout, loadEventsProgress, newsAndArticlesRecyclerView,
          newsLayout, newsTextView, searchView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing searchView
    // gives a message ending in ru.garsalix.android:id/searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
