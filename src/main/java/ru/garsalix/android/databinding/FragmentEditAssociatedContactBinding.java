/*
 * Binds the views of the fragment_edit_associated_contact layout to typed final fields: an input
 * pair for the name and one for the phone, a RecyclerView, a TextView and two buttons. Creation
 * follows the same chain as the drivers license binding: either inflate overload leads to bind,
 * which finds each ID under the root and only then calls the private constructor, so no field is
 * ever null.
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

public final class FragmentEditAssociatedContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addMonitoringPointButton;

  /**
   * The EditText and its TextInputLayout are bound as separate fields, so both IDs must be present
   * in the layout; the same holds for the phone pair below.
   */
  @NonNull
  public final EditText contactNameEditText;

  @NonNull
  public final TextInputLayout contactNameInputLayout;

  @NonNull
  public final EditText contactPhoneEditText;

  @NonNull
  public final TextInputLayout contactPhoneInputLayout;

  @NonNull
  public final TextView emptyMonitoringPointsTextView;

  /**
   * Bound as a plain RecyclerView; bind sets no adapter or layout manager, so the caller must set
   * them.
   */
  @NonNull
  public final RecyclerView monitoringPointsRecycleView;

  @NonNull
  public final MaterialButton saveContactButton;

  private FragmentEditAssociatedContactBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addMonitoringPointButton, @NonNull EditText contactNameEditText,
      @NonNull TextInputLayout contactNameInputLayout, @NonNull EditText contactPhoneEditText,
      @NonNull TextInputLayout contactPhoneInputLayout,
      @NonNull TextView emptyMonitoringPointsTextView,
      @NonNull RecyclerView monitoringPointsRecycleView,
      @NonNull MaterialButton saveContactButton) {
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
  public static FragmentEditAssociatedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAssociatedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and attached by hand, so root is the layout's own root
    // and not the parent; a null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_associated_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAssociatedContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // As in the other bindings, id tracks the current lookup, so the first absent view in this
    // order is the one named in the exception.
    missingId: {
      id = R.id.addMonitoringPointButton;
      MaterialButton addMonitoringPointButton = rootView.findViewById(id);
      if (addMonitoringPointButton == null) {
        break missingId;
      }

      id = R.id.contactNameEditText;
      EditText contactNameEditText = rootView.findViewById(id);
      if (contactNameEditText == null) {
        break missingId;
      }

      id = R.id.contactNameInputLayout;
      TextInputLayout contactNameInputLayout = rootView.findViewById(id);
      if (contactNameInputLayout == null) {
        break missingId;
      }

      id = R.id.contactPhoneEditText;
      EditText contactPhoneEditText = rootView.findViewById(id);
      if (contactPhoneEditText == null) {
        break missingId;
      }

      id = R.id.contactPhoneInputLayout;
      TextInputLayout contactPhoneInputLayout = rootView.findViewById(id);
      if (contactPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.emptyMonitoringPointsTextView;
      TextView emptyMonitoringPointsTextView = rootView.findViewById(id);
      if (emptyMonitoringPointsTextView == null) {
        break missingId;
      }

      id = R.id.monitoringPointsRecycleView;
      RecyclerView monitoringPointsRecycleView = rootView.findViewById(id);
      if (monitoringPointsRecycleView == null) {
        break missingId;
      }

      id = R.id.saveContactButton;
      MaterialButton saveContactButton = rootView.findViewById(id);
      if (saveContactButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentEditAssociatedContactBinding((LinearLayout) rootView,
          addMonitoringPointButton, contactNameEditText, contactNameInputLayout,
          contactPhoneEditText, contactPhoneInputLayout, emptyMonitoringPointsTextView,
          monitoringPointsRecycleView, saveContactButton);
    }
    // getResourceName converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
