/*
 * Binds the view_emergency_call_counter_center layout to the same six typed child fields as the
 * non-center counter binding: a blur view, a FrameLayout, a TextView, an ImageView, a
 * ConstraintLayout and a LinearLayout. Callers reach an instance through inflate, which inflates
 * the layout and then calls bind, or through bind on a view they already hold. Since the
 * constructor is private and only bind calls it, a returned binding never holds a null view.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;

import ru.garsalix.android.R;

public final class ViewEmergencyCallCounterCenterBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final FrameLayout emergencyCallCounterLayout;

  @NonNull
  public final TextView emergencyCallCounterTextView;

  @NonNull
  public final ImageView emergencyCallLogoImageView;

  @NonNull
  public final ConstraintLayout emergencyCallRootLayout;

  @NonNull
  public final LinearLayout emergencyCallTitleLayout;

  private ViewEmergencyCallCounterCenterBinding(@NonNull FrameLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull FrameLayout emergencyCallCounterLayout,
      @NonNull TextView emergencyCallCounterTextView,
      @NonNull ImageView emergencyCallLogoImageView,
      @NonNull ConstraintLayout emergencyCallRootLayout,
      @NonNull LinearLayout emergencyCallTitleLayout) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.emergencyCallCounterLayout = emergencyCallCounterLayout;
    this.emergencyCallCounterTextView = emergencyCallCounterTextView;
    this.emergencyCallLogoImageView = emergencyCallLogoImageView;
    this.emergencyCallRootLayout = emergencyCallRootLayout;
    this.emergencyCallTitleLayout = emergencyCallTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmergencyCallCounterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are dropped. Use the three-argument overload with a parent
    // when those sizes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmergencyCallCounterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only R.layout.view_emergency_call_counter_center differs here from the sibling counter
    // binding. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_emergency_call_counter_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmergencyCallCounterCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and its descendants, and the lookups run in a fixed order.
    // The first id that is not found is the one reported, even if later ids are missing too.
    missingId: {
      id = R.id.blurView;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.emergencyCallCounterLayout;
      FrameLayout emergencyCallCounterLayout = rootView.findViewById(id);
      if (emergencyCallCounterLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallCounterTextView;
      TextView emergencyCallCounterTextView = rootView.findViewById(id);
      if (emergencyCallCounterTextView == null) {
        break missingId;
      }

      id = R.id.emergencyCallLogoImageView;
      ImageView emergencyCallLogoImageView = rootView.findViewById(id);
      if (emergencyCallLogoImageView == null) {
        break missingId;
      }

      id = R.id.emergencyCallRootLayout;
      ConstraintLayout emergencyCallRootLayout = rootView.findViewById(id);
      if (emergencyCallRootLayout == null) {
        break missingId;
      }

      id = R.id.emergencyCallTitleLayout;
      LinearLayout emergencyCallTitleLayout = rootView.findViewById(id);
      if (emergencyCallTitleLayout == null) {
        break missingId;
      }

      return new ViewEmergencyCallCounterCenterBinding((FrameLayout) rootView, blurView,
          emergencyCallCounterLayout, emergencyCallCounterTextView, emergencyCallLogoImageView,
          emergencyCallRootLayout, emergencyCallTitleLayout);
    }
    // This line is reached only by a break, when id still holds the last id assigned, which is the
    // id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
