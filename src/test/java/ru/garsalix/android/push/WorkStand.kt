package ru.garsalix.android.push

import android.os.Build
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import kotlin.concurrent.thread

/** Steps of the worker tests: WorkManager as the app set it up (App's configuration), and the API level a schedule needs. */
object WorkStand {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's unique work [name] as WorkManager keeps it (the latest request). */
    fun work(name: String): WorkInfo? = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** True once WorkManager has run a period of the periodic work [name] (its period start is set after a run). */
    fun ran(name: String): Boolean {
        val id = work(name)?.id?.toString() ?: return false
        var start = 0L
        // WorkManager's database is not read on the main thread
        thread { start = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id)?.periodStartTime ?: 0L }.join()
        return start > 0
    }

    /** Runs [block] as on a phone with API level [sdk] (the app schedules some workers only below API 29). */
    fun <T> onApi(sdk: Int, block: () -> T): T {
        val real = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            return block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", real)
        }
    }
}
