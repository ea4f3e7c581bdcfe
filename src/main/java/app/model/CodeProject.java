/*
 * Records a code project by id and name, with creation and last-modified times held as long values
 * and a list of files of unchecked element type. copy builds a changed project from a bit mask
 * telling which fields keep their current values, and equals, hashCode and toString cover all five
 * fields.
 */
package app.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CodeProject implements Serializable {
	public final String id;
	public final String name;
	public final long createdAt;
	public final long lastModified;
	/**
	 * Elements are typed Object, so nothing here constrains what a file entry is.
	 */
	public final List<Object> files;

	public CodeProject( String id, String name, long createdAt, long lastModified, List<Object> files ) {
		Intrinsics.checkNotNullParameter( id, "id" );
		Intrinsics.checkNotNullParameter( name, "name" );
		Intrinsics.checkNotNullParameter( files, "files" );
		this.id = id;
		this.name = name;
		this.createdAt = createdAt;
		this.lastModified = lastModified;
		this.files = files;
	}

	/**
	 * Copies the project; each set bit in mask keeps the current value of the matching field.
	 */
	public static CodeProject copy( CodeProject project, String name, long lastModified, int mask ) {
		// Id and files have no parameter, so bits 1 and 16 must be set or the null checks throw; a
		// clear bit 4 does not throw but resets createdAt to 0.
		String newId;
		if ( ( mask & 1 ) != 0 ) {
			newId = project.id;
		} else {
			newId = null;
		}
		String newName;
		if ( ( mask & 2 ) != 0 ) {
			newName = project.name;
		} else {
			newName = name;
		}
		long newCreatedAt;
		if ( ( mask & 4 ) != 0 ) {
			newCreatedAt = project.createdAt;
		} else {
			// Zero rather than null, since createdAt is a primitive long.
			newCreatedAt = 0L;
		}
		long newLastModified;
		if ( ( mask & 8 ) != 0 ) {
			newLastModified = project.lastModified;
		} else {
			newLastModified = lastModified;
		}
		List newFiles;
		if ( ( mask & 16 ) != 0 ) {
			newFiles = project.files;
		} else {
			newFiles = null;
		}
		Intrinsics.checkNotNullParameter( newId, "id" );
		// A clear bit 2 requires a non-null name argument.
		Intrinsics.checkNotNullParameter( newName, "name" );
		Intrinsics.checkNotNullParameter( newFiles, "files" );
		// Example: mask 21 (1+4+16) keeps id, createdAt and files and takes the given name and
		// lastModified.
		return new CodeProject( newId, newName, newCreatedAt, newLastModified, newFiles );
	}

	@Override
	public boolean equals( Object other ) {
		final String id1;
		if ( this == other )
			return true;
		if ( other instanceof CodeProject ) {
			id1 = ( (CodeProject) other ).id;
		} else {
			return false;
		}
		if ( !Intrinsics.areEqual( this.id, id1 ) )
			return false;
		if ( !Intrinsics.areEqual( this.name, ( (CodeProject) other ).name ) )
			return false;
		if ( this.createdAt != ( (CodeProject) other ).createdAt )
			return false;
		if ( this.lastModified != ( (CodeProject) other ).lastModified )
			return false;
		return Intrinsics.areEqual( this.files, ( (CodeProject) other ).files );
	}

	@Override
	public int hashCode() {
		int result = this.id.hashCode();
		result = 31 * result + this.name.hashCode();
		// Long.hashCode folds both 32-bit halves of each timestamp.
		result = 31 * result + Long.hashCode( this.createdAt );
		result = 31 * result + Long.hashCode( this.lastModified );
		result = 31 * result + this.files.hashCode();
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		return builder.append( "CodeProject(id=" ).append( this.id ).append( ", name=" ).append( this.name ).append( ", createdAt=" ).append( this.createdAt ).append( ", lastModified=" ).append( this.lastModified ).append( ", files=" ).append( this.files ).append( ")" ).toString();
	}
}
