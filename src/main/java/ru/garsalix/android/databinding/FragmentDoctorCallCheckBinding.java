/*
 * Holds typed references to the views of the fragment_doctor_call_check layout so callers reach
 * them without repeated lookups. Both inflate overloads build the layout's view tree and pass its
 * root to bind, which finds each required child by id, wraps the included loading view in its own
 * ViewLoadingBinding, and only then calls the private constructor. An instance therefore exists
 * only when all eleven required children were found, and getRoot returns the LinearLayout at the
 * top of that tree.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentDoctorCallCheckBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout areaNameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton createDoctorVisitButton;

  @NonNull
  public final TextView doctorCallAreaNameTextView;

  @NonNull
  public final TextView doctorCallMessageTextView;

  @NonNull
  public final RecyclerView doctorListRecyclerView;

  @NonNull
  public final TextView lpuNameTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Not a raw view: bind hands the view found at R.id.viewLoading to ViewLoadingBinding.bind, so
   * the loading layout's inner views are reached through this nested binding.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentDoctorCallCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout areaNameLayout, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton createDoctorVisitButton, @NonNull TextView doctorCallAreaNameTextView,
      @NonNull TextView doctorCallMessageTextView, @NonNull RecyclerView doctorListRecyclerView,
      @NonNull TextView lpuNameTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.appBarLayout = appBarLayout;
    this.areaNameLayout = areaNameLayout;
    this.contentLayout = contentLayout;
    this.createDoctorVisitButton = createDoctorVisitButton;
    this.doctorCallAreaNameTextView = doctorCallAreaNameTextView;
    this.doctorCallMessageTextView = doctorCallMessageTextView;
    this.doctorListRecyclerView = doctorListRecyclerView;
    this.lpuNameTextView = lpuNameTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorCallCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorCallCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; attaching is
    // always false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_doctor_call_check, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorCallCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each missing view breaks out of this labeled block, while success returns from inside it, so
    // reaching the throw below means id holds the first lookup that failed.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = rootView.findViewById(id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.areaNameLayout;
      LinearLayout areaNameLayout = rootView.findViewById(id);
      if (areaNameLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.createDoctorVisitButton;
      MaterialButton createDoctorVisitButton = rootView.findViewById(id);
      if (createDoctorVisitButton == null) {
        break missingId;
      }

      id = R.id.doctorCallAreaNameTextView;
      TextView doctorCallAreaNameTextView = rootView.findViewById(id);
      if (doctorCallAreaNameTextView == null) {
        break missingId;
      }

      id = R.id.doctorCallMessageTextView;
      TextView doctorCallMessageTextView = rootView.findViewById(id);
      if (doctorCallMessageTextView == null) {
        break missingId;
      }

      id = R.id.doctorListRecyclerView;
      RecyclerView doctorListRecyclerView = rootView.findViewById(id);
      if (doctorListRecyclerView == null) {
        break missingId;
      }

      id = R.id.lpuNameTextView;
      TextView lpuNameTextView = rootView.findViewById(id);
      if (lpuNameTextView == null) {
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
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // The cast assumes the layout's root is a LinearLayout, matching the return type of getRoot.
      return new FragmentDoctorCallCheckBinding((LinearLayout) rootView, addressTextView,
          appBarLayout, areaNameLayout, contentLayout, createDoctorVisitButton,
          doctorCallAreaNameTextView, doctorCallMessageTextView, doctorListRecyclerView,
          lpuNameTextView, swipeRefreshLayout, binding_viewLoading);
    }
    // Example: if addressTextView is found but appBarLayout is not, id still holds
    // R.id.appBarLayout here, and getResourceName gives its full "package:id/appBarLayout" name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
