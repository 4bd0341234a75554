/*
 * Lists video previews and reports which video was tapped. setVideos stores two parallel lists,
 * full video addresses and preview image addresses, matched by index. Rows show the previews, and
 * a tap on row n passes the n-th video's string to the registered listener.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowVideoEventBinding
import ru.garsalix.android.domain.model.realm.RealmString

class VideosAdapter : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {
    private var videos: List<RealmString>? = null
    private var videosPreview: List<RealmString>? = null
    private var onVideoClickListener: OnVideoClickListener? = null

    inner class ViewHolder(private val binding: RowVideoEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(previewURI: String) {
            binding.videoPlayerImageView.setImageURI(previewURI)
        }

        init {
            binding.rootLayout.setOnClickListener {
                // layoutPosition is read when the tap happens, so the index is the row's current
                // place, not the one it had when the holder was created.
                val position = layoutPosition
                if (onVideoClickListener != null) {
                    onVideoClickListener!!.onVideoClick(
                        videos!![position].toString()
                    )
                }
            }
        }
    }

    fun interface OnVideoClickListener {
        fun onVideoClick(videoUrl: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowVideoEventBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(videosPreview!![position].toString())
    }

    override fun getItemCount(): Int {
        // The row count comes from videos, so videosPreview needs at least as many entries for
        // onBindViewHolder to find a preview for each row.
        return videos!!.size
    }

    fun setVideos(videos: List<RealmString>?, videosPreview: List<RealmString>?) {
        this.videos = videos
        this.videosPreview = videosPreview
    }

    fun setOnVideoClickListener(onVideoClickListener: OnVideoClickListener?) {
        this.onVideoClickListener = onVideoClickListener
    }
}
