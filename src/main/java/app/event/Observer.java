package app.event;

/** What an EventListener reports to. */
public interface Observer {
}
