/*
 * Takes a video URI, display name and size from the fragment arguments, shows a Glide preview with
 * a spinner until loading ends, and compresses the video into a timestamp-named MP4 in the cache.
 * Compression progress drives a progress bar. On success the fragment pops itself and reports the
 * compressed file to the target fragment through onActivityResult. On failure it reports the
 * original URI, name and size instead, with a success flag in the intent telling the two apart.
 * Both the cancel button and onDestroy stop compression with VideoCompress.stopCompressVideo.
 */
package ru.garsalix.android.ui.mvp.emergency.event.video

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vincent.videocompressor.VideoCompress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVideoCompressBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class VideoCompressorFragment : BaseFragment(), VideoCompressorView {

    /**
     * _binding is set only between onCreateView and onDestroyView, and binding throws if read
     * outside that window. The Glide listeners therefore go through _binding with safe calls and
     * do nothing once the view is gone.
     */
    private var _binding: FragmentVideoCompressBinding? = null
    private val binding get() = _binding!!

    /**
     * These are filled from the arguments in onViewCreated. videoUri stays null when the path
     * argument is missing, and videoSize is 0 when absent because getLong defaults to 0.
     */
    private var videoUri: Uri? = null
    private var videoName: String? = null
    private var videoSize: Long = 0

    @InjectPresenter
    lateinit var presenter: VideoCompressorPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVideoCompressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments at all, the three fields keep their defaults and the null URI is
        // passed to both Glide and the compressor.
        arguments?.let {

            val path = it.getString(EXTRA_VIDEO_PATH)
            if (path != null) {
                videoUri = Uri.parse(path);
            }

            val name = it.getString(EXTRA_VIDEO_NAME)
            if (name != null) {
                videoName = name;
            }

            videoSize = it.getLong(EXTRA_VIDEO_SIZE)
        }

        (activity as MainActivity?)?.hideBottomAppBar()

        binding.progressBar.visibility = View.VISIBLE

        // Both listener methods return false, so Glide still places the image or error result on
        // the target itself; the listeners only hide the spinner.
        Glide.with(requireContext())
            .load(videoUri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    _binding?.progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    _binding?.progressBar?.visibility = View.GONE
                    return false
                }
            })
            .into(binding.videoPreviewImageView)

        // The result looks like VIDEO_ followed by date digits, an underscore and time digits,
        // then .mp4. Locale.US keeps the digits ASCII on any device. Two compressions started in
        // the same second get the same name.
        val compressedVideoName = "VIDEO_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".mp4"
        val compressedVideoPath = Utils.getCacheFilePath(compressedVideoName)

        VideoCompress.startCompressVideo(context, videoUri, compressedVideoPath, object : VideoCompress.CompressListener {

            override fun onStart() {
                // Do nothing
            }

            // Forces the bar to full, pops this screen, then hands the compressed path and name to
            // the target fragment.
            override fun onSuccess() {
                binding.videoCompressProgressBar.progress = 100

                activity?.onBackPressed()

                // Without a target fragment the result is simply not delivered.
                targetFragment?.let {
                    it.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent()
                        .putExtra("extra_compressed_video_path", compressedVideoPath)
                        .putExtra("extra_compressed_video_name", compressedVideoName)
                        .putExtra("extra_compressed_video_success", true))
                }
            }

            // The failure result is also sent as RESULT_OK, so receivers must read
            // extra_compressed_video_success, which is false here, and fall back to the original
            // URI, name and size.
            override fun onFail() {
                activity?.onBackPressed()
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent()
                    .putExtra("extra_compressed_video_path", videoUri.toString())
                    .putExtra("extra_compressed_video_name", videoName)
                    .putExtra("extra_compressed_video_size", videoSize)
                    .putExtra("extra_compressed_video_success", false))
                showToastMessage(R.string.failed_to_compress_video)
            }

            // The library's percent is written to the bar as is.
            override fun onProgress(percent: Int) {
                binding.videoCompressProgressBar.progress = percent
            }
        })

        // Stops compression before popping the screen.
        binding.cancelButton.setOnClickListener {
            VideoCompress.stopCompressVideo()
            requireActivity().onBackPressed()
        }
    }

    /**
     * Stopping here also covers exits other than the cancel button, such as system back
     * navigation.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoCompress.stopCompressVideo()
    }

    /**
     * Releasing the binding keeps the fragment from holding on to the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * These are the argument keys onViewCreated reads. The result intent uses separate literal
     * keys starting with extra_compressed_video_.
     */
    companion object {
        const val EXTRA_VIDEO_PATH = "extra_video_path"
        const val EXTRA_VIDEO_NAME = "extra_video_name"
        const val EXTRA_VIDEO_SIZE = "extra_video_size"
    }
}
