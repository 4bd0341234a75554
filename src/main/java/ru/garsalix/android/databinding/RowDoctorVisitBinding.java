/*
 * Wraps the row_doctor_visit layout, whose FrameLayout root contains a CardView, text views, an
 * ImageView and a MaterialButton, and exposes each of them as a typed final field. inflate creates
 * the view tree and passes it to bind, and bind can also be called on a tree built elsewhere. bind
 * runs sixteen id lookups in a fixed order and throws on the first one that fails, so a returned
 * instance never holds a null view.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class RowDoctorVisitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which gives callers the row's root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callNoteMessageTextView;

  @NonNull
  public final TextView callNoteTitleTextView;

  @NonNull
  public final TextView callStatusTitleTextView;

  /**
   * bind casts the found view to MaterialButton, so the layout must declare this id on a
   * MaterialButton or a subclass. Any other type throws a ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final MaterialButton cancelCallDoctorButton;

  @NonNull
  public final TextView dateCallTextView;

  @NonNull
  public final TextView dateCallTitleTextView;

  @NonNull
  public final TextView doctorCallStatusCommentTextView;

  @NonNull
  public final TextView doctorCallStatusCommentTitleTextView;

  @NonNull
  public final ImageView doctorDepartmentImageView;

  @NonNull
  public final TextView doctorDepartmentTextView;

  @NonNull
  public final TextView doctorNameTextView;

  @NonNull
  public final CardView doctorVisitCardView;

  @NonNull
  public final TextView lpuAddressTextView;

  @NonNull
  public final TextView lpuNameTextView;

  @NonNull
  public final TextView lpuPhoneTextView;

  /**
   * Filled with the root view itself rather than by a lookup, so it is the same object as rootView
   * and getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView statusCallTextView;

  /**
   * Only stores the references; all lookup and checking happens in bind, its sole caller.
   */
  private RowDoctorVisitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView callNoteMessageTextView, @NonNull TextView callNoteTitleTextView,
      @NonNull TextView callStatusTitleTextView, @NonNull MaterialButton cancelCallDoctorButton,
      @NonNull TextView dateCallTextView, @NonNull TextView dateCallTitleTextView,
      @NonNull TextView doctorCallStatusCommentTextView,
      @NonNull TextView doctorCallStatusCommentTitleTextView,
      @NonNull ImageView doctorDepartmentImageView, @NonNull TextView doctorDepartmentTextView,
      @NonNull TextView doctorNameTextView, @NonNull CardView doctorVisitCardView,
      @NonNull TextView lpuAddressTextView, @NonNull TextView lpuNameTextView,
      @NonNull TextView lpuPhoneTextView, @NonNull FrameLayout rootLayout,
      @NonNull TextView statusCallTextView) {
    this.rootView = rootView;
    this.callNoteMessageTextView = callNoteMessageTextView;
    this.callNoteTitleTextView = callNoteTitleTextView;
    this.callStatusTitleTextView = callStatusTitleTextView;
    this.cancelCallDoctorButton = cancelCallDoctorButton;
    this.dateCallTextView = dateCallTextView;
    this.dateCallTitleTextView = dateCallTitleTextView;
    this.doctorCallStatusCommentTextView = doctorCallStatusCommentTextView;
    this.doctorCallStatusCommentTitleTextView = doctorCallStatusCommentTitleTextView;
    this.doctorDepartmentImageView = doctorDepartmentImageView;
    this.doctorDepartmentTextView = doctorDepartmentTextView;
    this.doctorNameTextView = doctorNameTextView;
    this.doctorVisitCardView = doctorVisitCardView;
    this.lpuAddressTextView = lpuAddressTextView;
    this.lpuNameTextView = lpuNameTextView;
    this.lpuPhoneTextView = lpuPhoneTextView;
    this.rootLayout = rootLayout;
    this.statusCallTextView = statusCallTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDoctorVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDoctorVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the view detached while still giving it layout
    // params suited to parent. addView below then attaches it, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_doctor_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDoctorVisitBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a null result breaks out of this labeled block
    // with id naming the missing view. The first failure in this order is the one reported.
    missingId: {
      id = R.id.callNoteMessageTextView;
      TextView callNoteMessageTextView = (TextView) rootView.findViewById(id);
      if (callNoteMessageTextView == null) {
        break missingId;
      }

      id = R.id.callNoteTitleTextView;
      TextView callNoteTitleTextView = (TextView) rootView.findViewById(id);
      if (callNoteTitleTextView == null) {
        break missingId;
      }

      id = R.id.callStatusTitleTextView;
      TextView callStatusTitleTextView = (TextView) rootView.findViewById(id);
      if (callStatusTitleTextView == null) {
        break missingId;
      }

      id = R.id.cancelCallDoctorButton;
      MaterialButton cancelCallDoctorButton = (MaterialButton) rootView.findViewById(id);
      if (cancelCallDoctorButton == null) {
        break missingId;
      }

      id = R.id.dateCallTextView;
      TextView dateCallTextView = (TextView) rootView.findViewById(id);
      if (dateCallTextView == null) {
        break missingId;
      }

      id = R.id.dateCallTitleTextView;
      TextView dateCallTitleTextView = (TextView) rootView.findViewById(id);
      if (dateCallTitleTextView == null) {
        break missingId;
      }

      id = R.id.doctorCallStatusCommentTextView;
      TextView doctorCallStatusCommentTextView = (TextView) rootView.findViewById(id);
      if (doctorCallStatusCommentTextView == null) {
        break missingId;
      }

      id = R.id.doctorCallStatusCommentTitleTextView;
      TextView doctorCallStatusCommentTitleTextView = (TextView) rootView.findViewById(id);
      if (doctorCallStatusCommentTitleTextView == null) {
        break missingId;
      }

      id = R.id.doctorDepartmentImageView;
      ImageView doctorDepartmentImageView = (ImageView) rootView.findViewById(id);
      if (doctorDepartmentImageView == null) {
        break missingId;
      }

      id = R.id.doctorDepartmentTextView;
      TextView doctorDepartmentTextView = (TextView) rootView.findViewById(id);
      if (doctorDepartmentTextView == null) {
        break missingId;
      }

      id = R.id.doctorNameTextView;
      TextView doctorNameTextView = (TextView) rootView.findViewById(id);
      if (doctorNameTextView == null) {
        break missingId;
      }

      id = R.id.doctorVisitCardView;
      CardView doctorVisitCardView = (CardView) rootView.findViewById(id);
      if (doctorVisitCardView == null) {
        break missingId;
      }

      id = R.id.lpuAddressTextView;
      TextView lpuAddressTextView = (TextView) rootView.findViewById(id);
      if (lpuAddressTextView == null) {
        break missingId;
      }

      id = R.id.lpuNameTextView;
      TextView lpuNameTextView = (TextView) rootView.findViewById(id);
      if (lpuNameTextView == null) {
        break missingId;
      }

      id = R.id.lpuPhoneTextView;
      TextView lpuPhoneTextView = (TextView) rootView.findViewById(id);
      if (lpuPhoneTextView == null) {
        break missingId;
      }

      // This cast runs before the statusCallTextView lookup. A root that is not a FrameLayout
      // therefore throws a ClassCastException here, once the fifteen earlier views have been
      // found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.statusCallTextView;
      TextView statusCallTextView = (TextView) rootView.findViewById(id);
      if (statusCallTextView == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root is passed twice, once as rootView and once as
      // rootLayout.
      return new RowDoctorVisitBinding((FrameLayout) rootView, callNoteMessageTextView,
          callNoteTitleTextView, callStatusTitleTextView, cancelCallDoctorButton,
          dateCallTextView, dateCallTitleTextView, doctorCallStatusCommentTextView,
          doctorCallStatusCommentTitleTextView, doctorDepartmentImageView, doctorDepartmentTextView,
          doctorNameTextView, doctorVisitCardView, lpuAddressTextView, lpuNameTextView,
          lpuPhoneTextView, rootLayout, statusCallTextView);
    }
    // Reached only through a break. getResourceName turns the int id back into its full name in
    // package:type/entry form, so a missing statusCallTextView produces a message ending in
    // id/statusCallTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
