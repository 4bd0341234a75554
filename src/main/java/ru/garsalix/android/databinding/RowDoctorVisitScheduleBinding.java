/*
 * Binds the row_doctor_visit_schedule layout, a FrameLayout root with nine text views and a
 * LinearLayout, to typed final fields. inflate builds the tree and forwards it to bind, and bind
 * may also be called on an existing tree. bind performs the ten id lookups in a fixed order and
 * stops with an exception at the first missing view, so a constructed instance holds no null
 * field.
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

public final class RowDoctorVisitScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateArrivalTextView;

  @NonNull
  public final TextView dateArrivalTitleTextView;

  @NonNull
  public final TextView doctorDepartmentTextView;

  @NonNull
  public final TextView doctorNameTextView;

  /**
   * Cast to LinearLayout in bind, so the layout must give this id to a LinearLayout. Any other
   * view type fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final LinearLayout doctorVisitScheduleClickLayout;

  @NonNull
  public final TextView numberAvailableCallsTextView;

  /**
   * Taken from the root view by a cast, not by an id lookup, so it is identical to rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView timeArrivalEndTextView;

  @NonNull
  public final TextView timeArrivalEndTitleTextView;

  @NonNull
  public final TextView timeArrivalStartTextView;

  @NonNull
  public final TextView timeArrivalStartTitleTextView;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RowDoctorVisitScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateArrivalTextView, @NonNull TextView dateArrivalTitleTextView,
      @NonNull TextView doctorDepartmentTextView, @NonNull TextView doctorNameTextView,
      @NonNull LinearLayout doctorVisitScheduleClickLayout,
      @NonNull TextView numberAvailableCallsTextView, @NonNull FrameLayout rootLayout,
      @NonNull TextView timeArrivalEndTextView, @NonNull TextView timeArrivalEndTitleTextView,
      @NonNull TextView timeArrivalStartTextView,
      @NonNull TextView timeArrivalStartTitleTextView) {
    this.rootView = rootView;
    this.dateArrivalTextView = dateArrivalTextView;
    this.dateArrivalTitleTextView = dateArrivalTitleTextView;
    this.doctorDepartmentTextView = doctorDepartmentTextView;
    this.doctorNameTextView = doctorNameTextView;
    this.doctorVisitScheduleClickLayout = doctorVisitScheduleClickLayout;
    this.numberAvailableCallsTextView = numberAvailableCallsTextView;
    this.rootLayout = rootLayout;
    this.timeArrivalEndTextView = timeArrivalEndTextView;
    this.timeArrivalEndTitleTextView = timeArrivalEndTitleTextView;
    this.timeArrivalStartTextView = timeArrivalStartTextView;
    this.timeArrivalStartTitleTextView = timeArrivalStartTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDoctorVisitScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDoctorVisitScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, but parent is still used to make layout params. The
    // explicit addView below attaches only on request, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_doctor_visit_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDoctorVisitScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. A null result breaks out of the labeled block, and id
    // then still holds the missing view's id for the error message.
    missingId: {
      id = R.id.dateArrivalTextView;
      TextView dateArrivalTextView = (TextView) rootView.findViewById(id);
      if (dateArrivalTextView == null) {
        break missingId;
      }

      id = R.id.dateArrivalTitleTextView;
      TextView dateArrivalTitleTextView = (TextView) rootView.findViewById(id);
      if (dateArrivalTitleTextView == null) {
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

      id = R.id.doctorVisitScheduleClickLayout;
      LinearLayout doctorVisitScheduleClickLayout = (LinearLayout) rootView.findViewById(id);
      if (doctorVisitScheduleClickLayout == null) {
        break missingId;
      }

      id = R.id.numberAvailableCallsTextView;
      TextView numberAvailableCallsTextView = (TextView) rootView.findViewById(id);
      if (numberAvailableCallsTextView == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null. The cast throws a ClassCastException if
      // the root is not a FrameLayout, and that happens only after the six lookups above have
      // succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.timeArrivalEndTextView;
      TextView timeArrivalEndTextView = (TextView) rootView.findViewById(id);
      if (timeArrivalEndTextView == null) {
        break missingId;
      }

      id = R.id.timeArrivalEndTitleTextView;
      TextView timeArrivalEndTitleTextView = (TextView) rootView.findViewById(id);
      if (timeArrivalEndTitleTextView == null) {
        break missingId;
      }

      id = R.id.timeArrivalStartTextView;
      TextView timeArrivalStartTextView = (TextView) rootView.findViewById(id);
      if (timeArrivalStartTextView == null) {
        break missingId;
      }

      id = R.id.timeArrivalStartTitleTextView;
      TextView timeArrivalStartTitleTextView = (TextView) rootView.findViewById(id);
      if (timeArrivalStartTitleTextView == null) {
        break missingId;
      }

      return new RowDoctorVisitScheduleBinding((FrameLayout) rootView, dateArrivalTextView,
          dateArrivalTitleTextView, doctorDepartmentTextView, doctorNameTextView,
          doctorVisitScheduleClickLayout, numberAvailableCallsTextView, rootLayout,
          timeArrivalEndTextView, timeArrivalEndTitleTextView, timeArrivalStartTextView,
          timeArrivalStartTitleTextView);
    }
    // getResourceName converts the int id into its package:type/entry name, so a missing
    // numberAvailableCallsTextView, for example, yields a message ending in
    // id/numberAvailableCallsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
