/*
 * Holds per-title counts in plain fields and maps so Gson can write and read them. Callers read
 * the live maps and write whole counts back.
 */
package com.solrivik.toddlerslearningvehicles.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved test counts of one content type: right and wrong answers per title, and how many
 * tests were finished. SharedPreference stores it as JSON with Gson.
 */
public class TestItem {

    /**
     * LinkedHashMap keeps titles in the order first added, and StatsAdapter relies on that order
     * for ties.
     */
    private Map<String, Integer> rightAnswer = new LinkedHashMap<>();
    private Map<String, Integer> wrongAnswer = new LinkedHashMap<>();
    private int totalTest;

    public Map<String, Integer> getRightAnswer() {
        return rightAnswer;
    }

    public Map<String, Integer> getWrongAnswer() {
        return wrongAnswer;
    }

    /**
     * put replaces the stored count, so the caller passes the new total, not an increment.
     */
    public void addrightAnswer(String title, Integer count) {
        rightAnswer.put(title, count);
    }

    public void addwrongAnswer(String title, Integer count) {
        wrongAnswer.put(title, count);
    }

    public int getTotalTest() {
        return totalTest;
    }

    public void setTotalTest(int totalTest) {
        this.totalTest = totalTest;
    }
}
