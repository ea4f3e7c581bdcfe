/*
 * Serves as the coroutine continuation for a suspended fetchTerms call on AwesomesActivity. When
 * resumed, it calls fetchTerms again with itself so the work goes on. The activity, items and
 * first fields keep values across suspension points. state records where the call stopped.
 */
package app.listeners;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;
import info.belnolor.passwordgenerator.view.activities.AwesomesActivity;

@DebugMetadata(f = "AwesomesActivity.kt", l = {229, 244, 248, 265}, m = "fetchItems", c = "info.belnolor.passwordgenerator.view.activities.AwesomesActivity")
public final class FetchItemsContinuation extends ContinuationImpl {
    public AwesomesActivity activity;
    public Ref.ObjectRef items;
    public Object result;
    public int state;
    public final AwesomesActivity owner;
    public Object first;

    public FetchItemsContinuation(AwesomesActivity awesomesActivity, Continuation<? super FetchItemsContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = awesomesActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so fetchTerms reuses it and
        // jumps to the saved label instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return AwesomesActivity.fetchTerms(this.owner, false, (Continuation) this);
    }
}
