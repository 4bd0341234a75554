/*
 * Holds typed references to the views of the fragment_pick_municipality layout, whose root is a
 * LinearLayout. Its children are a toolbar, a search field with a clear icon, a results list and a
 * loading part. inflate builds the tree and hands it to bind, which looks up each required child
 * by id in a fixed order and throws on the first one missing. The loading part is not kept as a
 * view: bind wraps it in a ViewLoadingBinding, and callers reach its children through that nested
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentPickMunicipalityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearMunicipalitySearchImageView;

  @NonNull
  public final RecyclerView filterMunicipalityRecyclerView;

  @NonNull
  public final EditText municipalitySearchEditText;

  @NonNull
  public final ConstraintLayout searchMunicipalityLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding, not a raw view. bind creates it from the view with id viewLoading.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentPickMunicipalityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearMunicipalitySearchImageView,
      @NonNull RecyclerView filterMunicipalityRecyclerView,
      @NonNull EditText municipalitySearchEditText,
      @NonNull ConstraintLayout searchMunicipalityLayout, @NonNull Toolbar toolbar,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.clearMunicipalitySearchImageView = clearMunicipalitySearchImageView;
    this.filterMunicipalityRecyclerView = filterMunicipalityRecyclerView;
    this.municipalitySearchEditText = municipalitySearchEditText;
    this.searchMunicipalityLayout = searchMunicipalityLayout;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickMunicipalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickMunicipalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the view is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_municipality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickMunicipalityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break below skips the return and lands on the error path, with id still naming the view
    // not found.
    missingId: {
      id = R.id.clearMunicipalitySearchImageView;
      ImageView clearMunicipalitySearchImageView = rootView.findViewById(id);
      if (clearMunicipalitySearchImageView == null) {
        break missingId;
      }

      id = R.id.filterMunicipalityRecyclerView;
      RecyclerView filterMunicipalityRecyclerView = rootView.findViewById(id);
      if (filterMunicipalityRecyclerView == null) {
        break missingId;
      }

      id = R.id.municipalitySearchEditText;
      EditText municipalitySearchEditText = rootView.findViewById(id);
      if (municipalitySearchEditText == null) {
        break missingId;
      }

      id = R.id.searchMunicipalityLayout;
      ConstraintLayout searchMunicipalityLayout = rootView.findViewById(id);
      if (searchMunicipalityLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Only the presence of this id is checked here. The view is then passed to
      // ViewLoadingBinding.bind, and the nested binding is stored instead of the view.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Casting the root requires the layout's top view to be a LinearLayout; any other type
      // raises ClassCastException.
      return new FragmentPickMunicipalityBinding((LinearLayout) rootView,
          clearMunicipalitySearchImageView, filterMunicipalityRecyclerView,
          municipalitySearchEditText, searchMunicipalityLayout, toolbar, binding_viewLoading);
    }
    // For example, a layout without a toolbar ends here with id equal to R.id.toolbar.
    // getResourceName turns that id into its full name, of the form package:id/toolbar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
