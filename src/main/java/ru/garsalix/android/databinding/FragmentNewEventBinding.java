/*
 * Binds the new-event form layout. It exposes four EditText fields with four TextInputLayout
 * fields, two limit text views, an image list and a send button. The inflate overloads inflate the
 * layout and delegate to bind, which can also be called on a root inflated elsewhere. bind
 * searches the required views one at a time in a fixed order. It returns a holder with all twelve
 * view references plus the root, or throws an exception that names the first missing id. Callers
 * keep the instance and read its public final fields.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentNewEventBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot already typed as RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final EditText accidentAddressEditText;

    public final TextInputLayout accidentAddressInputLayout;

    public final EditText accidentDescriptionEditText;

    public final TextInputLayout accidentDescriptionInputLayout;

    public final EditText accidentInjuredEditText;

    public final TextInputLayout accidentInjuredInputLayout;

    public final TextView accidentPhotoAndVideoLimitsTextView;

    public final EditText accidentTypeEditText;

    public final TextInputLayout accidentTypeInputLayout;

    public final TextView accidentVideoDurationLimitTextView;

    public final RecyclerView imagesRecycleView;

    public final MaterialButton sendMessageButton;

    /**
     * The argument order must match the call in bind exactly. Several parameters share a type
     * (four EditText, four TextInputLayout, two TextView), so swapped arguments would still
     * compile but would wire the wrong views.
     */
    private FragmentNewEventBinding(RelativeLayout rootView, EditText accidentAddressEditText,
            TextInputLayout accidentAddressInputLayout, EditText accidentDescriptionEditText,
            TextInputLayout accidentDescriptionInputLayout, EditText accidentInjuredEditText,
            TextInputLayout accidentInjuredInputLayout,
            TextView accidentPhotoAndVideoLimitsTextView, EditText accidentTypeEditText,
            TextInputLayout accidentTypeInputLayout,
            TextView accidentVideoDurationLimitTextView, RecyclerView imagesRecycleView,
            MaterialButton sendMessageButton) {
        this.rootView = rootView;
        this.accidentAddressEditText = accidentAddressEditText;
        this.accidentAddressInputLayout = accidentAddressInputLayout;
        this.accidentDescriptionEditText = accidentDescriptionEditText;
        this.accidentDescriptionInputLayout = accidentDescriptionInputLayout;
        this.accidentInjuredEditText = accidentInjuredEditText;
        this.accidentInjuredInputLayout = accidentInjuredInputLayout;
        this.accidentPhotoAndVideoLimitsTextView = accidentPhotoAndVideoLimitsTextView;
        this.accidentTypeEditText = accidentTypeEditText;
        this.accidentTypeInputLayout = accidentTypeInputLayout;
        this.accidentVideoDurationLimitTextView = accidentVideoDurationLimitTextView;
        this.imagesRecycleView = imagesRecycleView;
        this.sendMessageButton = sendMessageButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, leaving placement of the returned root to the caller.
     */
    public static FragmentNewEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater always receives false; parent only supplies layout params, and attaching
        // happens below if requested. parent must be non-null when attachToParent is true, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_new_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewEventBinding bind(View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves id naming the absent view and
        // skips the return below. For example, if accidentInjuredEditText is missing, four lookups
        // succeed and id is R.id.accidentInjuredEditText at the break. The remaining seven views
        // are never searched.
        missingId: {
            id = R.id.accidentAddressEditText;
            EditText accidentAddressEditText = rootView.findViewById(id);
            if (accidentAddressEditText == null) {
                break missingId;
            }

            id = R.id.accidentAddressInputLayout;
            TextInputLayout accidentAddressInputLayout = rootView.findViewById(id);
            if (accidentAddressInputLayout == null) {
                break missingId;
            }

            id = R.id.accidentDescriptionEditText;
            EditText accidentDescriptionEditText = rootView.findViewById(id);
            if (accidentDescriptionEditText == null) {
                break missingId;
            }

            id = R.id.accidentDescriptionInputLayout;
            TextInputLayout accidentDescriptionInputLayout = rootView.findViewById(id);
            if (accidentDescriptionInputLayout == null) {
                break missingId;
            }

            id = R.id.accidentInjuredEditText;
            EditText accidentInjuredEditText = rootView.findViewById(id);
            if (accidentInjuredEditText == null) {
                break missingId;
            }

            id = R.id.accidentInjuredInputLayout;
            TextInputLayout accidentInjuredInputLayout = rootView.findViewById(id);
            if (accidentInjuredInputLayout == null) {
                break missingId;
            }

            id = R.id.accidentPhotoAndVideoLimitsTextView;
            TextView accidentPhotoAndVideoLimitsTextView = rootView.findViewById(id);
            if (accidentPhotoAndVideoLimitsTextView == null) {
                break missingId;
            }

            id = R.id.accidentTypeEditText;
            EditText accidentTypeEditText = rootView.findViewById(id);
            if (accidentTypeEditText == null) {
                break missingId;
            }

            id = R.id.accidentTypeInputLayout;
            TextInputLayout accidentTypeInputLayout = rootView.findViewById(id);
            if (accidentTypeInputLayout == null) {
                break missingId;
            }

            id = R.id.accidentVideoDurationLimitTextView;
            TextView accidentVideoDurationLimitTextView = rootView.findViewById(id);
            if (accidentVideoDurationLimitTextView == null) {
                break missingId;
            }

            id = R.id.imagesRecycleView;
            RecyclerView imagesRecycleView = rootView.findViewById(id);
            if (imagesRecycleView == null) {
                break missingId;
            }

            id = R.id.sendMessageButton;
            MaterialButton sendMessageButton = rootView.findViewById(id);
            if (sendMessageButton == null) {
                break missingId;
            }

            // Reached only when all twelve views were found; the root must also be a
            // RelativeLayout or this cast throws ClassCastException.
            return new FragmentNewEventBinding((RelativeLayout) rootView, accidentAddressEditText,
                    accidentAddressInputLayout, accidentDescriptionEditText,
                    accidentDescriptionInputLayout, accidentInjuredEditText,
                    accidentInjuredInputLayout, accidentPhotoAndVideoLimitsTextView,
                    accidentTypeEditText, accidentTypeInputLayout,
                    accidentVideoDurationLimitTextView, imagesRecycleView, sendMessageButton);
        }
        // Converts the failing numeric id into its resource name, so the exception message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
