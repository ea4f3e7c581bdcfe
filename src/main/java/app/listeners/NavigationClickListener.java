package app.listeners;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

import info.belnolor.passwordgenerator.view.activities.PasswordGeneratorActivity;

/** Click handler whose kind picks the action on its target. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                ((PasswordGeneratorActivity) target).generatePassword();
                break;
            case 7:
                ((CustomDialog) target).dismiss();
                break;
        }
    }
}
