package app.model;

import java.io.Serializable;

public final class ProductItem implements Serializable, ba.f_2 {
	@y5.b_2( "section" )
	public String section = "";
	@y5.b_2( "category" )
	public String category = "";
	@y5.b_2( "name" )
	public String name = "";
	@y5.b_2( "channel_id" )
	public String channelId = "";
	@y5.b_2( "date" )
	public String date = "";
	@y5.b_2( "id" )
	public String id = "";
	@y5.b_2( "price" )
	public String price = "";

	@Override
	public boolean equals( Object obj ) {
		if ( obj != null ) {
			ProductItem p = (ProductItem) obj;
			// Name and category decide equality only when all four strings are non-empty;
			// otherwise identity is used. section, id, price, date and channelId are ignored.
			if ( this.name != null && !this.name.isEmpty() && p.name != null && !p.name.isEmpty() && this.category != null && !this.category.isEmpty() && p.category != null && !p.category.isEmpty() ) {
				return this.name.equals( p.name ) && this.category.equals( p.category );
			}
		}
		return super.equals( obj );
	}

	@Override
	public String getTitle() {
		oa.i_2.c( this.name );
		return this.name;
	}
}
