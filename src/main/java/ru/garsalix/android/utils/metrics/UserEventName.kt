package ru.garsalix.android.utils.metrics

/**
 * Every value here is a full human-readable phrase rather than a short key, and no two values are
 * equal, so each constant names a separate event. Keep new values distinct: two constants with the
 * same text could not be told apart. Each value is a const val, which Kotlin inlines into every
 * caller at compile time, so edited text takes effect only in code compiled against the new value.
 * The KDoc above a constant can differ from its value. For example, USER_LAUNCHED_APPLICATION and
 * USER_LAUNCHED_APPLICATION_WITHOUT_PHONE share the same KDoc but carry different strings. Go by
 * the string when matching events.
 */
object UserEventName {

    /**
     * Успешная регистрация пользователя
     */
    const val USER_REGISTERED_SUCCESSFULLY =
        "Количество регистраций за выбранный временной период"

    /**
     * Запуск МП 112
     */
    const val USER_LAUNCHED_APPLICATION =
        "Количество уникальных пользователей за выбранный временной период"

    /**
     * Запуск МП 112
     */
    const val USER_LAUNCHED_APPLICATION_WITHOUT_PHONE =
        "Количество запусков Мобильного приложения за выбранный временной период"

    /**
     * Количество обращений по кнопке «Вызов 112 по телефону» за выбранный временной период
     */
    const val CALL_MO_BY_PHONE =
        "Количество вызовов 112 по кнопке «Вызов 112 по телефону» за выбранный временной период"

    /**
     * Количество обращений по кнопке «Вызов 112 по СМС» за выбранный временной период
     */
    const val CALL_MO_BY_TEXT_MESSAGE =
        "Количество вызовов 112 по кнопке «Вызов 112 по СМС» за выбранный временной период"

    /**
     * Количество просмотренных пользователями статей справочника за выбранный временной период по выбранной категории
     */
    const val WATCH_ARTICLE =
        "Количество просмотренных пользователями статей справочника за выбранный временной период по выбранной категории"
    /**
     * Unlike the event phrases around it, this is a short lowercase ASCII key. It sits right after
     * WATCH_ARTICLE, whose text refers to a selected category. String matching is case-sensitive,
     * so "category" and "Category" count as different keys.
     */
    const val CATEGORY_PRM_NAME = "category"

    /**
     * Усредненное количество просмотренных пользователями категорий справочника за выбранный временной период.
     */
    const val WATCH_ARTICLE_AVG =
        "Усредненное количество просмотренных пользователями категорий справочника за выбранный временной период"

    /**
     * переход на экран с отображением карты в сервисе «Я вижу скорую»
     */
    const val WATCH_MAP =
        "Нажатие на кнопку Отследить скорую"

    /**
     * Переход к отображению карты учреждений здравоохранения с учетом выбранных фильтров
     */
    const val WATCH_INSTITUTION_LIST = "Просмотр списка учреждений"
    /**
     * The three constants that start here are short ASCII keys, not event phrases. Their spelling
     * and case differ on purpose in the values themselves: "institutionTypeName" and
     * "InstitutionsType" are distinct strings. Neither can stand in for the other wherever an
     * exact match is made.
     */
    const val INSTITUTION_TYPE_PRM_NAME = "institutionTypeName"
    /**
     * The value starts with an uppercase letter and uses the plural "Institutions", so it never
     * equals INSTITUTION_TYPE_PRM_NAME.
     */
    const val INSTITUTION_TYPE_PRM = "InstitutionsType"
    /**
     * A plain lowercase key. It follows the same const val inlining rule as the rest of the
     * object, so a change reaches callers only when they are recompiled.
     */
    const val PHONE_PRM = "phone"

    /**
     * Выбор отдельного учреждения для отображения данных о нем
     */
    const val WATCH_INFORMATION_ABOUT_INSTITUTION = "Просмотр сведений об учреждении"

    /**
     * Количество просмотров событий по выбранным категориям за выбранный временной период
     */
    const val WATCH_NEWS = "Количество просмотров событий по выбранным категориям за выбранный временной период"

    /**
     * Количество прохождений тестов за выбранный временной период
     */
    const val SEND_POLL =
        "Количество прохождений тестов за выбранный временной период"

    /**
     * Количество успешных запросов на поиск машины скорой медицинской помощи
     */
    const val AMBULANCE_CALL_FOUND =
        "Количество успешных запросов на поиск машины скорой медицинской помощи"

    /**
     * Количество неуспешных запросов на поиск машины скорой медицинской помощи
     */
    const val NO_AMBULANCE_FOUND =
        "Количество не успешных запросов на поиск машины скорой медицинской помощи"

    /**
     * Показ места локации машины скорой медицинской помощи на экране с отображением карты в сервисе «Я вижу скорую»
     */
    const val SHOW_CAR_PLACE =
        "Показ местоположения машины"

    /**
     * Количество построений маршрута до учреждения в модуле «Интерактивная карта» за выбранный временной период
     */
    const val ROUTE_BUILDING =
        "Количество построений маршрута до учреждения в модуле «Интерактивная карта» за выбранный временной период"

    /**
     * Вызов 112 для связанного контакта
     */
    const val CALL_MO_FOR_CONTACT =
        "Вызов 112 для связанного контакта"

    /**
     * Количество попыток принудительно получить координаты связанного контакта
     */
    const val REFRESH_GEOLOCATION_DATA_CONTACT =
        "Количество попыток принудительно получить координаты связанного контакта"

    /**
     * Вход в раздел «Транспортные средства»
     */
    const val VEHICLE_OPEN =
        "Вход в раздел «Транспортные средства»"

    /**
     * Начало добавления ТС
     */
    const val VEHICLE_START_ADDING =
        "Начало добавления ТС"

    /**
     * Завершение добавления ТС
     */
    const val VEHICLE_COMPLETION_ADDING =
        "Завершение добавления ТС"

    /**
     * Вход в раздел «Водительское удостоверение»
     */
    const val DRIVERS_LICENSE_OPEN =
        "Вход в раздел «Водительское удостоверение»"

    /**
     * Начало добавления ВУ
     */
    const val DRIVERS_LICENSE_START_ADDING =
        "Начало добавления ВУ"

    /**
     * Завершение добавления ВУ
     */
    const val DRIVERS_LICENSE_COMPLETION_ADDING =
        "Завершение добавления ВУ"

    /**
     * Старт заполнения Европротокола
     * */
    const val EURO_START =
        "Старт заполнения Европротокола"

    /**
     * Старт подтверждения СМС кодом
     */
    const val EURO_START_CONFIRMATION_BY_SMS_CODE =
        "Старт подтверждения СМС кодом"

    /**
     * Старт проверки корректности заполненных форм
     */
    const val EURO_START_CHECKING_FORMS =
        "Старт проверки корректности заполненных форм"

    /**
     * Старт загрузки схемы ДТП
     */
    const val EURO_START_ACCIDENT_DIAGRAM =
        "Начало загрузки схемы ДТП"

    /**
     * Старт указания места ДТП
     */
    const val EURO_START_INDICATING_LOCATION_ACCIDENT =
        "Старт указания места ДТП"

    /**
     * Старт процедуры подписи извещения
     */
    const val EURO_START_SIGNING =
        "Старт процедуры подписи извещения"

    /**
     * Старт Экран 1/4 Европротокола
     */
    const val EURO_START_SCREEN_1 =
        "Старт 1/4 Европротокола"

    /**
     * Старт Экран 2/4 Европротокола
     */
    const val EURO_START_SCREEN_2 =
        "Старт 2/4 Европротокола"

    /**
     * Старт Экран 3/4 Европротокола
     */
    const val EURO_START_SCREEN_3 =
        "Старт 3/4 Европротокола"

    /**
     * Старт Экран 4/4 Европротокола
     */
    const val EURO_START_SCREEN_4 =
        "Старт 4/4 Европротокола"

    /**
     * Старт Интерактивного помощника
     */
    const val EURO_START_INTERACTIVE_ASSISTANT =
        "Старт Интерактивного помощника"

    /**
     * Завершение заполнения Европротокола
     */
    const val EURO_FINISH =
        "Завершение заполнения Европротокола"

    /**
     * Завершение проверки корректности заполненных форм
     *
     */
    const val EURO_FINISH_CHECKING_FORMS =
        "Завершение проверки корректности заполненных форм"

    /**
     * Завершение загрузки схемы ДТП
     */
    const val EURO_FINISH_ACCIDENT_DIAGRAM =
        "Завершение загрузки схемы ДТП"

    /**
     * Завершение указания места ДТП
     */
    const val EURO_FINISH_INDICATING_LOCATION_ACCIDENT =
        "Завершение указания места ДТП"

    /**
     * Завершение Интерактивного помощника
     */
    const val EURO_FINISH_INTERACTIVE_ASSISTANT =
        "Завершение Интерактивного помощника"

    /**
     * Завершение процедуры подписи извещения
     */
    const val EURO_FINISH_SIGNING =
        "Завершение процедуры подписи извещения"

    /**
     * Интерактивная схема ДТП
     */
    const val EURO_FINISH_INTERACTIVE_ACCIDENT_MAP =
        "Интерактивная схема ДТП"

    /**
     * Старт видеовызова
     */
    const val VIDEO_CALL_START =
        "Начало видеовызова"

    /**
     * Завершение авторизации в ЕСИА для видеочата
     */
    const val ESIA_SUCCESS_AUTH_IN_VIDEO_CALL =
        "Завершение авторизации в ЕСИА для видеочата"

    /**
     * Авторизация в ЕСИА для видеочата
     */
    const val ESIA_START_AUTH_IN_VIDEO_CALL =
        "Авторизация в ЕСИА для видеочата"

    /**
     * Включение камеры
     */
    const val VIDEO_CALL_TURNING_ON_CAMERA =
        "Включение камеры"

    /**
     * Переключение камеры
     */
    const val VIDEO_CALL_CAMERA_SWITCHING =
        "Переключение камеры"

    /**
     * Включение микрофона
     */
    const val VIDEO_CALL_MICROPHONE_ACTIVATION =
        "Включение микрофона"

    /**
     * Отключение камеры
     */
    const val VIDEO_CALL_TURN_OFF_CAMERA =
        "Отключение камеры"

    /**
     * Отключение микрофона
     */
    const val VIDEO_CALL_MUTE_MICROPHONE =
        "Отключение микрофона"

    /**
     * Принятие видеовызова оператором
     */
    const val VIDEO_CALL_ANSWERED =
        "Принятие видеовызова оператором"

    /**
     * Окончание видеовызова
     */
    const val VIDEO_CALL_ENDING =
        "Окончание видеовызова"

    /**
     * Отмена видеовызова
     */
    const val VIDEO_CALL_CANCEL =
        "Отмена видеовызова"

    /**
     * Отмена обращения
     */
    const val VIDEO_CALL_CANCEL_APPEAL =
        "Отмена обращения"

    /**
     * Открытие текстового чата
     */
    const val VIDEO_CALL_OPENING_CHAT =
        "Открытие текстового чата"

    /**
     * Запуск видеочата
     */
    const val VIDEO_CALL_OPEN =
        "Запуск видеочата"

    /**
     * Инициация интеграции профиля с ЕСИА
     */
    const val ESIA_START_AUTH_IN_PROFILE =
        "Инициация интеграции профиля с ЕСИА"

    /**
     * Завершение интеграции профиля с ЕСИА
     */
    const val ESIA_SUCCESS_AUTH_IN_PROFILE =
        "Завершение интеграции профиля с ЕСИА"

    /**
     * Авторизация в приложении через ЕСИА
     */
    const val ESIA_START_AUTH_IN_LOGIN =
        "Авторизация в приложении через ЕСИА"

    /**
     * Завершение авторизации в приложении через ЕСИА
     */
    const val ESIA_SUCCESS_AUTH_IN_LOGIN =
        "Завершение авторизации в приложении через ЕСИА"

    /**
     * Авторизация пользователя в ЕСИА
     */
    const val ESIA_AUTH_SUCCESS =
        "Авторизовано в ЕСИА"

    /**
     * Открытие интерактивной карты модуля «Интерактивная карта»
     */
    const val NUMBER_TRANSITIONS_TO_INTERACTIVE_MAP =
        "Количество переходов на интерактивную карту модуля «Интерактивная карта» по выбранным категориям за выбранный временной период"

    /**
     * Начало возобновления работы приложения
     */
    const val USER_APP_MOVE_TO_FOREGROUND =
        "Пользователь использует приложение"

    /**
     * Уход приложения в фон
     */
    const val USER_APP_MOVE_TO_BACKGROUND =
        "Пользователь перестал использовать приложение"

    /**
     * Закрытие приложения
     */
    const val USER_CLOSE_APP =
        "Пользователь закрыл приложение"

    /**
     * Количество использований функции «Сообщить о происшествии» за выбранный временной период
     */
    const val SEND_MESSAGE =
        "Количество использования функции «Сообщить о происшествии» за выбранный временной период"

    /**
     * перехода на кнопку «Я здесь, мне нужна помощь» за выбранный временной период
     * */
    const val I_HERE_I_NEED_HELP =
        "Количество вызовов 112 по кнопке «Я здесь, мне нужна помощь» за выбранный временной период"

    /**
     * перехода на кнопку «Я здесь, у меня все хорошо» за выбранный временной период
     * */
    const val I_AM_OK_I_AM_HERE =
        "Количество использования функции «Я здесь, у меня все хорошо» за выбранный временной период"

    /**
     * Выбор нового контакта для отслеживания
     * */
    const val LINKED_CONTACT_ADDED_SUCCESSFULLY =
        "Количество заведенных контактов для отслеживания"

    /**
     * push-уведомление о прекращении поступления информации о местоположении связанного контакта
     * */
    const val CONTACT_HAS_STOPPED_SENDING_ITS_LOCATION =
        "Количество полученных push-уведомлений о прекращении поступления информации о местоположении связанного контакта"

    /**
     * Пересечение радиуса мониторинга связанным контактом
     * */
    const val CONTACT_CROSSED_RADIUS_MONITORING_POINT =
        "Количество полученных push-уведомлений о пересечении радиуса мониторинга связанным контактом"

    /**
     * нажатие пользователем на кнопку «Поделиться моими координатами» за выбранный временной период
     * */
    const val SHARE_MY_COORDINATES =
        "Количество использования функции «Поделиться моими координатами» за выбранный временной период"

    /**
     * Добавление новой точки мониторинга пользователем
     * */
    const val ADDED_MONITORING_POINT =
        "Количество установок точек мониторинга связанных контактов"

    /**
     * переход на экран с отображением карты в сервисе «Родительский контроль»
     * */
    const val WATCH_CONTACT =
        "Количество переходов на экран с отображением карты в сервисе «Родительский контроль»"

    /**
     * Нажатие пользователем на кнопку с изображением списка контактов в сервисе «Родительский контроль»
     * */
    const val WATCH_CONTACT_LIST =
        "Просмотр списка контактов"

    /**
     * Успешное завершение авторизации при вызове врача на дом
     * */
    const val HOUSE_CALL_SUCCESS_AUTH =
        "Вызов врача на дом авторизация прошла успешно"

    /**
     * Отправка заявки в функции вызова врача на дом
     * */
    const val HOUSE_CALL_SUCCESS_REQUEST =
        "Вызов врача на дом заявка отправлена успешно"

    /**
     * Ошибки на этапе авторизации вызова врача на дом
     * */
    const val HOUSE_CALL_ERROR_AUTH =
        "Вызов врача на дом авторизация завершилась с ошибкой"

    /**
     * Ошибки на этапе отправки заявки вызова врача на дом
     * */
    const val HOUSE_CALL_ERROR_REQUEST =
        "Вызов врача на дом ошибка отправки заявки"

    /**
     * Выбор клиники в функции вызова врача на дом
     * */
    const val HOUSE_CALL_SELECTED_CLINIC =
        "Вызов врача на дом выбрана поликлиника"

    /**
     * Использовании функции «Авторизация» в функции вызова врача на дом
     * */
    const val HOUSE_CALL_START_AUTH =
        "Вызов врача на дом использована функция «Авторизация»"

    /**
     * переход на экран «Поликлиника» в функции вызова врача на дом
     * */
    const val HOUSE_CALL_START_CHOICE_OF_CLINIC =
        "Вызов врача на дом переход на экран «Поликлиника»"

    /**
     * переход на экран «Оформление заявки» в функции вызова врача на дом
     * */
    const val HOUSE_CALL_START_REQUEST =
        "Вызов врача на дом переход на экран «Оформление заявки»"

    /**
     * переход в модуль «Вызов врача на дом»
     * */
    const val HOUSE_CALL_OPEN =
        "Запуск модуля «Вызов врача на дом»"

    /**
     * Нажатие на кнопку «Получить координаты» на экране «Ситуация произошла на дороге»
     * */
    const val ROADSIDE_ASSISTANCE_SWITCHING_VEHICLE_LOCATION =
        "Переключение на блок «Местонахождение ТС»"

    /**
     * Открытие экрана «Ситуация произошла на дороге» модуля «Помощь на дороге»
     * */
    const val ROADSIDE_ASSISTANCE_OPEN =
        "Запуск модуля «Помощь на дороге»"

    /**
     * Нажатие «Вернуть на проверку» на экране формы для оператора
     * */
    const val ROADSIDE_ASSISTANCE_RETURN_REVIEW =
        "Возврат формы на проверку"

    /**
     * Нажатие «Отправить извещение» на экране формы для оператора
     * */
    const val ROADSIDE_ASSISTANCE_SEND_NOTICE =
        "Отправка извещения"

    /**
     * Нажатие «Отправить» на экране формы для оператора с заполненной формой
     * */
    const val ROADSIDE_ASSISTANCE_COMPLETING_FORM =
        "Завершение заполнения формы"
}
