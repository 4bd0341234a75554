/*
 * Wraps an inflated LinearLayout tree holding two buttons, two text fields with their input
 * layouts, a RecyclerView and a TextView, and exposes each as a public final field. inflate builds
 * the tree from the layout resource and hands its root to bind. bind looks each widget up by id in
 * a fixed order and builds the binding only when all eight are found; otherwise it throws a
 * NullPointerException naming the first absent id. The class sets no text, listener or visibility
 * on any widget.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentAddAssociatedContactBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a layout with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addMonitoringPointButton;

  /**
   * Each EditText and its TextInputLayout are found by separate ids, and bind does not check that
   * one sits inside the other.
   */
  @NonNull
  public final EditText contactNameEditText;

  @NonNull
  public final TextInputLayout contactNameInputLayout;

  @NonNull
  public final EditText contactPhoneEditText;

  @NonNull
  public final TextInputLayout contactPhoneInputLayout;

  /**
   * This view and the RecyclerView below are always bound together; nothing here chooses which one
   * is shown.
   */
  @NonNull
  public final TextView emptyMonitoringPointsTextView;

  @NonNull
  public final RecyclerView monitoringPointsRecycleView;

  @NonNull
  public final MaterialButton saveContactButton;

  private FragmentAddAssociatedContactBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addMonitoringPointButton, @NonNull EditText contactNameEditText,
      @NonNull TextInputLayout contactNameInputLayout, @NonNull EditText contactPhoneEditText,
      @NonNull TextInputLayout contactPhoneInputLayout,
      @NonNull TextView emptyMonitoringPointsTextView,
      @NonNull RecyclerView monitoringPointsRecycleView, @NonNull MaterialButton saveContactButton) {
    this.rootView = rootView;
    this.addMonitoringPointButton = addMonitoringPointButton;
    this.contactNameEditText = contactNameEditText;
    this.contactNameInputLayout = contactNameInputLayout;
    this.contactPhoneEditText = contactPhoneEditText;
    this.contactPhoneInputLayout = contactPhoneInputLayout;
    this.emptyMonitoringPointsTextView = emptyMonitoringPointsTextView;
    this.monitoringPointsRecycleView = monitoringPointsRecycleView;
    this.saveContactButton = saveContactButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAssociatedContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere, so the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAssociatedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with false keeps the returned view as the layout's root,
    // which bind requires, while still letting the parent shape its layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_associated_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAssociatedContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById casts to the local's type on assignment, so an id that is present with the
      // wrong widget type fails here with ClassCastException rather than the missing-view error.
      MaterialButton addMonitoringPointButton = rootView.findViewById(R.id.addMonitoringPointButton);
      if (addMonitoringPointButton == null) {
        id = R.id.addMonitoringPointButton;
        break missingId;
      }

      EditText contactNameEditText = rootView.findViewById(R.id.contactNameEditText);
      if (contactNameEditText == null) {
        id = R.id.contactNameEditText;
        break missingId;
      }

      TextInputLayout contactNameInputLayout = rootView.findViewById(R.id.contactNameInputLayout);
      if (contactNameInputLayout == null) {
        id = R.id.contactNameInputLayout;
        break missingId;
      }

      EditText contactPhoneEditText = rootView.findViewById(R.id.contactPhoneEditText);
      if (contactPhoneEditText == null) {
        id = R.id.contactPhoneEditText;
        break missingId;
      }

      TextInputLayout contactPhoneInputLayout = rootView.findViewById(R.id.contactPhoneInputLayout);
      if (contactPhoneInputLayout == null) {
        id = R.id.contactPhoneInputLayout;
        break missingId;
      }

      TextView emptyMonitoringPointsTextView = rootView.findViewById(R.id.emptyMonitoringPointsTextView);
      if (emptyMonitoringPointsTextView == null) {
        id = R.id.emptyMonitoringPointsTextView;
        break missingId;
      }

      RecyclerView monitoringPointsRecycleView = rootView.findViewById(R.id.monitoringPointsRecycleView);
      if (monitoringPointsRecycleView == null) {
        id = R.id.monitoringPointsRecycleView;
        break missingId;
      }

      MaterialButton saveContactButton = rootView.findViewById(R.id.saveContactButton);
      if (saveContactButton == null) {
        id = R.id.saveContactButton;
        break missingId;
      }

      return new FragmentAddAssociatedContactBinding((LinearLayout) rootView,
          addMonitoringPointButton, contactNameEditText, contactNameInputLayout, contactPhoneEditText,
          contactPhoneInputLayout, emptyMonitoringPointsTextView, monitoringPointsRecycleView,
          saveContactButton);
    }
    // Example: if contactPhoneEditText and saveContactButton are both absent, the first four
    // lookups succeed, the fifth breaks out, and the message names contactPhoneEditText;
    // saveContactButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
