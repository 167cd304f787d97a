/*
 * Holds one complete ad configuration: global settings plus one AdStrategy per ad slot.
 * AdStrategyManager.loadStrategy fills it in one of two ways. It deserializes a stored file, or,
 * when that yields nothing, Gson parses the built-in default JSON. The manager then reads these
 * getters to decide whether to show an ad and which ids to show. Gson matches JSON keys to field
 * names, so the snake_case names must stay spelled as the keys are.
 */
package com.lannevik.admp.ads;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because StrategyFileUtils stores it with Java object streams. No serialVersionUID
 * is declared, so changing the fields changes the computed one. An older stored file then cannot
 * be read, and loadStrategy falls back to the default JSON.
 */
public class AdStrategyBean implements Serializable {

    /**
     * Ad ids to exclude. loadStrategy copies the list's toString form, for example "[a, b]", into
     * AdStrategyManager.adIdBlackListText, and leaves that text as it was when this list is null.
     */
    private List<String> ad_id_black_list;
    /**
     * Minimum gap in seconds between screen ads. It is kept as text and parsed by
     * shouldShowScreenAd; the default JSON sets "60".
     */
    private String sdk_ad_common_screen_inteval;

    /**
     * Global switch: loadStrategy turns ads off when this is 0 and on for any other value.
     */
    private int FN;
    /**
     * Per-slot settings, looked up by getAdIds under the same name as the field; a null slot
     * yields an empty id list.
     */
    private AdStrategy home_screen;
    private AdStrategy channel_down_banner;
    private AdStrategy home_down_banner;
    private AdStrategy events_screen;
    private AdStrategy events_two_screen;
    private AdStrategy events_top_banner;
    private AdStrategy events_down_banner;
    private AdStrategy my_screen;
    private AdStrategy exit_app_screen;

    public int getFN() {
        return FN;
    }

    public void setFN(int FN) {
        this.FN = FN;
    }

    public List<String> getAd_id_black_list() {
        return ad_id_black_list;
    }

    public void setAd_id_black_list(List<String> ad_id_black_list) {
        this.ad_id_black_list = ad_id_black_list;
    }

    public String getSdk_ad_common_screen_inteval() {
        return sdk_ad_common_screen_inteval;
    }

    public void setSdk_ad_common_screen_inteval(String sdk_ad_common_screen_inteval) {
        this.sdk_ad_common_screen_inteval = sdk_ad_common_screen_inteval;
    }

    public AdStrategy getHome_screen() {
        return home_screen;
    }

    public void setHome_screen(AdStrategy home_screen) {
        this.home_screen = home_screen;
    }

    public AdStrategy getChannel_down_banner() {
        return channel_down_banner;
    }

    public void setChannel_down_banner(AdStrategy channel_down_banner) {
        this.channel_down_banner = channel_down_banner;
    }

    public AdStrategy getHome_down_banner() {
        return home_down_banner;
    }

    public void setHome_down_banner(AdStrategy home_down_banner) {
        this.home_down_banner = home_down_banner;
    }

    public AdStrategy getEvents_screen() {
        return events_screen;
    }

    public void setEvents_screen(AdStrategy events_screen) {
        this.events_screen = events_screen;
    }

    public AdStrategy getEvents_two_screen() {
        return events_two_screen;
    }

    public void setEvents_two_screen(AdStrategy events_two_screen) {
        this.events_two_screen = events_two_screen;
    }

    public AdStrategy getEvents_top_banner() {
        return events_top_banner;
    }

    public void setEvents_top_banner(AdStrategy events_top_banner) {
        this.events_top_banner = events_top_banner;
    }

    public AdStrategy getEvents_down_banner() {
        return events_down_banner;
    }

    public void setEvents_down_banner(AdStrategy events_down_banner) {
        this.events_down_banner = events_down_banner;
    }

    public AdStrategy getMy_screen() {
        return my_screen;
    }

    public void setMy_screen(AdStrategy my_screen) {
        this.my_screen = my_screen;
    }

    public AdStrategy getExit_app_screen() {
        return exit_app_screen;
    }

    public void setExit_app_screen(AdStrategy exit_app_screen) {
        this.exit_app_screen = exit_app_screen;
    }

    @Override
    public String toString() {
        // Leaves out the black list and the screen interval, so those two never appear in the log
        // lines loadStrategy writes.
        return "WorldAdStrategyBean{" +
                "FN=" + FN +
                ", home_screen=" + home_screen +
                ", channel_down_banner=" + channel_down_banner +
                ", home_down_banner=" + home_down_banner +
                ", events_screen=" + events_screen +
                ", events_two_screen=" + events_two_screen +
                ", events_top_banner=" + events_top_banner +
                ", events_down_banner=" + events_down_banner +
                ", my_screen=" + my_screen +
                ", exit_app_screen=" + exit_app_screen +
                '}';
    }
}
