/*
 * Binds the relative search result layout: inflate expands
 * R.layout.fragment_relative_search_result and bind collects eight children by id plus the root,
 * then builds the binding. The root, a ConstraintLayout, is exposed twice, through getRoot and
 * through mainLayout, which hold the same object. A missing child makes bind throw with that
 * child's id name, and no binding is returned.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentRelativeSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton callOperator112Button;

  @NonNull
  public final TextView callOperatorTextView;

  @NonNull
  public final TextView holdTheButton;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView noInfoImageView;

  @NonNull
  public final LinearLayout noInfoLayout;

  @NonNull
  public final TextView noInfoTextView;

  @NonNull
  public final RecyclerView searchRelativeResultRecyclerView;

  /**
   * Only bind calls this, once every lookup has succeeded; rootView and mainLayout arrive as the
   * same view.
   */
  private FragmentRelativeSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton callOperator112Button,
      @NonNull TextView callOperatorTextView, @NonNull TextView holdTheButton,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView noInfoImageView,
      @NonNull LinearLayout noInfoLayout, @NonNull TextView noInfoTextView,
      @NonNull RecyclerView searchRelativeResultRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.callOperator112Button = callOperator112Button;
    this.callOperatorTextView = callOperatorTextView;
    this.holdTheButton = holdTheButton;
    this.mainLayout = mainLayout;
    this.noInfoImageView = noInfoImageView;
    this.noInfoLayout = noInfoLayout;
    this.noInfoTextView = noInfoTextView;
    this.searchRelativeResultRecyclerView = searchRelativeResultRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelativeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is done by addView below,
   * so a true flag needs a non-null parent.
   */
  @NonNull
  public static FragmentRelativeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_relative_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order; on the first one missing, the block is left with id
   * still holding that view's id.
   */
  @NonNull
  public static FragmentRelativeSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callOperator112Button;
      MaterialButton callOperator112Button = rootView.findViewById(id);
      if (callOperator112Button == null) {
        break missingId;
      }

      id = R.id.callOperatorTextView;
      TextView callOperatorTextView = rootView.findViewById(id);
      if (callOperatorTextView == null) {
        break missingId;
      }

      id = R.id.holdTheButton;
      TextView holdTheButton = rootView.findViewById(id);
      if (holdTheButton == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later children are checked and before any of them can be
      // reported missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.noInfoImageView;
      ImageView noInfoImageView = rootView.findViewById(id);
      if (noInfoImageView == null) {
        break missingId;
      }

      id = R.id.noInfoLayout;
      LinearLayout noInfoLayout = rootView.findViewById(id);
      if (noInfoLayout == null) {
        break missingId;
      }

      id = R.id.noInfoTextView;
      TextView noInfoTextView = rootView.findViewById(id);
      if (noInfoTextView == null) {
        break missingId;
      }

      id = R.id.searchRelativeResultRecyclerView;
      RecyclerView searchRelativeResultRecyclerView = rootView.findViewById(id);
      if (searchRelativeResultRecyclerView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainLayout.
      return new FragmentRelativeSearchResultBinding((ConstraintLayout) rootView, appBarLayout,
          callOperator112Button, callOperatorTextView, holdTheButton, mainLayout, noInfoImageView,
          noInfoLayout, noInfoTextView, searchRelativeResultRecyclerView);
    }
    // getResourceName turns the failing id into its package:type/entry name, so a missing
    // noInfoLayout gives a message ending in id/noInfoLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
