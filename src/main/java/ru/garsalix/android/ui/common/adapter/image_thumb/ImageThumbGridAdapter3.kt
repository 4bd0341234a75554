/*
 * Shows a grid of image thumbnails whose backing list always ends with an empty-string entry,
 * which renders as an "add new" cell instead of a picture. New paths go in just before that entry,
 * so the add cell stays last. Clicks are only forwarded to the registered listener, which receives
 * the position and path of a thumbnail to delete.
 */
package ru.garsalix.android.ui.common.adapter.image_thumb

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.garsalix.android.App
import ru.garsalix.android.databinding.RowGridListImageBinding

class ImageThumbGridAdapter3() : RecyclerView.Adapter<ImageThumbGridAdapter3.ViewHolder>() {
    private var onImageThumbClickListener: OnImageThumbClickListener? = null
    val imagesPath: MutableList<String> = ArrayList()

    init {
        // Seeds the trailing entry; bind treats the last position as the add cell whatever its
        // value.
        imagesPath.add("")
    }

    interface OnImageThumbClickListener {
        fun onAddNewClick()
        fun onDeleteClick(position: Int, image: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowGridListImageBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return imagesPath.size
    }

    fun addImage(imageOrVideo: String) {
        // Drops the trailing entry, so the list must not be empty here or removeAt(-1) throws.
        imagesPath.removeAt(imagesPath.size - 1)
        imagesPath.add(imageOrVideo)
        imagesPath.add("")
        // Two positions change, for example ["a", ""] becoming ["a", "b", ""], so the whole set is
        // refreshed.
        notifyDataSetChanged()
    }

    fun deleteImage(position: Int, imageUri: String) {
        // Removes the first entry equal to imageUri, which may not sit at position if paths
        // repeat.
        imagesPath.remove(imageUri)
        notifyItemRemoved(position)
    }

    fun setOnImageThumbClickListener(
        listener: OnImageThumbClickListener?
    ) {
        this.onImageThumbClickListener = listener
    }

    inner class ViewHolder(private val binding: RowGridListImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.addNewLayout.setOnClickListener { onImageThumbClickListener?.onAddNewClick() }
            binding.deleteImageView.setOnClickListener {
                // Read at click time so the position matches the current layout after earlier
                // removals.
                val clickedPosition = layoutPosition
                if (onImageThumbClickListener != null) {
                    //Check that the clicked button is not from the last element
                    if (clickedPosition != itemCount - 1) {
                        onImageThumbClickListener?.onDeleteClick(
                            clickedPosition,
                            imagesPath[clickedPosition]
                        )
                    }
                }
            }
        }

        fun bind(position: Int) {
            if (position != itemCount - 1) {
                binding.contentContainer.visibility = View.VISIBLE
                binding.addNewLayout.visibility = View.GONE

                val path = imagesPath[position]
                // A non-last entry with an empty path shows the no-image view instead of loading.
                if (!TextUtils.isEmpty(path)) {
                    binding.noImageView.visibility = View.GONE
                    val imageUri = Uri.parse(path)

                    // Uses the application context, so loads are not bound to this view's
                    // lifecycle.
                    Glide
                        .with(App.context)
                        .load(imageUri)
                        .into(binding.picImageView)
                } else {
                    binding.noImageView.visibility = View.VISIBLE
                }
            } else {
                binding.contentContainer.visibility = View.GONE
                binding.addNewLayout.visibility = View.VISIBLE
            }
        }
    }
}
