/*
 * Wraps the inflated parking-violation-after layout, holding its root LinearLayout, its app bar
 * and the bindings of two included sub-views. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the root to bind, or by calling bind on a view
 * they already inflated. bind looks up each required child by id, and only when all are found does
 * it call the private constructor, which just stores them.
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

public final class FragmentParkingViolationAfterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not a raw view: bind passes the view found under this id to
   * ViewInteractiveAccidentAssistantCheckBinding.bind and keeps that result.
   */
  @NonNull
  public final ViewInteractiveAccidentAssistantCheckBinding viewInteractiveAccidentAssistantCheck;

  @NonNull
  public final ViewInteractiveAccidentAssistantResultBinding viewInteractiveAccidentAssistantResult;

  private FragmentParkingViolationAfterBinding(@NonNull LinearLayout rootView,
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
  public static FragmentParkingViolationAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingViolationAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the root's layout params are
    // built for it, and the attaching is done by hand below. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_parking_violation_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingViolationAfterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.viewInteractiveAccidentAssistantCheck;
      View viewInteractiveAccidentAssistantCheck = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistantCheck == null) {
        break missingId;
      }
      ViewInteractiveAccidentAssistantCheckBinding binding_viewInteractiveAccidentAssistantCheck = ViewInteractiveAccidentAssistantCheckBinding.bind(viewInteractiveAccidentAssistantCheck);

      id = R.id.viewInteractiveAccidentAssistantResult;
      View viewInteractiveAccidentAssistantResult = rootView.findViewById(id);
      if (viewInteractiveAccidentAssistantResult == null) {
        break missingId;
      }
      ViewInteractiveAccidentAssistantResultBinding binding_viewInteractiveAccidentAssistantResult = ViewInteractiveAccidentAssistantResultBinding.bind(viewInteractiveAccidentAssistantResult);

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentParkingViolationAfterBinding((LinearLayout) rootView, appBarLayout,
          binding_viewInteractiveAccidentAssistantCheck,
          binding_viewInteractiveAccidentAssistantResult);
    }
    // id still holds the value set just before the failed lookup. For example, if only the third
    // lookup returns null, id is R.id.viewInteractiveAccidentAssistantResult, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
