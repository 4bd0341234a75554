/*
 * Wraps an inflated LinearLayout tree that holds two nested sections and gives each section its
 * own binding object, so callers reach a section's children through the two public fields. Both
 * inflate overloads build the tree from the layout resource and pass its root to bind. bind finds
 * each section by id and throws a NullPointerException naming the first one that is absent. Only
 * when both sections are present does it run the private constructor, and the final fields keep
 * the views found at that moment.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentAccidentNoticeAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewInteractiveAccidentAssistantCheckBinding viewInteractiveAccidentAssistantCheck;

  @NonNull
  public final ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistantSuccess;

  private FragmentAccidentNoticeAfterBinding(@NonNull LinearLayout rootView,
      @NonNull ViewInteractiveAccidentAssistantCheckBinding viewInteractiveAccidentAssistantCheck,
      @NonNull ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistantSuccess) {
    this.rootView = rootView;
    this.viewInteractiveAccidentAssistantCheck = viewInteractiveAccidentAssistantCheck;
    this.viewInteractiveAccidentAssistantSuccess = viewInteractiveAccidentAssistantSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccidentNoticeAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccidentNoticeAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params that fit that parent
    // while still returning the layout's own root, which bind needs. Attaching happens below, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_accident_notice_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccidentNoticeAfterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      View viewInteractiveAccidentAssistantCheck = rootView.findViewById(R.id.viewInteractiveAccidentAssistantCheck);
      if (viewInteractiveAccidentAssistantCheck == null) {
        id = R.id.viewInteractiveAccidentAssistantCheck;
        break missingId;
      }
      // The nested binding's bind receives the section view itself as its root.
      ViewInteractiveAccidentAssistantCheckBinding binding_viewInteractiveAccidentAssistantCheck = ViewInteractiveAccidentAssistantCheckBinding.bind(viewInteractiveAccidentAssistantCheck);

      View viewInteractiveAccidentAssistantSuccess = rootView.findViewById(R.id.viewInteractiveAccidentAssistantSuccess);
      if (viewInteractiveAccidentAssistantSuccess == null) {
        id = R.id.viewInteractiveAccidentAssistantSuccess;
        break missingId;
      }
      ViewInteractiveAccidentAssistantResultBinding binding_viewInteractiveAccidentAssistantSuccess = ViewInteractiveAccidentAssistantResultBinding.bind(viewInteractiveAccidentAssistantSuccess);

      return new FragmentAccidentNoticeAfterBinding((LinearLayout) rootView,
          binding_viewInteractiveAccidentAssistantCheck, binding_viewInteractiveAccidentAssistantSuccess);
    }
    // Lookup order decides the name reported: if both sections are absent, the check section's id
    // is reported. getResourceName turns the int id into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
