/*
 * Static helpers for object labels, permission checks, null-tolerant comparison, link ends, dates
 * and asset text sit beside instance callbacks that let one object serve as an autolink scanner, a
 * Glide transcoder and a Gson object constructor. Most of the code is parseEntries, which walks a
 * list of text lines top to bottom and turns each recognized line into an Entry, a setting or a
 * change of the running category. Two pieces of state span lines: a running category and a growing
 * link suffix. Settings lines write into the shared AppState.preferences map and later comma lines
 * read it back, so settings must come before the lines that use them. The scan callback relies on
 * findUrlEnd to find where a link stops.
 */
package app.content;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import app.base.BaseActivity;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.shape.ShapePath;

import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;
import org.nibor.autolink.internal.LinkSpanImpl;
import org.nibor.autolink.internal.Scanner;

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

import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.bumptech.glide.load.engine.Resource;

import androidx.core.app.AppOpsManagerCompat;

import com.google.gson.internal.ObjectConstructor;

/**
 * One instance can be handed to autolink as a Scanner, to Glide as a ResourceTranscoder and to
 * Gson as an ObjectConstructor; the class has no fields, so none of the methods share instance
 * state.
 */
public class ContentParser implements Scanner, w0_2, ResourceTranscoder, ObjectConstructor {
    /**
     * Appends a short label for obj: its simple class name, an opening brace and its identity hash
     * in hex, e.g. Foo{1b6d3586. A null obj appends just the text null. The identity hash keeps
     * the label independent of any overridden hashCode or toString.
     */
    public static void appendObjectIdentity(LifecycleOwner obj, StringBuilder builder) {
        String text;
        if (obj == null) {
            text = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the binary name is used instead with
            // its package prefix cut off, leaving e.g. Outer$1.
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
     * Checks whether this process holds a permission. It returns 0 when granted, -1 when the plain
     * permission check fails, and -2 when the permission is granted but its app op is not allowed.
     * The app-op step needs API 23, where a permission can map to an op. Before that no op is
     * found, so any permission that passed the first check yields 0.
     */
    public static int checkPermissionGranted(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        // -1 is the value Context.checkPermission reports for a denied permission, so a plain
        // denial is passed straight through.
        if (checkPermission == -1) {
            return -1;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Permissions with no associated app op are fully decided by the check above.
        String op = sdkInt >= 23 ? AppOpsManagerCompat.permissionToOp(permission) : null;
        if (op == null) {
            return 0;
        }
        // When the context reports no package name, the first package registered for this uid is
        // used instead; a uid with no packages is treated as denied.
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
        // This branch is taken when the uid and package being checked match this process's own. On
        // API 29 and later the op is then only checked, not noted.
        if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
            if (sdkInt >= 29) {
                AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                // The op is first checked for the calling uid, and only if that is allowed (mode
                // 0) is it checked again for this uid under the context's op package name, so both
                // must allow it.
                mode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            } else {
                if (sdkInt < 23) {
                    return -2;
                }
                // Below API 29, or when the uid or package differ, the op is noted on behalf of
                // packageName through noteProxyOpNoThrow, which also records the access.
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            }
        } else {
            if (sdkInt < 23) {
                return -2;
            }
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        // Any mode other than 0 (allowed), such as ignored or errored, maps to -2.
        return mode != 0 ? -2 : 0;
    }

    /**
     * Null-tolerant comparison: identical references, including two nulls, compare equal. A null
     * sorts before any non-null value. Otherwise the first value's compareTo decides.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        return first == second ? 0 : first == null ? -1 : second == null ? 1 : first.compareTo(second);
    }

    /**
     * Returns the index of the last character that belongs to a link starting at startPos,
     * scanning until a character that cannot be part of it. The result is inclusive, so callers
     * add 1 for an exclusive end, and it equals startPos when nothing after it is accepted. For
     * "a.com)." with startPos 0, the unmatched ')' stops the scan and the result is 4, the index
     * of the final m.
     */
    public static int findUrlEnd(int startPos, CharSequence sequence) {
        boolean in_quot = false;
        boolean in_apos = false;
        int paren_nest = 0;
        int bra_nest = 0;
        int cur_nest = 0;
        // landmark holds the last accepted index. Characters handled with continue are skipped for
        // now and end up inside the link only if a later accepted character moves landmark past
        // them.
        int landmark = startPos;
        for (int index = startPos; index < sequence.length(); ++index) {
            char character = sequence.charAt(index);
            switch (character) {

            // Sentence punctuation is kept only when an accepted character follows, so a link
            // never ends on one of these marks; the dot in a.com is covered once c is accepted.
            case ',':
            case '.':
            case '!':
            case ':':
            case ';':
            case '?':
                continue;

            // Angle brackets always end the link and are left outside it.
            case '<':
            case '>':
                return landmark;

            // The opening quote is skipped and only the closing one is accepted, so a quoted pair
            // is included whole while a lone opening quote is not. Case 0x27 applies the same rule
            // through in_apos.
            case '"':
                in_quot ^= true;
                if (in_quot) { continue; }
                break;

            case 0x27:
                in_apos ^= true;
                if (in_apos) { continue; }
                break;

            // parentheses
            case '(':
                // An opening bracket of any of the three kinds is skipped until its partner
                // arrives. A closing one with no partner takes its count below zero and ends the
                // link before itself, so in "(see a.com)" a scan from a drops the final ')'.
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
        // Running off the end of the sequence returns the last accepted index, so any skipped
        // characters at the very end stay excluded.
        return landmark;
    }

    /**
     * Formats date with a SimpleDateFormat pattern such as yyyy-MM-dd in the device's default
     * locale; a null date gives an empty string. A new formatter is built per call, so no
     * SimpleDateFormat instance, which is not thread-safe, is shared between calls.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Tests each line against the formats below in order, and the first match decides. Later tests
     * only see lines that earlier ones did not claim, so === lines never reach the == branch. Any
     * line not claimed by an earlier test and not starting with ## or >> is read as a
     * comma-separated entry. The context is used only to read and write language settings.
     */
    public static final ArrayList<Entry> parseEntries(ArrayList arrLines, BaseActivity context) {
        // Entries read before any heading, section field or category line are filed under General.
        String category = "General";
        ArrayList entries = new ArrayList();
        // Grows by -- for every ==...@@ line, so two ==Rock@@ lines get the distinct links
        // ==Rock@@-- and ==Rock@@----.
        StringBuilder linkSuffix = new StringBuilder();
        Iterator it = arrLines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            try {
                Entry entry = new Entry();
                // Null or empty lines are skipped before any format test, and the fresh Entry is
                // discarded.
                if (line == null || line.length() == 0) {
                    continue;
                }
                // settings line: "...%%%key:value;key:value"
                if (StringsKt.contains(line, "%%%", false)) {
                    Pattern compile = Pattern.compile("%%%");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher = compile.matcher(line);
                    Collection parts;
                    // This hand-written split keeps trailing empty pieces, unlike String.split, so
                    // a marker at the very end still yields an empty last piece and index 1
                    // exists. The same pattern is repeated for every split below.
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(line.toString());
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
                    // Only the text between the first and second %%%, or up to the end of the
                    // line, is read. For example, x%%%fr:French;de:German yields fr=French and
                    // de=German, and any pieces after a second marker are ignored.
                    String settings = ((String[]) parts.toArray(new String[0]))[1];
                    if (settings == null) {
                        continue;
                    }
                    Pattern compile2 = Pattern.compile(";");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher2 = compile2.matcher(settings);
                    Collection settingParts;
                    if (!matcher2.find()) {
                        settingParts = CollectionsKt.listOf(settings.toString());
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
                        StringsKt.requireNonNegativeLimit(0);
                        Matcher matcher3 = compile3.matcher(pair);
                        Collection pairParts;
                        if (!matcher3.find()) {
                            pairParts = CollectionsKt.listOf(pair.toString());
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
                        // Pairs without a colon are ignored. For a:b:c only a and b are kept. Keys
                        // and values are trimmed before storing, and each overwrites any earlier
                        // value for the same key.
                        if (keyValue != null && keyValue.length > 1) {
                            AppState.preferences.put(StringsKt.trim(keyValue[0]).toString(), StringsKt.trim(keyValue[1]).toString());
                        }
                    }
                    continue;
                }
                // settings line: "[[key=value;key=value]]"
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "[[", false) && StringsKt.endsWith(StringsKt.trim(line).toString(), "]]", false) && StringsKt.contains(line, "=", false)) {
                    // For [[ fr = French ; de=German ]] the inner text is split on ; and each part
                    // with = is stored trimmed, giving fr=French and de=German.
                    String afterOpen = StringsKt.substringAfter(StringsKt.trim(line).toString(), "[[", StringsKt.trim(line).toString());
                    String settings = StringsKt.substringBefore(afterOpen, "]]", afterOpen);
                    if (StringsKt.isBlank(settings)) {
                        continue;
                    }
                    List list = StringsKt.split(settings, new String[]{";"}, false, 0);
                    if (list.isEmpty()) {
                        continue;
                    }
                    Iterator settingIt = list.iterator();
                    while (settingIt.hasNext()) {
                        String setting = (String) settingIt.next();
                        if (!StringsKt.contains(setting, "=", false)) {
                            continue;
                        }
                        Pattern compile = Pattern.compile("=");
                        StringsKt.requireNonNegativeLimit(0);
                        Matcher matcher = compile.matcher(setting);
                        Collection parts;
                        if (!matcher.find()) {
                            parts = CollectionsKt.listOf(setting.toString());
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
                        // Every part here contains =, so the split has at least two pieces and
                        // index 1 exists. Anything after a second = is dropped, and a=b=c stores
                        // a=b.
                        if (keyValue.length != 0) {
                            AppState.preferences.put(StringsKt.trim(keyValue[0]).toString(), StringsKt.trim(keyValue[1]).toString());
                        }
                    }
                    continue;
                }
                // heading line: "@Name.h1"
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "@", false)) {
                    String lowerCase = StringsKt.trim(line).toString().toLowerCase(Locale.ROOT);
                    if (StringsKt.endsWith(lowerCase, ".h1", false)) {
                        // For @ Pop Hits.h1 the category becomes Pop Hits. A heading containing
                        // {{}} is consumed without changing the category. Lines that start with @
                        // but do not end in .h1 fall through to the later tests.
                        String afterAt = StringsKt.substringAfter(StringsKt.trim(line).toString(), "@", StringsKt.trim(line).toString());
                        String heading = StringsKt.trim(StringsKt.substringBefore(afterAt, ".h1", afterAt)).toString();
                        if (!StringsKt.contains(heading, "{{}}", false)) {
                            category = heading;
                        }
                        continue;
                    }
                }
                // A line starting with === becomes a marker entry whose url is the literal ===.
                // Its title is the text before any ::, with every === removed and then trimmed, so
                // === Rock === :: extra gives Rock.
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "===", false)) {
                    entry.setUrl("===");
                    String title = StringsKt.trim(line).toString();
                    if (StringsKt.contains(title, "::", false)) {
                        title = (String) StringsKt.split(title, new String[]{"::"}, false, 0).get(0);
                    }
                    entry.setTitle(StringsKt.trim(StringsKt.replace(title, "===", "", false)).toString());
                    entry.setCategory(category);
                    entries.add(entry);
                    continue;
                }
                // Lines starting with == and containing @@ become link entries. With an empty
                // suffix so far, ==Rock@@ gets link and url ==Rock@@--, path ==Rock@@--==, and
                // title Rock-- once == and @@ are stripped.
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "==", false) && StringsKt.contains(line, "@@", false)) {
                    linkSuffix.append("--");
                    String link = StringsKt.trim(line).toString();
                    if (StringsKt.contains(link, "::", false)) {
                        link = (String) StringsKt.split(link, new String[]{"::"}, false, 0).get(0);
                    }
                    entry.setLink(StringsKt.replace(link, "@@", "@@" + linkSuffix, false));
                    entry.path = entry.getLink() + "==";
                    entry.setUrl(entry.getLink());
                    entry.setTitle(StringsKt.trim(StringsKt.replace(StringsKt.replace(entry.getLink(), "==", "", false), "@@", "", false)).toString());
                    entry.setCategory(category);
                    entries.add(entry);
                    continue;
                }
                Locale locale = Locale.ROOT;
                // Lines ending in .action, in any case, with a --> arrow: the text before the
                // first arrow is the title, kept untrimmed, and the trimmed second piece is the
                // url. Open --> settings.action gives title "Open " and url settings.action, and
                // text after a second arrow is ignored.
                if (StringsKt.endsWith(StringsKt.trim(line).toString().toLowerCase(locale), ".action", false) && StringsKt.contains(line, "-->", false)) {
                    List list2 = StringsKt.split(StringsKt.trim(line).toString(), new String[]{"-->"}, false, 0);
                    String title = (String) list2.get(0);
                    String target = (String) list2.get(1);
                    entry.setTitle(title);
                    entry.setCategory(category);
                    entry.setUrl(StringsKt.trim(target).toString());
                    entries.add(entry);
                    continue;
                }
                // Handled exactly like the .action lines above, for lines ending in .list.
                if (StringsKt.endsWith(StringsKt.trim(line).toString().toLowerCase(locale), ".list", false) && StringsKt.contains(line, "-->", false)) {
                    List list3 = StringsKt.split(StringsKt.trim(line).toString(), new String[]{"-->"}, false, 0);
                    String title = (String) list3.get(0);
                    String target = (String) list3.get(1);
                    entry.setTitle(title);
                    entry.setCategory(category);
                    entry.setUrl(StringsKt.trim(target).toString());
                    entries.add(entry);
                    continue;
                }
                // Here the .md suffix test is case-sensitive. A target without both braces becomes
                // the url untrimmed. A target with braces carries options and is kept only when
                // those options list images.
                if (StringsKt.endsWith(StringsKt.trim(line).toString(), ".md", false) && StringsKt.contains(line, "-->", false)) {
                    List list4 = StringsKt.split(StringsKt.trim(line).toString(), new String[]{"-->"}, false, 0);
                    String title = (String) list4.get(0);
                    String target = (String) list4.get(1);
                    entry.setTitle(title);
                    if (!(StringsKt.contains(target, "{", false) & StringsKt.contains(target, "}", false))) {
                        entry.setCategory(category);
                        entry.setUrl(target);
                        entries.add(entry);
                        continue;
                    }
                    // For Guide --> guide{imgs[a.png,b.png]}.md the file is guide.md and options
                    // is imgs[a.png,b.png].
                    String mdFile = StringsKt.trim((String) StringsKt.split(target, new String[]{"{"}, false, 0).get(0)).toString() + ".md";
                    String options = (String) StringsKt.split((String) StringsKt.split(target, new String[]{"{"}, false, 0).get(1), new String[]{"}"}, false, 0).get(0);
                    // Only an imgs[...] list containing a comma is accepted, so a single image or
                    // any other option drops the line. The list above becomes [a.png, b.png], with
                    // each name left untrimmed.
                    if (StringsKt.contains(options, "imgs[", false) && StringsKt.contains(options, "]", false) & StringsKt.contains(options, ",", false)) {
                        Iterable iterable = StringsKt.split(StringsKt.replace(StringsKt.replace(options, "imgs[", "", false), "]", "", false), new String[]{","}, false, 0);
                        ArrayList images = new ArrayList();
                        for (Object image : iterable) {
                            images.add((String) image);
                        }
                        entry.setImages(images);
                        entry.setUrl(mdFile);
                        entry.setCategory(category);
                        entries.add(entry);
                    }
                    continue;
                }
                // block line: "{{key-->value;key-->value}}"
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "{{", false) && StringsKt.endsWith(StringsKt.trim(line).toString(), "}}", false)) {
                    // EXTRA: and MD: blocks are consumed without effect.
                    if (StringsKt.contains(StringsKt.trim(line).toString(), "EXTRA:", false) || StringsKt.contains(StringsKt.trim(line).toString(), "MD:", false)) {
                        continue;
                    }
                    // For {{LANGUAGES:en;fr}} the whole string en;fr is stored as one list item.
                    // When languages are already saved, items selected by a ChatTextFilter built
                    // from the parts [en, fr] are removed first, the new string is appended, and
                    // the list is written back.
                    if (StringsKt.contains(StringsKt.trim(line).toString(), "LANGUAGES:", false)) {
                        ArrayList<String> languages = new SettingsPrefs(context).getLanguages();
                        String afterOpen = StringsKt.substringAfter(StringsKt.trim(line).toString(), "{{", StringsKt.trim(line).toString());
                        String afterKey = StringsKt.substringAfter(afterOpen, "LANGUAGES:", afterOpen);
                        String language = StringsKt.substringBefore(afterKey, "}}", afterKey);
                        List languageList = StringsKt.split(language, new String[]{";"}, false, 0);
                        // With nothing saved yet, the stored list becomes just the new string.
                        if (languages == null || languages.isEmpty()) {
                            ArrayList newLanguages = new ArrayList();
                            newLanguages.add(language);
                            SettingsPrefs prefs = new SettingsPrefs(context);
                            prefs.setLanguages(newLanguages);
                            continue;
                        }
                        CollectionsKt.removeAll(languages, new ChatTextFilter(languageList));
                        languages.add(language);
                        SettingsPrefs prefs = new SettingsPrefs(context);
                        prefs.setLanguages(languages);
                        continue;
                    }
                    // Other blocks need at least one ; to be read as fields, so a block with a
                    // single field is ignored.
                    if (!StringsKt.contains(line, ";", false)) {
                        continue;
                    }
                    String afterOpen = StringsKt.substringAfter(line, "{{", line);
                    Iterator fieldIt = StringsKt.split(StringsKt.trim(StringsKt.substringBefore(afterOpen, "}}", afterOpen)).toString(), new String[]{";"}, false, 0).iterator();
                    boolean hasTitle = false;
                    boolean hasUrl = false;
                    // Fields are key-->value pairs separated by ;. A field without an arrow gets
                    // an empty key and value and matches nothing. For
                    // {{title-->Song;price-->2;url-->...}} with a url value starting with http,
                    // the entry gets a title, price, url and link.
                    while (fieldIt.hasNext()) {
                        String field = (String) fieldIt.next();
                        String key;
                        String value;
                        if (StringsKt.contains(field, "-->", false)) {
                            List keyValue = StringsKt.split(field, new String[]{"-->"}, false, 0);
                            key = StringsKt.trim((String) keyValue.get(0)).toString();
                            value = StringsKt.trim((String) keyValue.get(1)).toString();
                        } else {
                            value = "";
                            key = "";
                        }
                        // A section field also changes the running category, so it carries on to
                        // all later lines even when this block yields no entry.
                        if ("section".equals(key) && value.length() > 0) {
                            entry.setCategory(value);
                            category = value;
                        } else if ("title".equals(key) && value.length() > 0) {
                            entry.setTitle(value);
                            hasTitle = true;
                        } else if ("url".equals(key) && value.length() > 0 && StringsKt.startsWith(value, "http", false)) {
                            entry.setUrl(value);
                            entry.setLink(value);
                            hasUrl = true;
                        } else if ("price".equals(key) && value.length() > 0) {
                            entry.setPrice(value);
                        }
                    }
                    // Blocks are kept only with a non-empty title and a url starting with http
                    // (case-sensitive). A repeated key overwrites the value set by an earlier one.
                    if (hasTitle && hasUrl) {
                        entries.add(entry);
                    }
                    continue;
                }
                // category line: "@@@Name" or "@@Name"
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "@@@", false) || StringsKt.startsWith(StringsKt.trim(line).toString(), "@@", false)) {
                    String[] strArr5;
                    if (StringsKt.startsWith(StringsKt.trim(line).toString(), "@@@", false)) {
                        Pattern compile6 = Pattern.compile("@@@");
                        StringsKt.requireNonNegativeLimit(0);
                        Matcher matcher6 = compile6.matcher(line);
                        Collection parts;
                        if (!matcher6.find()) {
                            parts = CollectionsKt.listOf(line.toString());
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
                        StringsKt.requireNonNegativeLimit(0);
                        Matcher matcher7 = compile7.matcher(line);
                        Collection parts;
                        if (!matcher7.find()) {
                            parts = CollectionsKt.listOf(line.toString());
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
                    // The text between the first and second marker becomes the category, e.g.
                    // @@@Jazz or @@Jazz gives Jazz. Splitting @@@ lines on the three-character
                    // marker leaves no stray @ in the name.
                    String name = strArr5[1];
                    if (name != null) {
                        category = name;
                    }
                    continue;
                }
                // comma separated entry: "path,text...,updated,date"
                if (!StringsKt.startsWith(StringsKt.trim(line).toString(), "##", false) && !StringsKt.startsWith(StringsKt.trim(line).toString(), ">>", false)) {
                    // The entry first takes the trimmed running category as its only category; a
                    // mapping below may replace it.
                    entry.setCategory(StringsKt.trim(category).toString());
                    entry.setTitle(StringsKt.trim(entry.getTitle()).toString());
                    entry.setCategories(CollectionsKt.listOf(entry.getCategory()));
                    Pattern compile = Pattern.compile(",");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher = compile.matcher(line);
                    Collection columnParts;
                    if (!matcher.find()) {
                        columnParts = CollectionsKt.listOf(line.toString());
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
                    // Fewer than four columns drops the line. Column 0 is the path, the last two
                    // columns are the updated value and the timestamp, and everything between them
                    // is the text.
                    if (columns.length >= 4) {
                        String path = StringsKt.trim(String.valueOf(columns[0])).toString();
                        String text = StringsKt.trim(String.valueOf(columns[1])).toString();
                        String updated = StringsKt.trim(String.valueOf(columns[2])).toString();
                        String stamp = StringsKt.trim(String.valueOf(columns[3])).toString();
                        if (columns.length > 4) {
                            // the text itself contained commas: join the middle columns back together
                            updated = StringsKt.trim(String.valueOf(columns[columns.length - 2])).toString();
                            stamp = StringsKt.trim(String.valueOf(columns[columns.length - 1])).toString();
                            StringBuilder joined = new StringBuilder();
                            int index = 0;
                            for (String column : columns) {
                                // Middle columns are rejoined with single spaces, so
                                // a.txt,Hello,there,u,s gives text Hello there, updated u and
                                // stamp s; the original commas are not restored.
                                if (index != 0 && index != columns.length - 1 && index != columns.length - 2) {
                                    joined.append(column + " ");
                                }
                                index++;
                            }
                            text = StringsKt.trim(joined.toString()).toString();
                        }
                        // An empty path drops the line. Plain text becomes the description, with
                        // the running category as title. Text holding ---> or both [[ and ]]
                        // carries a category mapping instead.
                        if (path.length() > 0) {
                            entry.path = StringsKt.trim(path).toString();
                            entry.setUrl(StringsKt.trim(path).toString());
                            if (!StringsKt.contains(text, "--->", false) && (!StringsKt.contains(text, "[[", false) || !StringsKt.contains(text, "]]", false))) {
                                entry.setTitle(category);
                                entry.description = StringsKt.trim(text).toString();
                            } else {
                                String mapping;
                                // With an arrow, the description is everything before the first
                                // ---> and the mapping is the text inside the first [...] after
                                // it. Nice--->[m:Song;r] gives description Nice and mapping
                                // m:Song;r.
                                if (StringsKt.contains(text, "--->", false)) {
                                    Pattern compile2 = Pattern.compile("--->");
                                    StringsKt.requireNonNegativeLimit(0);
                                    Matcher matcher2 = compile2.matcher(text);
                                    Collection parts;
                                    if (!matcher2.find()) {
                                        parts = CollectionsKt.listOf(text.toString());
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
                                    String afterBracket = StringsKt.substringAfter(arrowParts[1], "[", arrowParts[1]);
                                    mapping = StringsKt.substringBefore(afterBracket, "]", afterBracket);
                                } else {
                                    // Without an arrow, [[m:Song;r]]Nice gives description Nice,
                                    // the text after the first ]], and mapping m:Song;r, the text
                                    // after [[ and before it.
                                    Pattern compile2 = Pattern.compile("]]");
                                    StringsKt.requireNonNegativeLimit(0);
                                    Matcher matcher2 = compile2.matcher(text);
                                    Collection parts;
                                    if (!matcher2.find()) {
                                        parts = CollectionsKt.listOf(text.toString());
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
                                    mapping = StringsKt.substringAfter(bracketParts[0], "[[", bracketParts[0]);
                                }
                                // A mapping is applied only when it has a ; and its first part has
                                // a :. The key before : is looked up in AppState.preferences for
                                // the category and the text after : becomes the title. The second
                                // ; part is looked up for the subcategory. With preferences
                                // m=Music and r=Rock, m:Song;r yields category Music, title Song
                                // and subcategory Rock.
                                if (StringsKt.contains(mapping, ";", false)) {
                                    Pattern compile3 = Pattern.compile(";");
                                    StringsKt.requireNonNegativeLimit(0);
                                    Matcher matcher3 = compile3.matcher(mapping);
                                    Collection parts;
                                    if (!matcher3.find()) {
                                        parts = CollectionsKt.listOf(mapping.toString());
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
                                    if (StringsKt.contains(mappingParts[0], ":", false)) {
                                        String categoryPair = mappingParts[0];
                                        Pattern compile9 = Pattern.compile(":");
                                        StringsKt.requireNonNegativeLimit(0);
                                        Matcher matcher9 = compile9.matcher(categoryPair);
                                        Collection pairParts;
                                        if (!matcher9.find()) {
                                            pairParts = CollectionsKt.listOf(categoryPair.toString());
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
                                        HashMap<String, String> preferences = AppState.preferences;
                                        CharSequence mainName = preferences.get(StringsKt.trim(categoryParts[0]).toString());
                                        if (mainName != null && mainName.length() != 0) {
                                            entry.setCategory(StringsKt.trim(String.valueOf(preferences.get(StringsKt.trim(categoryParts[0]).toString()))).toString());
                                        } else {
                                            entry.setCategory("General");
                                        }
                                        entry.setTitle(StringsKt.trim(categoryParts[1]).toString());
                                        entry.setCategories(CollectionsKt.arrayListOf(new String[]{entry.getCategory()}));
                                        // Lookups use trimmed keys. A key that is missing or
                                        // mapped to an empty value falls back to General.
                                        CharSequence subName = preferences.get(StringsKt.trim(mappingParts[1]).toString());
                                        if (subName != null && subName.length() != 0) {
                                            String subCategory = preferences.get(StringsKt.trim(mappingParts[1]).toString());
                                            Entry.setSubCategory(String.valueOf(subCategory != null ? StringsKt.trim(subCategory).toString() : null));
                                        } else {
                                            Entry.setSubCategory("General");
                                        }
                                    }
                                }
                            }
                            Entry.setUpdated(StringsKt.trim(updated).toString());
                            // Only the text before the first T of the stamp is kept as the date,
                            // so dayTtime stores day. A stamp without T is stored trimmed.
                            if (StringsKt.contains(stamp, "T", false)) {
                                Pattern compile4 = Pattern.compile("T");
                                StringsKt.requireNonNegativeLimit(0);
                                Matcher matcher4 = compile4.matcher(stamp);
                                Collection parts;
                                if (!matcher4.find()) {
                                    parts = CollectionsKt.listOf(stamp.toString());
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
                                entry.date = StringsKt.trim(stamp).toString();
                            }
                            AppUtils.getYear(AppUtils.parseDate(entry.getDate()));
                            AppUtils.getMonth(AppUtils.parseDate(entry.getDate()));
                            // merge the categories of earlier entries with the same link into this one
                            if (entries.contains(entry)) {
                                // Entry equality decides whether merging happens, but the entries
                                // merged and removed are those whose link equals this entry's
                                // link, with null links matching each other. Their categories are
                                // appended after this entry's own, and repeats are dropped keeping
                                // first occurrences. The merged entry then replaces them at the
                                // end of the list.
                                ArrayList duplicates = new ArrayList();
                                for (Object candidate : entries) {
                                    if (Objects.equals(((Entry) candidate).getLink(), entry.getLink())) {
                                        duplicates.add(candidate);
                                    }
                                }
                                ArrayList mergedCategories = (ArrayList) CollectionsKt.toMutableList((Collection) entry.getCategories());
                                for (Object duplicate : duplicates) {
                                    Entry other = (Entry) duplicate;
                                    if (other.getCategories().size() > 0) {
                                        mergedCategories.addAll(other.getCategories());
                                    }
                                }
                                entry.setCategories(CollectionsKt.distinct(mergedCategories));
                                entries.removeAll(duplicates);
                            }
                            // The entry is added whenever the path was non-empty, whether or not a
                            // mapping was applied.
                            entries.add(entry);
                        }
                    }
                    continue;
                }
                // section line: "##Name" / ">>Name" or "##Title-->target"
                String[] strArr3 = new String[0];
                // Only lines starting with ## or >> reach this point. Splitting on the marker
                // leaves the name at index 1, so ##Pop gives Pop; a bare ## gives an empty name
                // and is skipped.
                if (StringsKt.startsWith(StringsKt.trim(line).toString(), "##", false)) {
                    Pattern compile3 = Pattern.compile("##");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher3 = compile3.matcher(line);
                    Collection parts;
                    if (!matcher3.find()) {
                        parts = CollectionsKt.listOf(line.toString());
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
                } else if (StringsKt.startsWith(StringsKt.trim(line).toString(), ">", false)) {
                    Pattern compile4 = Pattern.compile(">>");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher4 = compile4.matcher(line);
                    Collection parts;
                    if (!matcher4.find()) {
                        parts = CollectionsKt.listOf(line.toString());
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
                String section = strArr3[1];
                if (section == null || section.length() == 0) {
                    continue;
                }
                // A name without --> just becomes the running category, like a heading.
                if (!StringsKt.contains(strArr3[1], "-->", false)) {
                    category = strArr3[1];
                    continue;
                }
                String target = strArr3[1];
                Pattern compile5 = Pattern.compile("-->");
                StringsKt.requireNonNegativeLimit(0);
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
                    linkCollection = CollectionsKt.listOf(target.toString());
                }
                String[] strArr4 = (String[]) linkCollection.toArray(new String[0]);
                entry.setCategory(category);
                entry.setTitle(strArr4[0]);
                // ##Hits-->rock gives title Hits, and because rock does not start with http, the
                // url is AppConstants.getAppUrl() + playlists/en/categories/rock. Targets starting
                // with http are used as they are. The entry keeps the running category, not Hits.
                if (strArr4[1] != null && strArr4[1].length() != 0 && StringsKt.startsWith(strArr4[1], "http", false)) {
                    entry.setUrl(strArr4[1]);
                } else if (strArr4[1] != null && strArr4[1].length() != 0) {
                    entry.setUrl(AppConstants.getAppUrl() + "playlists/en/categories/" + strArr4[1]);
                } else if (strArr4[1] != null && strArr4[1].length() != 0) {
                    entry.setUrl(AppConstants.getAppUrl() + StringsKt.trim("playlists/" + strArr4[1]).toString());
                }
                // targets without a known file extension are read as text files
                if (StringsKt.contains(entry.getUrl(), "/", false)) {
                    // The last path segment decides: rock has no dot, so the url above ends in
                    // rock.txt, while rock.json is left alone.
                    List list7 = StringsKt.split(entry.getUrl(), new String[]{"/"}, false, 0);
                    if (!StringsKt.contains((String) list7.get(list7.size() - 1), ".", false)) {
                        entry.setUrl(entry.getUrl() + ".txt");
                    }
                } else {
                    // A url with no slash gets .txt unless it already ends, in any case, with one
                    // of the listed extensions.
                    String lowerCase2 = entry.getUrl().toLowerCase(locale);
                    if (!StringsKt.endsWith(lowerCase2, ".txt", false)) {
                        String lowerCase3 = entry.getUrl().toLowerCase(locale);
                        if (!StringsKt.endsWith(lowerCase3, ".md", false)) {
                            String lowerCase4 = entry.getUrl().toLowerCase(locale);
                            if (!StringsKt.endsWith(lowerCase4, ".json", false)) {
                                String lowerCase5 = entry.getUrl().toLowerCase(locale);
                                if (!StringsKt.endsWith(lowerCase5, ".zip", false)) {
                                    String lowerCase6 = entry.getUrl().toLowerCase(locale);
                                    if (!StringsKt.endsWith(lowerCase6, ".webp", false)) {
                                        String lowerCase7 = entry.getUrl().toLowerCase(locale);
                                        if (!StringsKt.endsWith(lowerCase7, ".png", false)) {
                                            String lowerCase8 = entry.getUrl().toLowerCase(locale);
                                            if (!StringsKt.endsWith(lowerCase8, ".jpeg", false)) {
                                                String lowerCase9 = entry.getUrl().toLowerCase(locale);
                                                if (!StringsKt.endsWith(lowerCase9, ".jpg", false)) {
                                                    String lowerCase10 = entry.getUrl().toLowerCase(locale);
                                                    if (!StringsKt.endsWith(lowerCase10, ".ico", false)) {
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
                // Entries from these section lines are added directly; unlike comma entries, they
                // are not merged by link.
                entries.add(entry);
            } catch (Exception e) {
                // Any exception thrown while handling a line abandons only that line. Entries
                // already collected stay, and the loop moves on to the next line.
                int currentIndex = AppState.currentIndex;
                e.getMessage();
            }
        }
        // Entries come back in input order, except merged comma entries, which sit where the
        // latest duplicate line was read.
        return entries;
    }

    /**
     * Reads a text asset as UTF-8 and returns its lines, each followed by \n. CRLF endings
     * therefore come back as \n, and a final newline is added even if the file lacked one. On an
     * IOException the stack trace is printed and whatever was read so far is returned, which is
     * empty if the asset could not be opened.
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

    /**
     * Wraps the GIF's backing bytes as a byte resource. The read-only view has its own position
     * and limit, so reading it into an array leaves the drawable's buffer where it was.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
        byte[] bytes = ByteBufferUtil.toBytes(buffer);
        return new BytesResource(bytes);
    }

    @Override
    public LinkSpan scan(CharSequence sequence, int startPos, int textLength) {
        int hostStart = startPos + 4;
        if (hostStart >= sequence.length()) {
            return null;
        }
        // The character at startPos itself is not tested here; the next three must be w, w and a
        // dot.
        if (sequence.charAt(startPos + 1) != 'w' || sequence.charAt(startPos + 2) != 'w' || sequence.charAt(startPos + 3) != '.') {
            return null;
        }
        if (startPos != textLength) {
            char cLastChar = sequence.charAt(startPos - 1);
            if (cLastChar == '.' || (cLastChar >= 'A' && cLastChar <= 'Z') || ((cLastChar >= 'a' && cLastChar <= 'z') || (cLastChar >= '0' && cLastChar <= '9'))) {
                startPos = -1;
            }
        }
        if (startPos == -1) {
            return null;
        }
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
        return new LinkSpanImpl(LinkType.WWW, startPos, iFindUrlEnd + 1);
    }

    /**
     * Each call builds a fresh set holding a single z0_2 that pairs the class i2.a_2 with a j2.b_2
     * constructed around this instance.
     */
    @Override
    public HashSet c() {
        HashSet hashSet = new HashSet();
        hashSet.add(new z0_2(i2.a_2.class, new j2.b_2(this)));
        return hashSet;
    }

    /**
     * Gson calls this to create the instance it fills while deserializing. Each call returns a new
     * empty TreeSet, so elements are kept in their natural ordering and must be mutually
     * Comparable.
     */
    @Override
    public Object construct() {
        return new TreeSet();
    }

    public void bindTouchListener(float x, float y, ShapePath onTouchListener) {
        throw null;
    }
}
