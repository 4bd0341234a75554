/*
 * Supplies view models to a ViewModelProvider, giving each one the WebRTCFacade passed in at
 * construction.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.garsalix.android.data.network.call.webrtc.WebRTCFacade

class OperatorOnlineViewModelFactory(
        private val webRTCFacade: WebRTCFacade
) : ViewModelProvider.Factory {

    /**
     * Reflection looks up a public constructor that takes only a WebRTCFacade; a requested class
     * without one throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(WebRTCFacade::class.java).newInstance(webRTCFacade)
}
