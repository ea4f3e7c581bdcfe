/*
 * Models a chat conversation and its storage in a Paper book. A thread's messages list is shared
 * by reference between the thread and its copies, so addMessage appends to that list in place and
 * then builds a new thread with a fresh preview, last time and update time. Store keeps each
 * thread under "chat_thread_" plus its id and keeps a separate list of known ids under
 * "all_chat_thread_ids", which save appends to and delete prunes. toApiMessages turns the messages
 * into a list of role and content maps.
 */
package app.model;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.paperdb.Paper;

public final class ChatThread implements Serializable {
	public final String id;
	public final String title;
	public final String lastMessagePreview;
	public final Date lastMessageTime;
	/**
	 * Mutable and shared: copies made by copy, and by copy$default with bit 16 set, point at this
	 * same list.
	 */
	public final ArrayList<ChatMessage> messages;
	public final String model;
	public final Date createdAt;
	public final Date updatedAt;

	/**
	 * Every argument but title is null-checked, so title alone may be null here; copy$default,
	 * however, rejects a null title.
	 */
	public ChatThread( String id, String title, String lastMessagePreview, Date lastMessageTime, ArrayList<ChatMessage> messages, String model, Date createdAt, Date updatedAt ) {
		Intrinsics.checkNotNullParameter( id, "id" );
		Intrinsics.checkNotNullParameter( lastMessagePreview, "lastMessagePreview" );
		Intrinsics.checkNotNullParameter( lastMessageTime, "lastMessageTime" );
		Intrinsics.checkNotNullParameter( messages, "messages" );
		Intrinsics.checkNotNullParameter( model, "model" );
		Intrinsics.checkNotNullParameter( createdAt, "createdAt" );
		Intrinsics.checkNotNullParameter( updatedAt, "updatedAt" );
		this.id = id;
		this.title = title;
		this.lastMessagePreview = lastMessagePreview;
		this.lastMessageTime = lastMessageTime;
		this.messages = messages;
		this.model = model;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
	}

	public ChatThread addMessage( ChatMessage message ) {
		// Appending first matters: mask 115 keeps the current messages list, so the copy holds the
		// new message only because it went into that shared list, which the receiver thread also
		// sees.
		messages.add( message );
		// Mask 115 is 1+2+16+32+64, keeping id, title, messages, model and createdAt; the clear
		// bits 4, 8 and 128 take the message's text as preview, its creation time as last time,
		// and now as updatedAt.
		ChatThread result = copy$default( this, (String) null, message.b(), message.c(), (ArrayList) null, new Date(), 115 );
		// Persists the new copy, not the receiver, and registers its id if it is new.
		Store.save( result );
		return result;
	}

	/** The same thread with another model (Kotlin's copy(model = ...)). */
	public ChatThread copy( String model ) {
		// Passes the same messages list, so later appends through either thread show in both.
		return new ChatThread( id, title, lastMessagePreview, lastMessageTime, messages, model, createdAt, updatedAt );
	}

	public ArrayList<Map<String, String>> toApiMessages() {
		final Iterable<ChatMessage> source = this.messages;
		// Presizes to the message count; the fallback of 10 applies only to iterables that are not
		// collections.
		ArrayList destination = new ArrayList<>( CollectionsKt.collectionSizeOrDefault( source, 10 ) );

		for ( ChatMessage message : source ) {
			Pair[] entries = new Pair[2];
			// Only a sender whose id is exactly "1" maps to "user"; every other id, null included,
			// becomes "assistant".
			String role = Intrinsics.areEqual( message.user.id, "1" ) ? "user" : "assistant";
			entries[0] = new Pair<>( "role", role );
			entries[1] = new Pair<>( "content", message.text );
			// Each entry is a two-key map, for example {role=user, content=Hi} for a message from
			// user "1".
			destination.add( MapsKt.mapOf( entries ) );
		}

		return destination;
	}

	/**
	 * Copies the thread; each set bit in mask keeps the current value of the matching field.
	 */
	public static ChatThread copy$default( ChatThread thread, String title, String preview, Date lastTime, ArrayList messages, Date updated, int mask ) {
		// Id, model and createdAt have no parameter, so a clear bit 1, 32 or 64 leaves null and
		// the checks below throw; callers must set all three.
		String newId;
		if ( ( mask & 1 ) != 0 ) {
			newId = thread.id;
		} else {
			newId = null;
		}
		String newTitle;
		if ( ( mask & 2 ) != 0 ) {
			newTitle = thread.title;
		} else {
			newTitle = title;
		}
		String newPreview;
		if ( ( mask & 4 ) != 0 ) {
			newPreview = thread.lastMessagePreview;
		} else {
			newPreview = preview;
		}
		Date newLastTime;
		if ( ( mask & 8 ) != 0 ) {
			newLastTime = thread.lastMessageTime;
		} else {
			newLastTime = lastTime;
		}
		ArrayList newMessages;
		if ( ( mask & 16 ) != 0 ) {
			newMessages = thread.messages;
		} else {
			newMessages = messages;
		}
		String newModel;
		if ( ( mask & 32 ) != 0 ) {
			newModel = thread.model;
		} else {
			newModel = null;
		}
		Date newCreatedAt;
		if ( ( mask & 64 ) != 0 ) {
			newCreatedAt = thread.createdAt;
		} else {
			newCreatedAt = null;
		}
		Date newUpdatedAt;
		if ( ( mask & 128 ) != 0 ) {
			newUpdatedAt = thread.updatedAt;
		} else {
			newUpdatedAt = updated;
		}
		// Every resulting field must be non-null, title included, so a clear bit 2 with a null
		// title argument throws here.
		Intrinsics.checkNotNullParameter( newId, "id" );
		Intrinsics.checkNotNullParameter( newTitle, "title" );
		Intrinsics.checkNotNullParameter( newPreview, "lastMessagePreview" );
		Intrinsics.checkNotNullParameter( newLastTime, "lastMessageTime" );
		Intrinsics.checkNotNullParameter( newMessages, "messages" );
		Intrinsics.checkNotNullParameter( newModel, "model" );
		Intrinsics.checkNotNullParameter( newCreatedAt, "createdAt" );
		Intrinsics.checkNotNullParameter( newUpdatedAt, "updatedAt" );
		return new ChatThread( newId, newTitle, newPreview, newLastTime, newMessages, newModel, newCreatedAt, newUpdatedAt );
	}

	public static final class Store {
		public static void save( ChatThread thread ) {
			// Writes the thread record before touching the id list, so the record is rewritten
			// even when its id is already listed.
			Paper.book().write( "chat_thread_" + thread.id, thread );
			// A missing id list reads as empty, so the first save creates it.
			List ids = (List) Paper.book().read( "all_chat_thread_ids", CollectionsKt.emptyList() );
			Intrinsics.checkNotNull( ids );
			// Copied into an ArrayList so the list read from storage can be appended to.
			ArrayList idsList = new ArrayList( ids );
			// Ids stay unique and in first-save order; the list is rewritten only when a new id is
			// added.
			if ( !idsList.contains( thread.id ) ) {
				idsList.add( thread.id );
				Paper.book().write( "all_chat_thread_ids", idsList );
			}
		}

		/** Removes the thread and its id from "all_chat_thread_ids". */
		public static void delete( String id ) {
			// Deletes the record first; the id list is rewritten even when the id was not in it.
			Paper.book().delete( "chat_thread_" + id );
			ArrayList ids = new ArrayList( (List) Paper.book().read( "all_chat_thread_ids", CollectionsKt.emptyList() ) );
			// remove(Object) with a String drops the first matching id, not an element at an
			// index.
			ids.remove( id );
			Paper.book().write( "all_chat_thread_ids", ids );
		}
	}

	@Override
	public boolean equals( Object other ) {
		final String id1;
		if ( this == other )
			return true;
		if ( other instanceof ChatThread ) {
			id1 = ( (ChatThread) other ).id;
		} else {
			return false;
		}
		if ( !Intrinsics.areEqual( this.id, id1 ) )
			return false;
		if ( !Intrinsics.areEqual( this.title, ( (ChatThread) other ).title ) )
			return false;
		if ( !Intrinsics.areEqual( this.lastMessagePreview, ( (ChatThread) other ).lastMessagePreview ) )
			return false;
		if ( !Intrinsics.areEqual( this.lastMessageTime, ( (ChatThread) other ).lastMessageTime ) )
			return false;
		// The messages list takes part, so an append to a shared list changes equality and hash
		// for every thread holding it.
		if ( !Intrinsics.areEqual( this.messages, ( (ChatThread) other ).messages ) )
			return false;
		if ( !Intrinsics.areEqual( this.model, ( (ChatThread) other ).model ) )
			return false;
		if ( !Intrinsics.areEqual( this.createdAt, ( (ChatThread) other ).createdAt ) )
			return false;
		return Intrinsics.areEqual( this.updatedAt, ( (ChatThread) other ).updatedAt );
	}

	@Override
	public int hashCode() {
		int result = this.id.hashCode();
		// Only title may be null, matching the constructor, so it goes through Objects.hashCode,
		// which gives 0 for null.
		result = 31 * result + java.util.Objects.hashCode( this.title );
		result = 31 * result + this.lastMessagePreview.hashCode();
		result = 31 * result + this.lastMessageTime.hashCode();
		result = 31 * result + this.messages.hashCode();
		result = 31 * result + this.model.hashCode();
		result = 31 * result + this.createdAt.hashCode();
		result = 31 * result + this.updatedAt.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ChatThread(id=" + this.id + ", title=" + this.title + ", lastMessagePreview=" + this.lastMessagePreview + ", lastMessageTime=" + this.lastMessageTime + ", messages=" + this.messages + ", model=" + this.model + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
	}
}
