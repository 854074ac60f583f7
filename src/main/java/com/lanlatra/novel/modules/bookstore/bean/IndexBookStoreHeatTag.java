/*
 * Data holder for a bookstore tag that exposes its cover picture, id and name through read-only
 * getters.
 */
package com.lanlatra.novel.modules.bookstore.bean;

public class IndexBookStoreHeatTag {

    private String coverPicture;
    private int id;
    private String name;
    private String titlePicture;

    public String getCoverPicture() {
        return coverPicture;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
