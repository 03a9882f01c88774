/*
 * Event that carries one article id, set by its constructor and kept in a public field.
 */
package com.alterix.module_college.event;

public class RefreshArticleDetailEvent {

    public String articleId;

    public RefreshArticleDetailEvent(String articleId) {
        this.articleId = articleId;
    }
}
