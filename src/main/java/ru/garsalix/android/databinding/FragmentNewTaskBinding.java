/*
 * Wraps the view tree of the fragment_new_task layout in an object whose public final fields give
 * typed access to fifteen child views, each looked up once. A caller either calls inflate, which
 * builds the tree from the layout resource and hands it to bind, or calls bind directly on a tree
 * that already exists. bind checks every required id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has no null
 * field. The object holds no state beyond these references, and getRoot returns the top
 * ConstraintLayout they all sit under.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentNewTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addTaskButton;

  @NonNull
  public final TextInputEditText checkListEditText;

  @NonNull
  public final TextInputLayout checkListInputLayout;

  @NonNull
  public final TextInputEditText deadLineEditText;

  @NonNull
  public final TextInputLayout deadLineInputLayout;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final AppBarLayout newTaskAppBarLayout;

  @NonNull
  public final TextInputLayout taskDescription;

  @NonNull
  public final TextInputEditText taskDescriptionEditText;

  @NonNull
  public final TextInputEditText taskExecutorEditText;

  @NonNull
  public final TextInputLayout taskExecutorInputLayout;

  @NonNull
  public final TextInputEditText taskStartDateEditText;

  @NonNull
  public final TextInputLayout taskStartDateInputLayout;

  @NonNull
  public final TextInputEditText taskTitleEditText;

  @NonNull
  public final TextInputLayout taskTitleInputLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * that is why the constructor stores them without checks of its own.
   */
  private FragmentNewTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addTaskButton, @NonNull TextInputEditText checkListEditText,
      @NonNull TextInputLayout checkListInputLayout, @NonNull TextInputEditText deadLineEditText,
      @NonNull TextInputLayout deadLineInputLayout, @NonNull NestedScrollView nestedScrollView2,
      @NonNull AppBarLayout newTaskAppBarLayout, @NonNull TextInputLayout taskDescription,
      @NonNull TextInputEditText taskDescriptionEditText,
      @NonNull TextInputEditText taskExecutorEditText,
      @NonNull TextInputLayout taskExecutorInputLayout,
      @NonNull TextInputEditText taskStartDateEditText,
      @NonNull TextInputLayout taskStartDateInputLayout,
      @NonNull TextInputEditText taskTitleEditText,
      @NonNull TextInputLayout taskTitleInputLayout) {
    this.rootView = rootView;
    this.addTaskButton = addTaskButton;
    this.checkListEditText = checkListEditText;
    this.checkListInputLayout = checkListInputLayout;
    this.deadLineEditText = deadLineEditText;
    this.deadLineInputLayout = deadLineInputLayout;
    this.nestedScrollView2 = nestedScrollView2;
    this.newTaskAppBarLayout = newTaskAppBarLayout;
    this.taskDescription = taskDescription;
    this.taskDescriptionEditText = taskDescriptionEditText;
    this.taskExecutorEditText = taskExecutorEditText;
    this.taskExecutorInputLayout = taskExecutorInputLayout;
    this.taskStartDateEditText = taskStartDateEditText;
    this.taskStartDateInputLayout = taskStartDateInputLayout;
    this.taskTitleEditText = taskTitleEditText;
    this.taskTitleInputLayout = taskTitleInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, not a new one.
    return rootView;
  }

  @NonNull
  public static FragmentNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's own layout_
    // attributes get no LayoutParams from a parent and the caller must add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent while leaving attachment to the step below, so the new root is in hand whichever
    // way attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_new_task, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its @Nullable mark, since
      // addView is called on it directly.
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so a layout lacking any required
    // id fails here as well.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which searches rootView and its descendants; if two
   * views share an id, the first match found is the one bound.
   */
  @NonNull
  public static FragmentNewTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every null check breaks out of this labeled block with id still holding the lookup that
    // failed, so the code after the block knows which view was missing; reaching the return inside
    // means all fifteen were found.
    missingId: {
      // The checks run in field order, so the error names only the earliest gap: if both
      // taskExecutorEditText and taskTitleEditText are absent, the message names
      // taskExecutorEditText because it is checked first.
      id = R.id.addTaskButton;
      MaterialButton addTaskButton = rootView.findViewById(id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.checkListEditText;
      TextInputEditText checkListEditText = rootView.findViewById(id);
      if (checkListEditText == null) {
        break missingId;
      }

      id = R.id.checkListInputLayout;
      TextInputLayout checkListInputLayout = rootView.findViewById(id);
      if (checkListInputLayout == null) {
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

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = rootView.findViewById(id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.newTaskAppBarLayout;
      AppBarLayout newTaskAppBarLayout = rootView.findViewById(id);
      if (newTaskAppBarLayout == null) {
        break missingId;
      }

      id = R.id.taskDescription;
      TextInputLayout taskDescription = rootView.findViewById(id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.taskDescriptionEditText;
      TextInputEditText taskDescriptionEditText = rootView.findViewById(id);
      if (taskDescriptionEditText == null) {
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

      id = R.id.taskStartDateEditText;
      TextInputEditText taskStartDateEditText = rootView.findViewById(id);
      if (taskStartDateEditText == null) {
        break missingId;
      }

      id = R.id.taskStartDateInputLayout;
      TextInputLayout taskStartDateInputLayout = rootView.findViewById(id);
      if (taskStartDateInputLayout == null) {
        break missingId;
      }

      id = R.id.taskTitleEditText;
      TextInputEditText taskTitleEditText = rootView.findViewById(id);
      if (taskTitleEditText == null) {
        break missingId;
      }

      id = R.id.taskTitleInputLayout;
      TextInputLayout taskTitleInputLayout = rootView.findViewById(id);
      if (taskTitleInputLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even
      // after every child id was found.
      return new FragmentNewTaskBinding((ConstraintLayout) rootView, addTaskButton,
          checkListEditText, checkListInputLayout, deadLineEditText, deadLineInputLayout,
          nestedScrollView2, newTaskAppBarLayout, taskDescription, taskDescriptionEditText,
          taskExecutorEditText, taskExecutorInputLayout, taskStartDateEditText,
          taskStartDateInputLayout, taskTitleEditText, taskTitleInputLayout);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, e.g.
    // "ru.garsalix.android:id/taskTitleEditText", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a null field, and the message carries the
    // resolved resource name instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
