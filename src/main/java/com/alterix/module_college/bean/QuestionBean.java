/*
 * Serializable question entry: asker name and picture, question and answer text, answerer name and
 * question time.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;

public class QuestionBean implements Serializable {

    public String userName;
    public String userPicture;
    public String quizMsg;
    public String answerMsg;
    public String answerName;
    public long quizTime;
}
