/*
 * Turns the server's relative-search responses into SearchRelativeData for display, and fills
 * missing optional fields with the localized no-data text.
 */
package ru.garsalix.android.domain.search_relative

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.search_relative.SearchRelativeData
import ru.garsalix.android.domain.model.response.SearchRelativeResponse

object SearchRelativeMapper {
    /**
     * Keeps input order and maps each element one by one. An empty list gives an empty result.
     */
    fun List<SearchRelativeResponse>.listRelativeResponseToRelativeData(): List<SearchRelativeData> {
        val result = mutableListOf<SearchRelativeData>()
        val iterator = iterator()
        while(iterator.hasNext()) {
            result.add(iterator.next().relativeResponseToRelativeData())
        }
        return result
    }

    private fun SearchRelativeResponse.relativeResponseToRelativeData(): SearchRelativeData {
        // Looked up once per element, so it needs App.context to be ready.
        val noData = App.context.getString(R.string.no_data)
        // Null name parts become empty strings but keep their spaces, so surname Ivanov, name Ivan
        // and no patronymic give "Ivanov Ivan ". Gender is passed through unchanged.
        return SearchRelativeData(
            fullName = "$surname ${name ?: ""} ${namePatronymic ?: ""}",
            dateOfBirth = birthDate ?: noData,
            gender = gender,
            hospitalAdmittanceDate = receiptDate ?: noData,
            hospitalName = hospitalName ?: noData,
            hospitalAddress = hospitalAddress ?: noData,
            hospitalPhone = hospitalPhone ?: noData
        )
    }
}
