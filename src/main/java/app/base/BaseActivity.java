package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;

/** Base of the app's screens: navigation between them, menus and dialogs they share. */
public class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_LIST = "EXTRA_LIST";
    public static int DEFAULT_INDEX;

    /** Called before super.onCreate: the screen's window covers the status bar. */
    public void setupFullscreenWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void startActivityWithList(Class<?> cls, ArrayList<String> list) {
        Intent intent = new Intent(this, cls);
        intent.putStringArrayListExtra(EXTRA_LIST, list);
        startActivity(intent);
    }

    public ArrayList<String> getStringListExtra(Intent intent) {
        ArrayList<String> list = intent.getStringArrayListExtra(EXTRA_LIST);
        return list != null ? list : new ArrayList<>();
    }

    public void openMarketSearch() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getPackageName())));
    }

    public void showSettingsMenu(String kind) {
    }

    /** An entry of a menu: its kind, title, id and place in the list. */
    public static final class MenuItem2 {
        public String type = "";
        public String title = "";
        public String id = "";
        public int position;
    }

    public static void showSuccessToast(Activity activity, String message) {
        TipDialog.show(activity, message, WaitDialog.TYPE.SUCCESS);
    }
}
