/*
 * Gives typed access to the fragment_emergency_contact layout, so callers reach its app bar,
 * call-for-help button and contacts list as fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves every child from the root once and either returns a
 * complete instance or throws, so no instance ever holds a null view. The object keeps no other
 * state and never looks anything up again, so its fields stay tied to the hierarchy that was
 * bound.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

/**
 * Binding for {@link RelativeLayout} with RecyclerView for contacts and
 * button for calling for help.
 */
public final class FragmentEmergencyContactBinding implements ViewBinding {

  /**
   * Root of the bound hierarchy. bind casts the passed view to RelativeLayout, so a root of any
   * other type fails there with ClassCastException before a binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton callForHelpButton;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  private FragmentEmergencyContactBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton callForHelpButton,
      @NonNull RecyclerView contactsRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.callForHelpButton = callForHelpButton;
    this.contactsRecyclerView = contactsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout gets no parent LayoutParams and is not attached, so the caller
    // must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens in one place just below
    // while parent still supplies LayoutParams. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyContactBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callForHelpButton;
      MaterialButton callForHelpButton = rootView.findViewById(id);
      if (callForHelpButton == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = rootView.findViewById(id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      return new FragmentEmergencyContactBinding((RelativeLayout) rootView, appBarLayout,
          callForHelpButton, contactsRecyclerView);
    }
    // id still holds the lookup that failed, giving a name such as
    // "ru.garsalix.android:id/callForHelpButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
