package com.sytera.android.database.entity;

/**
 * One row of the cache table (DBCacheTable): a JSON text stored under a key.
 */
public class DBCacheBean {

    private int id;
    private String key;
    private String data;
    private long date;
    private long validity;

    public DBCacheBean() {
    }

    public DBCacheBean(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    /**
     * The cached text itself: callers parse toString() as the stored JSON.
     */
    @Override
    public String toString() {
        return data;
    }
}
