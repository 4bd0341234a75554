package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class Answer extends RealmObject implements Serializable {

    @Getter
    @Setter
    private int id; //ИД ответа
    @Getter
    @Setter
    private String answer; //текст ответа или ссылка на ответ(если присутствует аттачмент)
    @Getter
    @Setter
    private String rate; //кол-во звезд (для похвалы)
    @Getter
    @Setter
    private boolean isMyAnswer; //true -- ответ на вопрос участника, false -- ответ на вопрос эксперта
    @Getter
    @Setter
    private boolean isCorrectAnswer; //Правильный ли ответ

}
