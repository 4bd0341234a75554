/*
 * Binds the developer-feedback layout: an app bar, email and message inputs with their
 * TextInputLayout wrappers, a themes label, a subject row, an image list and a send button.
 * Instances come from the inflate overloads, which inflate the layout and delegate to bind, or
 * from bind on an existing root. bind checks all nine views in a fixed order. It then either
 * builds the holder with the root or throws naming the first missing view.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentNewMessageForDeveloperBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppBarLayout appBarLayout;

    public final EditText emailEditText;

    public final TextInputLayout emailInputLayout;

    public final TextView feedBackThemesTextView;

    public final RecyclerView imagesRecycleView;

    public final MaterialButton sendMessageButton;

    public final LinearLayout subjectLayout;

    public final EditText textEditText;

    public final TextInputLayout textInputLayout;

    /**
     * The argument order must match bind's call. Two EditText and two TextInputLayout parameters
     * share types, so swapping them would compile but bind the wrong views.
     */
    private FragmentNewMessageForDeveloperBinding(RelativeLayout rootView,
            AppBarLayout appBarLayout, EditText emailEditText, TextInputLayout emailInputLayout,
            TextView feedBackThemesTextView, RecyclerView imagesRecycleView,
            MaterialButton sendMessageButton, LinearLayout subjectLayout, EditText textEditText,
            TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.feedBackThemesTextView = feedBackThemesTextView;
        this.imagesRecycleView = imagesRecycleView;
        this.sendMessageButton = sendMessageButton;
        this.subjectLayout = subjectLayout;
        this.textEditText = textEditText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must place the root itself.
     */
    public static FragmentNewMessageForDeveloperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewMessageForDeveloperBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done below, and it requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_new_message_for_developer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewMessageForDeveloperBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break carries the absent view's id past the return.
        // For example, if subjectLayout is missing, six lookups succeed and id is
        // R.id.subjectLayout at the break. textEditText and textInputLayout are never searched.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            EditText emailEditText = rootView.findViewById(id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = rootView.findViewById(id);
            if (emailInputLayout == null) {
                break missingId;
            }

            id = R.id.feedBackThemesTextView;
            TextView feedBackThemesTextView = rootView.findViewById(id);
            if (feedBackThemesTextView == null) {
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

            id = R.id.subjectLayout;
            LinearLayout subjectLayout = rootView.findViewById(id);
            if (subjectLayout == null) {
                break missingId;
            }

            id = R.id.textEditText;
            EditText textEditText = rootView.findViewById(id);
            if (textEditText == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = rootView.findViewById(id);
            if (textInputLayout == null) {
                break missingId;
            }

            // Reached only when all nine views exist; a root that is not a RelativeLayout fails
            // this cast.
            return new FragmentNewMessageForDeveloperBinding((RelativeLayout) rootView, appBarLayout,
                    emailEditText, emailInputLayout, feedBackThemesTextView, imagesRecycleView,
                    sendMessageButton, subjectLayout, textEditText, textInputLayout);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
