package ru.garsalix.android

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.garsalix.android.databinding.ActivitySplashBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesLinkTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun splashLayoutInflatesThroughItsBinding() {
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.splashProgressBar, binding.splashProgressBar.id)
        assertTrue(binding.needUpdateAppLayout.root.parent === binding.root)
    }

    @Test
    fun givenCardViewIdsHoldInTheLinkedTable() {
        assertEquals("cardBackgroundColor", context.resources.getResourceEntryName(androidx.cardview.R.attr.cardBackgroundColor))
        assertEquals("view_tree_lifecycle_owner", context.resources.getResourceEntryName(androidx.lifecycle.ktx.R.id.view_tree_lifecycle_owner))
        val card = CardView(context)
        assertTrue(card.cardBackgroundColor.defaultColor != 0)
    }
}
