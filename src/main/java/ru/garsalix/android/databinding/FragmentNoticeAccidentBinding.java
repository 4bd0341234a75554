/*
 * Wraps the view tree of the fragment_notice_accident layout, whose root is a LinearLayout, and
 * exposes eleven child views as non-null public fields, among them a PDFView from a third-party
 * PDF viewer library. inflate builds the tree from the layout resource and passes it to bind, and
 * bind can also be called on a tree that already exists. bind looks each id up in a fixed order
 * and throws a NullPointerException naming the first absent one, so a successful call returns a
 * binding with every field set.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class FragmentNoticeAccidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonErrorAgain;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final MaterialCardView viewCardPdf;

  @NonNull
  public final FrameLayout viewDownload;

  @NonNull
  public final LinearLayout viewError;

  @NonNull
  public final LinearLayout viewInfo;

  @NonNull
  public final FrameLayout viewSendToEmail;

  /**
   * Only bind calls this private constructor, and only after every argument has passed its null
   * check.
   */
  private FragmentNoticeAccidentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonErrorAgain,
      @NonNull PDFView pdfView, @NonNull TextView textDate, @NonNull TextView textError,
      @NonNull TextView textTime, @NonNull MaterialCardView viewCardPdf,
      @NonNull FrameLayout viewDownload, @NonNull LinearLayout viewError,
      @NonNull LinearLayout viewInfo, @NonNull FrameLayout viewSendToEmail) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonErrorAgain = buttonErrorAgain;
    this.pdfView = pdfView;
    this.textDate = textDate;
    this.textError = textError;
    this.textTime = textTime;
    this.viewCardPdf = viewCardPdf;
    this.viewDownload = viewDownload;
    this.viewError = viewError;
    this.viewInfo = viewInfo;
    this.viewSendToEmail = viewSendToEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached, and its own layout_ attributes are not
    // turned into LayoutParams by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // LayoutParams and the attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_notice_accident, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeAccidentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id at the lookup that failed; reaching the return at the end of the block
    // means all eleven views were found.
    missingId: {
      // Ids such as appBarLayout, textDate and viewDownload are looked up by other bindings too,
      // but findViewById searches only this rootView and its descendants, so each binding sees
      // only its own tree.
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

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.viewCardPdf;
      MaterialCardView viewCardPdf = rootView.findViewById(id);
      if (viewCardPdf == null) {
        break missingId;
      }

      id = R.id.viewDownload;
      FrameLayout viewDownload = rootView.findViewById(id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.viewError;
      LinearLayout viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewInfo;
      LinearLayout viewInfo = rootView.findViewById(id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.viewSendToEmail;
      FrameLayout viewSendToEmail = rootView.findViewById(id);
      if (viewSendToEmail == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new FragmentNoticeAccidentBinding((LinearLayout) rootView, appBarLayout,
          buttonErrorAgain, pdfView, textDate, textError, textTime, viewCardPdf, viewDownload,
          viewError, viewInfo, viewSendToEmail);
    }
    // Names only the first id not found, in the order checked above, e.g.
    // "ru.garsalix.android:id/pdfView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
