/*
 * Binds the waiting-car layout, a LinearLayout root with two TextViews, to typed fields. inflate
 * builds the tree from R.layout.view_waiting_car and passes it to bind. bind fills
 * waitingCarLayout with the root itself rather than looking it up, so it and getRoot are the same
 * object.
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

public final class ViewWaitingCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchForADesignatedTextView;

  /**
   * Same object as rootView; no separate ID lookup backs it.
   */
  @NonNull
  public final LinearLayout waitingCarLayout;

  @NonNull
  public final TextView waitingTimerTextView;

  private ViewWaitingCarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchForADesignatedTextView, @NonNull LinearLayout waitingCarLayout,
      @NonNull TextView waitingTimerTextView) {
    this.rootView = rootView;
    this.searchForADesignatedTextView = searchForADesignatedTextView;
    this.waitingCarLayout = waitingCarLayout;
    this.waitingTimerTextView = waitingTimerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static ViewWaitingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the optional addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_waiting_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the two TextViews by ID and uses the root as waitingCarLayout; the first missing ID ends
   * the search with a NullPointerException.
   */
  @NonNull
  public static ViewWaitingCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchForADesignatedTextView;
      TextView searchForADesignatedTextView = rootView.findViewById(id);
      if (searchForADesignatedTextView == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if waitingTimerTextView is also missing.
      LinearLayout waitingCarLayout = (LinearLayout) rootView;

      // If this lookup fails, id is R.id.waitingTimerTextView and the message names it.
      id = R.id.waitingTimerTextView;
      TextView waitingTimerTextView = rootView.findViewById(id);
      if (waitingTimerTextView == null) {
        break missingId;
      }

      return new ViewWaitingCarBinding((LinearLayout) rootView, searchForADesignatedTextView,
          waitingCarLayout, waitingTimerTextView);
    }
    // Converts the integer ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
