/*
 * Wraps the reference information layout, exposing its app bar plus the icon, arrow and container
 * of two rows as typed non-null fields. The inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind checks all seven children in a fixed order. It either
 * hands them to the private constructor or throws naming the first id it could not find. Fields
 * are final, so a binding is fixed once created, and getRoot returns its LinearLayout root.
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

public final class FragmentReferenceInformationBinding implements ViewBinding {
  /**
   * Read through getRoot; it holds the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Each row is split into an icon, an arrow and its LinearLayout container; all three are
   * required, so removing one from the layout makes bind throw even if no caller uses it.
   */
  @NonNull
  public final ImageView guidesArrowImageView;

  @NonNull
  public final ImageView guidesIconImageView;

  @NonNull
  public final LinearLayout guidesLayout;

  @NonNull
  public final ImageView nearestPlacesArrowImageView;

  @NonNull
  public final ImageView nearestPlacesIconImageView;

  @NonNull
  public final LinearLayout nearestPlacesLayout;

  /**
   * Four ImageView and two LinearLayout parameters share types, so swapping two same-typed
   * arguments compiles but binds the wrong view; the call in bind must follow this order.
   */
  private FragmentReferenceInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView guidesArrowImageView,
      @NonNull ImageView guidesIconImageView, @NonNull LinearLayout guidesLayout,
      @NonNull ImageView nearestPlacesArrowImageView,
      @NonNull ImageView nearestPlacesIconImageView,
      @NonNull LinearLayout nearestPlacesLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.guidesArrowImageView = guidesArrowImageView;
    this.guidesIconImageView = guidesIconImageView;
    this.guidesLayout = guidesLayout;
    this.nearestPlacesArrowImageView = nearestPlacesArrowImageView;
    this.nearestPlacesIconImageView = nearestPlacesIconImageView;
    this.nearestPlacesLayout = nearestPlacesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentReferenceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferenceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.fragment_reference_information, parent, false);
    // Attaching by hand needs a non-null parent; with attachToParent true and parent null, the
    // addView call would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferenceInformationBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it names the first missing view in this
    // order.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants and casts the result to the local's
      // type, so a matching id on a view of another class throws ClassCastException.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.guidesArrowImageView;
      ImageView guidesArrowImageView = rootView.findViewById(id);
      if (guidesArrowImageView == null) {
        break missingId;
      }

      id = R.id.guidesIconImageView;
      ImageView guidesIconImageView = rootView.findViewById(id);
      if (guidesIconImageView == null) {
        break missingId;
      }

      id = R.id.guidesLayout;
      LinearLayout guidesLayout = rootView.findViewById(id);
      if (guidesLayout == null) {
        break missingId;
      }

      id = R.id.nearestPlacesArrowImageView;
      ImageView nearestPlacesArrowImageView = rootView.findViewById(id);
      if (nearestPlacesArrowImageView == null) {
        break missingId;
      }

      id = R.id.nearestPlacesIconImageView;
      ImageView nearestPlacesIconImageView = rootView.findViewById(id);
      if (nearestPlacesIconImageView == null) {
        break missingId;
      }

      id = R.id.nearestPlacesLayout;
      LinearLayout nearestPlacesLayout = rootView.findViewById(id);
      if (nearestPlacesLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentReferenceInformationBinding((LinearLayout) rootView, appBarLayout,
          guidesArrowImageView, guidesIconImageView, guidesLayout, nearestPlacesArrowImageView,
          nearestPlacesIconImageView, nearestPlacesLayout);
    }
    // For example, an absent guidesLayout gives "Missing required view with ID:
    // ru.garsalix.android:id/guidesLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from the labeled block reaches here, since otherwise the block always returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
