/*
 * Holds typed references to the views of the fragment_check_sign_notice layout: an app bar, a
 * card, and two included subtrees that are exposed as their own binding objects. inflate builds
 * the tree and passes its root to bind. bind checks each required id in turn and creates the
 * instance through the private constructor, or throws an exception naming the first id it could
 * not find.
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
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class FragmentCheckSignNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialCardView operatorPanelCardView;

  /**
   * Binding of the included layout rooted at the operatorPanelView id, not the view itself.
   */
  public final ViewOperatorPanelBinding operatorPanelView;

  /**
   * Binding of the included layout rooted at the viewCheckSignNotice id; its inner views are
   * reached through this object.
   */
  public final ViewInteractiveAccidentAssistantCheckBinding viewCheckSignNotice;

  private FragmentCheckSignNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView,
      @NonNull ViewInteractiveAccidentAssistantCheckBinding viewCheckSignNotice) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.viewCheckSignNotice = viewCheckSignNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckSignNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckSignNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_check_sign_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckSignNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order appBarLayout, operatorPanelCardView, operatorPanelView,
    // viewCheckSignNotice. If both included roots are absent, the message names operatorPanelView
    // and neither nested bind runs.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = (MaterialCardView) rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.viewCheckSignNotice;
      // Looked up as a plain View and not cast; what must exist inside this subtree is left to the
      // nested binding's bind.
      View viewCheckSignNotice = rootView.findViewById(id);
      if (viewCheckSignNotice == null) {
        break missingId;
      }
      ViewInteractiveAccidentAssistantCheckBinding binding_viewCheckSignNotice = ViewInteractiveAccidentAssistantCheckBinding.bind(viewCheckSignNotice);

      // rootView is cast to LinearLayout only here, after every id was found, so a root of another
      // type throws ClassCastException at this point.
      return new FragmentCheckSignNoticeBinding((LinearLayout) rootView, appBarLayout,
          operatorPanelCardView, binding_operatorPanelView, binding_viewCheckSignNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
