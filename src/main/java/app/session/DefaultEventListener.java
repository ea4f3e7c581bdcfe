/*
 * Gives listeners default behavior: flush, attach and setName do nothing, and the boolean queries
 * answer from the runtime type. isSync and accepts are true only for SyncEventSource instances,
 * and isStreaming only for StreamingSource instances.
 */
package app.session;

import app.event.Observer;
import app.event.StreamingSource;
import app.event.SyncEventSource;
import app.origin.EventOrigin;

public abstract class DefaultEventListener implements EventListener {

    @Override
    public boolean isSync() {
        return this instanceof SyncEventSource;
    }

    @Override
    public void flush() {
    }

    @Override
    public void attach(Observer observer) {
    }

    @Override
    public boolean accepts(EventOrigin origin) {
        // The origin argument is ignored, so the answer depends only on this object's type.
        return this instanceof SyncEventSource;
    }

    @Override
    public void setName(CharSequence name) {
    }

    @Override
    public boolean isStreaming() {
        return this instanceof StreamingSource;
    }
}
