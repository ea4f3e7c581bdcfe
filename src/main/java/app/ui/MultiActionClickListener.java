/*
 * Combines four unrelated click actions in one listener, picked by actionId, with target and
 * payload cast to the objects each action needs. Id 0 restarts the app from the crash screen, id 1
 * expands or collapses an FAQ row, and id 2 shows a random quote. Every other id runs an optional
 * callback and then dismisses an optional dialog. Only that last branch tolerates null for either
 * object.
 */
package app.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import app.model.FaqAdapter;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.kongzue.dialogx.dialogs.CustomDialog;

import info.belnolor.passwordgenerator.view.activities.QuotesActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        Object payload = this.payload;
        Object target = this.target;
        switch (actionId) {
            case 0:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) target;
                CaocConfig errorConfig = (CaocConfig) payload;
                defaultErrorActivity.getClass();
                // The activity to restart comes from the crash config, and the flags added next
                // are applied as a fixed bit mask.
                Class activityClass = errorConfig.getRestartActivityClass();
                Intent intent = new Intent(defaultErrorActivity, activityClass);
                intent.addFlags(270565376);
                // The launcher action and category are added only when the intent names a
                // component.
                if (intent.getComponent() != null) {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                }
                // The screen finishes and the restart activity is started before the process is
                // killed and the VM exits, so the restart is requested while the process still
                // runs.
                defaultErrorActivity.finish();
                defaultErrorActivity.startActivity(intent);
                Process.killProcess(Process.myPid());
                System.exit(10);
                return;
            case 1:
                FaqAdapter.FaqViewHolder faqViewHolder = (FaqAdapter.FaqViewHolder) target;
                FaqAdapter faqAdapter = (FaqAdapter) payload;
                int faqType = FaqAdapter.FaqViewHolder.defaultType;
                Intrinsics.checkNotNullParameter(faqViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(faqAdapter, "this$1");
                int positionSnapshot = faqViewHolder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder has no valid adapter position,
                // and a click in that state is ignored.
                if (positionSnapshot != -1) {
                    // Toggle the item's expanded state and refresh that row.
                    faqAdapter.items.get(positionSnapshot).expanded ^= true;
                    faqAdapter.notifyItemChanged(positionSnapshot);
                    return;
                }
                return;
            case 2:
                TextView textView = (TextView) target;
                QuotesActivity quotesActivity = (QuotesActivity) payload;
                int quotesIndex = QuotesActivity.unusedIndex;
                Intrinsics.checkNotNullParameter(quotesActivity, "this$0");
                // Picks any entry from the quotes collection using the default random source; an
                // empty collection makes random throw NoSuchElementException.
                CharSequence text = (CharSequence) CollectionsKt.random(quotesActivity.quotes, Random.Default);
                textView.setText(text);
                return;
            default:
                Function0 action = (Function0) target;
                CustomDialog dialogOptions = (CustomDialog) payload;
                // The callback runs before the dialog is dismissed, and either one is skipped when
                // null.
                if (action != null) {
                    action.invoke();
                }
                if (dialogOptions != null) {
                    dialogOptions.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Argument order differs from field order: target comes first, then the id, then the payload.
     */
    public MultiActionClickListener(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }
}
