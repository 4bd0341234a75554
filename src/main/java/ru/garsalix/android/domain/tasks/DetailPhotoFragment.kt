package ru.garsalix.android.domain.tasks

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDetailPhotoBinding
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.extention.viewBinding

/**
 * A task photo on the whole screen; back returns to the task.
 */
class DetailPhotoFragment : BaseKtxFragment(R.layout.fragment_detail_photo) {

    private val binding: FragmentDetailPhotoBinding by viewBinding(FragmentDetailPhotoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The path is a uri string, as the task's image adapter keeps it.
        Glide.with(this).load(Uri.parse(requireArguments().getString(ARG_PATH))).into(binding.detailPhoto)
    }

    companion object {
        private const val ARG_PATH = "path"

        @JvmStatic
        fun newInstance(path: String) =
            DetailPhotoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PATH, path)
                }
            }
    }
}
