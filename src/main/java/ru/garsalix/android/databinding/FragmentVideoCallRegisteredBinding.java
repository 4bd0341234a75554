/*
 * Gives typed access to the fragment_video_call_registered layout under a LinearLayout root. The
 * layout has an app bar, a cancel button, a FrameLayout used as a help button, an inquiry code
 * text, a navigation layout and a waiting-call text. Both inflate overloads pass the inflated root
 * to bind. bind looks up the six required children in order and throws on the first id not found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentVideoCallRegisteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton cancelInquiryButton;

  /**
   * This is a FrameLayout, not a Button, and bind checks it against that type, so changing the
   * layout's view class means changing this type too.
   */
  @NonNull
  public final FrameLayout findHelpButton;

  @NonNull
  public final TextView inquiryCodeTextView;

  @NonNull
  public final LinearLayout navLayout;

  /**
   * The field type is TextView. The assignment from findViewById casts implicitly, so a different
   * view class under this id throws ClassCastException.
   */
  @NonNull
  public final TextView waitCallFrom112TextView;

  private FragmentVideoCallRegisteredBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton cancelInquiryButton,
      @NonNull FrameLayout findHelpButton, @NonNull TextView inquiryCodeTextView,
      @NonNull LinearLayout navLayout, @NonNull TextView waitCallFrom112TextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelInquiryButton = cancelInquiryButton;
    this.findHelpButton = findHelpButton;
    this.inquiryCodeTextView = inquiryCodeTextView;
    this.navLayout = navLayout;
    this.waitCallFrom112TextView = waitCallFrom112TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so inflate returns the root, not the parent.
    // The parent must exist when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_call_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallRegisteredBinding bind(@NonNull View rootView) {
    int id;
    // Each block records the id, searches for it, and breaks on null. The first absent view, for
    // example R.id.findHelpButton, ends the search, and the exception names it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancelInquiryButton;
      MaterialButton cancelInquiryButton = rootView.findViewById(id);
      if (cancelInquiryButton == null) {
        break missingId;
      }

      id = R.id.findHelpButton;
      FrameLayout findHelpButton = rootView.findViewById(id);
      if (findHelpButton == null) {
        break missingId;
      }

      id = R.id.inquiryCodeTextView;
      TextView inquiryCodeTextView = rootView.findViewById(id);
      if (inquiryCodeTextView == null) {
        break missingId;
      }

      id = R.id.navLayout;
      LinearLayout navLayout = rootView.findViewById(id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.waitCallFrom112TextView;
      TextView waitCallFrom112TextView = rootView.findViewById(id);
      if (waitCallFrom112TextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new FragmentVideoCallRegisteredBinding((LinearLayout) rootView, appBarLayout,
          cancelInquiryButton, findHelpButton, inquiryCodeTextView, navLayout,
          waitCallFrom112TextView);
    }
    // The message gives the failing id's full resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
