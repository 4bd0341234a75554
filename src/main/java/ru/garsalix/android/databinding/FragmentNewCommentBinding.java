/*
 * Binds the new-comment layout: an app bar, a text field, a send button and an included toolbar.
 * The toolbar is exposed as its own ToolbarBinding rather than as a raw view. The inflate
 * overloads inflate the layout and delegate to bind, which checks each required view in order and
 * throws on the first one that is missing.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentNewCommentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final AppBarLayout appBarLayout;

    public final EditText newCommentEditText;

    /**
     * Holds the nested binding built from the included toolbar's root, so that layout's children
     * are reached through this object.
     */
    public final ToolbarBinding newCommentToolbar;

    public final MaterialButton sendComment;

    private FragmentNewCommentBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
            EditText newCommentEditText, ToolbarBinding newCommentToolbar,
            MaterialButton sendComment) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.newCommentEditText = newCommentEditText;
        this.newCommentToolbar = newCommentToolbar;
        this.sendComment = sendComment;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentNewCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflation, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static FragmentNewCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewCommentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.newCommentEditText;
            EditText newCommentEditText = rootView.findViewById(id);
            if (newCommentEditText == null) {
                break missingId;
            }

            id = R.id.newCommentToolbar;
            // Only the include's root is found here, as a plain View. Its children are resolved by
            // ToolbarBinding.bind on the next line, which runs before sendComment is checked.
            View newCommentToolbar = rootView.findViewById(id);
            if (newCommentToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_newCommentToolbar = ToolbarBinding.bind(newCommentToolbar);

            id = R.id.sendComment;
            MaterialButton sendComment = rootView.findViewById(id);
            if (sendComment == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new FragmentNewCommentBinding((RelativeLayout) rootView, appBarLayout,
                    newCommentEditText, binding_newCommentToolbar, sendComment);
        }
        // id still holds the lookup that broke out; a missing sendComment, for instance, reports
        // the name of R.id.sendComment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
