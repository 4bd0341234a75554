/*
 * Wraps the view tree of the push archive screen so callers get typed, non-null references to its
 * widgets without looking each one up by id. Either inflate overload builds the tree from the
 * layout resource and passes its root to bind. bind looks up every required child and stops at the
 * first one absent by throwing. Otherwise it hands them all to the private constructor. The
 * finished object never changes, since every field is final and set once, and getRoot returns the
 * top view to display.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

/**
 * Implementing ViewBinding lets generic code get the root view through getRoot without knowing
 * this concrete type.
 */
public final class FragmentPushArchiveBinding implements ViewBinding {
  /**
   * Kept private so it is read through getRoot, whose return type is narrowed to RelativeLayout;
   * bind casts the incoming view to that type, so a layout with a different top element fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The widget fields are public and final so callers read them directly; bind constructs an
   * instance only after checking that each of them was found, so none is null.
   */
  @NonNull
  public final FrameLayout allItemsButton;

  @NonNull
  public final FrameLayout allItemsButtonLayout;

  @NonNull
  public final CardView allItemsCardView;

  @NonNull
  public final TextView allItemsTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentSwitcherLayout;

  @NonNull
  public final FrameLayout emergencyItemsButton;

  @NonNull
  public final FrameLayout emergencyItemsButtonLayout;

  @NonNull
  public final CardView emergencyItemsCardView;

  @NonNull
  public final TextView emergencyItemsTextView;

  /**
   * Three separate lists are kept for the all, emergency and evacuation histories; this class only
   * exposes them and does not decide which one is shown.
   */
  @NonNull
  public final RecyclerView historyAllRecyclerView;

  @NonNull
  public final RecyclerView historyEmergencyRecyclerView;

  @NonNull
  public final RecyclerView historyEvacuationRecyclerView;

  @NonNull
  public final FrameLayout historyLayout;

  @NonNull
  public final FrameLayout parkingFineButton;

  @NonNull
  public final FrameLayout parkingFineButtonLayout;

  @NonNull
  public final CardView parkingFineCardView;

  @NonNull
  public final TextView parkingFineTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a nested binding for the included loading view rather than the raw View, so that view's
   * children are reached through this field's own members.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Arguments are positional and many share a type (seven FrameLayouts, three CardViews, three
   * TextViews, three RecyclerViews), so reordering them still compiles but silently assigns the
   * wrong widget; keep this list in step with the call in bind.
   */
  private FragmentPushArchiveBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout allItemsButton, @NonNull FrameLayout allItemsButtonLayout,
      @NonNull CardView allItemsCardView, @NonNull TextView allItemsTextView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentSwitcherLayout,
      @NonNull FrameLayout emergencyItemsButton, @NonNull FrameLayout emergencyItemsButtonLayout,
      @NonNull CardView emergencyItemsCardView, @NonNull TextView emergencyItemsTextView,
      @NonNull RecyclerView historyAllRecyclerView,
      @NonNull RecyclerView historyEmergencyRecyclerView,
      @NonNull RecyclerView historyEvacuationRecyclerView, @NonNull FrameLayout historyLayout,
      @NonNull FrameLayout parkingFineButton, @NonNull FrameLayout parkingFineButtonLayout,
      @NonNull CardView parkingFineCardView, @NonNull TextView parkingFineTextView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.allItemsButton = allItemsButton;
    this.allItemsButtonLayout = allItemsButtonLayout;
    this.allItemsCardView = allItemsCardView;
    this.allItemsTextView = allItemsTextView;
    this.appBarLayout = appBarLayout;
    this.contentSwitcherLayout = contentSwitcherLayout;
    this.emergencyItemsButton = emergencyItemsButton;
    this.emergencyItemsButtonLayout = emergencyItemsButtonLayout;
    this.emergencyItemsCardView = emergencyItemsCardView;
    this.emergencyItemsTextView = emergencyItemsTextView;
    this.historyAllRecyclerView = historyAllRecyclerView;
    this.historyEmergencyRecyclerView = historyEmergencyRecyclerView;
    this.historyEvacuationRecyclerView = historyEvacuationRecyclerView;
    this.historyLayout = historyLayout;
    this.parkingFineButton = parkingFineButton;
    this.parkingFineButtonLayout = parkingFineButtonLayout;
    this.parkingFineCardView = parkingFineCardView;
    this.parkingFineTextView = parkingFineTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root gets no parent-derived layout params until
   * it is added to a container.
   */
  @NonNull
  public static FragmentPushArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentPushArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout params from the
    // parent's type while LayoutInflater still returns the inflated root itself; with true it
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_push_archive, parent, false);
    // Adding the root by hand after inflation gives the same hierarchy as attachToRoot true but
    // keeps root as the value bound below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and its generic result is cast to the
   * declared local type, so a view with the right id but the wrong class fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentPushArchiveBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds exactly the id of the first view that
    // was not found.
    int id;
    // The labeled block ends in a return, so a break is the only way to reach the exception below.
    missingId: {
      // Lookup order decides which id is reported: if both allItemsButton and viewLoading were
      // missing, only allItemsButton would be named.
      id = R.id.allItemsButton;
      FrameLayout allItemsButton = rootView.findViewById(id);
      if (allItemsButton == null) {
        break missingId;
      }

      id = R.id.allItemsButtonLayout;
      FrameLayout allItemsButtonLayout = rootView.findViewById(id);
      if (allItemsButtonLayout == null) {
        break missingId;
      }

      id = R.id.allItemsCardView;
      CardView allItemsCardView = rootView.findViewById(id);
      if (allItemsCardView == null) {
        break missingId;
      }

      id = R.id.allItemsTextView;
      TextView allItemsTextView = rootView.findViewById(id);
      if (allItemsTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentSwitcherLayout;
      LinearLayout contentSwitcherLayout = rootView.findViewById(id);
      if (contentSwitcherLayout == null) {
        break missingId;
      }

      id = R.id.emergencyItemsButton;
      FrameLayout emergencyItemsButton = rootView.findViewById(id);
      if (emergencyItemsButton == null) {
        break missingId;
      }

      id = R.id.emergencyItemsButtonLayout;
      FrameLayout emergencyItemsButtonLayout = rootView.findViewById(id);
      if (emergencyItemsButtonLayout == null) {
        break missingId;
      }

      id = R.id.emergencyItemsCardView;
      CardView emergencyItemsCardView = rootView.findViewById(id);
      if (emergencyItemsCardView == null) {
        break missingId;
      }

      id = R.id.emergencyItemsTextView;
      TextView emergencyItemsTextView = rootView.findViewById(id);
      if (emergencyItemsTextView == null) {
        break missingId;
      }

      id = R.id.historyAllRecyclerView;
      RecyclerView historyAllRecyclerView = rootView.findViewById(id);
      if (historyAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyEmergencyRecyclerView;
      RecyclerView historyEmergencyRecyclerView = rootView.findViewById(id);
      if (historyEmergencyRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyEvacuationRecyclerView;
      RecyclerView historyEvacuationRecyclerView = rootView.findViewById(id);
      if (historyEvacuationRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      FrameLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.parkingFineButton;
      FrameLayout parkingFineButton = rootView.findViewById(id);
      if (parkingFineButton == null) {
        break missingId;
      }

      id = R.id.parkingFineButtonLayout;
      FrameLayout parkingFineButtonLayout = rootView.findViewById(id);
      if (parkingFineButtonLayout == null) {
        break missingId;
      }

      id = R.id.parkingFineCardView;
      CardView parkingFineCardView = rootView.findViewById(id);
      if (parkingFineCardView == null) {
        break missingId;
      }

      id = R.id.parkingFineTextView;
      TextView parkingFineTextView = rootView.findViewById(id);
      if (parkingFineTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      // Any exception from ViewLoadingBinding.bind propagates unchanged, since nothing here
      // catches it.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Argument order must match the constructor's parameter order exactly.
      return new FragmentPushArchiveBinding((RelativeLayout) rootView, allItemsButton,
          allItemsButtonLayout, allItemsCardView, allItemsTextView, appBarLayout,
          contentSwitcherLayout, emergencyItemsButton, emergencyItemsButtonLayout,
          emergencyItemsCardView, emergencyItemsTextView, historyAllRecyclerView,
          historyEmergencyRecyclerView, historyEvacuationRecyclerView, historyLayout,
          parkingFineButton, parkingFineButtonLayout, parkingFineCardView, parkingFineTextView,
          swipeRefreshLayout, binding_viewLoading);
    }
    // getResourceName returns "package:type/entry", so a missing view with id viewLoading is
    // reported as "ru.garsalix.android:id/viewLoading".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means a missing id shows up at bind time instead of
    // as a later null dereference on one of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
