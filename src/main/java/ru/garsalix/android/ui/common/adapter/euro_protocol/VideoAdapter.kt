/*
 * Backs a RecyclerView grid of video thumbnails and always renders its last position as an add-new
 * tile instead of a file. addVideo appends a file ahead of that tile and asks the upload listener
 * to start an upload, and saveVideoCall keeps that upload's Call so cancelVideoRequest can cancel
 * it. updateProgress, videoUploaded and videoUploadFailed report back by list position. Each bind
 * reads the flags on the shared MyMediaFile objects to choose between progress, retry and delete
 * controls. Taps on those controls go to OnImageThumbClickListener, and setEnabledAction hides the
 * delete and add-new controls.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import retrofit2.Call

import ru.garsalix.android.App
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.databinding.ItemVideoGridBinding
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.MediaFileMapper

class VideoAdapter : RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Media items in display order; the last entry stands for the add-new tile, which bind and the
     * click handlers skip.
     */
    private val files = mutableListOf<MyMediaFile>()
    /**
     * When false, bind hides the add-new tile and the delete button on uploaded items.
     */
    private var isEnableAction = true

    /**
     * Running count of videos; its value after each increment is passed to the upload listener as
     * the video's id, so the first video added to an empty adapter gets 1.
     */
    private var countVideoId: Long = 0

    /**
     * Starts with only a blank MyMediaFile, so the grid shows just the add-new tile.
     */
    constructor() {
        files.add(MyMediaFile())
    }

    /**
     * Seeds the counter with the number of non-image items, so a list holding two videos makes the
     * next addVideo use id 3. No blank entry is appended here, so the given list's own last entry
     * sits at the tile position.
     */
    constructor(myMediaFileList: List<MyMediaFile>) {
        files.addAll(myMediaFileList)
        for (item in myMediaFileList) {
            if (!item.isImage)
                countVideoId++
        }
    }

    /**
     * Returns only real videos: image entries and entries with an empty path are skipped.
     */
    fun getVideos(): List<MyMediaFile> {
        val list = mutableListOf<MyMediaFile>()
        for (mediaFile in files) {
            val filePath = mediaFile.path
            if (!mediaFile.isImage && filePath != "") {
                list.add(mediaFile)
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemVideoGridBinding =
            ItemVideoGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Includes the trailing tile entry, which is why bind and the click handlers compare positions
     * against itemCount - 1.
     */
    override fun getItemCount(): Int = files.size


    /**
     * Returns the live mutable list itself, so changes made through it trigger none of the
     * adapter's notify calls.
     */
    fun getFiles() = files
    fun getItemMediaFiles(): List<ItemMediaFile> = MediaFileMapper.convertToItemMediaFileList(files)

    fun addVideo(myMediaFile: MyMediaFile) {
        // Drops the trailing tile entry so the new file can be placed before a fresh one.
        files.removeAt(files.size - 1)
        countVideoId++
        files.add(myMediaFile)
        files.add(MyMediaFile())

        // Index of the new file: starting from just the tile entry, the list becomes [video,
        // blank], size 2, so position is 0.
        val position = files.size - 2
        // The listener gets the position and id before the refresh, so the later progress and
        // result calls can address this row.
        onUploadVideoWithProgressListener?.onUploadVideo(position, countVideoId, myMediaFile)

        notifyDataSetChanged()
    }

    fun updateVideo(index: Int, myMediaFile: MyMediaFile) {
        // Ignores indexes at or past the end; with size 3, index 3 gives 4 > 3 and returns.
        if (index + 1 > files.size) return
        files[index] = myMediaFile
        notifyDataSetChanged()
    }

    /**
     * Removes the first entry with a matching path but notifies removal at the caller's position,
     * so both must refer to the same row for the grid to stay consistent.
     */
    fun deleteVideo(path: String, position: Int) {
        for (i in 0 until files.size) {
            if (files[i].path == path) {
                files.removeAt(i)
                break
            }
        }
        notifyItemRemoved(position)
    }

    /**
     * Marks the upload finished, drops the stored Call and resets progress to the value bind
     * starts from.
     */
    fun videoUploaded(position: Int, serverUrl: String) {
        files[position].serverUrl = serverUrl
        files[position].isUploaded = true
        files[position].isErrorOccurred = false
        files[position].vehicleVideoCall = null
        files[position].progressPercentage = 5
        notifyItemChanged(position)
    }

    fun saveVideoCall(
        position: Int,
        call: Call<ServerResponseV2<List<VehicleFileUploadResponse>>>
    ) {
        // Kept on the item so cancelVideoRequest can cancel it; videoUploaded and
        // videoUploadFailed clear it.
        files[position].vehicleVideoCall = call
    }

    fun cancelVideoRequest(position: Int, path: String) {
        // The Call is null after success or failure, and then only the row is deleted.
        files[position].vehicleVideoCall?.cancel()
        deleteVideo(path, position)
    }

    fun updateProgress(position: Int, percentage: Int) {
        // Rebinds just this row so its progress bar moves during the upload.
        files[position].progressPercentage = percentage
        notifyItemChanged(position)
    }

    fun videoUploadFailed(position: Int) {
        // The error flag makes bind show retry and delete instead of the progress bar.
        files[position].isErrorOccurred = true
        files[position].vehicleVideoCall = null
        files[position].progressPercentage = 5
        notifyItemChanged(position)
    }

    private var onImageThumbClickListener: OnImageThumbClickListener? = null
    fun setOnImageThumbClickListener(onImageThumbClickListener: OnImageThumbClickListener?) {
        this.onImageThumbClickListener = onImageThumbClickListener
    }


    private var onUploadVideoWithProgressListener: OnUploadVideoWithProgressListener? = null
    fun setOnUploadVideoWithProgressListener(listener: OnUploadVideoWithProgressListener?) {
        onUploadVideoWithProgressListener = listener
    }

    fun setEnabledAction(isEnable: Boolean) {
        isEnableAction = isEnable
        notifyDataSetChanged()
    }

    /**
     * Inner so bind and the click handlers can read the adapter's files, itemCount and listeners.
     */
    inner class ViewHolder(private val binding: ItemVideoGridBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(position: Int) {
            // Reset first because holders are recycled and would otherwise keep an earlier row's
            // progress.
            binding.progressBar.progress = 5F
            if (position != itemCount - 1) {
                val uri = files[position].uri
                // An empty uri string means there is nothing to preview, so the no-image view is
                // shown with every control hidden.
                if (!TextUtils.isEmpty(uri.toString())) {
                    binding.contentContainer.visibility = View.VISIBLE
                    binding.addNewLayout.visibility = View.GONE
                    binding.noImageView.visibility = View.GONE
                    Glide.with(App.context).load(uri)
                        .into(binding.picImageView)
                    // Not uploaded means either still uploading or failed, told apart by
                    // isErrorOccurred.
                    if (!files[position].isUploaded) {
                        //start loading
                        binding.shadowLoadingImageView.visibility = View.VISIBLE
                        if (!files[position].isErrorOccurred) {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.cancelUploadImageView.visibility = View.VISIBLE
                            binding.deleteImageView.visibility = View.GONE
                            binding.reloadImageView.visibility = View.GONE
                            binding.progressBar.progress = files[position].progressPercentage.toFloat()
                        } else {
                            binding.progressBar.visibility = View.GONE
                            binding.cancelUploadImageView.visibility = View.GONE
                            binding.deleteImageView.visibility = View.VISIBLE
                            binding.reloadImageView.visibility = View.VISIBLE
                        }
                    } else {
                        binding.shadowLoadingImageView.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.cancelUploadImageView.visibility = View.GONE
                        binding.reloadImageView.visibility = View.GONE
                        if (isEnableAction)
                            binding.deleteImageView.visibility = View.VISIBLE
                        else
                            binding.deleteImageView.visibility = View.GONE
                        //done loading
                    }
                } else {
                    binding.contentContainer.visibility = View.VISIBLE
                    binding.addNewLayout.visibility = View.GONE
                    binding.shadowLoadingImageView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.cancelUploadImageView.visibility = View.GONE
                    binding.deleteImageView.visibility = View.GONE
                    binding.reloadImageView.visibility = View.GONE
                    // Clearing Glide's target keeps a recycled holder from showing an earlier
                    // thumbnail.
                    Glide.with(App.context).clear(binding.picImageView)
                    binding.noImageView.visibility = View.VISIBLE
                }
            } else {
                binding.contentContainer.visibility = View.GONE
                if (isEnableAction)
                    binding.addNewLayout.visibility = View.VISIBLE
                else
                    binding.addNewLayout.visibility = View.GONE
            }
        }

        /**
         * Listeners are attached once per holder and read layoutPosition at click time, because
         * the row a holder shows changes as it is reused; taps are ignored on the tile position or
         * when no listener is set.
         */
        init {
            binding.addNewLayout.setOnClickListener {
                onImageThumbClickListener?.onAddNewClick()
            }
            binding.deleteImageView.setOnClickListener {
                val position = layoutPosition
                if (onImageThumbClickListener != null && position != itemCount - 1) {
                    onImageThumbClickListener?.onDeleteVideoClick(files[position].path, position)
                }
            }
            binding.cancelUploadImageView.setOnClickListener {
                val position = layoutPosition
                if (onImageThumbClickListener != null && position != itemCount - 1) {
                    onImageThumbClickListener?.onCancelUploadVideoClick(
                        position,
                        files[position].path
                    )
                }
            }
            binding.reloadImageView.setOnClickListener {
                val position = layoutPosition
                if (onImageThumbClickListener != null && position != itemCount - 1) {
                    // Flags are cleared before notifying, so the rebind shows the uploading state
                    // while the listener restarts the upload.
                    files[position].isErrorOccurred = false
                    files[position].isUploaded = false
                    onImageThumbClickListener?.onReloadVideoClick(
                        position,
                        files[position].uniqueVideoId,
                        files[position]
                    )
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Receives user actions from the grid; positions are adapter indexes suited to
     * cancelVideoRequest and deleteVideo.
     */
    interface OnImageThumbClickListener {
        fun onAddNewClick()

        fun onDeleteVideoClick(path: String, position: Int)
        fun onCancelUploadVideoClick(position: Int, path: String)
        fun onReloadVideoClick(position: Int, uniqueVideoId: Long, myMediaFile: MyMediaFile)
    }

    /**
     * Called by addVideo to start uploading a newly added file.
     */
    interface OnUploadVideoWithProgressListener {
        fun onUploadVideo(position: Int, uniqueVideoId: Long, myMediaFile: MyMediaFile)
    }

}
