/*
 * Holds typed references to the views of the fragment_vehicle_search layout, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * finds every required view by ID and hands them all to the private constructor. The references
 * never change after construction, and getRoot returns the RelativeLayout that the lookups started
 * from.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentVehicleSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor from a lookup that bind has
   * checked against null, so callers can use these fields without null checks for the life of the
   * binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentSwitcherLayout;

  @NonNull
  public final FrameLayout enterManualButton;

  @NonNull
  public final FrameLayout enterManualButtonLayout;

  @NonNull
  public final CardView enterManualCardView;

  @NonNull
  public final LinearLayout enterManualLayout;

  @NonNull
  public final TextView enterManualTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout vehicleListButton;

  @NonNull
  public final FrameLayout vehicleListButtonLayout;

  @NonNull
  public final CardView vehicleListCardView;

  @NonNull
  public final LinearLayout vehicleListLayout;

  @NonNull
  public final TextView vehicleListTextView;

  @NonNull
  public final EditText vehicleNumberEditText;

  @NonNull
  public final TextInputLayout vehicleNumberInputLayout;

  @NonNull
  public final RecyclerView vehicleRecyclerView;

  /**
   * Private, so the only instances come from bind after every argument has passed its null check;
   * the references are stored without further checks.
   */
  private FragmentVehicleSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentSwitcherLayout,
      @NonNull FrameLayout enterManualButton, @NonNull FrameLayout enterManualButtonLayout,
      @NonNull CardView enterManualCardView, @NonNull LinearLayout enterManualLayout,
      @NonNull TextView enterManualTextView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout vehicleListButton, @NonNull FrameLayout vehicleListButtonLayout,
      @NonNull CardView vehicleListCardView, @NonNull LinearLayout vehicleListLayout,
      @NonNull TextView vehicleListTextView, @NonNull EditText vehicleNumberEditText,
      @NonNull TextInputLayout vehicleNumberInputLayout,
      @NonNull RecyclerView vehicleRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentSwitcherLayout = contentSwitcherLayout;
    this.enterManualButton = enterManualButton;
    this.enterManualButtonLayout = enterManualButtonLayout;
    this.enterManualCardView = enterManualCardView;
    this.enterManualLayout = enterManualLayout;
    this.enterManualTextView = enterManualTextView;
    this.progressBar = progressBar;
    this.vehicleListButton = vehicleListButton;
    this.vehicleListButtonLayout = vehicleListButtonLayout;
    this.vehicleListCardView = vehicleListCardView;
    this.vehicleListLayout = vehicleListLayout;
    this.vehicleListTextView = vehicleListTextView;
    this.vehicleNumberEditText = vehicleNumberEditText;
    this.vehicleNumberInputLayout = vehicleNumberInputLayout;
    this.vehicleRecyclerView = vehicleRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere, so
   * the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is always deferred here (false) and done by hand below, once inflation has finished.
    View root = inflater.inflate(R.layout.fragment_vehicle_search, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout that lacks any required ID fails at this
    // point rather than at some later use.
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleSearchBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    // Each id assignment comes before its lookup, so after any break id holds the ID whose lookup
    // returned null; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches the root and its descendants; because the result goes into a typed
      // local, a view with this ID but another class throws ClassCastException instead of breaking
      // out.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentSwitcherLayout;
      LinearLayout contentSwitcherLayout = rootView.findViewById(id);
      if (contentSwitcherLayout == null) {
        break missingId;
      }

      id = R.id.enterManualButton;
      FrameLayout enterManualButton = rootView.findViewById(id);
      if (enterManualButton == null) {
        break missingId;
      }

      id = R.id.enterManualButtonLayout;
      FrameLayout enterManualButtonLayout = rootView.findViewById(id);
      if (enterManualButtonLayout == null) {
        break missingId;
      }

      id = R.id.enterManualCardView;
      CardView enterManualCardView = rootView.findViewById(id);
      if (enterManualCardView == null) {
        break missingId;
      }

      id = R.id.enterManualLayout;
      LinearLayout enterManualLayout = rootView.findViewById(id);
      if (enterManualLayout == null) {
        break missingId;
      }

      id = R.id.enterManualTextView;
      TextView enterManualTextView = rootView.findViewById(id);
      if (enterManualTextView == null) {
        break missingId;
      }

      // Worked case: if the layout has no progressBar, the seven lookups above succeed, this one
      // returns null, and the break leaves the block with id equal to R.id.progressBar, so the
      // exception names that view.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vehicleListButton;
      FrameLayout vehicleListButton = rootView.findViewById(id);
      if (vehicleListButton == null) {
        break missingId;
      }

      id = R.id.vehicleListButtonLayout;
      FrameLayout vehicleListButtonLayout = rootView.findViewById(id);
      if (vehicleListButtonLayout == null) {
        break missingId;
      }

      id = R.id.vehicleListCardView;
      CardView vehicleListCardView = rootView.findViewById(id);
      if (vehicleListCardView == null) {
        break missingId;
      }

      id = R.id.vehicleListLayout;
      LinearLayout vehicleListLayout = rootView.findViewById(id);
      if (vehicleListLayout == null) {
        break missingId;
      }

      id = R.id.vehicleListTextView;
      TextView vehicleListTextView = rootView.findViewById(id);
      if (vehicleListTextView == null) {
        break missingId;
      }

      id = R.id.vehicleNumberEditText;
      EditText vehicleNumberEditText = rootView.findViewById(id);
      if (vehicleNumberEditText == null) {
        break missingId;
      }

      id = R.id.vehicleNumberInputLayout;
      TextInputLayout vehicleNumberInputLayout = rootView.findViewById(id);
      if (vehicleNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.vehicleRecyclerView;
      RecyclerView vehicleRecyclerView = rootView.findViewById(id);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other class throws ClassCastException
      // even when every child view was found.
      return new FragmentVehicleSearchBinding((RelativeLayout) rootView, appBarLayout,
          contentSwitcherLayout, enterManualButton, enterManualButtonLayout, enterManualCardView,
          enterManualLayout, enterManualTextView, progressBar, vehicleListButton,
          vehicleListButtonLayout, vehicleListCardView, vehicleListLayout, vehicleListTextView,
          vehicleNumberEditText, vehicleNumberInputLayout, vehicleRecyclerView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name (package:id/entry), so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so bind and both inflate overloads throw
    // it for any layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
