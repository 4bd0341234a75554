/*
 * Displays media file entries in a RecyclerView, one row each with name, size and a Picasso-loaded
 * thumbnail. setMediaFileInfoList hands in the list whole and triggers a full rebind. Each
 * ViewHolder then reads that shared list to decide whether its row is the last one and should hide
 * its divider.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.MediaFileInfo
import ru.garsalix.android.databinding.ItemMediaFileInfoBinding

class MediaFileInfoAdapter : RecyclerView.Adapter<MediaFileInfoAdapter.MediaFileInfoViewHolder>() {

    private var mediaFileInfoList: List<MediaFileInfo> = ArrayList()

    inner class MediaFileInfoViewHolder(private val binding: ItemMediaFileInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(mediaFileInfo: MediaFileInfo?) {
            mediaFileInfo?.let {
                with(binding) {
                    textName.text = it.name
                    textSize.text = it.size
                    // The id value is passed to Picasso as the load target. The placeholder
                    // drawable shows while loading and also stays in place if loading fails.
                    Picasso.get().load(it.id).placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder).into(img)
                    // Only the final row hides its divider line. With 3 items, the row at position
                    // 2 gets GONE and rows 0 and 1 get VISIBLE.
                    if (layoutPosition == mediaFileInfoList.size - 1) {
                        viewLine.visibility = View.GONE
                    } else {
                        viewLine.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFileInfoViewHolder {
        val binding =
            ItemMediaFileInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return MediaFileInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaFileInfoViewHolder, position: Int) {
        holder.bind(mediaFileInfoList[position])
    }

    override fun getItemCount(): Int {
        return mediaFileInfoList.size
    }

    fun setMediaFileInfoList(mediaFileInfoList: List<MediaFileInfo>) {
        this.mediaFileInfoList = mediaFileInfoList
        notifyDataSetChanged()
    }
}
