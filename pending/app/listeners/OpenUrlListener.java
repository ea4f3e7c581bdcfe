// Placeholder while app/listeners/OpenUrlListener.java is on not-yet-built.txt; removed when that file is built.
package app.listeners;

import android.content.DialogInterface;

public final class OpenUrlListener implements DialogInterface.OnClickListener {
    public OpenUrlListener(String url, info.belnolor.passwordgenerator.view.activities.LessonActivity lessonActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
