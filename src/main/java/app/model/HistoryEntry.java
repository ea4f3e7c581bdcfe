/*
 * Stores one visited page for Gson under the keys page, url, date and page_type.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class HistoryEntry implements Serializable {
	@SerializedName( "page" )
	public final String page;
	@SerializedName( "url" )
	public String url;
	@SerializedName( "date" )
	public long date;
	@SerializedName( "page_type" )
	public final String pageType;

	public HistoryEntry() {
		this.page = "";
		this.pageType = "";
		this.url = "";
	}

	@Override
	public boolean equals( Object obj ) {
		try {
			if ( obj != null ) {
				// A non-HistoryEntry argument fails this cast; the exception is swallowed and
				// identity comparison decides.
				HistoryEntry n = (HistoryEntry) obj;
				// Entries match on page and pageType joined by "__", ignoring url and date.
				final String p1 = n.page + "__" + n.pageType;
				final String p2 = this.page + "__" + this.pageType;
				return p1.equals( p2 );
			}
		} catch ( Exception ignore ) {
		}
		return super.equals( obj );
	}

	@Override
	public String toString() {
		return this.url;
	}
}
