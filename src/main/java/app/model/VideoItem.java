/*
 * Describes a video mapped by Gson, identified by its url and category together and shown by its
 * title.
 */
package app.model;

import java.io.Serializable;

public final class VideoItem implements Serializable {
	@com.google.gson.annotations.SerializedName( "id" )
	public String id = "";
	@com.google.gson.annotations.SerializedName( "title" )
	public String title = "";
	@com.google.gson.annotations.SerializedName( "url" )
	public final String url;
	@com.google.gson.annotations.SerializedName( "category" )
	public String category = "";
	@com.google.gson.annotations.SerializedName( "channel_id" )
	public String channelId = "";

	public VideoItem() {
		this.url = "";
	}

	@Override
	public boolean equals( Object obj ) {
		try {
			if ( obj != null ) {
				VideoItem src = (VideoItem) obj;
				// A non-VideoItem argument fails the cast and falls back to identity; id, title
				// and channel id are ignored.
				return kotlin.jvm.internal.Intrinsics.areEqual( src.url, this.url ) && kotlin.jvm.internal.Intrinsics.areEqual( src.category, this.category );
			}
		} catch ( Exception ignore ) {
		}
		return super.equals( obj );
	}

	@Override
	public String toString() {
		return this.title;
	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals, so equal items hash alike.
		return this.url.hashCode() * 31 + this.category.hashCode();
	}
}
