/*
 * Binds the fragment_sign layout, which holds a SignaturePad drawing surface along with an app
 * bar, two text labels, a cancel text view, a clear area and a sign button. Both inflate overloads
 * end in bind. bind resolves the seven child views in a fixed order and returns them together with
 * the LinearLayout root. Any missing view aborts binding with an exception that names it. The
 * object keeps no state beyond the view references it holds.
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a TextView, and bind assigns the lookup to that type, so the widget in the layout
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final MaterialButton buttonSignSecondParticipant;

  @NonNull
  public final FrameLayout imageClear;

  @NonNull
  public final TextView memberFullNameTextView;

  /**
   * The widget comes from the gcacace signaturepad library; this binding only stores the reference
   * and keeps no signature data of its own.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView signatureTitleTextView;

  private FragmentSignBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView buttonCancel, @NonNull MaterialButton buttonSignSecondParticipant,
      @NonNull FrameLayout imageClear, @NonNull TextView memberFullNameTextView,
      @NonNull SignaturePad signaturePad, @NonNull TextView signatureTitleTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonCancel = buttonCancel;
    this.buttonSignSecondParticipant = buttonSignSecondParticipant;
    this.imageClear = imageClear;
    this.memberFullNameTextView = memberFullNameTextView;
    this.signaturePad = signaturePad;
    this.signatureTitleTextView = signatureTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root gets no container-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve layout parameters while attach stays false;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_sign, parent, false);
    // Precondition: a null parent combined with attachToParent true throws a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      // findViewById takes its result type from the variable, so if the buttonCancel widget is not
      // a TextView, the assignment throws ClassCastException instead of breaking out of the block.
      TextView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSignSecondParticipant;
      MaterialButton buttonSignSecondParticipant = rootView.findViewById(id);
      if (buttonSignSecondParticipant == null) {
        break missingId;
      }

      id = R.id.imageClear;
      FrameLayout imageClear = rootView.findViewById(id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.memberFullNameTextView;
      TextView memberFullNameTextView = rootView.findViewById(id);
      if (memberFullNameTextView == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signatureTitleTextView;
      TextView signatureTitleTextView = rootView.findViewById(id);
      if (signatureTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the seven children are already
      // known to be present at this point.
      return new FragmentSignBinding((LinearLayout) rootView, appBarLayout, buttonCancel,
          buttonSignSecondParticipant, imageClear, memberFullNameTextView, signaturePad,
          signatureTitleTextView);
    }
    // Example: if signaturePad is absent, the five views found before it are dropped, id holds
    // R.id.signaturePad, and signatureTitleTextView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
