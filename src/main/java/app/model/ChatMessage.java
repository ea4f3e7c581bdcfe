/*
 * Holds one chat message and exposes it to the chat UI library through the IMessage accessors: a()
 * gives the sender, b() the text and c() the creation time. Every construction draws a fresh
 * random id, so two messages built from the same text, user and time are still unequal.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public final class ChatMessage implements Serializable, IMessage {
	public final String id;
	public final String text;
	public final ChatUser user;
	public final Date createdAt;

	public ChatMessage( String text, ChatUser user, Date createdAt ) {
		// A new random UUID per message; equals and hashCode both include it, so only messages
		// carrying the same id can compare equal.
		String id1 = UUID.randomUUID().toString();
		Intrinsics.checkNotNullExpressionValue( id1, "randomUUID().toString()" );
		Intrinsics.checkNotNullParameter( text, "text" );
		this.id = id1;
		this.text = text;
		this.user = user;
		this.createdAt = createdAt;
	}

	@Override
	public ChatUser a() {
		return this.user;
	}

	@Override
	public String b() {
		return this.text;
	}

	@Override
	public Date c() {
		return this.createdAt;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public boolean equals( Object other ) {
		final String id1;
		if ( this == other )
			return true;
		if ( other instanceof ChatMessage ) {
			id1 = ( (ChatMessage) other ).id;
		} else {
			return false;
		}
		if ( !Intrinsics.areEqual( this.id, id1 ) )
			return false;
		if ( !Intrinsics.areEqual( this.text, ( (ChatMessage) other ).text ) )
			return false;
		if ( !Intrinsics.areEqual( this.user, ( (ChatMessage) other ).user ) )
			return false;
		return Intrinsics.areEqual( this.createdAt, ( (ChatMessage) other ).createdAt );
	}

	@Override
	public int hashCode() {
		// Folds the same four fields that equals compares with the usual 31 multiplier, so equal
		// messages hash alike.
		int result = this.id.hashCode();
		result = 31 * result + this.text.hashCode();
		result = 31 * result + this.user.hashCode();
		result = 31 * result + this.createdAt.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ChatMessage(id=" + this.id + ", text=" + this.text + ", user=" + this.user + ", createdAt=" + this.createdAt + ")";
	}
}
