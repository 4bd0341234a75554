/*
 * Binds the views of the row_search_universal layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which looks up each required child in a
 * fixed order and builds the holder only when every lookup succeeds. Because the fields are final,
 * one instance keeps pointing at the tree it was bound to.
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

public final class RowSearchUniversalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchSectionTextView;

  @NonNull
  public final TextView searchTextTextView;

  @NonNull
  public final TextView searchTitleTextView;

  private RowSearchUniversalBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchSectionTextView, @NonNull TextView searchTextTextView,
      @NonNull TextView searchTitleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.searchLayout = searchLayout;
    this.searchSectionTextView = searchSectionTextView;
    this.searchTextTextView = searchTextTextView;
    this.searchTitleTextView = searchTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the row, and attaching
    // is left to the step below. With attachToParent true the parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.row_search_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchUniversalBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup returns null and the block is left, it still
    // holds the id of the first view found missing.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(R.id.dividerView);
      if (dividerView == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(R.id.searchLayout);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchSectionTextView;
      TextView searchSectionTextView = rootView.findViewById(R.id.searchSectionTextView);
      if (searchSectionTextView == null) {
        break missingId;
      }

      id = R.id.searchTextTextView;
      TextView searchTextTextView = rootView.findViewById(R.id.searchTextTextView);
      if (searchTextTextView == null) {
        break missingId;
      }

      id = R.id.searchTitleTextView;
      TextView searchTitleTextView = rootView.findViewById(R.id.searchTitleTextView);
      if (searchTitleTextView == null) {
        break missingId;
      }

      return new RowSearchUniversalBinding((LinearLayout) rootView, dividerView, rootLayout,
          searchLayout, searchSectionTextView, searchTextTextView, searchTitleTextView);
    }
    // For example, if searchLayout is absent, id still holds R.id.searchLayout and the message
    // ends with its full resource name, of the form package:id/searchLayout. The views after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
