/*
 * Binds the view_emergency_call_counter layout to typed fields, so callers get a RealtimeBlurView,
 * a FrameLayout, a TextView, an ImageView, a ConstraintLayout and a LinearLayout without their own
 * lookups. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. Every instance therefore holds all six child views plus the FrameLayout root. If
 * the layout lacks a required id, bind throws instead of returning a partial binding.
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

public final class ViewEmergencyCallCounterBinding implements ViewBinding {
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

  private ViewEmergencyCallCounterBinding(@NonNull FrameLayout rootView,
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
  public static ViewEmergencyCallCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmergencyCallCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards. This lets the parent
    // supply layout params while the method still gets the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_emergency_call_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmergencyCallCounterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a search returns null and breaks out, id
    // names the view that was missing. For example, if blurView is found but
    // emergencyCallCounterLayout is not, the error names emergencyCallCounterLayout.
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

      // This cast throws ClassCastException if the bound view is not a FrameLayout, even when
      // every child id was found.
      return new ViewEmergencyCallCounterBinding((FrameLayout) rootView, blurView,
          emergencyCallCounterLayout, emergencyCallCounterTextView, emergencyCallLogoImageView,
          emergencyCallRootLayout, emergencyCallTitleLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message shows exactly which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
