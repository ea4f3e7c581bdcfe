package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.paperdb.Paper;

public final class ChatThread implements Serializable {
	public final String id;
	public final String title;
	public final String lastMessagePreview;
	public final Date lastMessageTime;
	public final ArrayList<ChatMessage> messages;
	public final String model;
	public final Date createdAt;
	public final Date updatedAt;

	public ChatThread( String id, String title, String lastMessagePreview, Date lastMessageTime, ArrayList<ChatMessage> messages, String model, Date createdAt, Date updatedAt ) {
		oa.i_2.f( id, "id" );
		oa.i_2.f( lastMessagePreview, "lastMessagePreview" );
		oa.i_2.f( lastMessageTime, "lastMessageTime" );
		oa.i_2.f( messages, "messages" );
		oa.i_2.f( model, "model" );
		oa.i_2.f( createdAt, "createdAt" );
		oa.i_2.f( updatedAt, "updatedAt" );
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
		// The list is mutated in place and the copy keeps it (bit 16), so this thread and the
		// result share the new message.
		messages.add( message );
		// Mask 115 is 1+2+16+32+64: id, title, messages, model and createdAt are kept; preview,
		// last time and updatedAt come from the message and now.
		ChatThread result = copy$default( this, (String) null, message.b(), message.c(), (ArrayList) null, new Date(), 115 );
		// Every added message is persisted immediately.
		Store.save( result );
		return result;
	}

	public ArrayList toApiMessages() {
		final Iterable<ChatMessage> source = this.messages;
		ArrayList destination = new ArrayList<>( da.g_2.o( source ) );

		for ( ChatMessage message : source ) {
			ca.c_2[] entries = new ca.c_2[2];
			// Only a sender with id "1" maps to role "user"; every other sender is sent as
			// assistant.
			String role = oa.i_2.a( message.user.id, "1" ) ? "user" : "assistant";
			entries[0] = new ca.c_2<>( "role", role );
			entries[1] = new ca.c_2<>( "content", message.text );
			destination.add( da.r_2.V( entries ) );
		}

		return destination;
	}

	/**
	 * Copies the thread; each set bit in mask keeps the current value of the matching field.
	 */
	public static ChatThread copy$default( ChatThread thread, String title, String preview, Date lastTime, ArrayList messages, Date updated, int mask ) {
		String newId;
		// For id, model and createdAt a cleared bit gives null instead of an argument, so callers
		// keep bits 1, 32 and 64 set.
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
		oa.i_2.f( newId, "id" );
		oa.i_2.f( newTitle, "title" );
		oa.i_2.f( newPreview, "lastMessagePreview" );
		oa.i_2.f( newLastTime, "lastMessageTime" );
		oa.i_2.f( newMessages, "messages" );
		oa.i_2.f( newModel, "model" );
		oa.i_2.f( newCreatedAt, "createdAt" );
		oa.i_2.f( newUpdatedAt, "updatedAt" );
		return new ChatThread( newId, newTitle, newPreview, newLastTime, newMessages, newModel, newCreatedAt, newUpdatedAt );
	}

	public static final class Store {
		/**
		 * Storage keys are "chat_thread_" plus the id, with "all_chat_thread_ids" listing every
		 * saved id.
		 */
		public static void save( ChatThread thread ) {
			// The thread is written before the index, and resaving an id already listed leaves the
			// index untouched, so no duplicate id is added.
			Paper.book().write( "chat_thread_" + thread.id, thread );
			List ids = (List) Paper.book().read( "all_chat_thread_ids", da.m_2.f );
			oa.i_2.c( ids );
			ArrayList idsList = da.k_2.C( ids );
			if ( !idsList.contains( thread.id ) ) {
				idsList.add( thread.id );
				Paper.book().write( "all_chat_thread_ids", idsList );
			}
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
		if ( !oa.i_2.a( this.id, id1 ) )
			return false;
		if ( !oa.i_2.a( this.title, ( (ChatThread) other ).title ) )
			return false;
		if ( !oa.i_2.a( this.lastMessagePreview, ( (ChatThread) other ).lastMessagePreview ) )
			return false;
		if ( !oa.i_2.a( this.lastMessageTime, ( (ChatThread) other ).lastMessageTime ) )
			return false;
		// Messages compare by list equality, so order and each message's id, text, user and time
		// all count.
		if ( !oa.i_2.a( this.messages, ( (ChatThread) other ).messages ) )
			return false;
		if ( !oa.i_2.a( this.model, ( (ChatThread) other ).model ) )
			return false;
		if ( !oa.i_2.a( this.createdAt, ( (ChatThread) other ).createdAt ) )
			return false;
		return oa.i_2.a( this.updatedAt, ( (ChatThread) other ).updatedAt );
	}

	@Override
	public int hashCode() {
		int result = this.id.hashCode();
		result = 31 * result + this.title.hashCode();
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
