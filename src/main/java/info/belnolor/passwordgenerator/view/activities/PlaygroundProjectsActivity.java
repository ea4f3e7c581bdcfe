/*
 * Lists playground projects, each an HTML, JavaScript and CSS triple with metadata, in a
 * RecyclerView, and opens the chosen one in PlaygroundActivity. onCreate binds the layout by hand
 * and reads the template mode, source path and title extras. It then reads saved projects from
 * Paper under one key, and when that key holds nothing it seeds and writes three built-in
 * templates. In online mode with a source path it instead shows a cached static list, or starts a
 * lifecycle-scoped coroutine fetch guarded by loadingOnline, whose JSON parseOnlineTemplates turns
 * into projects. The static badge text and colour chosen in onCreate are read by every
 * ProjectViewHolder bind, while ProjectsAdapter owns the displayed list that updateProjects
 * replaces wholesale.
 */
package info.belnolor.passwordgenerator.view.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import app.base.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.InterstitialAdManager;

import androidx.core.view.ViewCompat;

import androidx.core.content.ContextCompat;

import databinding.ActivityPlaygroundProjectsBinding;
import databinding.ItemPlaygroundProjectBinding;

import androidx.appcompat.app.AlertDialog;

import hash.Hashing;

import info.belnolor.passwordgenerator.R;

import io.paperdb.Paper;

import app.listeners.ActionClickListener;
import app.listeners.FallbackComparator;
import app.listeners.IdDescComparator;
import app.listeners.NewProjectClickListener;
import app.listeners.PlaygroundIndexComparator;
import app.listeners.ProjectClickListener;
import app.listeners.ProjectComparator2;
import app.listeners.ProjectMenuClickListener;
import app.listeners.ProjectRecencyComparator;

import rating.CreateProjectListener;

import kotlin.text.StringsKt;

import kotlin.Unit;

import util.TransitionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The badge fields and the two cached online lists are static, so their values outlive a single
 * instance and are shared by every view holder. The binding, adapter, extras and default templates
 * belong to each instance.
 */
public final class PlaygroundProjectsActivity extends BaseActivity {

    /**
     * Log tag for the activity's own log calls; the adapter and the view holder log under their
     * own tags.
     */
    private static final String TAG = "PlaygroundProjects";
    /**
     * Paper key for the saved project list; loadSavedProjects and onCreate both read it, and
     * onCreate writes the seeded templates to it.
     */
    private static final String DB_PROJECT = "playground_projects__db";

    /**
     * Colour resource id used to tint the template badge of every bound item; onCreate sets it
     * from sourcePath, and until then it holds the int default 0.
     */
    public static int indicatorColor;
    /**
     * Badge text for items whose isTemplate is true; it keeps its last value when onCreate meets a
     * non-empty path that matches neither folder.
     */
    public static String indicatorText = "TEMPLATE";
    public static List<PlaygroundProject> exampleProjects;
    /**
     * The chained assignment makes both caches start as the same shared immutable empty list.
     * onCreate only reads them, and when the list matching the path is non-empty it shows that
     * list instead of fetching.
     */
    public static List<PlaygroundProject> onlineProjects = exampleProjects = Collections.emptyList();

    // ViewBinding
    public ActivityPlaygroundProjectsBinding binding;

    /**
     * Created in onCreate before any list is shown; updateEmptyState reads its item count, so it
     * must exist before that method runs.
     */
    public ProjectsAdapter projectsAdapter;

    /**
     * Set by loadOnlineTemplates before the fetch is launched, so a second call returns early;
     * while it stays true no further fetch is started from there.
     */
    public boolean loadingOnline;

    // From Intent
    public String templateMode = "local_only";
    /**
     * Taken from the source_path extra and empty when that extra is absent; an empty value picks
     * the TEMPLATE badge and keeps onCreate out of online mode.
     */
    public String sourcePath = "";
    /**
     * Toolbar title, read from the extra keyed Projects and falling back to that same word.
     */
    public String title = "";

    /**
     * Three built-in templates built with the defaults mask 3776, which is 0x40 + 0x80 + 0x200 +
     * 0x400 + 0x800. Both timestamps therefore become the construction time, author becomes the
     * empty string and tags an empty list. Bit 0x200 has no effect because that constructor always
     * sets isOnlineTemplate to false. Bit 0x100 is clear, so isTemplate stays true. Arrays.asList
     * gives a fixed-size list, which can be read and copied but not grown.
     */
    public final List<PlaygroundProject> defaultTemplates = Arrays.asList(
            new PlaygroundProject(
                    "template_basic",
                    "Basic Vue App",
                    "A simple Vue.js application with counter and todo list",
                    "<div id=\"app\">\n" +
                            "  <h1>{{ message }}</h1>\n" +
                            "  <p>Count: {{ count }}</p>\n" +
                            "  <button @click=\"increment\">Increment</button>\n" +
                            "  <button @click=\"decrement\">Decrement</button>\n" +
                            "\n" +
                            "  <div class=\"todo-container\">\n" +
                            "    <h2>Todo List</h2>\n" +
                            "    <input\n" +
                            "      v-model=\"newTodo\"\n" +
                            "      @keyup.enter=\"addTodo\"\n" +
                            "      placeholder=\"Add a todo...\"\n" +
                            "    >\n" +
                            "    <ul>\n" +
                            "      <li v-for=\"(todo, index) in todos\" :key=\"index\">\n" +
                            "        <span :class=\"{ done: todo.done }\" @click=\"toggleTodo(index)\">\n" +
                            "          {{ todo.text }}\n" +
                            "        </span>\n" +
                            "        <button @click=\"removeTodo(index)\">\u00d7</button>\n" +
                            "      </li>\n" +
                            "    </ul>\n" +
                            "  </div>\n" +
                            "</div>",
                    "const { createApp } = Vue;\n" +
                            "\n" +
                            "createApp({\n" +
                            "  data() {\n" +
                            "    return {\n" +
                            "      message: 'Welcome to Vue.js!',\n" +
                            "      count: 0,\n" +
                            "      newTodo: '',\n" +
                            "      todos: [\n" +
                            "        { text: 'Learn Vue.js', done: false },\n" +
                            "        { text: 'Build something awesome', done: false }\n" +
                            "      ]\n" +
                            "    }\n" +
                            "  },\n" +
                            "  methods: {\n" +
                            "    increment() {\n" +
                            "      this.count++;\n" +
                            "      console.log('Count incremented to:', this.count);\n" +
                            "    },\n" +
                            "    decrement() {\n" +
                            "      this.count--;\n" +
                            "      console.log('Count decremented to:', this.count);\n" +
                            "    },\n" +
                            "    addTodo() {\n" +
                            "      if (this.newTodo.trim()) {\n" +
                            "        this.todos.push({\n" +
                            "          text: this.newTodo,\n" +
                            "          done: false\n" +
                            "        });\n" +
                            "        console.log('Added todo:', this.newTodo);\n" +
                            "        this.newTodo = '';\n" +
                            "      }\n" +
                            "    },\n" +
                            "    toggleTodo(index) {\n" +
                            "      this.todos[index].done = !this.todos[index].done;\n" +
                            "      console.log('Toggled todo:', this.todos[index].text);\n" +
                            "    },\n" +
                            "    removeTodo(index) {\n" +
                            "      const removed = this.todos.splice(index, 1)[0];\n" +
                            "      console.log('Removed todo:', removed.text);\n" +
                            "    }\n" +
                            "  },\n" +
                            "  mounted() {\n" +
                            "    console.log('Vue app mounted successfully!');\n" +
                            "    console.info('App data:', this.data);\n" +
                            "  }\n" +
                            "}).mount('#app');",
                    "body {\n" +
                            "  font-family: Arial, sans-serif;\n" +
                            "  padding: 20px;\n" +
                            "  background: #f5f5f5;\n" +
                            "}\n" +
                            "\n" +
                            "#app {\n" +
                            "  max-width: 600px;\n" +
                            "  margin: 0 auto;\n" +
                            "  background: white;\n" +
                            "  padding: 20px;\n" +
                            "  border-radius: 8px;\n" +
                            "  box-shadow: 0 2px 10px rgba(0,0,0,0.1);\n" +
                            "}\n" +
                            "\n" +
                            "h1 {\n" +
                            "  color: #42b883;\n" +
                            "  margin-bottom: 20px;\n" +
                            "}\n" +
                            "\n" +
                            "button {\n" +
                            "  background: #42b883;\n" +
                            "  color: white;\n" +
                            "  border: none;\n" +
                            "  padding: 8px 16px;\n" +
                            "  margin: 5px;\n" +
                            "  border-radius: 4px;\n" +
                            "  cursor: pointer;\n" +
                            "  font-size: 14px;\n" +
                            "}\n" +
                            "\n" +
                            "button:hover {\n" +
                            "  background: #35a372;\n" +
                            "}\n" +
                            "\n" +
                            ".todo-container {\n" +
                            "  margin-top: 30px;\n" +
                            "}\n" +
                            "\n" +
                            "input {\n" +
                            "  width: 100%;\n" +
                            "  padding: 10px;\n" +
                            "  border: 1px solid #ddd;\n" +
                            "  border-radius: 4px;\n" +
                            "  margin-bottom: 10px;\n" +
                            "  font-size: 14px;\n" +
                            "}\n" +
                            "\n" +
                            "ul {\n" +
                            "  list-style: none;\n" +
                            "  padding: 0;\n" +
                            "}\n" +
                            "\n" +
                            "li {\n" +
                            "  padding: 10px;\n" +
                            "  background: #f9f9f9;\n" +
                            "  margin-bottom: 5px;\n" +
                            "  border-radius: 4px;\n" +
                            "  display: flex;\n" +
                            "  justify-content: space-between;\n" +
                            "  align-items: center;\n" +
                            "}\n" +
                            "\n" +
                            "li span {\n" +
                            "  cursor: pointer;\n" +
                            "  flex: 1;\n" +
                            "}\n" +
                            "\n" +
                            "li span.done {\n" +
                            "  text-decoration: line-through;\n" +
                            "  color: #999;\n" +
                            "}\n" +
                            "\n" +
                            "li button {\n" +
                            "  background: #ff6b6b;\n" +
                            "  padding: 4px 8px;\n" +
                            "  margin: 0;\n" +
                            "  font-size: 18px;\n" +
                            "  line-height: 1;\n" +
                            "}\n" +
                            "\n" +
                            "li button:hover {\n" +
                            "  background: #ff5252;\n" +
                            "}",
                    true,
                    3776
            ),
            new PlaygroundProject(
                    "template_calculator",
                    "Calculator App",
                    "A functional calculator built with Vue.js",
                    "<div id=\"app\">\n" +
                            "  <div class=\"calculator\">\n" +
                            "    <div class=\"display\">\n" +
                            "      <input type=\"text\" v-model=\"display\" readonly class=\"screen\">\n" +
                            "    </div>\n" +
                            "    <div class=\"buttons\">\n" +
                            "      <button @click=\"clear\" class=\"btn clear\">C</button>\n" +
                            "      <button @click=\"deleteLast\" class=\"btn\">\u232b</button>\n" +
                            "      <button @click=\"appendToDisplay('/')\" class=\"btn operator\">\u00f7</button>\n" +
                            "      <button @click=\"appendToDisplay('*')\" class=\"btn operator\">\u00d7</button>\n" +
                            "      \n" +
                            "      <button @click=\"appendToDisplay('7')\" class=\"btn\">7</button>\n" +
                            "      <button @click=\"appendToDisplay('8')\" class=\"btn\">8</button>\n" +
                            "      <button @click=\"appendToDisplay('9')\" class=\"btn\">9</button>\n" +
                            "      <button @click=\"appendToDisplay('-')\" class=\"btn operator\">-</button>\n" +
                            "      \n" +
                            "      <button @click=\"appendToDisplay('4')\" class=\"btn\">4</button>\n" +
                            "      <button @click=\"appendToDisplay('5')\" class=\"btn\">5</button>\n" +
                            "      <button @click=\"appendToDisplay('6')\" class=\"btn\">6</button>\n" +
                            "      <button @click=\"appendToDisplay('+')\" class=\"btn operator\">+</button>\n" +
                            "      \n" +
                            "      <button @click=\"appendToDisplay('1')\" class=\"btn\">1</button>\n" +
                            "      <button @click=\"appendToDisplay('2')\" class=\"btn\">2</button>\n" +
                            "      <button @click=\"appendToDisplay('3')\" class=\"btn\">3</button>\n" +
                            "      <button @click=\"calculate\" class=\"btn equals\" rowspan=\"2\">=</button>\n" +
                            "      \n" +
                            "      <button @click=\"appendToDisplay('0')\" class=\"btn zero\">0</button>\n" +
                            "      <button @click=\"appendToDisplay('.')\" class=\"btn\">.</button>\n" +
                            "    </div>\n" +
                            "  </div>\n" +
                            "</div>",
                    "const { createApp } = Vue;\n" +
                            "\n" +
                            "createApp({\n" +
                            "  data() {\n" +
                            "    return {\n" +
                            "      display: '0',\n" +
                            "      operator: null,\n" +
                            "      waitingForOperand: false\n" +
                            "    }\n" +
                            "  },\n" +
                            "  methods: {\n" +
                            "    appendToDisplay(value) {\n" +
                            "      if (this.waitingForOperand) {\n" +
                            "        this.display = value;\n" +
                            "        this.waitingForOperand = false;\n" +
                            "      } else {\n" +
                            "        this.display = this.display === '0' ? value : this.display + value;\n" +
                            "      }\n" +
                            "    },\n" +
                            "    clear() {\n" +
                            "      this.display = '0';\n" +
                            "      this.operator = null;\n" +
                            "      this.waitingForOperand = false;\n" +
                            "    },\n" +
                            "    deleteLast() {\n" +
                            "      this.display = this.display.length > 1 ? this.display.slice(0, -1) : '0';\n" +
                            "    },\n" +
                            "    calculate() {\n" +
                            "      try {\n" +
                            "        // Replace display symbols with JavaScript operators\n" +
                            "        let expression = this.display.replace(/\u00d7/g, '*').replace(/\u00f7/g, '/');\n" +
                            "        let result = eval(expression);\n" +
                            "        this.display = result.toString();\n" +
                            "        console.log('Calculation result:', result);\n" +
                            "      } catch (error) {\n" +
                            "        this.display = 'Error';\n" +
                            "        console.error('Calculation error:', error);\n" +
                            "      }\n" +
                            "    }\n" +
                            "  },\n" +
                            "  mounted() {\n" +
                            "    console.log('Calculator app loaded successfully!');\n" +
                            "  }\n" +
                            "}).mount('#app');",
                    "body {\n" +
                            "  font-family: Arial, sans-serif;\n" +
                            "  background: linear-gradient(135deg, #667eea 0%, #764ba2 100%);\n" +
                            "  display: flex;\n" +
                            "  justify-content: center;\n" +
                            "  align-items: center;\n" +
                            "  min-height: 100vh;\n" +
                            "  margin: 0;\n" +
                            "}\n" +
                            "\n" +
                            ".calculator {\n" +
                            "  background: #2c3e50;\n" +
                            "  border-radius: 20px;\n" +
                            "  padding: 20px;\n" +
                            "  box-shadow: 0 8px 30px rgba(0,0,0,0.3);\n" +
                            "  max-width: 300px;\n" +
                            "}\n" +
                            "\n" +
                            ".display {\n" +
                            "  margin-bottom: 15px;\n" +
                            "}\n" +
                            "\n" +
                            ".screen {\n" +
                            "  width: 100%;\n" +
                            "  height: 60px;\n" +
                            "  font-size: 24px;\n" +
                            "  text-align: right;\n" +
                            "  background: #34495e;\n" +
                            "  border: none;\n" +
                            "  border-radius: 10px;\n" +
                            "  color: white;\n" +
                            "  padding: 0 15px;\n" +
                            "  box-sizing: border-box;\n" +
                            "}\n" +
                            "\n" +
                            ".buttons {\n" +
                            "  display: grid;\n" +
                            "  grid-template-columns: repeat(4, 1fr);\n" +
                            "  gap: 10px;\n" +
                            "}\n" +
                            "\n" +
                            ".btn {\n" +
                            "  height: 60px;\n" +
                            "  border: none;\n" +
                            "  border-radius: 10px;\n" +
                            "  font-size: 18px;\n" +
                            "  font-weight: bold;\n" +
                            "  cursor: pointer;\n" +
                            "  transition: all 0.2s;\n" +
                            "  background: #7f8c8d;\n" +
                            "  color: white;\n" +
                            "}\n" +
                            "\n" +
                            ".btn:hover {\n" +
                            "  transform: scale(0.95);\n" +
                            "  opacity: 0.8;\n" +
                            "}\n" +
                            "\n" +
                            ".btn:active {\n" +
                            "  transform: scale(0.9);\n" +
                            "}\n" +
                            "\n" +
                            ".operator {\n" +
                            "  background: #e67e22 !important;\n" +
                            "}\n" +
                            "\n" +
                            ".equals {\n" +
                            "  background: #27ae60 !important;\n" +
                            "  grid-row: span 2;\n" +
                            "}\n" +
                            "\n" +
                            ".clear {\n" +
                            "  background: #e74c3c !important;\n" +
                            "}\n" +
                            "\n" +
                            ".zero {\n" +
                            "  grid-column: span 2;\n" +
                            "}",
                    true,
                    3776
            ),
            new PlaygroundProject(
                    "template_empty",
                    "Empty Project",
                    "Start with a clean slate",
                    "<div id=\"app\">\n" +
                            "  <h1>{{ message }}</h1>\n" +
                            "</div>",
                    "const { createApp } = Vue;\n" +
                            "\n" +
                            "createApp({\n" +
                            "  data() {\n" +
                            "    return {\n" +
                            "      message: 'Hello Vue!'\n" +
                            "    }\n" +
                            "  }\n" +
                            "}).mount('#app');",
                    "body {\n" +
                            "  font-family: Arial, sans-serif;\n" +
                            "  padding: 20px;\n" +
                            "  text-align: center;\n" +
                            "}\n" +
                            "\n" +
                            "#app {\n" +
                            "  max-width: 600px;\n" +
                            "  margin: 0 auto;\n" +
                            "}",
                    true,
                    3776
            )
    );

    /**
     * Parses a JSON array of online templates into projects.
     * Shows an error dialog if the JSON cannot be parsed and returns what was parsed so far.
     */
    public static final ArrayList<PlaygroundProject> parseOnlineTemplates(PlaygroundProjectsActivity activity,
            String response) {
        // Results are collected outside the try, so elements parsed before a failure are still
        // returned; a response that is not a JSON array yields an empty list plus the dialog.
        ArrayList<PlaygroundProject> templates = new ArrayList<>();
        try {
            Log.d(TAG, "Parsing online templates JSON");
            JSONArray jsonArray = new JSONArray(response);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject templateObject = jsonArray.getJSONObject(i);
                // A missing id is replaced by a fresh random UUID, so the same id-less template
                // gets a different id on every parse.
                String id = templateObject.optString("id", UUID.randomUUID().toString());
                // name is the only required key. getString throws when it is absent, which ends
                // the loop in the catch below. For example, with three objects where the second
                // has no name, the returned list holds only the first.
                String name = templateObject.getString("name");
                String description = templateObject.optString("description", "");
                String html = templateObject.optString("html", "");
                String javascript = templateObject.optString("javascript", "");
                String css = templateObject.optString("css", "");
                // Missing timestamps default to the parse time, read separately for each field, so
                // the two values may differ slightly.
                long createdAt = templateObject.optLong("created_timestamp", System.currentTimeMillis());
                long modifiedAt = templateObject.optLong("modified_timestamp", System.currentTimeMillis());
                // A missing author falls back to a fixed name; an author present in the JSON is
                // used as given.
                String author = templateObject.optString("author", "Jordan Fielding");
                // optJSONArray returns null both when tags is absent and when it is not an array,
                // and both cases give an empty tag list.
                JSONArray tagsArray = templateObject.optJSONArray("tags");
                List<String> tags;
                if (tagsArray == null) {
                    // Collections.emptyList is immutable, so code that later adds tags to such a
                    // project needs its own copy of the list.
                    tags = Collections.emptyList();
                } else {
                    // Parse tags if available
                    ArrayList<String> tagList = new ArrayList<>();
                    int tagCount = tagsArray.length();
                    for (int t = 0; t < tagCount; t++) {
                        // Each tag element is read with getString; a failure here also lands in
                        // the catch and drops this template and every one after it.
                        String tagString = tagsArray.getString(t);
                        tagList.add(tagString);
                    }
                    tags = tagList;
                }
                // Every parsed entry is marked both as a template and as an online template, so
                // the item view shows the badge for it.
                templates.add(new PlaygroundProject(id, name, description, html, javascript, css, createdAt,
                        modifiedAt, true, true, author, tags));
                Log.d(TAG, "Parsed online template: " + name);
            }
            Log.d(TAG, "Successfully parsed " + templates.size() + " online templates");
        } catch (Exception e) {
            // Any exception, not only malformed JSON, ends parsing here; the templates already
            // added stay in the list.
            Log.e(TAG, "Error parsing online templates JSON", e);
            String errorTitle = activity.getString(R.string.whoops);
            // The dialog is shown through the activity passed in, so this static method needs a
            // live activity as well as the response text.
            BaseActivity.showDialogWithDefaults(activity, errorTitle,
                    "Error parsing downloaded projects. Try another project or contact us.", null, 12);
        }
        return templates;
    }

    /**
     * Loads saved projects from the local Paper database.
     * @return a list of saved PlaygroundProjects, or an empty list if none are found
     */
    public static List<PlaygroundProject> loadSavedProjects() {
        // Paper returns the supplied empty ArrayList when the key has never been written.
        List<PlaygroundProject> savedProjects = Paper.book().read(DB_PROJECT, new ArrayList<PlaygroundProject>());
        // Covers a stored null value, so callers receive a non-null list.
        return savedProjects == null ? new ArrayList<>() : savedProjects;
    }

    /**
     * Called when the activity is first created.
     * Initializes the UI, sets up the toolbar, and configures the RecyclerView.
     * Loads example templates and projects based on the provided intent extras.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is then cast to CoordinatorLayout, so the layout's
        // root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_playground_projects, null, false);
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;

        // Bind the required views; missingId names the first one not found
        ActivityPlaygroundProjectsBinding viewBinding = null;
        // missingId is moved to each next id just before that view is looked up, so when the chain
        // stops it names the first view not found. For example, if progressBar is absent the chain
        // stops with missingId equal to R.id.progressBar, and the exception below names that view.
        int missingId = R.id.btnCreateFirstProject;
        if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCreateFirstProject) != null) {
            missingId = R.id.fabNewProject;
            FloatingActionButton fabNewProject = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabNewProject);
            if (fabNewProject != null) {
                missingId = R.id.layoutEmptyState;
                LinearLayout layoutEmptyState = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEmptyState);
                if (layoutEmptyState != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.recyclerViewProjects;
                        RecyclerView recyclerViewProjects = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewProjects);
                        if (recyclerViewProjects != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // btnCreateFirstProject is only checked for presence; it is not
                                // part of the binding and is fetched again with findViewById
                                // further down.
                                viewBinding = new ActivityPlaygroundProjectsBinding(rootLayout, fabNewProject,
                                        layoutEmptyState, progressBar, recyclerViewProjects, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Failing fast here means later code can use the bound views without checking them for
        // null.
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        // The content view is set only after the binding is complete, so a missing view aborts
        // creation before anything is shown.
        setContentView(rootLayout);

        // Get intent extras with default values
        Log.d(TAG, "onCreate: Starting PlaygroundProjectsActivity");
        String modeExtra = getIntent().getStringExtra("template_mode");
        // Any value other than exactly online, including the local_only default, takes the
        // saved-projects branch below.
        templateMode = modeExtra == null ? "local_only" : modeExtra;
        String pathExtra = getIntent().getStringExtra("source_path");
        // Defaults to empty because later code calls length and contains on sourcePath without a
        // null check.
        sourcePath = pathExtra != null ? pathExtra : "";
        String titleExtra = getIntent().getStringExtra("Projects");
        title = titleExtra != null ? titleExtra : "Projects";

        // Initialize Paper DB
        try {
            // Paper is initialised before any book read or write in this method. If init throws,
            // the failure is only logged, and the read further down runs inside a try whose catch
            // falls back to the default templates.
            Paper.init(this);
            Log.d(TAG, "Paper DB initialized successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error initializing Paper DB", e);
        }

        // Initialize dummy ad manager for interstitial ads
        if (!InterstitialAdManager.adLoaded) {
            Log.d("MyAdManager", "Dummy AdManager initialized for interstitial");
            // The flag is static, so once set it stays true for later creations and this log line
            // is not repeated.
            InterstitialAdManager.adLoaded = true;
        }

        // Set up toolbar
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 4));
        // Uses the title taken from the extras, not a string resource.
        binding.toolbar.setTitle(title);

        // The path tests run in order. An empty path gives TEMPLATE, and /examples/ is checked
        // before /projects/, so a path containing both folders gets EXAMPLE. A non-empty path
        // containing neither leaves both static fields as they were.
        if (sourcePath.length() == 0) {
            indicatorText = "TEMPLATE";
            indicatorColor = R.color.transparent;
        } else if (sourcePath.contains("/examples/")) {
            indicatorText = "EXAMPLE";
            indicatorColor = R.color.transparent_two;
        } else if (sourcePath.contains("/projects/")) {
            indicatorText = "PROJECT";
            indicatorColor = R.color.transparent_three;
        }

        // Tints the new-project button from a colour resource at runtime.
        ViewCompat.setBackgroundTintList(
                binding.fabNewProject,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.purple_500_one))
        );

        // Initialize adapter
        projectsAdapter = new ProjectsAdapter(
                new ProjectClickHandler(this),
                new ProjectContextMenu(this)
        );

        // Initialize RecyclerView
        RecyclerView recyclerView = binding.recyclerViewProjects;
        // A vertical linear layout. The adapter is attached before any data is loaded, so the list
        // starts empty and is filled later by updateProjects.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(projectsAdapter);
        // Made visible explicitly here; updateEmptyState later decides between the list and the
        // empty state.
        recyclerView.setVisibility(View.VISIBLE);

        // Set up FAB
        binding.fabNewProject.setOnClickListener(new NewProjectClickListener(this));
        // The empty state's button creates a project as the FAB does.
        rootLayout.findViewById(R.id.btnCreateFirstProject).setOnClickListener(new NewProjectClickListener(this));

        // Load existing projects from Paper
        try {
            // Reads with a null default, so an absent key and a stored null are treated alike by
            // the check below.
            List<PlaygroundProject> dbProjects = Paper.book().read(DB_PROJECT, null);
            Log.d(TAG, "Raw projects from Paper: "
                    + (dbProjects != null ? String.valueOf(dbProjects.size()) : "null"));

            // Collects whichever list is chosen below; it is also handed to OnlineTemplatesHandler
            // when a fetch starts.
            ArrayList<PlaygroundProject> projects = new ArrayList<>();
            String message;

            // A stored empty list counts the same as no list, so it also triggers seeding of the
            // templates.
            if (dbProjects != null && !dbProjects.isEmpty()) {
                // Use existing projects from database
                projects.addAll(dbProjects);
                message = "Loaded " + dbProjects.size() + " existing projects";
            } else {
                Log.d(TAG, "No saved projects found, adding default templates");

                ArrayList<PlaygroundProject> updatedProjects = new ArrayList<>(defaultTemplates.size());

                // Add default templates with current timestamps
                for (PlaygroundProject template : defaultTemplates) {
                    // Mask 3903 is 0xF3F. Bits 0x1 to 0x20 keep the id, name, description and the
                    // three code strings, and bits 0x100 to 0x800 keep isTemplate,
                    // isOnlineTemplate, author and tags. Only the clear bits 0x40 and 0x80 take
                    // the two timestamps passed here. Each seeded copy therefore carries the
                    // seeding time rather than the time the template object was built.
                    updatedProjects.add(PlaygroundProject.copy(template, null, null, null, null, null, null,
                            System.currentTimeMillis(), System.currentTimeMillis(), 3903));
                }

                // Save to database
                Paper.book().write(DB_PROJECT, new ArrayList<>(updatedProjects));
                // Seeding runs before the mode check below, so an online-mode launch also fills an
                // empty store with the templates.
                projects.addAll(updatedProjects);

                message = "Added " + updatedProjects.size() + " templates to database";
            }
            Log.d(TAG, message);

            // Online mode needs both the online value and a non-empty path; with an empty path the
            // saved list is shown even when the mode is online.
            if ("online".equals(templateMode) && sourcePath.length() > 0) {
                boolean empty;
                // The cached onlineProjects list is used only for a path containing /projects/;
                // otherwise control moves on to the examples check.
                if (!onlineProjects.isEmpty() && sourcePath.contains("/projects/")) {
                    ArrayList<PlaygroundProject> sortedList = new ArrayList<>();
                    sortedList.addAll(onlineProjects);
                    ProjectComparator2<PlaygroundProject> comparator = new ProjectComparator2<>();
                    // Sorts a copy, so the shared static list keeps its order and need not be
                    // mutable. This list uses ProjectComparator2 wrapped by FallbackComparator,
                    // while the examples list uses a different pair.
                    Collections.sort(sortedList, new FallbackComparator<>(comparator));
                    projectsAdapter.updateProjects(sortedList);
                    empty = sortedList.isEmpty();
                } else {
                    // Fetches whenever the examples cache cannot serve this path. For example, a
                    // path containing /projects/ with onlineProjects empty reaches this check, and
                    // because it lacks /examples/ a fetch starts. A path containing /examples/
                    // fetches only while exampleProjects is empty.
                    if (exampleProjects.isEmpty() || !sourcePath.contains("/examples/")) {
                        // Fetch and show online templates
                        loadOnlineTemplates(new OnlineTemplatesHandler(this, projects));
                        // Returns before updateEmptyState, leaving the list empty with the
                        // progress bar shown by loadOnlineTemplates; the saved projects go to
                        // OnlineTemplatesHandler instead of being shown here.
                        return;
                    }
                    ArrayList<PlaygroundProject> sortedList = new ArrayList<>();
                    sortedList.addAll(exampleProjects);
                    PlaygroundIndexComparator<PlaygroundProject> comparator = new PlaygroundIndexComparator<>();
                    // Examples are sorted with PlaygroundIndexComparator wrapped in
                    // ProjectRecencyComparator, again on a copy.
                    Collections.sort(sortedList, new ProjectRecencyComparator<>(comparator));
                    projectsAdapter.updateProjects(sortedList);
                    empty = sortedList.isEmpty();
                }
                // Both cached branches take the empty flag from their sorted copy; on these paths
                // the saved projects loaded above are not shown.
                updateEmptyState(empty);
            } else {
                // Sorting is skipped for zero or one project, where the order cannot change.
                if (projects.size() > 1) {
                    Collections.sort(projects, new IdDescComparator<>());
                }

                Log.d(TAG, "Final projects list size: " + projects.size());

                // Log each project for debugging
                int projectsSize = projects.size();
                for (int i = 0; i < projectsSize; i++) {
                    PlaygroundProject project = projects.get(i);
                    Log.d(TAG, "Project " + i + ": " + project.name + " (" + project.id + ")");
                }

                // The adapter copies the list into its own items, so projects is not kept by the
                // adapter.
                projectsAdapter.updateProjects(projects);
                updateEmptyState(projects.isEmpty());

                Log.d(TAG, "Projects loaded and adapter updated successfully");
            }
        } catch (Exception e) {
            // Reached by any exception in the loading block, including a failed Paper read or
            // write and a failed sort of a cached list.
            Log.e(TAG, "Error loading projects", e);
            // The message is concatenated, so an exception without a message shows the word null
            // in the toast.
            AppUtils.showToast(this, "Error loading projects: " + e.getMessage());

            // Use default templates as fallback
            Log.d(TAG, "Using fallback templates due to error");
            // Shows the in-memory templates directly, with their construction-time timestamps and
            // without writing them to Paper, so the store is not changed by this fallback.
            projectsAdapter.updateProjects(defaultTemplates);
            updateEmptyState(false); // Show projects view
        }
    }

    /**
     * Loads online templates using a coroutine.
     * Shows the progress bar and launches a background coroutine that fetches the templates
     * and passes them to the given handler. Does nothing if a load is already running.
     *
     * @param onlineTemplatesHandler the handler for online templates results
     */
    public final void loadOnlineTemplates(OnlineTemplatesHandler onlineTemplatesHandler) {
        // While loadingOnline is true the call returns without touching the progress bar or
        // starting another coroutine.
        if (loadingOnline) {
            Log.d(TAG, "Already loading online templates");
            return;
        }

        // Set before the coroutine is launched, so any call that arrives after this point sees the
        // flag.
        loadingOnline = true;

        // This method only shows the progress bar; it does not hide it.
        binding.progressBar.setVisibility(View.VISIBLE);

        // Launch coroutine to fetch templates from server
        new FetchOnlineTemplates(this, onlineTemplatesHandler).launchIn(LifecycleOwnerKt.getLifecycleScope(this));
    }

    /**
     * Opens the PlaygroundActivity with the selected project's content.
     *
     * @param project the PlaygroundProject to open
     */
    public final void openProject(PlaygroundProject project) {
        // Sends the id, name, three code strings and online flag as extras; description,
        // timestamps, isTemplate, author and tags are not sent, so PlaygroundActivity receives
        // only these six values.
        Intent intent = new Intent(this, PlaygroundActivity.class);
        intent.putExtra("project_id", project.id);
        intent.putExtra("project_name", project.name);
        intent.putExtra("html_code", project.htmlCode);
        intent.putExtra("javascript_code", project.javascriptCode);
        intent.putExtra("css_code", project.cssCode);
        intent.putExtra("is_online_template", project.isOnlineTemplate);
        startActivity(intent);
        TransitionUtils.applyTransition(this);
    }

    /**
     * Shows a dialog for creating a new project, with inputs for name and description.
     * If the app state flag is not set, opens the upgrade screen instead.
     */
    public final void showCreateProjectDialog() {
        // When AppState.errorShown is false the upgrade screen is opened with an empty list, and
        // no dialog is built.
        if (!AppState.errorShown) {
            startActivityWithList(UpgradeActivity.class, new ArrayList<>());
            return;
        }

        // Inflated with a null parent because the dialog provides the container through setView.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_create_project, null);

        TextInputEditText etName = (TextInputEditText) dialogView.findViewById(R.id.etProjectName);
        TextInputEditText etDescription = (TextInputEditText) dialogView.findViewById(R.id.etProjectDescription);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Create New Project");
        builder.setView(dialogView);
        // CreateProjectListener receives both input fields and this activity rather than their
        // text, since nothing has been typed yet when the dialog is built.
        builder.setPositiveButton("Create", new CreateProjectListener(etName, etDescription, this, 1));
        // With a null listener, Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        // show creates and displays the dialog in one call.
        builder.show();
    }

    /**
     * Updates the visibility of the RecyclerView and empty state view based on whether projects exist.
     *
     * @param isEmpty true if there are no projects to display
     */
    public final void updateEmptyState(boolean isEmpty) {
        Log.d(TAG, "updateEmptyState: isEmpty = " + isEmpty);
        String message;
        // The two views are always set to opposite states, so after each call exactly one of the
        // list and the empty state is visible.
        if (isEmpty) {
            binding.recyclerViewProjects.setVisibility(View.GONE);
            View emptyState = binding.layoutEmptyState;
            if (emptyState != null) {
                emptyState.setVisibility(View.VISIBLE);
            }
            message = "Showing empty state";
        } else {
            binding.recyclerViewProjects.setVisibility(View.VISIBLE);
            View emptyState = binding.layoutEmptyState;
            if (emptyState != null) {
                emptyState.setVisibility(View.GONE);
            }
            // Reads the adapter's count at call time, so callers update the adapter first for the
            // logged count to match what is shown.
            message = "Showing RecyclerView with " + projectsAdapter.getItemCount() + " items";
        }
        Log.d(TAG, message);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // Data models
    public static final class PlaygroundProject {
        /**
         * An immutable project record: all twelve fields are final, and equals, hashCode and
         * toString each cover all twelve, so two projects that differ only in modifiedAt are
         * unequal.
         */
        public final String id;
        public final String name;
        public final String description;
        public final String htmlCode;
        public final String javascriptCode;
        public final String cssCode;
        public final long createdAt;
        public final long modifiedAt;
        public final boolean isTemplate;
        public final boolean isOnlineTemplate;
        public final String author;
        public final List<String> tags;

        /**
         * Mask 4095 is 0xFFF, with every bit set. The result therefore has a new random UUID,
         * empty strings for the name, description and code fields, the current time for both
         * timestamps, isTemplate false, an empty author and an empty tag list.
         */
        public PlaygroundProject() {
            this(null, null, null, null, null, null, false, 4095);
        }

        /**
         * Stores each argument as given, with no defaults or null checks; tags is kept by
         * reference.
         */
        public PlaygroundProject(String id, String name, String description, String htmlCode,
                String javascriptCode, String cssCode, long createdAt, long modifiedAt, boolean isTemplate,
                boolean isOnlineTemplate, String author, List<String> tags) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.htmlCode = htmlCode;
            this.javascriptCode = javascriptCode;
            this.cssCode = cssCode;
            this.createdAt = createdAt;
            this.modifiedAt = modifiedAt;
            this.isTemplate = isTemplate;
            this.isOnlineTemplate = isOnlineTemplate;
            this.author = author;
            this.tags = tags;
        }

        /**
         * Each bit set in defaults replaces the matching field (in declaration order) with its default value.
         */
        public PlaygroundProject(String id, String name, String description, String htmlCode,
                String javascriptCode, String cssCode, boolean isTemplate, int defaults) {
            // Without its bit, a timestamp becomes 0 and the author becomes null, because neither
            // has a parameter here. isOnlineTemplate is always false, so bit 0x200 has no effect.
            // For example, mask 0x3 gives a random id, an empty name, the given description and
            // code, zero timestamps, a null author and null tags.
            this((defaults & 1) != 0 ? UUID.randomUUID().toString() : id,
                    (defaults & 2) != 0 ? "" : name,
                    (defaults & 4) != 0 ? "" : description,
                    (defaults & 8) != 0 ? "" : htmlCode,
                    (defaults & 0x10) != 0 ? "" : javascriptCode,
                    (defaults & 0x20) != 0 ? "" : cssCode,
                    (defaults & 0x40) != 0 ? System.currentTimeMillis() : 0L,
                    (defaults & 0x80) != 0 ? System.currentTimeMillis() : 0L,
                    (defaults & 0x100) != 0 ? false : isTemplate,
                    false,
                    (defaults & 0x400) == 0 ? null : "",
                    (defaults & 0x800) != 0 ? Collections.<String>emptyList() : null);
        }

        /**
         * Copies a project; each bit set in keep takes that field from the source project instead of the argument.
         */
        public static PlaygroundProject copy(PlaygroundProject project, String id, String name, String description,
                String htmlCode, String javascriptCode, String cssCode, long createdAt, long modifiedAt, int keep) {
            // The bit layout matches the defaults constructor: 0x1 id, 0x2 name, 0x4 description,
            // 0x8 to 0x20 the code strings, 0x40 and 0x80 the timestamps, and 0x100 to 0x800 the
            // two flags, author and tags.
            String newId = (keep & 1) != 0 ? project.id : id;
            String newName = (keep & 2) != 0 ? project.name : name;
            String newDescription = (keep & 4) != 0 ? project.description : description;
            String newHtmlCode = (keep & 8) != 0 ? project.htmlCode : htmlCode;
            String newJavascriptCode = (keep & 0x10) != 0 ? project.javascriptCode : javascriptCode;
            String newCssCode = (keep & 0x20) != 0 ? project.cssCode : cssCode;
            long newCreatedAt = (keep & 0x40) != 0 ? project.createdAt : createdAt;
            long newModifiedAt = (keep & 0x80) != 0 ? project.modifiedAt : modifiedAt;
            // The last four fields have no parameter, so a clear bit gives false or null instead
            // of an argument; a mask without bits 0x100 to 0x800 drops the template flags, author
            // and tags.
            boolean newIsTemplate = (keep & 0x100) != 0 ? project.isTemplate : false;
            boolean newIsOnlineTemplate = (keep & 0x200) != 0 ? project.isOnlineTemplate : false;
            String newAuthor = (keep & 0x400) != 0 ? project.author : null;
            List<String> newTags = (keep & 0x800) != 0 ? project.tags : null;
            return new PlaygroundProject(newId, newName, newDescription, newHtmlCode, newJavascriptCode, newCssCode,
                    newCreatedAt, newModifiedAt, newIsTemplate, newIsOnlineTemplate, newAuthor, newTags);
        }

        @Override
        public final int hashCode() {
            // Starts from the id's own hash, then passes each of the other five strings, the
            // running value and 31 to Hashing.combine; the timestamps and flags are mixed in
            // afterwards by multiply-and-add.
            int idHash = id.hashCode() * 31;
            int nameHash = Hashing.combine(name, idHash, 31);
            int descriptionHash = Hashing.combine(description, nameHash, 31);
            int htmlHash = Hashing.combine(htmlCode, descriptionHash, 31);
            int javascriptHash = Hashing.combine(javascriptCode, htmlHash, 31);
            int cssHash = Hashing.combine(cssCode, javascriptHash, 31);
            long created = this.createdAt;
            long modified = this.modifiedAt;
            int template = this.isTemplate ? 1 : 0;
            // Each long timestamp is folded to an int by XOR-ing its high 32 bits into its low
            // ones, and each boolean adds 1 or 0, following the multiply-by-31 pattern.
            int withFlags = (((cssHash + (int) (created ^ created >>> 32)) * 31 + (int) (modified ^ modified >>> 32))
                    * 31 + (template != 0 ? 1 : template)) * 31;
            int onlineTemplate = this.isOnlineTemplate ? 1 : 0;
            int withOnline = (withFlags + (onlineTemplate == 0 ? onlineTemplate : 1)) * 31;
            int authorHash = Hashing.combine(author, withOnline, 31);
            // tags contributes its List hash, which depends on element order, so the same tags in
            // another order give a different hash, and equals also reports false for them.
            return tags.hashCode() + authorHash;
        }

        @Override
        public final boolean equals(Object o) {
            // Checks the twelve fields in declaration order and stops at the first difference; the
            // strings, author and tags go through Objects.equals, so two nulls compare equal.
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlaygroundProject)) {
                return false;
            }
            PlaygroundProject other = (PlaygroundProject) o;
            if (!Objects.equals(id, other.id)) {
                return false;
            }
            if (!Objects.equals(name, other.name)) {
                return false;
            }
            if (!Objects.equals(description, other.description)) {
                return false;
            }
            if (!Objects.equals(htmlCode, other.htmlCode)) {
                return false;
            }
            if (!Objects.equals(javascriptCode, other.javascriptCode)) {
                return false;
            }
            if (!Objects.equals(cssCode, other.cssCode)) {
                return false;
            }
            if (createdAt != other.createdAt) {
                return false;
            }
            if (modifiedAt != other.modifiedAt) {
                return false;
            }
            if (isTemplate != other.isTemplate) {
                return false;
            }
            if (isOnlineTemplate != other.isOnlineTemplate) {
                return false;
            }
            if (!Objects.equals(author, other.author)) {
                return false;
            }
            if (!Objects.equals(tags, other.tags)) {
                return false;
            }
            return true;
        }

        @Override
        public final String toString() {
            // Includes the full code strings, so the text can be as long as all three sources
            // together.
            return "PlaygroundProject(id=" + id + ", name=" + name + ", description=" + description + ", htmlCode="
                    + htmlCode + ", javascriptCode=" + javascriptCode + ", cssCode=" + cssCode + ", createdAt="
                    + createdAt + ", modifiedAt=" + modifiedAt + ", isTemplate=" + isTemplate
                    + ", isOnlineTemplate=" + isOnlineTemplate + ", author=" + author + ", tags=" + tags + ")";
        }
    }

    /**
     * Holds one item binding and refills it from a project on each bind.
     */
    public static final class ProjectViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to 0 in the static initialiser; the adapter's onCreateViewHolder ignores its own
         * viewType argument.
         */
        public static final int viewType;
        public final ItemPlaygroundProjectBinding binding;

        static {
            viewType = 0;
        }

        public ProjectViewHolder(ItemPlaygroundProjectBinding binding) {
            // The binding's root becomes the item view that RecyclerView recycles.
            super(binding.root);
            this.binding = binding;
        }

        /**
         * Each branch below sets both states of every view it touches, because a recycled holder
         * may still show the values of the project it held before.
         */
        public final void bind(
                PlaygroundProject project,
                Function1<PlaygroundProject, Unit> onItemClick,
                Function2<PlaygroundProject, View, Unit> onMenuClick
        ) {
            String name = project.name;
            Log.d("ProjectViewHolder", "Binding project: " + name);

            // Set project data
            binding.projectName.setText(name);

            // Set description or default text
            String description = project.description;
            // An empty description shows the fallback text; a description of only spaces has a
            // positive length and is shown as it is.
            binding.projectDescription.setText(description.length() <= 0 ? "No description" : description);

            // Format and set date
            String date = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
                    .format(new Date(project.modifiedAt));
            // The modified time is formatted in the device's default locale and time zone with a
            // new formatter on every bind, so the month abbreviation follows the locale.
            binding.projectDate.setText(date);

            // Set code summary
            String summary = StringsKt.lines(project.htmlCode).size() + " HTML, "
                    + StringsKt.lines(project.javascriptCode).size() + " JS, "
                    + StringsKt.lines(project.cssCode).size() + " CSS lines";
            // Counts lines with Kotlin's lines, which splits on line breaks and yields one line
            // for an empty string. For the Empty Project template this gives 3 HTML, 9 JS, 10 CSS
            // lines.
            binding.codeSummary.setText(summary);

            // Tint the item image with a random color from the palette
            View itemImage = binding.itemImg;
            int[] colorList = itemImage.getContext().getResources().getIntArray(R.array.common_colors);
            // A new random palette colour is picked on every bind, so an item's colour can change
            // whenever it is rebound, such as after scrolling back or after updateProjects.
            int randomColor = colorList[ThreadLocalRandom.current().nextInt(colorList.length)];
            ViewCompat.setBackgroundTintList(itemImage, ColorStateList.valueOf(randomColor));

            // Show/hide template indicator
            TextView templateIndicator = binding.templateIndicator;
            // The badge is tinted with the static indicatorColor on every bind, even when the
            // badge is then hidden.
            ViewCompat.setBackgroundTintList(
                    templateIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(templateIndicator.getContext(), indicatorColor))
            );
            MaterialCardView cardView = binding.cardView;
            if (project.isTemplate) {
                templateIndicator.setVisibility(View.VISIBLE);
                templateIndicator.setText(indicatorText);
                // Templates get a card stroke of 2 pixels; the else branch resets it to 0 for
                // holders recycled from a template.
                cardView.setStrokeWidth(2);
            } else {
                templateIndicator.setVisibility(View.GONE);
                cardView.setStrokeWidth(0);
            }

            // Set click listeners
            cardView.setOnClickListener(new ProjectClickListener(project, onItemClick));
            // The listeners capture this project, so they are replaced on each bind to keep a
            // recycled card from acting on the project it showed before.
            binding.btnProjectMenu.setOnClickListener(new ProjectMenuClickListener(project, onMenuClick));
        }
    }

    /**
     * Uses the raw adapter type, so holders arrive as RecyclerView.ViewHolder and onBindViewHolder
     * casts them; every holder this adapter creates is a ProjectViewHolder.
     */
    public static final class ProjectsAdapter extends RecyclerView.Adapter {
        public final Function1<PlaygroundProject, Unit> onItemClick;
        public final Function2<PlaygroundProject, View, Unit> onMenuClick;
        /**
         * List owned by the adapter; within this class only updateProjects changes it.
         */
        public final ArrayList<PlaygroundProject> items;

        /**
         * ProjectClickHandler and ProjectContextMenu are stored as the Kotlin function types that
         * each bind hands to the view holder.
         */
        public ProjectsAdapter(ProjectClickHandler onItemClick, ProjectContextMenu onMenuClick) {
            this.onItemClick = onItemClick;
            this.onMenuClick = onMenuClick;
            items = new ArrayList<>();
        }

        /**
         * Returns the total number of items in the data set held by the adapter.
         * Logs the current size for debugging.
         *
         * @return the number of items in the data set
         */
        @Override
        public final int getItemCount() {
            // Logs on every call, and RecyclerView calls this often during layout.
            Log.d("ProjectsAdapter", "getItemCount: " + items.size());
            return items.size();
        }

        /**
         * Binds data to a ProjectViewHolder for the PlaygroundProject at the specified position.
         * Sets up click listeners via the provided item and menu click handlers.
         *
         * @param holder   the holder to bind
         * @param position the position of the item in the list
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ProjectViewHolder.
            ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
            PlaygroundProject project = items.get(position);
            projectHolder.bind(project, onItemClick, onMenuClick);
        }

        /**
         * Creates a new ProjectViewHolder for a PlaygroundProject item.
         * Inflates the item_playground_project layout and returns the holder instance.
         *
         * @param parent   the parent view group
         * @param viewType the type of the new view
         * @return a new ProjectViewHolder instance
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout parameters but not attached, since
            // RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_playground_project, parent, false);
            // Same first-missing pattern as the activity binding: missingId is moved to the next
            // view before each lookup.
            int missingId = R.id.btnProjectMenu;
            ImageButton btnProjectMenu = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnProjectMenu);
            if (btnProjectMenu != null) {
                // The root is cast to MaterialCardView and passed twice, as the binding's root and
                // as its card view, so the layout root must be the card.
                MaterialCardView cardView = (MaterialCardView) view;
                missingId = R.id.itemImg;
                ImageView itemImg = (ImageView) ViewBindings.findChildViewById(view, R.id.itemImg);
                if (itemImg != null) {
                    missingId = R.id.tvCodeSummary;
                    TextView tvCodeSummary = (TextView) ViewBindings.findChildViewById(view, R.id.tvCodeSummary);
                    if (tvCodeSummary != null) {
                        missingId = R.id.tvProjectDate;
                        TextView tvProjectDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvProjectDate);
                        if (tvProjectDate != null) {
                            missingId = R.id.tvProjectDescription;
                            TextView tvProjectDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvProjectDescription);
                            if (tvProjectDescription != null) {
                                missingId = R.id.tvProjectName;
                                TextView tvProjectName = (TextView) ViewBindings.findChildViewById(view, R.id.tvProjectName);
                                if (tvProjectName != null) {
                                    missingId = R.id.tvTemplateIndicator;
                                    TextView tvTemplateIndicator = (TextView) ViewBindings.findChildViewById(view, R.id.tvTemplateIndicator);
                                    if (tvTemplateIndicator != null) {
                                        // All seven child views and the card have been found, so
                                        // the holder is built and returned here; only a failed
                                        // lookup falls through to the exception.
                                        ItemPlaygroundProjectBinding binding = new ItemPlaygroundProjectBinding(
                                                cardView, btnProjectMenu, cardView, itemImg, tvCodeSummary,
                                                tvProjectDate, tvProjectDescription, tvProjectName,
                                                tvTemplateIndicator);
                                        return new ProjectViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, with missingId naming that view.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Updates the adapter's data with a new list of projects and notifies the observer.
         *
         * @param newProjects the new list of PlaygroundProjects to display
         */
        public final void updateProjects(List<PlaygroundProject> newProjects) {
            // The caller's list must not be items itself, because clear runs before addAll and
            // would empty both.
            Log.d("ProjectsAdapter", "updateProjects called with " + newProjects.size() + " projects");
            items.clear();
            items.addAll(newProjects);
            // Rebinds every visible item without item animations, which also picks a new random
            // colour for each of them.
            notifyDataSetChanged();
            Log.d("ProjectsAdapter", "Adapter updated, itemCount: " + getItemCount());
        }
    }
}
