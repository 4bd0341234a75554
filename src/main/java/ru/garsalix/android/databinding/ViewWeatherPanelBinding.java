/*
 * Binds the weather panel layout to typed fields: a LinearLayout root, a nested LinearLayout, four
 * ImageViews and four TextViews. inflate builds the tree from R.layout.view_weather_panel and
 * passes it to bind. bind looks up all nine children in a fixed order and builds the binding only
 * when none is missing. The nested weatherDescLayout is found by its own ID and is a separate view
 * from the root.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class ViewWeatherPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; it is not the same view as weatherDescLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tempIconView;

  @NonNull
  public final TextView temperatureTextView;

  /**
   * A child LinearLayout found by R.id.weatherDescLayout, unlike the root.
   */
  @NonNull
  public final LinearLayout weatherDescLayout;

  @NonNull
  public final TextView weatherDescribeTextView;

  @NonNull
  public final ImageView weatherImageView;

  @NonNull
  public final ImageView wetImageView;

  @NonNull
  public final TextView wetTextView;

  @NonNull
  public final ImageView windImageView;

  @NonNull
  public final TextView windTextView;

  /**
   * Private so that only bind, after checking all nine views, can create instances.
   */
  private ViewWeatherPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView tempIconView,
      @NonNull TextView temperatureTextView, @NonNull LinearLayout weatherDescLayout,
      @NonNull TextView weatherDescribeTextView, @NonNull ImageView weatherImageView,
      @NonNull ImageView wetImageView, @NonNull TextView wetTextView,
      @NonNull ImageView windImageView, @NonNull TextView windTextView) {
    this.rootView = rootView;
    this.tempIconView = tempIconView;
    this.temperatureTextView = temperatureTextView;
    this.weatherDescLayout = weatherDescLayout;
    this.weatherDescribeTextView = weatherDescribeTextView;
    this.weatherImageView = weatherImageView;
    this.wetImageView = wetImageView;
    this.wetTextView = wetTextView;
    this.windImageView = windImageView;
    this.windTextView = windTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_* attributes have no container to build params from.
   */
  @NonNull
  public static ViewWeatherPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_weather_panel, parent, false);
    // attachToParent true requires a non-null parent, and the root is added before bind checks its
    // children, so a later failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine findViewById lookups over rootView and its descendants; the first one returning null ends
   * the search with a NullPointerException that names that ID.
   */
  @NonNull
  public static ViewWeatherPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the failing view. For
    // example, if windImageView is missing after seven successful lookups, id is
    // R.id.windImageView and windTextView is never checked.
    missingId: {
      id = R.id.tempIconView;
      ImageView tempIconView = rootView.findViewById(id);
      if (tempIconView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      TextView temperatureTextView = rootView.findViewById(id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.weatherDescLayout;
      LinearLayout weatherDescLayout = rootView.findViewById(id);
      if (weatherDescLayout == null) {
        break missingId;
      }

      id = R.id.weatherDescribeTextView;
      TextView weatherDescribeTextView = rootView.findViewById(id);
      if (weatherDescribeTextView == null) {
        break missingId;
      }

      id = R.id.weatherImageView;
      ImageView weatherImageView = rootView.findViewById(id);
      if (weatherImageView == null) {
        break missingId;
      }

      id = R.id.wetImageView;
      ImageView wetImageView = rootView.findViewById(id);
      if (wetImageView == null) {
        break missingId;
      }

      id = R.id.wetTextView;
      TextView wetTextView = rootView.findViewById(id);
      if (wetTextView == null) {
        break missingId;
      }

      id = R.id.windImageView;
      ImageView windImageView = rootView.findViewById(id);
      if (windImageView == null) {
        break missingId;
      }

      id = R.id.windTextView;
      TextView windTextView = rootView.findViewById(id);
      if (windTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found, so a wrong root
      // type throws ClassCastException at this point.
      return new ViewWeatherPanelBinding((LinearLayout) rootView, tempIconView, temperatureTextView,
          weatherDescLayout, weatherDescribeTextView, weatherImageView, wetImageView, wetTextView,
          windImageView, windTextView);
    }
    // getResourceName resolves the ID to its package:type/entry name, so the message names the
    // view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
