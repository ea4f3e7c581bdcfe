package app.model;

import java.io.Serializable;

public final class VideoItem implements Serializable {
	@y5.b_2( "id" )
	public String id = "";
	@y5.b_2( "title" )
	public String title = "";
	@y5.b_2( "url" )
	public final String url;
	@y5.b_2( "category" )
	public String category = "";
	@y5.b_2( "channel_id" )
	public String channelId = "";

	public VideoItem() {
		this.url = "";
	}

	@Override
	public boolean equals( Object obj ) {
		// An object of another type fails the cast and falls back to identity equality.
		try {
			if ( obj != null ) {
				VideoItem src = (VideoItem) obj;
				// Equality uses url and category only; id, title and channelId are ignored.
				return oa.i_2.a( src.url, this.url ) && oa.i_2.a( src.category, this.category );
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
		return ( ( this.id.hashCode() * 31 + this.title.hashCode() ) * 31 + this.url.hashCode() ) * 31 + this.category.hashCode();
	}
}
