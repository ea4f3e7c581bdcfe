/*
 * A plain holder for one content item. Every text field starts as "" and every list as an empty
 * ArrayList, so a fresh entry has no null fields. It is Serializable so it can be passed or stored
 * whole. The two static fields belong to the class, not to any entry, and Java serialization does
 * not write them with an instance.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One entry of a content list: a video, article, lesson or other item. */
public final class Entry implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String id = "";
    public String category = "";
    public ArrayList<String> tags = new ArrayList<>();
    public String channelId = "";
    public String date = "";
    public String price = "";
    public String section = "";
    public String description = "";
    public String path = "";
    public String imageUrl = "";
    public String key = "";
    /** Where the entry leads: a file of the content server (relative or full) or a web address. */
    public String url = "";
    /** The link of a link entry ("==...@@" lines, "{{...url-->...}}" blocks). */
    public String link = "";
    /** The categories the entry is listed under. */
    public List<String> categories = new ArrayList<>();
    /** Pictures named by an ".md" line's "{imgs[...]}" part. */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * The sub-category and "updated" column of the last comma line parsed: the parser sets them on
     * the class, not on one entry.
     */
    public static String subCategory = "";
    /**
     * One value is shared by every entry, and each comma line overwrites it. It therefore has to
     * be read before the next line is parsed, or the earlier value is lost.
     */
    public static String updated = "";

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<String> getCategories() {
        return categories;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in the entry.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    /**
     * Like the categories list, no copy is made: the entry keeps the list it was given.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The static setters change the value seen through every entry at once.
     */
    public static void setSubCategory(String subCategory) {
        Entry.subCategory = subCategory;
    }

    public static void setUpdated(String updated) {
        Entry.updated = updated;
    }
}
