/*
 * Callback through which the address adapter reports the tapped suggestion.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import ru.garsalix.android.data.app.euro_protocol.items.YandexAddress

interface YandexAddressListener {
    fun onClickYandexAddress(yandexAddress: YandexAddress)
}
