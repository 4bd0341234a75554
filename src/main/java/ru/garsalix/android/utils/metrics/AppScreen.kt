/*
 * Holds the event-name strings for metrics as compile-time constants. Each value is a Cyrillic
 * phrase with underscores in place of spaces. Because these are const val, their values are
 * inlined into the code that uses them, so a changed value only reaches callers once they are
 * recompiled.
 */
package ru.garsalix.android.utils.metrics

/**
 * События метрик
 */
object AppScreen {
    /**
     * События метрик Yandex
     */
    const val OPEN_APP = "Открытие_приложения"
    const val MENU = "Меню_112"
    const val NEWS = "Новость"
    const val ACTIVITY_APP = "Активность_приложения"
    /**
     * The EURO_ constants cover the Europrotocol accident report flow. They mark the start and
     * finish of location marking, SMS confirmation, the interactive assistant, signing and form
     * checking.
     */
    const val EURO_ASSISTANCE_START_SCREEN = "Стартовый_экран_предупреждений_Европротокола"
    const val EURO_INTERACTIVE_ACCIDENT_MAP_SCREEN = "Интерактивная_схема_ДТП"
    const val EURO_START_INDICATING_LOCATION_SCREEN = "Старт_указания_места_ДТП"
    const val EURO_FINISH_INDICATING_LOCATION_SCREEN = "Завершение_указания_места_ДТП"
    const val EURO_START_CONFIRMATION_BY_SMS_CODE_SCREEN = "Старт_подтверждения_СМС_кодом"
    /**
     * Driver's licence and vehicle events come as open, start and completion; the completion
     * constants are declared further down.
     */
    const val DRIVERS_LICENSE_SCREEN_OPEN = "Вход_в_Мое_ВУ"
    const val DRIVERS_LICENSE_SCREEN_START_ADDING = "Старт_добавления_ВУ"
    const val VEHICLE_SCREEN_OPEN = "Вход_в_Мои_ТС"
    const val VEHICLE_SCREEN_START_ADDING = "Старт_добавления_ТС"
    const val TEST = "Тестирование"
    const val EURO_START_INTERACTIVE_ASSISTANT_SCREEN = "Старт_Интерактивного_помощника"
    const val EURO_FINISH_INTERACTIVE_ASSISTANT_SCREEN = "Завершение_Интерактивного_помощника"
    const val EURO_FINISH_SCREEN = "Завершение_заполнения_Европротокола"
    const val EURO_START_SIGNING_SCREEN = "Старт_процедуры_подписи_извещения"
    const val EURO_FINISH_SIGNING_SCREEN = "Завершение_процедуры_подписи_извещения"
    const val EURO_FINISH_CHECKING_FORMS_SCREEN = "Завершение_проверки_корректности_форм"
    /**
     * The four form steps carry their position in the value as n_4, from 1_4 to 4_4.
     */
    const val EURO_SCREEN_1_SCREEN = "1_4_Европротокола"
    const val EURO_SCREEN_2_SCREEN = "2_4_Европротокола"
    const val EURO_SCREEN_3_SCREEN = "3_4_Европротокола"
    const val EURO_SCREEN_4_SCREEN = "4_4_Европротокола"
    const val CATALOG = "Справочник"
    const val ARTICLE = "Статья_справочника"
    const val CLOSE_APP = "Закрытие_приложения"
    /**
     * ESIA events pair a start value and a success value for each of three entry points: login,
     * profile and video call.
     */
    const val ESIA_SCREEN_START_AUTH_IN_LOGIN = "Старт_авторизации_приложение_ЕСИА"
    const val ESIA_SCREEN_SUCCESS_AUTH_IN_LOGIN = "Завершение_авторизации_приложение_ЕСИА"
    const val ESIA_SCREEN_START_AUTH_IN_PROFILE = "Старт_интеграции_профиля_ЕСИА"
    const val ESIA_SCREEN_SUCCESS_AUTH_IN_PROFILE = "Завершение_интеграции_профиля_ЕСИА"
    const val ESIA_SCREEN_START_AUTH_IN_VIDEO_CALL = "Старт_авторизации_видеочат_ЕСИА"
    const val ESIA_SCREEN_SUCCESS_AUTH_IN_VIDEO_CALL = "Завершение_авторизации_видеочат_ЕСИА"
    /**
     * This value names the authorization token itself rather than a start or finish step.
     */
    const val ESIA_SCREEN_AUTH_SUCCESS = "Токен_авторизации"
    const val LIST_OF_INSTITUTIONS = "Список_учреждений"
    const val MAP_OF_INSTITUTIONS = "Карта_учреждений"
    const val PUSH_NOTIFICATION = "Пуш_уведомление"
    const val CONTACT_MAP = "Карта_с_контактом"
    const val AMBULANCE_MAP = "Карта_отслеживания_скорой"
    const val ADD_CHANGE_LINKED_CONTACT = "Добавить_изменить_связанный_контакт"
    const val ADDING_LINKED_CONTACT = "Добавление_связанного_контакта"
    const val LIST_OF_RELATED_CONTACTS = "Список_связанных_контактов"
    const val PROFILE_SETTINGS = "Настройки_Профиля"
    const val NEW_MESSAGE = "Сообщить_о_происшествии"
    const val FIND_AMBULANCE = "Поиск_назначеной_машины_скорой_помощи"
    const val HOUSE_CALL = "Вызов_врача_на_дом"
    const val USER_REGISTRATION = "Регистрация_пользователя"
    const val DRIVERS_LICENSE_SCREEN_COMPLETION_ADDING = "Завершение_добавления_ВУ"
    const val VEHICLE_SCREEN_COMPLETION_ADDING = "Завершение_добавления_ТС"
    /**
     * Roadside assistance events follow that form in order: open, fill in the vehicle location,
     * complete the form, return to review, send the notice.
     */
    const val ROADSIDE_ASSISTANCE_SCREEN_OPEN = "Запуск_помощь_на_дороге"
    const val ROADSIDE_ASSISTANCE_SCREEN_SWITCHING_VEHICLE_LOCATION = "Заполнение_местонахождения_ТС"
    const val ROADSIDE_ASSISTANCE_SCREEN_COMPLETING_FORM = "Завершение_заполнения_формы"
    const val ROADSIDE_ASSISTANCE_SCREEN_RETURN_REVIEW = "Возврат_на_проверку"
    const val ROADSIDE_ASSISTANCE_SCREEN_SEND_NOTICE = "Отправка_извещения"
    /**
     * Video call events cover call start, operator answer, end and cancel. The microphone and
     * camera toggles report on and off under separate names.
     */
    const val VIDEO_CALL_SCREEN_START = "Старт_видеовызова"
    const val VIDEO_CALL_SCREEN_MUTE_MICROPHONE = "Выкл_микрофон"
    const val VIDEO_CALL_SCREEN_MICROPHONE_ACTIVATION = "Вкл_микрофон"
    const val VIDEO_CALL_SCREEN_ANSWERED = "Ответ_оператора_на_видеовызов"
    const val VIDEO_CALL_SCREEN_ENDING = "Завершение_видеовызова"
    const val VIDEO_CALL_SCREEN_CAMERA_SWITCHING = "Переключение_камеры"
    const val VIDEO_CALL_SCREEN_TURNING_ON_CAMERA = "Вкл_камера"
    const val VIDEO_CALL_SCREEN_TURN_OFF_CAMERA = "Выкл_камера"
    /**
     * Opening the video chat and opening its text chat are reported apart from
     * VIDEO_CALL_SCREEN_START.
     */
    const val VIDEO_CALL_SCREEN_OPEN = "Начало_видеочата"
    const val VIDEO_CALL_SCREEN_OPENING_CHAT = "Открытие_текстового_чата"
    /**
     * Cancelling the appeal and cancelling the call are reported under different names.
     */
    const val VIDEO_CALL_SCREEN_CANCEL_APPEAL = "Отмена_обращения"
    const val VIDEO_CALL_SCREEN_CANCEL = "Отмена_видеовызова"
}
