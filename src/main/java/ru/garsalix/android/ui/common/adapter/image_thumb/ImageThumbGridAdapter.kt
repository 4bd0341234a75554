/*
 * Shows picked images and videos in a grid whose last cell is an "add" button, stored as a blank
 * MyMediaFile at the end of files. addImage and addVideo remove that trailing entry, append the
 * new file and add the button back, so it stays last. Each video gets a uniqueVideoId from
 * countVideoId. addVideo asks OnUploadVideoListener to start the upload, and saveVideoCall keeps
 * the request. updateProgress, videoUploaded and videoUploadFailed find the row by that id, change
 * its state and redraw it. bind turns each state into visible controls, and the holder's click
 * handlers pass add, delete, cancel and reload taps to OnImageThumbClickListener.
 */
package ru.garsalix.android.ui.common.adapter.image_thumb

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import retrofit2.Call
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowGridListImageAndVideoBinding
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.model.video.VideoData

class ImageThumbGridAdapter : RecyclerView.Adapter<ImageThumbGridAdapter.ViewHolder> {

    private var onImageThumbClickListener: OnImageThumbClickListener? = null
    private var onUploadVideoListener: OnUploadVideoListener? = null
    val files: MutableList<MyMediaFile> = ArrayList()
    /**
     * Counter behind each new video's uniqueVideoId; it is raised before use, so ids start one
     * above its current value.
     */
    private var countVideoId: Long = 0

    constructor() {
        files.add(MyMediaFile()) // кнопка для добавления файла
    }

    /**
     * No trailing blank entry is added here, so the last given element is what bind draws as the
     * add button. The counter starts at the number of videos given, e.g. two videos make the next
     * added video get id 3.
     */
    constructor(myMediaFileList: List<MyMediaFile>) {
        files.addAll(myMediaFileList)
        for (myMediaFile in myMediaFileList) {
            if (!myMediaFile.isImage) {
                countVideoId++
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowGridListImageAndVideoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Entries whose path is empty are skipped; an image entry with a null path throws at the !!.
     */
    fun getImagesPath(): List<String> {
        val paths = ArrayList<String>()
        for (myMediaFile in files) {
            val path = myMediaFile.path
            if (myMediaFile.isImage && path != "") {
                paths.add(path!!)
            }
        }
        return paths
    }

    /**
     * Returns the adapter's own MyMediaFile objects, so changes to them show up in the grid.
     */
    fun getVideos(): List<MyMediaFile> {
        val videos = ArrayList<MyMediaFile>()
        for (myMediaFile in files) {
            val path = myMediaFile.path
            if (!myMediaFile.isImage && path != "") {
                videos.add(myMediaFile)
            }
        }
        return videos
    }

    fun addImage(uri: Uri?, fileName: String?) {
        // Drops the trailing add-button entry, e.g. [img, add] becomes [img, img2, add]; on an
        // empty list this throws.
        files.removeAt(files.size - 1)
        files.add(MyMediaFile(uri, fileName, true))
        files.add(MyMediaFile()) // кнопка для добавления файла
        notifyDataSetChanged()
    }

    fun addVideo(uri: Uri?, fileName: String?) {
        files.removeAt(files.size - 1)
        countVideoId++
        files.add(MyMediaFile(countVideoId, uri, fileName, false))
        files.add(MyMediaFile()) // кнопка для добавления файла
        if (onUploadVideoListener != null) {
            // files.size - 2 is the new video's index just before the add button, e.g. [add]
            // becomes [video, add] and reports position 0 with id 1.
            onUploadVideoListener!!.onUploadVideo(files.size - 2, countVideoId, uri, fileName)
        }
        notifyDataSetChanged()
    }

    fun updateVideo(index: Int, myMediaFile: MyMediaFile) {
        // Rejects indexes at or past the end, e.g. index 3 when there are 3 files.
        if (index + 1 > files.size) return
        files[index] = myMediaFile
        notifyDataSetChanged()
    }

    fun deleteImageOrVideo(uri: String, position: Int) {
        var i = 0
        val size = files.size
        while (i < size) {
            // Only the first entry with a matching path is removed.
            if (files[i].path == uri) {
                files.removeAt(i)
                break
            }
            i++
        }
        // The removal is announced at the caller's position, not the found index, so callers must
        // pass the row that matches uri.
        notifyItemRemoved(position)
    }

    // Видео загружено
    fun videoUploaded(uniqueVideoId: Long, serverId: Int) {
        var index = 0
        var i = 0
        val size = files.size
        while (i < size) {
            // The scan keeps going, so the last row with this id wins.
            if (files[i].uniqueVideoId == uniqueVideoId) {
                index = i
            }
            i++
        }
        files[index].serverVideoId = serverId
        files[index].isUploaded = true
        files[index].isErrorOccurred = false
        files[index].call = null
        // Progress goes back to 5, the same value bind starts each row with.
        files[index].progressPercentage = 5
        notifyItemChanged(index)
    }

    fun saveVideoCall(position: Int, call: Call<ServerResponse<VideoData>>) {
        // Stored so cancelVideoRequest can cancel the request later.
        files[position].call = call
    }

    fun cancelVideoRequest(position: Int, uri: String) {
        // Needs saveVideoCall to have stored a request at this position first.
        files[position].call.cancel()
        deleteImageOrVideo(uri, position)
    }

    // Обновляем прогресс закачки видео
    fun updateProgress(uniqueVideoId: Long, percentage: Int) {
        // -1 marks "not found", so progress for an unknown or deleted video is ignored.
        var index = -1
        var i = 0
        val size = files.size
        while (i < size) {
            if (files[i].uniqueVideoId == uniqueVideoId) {
                index = i
            }
            i++
        }
        if (index < 0) return
        files[index].progressPercentage = percentage
        // Only the matching row is redrawn.
        notifyItemChanged(index)
    }

    fun videoUploadFailed(uniqueVideoId: Long) {
        var index = -1
        var i = 0
        val size = files.size
        while (i < size) {
            if (files[i].uniqueVideoId == uniqueVideoId) {
                index = i
            }
            i++
        }
        if (index < 0) return
        // With the error flag set and the request cleared, bind shows the delete and reload
        // controls instead of the progress bar.
        files[index].isErrorOccurred = true
        files[index].call = null
        files[index].progressPercentage = 5
        notifyItemChanged(index)
    }

    fun setOnImageThumbClickListener(onImageThumbClickListener: OnImageThumbClickListener?) {
        this.onImageThumbClickListener = onImageThumbClickListener
    }

    fun setOnUploadVideoListener(onUploadVideoListener: OnUploadVideoListener?) {
        this.onUploadVideoListener = onUploadVideoListener
    }

    interface OnImageThumbClickListener {
        fun onDeleteImageClick(image: String?, position: Int)
        fun onDeleteVideoClick(image: String?, position: Int)
        fun onCancelUploadVideoClick(position: Int, uri: String?)
        fun onReloadVideoClick(position: Int, uniqueVideoId: Long, uri: Uri?, fileName: String?)
        fun onAddNewClick()
    }

    interface OnUploadVideoListener {
        fun onUploadVideo(position: Int, uniqueVideoId: Long, uri: Uri?, fileName: String?)
    }

    inner class ViewHolder(private val binding: RowGridListImageAndVideoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Holders are reused, so the progress is reset before any branch sets it.
            binding.progressBar.progress = 5.0f
            // кнопка для добавления файла
            if (position != itemCount - 1) { // !last
                var filePath: String? = files[position].path
                // A row with an empty path shows only the no-image view and skips the rest of the
                // binding.
                if (TextUtils.isEmpty(filePath)) {
                    binding.noImageView.visibility = View.VISIBLE
                    return
                }
                binding.contentContainer.visibility = View.VISIBLE
                binding.addNewLayout.visibility = View.GONE
                binding.noImageView.visibility = View.GONE
                val uri = Uri.parse(filePath)
                Glide.with(App.getContext())
                    .load(uri)
                    .into(binding.picImageView)
                if (!files[position].isImage) { // if video
                    binding.fileTypeImageView.setImageResource(R.drawable.ic_video)
                    // The video states map to controls this way: a failed upload shows delete and
                    // reload, an upload in progress shows progress and cancel, and an uploaded
                    // video shows delete only.
                    if (!files[position].isUploaded) { // video upload in progress
                        binding.shadowLoadingImageView.visibility = View.VISIBLE
                        if (files[position].isErrorOccurred) {
                            binding.progressBar.visibility = View.GONE
                            binding.cancelUploadImageView.visibility = View.GONE
                            binding.deleteImageView.visibility = View.VISIBLE
                            binding.reloadImageView.visibility = View.VISIBLE
                        } else {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.cancelUploadImageView.visibility = View.VISIBLE
                            binding.deleteImageView.visibility = View.GONE
                            binding.reloadImageView.visibility = View.GONE
                            binding.progressBar.progress = files[position].getProgressPercentage().toFloat()
                        }
                    } else { // video is already uploaded
                        binding.shadowLoadingImageView.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.cancelUploadImageView.visibility = View.GONE
                        binding.reloadImageView.visibility = View.GONE
                        binding.deleteImageView.visibility = View.VISIBLE
                    }
                } else {
                    binding.fileTypeImageView.setImageResource(R.drawable.ic_image)
                    binding.shadowLoadingImageView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.cancelUploadImageView.visibility = View.GONE
                    binding.reloadImageView.visibility = View.GONE
                    binding.deleteImageView.visibility = View.VISIBLE
                }
            } else {
                binding.contentContainer.visibility = View.GONE
                binding.addNewLayout.visibility = View.VISIBLE
            }
        }

        init {
            binding.addNewLayout.setOnClickListener {
                if (onImageThumbClickListener != null) {
                    onImageThumbClickListener!!.onAddNewClick()
                }
            }
            binding.deleteImageView.setOnClickListener {
                if (onImageThumbClickListener != null) {
                    // This check keeps the add-button row from reaching the delete, cancel and
                    // reload handlers.
                    if (layoutPosition != itemCount - 1) { // !last
                        if (files[layoutPosition].isImage) {
                            onImageThumbClickListener!!.onDeleteImageClick(files[layoutPosition].path, layoutPosition)
                        } else {
                            onImageThumbClickListener!!.onDeleteVideoClick(files[layoutPosition].path, layoutPosition)
                        }
                    }
                }
            }
            binding.cancelUploadImageView.setOnClickListener {
                if (onImageThumbClickListener != null) {
                    if (layoutPosition != itemCount - 1) { // !last
                        onImageThumbClickListener!!.onCancelUploadVideoClick(layoutPosition, files[layoutPosition].path)
                    }
                }
            }
            binding.reloadImageView.setOnClickListener {
                if (onImageThumbClickListener != null) {
                    if (layoutPosition != itemCount - 1) { // !last
                        // The flags are reset before the listener runs, so the redraw below shows
                        // the row as uploading again. The listener also gets the same
                        // uniqueVideoId, so later progress calls find this row.
                        files[layoutPosition].isErrorOccurred = false
                        files[layoutPosition].isUploaded = false
                        onImageThumbClickListener!!.onReloadVideoClick(layoutPosition, files[layoutPosition].uniqueVideoId, files[layoutPosition].uri, files[layoutPosition].name)
                        notifyItemChanged(layoutPosition)
                    }
                }
            }
        }
    }

}
