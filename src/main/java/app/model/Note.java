package app.model;

import java.io.Serializable;

public final class Note implements Serializable {
	@y5.b_2( "id" )
	public String id = "";
	@y5.b_2( "title" )
	public String title = "";
	@y5.b_2( "content" )
	public String content = "";

	@Override
	public boolean equals( Object obj ) {
		try {
			if ( obj != null ) {
				Note n = (Note) obj;
				// Notes with the same id are equal whatever their title or content; another object
				// type falls back to identity.
				return oa.i_2.a( n.id, this.id );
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
		return this.id.hashCode() * 31 + this.title.hashCode();
	}
}
