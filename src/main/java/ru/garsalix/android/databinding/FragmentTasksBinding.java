/*
 * Binds the fragment_tasks layout, whose root is a ConstraintLayout, to five typed, non-null view
 * fields. Either inflate overload passes the inflated root to bind, which looks up each ID in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTaskButton;

  @NonNull
  public final ImageView iconAddTask;

  @NonNull
  public final ImageView separateLine;

  @NonNull
  public final AppBarLayout taskAppBarLayout;

  @NonNull
  public final RecyclerView taskRecyclerView;

  private FragmentTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTaskButton, @NonNull ImageView iconAddTask,
      @NonNull ImageView separateLine, @NonNull AppBarLayout taskAppBarLayout,
      @NonNull RecyclerView taskRecyclerView) {
    this.rootView = rootView;
    this.addTaskButton = addTaskButton;
    this.iconAddTask = iconAddTask;
    this.separateLine = separateLine;
    this.taskAppBarLayout = taskAppBarLayout;
    this.taskRecyclerView = taskRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, which
    // is what bind needs; attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found; with both iconAddTask and taskRecyclerView missing, the message names iconAddTask.
    missingId: {
      id = R.id.addTaskButton;
      TextView addTaskButton = rootView.findViewById(id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.iconAddTask;
      ImageView iconAddTask = rootView.findViewById(id);
      if (iconAddTask == null) {
        break missingId;
      }

      id = R.id.separateLine;
      ImageView separateLine = rootView.findViewById(id);
      if (separateLine == null) {
        break missingId;
      }

      id = R.id.taskAppBarLayout;
      AppBarLayout taskAppBarLayout = rootView.findViewById(id);
      if (taskAppBarLayout == null) {
        break missingId;
      }

      id = R.id.taskRecyclerView;
      RecyclerView taskRecyclerView = rootView.findViewById(id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentTasksBinding((ConstraintLayout) rootView, addTaskButton, iconAddTask,
          separateLine, taskAppBarLayout, taskRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a returned binding always has every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
