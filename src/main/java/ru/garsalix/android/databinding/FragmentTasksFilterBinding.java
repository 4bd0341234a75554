/*
 * Binds the fragment_tasks_filter layout to thirteen typed view fields held under a
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it, attach it
 * by hand if asked, and pass the root to bind. bind looks up each ID in field order, keeps the
 * current ID in a local, and leaves a labeled block at the first null, so the exception names
 * exactly one missing view. Only when every lookup succeeds does bind call the private
 * constructor, so each field of a returned binding is non-null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentTasksFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set once from bind's checked lookups, so no field of a binding is ever null or
   * reassigned.
   */
  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final TextInputEditText deadLineEditText;

  @NonNull
  public final TextInputLayout deadLineInputLayout;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final AppBarLayout newTaskAppBarLayout;

  @NonNull
  public final TextInputEditText startDateEditText;

  @NonNull
  public final TextInputLayout startDateInputLayout;

  @NonNull
  public final TextInputEditText taskExecutorEditText;

  @NonNull
  public final TextInputLayout taskExecutorInputLayout;

  @NonNull
  public final TextInputEditText taskManagerEditText;

  @NonNull
  public final TextInputLayout taskManagerInputLayout;

  @NonNull
  public final TextInputEditText taskStatusEditText;

  @NonNull
  public final TextInputLayout taskStatusInputLayout;

  /**
   * Private, so bind, which rejects null views, is the only way to build an instance; its argument
   * order must follow this parameter order.
   */
  private FragmentTasksFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clearButton, @NonNull TextInputEditText deadLineEditText,
      @NonNull TextInputLayout deadLineInputLayout, @NonNull MaterialButton filterButton,
      @NonNull AppBarLayout newTaskAppBarLayout, @NonNull TextInputEditText startDateEditText,
      @NonNull TextInputLayout startDateInputLayout,
      @NonNull TextInputEditText taskExecutorEditText,
      @NonNull TextInputLayout taskExecutorInputLayout,
      @NonNull TextInputEditText taskManagerEditText,
      @NonNull TextInputLayout taskManagerInputLayout, @NonNull TextInputEditText taskStatusEditText,
      @NonNull TextInputLayout taskStatusInputLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.deadLineEditText = deadLineEditText;
    this.deadLineInputLayout = deadLineInputLayout;
    this.filterButton = filterButton;
    this.newTaskAppBarLayout = newTaskAppBarLayout;
    this.startDateEditText = startDateEditText;
    this.startDateInputLayout = startDateInputLayout;
    this.taskExecutorEditText = taskExecutorEditText;
    this.taskExecutorInputLayout = taskExecutorInputLayout;
    this.taskManagerEditText = taskManagerEditText;
    this.taskManagerInputLayout = taskManagerInputLayout;
    this.taskStatusEditText = taskStatusEditText;
    this.taskStatusInputLayout = taskStatusInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentTasksFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root are not applied, since there is
    // no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back; the parent, when given, only
    // builds the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_tasks_filter, parent, false);
    // A true flag with a null parent fails on addView, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksFilterBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so the statements after it run only when some lookup breaks out.
    // Because the lookups run in field order, a layout missing both deadLineEditText and
    // taskStatusEditText reports deadLineEditText, and later IDs are never checked.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed.
      id = R.id.clearButton;
      // findViewById returns null for an ID not found under rootView; a view of the wrong class
      // under this ID throws ClassCastException when assigned to this typed local.
      MaterialButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.deadLineEditText;
      TextInputEditText deadLineEditText = rootView.findViewById(id);
      if (deadLineEditText == null) {
        break missingId;
      }

      id = R.id.deadLineInputLayout;
      TextInputLayout deadLineInputLayout = rootView.findViewById(id);
      if (deadLineInputLayout == null) {
        break missingId;
      }

      id = R.id.filterButton;
      MaterialButton filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.newTaskAppBarLayout;
      AppBarLayout newTaskAppBarLayout = rootView.findViewById(id);
      if (newTaskAppBarLayout == null) {
        break missingId;
      }

      id = R.id.startDateEditText;
      TextInputEditText startDateEditText = rootView.findViewById(id);
      if (startDateEditText == null) {
        break missingId;
      }

      id = R.id.startDateInputLayout;
      TextInputLayout startDateInputLayout = rootView.findViewById(id);
      if (startDateInputLayout == null) {
        break missingId;
      }

      id = R.id.taskExecutorEditText;
      TextInputEditText taskExecutorEditText = rootView.findViewById(id);
      if (taskExecutorEditText == null) {
        break missingId;
      }

      id = R.id.taskExecutorInputLayout;
      TextInputLayout taskExecutorInputLayout = rootView.findViewById(id);
      if (taskExecutorInputLayout == null) {
        break missingId;
      }

      id = R.id.taskManagerEditText;
      TextInputEditText taskManagerEditText = rootView.findViewById(id);
      if (taskManagerEditText == null) {
        break missingId;
      }

      id = R.id.taskManagerInputLayout;
      TextInputLayout taskManagerInputLayout = rootView.findViewById(id);
      if (taskManagerInputLayout == null) {
        break missingId;
      }

      id = R.id.taskStatusEditText;
      TextInputEditText taskStatusEditText = rootView.findViewById(id);
      if (taskStatusEditText == null) {
        break missingId;
      }

      id = R.id.taskStatusInputLayout;
      TextInputLayout taskStatusInputLayout = rootView.findViewById(id);
      if (taskStatusInputLayout == null) {
        break missingId;
      }

      // All thirteen lookups passed; the cast of rootView comes last, so a wrong root type
      // surfaces only after every child was found.
      return new FragmentTasksFilterBinding((ConstraintLayout) rootView, clearButton,
          deadLineEditText, deadLineInputLayout, filterButton, newTaskAppBarLayout,
          startDateEditText, startDateInputLayout, taskExecutorEditText, taskExecutorInputLayout,
          taskManagerEditText, taskManagerInputLayout, taskStatusEditText, taskStatusInputLayout);
    }
    // Example message: "Missing required view with ID: ru.garsalix.android:id/clearButton".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the only failure bind signals itself; callers catching by type
    // must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
