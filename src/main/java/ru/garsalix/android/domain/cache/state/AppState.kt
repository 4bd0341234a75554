package ru.garsalix.android.domain.cache.state

class AppState {
    var isNeedUpdateEvents: Boolean = false //нужно ли обновить события
    var isNeedShowAlertAboutLocationDisabled = true //отображать ли сообщение об отключённой геолокации

    companion object {
        /**
         * Single process-wide instance, created once when the companion object is initialised.
         */
        private val instance: AppState

        @JvmStatic
        fun get(): AppState {
            return instance
        }

        init {
            instance = AppState()
        }
    }
}
