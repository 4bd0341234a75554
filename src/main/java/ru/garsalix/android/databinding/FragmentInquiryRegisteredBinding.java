/*
 * Wraps the fragment_inquiry_registered layout so callers reach its views through typed fields
 * instead of repeated lookups. Callers either go through inflate, which builds the view tree and
 * passes it to bind, or call bind directly on a tree they already hold. bind finds each required
 * view by ID in a fixed order, and it calls the private constructor only when all nine are
 * present. The first absent view stops the lookups and raises an exception that names its
 * resource. Every field is final, so one binding instance refers to the same views for its whole
 * life.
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

import ru.garsalix.android.R;

public final class FragmentInquiryRegisteredBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It stays private while the child views are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final TextView contactPhoneTextView;

  @NonNull
  public final FrameLayout goToDataDirectoryButton;

  @NonNull
  public final FrameLayout gotoMainButton;

  @NonNull
  public final TextView inquiryCodeTextView;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final TextView waitCallFrom112TextView;

  private FragmentInquiryRegisteredBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contactInfoLayout,
      @NonNull TextView contactNameTextView, @NonNull TextView contactPhoneTextView,
      @NonNull FrameLayout goToDataDirectoryButton, @NonNull FrameLayout gotoMainButton,
      @NonNull TextView inquiryCodeTextView, @NonNull LinearLayout navLayout,
      @NonNull TextView waitCallFrom112TextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactInfoLayout = contactInfoLayout;
    this.contactNameTextView = contactNameTextView;
    this.contactPhoneTextView = contactPhoneTextView;
    this.goToDataDirectoryButton = goToDataDirectoryButton;
    this.gotoMainButton = gotoMainButton;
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
  public static FragmentInquiryRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, while the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_inquiry_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryRegisteredBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup. A break out of this block therefore leaves
    // id holding the first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoLayout;
      LinearLayout contactInfoLayout = rootView.findViewById(id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contactNameTextView;
      TextView contactNameTextView = rootView.findViewById(id);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.contactPhoneTextView;
      TextView contactPhoneTextView = rootView.findViewById(id);
      if (contactPhoneTextView == null) {
        break missingId;
      }

      id = R.id.goToDataDirectoryButton;
      FrameLayout goToDataDirectoryButton = rootView.findViewById(id);
      if (goToDataDirectoryButton == null) {
        break missingId;
      }

      id = R.id.gotoMainButton;
      FrameLayout gotoMainButton = rootView.findViewById(id);
      if (gotoMainButton == null) {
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

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type fails with ClassCastException.
      return new FragmentInquiryRegisteredBinding((LinearLayout) rootView, appBarLayout,
          contactInfoLayout, contactNameTextView, contactPhoneTextView, goToDataDirectoryButton,
          gotoMainButton, inquiryCodeTextView, navLayout, waitCallFrom112TextView);
    }
    // Turns the numeric ID into its resource name in the package:id/entry form. For example, a
    // missing navLayout gives a message ending in id/navLayout, which points straight at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
