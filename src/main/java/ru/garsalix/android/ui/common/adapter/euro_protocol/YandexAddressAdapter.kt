/*
 * Fills a list of address suggestions, binding each row's title and passing a tap on the row to
 * YandexAddressListener with that address.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.YandexAddress
import ru.garsalix.android.databinding.ItemYandexAddressBinding

class YandexAddressAdapter(context: Context, private val yandexAddresses: List<YandexAddress>, private val yandexAddressListener: YandexAddressListener)
    : ArrayAdapter<YandexAddress>(context, R.layout.item_yandex_address, yandexAddresses) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Binds to the recycled convertView when one is given and inflates a new row only
        // otherwise.
        val binding : ItemYandexAddressBinding = convertView?.let { ItemYandexAddressBinding.bind(it) } ?: ItemYandexAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val yandexAddress: YandexAddress = yandexAddresses[position]
        binding.textAddress.text = yandexAddress.title

        // The click listener is replaced on every getView, so a reused row reports the address it
        // now shows.
        binding.viewContainer.setOnClickListener {
            yandexAddressListener.onClickYandexAddress(yandexAddress)
        }
        return binding.root
    }
}
