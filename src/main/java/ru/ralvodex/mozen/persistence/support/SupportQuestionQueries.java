package ru.ralvodex.mozen.persistence.support;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface SupportQuestionQueries extends Transacter {

    /**
     * Stores a question; the url is a plain String with no check on its value.
     */
    void insertQuestion(String id,
                        String title,
                        String url);

    /**
     * Returns a Query; rows are read when the caller runs it.
     */
    Query<Support_question> selectAll();
}
