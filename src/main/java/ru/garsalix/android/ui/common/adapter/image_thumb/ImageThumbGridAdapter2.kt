/*
 * Shows a grid of image thumbnails from a list of RealmString URLs and reports taps with the URL
 * and row position. setImageList keeps a reference to the caller's list rather than a copy, so
 * binds and clicks read whatever that list holds at the time. Each bind loads the URL into the
 * cell's image view through Glide, or shows the placeholder when the URL is empty.
 */
package ru.garsalix.android.ui.common.adapter.image_thumb

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowGridThumbImageBinding
import ru.garsalix.android.domain.model.realm.RealmString

class ImageThumbGridAdapter2 : RecyclerView.Adapter<ImageThumbGridAdapter2.ViewHolder>() {

    private var onImageThumbClickListener: OnImageThumbClickListener? = null
    private var imageList: List<RealmString> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowGridThumbImageBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(imageList[position].getString())
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    fun setImageList(imageList: List<RealmString>) {
        this.imageList = imageList
    }

    fun setOnImageThumbClickListener(onImageThumbClickListener: OnImageThumbClickListener?) {
        this.onImageThumbClickListener = onImageThumbClickListener
    }

    /**
     * As a fun interface it can be set with a Kotlin lambda.
     */
    fun interface OnImageThumbClickListener {
        fun onImageClick(imageUrl: String?, pos: Int)
    }

    inner class ViewHolder(private val binding: RowGridThumbImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(image: String?) {
            // An empty URL skips loading and shows the placeholder in the recycled view.
            if (!TextUtils.isEmpty(image)) {
                Glide.with(App.getContext())
                    .asBitmap()
                    .load(image)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(binding.imageView)
            } else {
                // Cancels any earlier load for this reused view, so a late result cannot replace
                // the placeholder.
                Glide.with(App.getContext()).clear(binding.imageView)
                binding.imageView.setImageResource(R.drawable.image_placeholder)
            }
        }

        init {
            binding.root.setOnClickListener {
                if (onImageThumbClickListener != null) {
                    // layoutPosition indexes the current imageList, so the URL reported matches
                    // the tapped cell.
                    onImageThumbClickListener!!.onImageClick(imageList[layoutPosition].getString(), layoutPosition)
                }
            }
        }
    }

}
