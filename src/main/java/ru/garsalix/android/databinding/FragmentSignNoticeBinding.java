/*
 * Collects the views of the fragment_sign_notice layout: two name input fields, three action
 * buttons, an app bar, and an operator panel card whose content is bound through
 * ViewOperatorPanelBinding. Inflation creates the LinearLayout root and passes it to bind. bind
 * checks eight ids in a fixed order, converts the included panel into its nested binding, and only
 * then builds the result, which never changes. A missing view stops binding with a
 * NullPointerException carrying that view's resource name, so bind never returns a partly filled
 * object.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentSignNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonGenerateNotice;

  @NonNull
  public final MaterialButton buttonSignFirstParticipant;

  @NonNull
  public final MaterialButton buttonSignSecondParticipant;

  @NonNull
  public final TextInputLayout formFullNameOfFirstParticipant;

  @NonNull
  public final TextInputLayout formFullNameOfSecondParticipantInAccident;

  /**
   * The card and the panel inside it are separate members: this field is the card container, while
   * operatorPanelView exposes the included panel's own views.
   */
  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Nested binding for the included panel; the panel's children are reached through it rather than
   * through fields of this class.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  private FragmentSignNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonGenerateNotice,
      @NonNull MaterialButton buttonSignFirstParticipant,
      @NonNull MaterialButton buttonSignSecondParticipant,
      @NonNull TextInputLayout formFullNameOfFirstParticipant,
      @NonNull TextInputLayout formFullNameOfSecondParticipantInAccident,
      @NonNull MaterialCardView operatorPanelCardView, @NonNull ViewOperatorPanelBinding operatorPanelView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonGenerateNotice = buttonGenerateNotice;
    this.buttonSignFirstParticipant = buttonSignFirstParticipant;
    this.buttonSignSecondParticipant = buttonSignSecondParticipant;
    this.formFullNameOfFirstParticipant = formFullNameOfFirstParticipant;
    this.formFullNameOfSecondParticipantInAccident = formFullNameOfSecondParticipantInAccident;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that attaching stays under the explicit check below,
    // while the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_sign_notice, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignNoticeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonGenerateNotice;
      MaterialButton buttonGenerateNotice = rootView.findViewById(id);
      if (buttonGenerateNotice == null) {
        break missingId;
      }

      id = R.id.buttonSignFirstParticipant;
      MaterialButton buttonSignFirstParticipant = rootView.findViewById(id);
      if (buttonSignFirstParticipant == null) {
        break missingId;
      }

      id = R.id.buttonSignSecondParticipant;
      MaterialButton buttonSignSecondParticipant = rootView.findViewById(id);
      if (buttonSignSecondParticipant == null) {
        break missingId;
      }

      id = R.id.formFullNameOfFirstParticipant;
      TextInputLayout formFullNameOfFirstParticipant = rootView.findViewById(id);
      if (formFullNameOfFirstParticipant == null) {
        break missingId;
      }

      id = R.id.formFullNameOfSecondParticipantInAccident;
      TextInputLayout formFullNameOfSecondParticipantInAccident = rootView.findViewById(id);
      if (formFullNameOfSecondParticipantInAccident == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Fetched as a plain View; giving it a concrete type is left to
      // ViewOperatorPanelBinding.bind.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The panel is bound last, after every sibling lookup has passed; a failure inside the
      // nested bind surfaces from that call, not through the message below.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is any
      // other type.
      return new FragmentSignNoticeBinding((LinearLayout) rootView, appBarLayout,
          buttonGenerateNotice, buttonSignFirstParticipant, buttonSignSecondParticipant,
          formFullNameOfFirstParticipant, formFullNameOfSecondParticipantInAccident,
          operatorPanelCardView, binding_operatorPanelView);
    }
    // Example: if formFullNameOfSecondParticipantInAccident is absent, the five views found before
    // it are discarded, id names that field, and the card and panel are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
