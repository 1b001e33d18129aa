/*
 * Holds one search keyword with its user, date, count and weight, behind plain getters and
 * setters. The only logic is the empty check and the count increment.
 */
package com.sytera.android.database.entity;

/**
 * One row of the search history table (DBSearchHistoryTable).
 */
public class DBSearchHistoryBean {

    private int id;
    private String uid;
    private String keyWord;
    private long date;
    private int count;
    private int weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * A bean without a keyword is not stored.
     */
    public boolean isEmpty() {
        // Null or "" counts as empty; a keyword of only spaces does not.
        return keyWord == null || keyWord.isEmpty();
    }

    public void addCount(int count) {
        // Adds to the stored count, e.g. 2 then addCount(3) gives 5; a negative argument lowers
        // it.
        this.count += count;
    }
}
