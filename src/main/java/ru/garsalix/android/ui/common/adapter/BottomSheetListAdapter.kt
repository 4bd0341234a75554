/*
 * Feeds a list of strings to an AdapterView, one text row per string. getView inflates a row only
 * when no recycled view is passed, keeps its ViewHolder in the view's tag, and rebinds the text
 * for the requested position.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import ru.garsalix.android.databinding.RowDialogListBinding

class BottomSheetListAdapter(private val list: List<String>) : BaseAdapter() {

  class ViewHolder(
    val binding: RowDialogListBinding
  ) {
    val view: View = binding.root
  }

  //region Overridden methods
  override fun getCount() = list.size

  override fun getItem(position: Int): Any = list.get(position)

  /**
   * Ids are the positions themselves.
   */
  override fun getItemId(position: Int) = position.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val holder: ViewHolder

    if (convertView == null) {
      val binding = RowDialogListBinding.inflate(LayoutInflater.from(parent.context));
      holder = ViewHolder(binding)
      holder.view.tag = holder
    } else {
      // A recycled view must carry a ViewHolder in its tag, as set when it was inflated above.
      holder = convertView.tag as ViewHolder
    }
    bind(holder, position)
    return holder.view
  }
  //endregion

  private fun bind(holder: ViewHolder, position: Int) {
    val item = getItem(position) as String
    holder.binding.itemTextView.text = item
  }

}
