/*
 * Wraps a layout whose root is itself the task card, a CardView holding three TextViews, an
 * ImageView, a RelativeLayout and the remaining title, state and manager TextViews. inflate
 * creates the tree and hands it to bind. bind looks up each child by ID and returns a holder, or
 * throws with the name of the first missing ID. The card field and getRoot refer to the same view.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

@SuppressWarnings("ALL")
public final class ItemTasksRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView deadLineTime;

  @NonNull
  public final ImageView iconManager;

  @NonNull
  public final RelativeLayout relativeLayoutManager;

  @NonNull
  public final CardView taskCard;

  @NonNull
  public final TextView taskManager;

  @NonNull
  public final TextView taskState;

  @NonNull
  public final TextView taskTitle;

  /**
   * Private, so instances come only from bind. Every field is non-null and fixed once built.
   */
  private ItemTasksRecyclerViewBinding(@NonNull CardView rootView,
      @NonNull TextView commentsCount, @NonNull TextView deadLineTime,
      @NonNull ImageView iconManager, @NonNull RelativeLayout relativeLayoutManager,
      @NonNull CardView taskCard, @NonNull TextView taskManager, @NonNull TextView taskState,
      @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.commentsCount = commentsCount;
    this.deadLineTime = deadLineTime;
    this.iconManager = iconManager;
    this.relativeLayoutManager = relativeLayoutManager;
    this.taskCard = taskCard;
    this.taskManager = taskManager;
    this.taskState = taskState;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasksRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasksRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added manually, so parent
    // must then be non-null. Passing parent still lets the inflater give the root LayoutParams of
    // the parent's type.
    View root = inflater.inflate(R.layout.item_tasks_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so a null result breaks out of the labeled block with
   * id naming the view that was missing. Only the return at the block's end avoids the throw
   * below.
   */
  @NonNull
  public static ItemTasksRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentsCount;
      TextView commentsCount = rootView.findViewById(id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.deadLineTime;
      TextView deadLineTime = rootView.findViewById(id);
      if (deadLineTime == null) {
        break missingId;
      }

      id = R.id.iconManager;
      ImageView iconManager = rootView.findViewById(id);
      if (iconManager == null) {
        break missingId;
      }

      id = R.id.relativeLayoutManager;
      RelativeLayout relativeLayoutManager = rootView.findViewById(id);
      if (relativeLayoutManager == null) {
        break missingId;
      }

      // No lookup is needed here: taskCard is the root itself, so it can never be missing. It is
      // cast without an ID check, which makes taskCard and getRoot() the same object.
      CardView taskCard = (CardView) rootView;

      id = R.id.taskManager;
      TextView taskManager = rootView.findViewById(id);
      if (taskManager == null) {
        break missingId;
      }

      id = R.id.taskState;
      TextView taskState = rootView.findViewById(id);
      if (taskState == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      // Both the root argument and taskCard come from the same cast, so a root that is not a
      // CardView has already failed with ClassCastException at the taskCard line.
      return new ItemTasksRecyclerViewBinding((CardView) rootView, commentsCount, deadLineTime,
          iconManager, relativeLayoutManager, taskCard, taskManager, taskState, taskTitle);
    }
    // The failing ID is converted to its full resource name before the NullPointerException is
    // thrown, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
