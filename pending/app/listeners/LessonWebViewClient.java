// Placeholder while LessonWebViewClient.java is on not-yet-built.txt; removed when that file is built.
package app.listeners;

public final class LessonWebViewClient {
    public static final int flag = 0;
}
