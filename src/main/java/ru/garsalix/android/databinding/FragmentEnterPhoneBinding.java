/*
 * Binds the fragment_enter_phone layout, whose four child groups each get their own nested binding
 * rather than raw views. bind locates each group by ID, immediately hands it to that group's
 * binding class and only then moves on. The nested bindings are therefore built in a fixed order:
 * call not found, enter phone, number entered correct, waiting for car. The outer object only
 * holds the four references and shows or hides none of the groups itself.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

/**
 * Binding for {@link LinearLayout} with 4 different state groups:
 * 1. Call not found
 * 2. Enter your phone number
 * 3. Phone number was entered correct
 * 4. Waiting for car
 */
public final class FragmentEnterPhoneBinding implements ViewBinding {

  /**
   * Root cast from the view passed to bind; if the layout's top element is not a LinearLayout, the
   * cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewCallNotFoundBinding viewCallNotFound;

  @NonNull
  public final ViewEnterPhoneBinding viewEnterPhone;

  @NonNull
  public final ViewNumberEnteredCorrectBinding viewNumberEnteredCorrect;

  @NonNull
  public final ViewWaitingCarBinding viewWaitingCar;

  private FragmentEnterPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCallNotFoundBinding viewCallNotFound,
      @NonNull ViewEnterPhoneBinding viewEnterPhone,
      @NonNull ViewNumberEnteredCorrectBinding viewNumberEnteredCorrect,
      @NonNull ViewWaitingCarBinding viewWaitingCar) {
    this.rootView = rootView;
    this.viewCallNotFound = viewCallNotFound;
    this.viewEnterPhone = viewEnterPhone;
    this.viewNumberEnteredCorrect = viewNumberEnteredCorrect;
    this.viewWaitingCar = viewWaitingCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView just below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.viewCallNotFound;
      // Looked up as a plain View; typed access to the group's contents comes from the nested
      // binding built from it on the next step.
      View viewCallNotFound = rootView.findViewById(id);
      if (viewCallNotFound == null) {
        break missingId;
      }
      // Built before the next ID is assigned, so if this nested bind throws, the error comes from
      // inside this group and the later groups are never looked up.
      ViewCallNotFoundBinding binding_viewCallNotFound = ViewCallNotFoundBinding.bind(viewCallNotFound);

      id = R.id.viewEnterPhone;
      View viewEnterPhone = rootView.findViewById(id);
      if (viewEnterPhone == null) {
        break missingId;
      }
      ViewEnterPhoneBinding binding_viewEnterPhone = ViewEnterPhoneBinding.bind(viewEnterPhone);

      id = R.id.viewNumberEnteredCorrect;
      View viewNumberEnteredCorrect = rootView.findViewById(id);
      if (viewNumberEnteredCorrect == null) {
        break missingId;
      }
      ViewNumberEnteredCorrectBinding binding_viewNumberEnteredCorrect = ViewNumberEnteredCorrectBinding.bind(viewNumberEnteredCorrect);

      id = R.id.viewWaitingCar;
      View viewWaitingCar = rootView.findViewById(id);
      if (viewWaitingCar == null) {
        break missingId;
      }
      ViewWaitingCarBinding binding_viewWaitingCar = ViewWaitingCarBinding.bind(viewWaitingCar);

      return new FragmentEnterPhoneBinding((LinearLayout) rootView, binding_viewCallNotFound,
          binding_viewEnterPhone, binding_viewNumberEnteredCorrect, binding_viewWaitingCar);
    }
    // Reports the group's own ID, for example "ru.garsalix.android:id/viewEnterPhone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
