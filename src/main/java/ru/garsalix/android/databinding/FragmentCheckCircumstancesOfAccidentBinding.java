/*
 * Wraps the fragment_check_circumstances_of_accident layout, which has a LinearLayout root. It
 * exposes the app bar, a NestedScrollView, a titled header, a RecyclerView, two TextInputLayout
 * forms, a free-text entry card, a continue button and an operator panel card. It also holds two
 * included layouts, wrapped in their own bindings: ViewOperatorPanelBinding for the operator panel
 * and ViewSimplifiedAccidentMembersBinding for the members view. inflate builds the tree and calls
 * bind. bind resolves eighteen IDs in alphabetical order, stops at the first one that is missing,
 * and throws naming it. Otherwise it returns a binding in which every field is non-null.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentCheckCircumstancesOfAccidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialCardView cardEnterOtherInformation;

  @NonNull
  public final TextInputEditText editTextEnterOtherInformation;

  /**
   * A TextInputLayout wrapper, not the text field itself. Its inner EditText is reached through
   * the Material getEditText accessor.
   */
  @NonNull
  public final TextInputLayout formDateAndTimeOfAccident;

  /**
   * Also a TextInputLayout. Unlike editTextEnterOtherInformation, no direct reference to the inner
   * field is kept.
   */
  @NonNull
  public final TextInputLayout formPlaceOfAccident;

  @NonNull
  public final ImageView imageTitleCircumstancesOfAccident;

  @NonNull
  public final FrameLayout layoutTitleCircumstancesOfAccident;

  /**
   * The card container for the operator panel. It has a separate ID from operatorPanelView, and
   * bind checks both.
   */
  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Holds the included operator panel as a nested binding, so the panel's own views are reached
   * through this field.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final RecyclerView recyclerCircumstances;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView textCheck;

  @NonNull
  public final TextView textEnterOtherInformation;

  @NonNull
  public final TextView textTitleCircumstancesOfAccident;

  @NonNull
  public final LinearLayout viewBodyCircumstancesOfAccident;

  /**
   * Nested binding for the included members layout. bind builds it from the view found under
   * R.id.viewMembers.
   */
  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final ConstraintLayout viewTitleCircumstancesOfAccident;

  /**
   * Private, so bind is the only caller. Every argument has passed a null check there, and the two
   * nested bindings arrive already built.
   */
  private FragmentCheckCircumstancesOfAccidentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonContinue,
      @NonNull MaterialCardView cardEnterOtherInformation,
      @NonNull TextInputEditText editTextEnterOtherInformation,
      @NonNull TextInputLayout formDateAndTimeOfAccident,
      @NonNull TextInputLayout formPlaceOfAccident,
      @NonNull ImageView imageTitleCircumstancesOfAccident,
      @NonNull FrameLayout layoutTitleCircumstancesOfAccident,
      @NonNull MaterialCardView operatorPanelCardView, @NonNull ViewOperatorPanelBinding operatorPanelView,
      @NonNull RecyclerView recyclerCircumstances, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView textCheck, @NonNull TextView textEnterOtherInformation,
      @NonNull TextView textTitleCircumstancesOfAccident,
      @NonNull LinearLayout viewBodyCircumstancesOfAccident,
      @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull ConstraintLayout viewTitleCircumstancesOfAccident) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonContinue = buttonContinue;
    this.cardEnterOtherInformation = cardEnterOtherInformation;
    this.editTextEnterOtherInformation = editTextEnterOtherInformation;
    this.formDateAndTimeOfAccident = formDateAndTimeOfAccident;
    this.formPlaceOfAccident = formPlaceOfAccident;
    this.imageTitleCircumstancesOfAccident = imageTitleCircumstancesOfAccident;
    this.layoutTitleCircumstancesOfAccident = layoutTitleCircumstancesOfAccident;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.recyclerCircumstances = recyclerCircumstances;
    this.scrollContainer = scrollContainer;
    this.textCheck = textCheck;
    this.textEnterOtherInformation = textEnterOtherInformation;
    this.textTitleCircumstancesOfAccident = textTitleCircumstancesOfAccident;
    this.viewBodyCircumstancesOfAccident = viewBodyCircumstancesOfAccident;
    this.viewMembers = viewMembers;
    this.viewTitleCircumstancesOfAccident = viewTitleCircumstancesOfAccident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckCircumstancesOfAccidentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckCircumstancesOfAccidentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root and not the
    // parent. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_check_circumstances_of_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckCircumstancesOfAccidentBinding bind(@NonNull View rootView) {
    int id;
    // The eighteen lookups run in alphabetical order of ID name, and each first stores its ID in
    // id. A break therefore carries the first missing ID to the exception. For example, if
    // textCheck and viewMembers are both absent, the message names textCheck, and no lookup after
    // textCheck runs.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardEnterOtherInformation;
      MaterialCardView cardEnterOtherInformation = rootView.findViewById(id);
      if (cardEnterOtherInformation == null) {
        break missingId;
      }

      id = R.id.editTextEnterOtherInformation;
      TextInputEditText editTextEnterOtherInformation = rootView.findViewById(id);
      if (editTextEnterOtherInformation == null) {
        break missingId;
      }

      id = R.id.formDateAndTimeOfAccident;
      TextInputLayout formDateAndTimeOfAccident = rootView.findViewById(id);
      if (formDateAndTimeOfAccident == null) {
        break missingId;
      }

      id = R.id.formPlaceOfAccident;
      TextInputLayout formPlaceOfAccident = rootView.findViewById(id);
      if (formPlaceOfAccident == null) {
        break missingId;
      }

      id = R.id.imageTitleCircumstancesOfAccident;
      ImageView imageTitleCircumstancesOfAccident = rootView.findViewById(id);
      if (imageTitleCircumstancesOfAccident == null) {
        break missingId;
      }

      id = R.id.layoutTitleCircumstancesOfAccident;
      FrameLayout layoutTitleCircumstancesOfAccident = rootView.findViewById(id);
      if (layoutTitleCircumstancesOfAccident == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Found as a plain View because it is an included layout. It is converted into a nested
      // binding on the next line before construction.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The raw view is dropped after this call; only the returned ViewOperatorPanelBinding is
      // stored.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.recyclerCircumstances;
      RecyclerView recyclerCircumstances = rootView.findViewById(id);
      if (recyclerCircumstances == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textCheck;
      TextView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.textEnterOtherInformation;
      TextView textEnterOtherInformation = rootView.findViewById(id);
      if (textEnterOtherInformation == null) {
        break missingId;
      }

      id = R.id.textTitleCircumstancesOfAccident;
      TextView textTitleCircumstancesOfAccident = rootView.findViewById(id);
      if (textTitleCircumstancesOfAccident == null) {
        break missingId;
      }

      id = R.id.viewBodyCircumstancesOfAccident;
      LinearLayout viewBodyCircumstancesOfAccident = rootView.findViewById(id);
      if (viewBodyCircumstancesOfAccident == null) {
        break missingId;
      }

      id = R.id.viewMembers;
      // The included members layout is looked up under its include ID and then wrapped in
      // ViewSimplifiedAccidentMembersBinding.
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      ViewSimplifiedAccidentMembersBinding binding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      id = R.id.viewTitleCircumstancesOfAccident;
      ConstraintLayout viewTitleCircumstancesOfAccident = rootView.findViewById(id);
      if (viewTitleCircumstancesOfAccident == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top element throws
      // ClassCastException even when every child is present. The two nested bindings are passed in
      // place of the raw views.
      return new FragmentCheckCircumstancesOfAccidentBinding((LinearLayout) rootView, appBarLayout,
          buttonContinue, cardEnterOtherInformation, editTextEnterOtherInformation,
          formDateAndTimeOfAccident, formPlaceOfAccident, imageTitleCircumstancesOfAccident,
          layoutTitleCircumstancesOfAccident, operatorPanelCardView, binding_operatorPanelView,
          recyclerCircumstances, scrollContainer, textCheck, textEnterOtherInformation,
          textTitleCircumstancesOfAccident, viewBodyCircumstancesOfAccident, binding_viewMembers,
          viewTitleCircumstancesOfAccident);
    }
    // Reached only by a break from the block above. The integer ID is resolved to its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
