/*
 * Binds the activity_my_vehicle_search layout to typed fields for its four child views. inflate
 * creates the tree detached, adds it to the parent only if asked, and passes the root to bind.
 * bind resolves the children by id, stops at the first that is missing, and reports its resource
 * name. The constructor is private and reached only from bind, so every public field is non-null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ActivityMyVehicleSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonFillInManually;

  @NonNull
  public final RecyclerView searchRecycleView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMyVehicleSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonFillInManually,
      @NonNull RecyclerView searchRecycleView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonFillInManually = buttonFillInManually;
    this.searchRecycleView = searchRecycleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no container layout params and returns it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_vehicle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVehicleSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonFillInManually;
      // The assignment casts the found view, so a non-MaterialButton under this id throws
      // ClassCastException rather than breaking out.
      MaterialButton buttonFillInManually = rootView.findViewById(id);
      if (buttonFillInManually == null) {
        break missingId;
      }

      id = R.id.searchRecycleView;
      RecyclerView searchRecycleView = rootView.findViewById(id);
      if (searchRecycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a CoordinatorLayout for the cast
      // to succeed.
      return new ActivityMyVehicleSearchBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonFillInManually, searchRecycleView, toolbar);
    }
    // id keeps the value set just before the failing lookup. For example, a missing
    // searchRecycleView yields its resource name even if toolbar is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
