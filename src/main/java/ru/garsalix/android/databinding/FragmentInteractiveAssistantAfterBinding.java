/*
 * Binds the fragment_interactive_assistant_after layout, which holds an app bar and two included
 * sub-layouts under a LinearLayout root. inflate builds the tree and forwards it to bind. bind
 * looks up the app bar and both include roots by ID. It hands each include root to that
 * sub-layout's own binding class, so the fields expose nested bindings rather than plain views. A
 * missing view at any step stops the search and raises an exception that names that ID.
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

public final class FragmentInteractiveAssistantAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding for the include, not the included view itself; callers reach its
   * children through this object's fields.
   */
  @NonNull
  public final ViewInteractiveAccidentAssistantResultWithArticleBinding
      viewInteractiveAccidentAssistantFailed;

  @NonNull
  public final ViewInteractiveAccidentAssistantResultBinding
      viewInteractiveAccidentAssistantSuccess;

  private FragmentInteractiveAssistantAfterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ViewInteractiveAccidentAssistantResultWithArticleBinding viewInteractiveAccidentAssistantFailed,
      @NonNull ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistantSuccess) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.viewInteractiveAccidentAssistantFailed = viewInteractiveAccidentAssistantFailed;
    this.viewInteractiveAccidentAssistantSuccess = viewInteractiveAccidentAssistantSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveAssistantAfterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveAssistantAfterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root. The addView below attaches it
    // only on request, and in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interactive_assistant_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveAssistantAfterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view that was absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.viewInteractiveAccidentAssistantFailed;
      View viewInteractiveAccidentAssistantFailed = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistantFailed == null) {
        break missingId;
      }
      // The include root is bound to its own binding type before the next lookup. The success
      // include is searched only after the failed one has been found and bound.
      ViewInteractiveAccidentAssistantResultWithArticleBinding binding_viewInteractiveAccidentAssistantFailed = ViewInteractiveAccidentAssistantResultWithArticleBinding.bind(viewInteractiveAccidentAssistantFailed);

      id = R.id.viewInteractiveAccidentAssistantSuccess;
      View viewInteractiveAccidentAssistantSuccess = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistantSuccess == null) {
        break missingId;
      }
      ViewInteractiveAccidentAssistantResultBinding binding_viewInteractiveAccidentAssistantSuccess = ViewInteractiveAccidentAssistantResultBinding.bind(viewInteractiveAccidentAssistantSuccess);

      // The root is cast to LinearLayout to match the rootView field, so a different root type in
      // the layout fails here.
      return new FragmentInteractiveAssistantAfterBinding((LinearLayout) rootView, appBarLayout,
          binding_viewInteractiveAccidentAssistantFailed,
          binding_viewInteractiveAccidentAssistantSuccess);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
