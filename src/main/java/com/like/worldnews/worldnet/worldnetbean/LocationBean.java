/*
 * Holds the location list read from a reply. Each item carries only a name, and both classes
 * expose getters with no setters.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;
import java.util.List;

/**
 * The state list that the profile's location choice offers.
 */
public class LocationBean implements Serializable {

    private List<LocationItem> state_list;

    public List<LocationItem> getState_list() {
        return state_list;
    }

    public static class LocationItem implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
