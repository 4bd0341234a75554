/*
 * Binds the row_associated_contact layout to typed references, so callers reach its views through
 * final fields instead of repeated lookups. There are eleven public view fields: ten are found by
 * ID, and contactRootView is the root LinearLayout itself. Either inflate overload builds the view
 * tree and hands it to bind, and bind can also be called directly on a view inflated elsewhere.
 * bind fetches each child in a fixed order and throws on the first one it cannot find, so a
 * returned instance never holds a null reference. Each instance holds only its own references and
 * shares no other state.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class RowAssociatedContactBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and returned by getRoot; it is typed as LinearLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout clickableLayout;

  @NonNull
  public final CardView contactCardView;

  @NonNull
  public final TextView contactNameTextView;

  @NonNull
  public final TextView contactPhoneTextView;

  /**
   * Refers to the same object as rootView, since bind assigns it from the cast root instead of
   * looking it up by ID.
   */
  @NonNull
  public final LinearLayout contactRootView;

  @NonNull
  public final ImageView lastLocationIconImageView;

  @NonNull
  public final LinearLayout lastLocationLayout;

  @NonNull
  public final TextView lastLocationTextView;

  @NonNull
  public final FrameLayout selectLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private RowAssociatedContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseLayout, @NonNull View bottomDivider,
      @NonNull LinearLayout clickableLayout, @NonNull CardView contactCardView,
      @NonNull TextView contactNameTextView, @NonNull TextView contactPhoneTextView,
      @NonNull LinearLayout contactRootView, @NonNull ImageView lastLocationIconImageView,
      @NonNull LinearLayout lastLocationLayout, @NonNull TextView lastLocationTextView,
      @NonNull FrameLayout selectLayout) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.bottomDivider = bottomDivider;
    this.clickableLayout = clickableLayout;
    this.contactCardView = contactCardView;
    this.contactNameTextView = contactNameTextView;
    this.contactPhoneTextView = contactPhoneTextView;
    this.contactRootView = contactRootView;
    this.lastLocationIconImageView = lastLocationIconImageView;
    this.lastLocationLayout = lastLocationLayout;
    this.lastLocationTextView = lastLocationTextView;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static RowAssociatedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssociatedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater uses parent only to create the root's
    // LayoutParams; attaching is done by the addView below when requested, and attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.row_associated_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the whole subtree of rootView, and the first view not found ends the labeled
   * block, so a partly bound object is never created.
   */
  @NonNull
  public static RowAssociatedContactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baseLayout;
      LinearLayout baseLayout = rootView.findViewById(R.id.baseLayout);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      LinearLayout clickableLayout = rootView.findViewById(R.id.clickableLayout);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.contactCardView;
      CardView contactCardView = rootView.findViewById(R.id.contactCardView);
      if (contactCardView == null) {
        break missingId;
      }

      id = R.id.contactNameTextView;
      TextView contactNameTextView = rootView.findViewById(R.id.contactNameTextView);
      if (contactNameTextView == null) {
        break missingId;
      }

      id = R.id.contactPhoneTextView;
      TextView contactPhoneTextView = rootView.findViewById(R.id.contactPhoneTextView);
      if (contactPhoneTextView == null) {
        break missingId;
      }

      // This field needs no null check because it reuses the root, but the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout contactRootView = (LinearLayout) rootView;

      id = R.id.lastLocationIconImageView;
      ImageView lastLocationIconImageView = rootView.findViewById(R.id.lastLocationIconImageView);
      if (lastLocationIconImageView == null) {
        break missingId;
      }

      id = R.id.lastLocationLayout;
      LinearLayout lastLocationLayout = rootView.findViewById(R.id.lastLocationLayout);
      if (lastLocationLayout == null) {
        break missingId;
      }

      id = R.id.lastLocationTextView;
      TextView lastLocationTextView = rootView.findViewById(R.id.lastLocationTextView);
      if (lastLocationTextView == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      FrameLayout selectLayout = rootView.findViewById(R.id.selectLayout);
      if (selectLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast a second time for the
      // private rootView field.
      return new RowAssociatedContactBinding((LinearLayout) rootView, baseLayout, bottomDivider,
          clickableLayout, contactCardView, contactNameTextView, contactPhoneTextView,
          contactRootView, lastLocationIconImageView, lastLocationLayout, lastLocationTextView,
          selectLayout);
    }
    // Runs only after a break, with id holding the last ID tried; for example, if baseLayout and
    // bottomDivider are found but clickableLayout is not, id is R.id.clickableLayout and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
