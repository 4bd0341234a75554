/*
 * Binds the inquiries layout, a LinearLayout root holding an app bar, two groups of FrameLayout,
 * CardView and TextView, a LinearLayout and a ViewPager. The eleven views are stored in final
 * fields. Inflating leads into bind, which checks every id in declaration order and throws on the
 * first absent one. The constructor therefore only receives views that exist and have the declared
 * types.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentInquiriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * contactsButton and contactsButtonLayout are separate FrameLayout ids; both must be present in
   * the layout, or bind fails on whichever is checked first.
   */
  @NonNull
  public final FrameLayout contactsButton;

  @NonNull
  public final FrameLayout contactsButtonLayout;

  /**
   * A CardView from the androidx cardview library; a view of another class under this id makes the
   * cast in bind throw.
   */
  @NonNull
  public final CardView contactsCardView;

  @NonNull
  public final TextView contactsTextView;

  @NonNull
  public final LinearLayout contentSwitcherLayout;

  /**
   * inquiryListButton mirrors contactsButton with its own layout and card ids, and each of the
   * three is looked up and checked separately.
   */
  @NonNull
  public final FrameLayout inquiryListButton;

  @NonNull
  public final FrameLayout inquiryListButtonLayout;

  @NonNull
  public final CardView inquiryListCardView;

  @NonNull
  public final TextView inquiryListTextView;

  /**
   * The androidx.viewpager ViewPager class; bind casts the found view to exactly this type, so any
   * other pager class under the id throws ClassCastException.
   */
  @NonNull
  public final ViewPager inquiryViewPager;

  /**
   * Only assigns the twelve references; validation is done in bind before this is called.
   */
  private FragmentInquiriesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contactsButton,
      @NonNull FrameLayout contactsButtonLayout, @NonNull CardView contactsCardView,
      @NonNull TextView contactsTextView, @NonNull LinearLayout contentSwitcherLayout,
      @NonNull FrameLayout inquiryListButton, @NonNull FrameLayout inquiryListButtonLayout,
      @NonNull CardView inquiryListCardView, @NonNull TextView inquiryListTextView,
      @NonNull ViewPager inquiryViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactsButton = contactsButton;
    this.contactsButtonLayout = contactsButtonLayout;
    this.contactsCardView = contactsCardView;
    this.contactsTextView = contactsTextView;
    this.contentSwitcherLayout = contentSwitcherLayout;
    this.inquiryListButton = inquiryListButton;
    this.inquiryListButtonLayout = inquiryListButtonLayout;
    this.inquiryListCardView = inquiryListCardView;
    this.inquiryListTextView = inquiryListTextView;
    this.inquiryViewPager = inquiryViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInquiriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root rather than parent; with
    // attachToParent true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_inquiries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiriesBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups run from appBarLayout to inquiryViewPager. If, say, contactsCardView is the first
    // one missing, id holds R.id.contactsCardView, the five later lookups are skipped, and control
    // jumps to the throw.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contactsButton;
      FrameLayout contactsButton = (FrameLayout) rootView.findViewById(id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.contactsButtonLayout;
      FrameLayout contactsButtonLayout = (FrameLayout) rootView.findViewById(id);
      if (contactsButtonLayout == null) {
        break missingId;
      }

      id = R.id.contactsCardView;
      CardView contactsCardView = (CardView) rootView.findViewById(id);
      if (contactsCardView == null) {
        break missingId;
      }

      id = R.id.contactsTextView;
      TextView contactsTextView = (TextView) rootView.findViewById(id);
      if (contactsTextView == null) {
        break missingId;
      }

      id = R.id.contentSwitcherLayout;
      LinearLayout contentSwitcherLayout = (LinearLayout) rootView.findViewById(id);
      if (contentSwitcherLayout == null) {
        break missingId;
      }

      id = R.id.inquiryListButton;
      FrameLayout inquiryListButton = (FrameLayout) rootView.findViewById(id);
      if (inquiryListButton == null) {
        break missingId;
      }

      id = R.id.inquiryListButtonLayout;
      FrameLayout inquiryListButtonLayout = (FrameLayout) rootView.findViewById(id);
      if (inquiryListButtonLayout == null) {
        break missingId;
      }

      id = R.id.inquiryListCardView;
      CardView inquiryListCardView = (CardView) rootView.findViewById(id);
      if (inquiryListCardView == null) {
        break missingId;
      }

      id = R.id.inquiryListTextView;
      TextView inquiryListTextView = (TextView) rootView.findViewById(id);
      if (inquiryListTextView == null) {
        break missingId;
      }

      // The last lookup; it is reached only if the ten views before it were all found.
      id = R.id.inquiryViewPager;
      ViewPager inquiryViewPager = (ViewPager) rootView.findViewById(id);
      if (inquiryViewPager == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeeded; the layout's top element must be a
      // LinearLayout for the root cast.
      return new FragmentInquiriesBinding((LinearLayout) rootView, appBarLayout, contactsButton,
          contactsButtonLayout, contactsCardView, contactsTextView, contentSwitcherLayout,
          inquiryListButton, inquiryListButtonLayout, inquiryListCardView, inquiryListTextView,
          inquiryViewPager);
    }
    // Resolves the failing id to its resource name so the message names the absent view instead of
    // printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result true and surfaces a layout mismatch immediately
    // rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
