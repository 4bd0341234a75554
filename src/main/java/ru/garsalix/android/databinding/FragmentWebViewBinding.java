/*
 * Wraps the fragment_web_view layout, a FrameLayout root holding a PDFView, so callers reach the
 * PDF viewer without casting. Every inflate path ends in bind, which requires the pdfView id and
 * reuses the root itself as the second field.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

import ru.garsalix.android.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfView;

  /**
   * Refers to the same object as rootView, so a change made through either field affects one and
   * the same view.
   */
  @NonNull
  public final FrameLayout pdfViewFrameLayout;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfView,
      @NonNull FrameLayout pdfViewFrameLayout) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.pdfViewFrameLayout = pdfViewFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      // The root layout itself is the pdfViewFrameLayout view.
      FrameLayout pdfViewFrameLayout = (FrameLayout) rootView;

      return new FragmentWebViewBinding((FrameLayout) rootView, pdfView, pdfViewFrameLayout);
    }
    // Reached only when pdfView is absent. getResourceName turns the id into a name in
    // package:type/entry form, ending in id/pdfView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
