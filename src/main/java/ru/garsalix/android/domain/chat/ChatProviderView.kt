package ru.garsalix.android.domain.chat

import ru.garsalix.android.domain.model.ui.chat.ChatMessage

/**
 * UI чаты
 */
interface ChatProviderView {

    /**
     * This is called when the chat access check fails with UserNoAuthException, after progress is
     * hidden.
     */
    fun unAuthenticated()

    /**
     * Показывает ошибку
     */
    fun showErrorLayout(messageId: Int)

    /**
     * This is called at the start of every first-page attempt, including retries, before progress
     * is shown.
     */
    fun hideErrorLayout()

    /**
     * Нужно показывать прогресс-бар. Когда пользователь открыл чат
     * и загружаются сообщения
     */
    fun showProgress()

    /**
     * Скрывает прогресс-бар
     */
    fun hideProgress()

    /**
     * Загружена первая страница истории сообщений чата
     */
    fun onHistoryFirstPageLoaded(list: List<ChatMessage>?)

    /**
     * Загружена очередная страница истории сообщений чата
     */
    fun onHistoryNexPageLoadingComplete(list: List<ChatMessage>?)

    /**
     * Обновить представление чата
     * @param isNeedScrollToTop Нужно ли скролить список. true при новых сообщениях
     */
    fun updateAdapter(list: List<ChatMessage>?, isNeedScrollToTop: Boolean)

    /**
     * Toast message. Используем stringId resources
     */
    fun showToastMessage(stringId: Int)

    /**
     * RecyclerView. Скрол к позиции
     */
    fun scrollToPosition(position: Int)

}
