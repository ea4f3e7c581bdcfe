package app.chat;

public final class ActivityHolder {
    public final ConsentHelper helper;
    public final boolean ready;

    public ActivityHolder(ConsentHelper helper) {
        this.helper = helper;
        // ready is always true once constructed and never changes.
        this.ready = true;
    }

}
