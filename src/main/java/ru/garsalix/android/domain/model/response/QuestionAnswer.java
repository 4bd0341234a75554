/*
 * Serializable response pairing an isVoted flag with a Poll object; they are independent fields,
 * so a Poll may be present whether isVoted is true or false.
 */
package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

import ru.garsalix.android.domain.model.realm.Poll;

public class QuestionAnswer implements Serializable {
    private boolean isVoted;
    private Poll poll;

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }
}
