/*
 * An immutable value read by ReportLauncher. Its title becomes the mail subject and the chooser
 * title, while locale and kind go into the body.
 */
package app.report;

/** An error report the user sends: its subject, the content's locale and the kind of error. */
public final class ErrorReport {
    public final String title;
    public final String locale;
    public final int kind;

    public ErrorReport(String title, String locale, int kind) {
        this.title = title;
        this.locale = locale;
        this.kind = kind;
    }
}
