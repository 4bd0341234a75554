/*
 * Binds the fragment_roadside_assistance_after layout. inflate creates the tree, and bind looks up
 * the app bar plus two sub-layouts, wrapping each sub-layout in its own binding before all are
 * passed to the private constructor. The nested bindings are built from the found child roots, so
 * their views come from those subtrees and are reached through them rather than through fields of
 * this class. Each field is set once and is never null.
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

public final class FragmentRoadsideAssistanceAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A binding object of its own, not a view, so the views inside this sub-layout are read through
   * its fields.
   */
  @NonNull
  public final ViewInteractiveAccidentAssistantCheckBinding viewInteractiveAccidentAssistantCheck;

  @NonNull
  public final ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistantResult;

  private FragmentRoadsideAssistanceAfterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ViewInteractiveAccidentAssistantCheckBinding viewInteractiveAccidentAssistantCheck,
      @NonNull ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistantResult) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.viewInteractiveAccidentAssistantCheck = viewInteractiveAccidentAssistantCheck;
    this.viewInteractiveAccidentAssistantResult = viewInteractiveAccidentAssistantResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadsideAssistanceAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadsideAssistanceAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_roadside_assistance_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadsideAssistanceAfterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.viewInteractiveAccidentAssistantCheck;
      // Held as a plain View because only its presence is checked here; the typed lookups inside
      // it belong to the nested bind call.
      View viewInteractiveAccidentAssistantCheck = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistantCheck == null) {
        break missingId;
      }
      // Runs before the result view is searched, so if this nested bind throws, that lookup never
      // happens; nothing here catches the exception, so it reaches the caller unchanged.
      ViewInteractiveAccidentAssistantCheckBinding binding_viewInteractiveAccidentAssistantCheck = ViewInteractiveAccidentAssistantCheckBinding.bind(viewInteractiveAccidentAssistantCheck);

      id = R.id.viewInteractiveAccidentAssistantResult;
      View viewInteractiveAccidentAssistantResult = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistantResult == null) {
        break missingId;
      }
      ViewInteractiveAccidentAssistantResultBinding binding_viewInteractiveAccidentAssistantResult = ViewInteractiveAccidentAssistantResultBinding.bind(viewInteractiveAccidentAssistantResult);

      // The root is cast to LinearLayout only now, so a layout with another root type throws
      // ClassCastException after every lookup has passed.
      return new FragmentRoadsideAssistanceAfterBinding((LinearLayout) rootView, appBarLayout,
          binding_viewInteractiveAccidentAssistantCheck, binding_viewInteractiveAccidentAssistantResult);
    }
    // id still holds the last value assigned, which is the missing one; with only the result view
    // absent, the message names viewInteractiveAccidentAssistantResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
