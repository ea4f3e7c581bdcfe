/*
 * Deferred task for the lesson screen. If the page has not started and the shared AppState text is
 * non-empty, it renders that text as Markdown with code syntax highlighting into the lesson view,
 * shows that view and hides the view named light. The BooleanRef is read when the task runs, not
 * when it is created, so later changes to it count.
 */
package app.listeners;

import app.chat.AppState;
import app.databinding.LessonBinding;
import app.model.ThreadRepository;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.syntax.Prism4jTheme;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.prism4j.Prism4j;
import kotlin.jvm.internal.Ref;

public final class LessonPageRunnable implements Runnable {
    public final Ref.BooleanRef didPageStart;
    public final LessonActivity activity;

    public LessonPageRunnable(LessonActivity lessonActivity, Ref.BooleanRef booleanRef) {
        this.didPageStart = booleanRef;
        this.activity = lessonActivity;
    }

    @Override
    public final void run() {
        Ref.BooleanRef didPageStart = this.didPageStart;
        LessonActivity activity = this.activity;

        // Both conditions are checked at run time; if either fails nothing is built and both views
        // keep their visibility.
        if (!didPageStart.element && AppState.filterText.length() > 0) {
            // The Markwon pipeline and the Prism4j grammar lookup are built anew on every run that
            // passes the check.
            Prism4j prism4j = new Prism4j(new ThreadRepository());
            Prism4jTheme theme = Prism4jThemeDefault.create();
            MarkwonPlugin syntaxHighlight = SyntaxHighlightPlugin.create(prism4j, theme);
            Markwon.Builder builder = Markwon.builder(activity);
            // Stages run in the order they are added, and syntax highlighting goes last.
            builder.usePlugin(SoftBreakAddsNewLinePlugin.create());

            builder.usePlugin(SoftBreakAddsNewLinePlugin.create());
            builder.usePlugin(syntaxHighlight);
            Markwon pipeline = builder.build();
            LessonBinding chatListView = activity.binding;
            pipeline.setMarkdown(chatListView.markdownViewTV, AppState.filterText);
            chatListView = activity.binding;
            chatListView.markdownViewTV.setVisibility(0);
            chatListView = activity.binding;
            chatListView.light.setVisibility(8);
        }
    }
}
