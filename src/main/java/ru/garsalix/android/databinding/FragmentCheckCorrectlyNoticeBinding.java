/*
 * Binds the views of layout fragment_check_correctly_notice to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up four required views by id and wraps the two
 * included sub-layouts in their own binding objects. bind builds the holder only when every lookup
 * succeeds. The fields are final and are set once in the private constructor, so callers get a
 * holder only through inflate or bind.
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

public final class FragmentCheckCorrectlyNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose root is any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final ViewInteractiveAccidentAssistantCheckBinding viewCheckSignNotice;

  private FragmentCheckCorrectlyNoticeBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCheckCorrectlyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckCorrectlyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, then adds the root by hand, so root
    // is the layout's own top view rather than parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_correctly_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckCorrectlyNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Fetched as a plain View and checked for null before ViewOperatorPanelBinding.bind sees it,
      // so an absent include is reported through this method's own message.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.viewCheckSignNotice;
      View viewCheckSignNotice = rootView.findViewById(id);
      if (viewCheckSignNotice == null) {
        break missingId;
      }
      ViewInteractiveAccidentAssistantCheckBinding binding_viewCheckSignNotice = ViewInteractiveAccidentAssistantCheckBinding.bind(viewCheckSignNotice);

      // Reached only when all four lookups succeeded.
      return new FragmentCheckCorrectlyNoticeBinding((LinearLayout) rootView, appBarLayout,
          operatorPanelCardView, binding_operatorPanelView, binding_viewCheckSignNotice);
    }
    // id still holds the id that failed, so the message names it, e.g.
    // "ru.garsalix.android:id/appBarLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
