/*
 * Gives typed access to the fragment_accident_after layout: a LinearLayout root, an AppBarLayout
 * and an included section wrapped in its own ViewInteractiveAccidentAssistantResultBinding.
 * inflate builds the views and passes the root to bind. bind finds both children, binds the
 * included section through that class's bind, and returns the holder or throws naming the missing
 * ID.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentAccidentAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a view, so the included section's children are reached
   * through this object.
   */
  @NonNull
  public final ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistant;

  private FragmentAccidentAfterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistant) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.viewInteractiveAccidentAssistant = viewInteractiveAccidentAssistant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccidentAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccidentAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout parameters. addView below runs
    // on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accident_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccidentAfterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.viewInteractiveAccidentAssistant;
      // Looked up as a plain View, because it is handed whole to the nested bind instead of being
      // stored directly.
      View viewInteractiveAccidentAssistant = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistant == null) {
        break missingId;
      }
      // Runs only after both lookups succeed. Anything this call throws propagates out of bind
      // unchanged, since only a break enters the missing-ID path below.
      ViewInteractiveAccidentAssistantResultBinding binding_viewInteractiveAccidentAssistant = ViewInteractiveAccidentAssistantResultBinding.bind(viewInteractiveAccidentAssistant);

      return new FragmentAccidentAfterBinding((LinearLayout) rootView, appBarLayout,
          binding_viewInteractiveAccidentAssistant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
