/*
 * Holds the interest list read from a reply. Each item has a name and an int status. setStatus is
 * the only setter, so callers can change which interests are marked picked.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;
import java.util.List;

/**
 * The interest list; status 1 marks an interest the user picked.
 */
public class IngListBean implements Serializable {

    private List<InterestItem> ing_list;

    public List<InterestItem> getIng_list() {
        return ing_list;
    }

    public static class InterestItem implements Serializable {

        private String name;
        private int status;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
