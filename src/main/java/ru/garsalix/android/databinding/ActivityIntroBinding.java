/*
 * Binds the activity_intro layout to typed fields for its five child views. The inflate overloads
 * create the tree, attach it by hand only on request, and delegate to bind. bind resolves each
 * child by id in a fixed order and throws on the first miss. The private constructor receives only
 * views that were found, so each public field is non-null from construction on.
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

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton beginButton;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final ViewPager introViewPager;

  @NonNull
  public final TextView skipTextView;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton beginButton, @NonNull CircleIndicator circleIndicator,
      @NonNull RelativeLayout controlContainer, @NonNull ViewPager introViewPager,
      @NonNull TextView skipTextView) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.circleIndicator = circleIndicator;
    this.controlContainer = controlContainer;
    this.introViewPager = introViewPager;
    this.skipTextView = skipTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root keeps no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here returns the layout root instead of the parent. Attaching
    // afterwards requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.beginButton;
      // The typed local casts the found view, so a wrong widget class under this id throws
      // ClassCastException rather than counting as missing.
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

      id = R.id.introViewPager;
      ViewPager introViewPager = rootView.findViewById(id);
      if (introViewPager == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      TextView skipTextView = rootView.findViewById(id);
      if (skipTextView == null) {
        break missingId;
      }

      // Reached only once all five views exist; the root must be a RelativeLayout, or the cast
      // throws.
      return new ActivityIntroBinding((RelativeLayout) rootView, beginButton, circleIndicator,
          controlContainer, introViewPager, skipTextView);
    }
    // For example, if introViewPager is absent, id was last set to R.id.introViewPager, so the
    // message names that entry even if skipTextView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
