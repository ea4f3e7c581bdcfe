package app.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import app.config.ErrorConfig;
import app.crash.CrashHandler;
import app.dialog.DialogOptions;
import app.dialog.DialogShowAction;
import app.model.FaqAdapter;
import app.random.RandomHolder;
import app.util.CollectionUtil;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.kongzue.dialogx.interfaces.BaseDialog;

import info.belnolor.passwordgenerator.view.activities.QuotesActivity;

import oa.i_2;

/**
 * One listener for several buttons. actionId decides what target and payload are cast to, and a
 * mismatch throws ClassCastException.
 */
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
                ErrorConfig errorConfig = (ErrorConfig) payload;
                int errorActivityValue = DefaultErrorActivity.y;
                defaultErrorActivity.getClass();
                Application appContext = CrashHandler.application;
                Class activityClass = errorConfig.restartActivityClass;
                // Restarts at errorConfig.restartActivityClass. The activity is started before the
                // process is killed, and the exit code is 10.
                Intent intent = new Intent(defaultErrorActivity, activityClass);
                intent.addFlags(270565376);
                // Only an intent with an explicit component gets the MAIN action and LAUNCHER
                // category.
                if (intent.getComponent() != null) {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                }
                defaultErrorActivity.finish();
                defaultErrorActivity.startActivity(intent);
                Process.killProcess(Process.myPid());
                System.exit(10);
                return;
            case 1:
                FaqAdapter.FaqViewHolder faqViewHolder = (FaqAdapter.FaqViewHolder) target;
                FaqAdapter faqAdapter = (FaqAdapter) payload;
                int faqType = FaqAdapter.FaqViewHolder.defaultType;
                i_2.f(faqViewHolder, "this$0");
                i_2.f(faqAdapter, "this$1");
                int positionSnapshot = faqViewHolder.e();
                // -1 is skipped. Any other value indexes faqAdapter.items directly.
                if (positionSnapshot != -1) {
                    // Toggle the item's expanded state and refresh that row.
                    faqAdapter.items.get(positionSnapshot).expanded ^= true;
                    faqAdapter.a.d(null, positionSnapshot, 1);
                    return;
                }
                return;
            case 2:
                TextView textView = (TextView) target;
                QuotesActivity quotesActivity = (QuotesActivity) payload;
                int quotesIndex = QuotesActivity.unusedIndex;
                i_2.f(quotesActivity, "this$0");
                // Picks a random quote with the shared serializable holder, not
                // RandomHolder.random.
                CharSequence text = (CharSequence) CollectionUtil.randomElement(quotesActivity.quotes, RandomHolder.serializableRandom);
                textView.setText(text);
                return;
            default:
                // Any actionId other than 0 to 2 lands here. Either object may be null and is then
                // skipped.
                na.a_2 action = (na.a_2) target;
                DialogOptions dialogOptions = (DialogOptions) payload;
                if (action != null) {
                    action.b();
                }
                if (dialogOptions != null) {
                    BaseDialog.G(new DialogShowAction(dialogOptions));
                    return;
                }
                return;
        }
    }

    public MultiActionClickListener(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }
}
