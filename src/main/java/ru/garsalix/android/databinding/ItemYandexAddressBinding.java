/*
 * Binds a layout whose LinearLayout root holds one TextView. bind finds that TextView by ID and
 * reuses the root as viewContainer, so only one lookup can fail. inflate creates the tree and
 * delegates to bind.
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

import ru.garsalix.android.R;

@SuppressWarnings("ALL")
public final class ItemYandexAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final LinearLayout viewContainer;

  private ItemYandexAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView textAddress,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.textAddress = textAddress;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYandexAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYandexAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_yandex_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only textAddress is looked up. If it is missing, the break leaves id set to its ID for the
   * error message.
   */
  @NonNull
  public static ItemYandexAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textAddress;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      // No lookup is made: the container is the root cast to LinearLayout, so viewContainer and
      // getRoot() are the same object and cannot be missing.
      LinearLayout viewContainer = (LinearLayout) rootView;

      // The root is cast a second time here. A root that is not a LinearLayout would already have
      // failed at the previous line.
      return new ItemYandexAddressBinding((LinearLayout) rootView, textAddress, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
