/*
 * Binds the activity_associated_contacts_slider layout to typed fields for its five child views.
 * inflate creates the tree without attaching it to the parent, optionally adds it by hand, and
 * then calls bind. bind finds each child under the root by id, stops at the first one that is
 * missing, and throws with that id's resource name. The private constructor runs only after every
 * lookup has succeeded, so none of the public fields is ever null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

import ru.garsalix.android.R;

public final class ActivityAssociatedContactsSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton beginButton;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final TextView skipTextView;

  @NonNull
  public final ViewPager sliderViewPager;

  private ActivityAssociatedContactsSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton beginButton, @NonNull CircleIndicator circleIndicator,
      @NonNull RelativeLayout controlContainer, @NonNull TextView skipTextView,
      @NonNull ViewPager sliderViewPager) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.circleIndicator = circleIndicator;
    this.controlContainer = controlContainer;
    this.skipTextView = skipTextView;
    this.sliderViewPager = sliderViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssociatedContactsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no container layout params and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssociatedContactsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the return value as the layout root that bind needs. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_associated_contacts_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssociatedContactsSliderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.beginButton;
      // findViewById searches rootView and its descendants, and the assignment to a typed local
      // casts the result. A view with this id but of another class therefore fails with
      // ClassCastException instead of reaching the break.
      MaterialButton beginButton = rootView.findViewById(id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.controlContainer;
      RelativeLayout controlContainer = rootView.findViewById(id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      TextView skipTextView = rootView.findViewById(id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.sliderViewPager;
      ViewPager sliderViewPager = rootView.findViewById(id);
      if (sliderViewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root must itself be a RelativeLayout,
      // or the cast throws.
      return new ActivityAssociatedContactsSliderBinding((RelativeLayout) rootView, beginButton,
          circleIndicator, controlContainer, skipTextView, sliderViewPager);
    }
    // id is the last value assigned before the break. If several views are missing, only the first
    // one in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
