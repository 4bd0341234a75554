/*
 * Holds a mutable list of comments; setComments replaces the reference, and getComments returns
 * that same list, not a copy.
 */
package ru.garsalix.android.domain.model.response.comments;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {

    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
