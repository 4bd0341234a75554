/*
 * Binds the fragment_message_subject layout, whose root is a RelativeLayout, to typed fields for
 * an accept button, note views and a subject list, plus a nested binding for a loading view.
 * inflate inflates the layout and hands it to bind. bind finds each view by ID and stops at the
 * first missing one with a NullPointerException naming it. It then wraps the loading view in a
 * ViewLoadingBinding before building the instance.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentMessageSubjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final LinearLayout noteContainer;

  /**
   * Declared as plain View, so a view of any type under noteLineView satisfies the lookup, and
   * callers get only View methods.
   */
  @NonNull
  public final View noteLineView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final RecyclerView subjectListRecyclerView;

  /**
   * Not a raw view but a ViewLoadingBinding built from the view with ID viewLoading. Its inner
   * views are reached through that binding.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private FragmentMessageSubjectBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull LinearLayout noteContainer,
      @NonNull View noteLineView, @NonNull TextView noteTextView,
      @NonNull RecyclerView subjectListRecyclerView, @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.noteContainer = noteContainer;
    this.noteLineView = noteLineView;
    this.noteTextView = noteTextView;
    this.subjectListRecyclerView = subjectListRecyclerView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so the returned root is the layout's
    // RelativeLayout even when a parent is given. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_message_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      LinearLayout noteContainer = rootView.findViewById(id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteLineView;
      View noteLineView = rootView.findViewById(id);
      if (noteLineView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = rootView.findViewById(id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.subjectListRecyclerView;
      RecyclerView subjectListRecyclerView = rootView.findViewById(id);
      if (subjectListRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Looked up as a plain View because this code checks only that it exists. Its inner views
      // are resolved by ViewLoadingBinding.bind.
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewLoadingBinding.bind always receives an existing
      // view. Any exception it raises propagates directly and never reaches the missing-ID message
      // below.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new FragmentMessageSubjectBinding((RelativeLayout) rootView, acceptButton,
          noteContainer, noteLineView, noteTextView, subjectListRecyclerView, binding_viewLoading);
    }
    // Reached only through a break, so id names the first missing view. For example, a layout
    // lacking acceptButton reports that ID even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
