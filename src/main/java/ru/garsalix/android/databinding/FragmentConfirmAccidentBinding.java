/*
 * Wraps the inflated view tree of the confirm-accident layout and exposes its child views as final
 * fields, so each one is found by id only once. Callers either call inflate, which builds the tree
 * from R.layout.fragment_confirm_accident and passes it to bind, or call bind on a root they
 * already have. bind looks up every required id in a fixed order. It then either builds the object
 * through the private constructor or throws, naming the first id it could not find. The fields
 * never change afterwards, so one instance stays tied to one view tree.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;
import ru.garsalix.android.ui.common.component.CodeEditText;

public final class FragmentConfirmAccidentBinding implements ViewBinding {
  /**
   * The root of the tree is private and reachable only through getRoot, whose return type is
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonConfirm;

  /**
   * Twelve CodeEditText fields follow, six per member, suffixed One to Six. They are declared in
   * alphabetical order of the suffix (Five, Four, One, Six, Three, Two), not by position, so match
   * them by name rather than by order.
   */
  @NonNull
  public final CodeEditText codeEditTextMemberOneCodeFive;

  @NonNull
  public final CodeEditText codeEditTextMemberOneCodeFour;

  @NonNull
  public final CodeEditText codeEditTextMemberOneCodeOne;

  @NonNull
  public final CodeEditText codeEditTextMemberOneCodeSix;

  @NonNull
  public final CodeEditText codeEditTextMemberOneCodeThree;

  @NonNull
  public final CodeEditText codeEditTextMemberOneCodeTwo;

  @NonNull
  public final CodeEditText codeEditTextMemberTwoCodeFive;

  @NonNull
  public final CodeEditText codeEditTextMemberTwoCodeFour;

  @NonNull
  public final CodeEditText codeEditTextMemberTwoCodeOne;

  @NonNull
  public final CodeEditText codeEditTextMemberTwoCodeSix;

  @NonNull
  public final CodeEditText codeEditTextMemberTwoCodeThree;

  @NonNull
  public final CodeEditText codeEditTextMemberTwoCodeTwo;

  @NonNull
  public final TextView textMemberOneFullName;

  @NonNull
  public final TextView textMemberTwoFullName;

  @NonNull
  public final TextView textViewResend;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor itself does no checks.
   */
  private FragmentConfirmAccidentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonConfirm,
      @NonNull CodeEditText codeEditTextMemberOneCodeFive,
      @NonNull CodeEditText codeEditTextMemberOneCodeFour,
      @NonNull CodeEditText codeEditTextMemberOneCodeOne,
      @NonNull CodeEditText codeEditTextMemberOneCodeSix,
      @NonNull CodeEditText codeEditTextMemberOneCodeThree,
      @NonNull CodeEditText codeEditTextMemberOneCodeTwo,
      @NonNull CodeEditText codeEditTextMemberTwoCodeFive,
      @NonNull CodeEditText codeEditTextMemberTwoCodeFour,
      @NonNull CodeEditText codeEditTextMemberTwoCodeOne,
      @NonNull CodeEditText codeEditTextMemberTwoCodeSix,
      @NonNull CodeEditText codeEditTextMemberTwoCodeThree,
      @NonNull CodeEditText codeEditTextMemberTwoCodeTwo,
      @NonNull TextView textMemberOneFullName, @NonNull TextView textMemberTwoFullName,
      @NonNull TextView textViewResend) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonConfirm = buttonConfirm;
    this.codeEditTextMemberOneCodeFive = codeEditTextMemberOneCodeFive;
    this.codeEditTextMemberOneCodeFour = codeEditTextMemberOneCodeFour;
    this.codeEditTextMemberOneCodeOne = codeEditTextMemberOneCodeOne;
    this.codeEditTextMemberOneCodeSix = codeEditTextMemberOneCodeSix;
    this.codeEditTextMemberOneCodeThree = codeEditTextMemberOneCodeThree;
    this.codeEditTextMemberOneCodeTwo = codeEditTextMemberOneCodeTwo;
    this.codeEditTextMemberTwoCodeFive = codeEditTextMemberTwoCodeFive;
    this.codeEditTextMemberTwoCodeFour = codeEditTextMemberTwoCodeFour;
    this.codeEditTextMemberTwoCodeOne = codeEditTextMemberTwoCodeOne;
    this.codeEditTextMemberTwoCodeSix = codeEditTextMemberTwoCodeSix;
    this.codeEditTextMemberTwoCodeThree = codeEditTextMemberTwoCodeThree;
    this.codeEditTextMemberTwoCodeTwo = codeEditTextMemberTwoCodeTwo;
    this.textMemberOneFullName = textMemberOneFullName;
    this.textMemberTwoFullName = textMemberTwoFullName;
    this.textViewResend = textViewResend;
  }

  /**
   * Returns the exact root that was given to bind; the LinearLayout return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build LayoutParams from, so the layout_
   * attributes on the root element are not applied until the view is placed somewhere.
   */
  @NonNull
  public static FragmentConfirmAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // is always false here, and attaching, when asked, is done by addView below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach and searches from the new root downward; the parent's
    // other children are never searched.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAccidentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, because each step assigns it before calling findViewById.
    int id;
    // The labeled block works as a forward jump: any missing view breaks out to the throw after
    // the block, and only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and its descendants. The cast assumes the view with this id
      // has this type and throws ClassCastException otherwise.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = (MaterialButton) rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberOneCodeFive;
      CodeEditText codeEditTextMemberOneCodeFive = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberOneCodeFive == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberOneCodeFour;
      CodeEditText codeEditTextMemberOneCodeFour = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberOneCodeFour == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberOneCodeOne;
      CodeEditText codeEditTextMemberOneCodeOne = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberOneCodeOne == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberOneCodeSix;
      CodeEditText codeEditTextMemberOneCodeSix = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberOneCodeSix == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberOneCodeThree;
      CodeEditText codeEditTextMemberOneCodeThree = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberOneCodeThree == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberOneCodeTwo;
      CodeEditText codeEditTextMemberOneCodeTwo = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberOneCodeTwo == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberTwoCodeFive;
      CodeEditText codeEditTextMemberTwoCodeFive = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberTwoCodeFive == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberTwoCodeFour;
      CodeEditText codeEditTextMemberTwoCodeFour = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberTwoCodeFour == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberTwoCodeOne;
      CodeEditText codeEditTextMemberTwoCodeOne = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberTwoCodeOne == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberTwoCodeSix;
      CodeEditText codeEditTextMemberTwoCodeSix = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberTwoCodeSix == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberTwoCodeThree;
      CodeEditText codeEditTextMemberTwoCodeThree = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberTwoCodeThree == null) {
        break missingId;
      }

      id = R.id.codeEditTextMemberTwoCodeTwo;
      CodeEditText codeEditTextMemberTwoCodeTwo = (CodeEditText) rootView.findViewById(id);
      if (codeEditTextMemberTwoCodeTwo == null) {
        break missingId;
      }

      id = R.id.textMemberOneFullName;
      TextView textMemberOneFullName = (TextView) rootView.findViewById(id);
      if (textMemberOneFullName == null) {
        break missingId;
      }

      id = R.id.textMemberTwoFullName;
      TextView textMemberTwoFullName = (TextView) rootView.findViewById(id);
      if (textMemberTwoFullName == null) {
        break missingId;
      }

      id = R.id.textViewResend;
      TextView textViewResend = (TextView) rootView.findViewById(id);
      if (textViewResend == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose top element is another type
      // passes all the lookups and then fails here with ClassCastException.
      return new FragmentConfirmAccidentBinding((LinearLayout) rootView, appBarLayout,
          buttonConfirm, codeEditTextMemberOneCodeFive, codeEditTextMemberOneCodeFour,
          codeEditTextMemberOneCodeOne, codeEditTextMemberOneCodeSix,
          codeEditTextMemberOneCodeThree, codeEditTextMemberOneCodeTwo,
          codeEditTextMemberTwoCodeFive, codeEditTextMemberTwoCodeFour,
          codeEditTextMemberTwoCodeOne, codeEditTextMemberTwoCodeSix,
          codeEditTextMemberTwoCodeThree, codeEditTextMemberTwoCodeTwo, textMemberOneFullName,
          textMemberTwoFullName, textViewResend);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. For example, if buttonConfirm is absent, only appBarLayout has been found, id
    // still equals R.id.buttonConfirm, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one missing id is reported even when several
    // views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
