/*
 * Wraps a single name as a menu entry whose title is that name.
 */
package app.model;

public final class NamedItem implements app.menu.Titled {
	public final String name;

	public NamedItem( String name ) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter( name, "name" );
		this.name = name;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( obj instanceof NamedItem ) {
			NamedItem n = (NamedItem) obj;
			// Only two non-empty names compare by value; an empty name falls through to identity,
			// so two empty items differ unless they are the same object.
			if ( this.name != null && !this.name.isEmpty() && n.name != null && !n.name.isEmpty() ) {
				return this.name.equals( n.name );
			}
		}
		return super.equals( obj );
	}

	@Override
	public String getTitle() {
		kotlin.jvm.internal.Intrinsics.checkNotNull( this.name );
		return this.name;
	}
}
