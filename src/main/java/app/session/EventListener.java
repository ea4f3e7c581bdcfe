/*
 * Contract for an event listener that reports its origin, creates calls for requests, answers
 * sync, streaming and origin-acceptance queries, and offers flush, attach and naming hooks.
 */
package app.session;

import app.event.EventCall;
import app.event.Observer;
import app.origin.EventOrigin;

public interface EventListener {

    EventOrigin getSource();

    EventCall createCall(EventRequest request);

    boolean isSync();

    void flush();

    void attach(Observer responseObserver);

    void setName(CharSequence name);

    boolean accepts(EventOrigin listener);

    boolean isStreaming();
}
