/*
 * Serializable data holder with one getter and setter per field. The fields keep underscored names
 * such as is_open and close_time. is_open, every and close_time are strings, and number and
 * interval are ints.
 */
package com.lannevik.admp.ads;

import java.io.Serializable;
import java.util.List;

public class AdStrategy implements Serializable {
    private int number;
    private String is_open;
    private int interval;
    private String every;
    private String close_time;
    /**
     * Holds a list of string lists; nothing here fixes the size or order of the inner lists.
     */
    private List<List<String>> ad_list;

    public List<List<String>> getAd_list() {
        return ad_list;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getEvery() {
        return every;
    }

    public int getInterval() {
        return interval;
    }

    public String getIs_open() {
        return is_open;
    }

    public int getNumber() {
        return number;
    }

    public void setAd_list(List<List<String>> ad_list) {
        this.ad_list = ad_list;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public void setEvery(String every) {
        this.every = every;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setNumber(int number) {

        this.number = number;
    }

    @Override
    public String toString() {
        // The output is labelled "StrategyBean", not with this class's own name.
        return "StrategyBean{" +
                "number=" + number +
                ", is_open='" + is_open + '\'' +
                ", interval=" + interval +
                ", every='" + every + '\'' +
                ", close_time=" + close_time +
                ", ad_list=" + ad_list +
                '}';
    }
}
