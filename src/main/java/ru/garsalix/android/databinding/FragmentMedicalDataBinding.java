/*
 * Holds typed references to the views of the fragment_medical_data layout, so callers do not
 * repeat findViewById calls. Callers get an instance through inflate, which inflates the layout
 * and passes the root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each of the thirteen child views by ID and throws a NullPointerException naming the
 * first ID it cannot find. Only when every lookup succeeds does bind call the private constructor.
 * Every field is final and set once, so an instance reflects one view tree for its whole life.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentMedicalDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and reached only through getRoot. bind casts the passed
   * view to LinearLayout, so a root of any other type fails with ClassCastException before this
   * field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The arrow and icon ImageViews are each the view found under the matching ID within the root's
   * subtree. They are never null here, because bind refuses to construct when any lookup returns
   * null.
   */
  @NonNull
  public final ImageView allergyArrowImageView;

  @NonNull
  public final ImageView allergyIconImageView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bloodGroupArrowImageView;

  @NonNull
  public final ImageView bloodGroupIconImageView;

  /**
   * Section containers are typed as LinearLayout because bind assigns each findViewById result to
   * a LinearLayout variable. A view of another type under one of these IDs would fail that
   * implicit cast during lookup.
   */
  @NonNull
  public final LinearLayout dataAllergyLayout;

  @NonNull
  public final LinearLayout dataBloodGroupLayout;

  @NonNull
  public final LinearLayout dataDisabilityLayout;

  @NonNull
  public final LinearLayout dataDiseasesLayout;

  @NonNull
  public final ImageView disabilityArrowImageView;

  @NonNull
  public final ImageView disabilityIconImageView;

  @NonNull
  public final ImageView diseaseArrowImageView;

  @NonNull
  public final ImageView diseaseIconImageView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor stores the references without checking them again.
   */
  private FragmentMedicalDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allergyArrowImageView, @NonNull ImageView allergyIconImageView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView bloodGroupArrowImageView,
      @NonNull ImageView bloodGroupIconImageView, @NonNull LinearLayout dataAllergyLayout,
      @NonNull LinearLayout dataBloodGroupLayout, @NonNull LinearLayout dataDisabilityLayout,
      @NonNull LinearLayout dataDiseasesLayout, @NonNull ImageView disabilityArrowImageView,
      @NonNull ImageView disabilityIconImageView, @NonNull ImageView diseaseArrowImageView,
      @NonNull ImageView diseaseIconImageView) {
    this.rootView = rootView;
    this.allergyArrowImageView = allergyArrowImageView;
    this.allergyIconImageView = allergyIconImageView;
    this.appBarLayout = appBarLayout;
    this.bloodGroupArrowImageView = bloodGroupArrowImageView;
    this.bloodGroupIconImageView = bloodGroupIconImageView;
    this.dataAllergyLayout = dataAllergyLayout;
    this.dataBloodGroupLayout = dataBloodGroupLayout;
    this.dataDisabilityLayout = dataDisabilityLayout;
    this.dataDiseasesLayout = dataDiseasesLayout;
    this.disabilityArrowImageView = disabilityArrowImageView;
    this.disabilityIconImageView = disabilityIconImageView;
    this.diseaseArrowImageView = diseaseArrowImageView;
    this.diseaseIconImageView = diseaseIconImageView;
  }

  /**
   * Satisfies ViewBinding and returns the same LinearLayout that bind received, typed narrowly so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. Attaching happens separately below, so bind gets the correct view in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_medical_data, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalDataBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Labeled block used as a forward jump. Any failed lookup breaks out to the error path, and
    // full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.allergyArrowImageView;
      ImageView allergyArrowImageView = rootView.findViewById(id);
      if (allergyArrowImageView == null) {
        break missingId;
      }

      id = R.id.allergyIconImageView;
      ImageView allergyIconImageView = rootView.findViewById(id);
      if (allergyIconImageView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bloodGroupArrowImageView;
      ImageView bloodGroupArrowImageView = rootView.findViewById(id);
      if (bloodGroupArrowImageView == null) {
        break missingId;
      }

      id = R.id.bloodGroupIconImageView;
      ImageView bloodGroupIconImageView = rootView.findViewById(id);
      if (bloodGroupIconImageView == null) {
        break missingId;
      }

      id = R.id.dataAllergyLayout;
      LinearLayout dataAllergyLayout = rootView.findViewById(id);
      if (dataAllergyLayout == null) {
        break missingId;
      }

      id = R.id.dataBloodGroupLayout;
      LinearLayout dataBloodGroupLayout = rootView.findViewById(id);
      if (dataBloodGroupLayout == null) {
        break missingId;
      }

      id = R.id.dataDisabilityLayout;
      LinearLayout dataDisabilityLayout = rootView.findViewById(id);
      if (dataDisabilityLayout == null) {
        break missingId;
      }

      id = R.id.dataDiseasesLayout;
      LinearLayout dataDiseasesLayout = rootView.findViewById(id);
      if (dataDiseasesLayout == null) {
        break missingId;
      }

      id = R.id.disabilityArrowImageView;
      ImageView disabilityArrowImageView = rootView.findViewById(id);
      if (disabilityArrowImageView == null) {
        break missingId;
      }

      id = R.id.disabilityIconImageView;
      ImageView disabilityIconImageView = rootView.findViewById(id);
      if (disabilityIconImageView == null) {
        break missingId;
      }

      id = R.id.diseaseArrowImageView;
      ImageView diseaseArrowImageView = rootView.findViewById(id);
      if (diseaseArrowImageView == null) {
        break missingId;
      }

      id = R.id.diseaseIconImageView;
      ImageView diseaseIconImageView = rootView.findViewById(id);
      if (diseaseIconImageView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null. The cast relies on the layout's
      // root being a LinearLayout.
      return new FragmentMedicalDataBinding((LinearLayout) rootView, allergyArrowImageView,
          allergyIconImageView, appBarLayout, bloodGroupArrowImageView, bloodGroupIconImageView,
          dataAllergyLayout, dataBloodGroupLayout, dataDisabilityLayout, dataDiseasesLayout,
          disabilityArrowImageView, disabilityIconImageView, diseaseArrowImageView,
          diseaseIconImageView);
    }
    // Example: if only dataAllergyLayout is absent, the first five lookups pass and id is left at
    // R.id.dataAllergyLayout. getResourceName then turns that ID into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
