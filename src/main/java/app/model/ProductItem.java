/*
 * Holds one item mapped by Gson from string fields, shown in menus by its name and identified by
 * name together with category.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import app.menu.Titled;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ProductItem implements Serializable, Titled {
	@SerializedName( "section" )
	public String section = "";
	@SerializedName( "category" )
	public String category = "";
	@SerializedName( "name" )
	public String name = "";
	@SerializedName( "channel_id" )
	public String channelId = "";
	@SerializedName( "date" )
	public String date = "";
	@SerializedName( "id" )
	public String id = "";
	@SerializedName( "price" )
	public String price = "";
	/** Lessons grouped under this one; cleared when it is kept in the reading list. */
	public java.util.List<ProductItem> subItems;

	@Override
	public boolean equals( Object obj ) {
		if ( obj instanceof ProductItem ) {
			ProductItem p = (ProductItem) obj;
			// Value equality needs all four strings non-empty; otherwise identity decides, so an
			// item missing a name or category equals only itself, and id, price and the rest play
			// no part.
			if ( this.name != null && !this.name.isEmpty() && p.name != null && !p.name.isEmpty() && this.category != null && !this.category.isEmpty() && p.category != null && !p.category.isEmpty() ) {
				return this.name.equals( p.name ) && this.category.equals( p.category );
			}
		}
		return super.equals( obj );
	}

	@Override
	public String getTitle() {
		// Throws if name was set to null; a default-constructed item returns the empty string.
		Intrinsics.checkNotNull( this.name );
		return this.name;
	}
}
