package ru.garsalix.android.ui.common.component

import android.content.Context
import android.util.AttributeSet

/**
 * An image view that is always 16:9.
 */
class ImageView16_9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RatioImageView(context, attrs, defStyleAttr)
