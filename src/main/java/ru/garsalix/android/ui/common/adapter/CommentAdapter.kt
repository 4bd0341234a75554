/*
 * Shows a list of comments in a RecyclerView, each with its author, date, text, avatar and a
 * nested list of operator responses built by hand inside the row. The list is set with
 * `setCommentList` and extended with `addCommentInEnd`; neither of these calls notify, so rows
 * refresh on the next `showLoading`, `hideLoading` or other notify call. The `isLoadingMore` flag
 * is read in `bind` to show a progress bar on the last row. Row taps go to the listener set with
 * `setOnCommentClickListener`, together with the comment and its position at tap time.
 */
package ru.garsalix.android.ui.common.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowCommentListBinding
import ru.garsalix.android.domain.model.response.comments.Comment
import ru.garsalix.android.utils.Utils

class CommentAdapter(private val activity: Activity?) :
    RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    /**
     * Stays null until `setOnCommentClickListener` is called, and taps are ignored while it is
     * null.
     */
    private var onCommentClickListener: OnCommentClickListener? = null
    /**
     * `setCommentList` replaces this reference, so the caller's list and this one are the same
     * object. Appends from `addCommentInEnd` then also show up in the caller's list.
     */
    private var commentList: MutableList<Comment> = ArrayList()
    /**
     * Read only in `bind`, for the row whose position is `itemCount - 1`.
     */
    private var isLoadingMore: Boolean = false

    /**
     * Reads the element at `size - 1`, so on an empty list the index is -1 and the get throws.
     */
    val lastComment: Comment
        get() = commentList[commentList.size - 1]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            RowCommentListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(commentList[position], position)
    }

    override fun getItemCount(): Int = commentList.size

    /**
     * Sets the flag and rebinds every row, so `bind` can show the progress bar on the last row.
     */
    fun showLoading() {
        if (!isLoadingMore)
            isLoadingMore = true
        notifyDataSetChanged()
    }

    /**
     * Clears the flag and rebinds every row, so the last row's progress bar is hidden again.
     */
    fun hideLoading() {
        if (isLoadingMore)
            isLoadingMore = false
        notifyDataSetChanged()
    }

    fun setCommentList(commentList: MutableList<Comment>) {
        this.commentList = commentList
    }

    /**
     * The `!!` throws on a null argument. A non-null list is appended after the existing items in
     * its own order.
     */
    fun addCommentInEnd(commentList: List<Comment>?) {
        this.commentList.addAll(commentList!!)
    }

    fun setOnCommentClickListener(onCommentClickListener: OnCommentClickListener?) {
        this.onCommentClickListener = onCommentClickListener
    }

    fun interface OnCommentClickListener {

        fun onCommentClick(comment: Comment, pos: Int)
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        val binding: RowCommentListBinding

        constructor(binding: RowCommentListBinding) : super(binding.root) {
            this.binding = binding
            // The listener is set once per holder, so it looks up `layoutPosition` at tap time
            // rather than keeping the position from bind time; a recycled holder then reports the
            // row it currently shows.
            this.binding.commentClickLayout.setOnClickListener {
                val comment = commentList[this@ViewHolder.layoutPosition]
                onCommentClickListener?.onCommentClick(comment, this@ViewHolder.layoutPosition)
            }
        }

        fun bind(comment: Comment?, position: Int) {
            if (comment == null)
                return

            // A missing source or a blank source name hides the name view, so a recycled row does
            // not keep an earlier author's name.
            if (comment.source != null && !TextUtils.isEmpty(comment.source.name)) {
                binding.userNameTextView.visibility = View.VISIBLE
                binding.userNameTextView.text = comment.source.name
            } else
                binding.userNameTextView.visibility = View.GONE

            if (comment.createdDate != null) {
                binding.createDateTextView.visibility = View.VISIBLE
                binding.createDateTextView.text =
                    comment.createdDate?.let { Utils.convertDateForEvent(it) }
            } else
                binding.createDateTextView.visibility = View.GONE

            // Deleted comments are set in italics and are always visible. If their text is empty,
            // they show the moderator-deletion string instead.
            if (comment.isDeleted) {
                binding.commentTextTextView.setTypeface(binding.commentTextTextView.typeface, Typeface.ITALIC)
                binding.commentTextTextView.visibility = View.VISIBLE
                if (TextUtils.isEmpty(comment.text))
                    binding.commentTextTextView.setText(R.string.comment_was_deleted_by_moderator)
                else
                    binding.commentTextTextView.text = comment.text
            } else {
                // The typeface is reset to normal here because a holder last bound to a deleted
                // comment would otherwise stay italic.
                if (!TextUtils.isEmpty(comment.text)) {
                    binding.commentTextTextView.visibility = View.VISIBLE
                    binding.commentTextTextView.setTypeface(
                        Typeface.create(binding.commentTextTextView.typeface, Typeface.NORMAL),
                        Typeface.NORMAL
                    )

                    // When there is a parent source, the text is prefixed with its name and the
                    // prefix is made bold. For example, parent name "Op" and text "  hi " give
                    // "Op, hi", with bold over 0 until 4. `trim { it <= ' ' }` strips leading and
                    // trailing spaces and control characters.
                    if (comment.parentSource != null && !TextUtils.isEmpty(comment.parentSource.name)) {
                        val textWithParentName = (comment.parentSource.name + ", "
                                + comment.text.trim { it <= ' ' })
                        val spannable: Spannable = SpannableString(textWithParentName)
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD), 0,
                            (comment.parentSource.name + ", ").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.commentTextTextView.text = spannable
                    } else
                        binding.commentTextTextView.text =
                            comment.text.trim { it <= ' ' }
                } else
                    binding.commentTextTextView.visibility = View.GONE
            }

            // An author avatar URL switches the row from the `authorImageView` icon to the avatar
            // layout and loads the image through Glide. Here `activity!!` throws if the adapter
            // was built with a null activity.
            if (comment.source != null && !comment.source.avatar.isNullOrEmpty()) {
                binding.authorImageView.visibility = View.GONE
                binding.avatarLayout.visibility = View.VISIBLE
                Glide
                    .with(activity!!)
                    .asBitmap()
                    .load(comment.source.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on and show the error placeholder.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The bitmap is also set on the UI thread here. Returning false still
                            // lets Glide deliver the resource to the target itself.
                            if (activity != null)
                                activity.runOnUiThread {
                                    binding.avatarImageView.setImageBitmap(resource)
                                }
                            return false
                        }
                    })
                    .into(binding.avatarImageView)
            } else {
                binding.authorImageView.visibility = View.VISIBLE
                binding.avatarLayout.visibility = View.GONE
                binding.authorImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Both image views are reset to `ic_user` so a recycled holder does not keep a
                // previous comment's avatar.
                binding.authorImageView.setImageDrawable(App.context.getDrawable(R.drawable.ic_user))
                binding.avatarImageView.setImageDrawable(App.context.getDrawable(R.drawable.ic_user))
            }

            // Only the final row can show the spinner. For example, with 10 comments and loading
            // on, only position 9 shows it.
            if (position == itemCount - 1 && isLoadingMore)
                binding.loadingMoreProgressBar.visibility = View.VISIBLE
            else
                binding.loadingMoreProgressBar.visibility = View.GONE

            // A count of zero hides the counter block; any other value, even a negative one, is
            // shown as text.
            if (comment.operatorsResponsesCount != 0) {
                binding.operatorsCommentCountLayout.visibility = View.VISIBLE
                binding.operatorsCommentCountTextView.text = comment.operatorsResponsesCount.toString()
            } else
                binding.operatorsCommentCountLayout.visibility = View.GONE

            val operatorsResponseList = comment.operatorsResponses
            // Clearing the container first keeps a recycled holder from piling up answer views
            // from earlier comments.
            binding.answer112Layout.removeAllViews()
            for (i in operatorsResponseList.indices) {
                val operatorsResponse = operatorsResponseList[i]
                // Each operator response gets a freshly inflated view, which is filled and then
                // appended in list order. That is why the avatar fallback below only sets
                // drawables and leaves visibility as the layout defines it.
                val answer112View = LayoutInflater.from(App.context).inflate(R.layout.view_112_answer, null)

                val createDate112TextView =
                    answer112View.findViewById<TextView>(R.id.createDate112TextView)
                val author112ImageView = answer112View.findViewById<ImageView>(R.id.author112ImageView)
                val avatar112ImageView = answer112View.findViewById<ImageView>(R.id.avatar112ImageView)
                val avatar112Layout = answer112View.findViewById<FrameLayout>(R.id.avatar112Layout)
                val userName112TextView = answer112View.findViewById<TextView>(R.id.userName112TextView)
                val commentText112TextView =
                    answer112View.findViewById<TextView>(R.id.commentText112TextView)

                if (operatorsResponse.responseDate != null) {
                    createDate112TextView.visibility = View.VISIBLE
                    createDate112TextView.text =
                        operatorsResponse.responseDate?.let { Utils.convertDateForEvent(it) }
                } else
                    createDate112TextView.visibility = View.GONE

                // The same Glide path as the author avatar is used, with `activity!!` again
                // throwing on a null activity.
                if (!TextUtils.isEmpty(operatorsResponse.avatar)) {
                    author112ImageView.visibility = View.GONE
                    avatar112Layout.visibility = View.VISIBLE
                    Glide
                        .with(activity!!)
                        .asBitmap()
                        .load(operatorsResponse.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (activity != null)
                                    activity.runOnUiThread {
                                        avatar112ImageView.setImageBitmap(resource)
                                    }
                                return false
                            }
                        })
                        .into(avatar112ImageView)
                } else {
                    // With no avatar URL, both image views get the `ic_avatar_112` drawable.
                    author112ImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    author112ImageView.setImageDrawable(App.context.getDrawable(R.drawable.ic_avatar_112))
                    avatar112ImageView.setImageDrawable(App.context.getDrawable(R.drawable.ic_avatar_112))
                }

                if (!TextUtils.isEmpty(operatorsResponse.name)) {
                    userName112TextView.visibility = View.VISIBLE
                    userName112TextView.text = operatorsResponse.name
                } else
                    userName112TextView.visibility = View.GONE

                if (!TextUtils.isEmpty(operatorsResponse.responseText)) {
                    commentText112TextView.visibility = View.VISIBLE
                    commentText112TextView.text = operatorsResponse.responseText
                } else
                    commentText112TextView.visibility = View.GONE

                binding.answer112Layout.addView(answer112View)
            }
        }
    }
}
