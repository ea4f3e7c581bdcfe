package app.listeners;

import app.chat.AppState;
import app.databinding.LessonActivityBinding;
import app.model.ThreadRepository;
import info.belnolor.passwordgenerator.view.activities.LessonActivity;
import messages.MessageFilter;
import messages.MessageSender;
import pipeline.MessagePipeline;
import pipeline.MessagePipelineBuilder;
import refs.BooleanHolder;
import stages.BasicStage;
import storage.ChatStorage;

public final class LessonPageRunnable implements Runnable {
    public final BooleanHolder didPageStart;
    public final LessonActivity activity;

    public LessonPageRunnable(LessonActivity lessonActivity, BooleanHolder booleanRef) {
        this.didPageStart = booleanRef;
        this.activity = lessonActivity;
    }

    @Override
    public final void run() {
        BooleanHolder didPageStart = this.didPageStart;
        LessonActivity activity = this.activity;

        // Runs only if the page has not started and there is filter text; otherwise the progress
        // view stays visible.
        if (!didPageStart.value && AppState.filterText.length() > 0) {
            ChatStorage chatStorage = new ChatStorage(new ThreadRepository());
            MessageFilter messageFilter = new MessageFilter();
            MessageSender messageSender = new MessageSender(chatStorage, messageFilter);
            MessagePipelineBuilder messagePipelineBuilder = new MessagePipelineBuilder(activity);
            // Stages run in the order they are added, and the sender goes last.
            messagePipelineBuilder.use(new BasicStage());

            messagePipelineBuilder.use(new BasicStage());
            messagePipelineBuilder.use(messageSender);
            MessagePipeline pipeline = messagePipelineBuilder.build();
            LessonActivityBinding chatListView = activity.binding;
            // Renders the filter text into contentText before showing it, so an empty view never
            // appears.
            pipeline.render(chatListView.contentText, AppState.filterText);
            chatListView = activity.binding;
            chatListView.contentText.setVisibility(0);
            chatListView = activity.binding;
            // 8 is View.GONE; the progress indicator is hidden once content is shown.
            chatListView.progressView.setVisibility(8);
        }
    }
}
