// Stands in for awesome-app-rating's MailSettings (not served): what a feedback mail is to carry.
package app.rating.preference;

public final class MailSettings {
    public final String subject;
    public final String text;

    public MailSettings(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }
}
