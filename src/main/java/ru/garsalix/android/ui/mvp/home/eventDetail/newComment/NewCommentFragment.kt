/*
 * Shows a screen for writing a comment on an event, either a new comment or a reply to another
 * comment. onCreate reads the parent comment's id and author name from the arguments.
 * onViewCreated sets up the toolbar, the send button and the locked "<name>, " reply prefix. On
 * send, the cleaned text goes to the presenter's sendComment together with the EVENT_ID argument,
 * and the presenter calls back commentSentSuccessful, which hands a result to the target fragment
 * and leaves the screen. The binding exists only between onCreateView and onDestroyView, and every
 * listener reads it.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.newComment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentNewCommentBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment

class NewCommentFragment : BaseFragment(), NewCommentView {

    private var _binding: FragmentNewCommentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Id of the comment being answered. It is null when no PARENT_COMMENT_ID argument is given,
     * and in that case sendComment receives null.
     */
    private var parentCommentId: Long? = null
    /**
     * Author name of the answered comment. When it is non-null, initUi puts "<name>, " in front of
     * the input, and the send handler strips it off again.
     */
    private var parentCommentUserName: String? = null

    @InjectPresenter
    lateinit var presenter: NewCommentPresenter

    /**
     * These keys name the fragment arguments; COMMENT_SEND_RESULT is the extra put into the result
     * intent.
     */
    companion object {
        const val EVENT_ID = "eventId"
        const val PARENT_COMMENT_ID = "parentCommentId"
        const val PARENT_COMMENT_USER_NAME = "parentCommentUserName"
        const val COMMENT_SEND_RESULT = "commentSendResult"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            parentCommentId = arguments.getLong(PARENT_COMMENT_ID, -1)
            parentCommentUserName = arguments.getString(PARENT_COMMENT_USER_NAME, null)
        }
        if (parentCommentId != null) {
            if (parentCommentId == -1L) {
                parentCommentId = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewCommentBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolBar()
        initUi()
        hideSoftKeyboard()
    }

    override fun commentSentSuccessful() {
        Toast.makeText(activity, R.string.comment_was_sended, Toast.LENGTH_SHORT).show()
        val resultIntent = Intent()
        resultIntent.putExtra(COMMENT_SEND_RESULT, true)
        // The result goes straight to the target fragment with its request code, and the extra
        // COMMENT_SEND_RESULT=true marks the comment as sent.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
        requireActivity().onBackPressed()
    }

    private fun initToolBar() {

        // This returns early if the fragment is detached, because the drawable and the dialogs
        // below need requireActivity().
        if (activity == null || !isAdded) {
            return
        }

        binding.newCommentToolbar.toolbar
            .setTitleTextColor(Color.WHITE)
        binding.newCommentToolbar.toolbar
            .visibility = View.VISIBLE

        var upArrow: Drawable? =
            ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)

        binding.newCommentToolbar.toolbar
            .navigationIcon = upArrow
        binding.newCommentToolbar.toolbar
            .setNavigationOnClickListener(View.OnClickListener { view: View? ->
                val stringCommentFromHolder =
                    binding.newCommentEditText.text.toString().trim { it <= ' ' }
                // The trim drops every character up to ' ', control characters included. The reply
                // prefix is not stripped here, so an untouched "Ann, " trims to "Ann," and still
                // triggers the lose-comment warning.
                if (!TextUtils.isEmpty(stringCommentFromHolder)) {
                    val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                    alertDialogBuilder.setMessage(R.string.if_you_exit_this_comment_will_be_lost)
                        .setPositiveButton(
                            R.string.ok
                        ) { dialog: DialogInterface?, which: Int ->
                            requireActivity().onBackPressed()
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show()
                } else {
                    requireActivity().onBackPressed()
                }
            })
        binding.newCommentToolbar.toolbar
            .setTitle(R.string.comment)
    }

    private fun initUi() {
        binding.sendComment.setOnClickListener { view: View? ->

            val stringCommentFromHolder =
                binding.newCommentEditText.text.toString().trim { it <= ' ' }
                    .let { if (parentCommentUserName != null) it.removePrefix(parentCommentUserName + ",") else it }
            // For an untouched reply prefix "Ann, ", trimming gives "Ann," and removePrefix gives
            // "", so the need_enter_comment dialog shows and nothing is sent.
            if (TextUtils.isEmpty(
                    stringCommentFromHolder
                )
            ) {
                showDialogMessage(getString(R.string.need_enter_comment))
            } else {
                // EVENT_ID is read with requireArguments, so the fragment must have arguments by
                // the time send is tapped.
                presenter.sendComment(
                    stringCommentFromHolder, requireArguments().getLong(EVENT_ID),
                    parentCommentId
                )
            }
        }
        if (parentCommentUserName != null) {

            var fixedPartOfText = "$parentCommentUserName, "

            // The input is pre-filled with the prefix and the cursor is placed after it, so typing
            // starts past the name.
            binding.newCommentEditText.setText(fixedPartOfText)
            binding.newCommentEditText.setSelection(fixedPartOfText.length)

            // Keeps the "<user name>, " prefix from being edited or removed
            binding.newCommentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The watcher acts only when the cursor sits inside the prefix, so edits made
                    // after it pass through untouched.
                    if (binding.newCommentEditText.selectionStart < fixedPartOfText.length) {
                        // A deletion that reaches into the prefix, such as a backspace over its
                        // space, leaves the text shorter than the prefix, so the bare prefix is
                        // restored.
                        if (binding.newCommentEditText.length() < fixedPartOfText.length) {
                            binding.newCommentEditText.setText(fixedPartOfText)
                            binding.newCommentEditText.setSelection(fixedPartOfText.length)
                        } else {
                            val typedPrefix = s.toString().substring(0, fixedPartOfText.length)
                            if (typedPrefix != fixedPartOfText) {
                                // Example with prefix "Ann, " (length 5): typing "x" at index 2 of
                                // "Ann, hi" gives "Anxn, hi" with start=2, before=0 and count=1.
                                // The index is 2+1+max(0,5-2-0)=6, so substring(6)="hi" and the
                                // result is "Ann, hi".
                                val textAfterPrefix =
                                    s.toString().substring(start + count + maxOf(0, fixedPartOfText.length - start - before))
                                // Puts the full prefix back in front of the text that followed it,
                                // drops the characters typed inside it, then moves the cursor to
                                // the end.
                                val reformatedText = fixedPartOfText + textAfterPrefix
                                // setText calls this watcher again, and that nested call changes
                                // nothing because the text now starts with the full prefix.
                                binding.newCommentEditText.setText(reformatedText)
                                binding.newCommentEditText.setSelection(reformatedText.length)
                            }
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    /**
     * Sets the window to resize for the keyboard, focuses the input, and then toggles the soft
     * keyboard through toggleSoftInput with SHOW_FORCED.
     */
    private fun hideSoftKeyboard() {
        if (activity == null) return

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.newCommentEditText.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
