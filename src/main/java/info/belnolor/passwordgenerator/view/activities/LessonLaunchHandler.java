/*
 * Stamps InterstitialAdManager.lastAdShownTime with the current time, then opens LessonActivity
 * with a one-item list holding the URL from urlHolder.
 */
package info.belnolor.passwordgenerator.view.activities;

import app.chat.InterstitialAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.collections.ListUtils;

import java.util.ArrayList;

public final class LessonLaunchHandler extends Lambda implements Function0 {
    public final AwesomesActivity activity;
    /**
     * The Ref is read only when invoke runs, so the URL it holds at that moment is the one sent,
     * even if it was assigned after construction.
     */
    public final Ref.ObjectRef<String> urlHolder;

    public LessonLaunchHandler(AwesomesActivity activity, Ref.ObjectRef<String> urlHolder) {
        super(0);
        this.activity = activity;
        this.urlHolder = urlHolder;
    }

    @Override
    public final Object invoke() {
        InterstitialAdManager.lastAdShownTime = System.currentTimeMillis();
        ArrayList list = ListUtils.fromArray(new String[]{this.urlHolder.element});
        this.activity.startActivityWithList(LessonActivity.class, list);
        return Unit.INSTANCE;
    }
}
