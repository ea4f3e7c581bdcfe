/*
 * Edits a chat thread by building a changed copy, saving it through ChatThread.Store and returning
 * that copy, while the passed thread keeps its own field values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class ThreadEditor {
	/** Copies the thread with the new title (mask 125 keeps all else but updatedAt) and saves it. */
	public static ChatThread renameThread( ChatThread thread, String title ) {
		ChatThread result = ChatThread.copy$default( thread, title, null, null, null, new Date(), 125 );
		ChatThread.Store.save( result );
		return result;
	}


	public static ChatThread removeMessage( ChatThread thread, String messageId ) {
		Intrinsics.checkNotNullParameter( messageId, "messageId" );
		// A fresh list, so the passed thread's shared messages list is not changed; every message
		// with the given id is dropped.
		ArrayList updatedMessages = new ArrayList();
		Iterator<ChatMessage> iterator = thread.messages.iterator();

		while ( iterator.hasNext() ) {
			ChatMessage message = iterator.next();
			if ( !Intrinsics.areEqual( message.id, messageId ) ) {
				updatedMessages.add( message );
			}
		}

		// Newest remaining message by creation time
		ChatMessage latest = null;
		Iterator remaining = updatedMessages.iterator();
		if ( remaining.hasNext() ) {
			latest = (ChatMessage) remaining.next();
			Date latestTime = latest.createdAt;
			while ( remaining.hasNext() ) {
				ChatMessage candidate = (ChatMessage) remaining.next();
				Date candidateTime = candidate.createdAt;
				// Only a strictly later time replaces the current pick, so among equal times the
				// first in list order wins.
				if ( latestTime.compareTo( candidateTime ) < 0 ) {
					latest = candidate;
					latestTime = candidateTime;
				}
			}
		}

		String preview;
		// With no messages left the preview becomes empty and the last time falls back to the
		// thread's creation time.
		if ( latest == null || ( preview = latest.text ) == null ) {
			preview = "";
		}
		Date lastTime;
		if ( latest == null || ( lastTime = latest.createdAt ) == null ) {
			lastTime = thread.createdAt;
		}
		// Mask 99 is 1+2+32+64, keeping id, title, model and createdAt; for example, removing the
		// newer of messages at 10:00 and 10:05 leaves the 10:00 text as preview and 10:00 as last
		// time.
		ChatThread result = ChatThread.copy$default( thread, (String) null, preview, lastTime, updatedMessages, new Date(), 99 );
		ChatThread.Store.save( result );
		return result;
	}
}
