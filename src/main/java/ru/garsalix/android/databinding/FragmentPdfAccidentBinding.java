/*
 * Binds the PDF accident layout, exposing its root LinearLayout and eight required children: an
 * app bar and toolbar, a PDFView, the error views viewError, textError and buttonErrorAgain, and
 * operatorPanelCardView alongside a nested operator-panel binding. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds the children in a fixed order and fails with a
 * NullPointerException naming the first absent id.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class FragmentPdfAccidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonErrorAgain;

  @NonNull
  public final MaterialCardView operatorPanelCardView;

  /**
   * Not a raw view: the view under R.id.operatorPanelView is passed to
   * ViewOperatorPanelBinding.bind, and that result is kept.
   */
  @NonNull
  public final ViewOperatorPanelBinding operatorPanelView;

  /**
   * PDFView comes from the com.github.barteksc.pdfviewer library. This binding only locates it; it
   * loads no document.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView textError;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout viewError;

  private FragmentPdfAccidentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonErrorAgain,
      @NonNull MaterialCardView operatorPanelCardView,
      @NonNull ViewOperatorPanelBinding operatorPanelView, @NonNull PDFView pdfView,
      @NonNull TextView textError, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout viewError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonErrorAgain = buttonErrorAgain;
    this.operatorPanelCardView = operatorPanelCardView;
    this.operatorPanelView = operatorPanelView;
    this.pdfView = pdfView;
    this.textError = textError;
    this.toolbar = toolbar;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params suited to parent.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfAccidentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonErrorAgain;
      MaterialButton buttonErrorAgain = rootView.findViewById(id);
      if (buttonErrorAgain == null) {
        break missingId;
      }

      id = R.id.operatorPanelCardView;
      MaterialCardView operatorPanelCardView = rootView.findViewById(id);
      if (operatorPanelCardView == null) {
        break missingId;
      }

      id = R.id.operatorPanelView;
      // Kept as a plain View because it is only handed on to ViewOperatorPanelBinding.bind, which
      // is called with a View.
      View operatorPanelView = rootView.findViewById(id);
      if (operatorPanelView == null) {
        break missingId;
      }
      // The nested bind runs before pdfView is searched, so a failure inside the included layout
      // shows up before any later id is checked.
      ViewOperatorPanelBinding binding_operatorPanelView = ViewOperatorPanelBinding.bind(operatorPanelView);

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      LinearLayout viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentPdfAccidentBinding((LinearLayout) rootView, appBarLayout,
          buttonErrorAgain, operatorPanelCardView, binding_operatorPanelView, pdfView, textError,
          toolbar, viewError);
    }
    // id holds whichever lookup failed. For example, it is R.id.toolbar if the first six lookups
    // succeed and the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
