/*
 * Looks up the views of the fragment_task_detail layout once and keeps them as typed final fields,
 * so callers reach each view without calling findViewById again. Either inflate overload inflates
 * the layout and passes its root to bind, and bind can also be called directly on a hierarchy that
 * already exists. bind resolves the twenty-two child IDs in a fixed order and calls the private
 * constructor only when every one was found, so a binding never holds a null view. A missing ID
 * ends in a NullPointerException naming that ID, and getRoot hands back the NestedScrollView at
 * the top of the hierarchy.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is NestedScrollView rather than
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is assigned once in the constructor with a view bind has already checked, so
   * it stays non-null for the life of the binding.
   */
  @NonNull
  public final LinearLayout containerComments;

  @NonNull
  public final ConstraintLayout containerTask;

  @NonNull
  public final EditText inputCheckListEditText;

  @NonNull
  public final LinearLayoutCompat inputCheckListLayout;

  @NonNull
  public final TextView inputCheckListTextView;

  @NonNull
  public final EditText inputCommentEditText;

  @NonNull
  public final LinearLayoutCompat inputCommentLayout;

  @NonNull
  public final TextView inputCommentTextView;

  @NonNull
  public final TextInputEditText inputDeadLineEditText;

  @NonNull
  public final LinearLayoutCompat inputDeadLineLayout;

  @NonNull
  public final TextView inputDeadLineTextView;

  @NonNull
  public final EditText inputSelectStatusEditText;

  @NonNull
  public final LinearLayoutCompat inputSelectStatusLayout;

  @NonNull
  public final TextView inputSelectStatusTextView;

  @NonNull
  public final LinearLayout layoutTaskDesc;

  @NonNull
  public final AppBarLayout newTaskAppBarLayout;

  @NonNull
  public final RecyclerView recyclerGeneralPhotos;

  @NonNull
  public final MaterialButton saveTask;

  @NonNull
  public final TextView taskDescriptionTextView;

  @NonNull
  public final TextInputEditText taskManagerEditText;

  @NonNull
  public final TextInputLayout taskManagerInputLayout;

  @NonNull
  public final TextView taskTitleTextView;

  /**
   * Private, so a binding can only be built by bind after every argument passed its null check;
   * the parameter order must match the argument order in bind's final call.
   */
  private FragmentTaskDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerComments, @NonNull ConstraintLayout containerTask,
      @NonNull EditText inputCheckListEditText, @NonNull LinearLayoutCompat inputCheckListLayout,
      @NonNull TextView inputCheckListTextView, @NonNull EditText inputCommentEditText,
      @NonNull LinearLayoutCompat inputCommentLayout, @NonNull TextView inputCommentTextView,
      @NonNull TextInputEditText inputDeadLineEditText,
      @NonNull LinearLayoutCompat inputDeadLineLayout, @NonNull TextView inputDeadLineTextView,
      @NonNull EditText inputSelectStatusEditText,
      @NonNull LinearLayoutCompat inputSelectStatusLayout,
      @NonNull TextView inputSelectStatusTextView, @NonNull LinearLayout layoutTaskDesc,
      @NonNull AppBarLayout newTaskAppBarLayout, @NonNull RecyclerView recyclerGeneralPhotos,
      @NonNull MaterialButton saveTask, @NonNull TextView taskDescriptionTextView,
      @NonNull TextInputEditText taskManagerEditText,
      @NonNull TextInputLayout taskManagerInputLayout, @NonNull TextView taskTitleTextView) {
    // No checks here: the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.containerComments = containerComments;
    this.containerTask = containerTask;
    this.inputCheckListEditText = inputCheckListEditText;
    this.inputCheckListLayout = inputCheckListLayout;
    this.inputCheckListTextView = inputCheckListTextView;
    this.inputCommentEditText = inputCommentEditText;
    this.inputCommentLayout = inputCommentLayout;
    this.inputCommentTextView = inputCommentTextView;
    this.inputDeadLineEditText = inputDeadLineEditText;
    this.inputDeadLineLayout = inputDeadLineLayout;
    this.inputDeadLineTextView = inputDeadLineTextView;
    this.inputSelectStatusEditText = inputSelectStatusEditText;
    this.inputSelectStatusLayout = inputSelectStatusLayout;
    this.inputSelectStatusTextView = inputSelectStatusTextView;
    this.layoutTaskDesc = layoutTaskDesc;
    this.newTaskAppBarLayout = newTaskAppBarLayout;
    this.recyclerGeneralPhotos = recyclerGeneralPhotos;
    this.saveTask = saveTask;
    this.taskDescriptionTextView = taskDescriptionTextView;
    this.taskManagerEditText = taskManagerEditText;
    this.taskManagerInputLayout = taskManagerInputLayout;
    this.taskTitleTextView = taskTitleTextView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot, so callers can use the NestedScrollView
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root itself rather than the
    // parent; parent is still passed so that the root's layout parameters are built for that
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    // Attaching is done here by hand, so when attachToParent is true parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as any other caller of bind, so a layout
    // without a required view fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the code after the block reports.
    int id;
    // Every failed lookup breaks out of this block, and the block ends in a return, so the code
    // after it runs only on failure. Lookups run in field order and stop at the first missing
    // view: if both containerTask and saveTask are absent, only containerTask is named.
    missingId: {
      // id is set before each lookup; a lookup moved without its own assignment would report the
      // wrong name.
      id = R.id.containerComments;
      // findViewById checks rootView and its descendants and returns null for an unknown ID; its
      // result is cast to the local's type, so a view of another class under this ID throws
      // ClassCastException instead.
      LinearLayout containerComments = rootView.findViewById(id);
      if (containerComments == null) {
        break missingId;
      }

      id = R.id.containerTask;
      ConstraintLayout containerTask = rootView.findViewById(id);
      if (containerTask == null) {
        break missingId;
      }

      id = R.id.inputCheckListEditText;
      EditText inputCheckListEditText = rootView.findViewById(id);
      if (inputCheckListEditText == null) {
        break missingId;
      }

      id = R.id.inputCheckListLayout;
      LinearLayoutCompat inputCheckListLayout = rootView.findViewById(id);
      if (inputCheckListLayout == null) {
        break missingId;
      }

      id = R.id.inputCheckListTextView;
      TextView inputCheckListTextView = rootView.findViewById(id);
      if (inputCheckListTextView == null) {
        break missingId;
      }

      id = R.id.inputCommentEditText;
      EditText inputCommentEditText = rootView.findViewById(id);
      if (inputCommentEditText == null) {
        break missingId;
      }

      id = R.id.inputCommentLayout;
      LinearLayoutCompat inputCommentLayout = rootView.findViewById(id);
      if (inputCommentLayout == null) {
        break missingId;
      }

      id = R.id.inputCommentTextView;
      TextView inputCommentTextView = rootView.findViewById(id);
      if (inputCommentTextView == null) {
        break missingId;
      }

      id = R.id.inputDeadLineEditText;
      TextInputEditText inputDeadLineEditText = rootView.findViewById(id);
      if (inputDeadLineEditText == null) {
        break missingId;
      }

      id = R.id.inputDeadLineLayout;
      LinearLayoutCompat inputDeadLineLayout = rootView.findViewById(id);
      if (inputDeadLineLayout == null) {
        break missingId;
      }

      id = R.id.inputDeadLineTextView;
      TextView inputDeadLineTextView = rootView.findViewById(id);
      if (inputDeadLineTextView == null) {
        break missingId;
      }

      id = R.id.inputSelectStatusEditText;
      EditText inputSelectStatusEditText = rootView.findViewById(id);
      if (inputSelectStatusEditText == null) {
        break missingId;
      }

      id = R.id.inputSelectStatusLayout;
      LinearLayoutCompat inputSelectStatusLayout = rootView.findViewById(id);
      if (inputSelectStatusLayout == null) {
        break missingId;
      }

      id = R.id.inputSelectStatusTextView;
      TextView inputSelectStatusTextView = rootView.findViewById(id);
      if (inputSelectStatusTextView == null) {
        break missingId;
      }

      id = R.id.layoutTaskDesc;
      LinearLayout layoutTaskDesc = rootView.findViewById(id);
      if (layoutTaskDesc == null) {
        break missingId;
      }

      id = R.id.newTaskAppBarLayout;
      AppBarLayout newTaskAppBarLayout = rootView.findViewById(id);
      if (newTaskAppBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerGeneralPhotos;
      RecyclerView recyclerGeneralPhotos = rootView.findViewById(id);
      if (recyclerGeneralPhotos == null) {
        break missingId;
      }

      id = R.id.saveTask;
      MaterialButton saveTask = rootView.findViewById(id);
      if (saveTask == null) {
        break missingId;
      }

      id = R.id.taskDescriptionTextView;
      TextView taskDescriptionTextView = rootView.findViewById(id);
      if (taskDescriptionTextView == null) {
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

      id = R.id.taskTitleTextView;
      TextView taskTitleTextView = rootView.findViewById(id);
      if (taskTitleTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The root cast throws ClassCastException
      // for any other root type, and because it runs last, a missing child is reported before a
      // wrong root.
      return new FragmentTaskDetailBinding((NestedScrollView) rootView, containerComments,
          containerTask, inputCheckListEditText, inputCheckListLayout, inputCheckListTextView,
          inputCommentEditText, inputCommentLayout, inputCommentTextView, inputDeadLineEditText,
          inputDeadLineLayout, inputDeadLineTextView, inputSelectStatusEditText,
          inputSelectStatusLayout, inputSelectStatusTextView, layoutTaskDesc, newTaskAppBarLayout,
          recyclerGeneralPhotos, saveTask, taskDescriptionTextView, taskManagerEditText,
          taskManagerInputLayout, taskTitleTextView);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "ru.garsalix.android:id/saveTask", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: each path either returns a complete binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
