/*
 * Binds the fragment_video_call_add_inquiry layout, whose root is a FrameLayout holding a
 * LinearLayout and three TextViews. Inflating through either overload leads to bind. bind finds
 * the four views by ID, throws if one is absent, and otherwise stores them in the final fields of
 * a new instance.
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

import ru.garsalix.android.R;

public final class FragmentVideoCallAddInquiryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout inquiryIdLayout;

  @NonNull
  public final TextView inquiryIdTextView;

  @NonNull
  public final TextView phoneAuthorCall;

  @NonNull
  public final TextView sendingInquiryStateTextView;

  /**
   * Private, so the only instances come from bind, with all four views already found.
   */
  private FragmentVideoCallAddInquiryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout inquiryIdLayout, @NonNull TextView inquiryIdTextView,
      @NonNull TextView phoneAuthorCall, @NonNull TextView sendingInquiryStateTextView) {
    this.rootView = rootView;
    this.inquiryIdLayout = inquiryIdLayout;
    this.inquiryIdTextView = inquiryIdTextView;
    this.phoneAuthorCall = phoneAuthorCall;
    this.sendingInquiryStateTextView = sendingInquiryStateTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallAddInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallAddInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; the parent, if given, only supplies layout params, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_call_add_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallAddInquiryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    // Worked case: if inquiryIdLayout and inquiryIdTextView are found but phoneAuthorCall is not,
    // id equals R.id.phoneAuthorCall at the break, and sendingInquiryStateTextView is never looked
    // up.
    missingId: {
      id = R.id.inquiryIdLayout;
      LinearLayout inquiryIdLayout = rootView.findViewById(id);
      if (inquiryIdLayout == null) {
        break missingId;
      }

      id = R.id.inquiryIdTextView;
      TextView inquiryIdTextView = rootView.findViewById(id);
      if (inquiryIdTextView == null) {
        break missingId;
      }

      id = R.id.phoneAuthorCall;
      TextView phoneAuthorCall = rootView.findViewById(id);
      if (phoneAuthorCall == null) {
        break missingId;
      }

      id = R.id.sendingInquiryStateTextView;
      TextView sendingInquiryStateTextView = rootView.findViewById(id);
      if (sendingInquiryStateTextView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the root is of another
      // class.
      return new FragmentVideoCallAddInquiryBinding((FrameLayout) rootView, inquiryIdLayout,
          inquiryIdTextView, phoneAuthorCall, sendingInquiryStateTextView);
    }
    // Reached only through a break; the ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
