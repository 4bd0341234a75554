/*
 * Holds typed references to the views of the fragment_circumstances_of_accident layout, whose root
 * is a LinearLayout. Three included regions are wrapped in their own binding classes instead of
 * being stored as plain views. Both inflate methods end in bind. bind looks up every required view
 * by ID and builds the nested bindings along the way by calling those classes' bind methods, and
 * only then calls the private constructor. The first ID that cannot be found stops binding with an
 * exception naming it, so no returned object holds a null from a failed lookup.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentCircumstancesOfAccidentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the sixteen public fields below hold views and nested
   * bindings found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonErrorCircumstances;

  @NonNull
  public final TextInputEditText editTextEnterOtherInformation;

  @NonNull
  public final TextInputLayout formDateAndTimeOfAccident;

  @NonNull
  public final TextInputLayout formPlaceOfAccident;

  @NonNull
  public final FrameLayout layoutClear;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Holds the binding that ViewOperatorPanelBinding.bind built from the view with this ID; the
   * region's root view itself is not stored in this class.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  @NonNull
  public final RecyclerView recyclerCircumstances;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView textTitleCircumstancesOfAccident;

  /**
   * Same pattern as operatorPanelView: a nested binding built from the view found under ID
   * viewButtons.
   */
  @NonNull
  public final ViewCreateSimplifiedAccidentButtonsBinding viewButtons;

  @NonNull
  public final LinearLayout viewErrorCircumstances;

  /**
   * Same pattern again, built by ViewSimplifiedAccidentMembersBinding.bind from the view found
   * under ID viewMembers.
   */
  @NonNull
  public final ViewSimplifiedAccidentMembersBinding viewMembers;

  @NonNull
  public final LinearLayout viewProgressCircumstances;

  @NonNull
  public final RelativeLayout viewTitleCircumstancesOfAccident;

  /**
   * Private so that only bind creates instances, passing views it has already found and nested
   * bindings it has already built.
   */
  private FragmentCircumstancesOfAccidentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonErrorCircumstances,
      @NonNull TextInputEditText editTextEnterOtherInformation,
      @NonNull TextInputLayout formDateAndTimeOfAccident,
      @NonNull TextInputLayout formPlaceOfAccident, @NonNull FrameLayout layoutClear,
      @NonNull MaterialCardView operatorPanelCardView, @NonNull ViewOperatorPanelBinding operatorPanelView,
      @NonNull RecyclerView recyclerCircumstances, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView textTitleCircumstancesOfAccident,
      @NonNull ViewCreateSimplifiedAccidentButtonsBinding viewButtons,
      @NonNull LinearLayout viewErrorCircumstances, @NonNull ViewSimplifiedAccidentMembersBinding viewMembers,
      @NonNull LinearLayout viewProgressCircumstances,
      @NonNull RelativeLayout viewTitleCircumstancesOfAccident) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonErrorCircumstances = buttonErrorCircumstances;
    this.editTextEnterOtherInformation = editTextEnterOtherInformation;
    this.formDateAndTimeOfAccident = formDateAndTimeOfAccident;
    this.formPlaceOfAccident = formPlaceOfAccident;
    this.layoutClear = layoutClear;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.recyclerCircumstances = recyclerCircumstances;
    this.scrollContainer = scrollContainer;
    this.textTitleCircumstancesOfAccident = textTitleCircumstancesOfAccident;
    this.viewButtons = viewButtons;
    this.viewErrorCircumstances = viewErrorCircumstances;
    this.viewMembers = viewMembers;
    this.viewProgressCircumstances = viewProgressCircumstances;
    this.viewTitleCircumstancesOfAccident = viewTitleCircumstancesOfAccident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: nothing is attached, and the root's XML layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static FragmentCircumstancesOfAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentCircumstancesOfAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with attach returns the parent, while
    // bind needs the layout's own root. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_circumstances_of_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds required views in a fixed order and builds three nested bindings along the way. It
   * inflates nothing, so it can bind a view tree inflated elsewhere.
   */
  @NonNull
  public static FragmentCircumstancesOfAccidentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and falls through to the
    // throw with id holding the ID that was not found.
    missingId: {
      // id is reassigned before every lookup so the error message always names the view that
      // failed, not one that was found earlier.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonErrorCircumstances;
      MaterialButton buttonErrorCircumstances = rootView.findViewById(id);
      if (buttonErrorCircumstances == null) {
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

      id = R.id.layoutClear;
      FrameLayout layoutClear = rootView.findViewById(id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      // The included region is first found as a plain View and null-checked like the others. Only
      // then is it passed to the nested bind, so a missing region is reported under its own ID by
      // the throw below.
      id = R.id.operatorPanelView;
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. Any exception it throws propagates
      // straight out of this method, skipping both the later lookups and the missing-ID message
      // below.
      ViewOperatorPanelBinding viewBinding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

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

      id = R.id.textTitleCircumstancesOfAccident;
      TextView textTitleCircumstancesOfAccident = rootView.findViewById(id);
      if (textTitleCircumstancesOfAccident == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      // Fetched as a plain View because only its nested binding is kept; the null check again
      // precedes the nested bind.
      View viewButtons = rootView.findViewById(id);
      if (viewButtons == null) {
        break missingId;
      }
      ViewCreateSimplifiedAccidentButtonsBinding viewBinding_viewButtons = ViewCreateSimplifiedAccidentButtonsBinding.bind(viewButtons);

      id = R.id.viewErrorCircumstances;
      LinearLayout viewErrorCircumstances = rootView.findViewById(id);
      if (viewErrorCircumstances == null) {
        break missingId;
      }

      id = R.id.viewMembers;
      // Third included region, handled like operatorPanelView and viewButtons.
      View viewMembers = rootView.findViewById(id);
      if (viewMembers == null) {
        break missingId;
      }
      ViewSimplifiedAccidentMembersBinding viewBinding_viewMembers = ViewSimplifiedAccidentMembersBinding.bind(viewMembers);

      id = R.id.viewProgressCircumstances;
      LinearLayout viewProgressCircumstances = rootView.findViewById(id);
      if (viewProgressCircumstances == null) {
        break missingId;
      }

      id = R.id.viewTitleCircumstancesOfAccident;
      RelativeLayout viewTitleCircumstancesOfAccident = rootView.findViewById(id);
      if (viewTitleCircumstancesOfAccident == null) {
        break missingId;
      }

      // Reached only after every lookup and nested bind succeeded. The cast assumes the layout
      // root is a LinearLayout and throws ClassCastException for any other view.
      return new FragmentCircumstancesOfAccidentBinding((LinearLayout) rootView, appBarLayout,
          buttonErrorCircumstances, editTextEnterOtherInformation, formDateAndTimeOfAccident,
          formPlaceOfAccident, layoutClear, operatorPanelCardView, viewBinding_operatorPanelView,
          recyclerCircumstances, scrollContainer, textTitleCircumstancesOfAccident,
          viewBinding_viewButtons, viewErrorCircumstances, viewBinding_viewMembers,
          viewProgressCircumstances, viewTitleCircumstancesOfAccident);
    }
    // For example, if viewErrorCircumstances is missing, every lookup before it succeeds,
    // including two nested binds. The break then leaves id equal to R.id.viewErrorCircumstances,
    // and this line resolves that ID to its name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers see the failure during binding rather than through a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
