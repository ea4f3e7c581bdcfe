package app.model;

import java.io.Serializable;
import java.util.ArrayList;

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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }
}
