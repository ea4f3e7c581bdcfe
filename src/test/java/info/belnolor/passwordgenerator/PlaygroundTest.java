package info.belnolor.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.chat.AppState;
import app.chat.InterstitialAdManager;
import info.belnolor.passwordgenerator.view.activities.CodeEditorActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity;
import info.belnolor.passwordgenerator.view.activities.PlaygroundProjectsActivity.PlaygroundProject;
import info.belnolor.passwordgenerator.view.activities.UpgradeActivity;
import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class PlaygroundTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freeEdition() {
        Paper.init(context);
        Paper.book().destroy();
        AppState.errorShown = false;
        InterstitialAdManager.lastAdShownTime = 0;
        PlaygroundProjectsActivity.exampleProjects = PlaygroundProjectsActivity.onlineProjects = java.util.Collections.emptyList();
    }

    private PlaygroundProjectsActivity projects(Intent intent) throws Exception {
        PlaygroundProjectsActivity a = Launch.start(intent);
        ShadowLooper.idleMainLooper();
        return a;
    }

    private PlaygroundProjectsActivity projects() throws Exception {
        return projects(new Intent(context, PlaygroundProjectsActivity.class));
    }

    private static List<PlaygroundProject> stored() {
        return Paper.book().read("playground_projects__db");
    }

    private static View row(PlaygroundProjectsActivity a, int position) {
        RecyclerView list = a.binding.recyclerViewProjects;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlertDialog dialog, String item) {
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Class<?> next(Activity a) throws Exception {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    private static PlaygroundActivity editor(PlaygroundProject p) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaygroundActivity.class)
                .putExtra("project_id", p.id).putExtra("project_name", p.name).putExtra("html_code", p.htmlCode)
                .putExtra("javascript_code", p.javascriptCode).putExtra("css_code", p.cssCode);
        return Launch.start(intent);
    }

    private static ShadowWebView page(PlaygroundActivity a) {
        return shadowOf(a.b.webView);
    }

    /** Answers the page's last script as the page would, with the value quoted as WebView quotes it. */
    private static void answer(PlaygroundActivity a, String value) {
        ShadowWebView web = page(a);
        ValueCallback<String> callback = web.getLastEvaluatedJavascriptCallback();
        callback.onReceiveValue(value == null ? null : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\t", "\\t").replace("<", "\\u003C").replace(">", "\\u003E").replace("'", "\\u0027") + "\"");
        ShadowLooper.idleMainLooper();
    }

    private static void untilLoaded(PlaygroundProjectsActivity a) throws Exception {
        for (int i = 0; i < 200 && a.loadingOnline; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void projectListSeedsTheTemplatesAndOpensOneAfterTheSimulatedAd() throws Exception {
        PlaygroundProjectsActivity a = projects();
        assertEquals(3, stored().size());
        assertEquals(3, a.projectsAdapter.getItemCount());
        assertEquals(View.GONE, a.binding.layoutEmptyState.getVisibility());
        int basic = a.projectsAdapter.items.indexOf(stored().get(0));
        View first = row(a, basic);
        assertNotNull(MessageTest.find(first, "TEMPLATE"));
        assertNotNull(MessageTest.find(first, "A simple Vue.js application with counter and todo list"));
        assertNotNull(MessageTest.find(first, "23 HTML, 47 JS, 84 CSS lines"));

        first.findViewById(R.id.btnProjectMenu).performClick();
        AlertDialog menu = dialog();
        assertEquals(3, menu.getListView().getAdapter().getCount());  // templates: open, duplicate, export
        menu.dismiss();

        first.performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(PlaygroundActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("template_basic", opened.getStringExtra("project_id"));
        assertTrue(opened.getStringExtra("javascript_code").startsWith("const { createApp } = Vue;"));
        assertTrue(InterstitialAdManager.lastAdShownTime > 0);
    }

    @Test
    public void newProjectIsForTheFullEditionAndIsStoredAndOpened() throws Exception {
        PlaygroundProjectsActivity a = projects();
        a.binding.fabNewProject.performClick();
        assertEquals(UpgradeActivity.class, next(a));

        AppState.errorShown = true;
        a.binding.fabNewProject.performClick();
        AlertDialog create = dialog();
        press(create, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Project name is required", ShadowToast.getTextOfLatestToast());
        assertEquals(3, stored().size());

        a.binding.fabNewProject.performClick();
        create = dialog();
        ((EditText) create.findViewById(R.id.etProjectName)).setText("  My page ");
        ((EditText) create.findViewById(R.id.etProjectDescription)).setText("Mine");
        press(create, DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, stored().size());
        PlaygroundProject made = stored().get(0);
        assertEquals("My page", made.name);
        assertFalse(made.isTemplate);
        assertEquals(4, a.projectsAdapter.getItemCount());
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(made.id, opened.getStringExtra("project_id"));
    }

    @Test
    public void contextMenuRenamesDuplicatesExportsAndDeletesDownToTheEmptyState() throws Exception {
        PlaygroundProject mine = new PlaygroundProject("mine", "Counter", "Counts \"up\"", "<p>{{ n }}</p>", "let n = \"1\\n\";", "p {}", false, 3776);
        Paper.book().write("playground_projects__db", new java.util.ArrayList<>(java.util.Arrays.asList(mine)));
        PlaygroundProjectsActivity a = projects();
        assertEquals(1, a.projectsAdapter.getItemCount());
        row(a, 0).findViewById(R.id.btnProjectMenu).performClick();
        pick(dialog(), "Duplicate");
        assertEquals(UpgradeActivity.class, next(a));

        AppState.errorShown = true;
        row(a, 0).findViewById(R.id.btnProjectMenu).performClick();
        AlertDialog menu = dialog();
        assertEquals(5, menu.getListView().getAdapter().getCount());
        pick(menu, "Duplicate");
        assertEquals(2, stored().size());
        assertEquals("Counter (Copy)", stored().get(0).name);
        assertEquals("Counter (Copy)", a.projectsAdapter.items.get(0).name);

        row(a, 1).findViewById(R.id.btnProjectMenu).performClick();
        pick(dialog(), "Rename");
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.etProjectName)).setText("Tally");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tally", stored().get(1).name);
        assertEquals("Counts \"up\"", stored().get(1).description);
        assertEquals("Tally", a.projectsAdapter.items.get(1).name);

        row(a, 1).findViewById(R.id.btnProjectMenu).performClick();
        pick(dialog(), "Export");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        String export = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        org.json.JSONObject json = new org.json.JSONObject(export);
        assertEquals("Tally", json.getString("name"));
        assertEquals("Counts \"up\"", json.getString("description"));
        assertEquals("let n = \"1\\n\";", json.getString("javascript"));

        for (int left = 1; left >= 0; left--) {
            row(a, 0).findViewById(R.id.btnProjectMenu).performClick();
            pick(dialog(), "Delete");
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            assertEquals(left, stored().size());
            assertEquals(left, a.projectsAdapter.getItemCount());
        }
        assertEquals(View.VISIBLE, a.binding.layoutEmptyState.getVisibility());
        assertEquals(View.GONE, a.binding.recyclerViewProjects.getVisibility());
        a.findViewById(R.id.btnCreateFirstProject).performClick();
        assertNotNull(MessageTest.find(dialog().getWindow().getDecorView(), "Create New Project"));
    }

    @Test
    public void templateLibraryReadsTheOnlineTemplatesFromTheContentServer() throws Exception {
        PlaygroundActivity editor = editor(new PlaygroundProject("p1", "Mine", "", "<p>x</p>", "", "", false, 3776));
        ((PlaygroundActivity.JavascriptBridge) page(editor).getJavascriptInterface("Android")).showTemplateLibrary();
        PlaygroundProjectsActivity a = projects(shadowOf(editor).getNextStartedActivity());
        untilLoaded(a);
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
        assertEquals(2, a.projectsAdapter.getItemCount());
        View first = row(a, 0);
        assertNotNull(MessageTest.find(first, "Shopping List"));  // newest first
        assertNotNull(MessageTest.find(first, "EXAMPLE"));
        assertNotNull(MessageTest.find(row(a, 1), "Greeting Card"));
        PlaygroundProject greeting = a.projectsAdapter.items.get(1);
        assertTrue(greeting.isOnlineTemplate);
        assertEquals("Playground Team", greeting.author);
        assertEquals(3, stored().size());  // online templates are not stored

        row(a, 1).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals("example_greeting", opened.getStringExtra("project_id"));
        assertTrue(opened.getBooleanExtra("is_online_template", false));
    }

    @Test
    public void anOnlineTemplateFileThatDoesNotParseShowsTheErrorAndTheLocalProjects() throws Exception {
        Launch.launcher();  // the content server is up
        Intent intent = new Intent(context, PlaygroundProjectsActivity.class).putExtra("template_mode", "online")
                .putExtra("source_path", app.chat.AppConstants.appUrl + "examples/broken_templates.json");
        PlaygroundProjectsActivity a = projects(intent);
        untilLoaded(a);
        assertNotNull(MessageTest.find(a, "Error parsing downloaded projects. Try another project or contact us."));
        assertEquals(3, a.projectsAdapter.getItemCount());
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
        assertFalse(a.loadingOnline);
    }

    @Test
    public void editorShowsTheProjectAndSavesItsCodeById() throws Exception {
        projects();  // seeds the templates
        PlaygroundProject basic = stored().get(0);
        PlaygroundActivity a = editor(basic);
        assertEquals(basic.name, a.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/compilers/playground.html", page(a).getLastLoadedUrl());
        assertNotNull(a.getAssets().open("compilers/playground.html"));

        page(a).getWebViewClient().onPageFinished(a.b.webView, a.playgroundUrl);
        assertEquals("updateProjectName('" + basic.name + "');", page(a).getLastEvaluatedJavascript());

        PlaygroundActivity.JavascriptBridge bridge = (PlaygroundActivity.JavascriptBridge) page(a).getJavascriptInterface("Android");
        bridge.onCodeChanged();
        assertTrue(bridge.getCurrentProjectInfo().contains("\"hasUnsavedChanges\":true"));
        shadowOf(a).clickMenuItem(R.id.action_save);
        assertEquals("htmlEditor.getValue();", page(a).getLastEvaluatedJavascript());
        answer(a, "<h1>It's \"new\"</h1>\n");
        assertEquals("jsEditor.getValue();", page(a).getLastEvaluatedJavascript());
        answer(a, "let s = \"line\\n\tend\"");
        assertEquals("cssEditor.getValue();", page(a).getLastEvaluatedJavascript());
        answer(a, "h1 { color: red; }");
        PlaygroundProject saved = stored().get(0);
        assertEquals(basic.id, saved.id);
        assertEquals("<h1>It's \"new\"</h1>\n", saved.htmlCode);
        assertEquals("let s = \"line\\n\tend\"", saved.javascriptCode);
        assertTrue(saved.isTemplate);
        assertEquals(3, stored().size());
        assertFalse(a.hasUnsavedChanges);

        a.isPremium = true;
        bridge.onCodeChanged();  // autosave every 30 s while there are changes (full edition)
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("htmlEditor.getValue();", page(a).getLastEvaluatedJavascript());
    }

    @Test
    public void saveAsNewProjectNeedsTheFullEditionAndStoresTheEditorsCode() throws Exception {
        PlaygroundActivity a = editor(new PlaygroundProject("online_1", "Online", "", "", "", "", false, 3776));
        PlaygroundActivity.JavascriptBridge bridge = (PlaygroundActivity.JavascriptBridge) page(a).getJavascriptInterface("Android");
        bridge.createNewProject();
        AlertDialog premium = dialog();
        assertNotNull(MessageTest.find(premium.getWindow().getDecorView(), "Premium Feature"));
        press(premium, DialogInterface.BUTTON_POSITIVE);
        assertEquals(UpgradeActivity.class, next(a));

        a.isPremium = true;
        bridge.createNewProject();
        AlertDialog save = dialog();
        ((EditText) save.findViewById(R.id.etProjectName)).setText("Copy of online");
        press(save, DialogInterface.BUTTON_POSITIVE);
        answer(a, "<b>b</b>");
        answer(a, "let x = 1;");
        assertEquals("cssEditor.getValue();", page(a).getLastEvaluatedJavascript());
        answer(a, "b { }");
        PlaygroundProject made = stored().get(0);
        assertEquals("Copy of online", made.name);
        assertEquals("<b>b</b>", made.htmlCode);
        assertEquals("let x = 1;", made.javascriptCode);
        assertEquals(made.id, a.projectId);
        assertEquals("Copy of online", a.getSupportActionBar().getTitle());
    }

    @Test
    public void importAndExportGoThroughTheDocumentPickers() throws Exception {
        PlaygroundActivity a = editor(new PlaygroundProject("p1", "My app!", "", "", "", "", false, 3776));
        PlaygroundActivity.JavascriptBridge bridge = (PlaygroundActivity.JavascriptBridge) page(a).getJavascriptInterface("Android");
        bridge.showImportOptions();
        assertNotNull(MessageTest.find(dialog().getWindow().getDecorView(), "Premium Feature"));

        a.isPremium = true;
        bridge.showImportOptions();
        pick(dialog(), "Import JSON File");
        Intent pickFile = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pickFile.getAction());
        assertEquals("application/json", pickFile.getType());
        File in = File.createTempFile("project", ".json");
        Files.write(in.toPath(), "{\"html\": \"<p>it's</p>\"}\n".getBytes(StandardCharsets.UTF_8));
        shadowOf(a).receiveResult(pickFile, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(in)));
        assertEquals("importFromAndroid('{\"html\": \"<p>it\\'s</p>\"}\\n', true);", page(a).getLastEvaluatedJavascript());
        answer(a, null);
        assertEquals("File imported successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.hasUnsavedChanges);

        bridge.showExportOptions("{\"name\":\"My app!\",\"html\":\"<p>x</p>\",\"javascript\":\"\",\"css\":\"p{}\"}");
        pick(dialog(), "Export as HTML File");
        Intent create = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("text/html", create.getType());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("My_app_-\\d{8}_\\d{6}\\.html"));
        File out = File.createTempFile("export", ".html");
        shadowOf(a).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        String html = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<style>\np{}\n</style>") && html.contains("<p>x</p>"));
        assertEquals("File exported successfully!", ShadowToast.getTextOfLatestToast());

        bridge.exportAsJSON("{\"a\":1}");
        create = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("application/json", create.getType());
        out = File.createTempFile("export", ".json");
        shadowOf(a).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        assertEquals("{\"a\":1}", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void copyMenuHelpAndThePageButtons() throws Exception {
        PlaygroundActivity a = editor(new PlaygroundProject("p1", "P", "", "", "", "", false, 3776));
        PlaygroundActivity.JavascriptBridge bridge = (PlaygroundActivity.JavascriptBridge) page(a).getJavascriptInterface("Android");
        bridge.copyToClipboard("<p>free</p>");
        assertNotNull(MessageTest.find(dialog().getWindow().getDecorView(), "Premium Feature"));
        a.isPremium = true;
        bridge.copyToClipboard("<p>code</p>");
        assertEquals("<p>code</p>", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied to clipboard!", ShadowToast.getTextOfLatestToast());

        bridge.showToast("Ran");
        assertEquals("Ran", ShadowToast.getTextOfLatestToast());
        bridge.upgradeToPremium();
        assertEquals(UpgradeActivity.class, next(a));
        bridge.openProjectManager();
        assertEquals(PlaygroundProjectsActivity.class, next(a));
        shadowOf(a).clickMenuItem(R.id.action_projects);
        assertEquals(PlaygroundProjectsActivity.class, next(a));
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertNotNull(MessageTest.find(a, "Help"));
    }

    @Test
    public void unsavedChangesAskBeforeLeaving() throws Exception {
        PlaygroundActivity a = editor(new PlaygroundProject("p1", "P", "", "", "", "", false, 3776));
        a.isPremium = true;
        a.hasUnsavedChanges = true;
        a.onBackPressed();
        AlertDialog ask = dialog();
        assertNotNull(MessageTest.find(ask.getWindow().getDecorView(), "Unsaved Changes"));
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void messageScreenReloadOpensThePlaygroundBaseAndACodeProjectOpensTheCodeEditor() throws Exception {
        info.belnolor.passwordgenerator.view.activities.MessageActivity m = MessageTest.message("Reload", "Reload the playground?", "Reload", "", "RELOAD");
        m.binding.okTV.performClick();
        Intent reload = shadowOf(m).getNextStartedActivity();
        assertEquals(app.listeners.PlaygroundActivityBase.class.getName(), reload.getComponent().getClassName());
        assertTrue(reload.getBooleanExtra("RELOAD", false));
        assertFalse(Launch.start(reload).isFinishing());

        info.belnolor.passwordgenerator.view.activities.ProjectListActivity list = Launch.start(
                new Intent(context, info.belnolor.passwordgenerator.view.activities.ProjectListActivity.class));
        list.openProject(new app.model.CodeProject("c1", "Code", 1L, 1L, new java.util.ArrayList<>()));
        Intent code = shadowOf(list).getNextStartedActivity();
        assertEquals(CodeEditorActivity.class.getName(), code.getComponent().getClassName());
        assertFalse(Launch.start(code).isFinishing());
    }
}
