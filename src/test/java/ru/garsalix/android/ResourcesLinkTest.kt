/*
 * Checks that every layout inflates through its generated view-binding class and that library
 * resource ids resolve in the app's resource table. The first test turns each `R.layout` field
 * name into a binding class name, loads that class by reflection and calls its static `inflate`.
 * Each failure is kept as a line naming the binding and the deepest cause, so a single run reports
 * all broken layouts. Both tests use a context themed with `AppTheme`, so theme attributes used by
 * layouts and `CardView` can resolve.
 */
package ru.garsalix.android

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesLinkTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own themed wrapper around
     * the Robolectric application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Layouts that contain Fresco drawee views throw on inflation unless Fresco has been
        // initialized first.
        Fresco.initialize(context)
        val inflater = LayoutInflater.from(context)
        // Example: the field `item_notice` splits into `item` and `notice`, capitalises each part
        // and becomes `ItemNoticeBinding`.
        val failures = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = try {
                Class.forName("ru.garsalix.android.databinding.$name")
            } catch (e: ClassNotFoundException) {
                return@mapNotNull null // activity_player has none; others only while left out of the build
            }
            try {
                // Bindings for layouts with a `<merge>` root have only `inflate(LayoutInflater,
                // ViewGroup)`, so the one-argument lookup falls back to that overload with a
                // throwaway parent.
                try {
                    binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (e: NoSuchMethodException) {
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                }
                // A null result means success, and `mapNotNull` drops it; a throwable comes
                // wrapped by reflection and by inflation, so the last link of its cause chain is
                // reported.
                null
            } catch (e: Throwable) {
                "$name: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // The assertion message lists every failure, one per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // This layout has no binding class, so it is inflated directly against a parent without
        // attaching to it.
        inflater.inflate(R.layout.activity_player, FrameLayout(context), false)
    }

    @Test
    fun givenCardViewIdsHoldInTheLinkedTable() {
        // Each entry-name check shows that the library's resource id maps to the expected name in
        // the merged table.
        assertEquals("cardBackgroundColor", context.resources.getResourceEntryName(androidx.cardview.R.attr.cardBackgroundColor))
        assertEquals("view_tree_lifecycle_owner", context.resources.getResourceEntryName(androidx.lifecycle.ktx.R.id.view_tree_lifecycle_owner))
        // A default card background colour of 0 would mean the theme attributes from the CardView
        // library did not resolve.
        assertTrue(CardView(context).cardBackgroundColor.defaultColor != 0)
    }
}
