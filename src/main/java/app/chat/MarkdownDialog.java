/*
 * Shows a Markdown string inside a DialogX custom dialog whose layout is bound here. The close
 * icon gets a ClickListener tied to the dialog. One MarkdownStyler is built per bind, added to the
 * MarkdownView as a stylesheet, and then handed to the MarkdownWebViewClient, which needs it once
 * the page has loaded.
 */
package app.chat;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.BaseActivity;

import br.tiagohm.markdownview.MarkdownView;

import info.belnolor.passwordgenerator.R;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import kotlin.jvm.internal.Intrinsics;

public final class MarkdownDialog extends OnBindView<CustomDialog> {

    public final BaseActivity activity;

    public final String content;

    public MarkdownDialog(BaseActivity a, String content) {
        super(R.layout.dialog_markdown);

        this.activity = a;
        this.content = content;
    }

    @Override
    public final void onBind(CustomDialog dialog, View rootView) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(rootView, "rootView");

        AppCompatImageView closeImg = (AppCompatImageView) rootView.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new ClickListener(dialog, 0));

        MarkdownView markdownView = (MarkdownView) rootView.findViewById(R.id.markdownView);
        BaseActivity a = this.activity;
        MarkdownStyler injector = new MarkdownStyler(a);
        // The styler is registered before loadMarkdown, so the page that call renders already has
        // the styles.
        markdownView.addStyleSheet(injector);

        markdownView.loadMarkdown(this.content);
        // The client gets the same styler instance. Its onPageFinished injects the copy script
        // only when that reference is non-null.
        markdownView.setWebViewClient(
                new MarkdownWebViewClient(a, injector, markdownView)
        );
    }

}
