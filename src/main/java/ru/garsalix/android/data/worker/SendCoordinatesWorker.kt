package ru.garsalix.android.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ru.garsalix.android.utils.location.SendContactLocation
import timber.log.Timber

/**
 * Periodic run scheduled by App.startSendCoordinatesWorker: sends this device's location when
 * someone observes it. SendContactLocation checks the observers and the sign-in first.
 */
class SendCoordinatesWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.d("doWork()")
        SendContactLocation(applicationContext, null, true, true, null, null).run()
        return Result.success()
    }
}
