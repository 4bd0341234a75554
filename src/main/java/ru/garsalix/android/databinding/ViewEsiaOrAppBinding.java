/*
 * Binds the view_esia_or_app layout: a MaterialCardView root holding two MaterialCardViews,
 * viewApp and viewEsia, and two TextViews, textApp and textEsia. inflate inflates the layout and
 * calls bind. bind looks up the four children, reuses the root as viewCardContainerSelectData, and
 * is the only path to the private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.garsalix.android.R;

public final class ViewEsiaOrAppBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textApp;

  @NonNull
  public final TextView textEsia;

  @NonNull
  public final MaterialCardView viewApp;

  @NonNull
  public final MaterialCardView viewCardContainerSelectData;

  @NonNull
  public final MaterialCardView viewEsia;

  private ViewEsiaOrAppBinding(@NonNull MaterialCardView rootView, @NonNull TextView textApp,
      @NonNull TextView textEsia, @NonNull MaterialCardView viewApp,
      @NonNull MaterialCardView viewCardContainerSelectData, @NonNull MaterialCardView viewEsia) {
    this.rootView = rootView;
    this.textApp = textApp;
    this.textEsia = textEsia;
    this.viewApp = viewApp;
    this.viewCardContainerSelectData = viewCardContainerSelectData;
    this.viewEsia = viewEsia;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEsiaOrAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEsiaOrAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // after inflation.
    View root = inflater.inflate(R.layout.view_esia_or_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEsiaOrAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are stored before each search, so the exception after the block names the first view
    // that could not be found. A failure on viewApp means textApp and textEsia were already found.
    missingId: {
      id = R.id.textApp;
      TextView textApp = rootView.findViewById(id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.textEsia;
      TextView textEsia = rootView.findViewById(id);
      if (textEsia == null) {
        break missingId;
      }

      id = R.id.viewApp;
      MaterialCardView viewApp = rootView.findViewById(id);
      if (viewApp == null) {
        break missingId;
      }

      // viewCardContainerSelectData is the root itself rather than a looked-up child, so it and
      // getRoot refer to the same card. A root that is not a MaterialCardView fails here with
      // ClassCastException.
      MaterialCardView viewCardContainerSelectData = (MaterialCardView) rootView;

      id = R.id.viewEsia;
      MaterialCardView viewEsia = rootView.findViewById(id);
      if (viewEsia == null) {
        break missingId;
      }

      return new ViewEsiaOrAppBinding((MaterialCardView) rootView, textApp, textEsia, viewApp,
          viewCardContainerSelectData, viewEsia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
