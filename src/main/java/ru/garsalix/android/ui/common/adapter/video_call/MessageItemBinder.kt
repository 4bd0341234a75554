/*
 * Contract for one chat row type: a binder recognizes its items, creates their holder, names their
 * view type through layoutId and can supply diffing.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

interface MessageItemBinder<V : ViewBinding, I> where I: MessageItem {

    val layoutId: Int
    val diffUtil: DiffUtil.ItemCallback<I>?

    fun isRelativeItem(item: MessageItem): Boolean

    fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseMessageViewHolder<V, I>
}
