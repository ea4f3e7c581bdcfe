package app.content;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.lifecycle.l_2;

import app.base.BaseActivity;
import app.chat.AppConstants;
import app.chat.AppState;
import app.chat.AppUtils;
import app.chat.ChatTextFilter;
import app.chat.SettingsPrefs;
import app.model.Entry;

import e8.w0_2;
import e8.z0_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ta.f_2;

import va.g_2;

import y2.w_2;

import z.j_2;

import z5.k_2;

/**
 * The class has no fields, so none of its static or interface methods keep state between calls.
 */
public class ContentParser implements tb.c_2, w0_2, k3.d_2, k_2 {
    /**
     * Appends "SimpleName{hexIdentityHash" without a closing brace, or just "null" for a null
     * object.
     */
    public static void appendObjectIdentity(l_2 obj, StringBuilder builder) {
        String text;
        if (obj == null) {
            text = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. The name after the last '.' of the full
            // name is used instead, e.g. "Outer$1".
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastDot = simpleName.lastIndexOf(46);
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            text = Integer.toHexString(System.identityHashCode(obj));
        }
        builder.append(text);
    }

    /**
     * Returns 0 when granted, -1 when Context.checkPermission denies or no package can be found
     * for the uid, and -2 when the app-op mode is not 0 (MODE_ALLOWED).
     */
    public static int checkPermissionGranted(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 op is always null, so the result there depends on the runtime permission
        // check alone.
        String op = sdkInt >= 23 ? j_2.d(permission) : null;
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int currentUid = android.os.Process.myUid();
        String currentPackageName = context.getPackageName();
        int mode;
        if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
            if (sdkInt >= 29) {
                AppOpsManager manager = z.k_2.c(context);
                mode = z.k_2.a(manager, op, Binder.getCallingUid(), packageName);
                // On API 29+, a zero result from the first check is followed by a second check
                // with myUid. The second result decides.
                if (mode == 0) {
                    mode = z.k_2.a(manager, op, myUid, z.k_2.b(context));
                }
            } else {
                if (sdkInt < 23) {
                    return -2;
                }
                mode = j_2.c(j_2.a(context, AppOpsManager.class), op, packageName);
            }
        } else {
            if (sdkInt < 23) {
                return -2;
            }
            mode = j_2.c(j_2.a(context, AppOpsManager.class), op, packageName);
        }
        return mode != 0 ? -2 : 0;
    }

    /**
     * A null value sorts before any non-null value. The same reference, including two nulls,
     * compares as 0.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        return first == second ? 0 : first == null ? -1 : second == null ? 1 : first.compareTo(second);
    }

    /**
     * Scans from startPos and returns the index of the last character that belongs to the link. If
     * no character is accepted, the result is startPos itself. Only characters that reach the
     * landmark assignment at the bottom of the loop are accepted; "continue" skips them.
     */
    public static int findUrlEnd(int startPos, CharSequence sequence) {
        boolean in_quot = false;
        boolean in_apos = false;
        int paren_nest = 0;
        int bra_nest = 0;
        int cur_nest = 0;
        int landmark = startPos;
        for (int index = startPos; index < sequence.length(); ++index) {
            char character = sequence.charAt(index);
            switch (character) {

            case ',':
            case '.':
            case '!':
            case ':':
            case ';':
            case '?':
                // Punctuation never moves landmark, so at the end of a link it is left out:
                // "a.com." ends at the 'm'. Inside a link it is kept once a later character is
                // accepted, as with the dot in "a.com/x".
                continue;

            case '<':
            case '>':
                return landmark;

            case '"':
                // An opening quote is skipped and is only covered if a later character is
                // accepted. A closing quote is accepted itself.
                in_quot ^= true;
                if (in_quot) { continue; }
                break;

            case 0x27:
                in_apos ^= true;
                if (in_apos) { continue; }
                break;

            // parentheses
            case '(':
                ++paren_nest;
                continue;
            case ')':
                --paren_nest;
                if (paren_nest < 0) { return landmark; }
                break;

            // brackets
            case '[':
                ++bra_nest;
                continue;
            case ']':
                --bra_nest;
                if (bra_nest < 0) { return landmark; }
                break;

            // curly braces
            case '{':
                ++cur_nest;
                continue;
            case '}':
                --cur_nest;
                if (cur_nest < 0) { return landmark; }
                break;

            case '/':
                // a slash only extends the link when it directly follows the last accepted character
                if (landmark != index - 1) { continue; }
                break;

            default:
                // control characters, space and C1 controls end the link
                if (character <= ' ' || (character >= 0x7F && character <= 0x9F)) {
                    return landmark;
                }
                break;
            }
            landmark = index;
        }
        return landmark;
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is built on every call because instances are not thread-safe. A
        // null date gives "", and an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Turns content lines into entries. The order of the checks below matters because several line
     * forms share leading characters. Settings lines also write into the shared static
     * AppState.preferences. Any exception while handling a line drops that line and parsing goes
     * on with the next one. Preference writes made before the throw stay in place.
     */
    public static final ArrayList parseEntries(ArrayList arrLines, BaseActivity context) {
        // Running category applied to later lines. Heading, block "section", "@@"/"@@@" and
        // "##"/">>" lines change it for every line that follows.
        String category = "General";
        ArrayList entries = new ArrayList();
        // linkSuffix is never reset within a call, so after the n-th "==...@@" line it holds 2n
        // dashes. This gives each such link a different suffix.
        StringBuilder linkSuffix = new StringBuilder();
        Iterator it = arrLines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            try {
                Entry entry = new Entry();
                if (line == null || line.length() == 0) {
                    continue;
                }
                // settings line: "...%%%key:value;key:value"
                if (va.j_2.q(line, "%%%")) {
                    // Every split loop below works the same way. Empty pieces are kept, including
                    // a leading one, so "x%%%a:1;b:2" gives ["x", "a:1;b:2"]. Index 1 is the text
                    // after the first marker, and anything after a second "%%%" is ignored.
                    Pattern compile = Pattern.compile("%%%");
                    va.j_2.D(0);
                    Matcher matcher = compile.matcher(line);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = p5.d_2.h(line.toString());
                    } else {
                        ArrayList pieces = new ArrayList(10);
                        int start = 0;
                        do {
                            pieces.add(line.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        pieces.add(line.subSequence(start, line.length()).toString());
                        parts = pieces;
                    }
                    String settings = ((String[]) parts.toArray(new String[0]))[1];
                    if (settings == null) {
                        continue;
                    }
                    Pattern compile2 = Pattern.compile(";");
                    va.j_2.D(0);
                    Matcher matcher2 = compile2.matcher(settings);
                    Collection settingParts;
                    if (!matcher2.find()) {
                        settingParts = p5.d_2.h(settings.toString());
                    } else {
                        ArrayList pieces = new ArrayList(10);
                        int start = 0;
                        do {
                            pieces.add(settings.subSequence(start, matcher2.start()).toString());
                            start = matcher2.end();
                        } while (matcher2.find());
                        pieces.add(settings.subSequence(start, settings.length()).toString());
                        settingParts = pieces;
                    }
                    String[] pairs = (String[]) settingParts.toArray(new String[0]);
                    for (String pair : pairs) {
                        Pattern compile3 = Pattern.compile(":");
                        va.j_2.D(0);
                        Matcher matcher3 = compile3.matcher(pair);
                        Collection pairParts;
                        if (!matcher3.find()) {
                            pairParts = p5.d_2.h(pair.toString());
                        } else {
                            ArrayList pieces = new ArrayList(10);
                            int start = 0;
                            do {
                                pieces.add(pair.subSequence(start, matcher3.start()).toString());
                                start = matcher3.end();
                            } while (matcher3.find());
                            pieces.add(pair.subSequence(start, pair.length()).toString());
                            pairParts = pieces;
                        }
                        String[] keyValue = (String[]) pairParts.toArray(new String[0]);
                        if (keyValue != null && keyValue.length != 0) {
                            AppState.preferences.put(va.j_2.H(keyValue[0]).toString(), va.j_2.H(keyValue[1]).toString());
                        }
                    }
                    continue;
                }
                // settings line: "[[key=value;key=value]]"
                if (g_2.o(va.j_2.H(line).toString(), "[[") && g_2.k(va.j_2.H(line).toString(), "]]") && va.j_2.q(line, "=")) {
                    String settings = va.j_2.C("]]", va.j_2.B("[[", va.j_2.H(line).toString()));
                    if (!va.j_2.r(settings)) {
                        continue;
                    }
                    List list = va.j_2.E(settings, new String[]{";"});
                    if (list.isEmpty()) {
                        continue;
                    }
                    Iterator settingIt = list.iterator();
                    while (settingIt.hasNext()) {
                        String setting = (String) settingIt.next();
                        if (!va.j_2.q(setting, "=")) {
                            continue;
                        }
                        // As above, "a=b=c" stores only "b" under "a".
                        Pattern compile = Pattern.compile("=");
                        va.j_2.D(0);
                        Matcher matcher = compile.matcher(setting);
                        Collection parts;
                        if (!matcher.find()) {
                            parts = p5.d_2.h(setting.toString());
                        } else {
                            ArrayList pieces = new ArrayList(10);
                            int start = 0;
                            do {
                                pieces.add(setting.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            pieces.add(setting.subSequence(start, setting.length()).toString());
                            parts = pieces;
                        }
                        String[] keyValue = (String[]) parts.toArray(new String[0]);
                        if (keyValue.length != 0) {
                            AppState.preferences.put(va.j_2.H(keyValue[0]).toString(), va.j_2.H(keyValue[1]).toString());
                        }
                    }
                    continue;
                }
                // heading line: "@Name.h1"
                if (g_2.o(va.j_2.H(line).toString(), "@")) {
                    // The ".h1" suffix test uses a lowercased copy of the line.
                    String lowerCase = va.j_2.H(line).toString().toLowerCase(Locale.ROOT);
                    if (g_2.k(lowerCase, ".h1")) {
                        String heading = va.j_2.H(va.j_2.C(".h1", va.j_2.B("@", va.j_2.H(line).toString()))).toString();
                        // Headings containing "{{}}" leave the current category unchanged.
                        if (!va.j_2.q(heading, "{{}}")) {
                            category = heading;
                        }
                        continue;
                    }
                }
                // This check must stay before the "==" one below. A title keeps only the part
                // before the first "::".
                if (g_2.o(va.j_2.H(line).toString(), "===")) {
                    entry.setUrl("===");
                    String title = va.j_2.H(line).toString();
                    if (va.j_2.q(title, "::")) {
                        title = (String) va.j_2.E(title, new String[]{"::"}).get(0);
                    }
                    entry.setTitle(va.j_2.H(g_2.n(title, "===", "")).toString());
                    entry.setCategory(category);
                    entries.add(entry);
                    continue;
                }
                if (g_2.o(va.j_2.H(line).toString(), "==") && va.j_2.q(line, "@@")) {
                    linkSuffix.append("--");
                    String link = va.j_2.H(line).toString();
                    if (va.j_2.q(link, "::")) {
                        link = (String) va.j_2.E(link, new String[]{"::"}).get(0);
                    }
                    entry.setLink(g_2.n(link, "@@", "@@" + linkSuffix));
                    entry.path = entry.getLink() + "==";
                    entry.setUrl(entry.getLink());
                    entry.setTitle(va.j_2.H(g_2.n(g_2.n(entry.getLink(), "==", ""), "@@", "")).toString());
                    entry.setCategory(entry.getCategory());
                    entries.add(entry);
                    continue;
                }
                Locale locale = Locale.ROOT;
                if (g_2.k(va.j_2.H(line).toString().toLowerCase(locale), ".action") && va.j_2.q(line, "-->")) {
                    List list2 = va.j_2.E(va.j_2.H(line).toString(), new String[]{"-->"});
                    String title = (String) list2.get(0);
                    String target = (String) list2.get(1);
                    entry.setTitle(title);
                    entry.setCategory(category);
                    entry.setUrl(va.j_2.H(target).toString());
                    entries.add(entry);
                    continue;
                }
                if (g_2.k(va.j_2.H(line).toString().toLowerCase(locale), ".list") && va.j_2.q(line, "-->")) {
                    List list3 = va.j_2.E(va.j_2.H(line).toString(), new String[]{"-->"});
                    String title = (String) list3.get(0);
                    String target = (String) list3.get(1);
                    entry.setTitle(title);
                    entry.setCategory(category);
                    entry.setUrl(va.j_2.H(target).toString());
                    entries.add(entry);
                    continue;
                }
                if (g_2.k(va.j_2.H(line).toString(), ".md") && va.j_2.q(line, "-->")) {
                    List list4 = va.j_2.E(va.j_2.H(line).toString(), new String[]{"-->"});
                    String title = (String) list4.get(0);
                    String target = (String) list4.get(1);
                    entry.setTitle(title);
                    if (!(va.j_2.q(target, "{") & va.j_2.q(target, "}"))) {
                        entry.setCategory(category);
                        entry.setUrl(target);
                        entries.add(entry);
                        continue;
                    }
                    String mdFile = va.j_2.H((String) va.j_2.E(target, new String[]{"{"}).get(0)).toString() + ".md";
                    String options = (String) va.j_2.E((String) va.j_2.E(mdFile, new String[]{"{"}).get(1), new String[]{"}"}).get(0);
                    if (va.j_2.q(options, "imgs[") && va.j_2.q(options, "]") & va.j_2.q(options, ",")) {
                        Iterable iterable = va.j_2.E(g_2.n(g_2.n(options, "imgs[", ""), "]", ""), new String[]{","});
                        ArrayList images = new ArrayList();
                        for (Object image : iterable) {
                            images.add((String) image);
                        }
                        entry.setImages(images);
                        entry.setUrl(mdFile);
                        entry.setCategory(category);
                    }
                    continue;
                }
                // block line: "{{key-->value;key-->value}}"
                if (g_2.o(va.j_2.H(line).toString(), "{{") && g_2.k(va.j_2.H(line).toString(), "}}")) {
                    if (va.j_2.q(va.j_2.H(line).toString(), "EXTRA:") || va.j_2.q(va.j_2.H(line).toString(), "MD:")) {
                        continue;
                    }
                    if (va.j_2.q(va.j_2.H(line).toString(), "LANGUAGES:")) {
                        ArrayList<String> languages = new SettingsPrefs(context).getLanguages();
                        // The stored list receives the whole unsplit value as one element, e.g.
                        // "en;de" stays a single string. Only the filter gets the split pieces.
                        String language = va.j_2.C("}}", va.j_2.B("LANGUAGES:", va.j_2.B("{{", va.j_2.H(line).toString())));
                        List languageList = va.j_2.E(language, new String[]{";"});
                        if (languages == null || languages.isEmpty()) {
                            ArrayList newLanguages = new ArrayList();
                            newLanguages.add(language);
                            SettingsPrefs prefs = new SettingsPrefs(context);
                            prefs.setLanguages(newLanguages);
                            continue;
                        }
                        da.i_2.q(languages, new ChatTextFilter(languageList));
                        languages.add(language);
                        SettingsPrefs prefs = new SettingsPrefs(context);
                        prefs.setLanguages(languages);
                        continue;
                    }
                    if (!va.j_2.q(line, ";")) {
                        continue;
                    }
                    // Fields without "-->" get an empty key and are ignored. A "section" field
                    // also changes the running category for later lines, even when this entry is
                    // not added.
                    Iterator fieldIt = va.j_2.E(va.j_2.H(va.j_2.C("}}", va.j_2.B("{{", line))).toString(), new String[]{";"}).iterator();
                    boolean hasTitle = false;
                    boolean hasUrl = false;
                    while (fieldIt.hasNext()) {
                        String field = (String) fieldIt.next();
                        String key;
                        String value;
                        if (va.j_2.q(field, "-->")) {
                            List keyValue = va.j_2.E(field, new String[]{"-->"});
                            key = va.j_2.H((String) keyValue.get(0)).toString();
                            value = va.j_2.H((String) keyValue.get(1)).toString();
                        } else {
                            value = "";
                            key = "";
                        }
                        if ("section".equals(key) && value.length() > 0) {
                            entry.setCategory(value);
                            category = value;
                        } else if ("title".equals(key) && value.length() > 0) {
                            entry.setTitle(value);
                            hasTitle = true;
                        } else if ("url".equals(key) && value.length() > 0 && g_2.o(value, "http")) {
                            entry.setUrl(value);
                            entry.setLink(value);
                            hasUrl = true;
                        } else if ("price".equals(key) && value.length() > 0) {
                            entry.setPrice(value);
                        }
                    }
                    // A block only becomes an entry when both a non-empty title and an accepted
                    // url were seen.
                    if (hasTitle && hasUrl) {
                        entries.add(entry);
                    }
                    continue;
                }
                // category line: "@@@Name" or "@@Name"
                if (g_2.o(va.j_2.H(line).toString(), "@@@") || g_2.o(va.j_2.H(line).toString(), "@@")) {
                    String[] strArr5;
                    // "@@@" must be checked first. Splitting "@@@Name" on "@@" would give ["",
                    // "@Name"] and leave an '@' in the category.
                    if (g_2.o(va.j_2.H(line).toString(), "@@@")) {
                        Pattern compile6 = Pattern.compile("@@@");
                        va.j_2.D(0);
                        Matcher matcher6 = compile6.matcher(line);
                        Collection parts;
                        if (!matcher6.find()) {
                            parts = p5.d_2.h(line.toString());
                        } else {
                            ArrayList pieces = new ArrayList(10);
                            int start = 0;
                            do {
                                pieces.add(line.subSequence(start, matcher6.start()).toString());
                                start = matcher6.end();
                            } while (matcher6.find());
                            pieces.add(line.subSequence(start, line.length()).toString());
                            parts = pieces;
                        }
                        strArr5 = (String[]) parts.toArray(new String[0]);
                    } else {
                        Pattern compile7 = Pattern.compile("@@");
                        va.j_2.D(0);
                        Matcher matcher7 = compile7.matcher(line);
                        Collection parts;
                        if (!matcher7.find()) {
                            parts = p5.d_2.h(line.toString());
                        } else {
                            ArrayList pieces = new ArrayList(10);
                            int start = 0;
                            do {
                                pieces.add(line.subSequence(start, matcher7.start()).toString());
                                start = matcher7.end();
                            } while (matcher7.find());
                            pieces.add(line.subSequence(start, line.length()).toString());
                            parts = pieces;
                        }
                        strArr5 = (String[]) parts.toArray(new String[0]);
                    }
                    String name = strArr5[1];
                    if (name != null) {
                        category = name;
                    }
                    continue;
                }
                // comma separated entry: "path,text...,updated,date"
                if (!g_2.o(va.j_2.H(line).toString(), "##") && !g_2.o(va.j_2.H(line).toString(), ">>")) {
                    entry.setCategory(va.j_2.H(category).toString());
                    entry.setTitle(va.j_2.H(entry.getTitle()).toString());
                    entry.setCategories(p5.d_2.h(entry.getCategory()));
                    Pattern compile = Pattern.compile(",");
                    va.j_2.D(0);
                    Matcher matcher = compile.matcher(line);
                    Collection columnParts;
                    if (!matcher.find()) {
                        columnParts = p5.d_2.h(line.toString());
                    } else {
                        ArrayList pieces = new ArrayList(10);
                        int start = 0;
                        do {
                            pieces.add(line.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        pieces.add(line.subSequence(start, line.length()).toString());
                        columnParts = pieces;
                    }
                    String[] columns = (String[]) columnParts.toArray(new String[0]);
                    if (columns.length >= 4) {
                        String path = va.j_2.H(String.valueOf(columns[0])).toString();
                        String text = va.j_2.H(String.valueOf(columns[1])).toString();
                        String updated = va.j_2.H(String.valueOf(columns[2])).toString();
                        String stamp = va.j_2.H(String.valueOf(columns[3])).toString();
                        if (columns.length > 4) {
                            // the text itself contained commas: join the middle columns back together
                            updated = va.j_2.H(String.valueOf(columns[columns.length - 2])).toString();
                            stamp = va.j_2.H(String.valueOf(columns[columns.length - 1])).toString();
                            StringBuilder joined = new StringBuilder();
                            int index = 0;
                            // Columns 1 up to the third-to-last are joined, each followed by a
                            // space. "p,a,b,u,d" gives the text "a b " with updated "u" and stamp
                            // "d".
                            for (String column : columns) {
                                if (index != 0 && index != columns.length - 1 && index != columns.length - 2) {
                                    joined.append(column + " ");
                                }
                                index++;
                            }
                            text = va.j_2.H(joined.toString()).toString();
                        }
                        if (path.length() > 0) {
                            entry.path = va.j_2.H(path).toString();
                            entry.setUrl(va.j_2.H(path).toString());
                            // The text is read as a mapping only with "--->" or with both "[[" and
                            // "]]". Otherwise the running category becomes the title and the text
                            // becomes the description.
                            if (!va.j_2.q(text, "--->") && (!va.j_2.q(text, "[[") || !va.j_2.q(text, "]]"))) {
                                entry.setTitle(category);
                                entry.description = va.j_2.H(text).toString();
                            } else {
                                String mapping;
                                if (va.j_2.q(text, "--->")) {
                                    Pattern compile2 = Pattern.compile("--->");
                                    va.j_2.D(0);
                                    Matcher matcher2 = compile2.matcher(text);
                                    Collection parts;
                                    if (!matcher2.find()) {
                                        parts = p5.d_2.h(text.toString());
                                    } else {
                                        ArrayList pieces = new ArrayList(10);
                                        int start = 0;
                                        do {
                                            pieces.add(text.subSequence(start, matcher2.start()).toString());
                                            start = matcher2.end();
                                        } while (matcher2.find());
                                        pieces.add(text.subSequence(start, text.length()).toString());
                                        parts = pieces;
                                    }
                                    String[] arrowParts = (String[]) parts.toArray(new String[0]);
                                    entry.description = arrowParts[0];
                                    mapping = va.j_2.C("]", va.j_2.B("[", arrowParts[1]));
                                } else {
                                    Pattern compile2 = Pattern.compile("]]");
                                    va.j_2.D(0);
                                    Matcher matcher2 = compile2.matcher(text);
                                    Collection parts;
                                    if (!matcher2.find()) {
                                        parts = p5.d_2.h(text.toString());
                                    } else {
                                        ArrayList pieces = new ArrayList(10);
                                        int start = 0;
                                        do {
                                            pieces.add(text.subSequence(start, matcher2.start()).toString());
                                            start = matcher2.end();
                                        } while (matcher2.find());
                                        pieces.add(text.subSequence(start, text.length()).toString());
                                        parts = pieces;
                                    }
                                    String[] bracketParts = (String[]) parts.toArray(new String[0]);
                                    entry.description = bracketParts[1];
                                    mapping = va.j_2.B("[[", bracketParts[0]);
                                }
                                if (va.j_2.q(mapping, ";")) {
                                    Pattern compile3 = Pattern.compile(";");
                                    va.j_2.D(0);
                                    Matcher matcher3 = compile3.matcher(mapping);
                                    Collection parts;
                                    if (!matcher3.find()) {
                                        parts = p5.d_2.h(mapping.toString());
                                    } else {
                                        ArrayList pieces = new ArrayList(10);
                                        int start = 0;
                                        do {
                                            pieces.add(mapping.subSequence(start, matcher3.start()).toString());
                                            start = matcher3.end();
                                        } while (matcher3.find());
                                        pieces.add(mapping.subSequence(start, mapping.length()).toString());
                                        parts = pieces;
                                    }
                                    String[] mappingParts = (String[]) parts.toArray(new String[0]);
                                    if (va.j_2.q(mappingParts[0], ":")) {
                                        String categoryPair = mappingParts[0];
                                        Pattern compile9 = Pattern.compile(":");
                                        va.j_2.D(0);
                                        Matcher matcher9 = compile9.matcher(categoryPair);
                                        Collection pairParts;
                                        if (!matcher9.find()) {
                                            pairParts = p5.d_2.h(categoryPair.toString());
                                        } else {
                                            ArrayList pieces = new ArrayList(10);
                                            int start = 0;
                                            do {
                                                pieces.add(categoryPair.subSequence(start, matcher9.start()).toString());
                                                start = matcher9.end();
                                            } while (matcher9.find());
                                            pieces.add(categoryPair.subSequence(start, categoryPair.length()).toString());
                                            pairParts = pieces;
                                        }
                                        String[] categoryParts = (String[]) pairParts.toArray(new String[0]);
                                        // Names are looked up among preferences stored by settings
                                        // lines. Those lines must therefore come earlier in this
                                        // call or in an earlier one, or "General" is used.
                                        HashMap<String, String> preferences = AppState.preferences;
                                        CharSequence mainName = preferences.get(va.j_2.H(categoryParts[0]).toString());
                                        if (mainName != null && mainName.length() != 0) {
                                            entry.setCategory(va.j_2.H(String.valueOf(preferences.get(va.j_2.H(categoryParts[0]).toString()))).toString());
                                        } else {
                                            entry.setCategory("General");
                                        }
                                        entry.setTitle(va.j_2.H(categoryParts[1]).toString());
                                        entry.setCategories(p5.d_2.a(new String[]{entry.getCategory()}));
                                        CharSequence subName = preferences.get(va.j_2.H(mappingParts[1]).toString());
                                        if (subName != null && subName.length() != 0) {
                                            String subCategory = preferences.get(va.j_2.H(mappingParts[1]).toString());
                                            Entry.setSubCategory(String.valueOf(subCategory != null ? va.j_2.H(subCategory).toString() : null));
                                        } else {
                                            Entry.setSubCategory("General");
                                        }
                                    }
                                }
                            }
                            Entry.setUpdated(va.j_2.H(updated).toString());
                            // Only the part before the first 'T' is kept, so "d1T10:00" gives the
                            // date "d1".
                            if (va.j_2.q(stamp, "T")) {
                                Pattern compile4 = Pattern.compile("T");
                                va.j_2.D(0);
                                Matcher matcher4 = compile4.matcher(stamp);
                                Collection parts;
                                if (!matcher4.find()) {
                                    parts = p5.d_2.h(stamp.toString());
                                } else {
                                    ArrayList pieces = new ArrayList(10);
                                    int start = 0;
                                    do {
                                        pieces.add(stamp.subSequence(start, matcher4.start()).toString());
                                        start = matcher4.end();
                                    } while (matcher4.find());
                                    pieces.add(stamp.subSequence(start, stamp.length()).toString());
                                    parts = pieces;
                                }
                                entry.date = ((String[]) parts.toArray(new String[0]))[0].toString();
                            } else {
                                entry.date = va.j_2.H(stamp).toString();
                            }
                            AppUtils.markDate(AppUtils.parseDate(entry.getDate()));
                            AppUtils.storeDate(AppUtils.parseDate(entry.getDate()));
                            // merge the categories of earlier entries with the same link into this one
                            if (entries.contains(entry)) {
                                ArrayList duplicates = new ArrayList();
                                for (Object candidate : entries) {
                                    if (Objects.equals(((Entry) candidate).getLink(), entry.getLink())) {
                                        duplicates.add(candidate);
                                    }
                                }
                                ArrayList mergedCategories = da.k_2.C(entry.getCategories());
                                for (Object duplicate : duplicates) {
                                    Entry other = (Entry) duplicate;
                                    if (other.getCategories().size() > 0) {
                                        mergedCategories.addAll(other.getCategories());
                                    }
                                }
                                entry.setCategories(da.k_2.r(mergedCategories));
                                entries.removeAll(duplicates);
                            }
                            entries.add(entry);
                        }
                    }
                    continue;
                }
                // section line: "##Name" / ">>Name" or "##Title-->target"
                String[] strArr3 = new String[0];
                if (g_2.o(va.j_2.H(line).toString(), "##")) {
                    Pattern compile3 = Pattern.compile("##");
                    va.j_2.D(0);
                    Matcher matcher3 = compile3.matcher(line);
                    Collection parts;
                    if (!matcher3.find()) {
                        parts = p5.d_2.h(line.toString());
                    } else {
                        ArrayList pieces = new ArrayList(10);
                        int start = 0;
                        do {
                            pieces.add(line.subSequence(start, matcher3.start()).toString());
                            start = matcher3.end();
                        } while (matcher3.find());
                        pieces.add(line.subSequence(start, line.length()).toString());
                        parts = pieces;
                    }
                    strArr3 = (String[]) parts.toArray(new String[0]);
                } else if (g_2.o(va.j_2.H(line).toString(), ">")) {
                    Pattern compile4 = Pattern.compile(">>");
                    va.j_2.D(0);
                    Matcher matcher4 = compile4.matcher(line);
                    Collection parts;
                    if (!matcher4.find()) {
                        parts = p5.d_2.h(line.toString());
                    } else {
                        ArrayList pieces = new ArrayList(10);
                        int start = 0;
                        do {
                            pieces.add(line.subSequence(start, matcher4.start()).toString());
                            start = matcher4.end();
                        } while (matcher4.find());
                        pieces.add(line.subSequence(start, line.length()).toString());
                        parts = pieces;
                    }
                    strArr3 = (String[]) parts.toArray(new String[0]);
                }
                // Splitting "##Name" on "##" gives ["", "Name"], so index 1 is the text after the
                // first marker.
                String section = strArr3[1];
                if (section == null || section.length() == 0) {
                    continue;
                }
                if (!va.j_2.q(strArr3[1], "-->")) {
                    category = strArr3[1];
                    continue;
                }
                String target = strArr3[1];
                Pattern compile5 = Pattern.compile("-->");
                va.j_2.D(0);
                Matcher matcher5 = compile5.matcher(target);
                Collection linkCollection;
                if (matcher5.find()) {
                    ArrayList pieces = new ArrayList(10);
                    int start = 0;
                    do {
                        pieces.add(target.subSequence(start, matcher5.start()).toString());
                        start = matcher5.end();
                    } while (matcher5.find());
                    pieces.add(target.subSequence(start, target.length()).toString());
                    linkCollection = pieces;
                } else {
                    linkCollection = p5.d_2.h(target.toString());
                }
                String[] strArr4 = (String[]) linkCollection.toArray(new String[0]);
                entry.setCategory(category);
                entry.setTitle(strArr4[0]);
                // A target starting with "http" is used as given. Any other non-empty target is
                // placed under the app URL's "playlists/en/categories/" path.
                if (strArr4[1] != null && strArr4[1].length() != 0 && g_2.o(strArr4[1], "http")) {
                    entry.setUrl(strArr4[1]);
                } else if (strArr4[1] != null && strArr4[1].length() != 0) {
                    entry.setUrl(AppConstants.getAppUrl() + "playlists/en/categories/" + strArr4[1]);
                } else if (strArr4[1] != null && strArr4[1].length() != 0) {
                    entry.setUrl(AppConstants.getAppUrl() + va.j_2.H("playlists/" + strArr4[1]).toString());
                }
                // targets without a known file extension are read as text files
                if (va.j_2.q(entry.getUrl(), "/")) {
                    List list7 = va.j_2.E(entry.getUrl(), new String[]{"/"});
                    if (!va.j_2.q((String) list7.get(list7.size() - 1), ".")) {
                        entry.setUrl(entry.getUrl() + ".txt");
                    }
                } else {
                    String lowerCase2 = entry.getUrl().toLowerCase(locale);
                    if (!g_2.k(lowerCase2, ".txt")) {
                        String lowerCase3 = entry.getUrl().toLowerCase(locale);
                        if (!g_2.k(lowerCase3, ".md")) {
                            String lowerCase4 = entry.getUrl().toLowerCase(locale);
                            if (!g_2.k(lowerCase4, ".json")) {
                                String lowerCase5 = entry.getUrl().toLowerCase(locale);
                                if (!g_2.k(lowerCase5, ".zip")) {
                                    String lowerCase6 = entry.getUrl().toLowerCase(locale);
                                    if (!g_2.k(lowerCase6, ".webp")) {
                                        String lowerCase7 = entry.getUrl().toLowerCase(locale);
                                        if (!g_2.k(lowerCase7, ".png")) {
                                            String lowerCase8 = entry.getUrl().toLowerCase(locale);
                                            if (!g_2.k(lowerCase8, ".jpeg")) {
                                                String lowerCase9 = entry.getUrl().toLowerCase(locale);
                                                if (!g_2.k(lowerCase9, ".jpg")) {
                                                    String lowerCase10 = entry.getUrl().toLowerCase(locale);
                                                    if (!g_2.k(lowerCase10, ".ico")) {
                                                        entry.setUrl(entry.getUrl() + ".txt");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                entries.add(entry);
            } catch (Exception e) {
                int currentIndex = AppState.currentIndex;
                e.getMessage();
            }
        }
        return entries;
    }

    /**
     * Reads a UTF-8 asset line by line. Every line, including the last, ends with '\n', and an
     * empty asset gives "". On IOException the text read so far is returned.
     */
    public static String readAssetText(BaseActivity c, String fileName) {
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(c.getAssets().open(fileName), "UTF-8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append((CharSequence) line);
                sb.append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    @Override
    public w_2 a(w_2 resource, w2.h_2 options) {
        // The bytes are taken from a read-only view, so the resource's own buffer is never changed
        // here.
        ByteBuffer buffer = ((j3.c_2) resource.get()).a.a.a.g().asReadOnlyBuffer();
        AtomicReference bufferReference = s3.a_2.a;
        s3.a_2.b_2 safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new s3.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            bytes = buffer.array();
        } else {
            // Copies from position 0 up to the limit whatever the current position is.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new g3.b_2(bytes);
    }

    @Override
    public tb.b_2 b(CharSequence sequence, int startPos, int textLength) {
        int hostStart = startPos + 4;
        if (hostStart >= sequence.length()) {
            return null;
        }
        // Only the three characters after startPos are tested here; the character at startPos
        // itself is not checked.
        if (sequence.charAt(startPos + 1) != 'w' || sequence.charAt(startPos + 2) != 'w' || sequence.charAt(startPos + 3) != '.') {
            return null;
        }
        if (startPos != textLength) {
            char cLastChar = sequence.charAt(startPos - 1);
            // A dot, ASCII letter or digit just before the match means it sits inside a longer
            // word or host, as in "awww.x", so no link starts there.
            if (cLastChar == '.' || (cLastChar >= 'A' && cLastChar <= 'Z') || ((cLastChar >= 'a' && cLastChar <= 'z') || (cLastChar >= '0' && cLastChar <= '9'))) {
                startPos = -1;
            }
        }
        if (startPos == -1) {
            return null;
        }
        // findUrlEnd returns the index of the last accepted character, which is inclusive.
        int iFindUrlEnd = findUrlEnd(hostStart, sequence);
        // the host must contain another dot after "www."
        int dotIndex = iFindUrlEnd;
        do {
            dotIndex--;
            if (dotIndex <= hostStart) {
                iFindUrlEnd = -1;
                break;
            }
        } while (sequence.charAt(dotIndex) != '.');
        if (iFindUrlEnd == -1) {
            return null;
        }
        // The end passed on is exclusive, hence the +1.
        return new tb.b_2(sb.c_2.WWW, startPos, iFindUrlEnd + 1);
    }

    @Override
    public HashSet c() {
        HashSet hashSet = new HashSet();
        hashSet.add(new z0_2(i2.a_2.class, new j2.b_2(this)));
        return hashSet;
    }

    /**
     * Returns a new empty TreeSet on each call. Its elements must be mutually Comparable.
     */
    @Override
    public Object g() {
        return new TreeSet();
    }

    public void bindTouchListener(float x, float y, g5.l_2 onTouchListener) {
        throw null;
    }
}
