package ru.garsalix.android.data.app.euro_protocol.enums

/**
 * value is the step counter label, for example "2  /  4". It is null where no counter is shown.
 */
enum class AccidentStage(val value: String?) {

    // - Стадии заполнения диаграммы [АВС]
    ONE("1  /  4"),
    TWO("2  /  4"),
    THREE("3  /  4"),
    FOUR("4  /  4"),
    // - Стадии заполнения диаграммы при проверке заполненных данных [АВС]
    CHECK_ONE("1  /  4"),
    CHECK_TWO("2  /  4"),
    CHECK_THREE("3  /  4"),
    CHECK_FOUR("4  /  4"),
    // - Стадия чата с оператором
    CHAT_WITH_OPERATOR(null),
    // - Стадии создания финального документа
    FINAL_CHECK_CORRECTLY_NOTICE(null),
    FINAL_CHECK_SIGN_NOTICE(null),
    FINAL_HTML(null),
    FINAL_SIGN_NOTICE(null),
    FINAL_SIGN_ONE(null),
    FINAL_SIGN_TWO(null),
    FINAL_CHECK_PDF(null),
    FINAL_CONFIRM_CODES(null),
    FINAL_RESULT(null),

}
