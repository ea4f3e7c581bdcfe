/*
 * A note with Gson-mapped id, title and content, identified by its id alone.
 */
package app.model;

import java.io.Serializable;

public final class Note implements Serializable {
	@com.google.gson.annotations.SerializedName( "id" )
	public String id = "";
	@com.google.gson.annotations.SerializedName( "title" )
	public String title = "";
	@com.google.gson.annotations.SerializedName( "content" )
	public String content = "";

	@Override
	public boolean equals( Object obj ) {
		try {
			if ( obj != null ) {
				// Any non-Note argument throws here and is caught, leaving identity comparison;
				// two notes with equal ids match whatever their title or content.
				Note n = (Note) obj;
				return kotlin.jvm.internal.Intrinsics.areEqual( n.id, this.id );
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
		return this.id.hashCode();
	}
}
