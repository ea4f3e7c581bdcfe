package info.belnolor.passwordgenerator.view.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.base.BaseActivity;
import app.chat.AppState;
import androidx.core.content.ContextCompat;
import app.databinding.CompilerActivityBinding;
import app.listeners.ActionClickListener2;
import app.listeners.ActionDialogClickListener;
import app.listeners.DeferredTask;
import app.listeners.ImportFileClickListener;
import app.listeners.ImportOptionsRunnable;
import app.listeners.JsEditorValueCallback;
import app.listeners.ListingDialogClickListener;
import app.listeners.CopyTextRunnable;
import app.listeners.PlaygroundMessageRunnable;
import app.listeners.PlaygroundRefreshRunnable;
import app.listeners.PlaygroundWebViewClient;
import app.listeners.ProjectManagerRunnable;
import app.listeners.SaveProjectRunnable;
import app.listeners.UiTaskRunnable;
import app.tasks.ActivityUiTask;

import info.belnolor.passwordgenerator.App;
import info.belnolor.passwordgenerator.R;

import io.paperdb.Paper;

import templates.TemplateLibraryRunnable;
import actions.PremiumUpgradeRunnable;
import runnables.CodeChangedRunnable;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import compat.CreateProjectRunnable;
import compat.PermissionRequestRunnable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PlaygroundActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    public CompilerActivityBinding b;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Project management
    public String projectId;
    public String projectName;
    public boolean hasUnsavedChanges = false;

    // Activity result codes
    public final int REQUEST_IMPORT_FILE = 1001;
    public final int REQUEST_EXPORT_HTML = 1002;
    public final int REQUEST_EXPORT_JSON = 1003;
    public final int REQUEST_STORAGE_PERMISSION = 1004;

    // Web app configuration
    public final String playgroundUrl = "file:///android_asset/compilers/playground.html";

    // Auto-save settings
    public PlaygroundRefreshRunnable autoSaveRunnable;
    public boolean isPremium = AppState.errorShown;


    // Export settings
    public String exportContent = "";
    public String exportFormat = "";

    public boolean restoreState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        setupFullscreenWindow();
        super.onCreate(savedInstanceState);
        b = CompilerActivityBinding.inflate(getLayoutInflater());
        setContentView(b.root);
        Paper.init(this);

        // Initialize state
        isPremium = AppState.errorShown;

        // Get project data from intent
        Intent intent = getIntent();
        if (intent != null) {
            projectId = intent.getStringExtra("project_id");
            projectName = intent.getStringExtra("project_name");
            if (projectName == null) projectName = "Untitled Project";
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(projectName);
        }

        // Setup WebView
        WebSettings webSettings = b.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        JavascriptBridge bridge = new JavascriptBridge();
        b.webView.addJavascriptInterface(bridge, "Android");
        PlaygroundWebViewClient c = new PlaygroundWebViewClient(this);
        b.webView.setWebViewClient(c);
        b.webView.loadUrl(playgroundUrl);

        // Setup auto-save
        autoSaveRunnable = new PlaygroundRefreshRunnable(this);
        mainHandler.postDelayed(autoSaveRunnable, 30000); // Auto-save every 30 seconds

        scheduleWebViewReload(restoreState, b.webView, playgroundUrl);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onResume() {
        super.onResume();

        final String bgUrl = AppState.errorMessage;
        final ConstraintLayout bg = b.contentLayout;
        loadBackgroundImage(bg, bgUrl);

        refreshUi();

        App.logItemEvent("PlaygroundActivity_page_view", "PlaygroundActivity", "PAGE_VIEW");

        final WebView wv = b.webView;
        wv.onResume();

        String u = wv.getUrl();
        if (u == null || u.length() == 0) {
            wv.loadUrl(playgroundUrl);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            if (projectId != null) {
                saveProject();
                Toast.makeText(this, "Project saved", Toast.LENGTH_SHORT).show();
            } else {
                showCreateProjectDialog();
            }
            return true;
        } else if (item.getItemId() == R.id.action_projects) {
            startActivity(new Intent(this, PlaygroundProjectsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            showDialogWithDefaults(this, getString(R.string.help),
                    "Vue.js Playground Help:\n\n" +
                            "\ud83c\udfaf Basic Features (Free):\n" +
                            "\u2022 View and run Vue.js code\n" +
                            "\u2022 See live output and console\n\n" +
                            "\u2b50 Premium Features:\n" +
                            "\u2022 Edit HTML, JavaScript, and CSS\n" +
                            "\u2022 Save and organize projects\n" +
                            "\u2022 Import/Export functionality\n" +
                            "\u2022 Code formatting and utilities\n" +
                            "\u2022 Auto-save functionality\n\n" +
                            "\ud83d\udca1 Tips:\n" +
                            "\u2022 Use the Run button to execute code\n" +
                            "\u2022 Projects auto-save every 30 seconds\n" +
                            "\u2022 Check the Console tab for errors\n" +
                            "\u2022 Resize panels by dragging the handle",
                    null, 12);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_playground, menu);
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_IMPORT_FILE) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        InputStream is = getContentResolver().openInputStream(uri);
                        if (is != null) {
                            String content;
                            try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                                content = TextStreamsKt.readText(br);
                            }
                            is.close();
                            // Determine file type
                            String uriString = uri.toString();
                            boolean isJson = StringsKt.endsWith(uriString, ".json", false)
                                    || StringsKt.startsWith(StringsKt.trim((CharSequence) content).toString(), "{", false);
                            // Escape content for JavaScript
                            String escapedContent = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(content, "\\", "\\\\", false), "'", "\\'", false), "\n", "\\n", false), "\r", "\\r", false);
                            String jsCode = "importFromAndroid('" + escapedContent + "', " + isJson + ");";
                            runOnUiThread(new DeferredTask(this, 0, jsCode));
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Error importing file: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (requestCode == REQUEST_EXPORT_HTML || requestCode == REQUEST_EXPORT_JSON) {
                Uri uri = data.getData();
                if (uri != null) {
                    String content = exportContent;
                    try {
                        try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                            if (os != null) {
                                os.write(content.getBytes(StandardCharsets.UTF_8));
                            }
                        }
                        Toast.makeText(this, "File exported successfully!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(this, "Error exporting file: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (hasUnsavedChanges && isPremium && projectId != null) {
            // Show save dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Unsaved Changes");
            builder.setMessage("You have unsaved changes. Would you like to save before leaving?");
            builder.setPositiveButton("Save", new ActionClickListener2(this, 1));
            builder.setNegativeButton("Don't Save", new ListingDialogClickListener(1, this));
            builder.setNeutralButton("Cancel", null);
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    public static void saveAndExit(PlaygroundActivity activity) {
        activity.saveProject();
        activity.callSuperOnBackPressed();
    }

    public static void exitWithoutSaving(PlaygroundActivity activity) {
        activity.callSuperOnBackPressed();
    }

    // Strips surrounding double quotes and undoes JSON-style escapes
    public static String unescapeJsString(String value) {
        int start = 0;
        int end = value.length() - 1;
        if (start <= end && value.charAt(start) == '"') {
            start++;
        }
        if (end >= start && value.charAt(end) == '"') {
            end--;
        }
        String trimmed = value.subSequence(start, end + 1).toString();
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(
                StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(trimmed, "\\\\", "\0", false), "\\t", "\t", false), "\\n", "\n", false), "\\r", "\r", false),
                        "\\\"", "\"", false), "\\u003C", "<", false), "\\u003E", ">", false), "\\u0026", "&", false), "\\u0027", "'", false),
                "\0", "\\", false);
    }

    public final void requestStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            // Use Document File API for Android 10+
            createExportDocument();
        } else {
            // Check for WRITE_EXTERNAL_STORAGE permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Permissions that are skipped on this API level
                HashSet<Integer> skipped = new HashSet<>();
                if (TextUtils.isEmpty(permissions[0])) {
                    throw new IllegalArgumentException("Permission request for permissions "
                            + Arrays.toString(permissions) + " must not contain null or empty values");
                }
                if (sdkInt < 33 && TextUtils.equals(permissions[0], "android.permission.POST_NOTIFICATIONS")) {
                    skipped.add(0);
                }
                int skippedCount = skipped.size();
                String[] remaining;
                if (skippedCount > 0) {
                    remaining = new String[1 - skippedCount];
                } else {
                    remaining = permissions;
                }
                if (skippedCount > 0) {
                    if (skippedCount == 1) {
                        return;
                    }
                    if (!skipped.contains(0)) {
                        remaining[0] = permissions[0];
                    }
                }
                if (sdkInt >= 23) {
                    androidx.core.app.ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE_PERMISSION);
                } else {
                    new Handler(Looper.getMainLooper()).post(
                            new PermissionRequestRunnable(this, remaining, REQUEST_STORAGE_PERMISSION));
                }
            } else {
                createExportDocument();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createExportDocument();
            } else {
                Toast.makeText(this, "Storage permission is required for export", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void createExportDocument() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if ("html".equals(exportFormat)) {
            intent.setType("text/html");
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String sanitizedName = projectName != null ?
                    Pattern.compile("[^a-zA-Z0-9\\-_]").matcher(projectName).replaceAll("_") : "vue-app";
            String filename = sanitizedName + "-" + timestamp + ".html";
            intent.putExtra(Intent.EXTRA_TITLE, filename);
            startActivityForResult(intent, REQUEST_EXPORT_HTML);
        } else {
            intent.setType("application/json");
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String sanitizedName = projectName != null ?
                    Pattern.compile("[^a-zA-Z0-9\\-_]").matcher(projectName).replaceAll("_") : "vue-app";
            String filename = sanitizedName + "-" + timestamp + ".json";
            intent.putExtra(Intent.EXTRA_TITLE, filename);
            startActivityForResult(intent, REQUEST_EXPORT_JSON);
        }
    }

    public final void saveProject() {
        if (projectId != null) {
            // Get current content from WebView
            b.webView.evaluateJavascript("htmlEditor.getValue();", new JsEditorValueCallback(this, projectId));
        }
    }

    public final void showPremiumDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Premium Feature");
        builder.setMessage("Saving projects requires a premium edition. Would you like to upgrade?");
        builder.setPositiveButton("Upgrade", new ImportFileClickListener(this, 1));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    public final void showCreateProjectDialog() {
        if (!isPremium) {
            showPremiumDialog();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_create_project, null);
        TextInputEditText etName = dialogView.findViewById(R.id.etProjectName);
        TextInputEditText etDescription = dialogView.findViewById(R.id.etProjectDescription);
        etName.setText(projectName != null ? projectName : "My New Project");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Save Project");
        builder.setView(dialogView);
        builder.setPositiveButton("Save", new ActionDialogClickListener(etName, etDescription, this, 1));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        b.webView.onPause();
        // Save any pending changes
        if (hasUnsavedChanges && isPremium && projectId != null) {
            saveProject();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (autoSaveRunnable != null) {
            mainHandler.removeCallbacks(autoSaveRunnable);
        }
        b.webView.removeAllViews();
        b.webView.destroy();
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }


    public final class JavascriptBridge {
        @JavascriptInterface
        public String getCurrentProjectInfo() {
            try {
                Pair<String, Object>[] map = new Pair[]{
                        new Pair<>("id", projectId != null ? projectId : ""),
                        new Pair<>("name", projectName != null ? projectName : "Untitled Project"),
                        new Pair<>("hasUnsavedChanges", hasUnsavedChanges)
                };
                return new JSONObject(MapsKt.mapOf(map)).toString();
            } catch (Exception e) {
                return "{\"name\":\"Untitled Project\",\"hasUnsavedChanges\":false}";
            }
        }

        @JavascriptInterface
        public void copyToClipboard(@NonNull final String text) {
            runOnUiThread(new CopyTextRunnable(PlaygroundActivity.this, text));

        }

        @JavascriptInterface
        public void showToast(@NonNull final String message) {
            PlaygroundActivity.this.runOnUiThread(new PlaygroundMessageRunnable(PlaygroundActivity.this, message, 1));
        }

        @JavascriptInterface
        public void logAnalyticsEvent(@NonNull final String eventName, @NonNull final String parameters) {
            final UiTaskRunnable e = new UiTaskRunnable(eventName, 2, parameters);
            runOnUiThread(e);
        }

        @JavascriptInterface
        public void onCodeChanged() {
            runOnUiThread(new CodeChangedRunnable(3, PlaygroundActivity.this));
        }

        @JavascriptInterface
        public void upgradeToPremium() {
            runOnUiThread(new PremiumUpgradeRunnable(2, PlaygroundActivity.this));
        }

        @JavascriptInterface
        public void exportAsHTML(@NonNull final String htmlContent) {
            runOnUiThread(new PlaygroundMessageRunnable(PlaygroundActivity.this, htmlContent, 0));
        }

        @JavascriptInterface
        public void exportAsJSON(@NonNull final String jsonContent) {
            PlaygroundActivity.this.runOnUiThread(new DeferredTask(PlaygroundActivity.this, 1, jsonContent));
        }

        @JavascriptInterface
        public void showExportOptions(@NonNull final String jsonData) {
            runOnUiThread(new ActivityUiTask(PlaygroundActivity.this, jsonData));
        }

        @JavascriptInterface
        public void saveCurrentProject() {
            runOnUiThread(new SaveProjectRunnable(PlaygroundActivity.this));
        }

        @JavascriptInterface
        public void openProjectManager() {
            runOnUiThread(new ProjectManagerRunnable(PlaygroundActivity.this));
        }

        @JavascriptInterface
        public void createNewProject() {
            runOnUiThread(new CreateProjectRunnable(PlaygroundActivity.this, 1));
        }

        @JavascriptInterface
        public void showTemplateLibrary() {
            runOnUiThread(new TemplateLibraryRunnable(2, PlaygroundActivity.this));
        }

        @JavascriptInterface
        public void showImportOptions() {
            runOnUiThread(new ImportOptionsRunnable(PlaygroundActivity.this));
        }
    }
}
