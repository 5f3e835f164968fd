/*
 * Reply wrapping the list of service categories; the list is not initialised here and may be null.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * Service category list reply.
 */
public class SubjectsBean {

    private List<Subject> subjects;

    public List<Subject> getSubjects() {
        return subjects;
    }
}
