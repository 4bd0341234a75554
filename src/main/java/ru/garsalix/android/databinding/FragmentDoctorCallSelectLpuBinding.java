/*
 * Gives typed access to the fragment_doctor_call_select_lpu layout: an app bar, a recycler view
 * and an included loading view under a RelativeLayout root. Both inflate paths end in bind, which
 * checks these three children in order and builds the binding only when all are present.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentDoctorCallSelectLpuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView mpuListRecyclerView;

  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentDoctorCallSelectLpuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView mpuListRecyclerView,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mpuListRecyclerView = mpuListRecyclerView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorCallSelectLpuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the inflater has no container from which to build
    // the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorCallSelectLpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; it is added to the parent only below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_doctor_call_select_lpu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorCallSelectLpuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to the failing lookup, so the code after this
    // block names the first absent view.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.mpuListRecyclerView;
      RecyclerView mpuListRecyclerView = rootView.findViewById(id);
      if (mpuListRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentDoctorCallSelectLpuBinding((RelativeLayout) rootView, appBarLayout,
          mpuListRecyclerView, binding_viewLoading);
    }
    // Example: if appBarLayout is present but mpuListRecyclerView is not, id holds
    // R.id.mpuListRecyclerView and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
