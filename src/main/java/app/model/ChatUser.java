/*
 * Describes a chat participant for the chat UI library's IUser interface, with an id, a display
 * name and an avatar that the only constructor always leaves null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ChatUser implements Serializable, com.stfalcon.chatkit.commons.models.IUser {
	public final String id;
	public final String name;
	public final String avatar;

	public ChatUser( String id, String name ) {
		this.id = id;
		this.name = name;
		// No constructor takes an avatar, so getAvatar always returns null.
		this.avatar = null;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getAvatar() {
		return avatar;
	}

	@Override
	public boolean equals( Object other ) {
		final String id1;
		if ( this == other )
			return true;
		if ( other instanceof ChatUser ) {
			id1 = ( (ChatUser) other ).id;
		} else {
			return false;
		}
		if ( !Intrinsics.areEqual( this.id, id1 ) )
			return false;
		if ( !Intrinsics.areEqual( this.name, ( (ChatUser) other ).name ) )
			return false;
		return Intrinsics.areEqual( this.avatar, ( (ChatUser) other ).avatar );
	}

	@Override
	public int hashCode() {
		int result = this.id.hashCode();
		result = 31 * result + this.name.hashCode();
		// A null avatar hashes as 0, while id and name are hashed directly.
		result = 31 * result + ( this.avatar == null ? 0 : this.avatar.hashCode() );
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		return builder.append( "ChatUser(id=" ).append( this.id ).append( ", name=" ).append( this.name ).append( ", avatar=" ).append( this.avatar ).append( ")" ).toString();
	}
}
