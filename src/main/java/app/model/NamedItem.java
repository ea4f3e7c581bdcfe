package app.model;

public final class NamedItem implements ba.f_2 {
	public final String name;

	public NamedItem( String name ) {
		oa.i_2.f( name, "name" );
		this.name = name;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( obj != null ) {
			NamedItem n = (NamedItem) obj;
			// Names match by value only when both are non-empty; otherwise equality falls back to
			// identity.
			if ( this.name != null && !this.name.isEmpty() && n.name != null && !n.name.isEmpty() ) {
				return this.name.equals( n.name );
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
