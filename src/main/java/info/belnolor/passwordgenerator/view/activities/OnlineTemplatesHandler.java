/*
 * Takes a list of online templates and picks the list the projects screen will show. An empty
 * result falls back to the local templates given at construction. A non-empty one is cached in a
 * static field of PlaygroundProjectsActivity, chosen by whether sourcePath contains /examples/,
 * and replaces the local list. The chosen list is sorted with a TimestampComparator wrapped in
 * FallbackComparator2 and passed to UiTaskRunnable on the UI thread.
 */
package info.belnolor.passwordgenerator.view.activities;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.listeners.FallbackComparator2;
import app.listeners.TimestampComparator;
import app.listeners.UiTaskRunnable;

import java.util.ArrayList;
import java.util.List;

public final class OnlineTemplatesHandler extends Lambda implements Function1 {
    /**
     * Used only when the online list is empty; local and online templates are never combined.
     */
    public final List<PlaygroundProjectsActivity.PlaygroundProject> templates;
    public final PlaygroundProjectsActivity activity;

    public OnlineTemplatesHandler(PlaygroundProjectsActivity playgroundProjectsActivity, ArrayList templates) {
        super(1);
        this.templates = templates;
        this.activity = playgroundProjectsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List onlineTemplates = (List) obj;
        Intrinsics.checkNotNullParameter(onlineTemplates, "onlineTemplates");
        ArrayList combinedList = new ArrayList<>();
        boolean empty = onlineTemplates.isEmpty();
        PlaygroundProjectsActivity playgroundProjectsActivity = this.activity;
        if (empty) {
            combinedList.addAll(this.templates);
        } else {
            // Examples and other online projects are cached in separate static fields, which
            // outlive this handler.
            if (StringsKt.contains(playgroundProjectsActivity.sourcePath, "/examples/", false)) {
                PlaygroundProjectsActivity.exampleProjects = onlineTemplates;
            } else {
                PlaygroundProjectsActivity.onlineProjects = onlineTemplates;
            }
            combinedList.addAll(onlineTemplates);
        }
        TimestampComparator timestampComparator = new TimestampComparator<>();
        // Sorting runs on the calling thread before the hand-off, so only the finished list
        // reaches the UI thread.
        CollectionsKt.sortWith(combinedList, new FallbackComparator2<>(timestampComparator));
        playgroundProjectsActivity.runOnUiThread(new UiTaskRunnable(playgroundProjectsActivity, 3, combinedList));
        return Unit.INSTANCE;
    }
}
