/*
 * Backs a dialog list of strings in which the entry at position selectedGroupCode is drawn black
 * and every other entry gray. getView reuses a recycled row when one is passed in and keeps its
 * ViewHolder in the view tag. It then sets the text and color again for the requested position.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowSpinnerDialogListItemBinding

/**
 * selectedGroupCode is compared with row positions, so a value outside 0 until list.size leaves
 * every row gray.
 */
class SelectItemAdapter(private val list: Array<String>, private val selectedGroupCode: Int) :
    BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder

        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RowSpinnerDialogListItemBinding.inflate(inflater, parent, false)
            view = binding.root
            viewHolder = ViewHolder(binding)
            view.tag = viewHolder
        } else {
            view = convertView
            // A convert view comes from an earlier call to getView, which stored its ViewHolder in
            // the tag.
            viewHolder = view.tag as ViewHolder
        }

        viewHolder.bind(position)

        return view
    }

    inner class ViewHolder(private val binding: RowSpinnerDialogListItemBinding) {
        fun bind(position: Int) {
            binding.dialogListItemTextView.text = getItem(position) as String

            val grayColor: Int =
                ContextCompat.getColor(App.context, R.color.gray_2)
            val blackColor: Int =
                ContextCompat.getColor(App.context, R.color.black)

            // The color is set in both branches because a reused row may still carry the color of
            // the position it showed before.
            if (position == selectedGroupCode) {
                binding.dialogListItemTextView.setTextColor(blackColor)
            } else {
                binding.dialogListItemTextView.setTextColor(grayColor)
            }
        }
    }
}
