/*
 * Holds typed references to the views of the associated-contacts screen: an app bar, a ViewPager,
 * two FrameLayout and TextView pairs, and a LinearLayout of tab buttons. inflate builds the tree
 * from its layout and passes the root to bind. bind looks up each of the seven children by id and
 * stops at the first missing one with an exception; otherwise it passes them all to the private
 * constructor. The fields are fixed after construction and all point into the tree returned by
 * getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentAssociatedContactsBinding implements ViewBinding {
  /**
   * The layout root must be a LinearLayout; bind casts to it only after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager contactsViewPager;

  @NonNull
  public final FrameLayout imBeingTrackedLayout;

  @NonNull
  public final TextView imBeingTrackedTextView;

  @NonNull
  public final FrameLayout imTrackingLayout;

  @NonNull
  public final TextView imTrackingTextView;

  @NonNull
  public final LinearLayout tabButtonsLayout;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument is
   * non-null.
   */
  private FragmentAssociatedContactsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager contactsViewPager,
      @NonNull FrameLayout imBeingTrackedLayout, @NonNull TextView imBeingTrackedTextView,
      @NonNull FrameLayout imTrackingLayout, @NonNull TextView imTrackingTextView,
      @NonNull LinearLayout tabButtonsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactsViewPager = contactsViewPager;
    this.imBeingTrackedLayout = imBeingTrackedLayout;
    this.imBeingTrackedTextView = imBeingTrackedTextView;
    this.imTrackingLayout = imTrackingLayout;
    this.imTrackingTextView = imTrackingTextView;
    this.tabButtonsLayout = tabButtonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind; this is what a caller attaches or returns as the screen's
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentAssociatedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssociatedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in only to supply layout params. Attaching is held back so that the layout
    // root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_associated_contacts, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssociatedContactsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id to the error below.
    int id;
    // id is updated before each lookup, so after a break it holds the first missing view's id. For
    // example, if only tabButtonsLayout is absent, the error names tabButtonsLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contactsViewPager;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view error.
      ViewPager contactsViewPager = rootView.findViewById(id);
      if (contactsViewPager == null) {
        break missingId;
      }

      id = R.id.imBeingTrackedLayout;
      FrameLayout imBeingTrackedLayout = rootView.findViewById(id);
      if (imBeingTrackedLayout == null) {
        break missingId;
      }

      id = R.id.imBeingTrackedTextView;
      TextView imBeingTrackedTextView = rootView.findViewById(id);
      if (imBeingTrackedTextView == null) {
        break missingId;
      }

      id = R.id.imTrackingLayout;
      FrameLayout imTrackingLayout = rootView.findViewById(id);
      if (imTrackingLayout == null) {
        break missingId;
      }

      id = R.id.imTrackingTextView;
      TextView imTrackingTextView = rootView.findViewById(id);
      if (imTrackingTextView == null) {
        break missingId;
      }

      id = R.id.tabButtonsLayout;
      LinearLayout tabButtonsLayout = rootView.findViewById(id);
      if (tabButtonsLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null.
      return new FragmentAssociatedContactsBinding((LinearLayout) rootView, appBarLayout,
          contactsViewPager, imBeingTrackedLayout, imBeingTrackedTextView, imTrackingLayout,
          imTrackingTextView, tabButtonsLayout);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
