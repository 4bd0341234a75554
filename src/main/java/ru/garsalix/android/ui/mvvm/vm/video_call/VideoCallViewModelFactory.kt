/*
 * Creates view models by reflection through a public constructor that takes a single WebRTCFacade,
 * passing this factory's facade; other classes make getConstructor throw.
 */
package ru.garsalix.android.ui.mvvm.vm.video_call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade

class VideoCallViewModelFactory(private val webRTCFacade: WebRTCFacade) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(WebRTCFacade::class.java).newInstance(webRTCFacade)
    }
}
