/*
 * Shows a grid of media files in which the entry at the last position is always drawn as an "add"
 * tile. addImage relies on that last entry being a placeholder MyMediaFile: it removes it, appends
 * the new file, then appends a fresh placeholder. Delete and add taps only go out through
 * OnImageThumbClickListener; the owner then calls deleteImage or addImage to change files.
 * isEnableAction hides the delete buttons and the add tile. limit hides the add tile once the
 * number of entries before it equals limit.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.databinding.ItemImageGridBinding
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.MediaFileMapper

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * Public and mutable. The last entry is treated as the add tile by bind and by the delete
     * handler.
     */
    val files: MutableList<MyMediaFile>
    private var isEnableAction = true
    private var addImageMode: AddImageMode = AddImageMode.CAMERA
    var onImageClickListener: ((MyMediaFile) -> Unit)? = null
    private var onImageThumbClickListener: OnImageThumbClickListener? = null
    private var limit: Int? = null
    /**
     * Counts entries whose isImage is false in the list last passed in. updateImages recounts it
     * from zero; addImage and deleteImage leave it unchanged.
     */
    private var countVideoId = 0L

    enum class AddImageMode {
        CAMERA, PLUS
    }

    interface OnImageThumbClickListener {
        fun onAddNewClick()
        fun onDeleteImageClick(image: String?, position: Int)
    }

    /**
     * Takes the list as given without appending a placeholder, so bind shows whichever entry comes
     * last as the add tile.
     */
    constructor(
        myMediaFileList: List<MyMediaFile>,
        addImageMode: AddImageMode = AddImageMode.CAMERA,
        limit: Int? = null
    ) {
        this.files = mutableListOf()
        this.addImageMode = addImageMode
        this.limit = limit
        files.addAll(myMediaFileList)
        for (file in myMediaFileList) {
            if(!file.isImage) {
                countVideoId++
            }
        }
    }

    /**
     * Starts with a single placeholder, so the grid shows one add tile.
     */
    constructor(addImageMode: AddImageMode = AddImageMode.CAMERA, limit: Int? = null) {
        this.files = mutableListOf()
        this.addImageMode = addImageMode
        this.limit = limit
        files.add(MyMediaFile())
    }

    /**
     * Collects the paths of entries flagged as images, skipping any whose path is the empty
     * string.
     */
    val imagesPath: List<String>
        get() {
            val result: MutableList<String> = ArrayList()
            for (img in files) {
                val path: String? = img.path
                if (img.isImage && path != "") {
                    result.add(path!!)
                }
            }
            return result
        }

    /**
     * An empty list becomes a single placeholder. A non-empty list is used as given, with no
     * placeholder added.
     */
    fun updateImages(myMediaFileList: List<MyMediaFile>) {
        countVideoId = 0
        files.clear()
        if (myMediaFileList.isEmpty()) {
            files.add(MyMediaFile())
        } else {
            files.addAll(myMediaFileList)
            for (file in myMediaFileList) {
                if(!file.isImage) {
                    countVideoId++
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemImageGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    fun getItemMediaFiles(): List<ItemMediaFile> {
        return MediaFileMapper.convertToItemMediaFileList(files)
    }

    /**
     * For example, files [A, +] become [A, B, +]. If files is empty, removeAt(-1) throws
     * IndexOutOfBoundsException.
     */
    fun addImage(uri: Uri?, fileName: String?, serverUrl: String? = null) {
        // удаляем для добавления в список последним
        files.removeAt(files.size - 1)
        val mediaFile = MyMediaFile(uri, fileName, true)

        mediaFile.serverUrl = serverUrl

        files.add(mediaFile)

        // добавляем кнопку
        files.add(MyMediaFile())

        notifyDataSetChanged()
    }

    /**
     * Removes only the first entry whose path equals uri. The notification uses the position the
     * caller passed, not the index that was removed.
     */
    fun deleteImage(uri: String, position: Int) {
        for (i in 0 until files.size) {
            if (files[i].path == uri) {
                files.removeAt(i)
                break
            }
        }
        notifyItemRemoved(position)
        limit?.let {
            // With a limit set, the last row is rebound so the add tile can show again. For
            // example, with limit 3, files [A, B, C, +] hide the tile; after deleting B, [A, C, +]
            // gives 2 ≠ 3 and the tile returns.
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setOnImageThumbClickListener(onImageThumbClickListener: OnImageThumbClickListener?) {
        this.onImageThumbClickListener = onImageThumbClickListener
    }

    /**
     * A full rebind is needed because this flag affects the delete buttons on every row and the
     * add tile.
     */
    fun setEnabledAction(isEnable: Boolean) {
        isEnableAction = isEnable
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemImageGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The icon is picked once, when the holder is created.
            when (addImageMode) {
                AddImageMode.CAMERA -> binding.addNewImage.setImageResource(R.drawable.ic_camera_red)
                AddImageMode.PLUS -> binding.addNewImage.setImageResource(R.drawable.ic_plus_in_circle)
            }

            binding.addNewLayout.setOnClickListener { view ->
                if (onImageThumbClickListener != null) {
                    onImageThumbClickListener!!.onAddNewClick()
                }
            }

            binding.imageContainer.setOnClickListener {
                // layoutPosition is read when the tap happens, so the row's current entry is
                // passed to the callback.
                val position = layoutPosition

                onImageClickListener?.let {
                    it(files.get(position))
                }
            }

            binding.deleteImageView.setOnClickListener {
                val position = layoutPosition
                // Ignores taps on the last row so the add tile can never be reported for deletion.
                if (onImageThumbClickListener != null && position != itemCount - 1) {
                    val myMediaFile = files.get(position)
                    onImageThumbClickListener!!.onDeleteImageClick(myMediaFile.path, position)
                }
            }
        }

        fun bind(position: Int) {
            binding.progressBar.progress = 5.0f

            // Every position except the last shows a media entry. The last one shows only the add
            // tile.
            if (position != itemCount - 1) {
                val filePath = files.get(position).path
                if (!TextUtils.isEmpty(filePath)) {
                    binding.contentContainer.visibility = View.VISIBLE
                    binding.addNewLayout.visibility = View.GONE
                    binding.noImageView.visibility = View.GONE

                    val uri = Uri.parse(filePath)
                    Glide.with(App.context).load(uri).into(binding.picImageView)

                    // Upload-state views are hidden for every bound file; this adapter never shows
                    // them.
                    binding.shadowLoadingImageView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.cancelUploadImageView.visibility = View.GONE
                    binding.reloadImageView.visibility = View.GONE

                    if (isEnableAction) {
                        binding.deleteImageView.visibility = View.VISIBLE
                    } else {
                        binding.deleteImageView.visibility = View.GONE
                    }
                } else {
                    // A non-last entry with an empty path shows the no-image view instead of its
                    // content.
                    // noImageView sits inside contentContainer, so the container stays shown.
                    binding.contentContainer.visibility = View.VISIBLE
                    binding.addNewLayout.visibility = View.GONE
                    binding.deleteImageView.visibility = View.GONE
                    // Clears any earlier Glide load on this recycled view so an old picture can't
                    // show behind noImageView.
                    Glide.with(App.context).clear(binding.picImageView)
                    binding.noImageView.visibility = View.VISIBLE
                }
            } else {
                binding.contentContainer.visibility = View.GONE

                if (isEnableAction) {
                    // itemCount - 1 counts the entries before the add tile. With limit 4, four
                    // media entries plus the tile make 5 items, 4 equals 4, and the tile is
                    // hidden.
                    if (limit == null || itemCount - 1 != limit) {
                        binding.addNewLayout.visibility = View.VISIBLE
                    } else {
                        binding.addNewLayout.visibility = View.GONE
                    }
                } else {
                    binding.addNewLayout.visibility = View.GONE
                }
            }
        }
    }
}
