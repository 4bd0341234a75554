/*
 * Binds the contacts layout. inflate builds R.layout.fragment_contacts and passes the root to
 * bind, which finds a ContactsViewPager and two LinearLayout/TextView pairs by id and fills the
 * final fields. Lookups stop at the first missing id, and the exception names that id using the
 * resources of the root view. The root must be a LinearLayout, since both the cast in bind and
 * getRoot rely on it.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.ContactsViewPager;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactsViewPager contactsViewPager;

  @NonNull
  public final LinearLayout emergencyLayout;

  @NonNull
  public final TextView emergencyTextView;

  @NonNull
  public final LinearLayout imBeingWatchedLayout;

  @NonNull
  public final TextView imBeingWatchedTextView;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked
   * for null.
   */
  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ContactsViewPager contactsViewPager, @NonNull LinearLayout emergencyLayout,
      @NonNull TextView emergencyTextView, @NonNull LinearLayout imBeingWatchedLayout,
      @NonNull TextView imBeingWatchedTextView) {
    this.rootView = rootView;
    this.contactsViewPager = contactsViewPager;
    this.emergencyLayout = emergencyLayout;
    this.emergencyTextView = emergencyTextView;
    this.imBeingWatchedLayout = imBeingWatchedLayout;
    this.imBeingWatchedTextView = imBeingWatchedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are built for the root, so its layout_ attributes take
    // effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // Attaching after inflation rather than through the inflater lets bind work on the same root
    // either way; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactsViewPager;
      // The cast assumes the layout declares ContactsViewPager for this id; any other view type
      // here fails with ClassCastException.
      ContactsViewPager contactsViewPager = (ContactsViewPager) rootView.findViewById(id);
      if (contactsViewPager == null) {
        break missingId;
      }

      id = R.id.emergencyLayout;
      LinearLayout emergencyLayout = (LinearLayout) rootView.findViewById(id);
      if (emergencyLayout == null) {
        break missingId;
      }

      id = R.id.emergencyTextView;
      TextView emergencyTextView = (TextView) rootView.findViewById(id);
      if (emergencyTextView == null) {
        break missingId;
      }

      id = R.id.imBeingWatchedLayout;
      LinearLayout imBeingWatchedLayout = (LinearLayout) rootView.findViewById(id);
      if (imBeingWatchedLayout == null) {
        break missingId;
      }

      id = R.id.imBeingWatchedTextView;
      TextView imBeingWatchedTextView = (TextView) rootView.findViewById(id);
      if (imBeingWatchedTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all five lookups succeed; any other root type
      // throws ClassCastException here.
      return new FragmentContactsBinding((LinearLayout) rootView, contactsViewPager, emergencyLayout,
          emergencyTextView, imBeingWatchedLayout, imBeingWatchedTextView);
    }
    // For example, if emergencyTextView is absent, the two earlier lookups succeed, id equals
    // R.id.emergencyTextView at the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
