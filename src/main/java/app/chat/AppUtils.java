/*
 * Stateless helpers that turn strings into app values: a repository path from a URL, dates, short
 * initials from a title, a value from a history entry, and product items from a list of lines. Two
 * UI helpers show a toast and check an edit field. The only state read from outside is
 * AppState.historyIds, in findLinkValue. When an input has no date, parseDate and parseEntries
 * fall back to getDateToday.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.ProductItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AppUtils
{
    /**
     * For a URL containing "github.com" the result is the first two path segments joined by "/".
     * Any other string gives the text between its first and second "/".
     */
    public static String extractRepoPath(String url) {
        if (StringsKt.contains(url, "github.com", false)) {
            List parts = StringsKt.split(StringsKt.replace(StringsKt.replace(url, "https://github.com/", "", false), "http://github.com/", "", false), new String[]{"/"}, false, 0);
            String repoPath;
            // With fewer than two segments the GitHub URL is handled by the same slash rule as any
            // other input.
            if (parts.size() >= 2) {
                repoPath = parts.get(0) + "/" + parts.get(1);
            } else {
                String afterSlash = StringsKt.substringAfter(url, "/", url);
                repoPath = StringsKt.substringBefore(afterSlash, "/", afterSlash);
            }
            return repoPath;
        }
        // Example: "gitlab.com/team/proj" gives "team". With no "/" at all, each substring call
        // falls back to its input, so the whole string is returned.
        String afterSlash = StringsKt.substringAfter(url, "/", url);
        return StringsKt.substringBefore(afterSlash, "/", afterSlash);
    }

    // Falls back to today's date when the input cannot be parsed
    public static Date parseDate(String date) throws ParseException {
        // The catch covers ParseException and any runtime failure, such as a null input. The
        // fallback parse can itself throw, which is why ParseException is still declared.
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        } catch (Exception unused) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(getDateToday());
        }
    }

    /**
     * Calendar field 1 is YEAR, 2 is the zero-based MONTH (hence the +1) and 5 is DAY_OF_MONTH.
     * Parts are not zero-padded, so 5 March 2024 gives "2024-3-5". SimpleDateFormat is lenient by
     * default, so parseDate still reads that text with "yyyy-MM-dd".
     */
    public static String getDateToday() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(1) + "-" + (calendar.get(2) + 1) + "-" + calendar.get(5);
    }
    public static void getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.get(1);
    }
    public static void getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.get(2);
    }
    /**
     * Returns the years after 2023 that are missing from the list, newest first, but only when the
     * list already holds "2023" and not the current year.
     */
    public static ArrayList getMissingYears(ArrayList<String> currentYears) {
        int yearNow = Calendar.getInstance().get(1);
        // An empty list comes back when the current year is present, when it is 2023, or when
        // "2023" is absent. Example: in 2026 with ["2023"] the result is ["2026", "2025", "2024"].
        if (currentYears.contains(String.valueOf(yearNow)) || yearNow == 2023 || !currentYears.contains("2023")) {
            return new ArrayList();
        }
        // The year lists are written out up to 2033; any later year falls to the default and
        // yields an empty list.
        switch (yearNow) {
            case 2024:
                return CollectionsKt.arrayListOf(new String[]{"2024"});
            case 2025:
                return CollectionsKt.arrayListOf(new String[]{"2025", "2024"});
            case 2026:
                return CollectionsKt.arrayListOf(new String[]{"2026", "2025", "2024"});
            case 2027:
                return CollectionsKt.arrayListOf(new String[]{"2027", "2026", "2025", "2024"});
            case 2028:
                return CollectionsKt.arrayListOf(new String[]{"2028", "2027", "2026", "2025", "2024"});
            case 2029:
                return CollectionsKt.arrayListOf(new String[]{"2029", "2028", "2027", "2026", "2025", "2024"});
            case 2030:
                return CollectionsKt.arrayListOf(new String[]{"2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            case 2031:
                return CollectionsKt.arrayListOf(new String[]{"2031", "2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            case 2032:
                return CollectionsKt.arrayListOf(new String[]{"2032", "2031", "2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            case 2033:
                return CollectionsKt.arrayListOf(new String[]{"2033", "2032", "2031", "2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            default:
                return new ArrayList();
        }
    }

    /**
     * Null or empty input gives "Untitled". Titles with " and " or a space become two uppercase
     * letters, and single words come back cleaned but otherwise unchanged.
     */
    public static final String makeInitials(String inputText) {
        String cleaned;
        if (inputText == null || inputText.length() == 0) {
            return "Untitled";
        }
        // Text beginning with "200" to "203" gets no initials and returns an empty string.
        if (StringsKt.startsWith(inputText, "202", false) || StringsKt.startsWith(inputText, "201", false) || StringsKt.startsWith(inputText, "203", false) || StringsKt.startsWith(inputText, "200", false)) {
            return "";
        }
        List parts;
        String text = StringsKt.trim((CharSequence) inputText).toString();
        // Drop a trailing "(...)" suffix
        if (StringsKt.endsWith(text, ")", false) && StringsKt.contains(text, "(", false) && !StringsKt.startsWith(text, "(", false)) {
            // The split is on the untrimmed input; any leading space left in the first piece is
            // removed by the trim below. Example: "Rock and Roll (Live)" keeps "Rock and Roll ".
            parts = StringsKt.split(inputText, new String[]{"("}, false, 0);
            cleaned = (String) parts.get(0);
        } else {
            cleaned = text;
        }
        // Removes "#", backtick, apostrophe, "-" and any remaining parentheses, then trims. A
        // single word such as "Hello" is returned at this point as is.
        cleaned = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(cleaned, "#", "", false), "`", "", false), "'", "", false), "-", "", false), "(", "", false), ")", "", false)).toString();
        String initials;
        // The " and " rule runs before the plain space rule. Both take the first letter of the
        // first and last pieces: "Rock and Roll" gives "RR", and "John Smith" gives "JS".
        if (StringsKt.contains(cleaned.toLowerCase(Locale.ROOT), " and ", false)) {
            parts = StringsKt.split(cleaned.toLowerCase(Locale.ROOT), new String[]{" and "}, false, 0);
            initials = ("" + ((String) parts.get(0)).charAt(0)) + ((String) parts.get(parts.size() - 1)).charAt(0);
            cleaned = initials.toUpperCase(Locale.ROOT);
        } else if (StringsKt.contains(cleaned, " ", false)) {
            parts = StringsKt.split(cleaned, new String[]{" "}, false, 0);
            initials = ("" + ((String) parts.get(0)).charAt(0)) + ((String) parts.get(parts.size() - 1)).charAt(0);
            cleaned = initials.toUpperCase(Locale.ROOT);
        }
        return cleaned;
    }

    // Looks up the value stored under the given key in the last history entry for the id
    public static String findLinkValue(String id, String title) {
        String value = "";
        String link = "";
        Iterator<String> it = AppState.historyIds.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // Entries look like "id-->7;url-->abc;". Every match overwrites link, so the last
            // matching entry in iteration order wins.
            if (StringsKt.startsWith(next, "id-->" + id + ";", false)) {
                link = next;
            }
        }
        // Without a matching entry, link stays empty and the method returns "".
        if (StringsKt.contains(link, ";", false) && StringsKt.contains(link, "-->", false)) {
            for (String term : (List<String>) StringsKt.split(link, new String[]{";"}, false, 0)) {
                if (StringsKt.startsWith(term, title.concat("-->"), false)) {
                    // Only the text between the first and second "-->" is kept. For title "url"
                    // the entry above yields "abc", and a later term with the same key overwrites
                    // an earlier one.
                    value = (String) StringsKt.split(term, new String[]{"-->"}, false, 0).get(1);
                }
            }
        }
        return value;
    }

    // Lines with "@@@" set the section, lines with "##" the category, other lines are "name=>id" or "name=>id===date"
    public static final ArrayList<ProductItem> parseEntries(ArrayList list) {
        // section and category carry over from line to line, so each header applies to every
        // product line after it until the next header of that kind.
        ArrayList products = new ArrayList<>();
        String section = "General";
        String category = "Unknown";
        for (String id : (ArrayList<String>) list) {
            ProductItem product = new ProductItem();
            if (id != null && id.length() != 0) {
                // The "@@@" check comes first, so a line holding both markers counts as a section
                // header.
                if (StringsKt.contains(id, "@@@", false)) {
                    Pattern pattern = Pattern.compile("@@@");
                    Matcher matcher = pattern.matcher(id);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(id.toString());
                    } else {
                        ArrayList pieces = new ArrayList<>(10);
                        int start = 0;
                        do {
                            pieces.add(id.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        pieces.add(id.subSequence(start, id.length()).toString());
                        parts = pieces;
                    }
                    // The contains check ensures at least one delimiter, so index 1 exists. It is
                    // the text between the first and second marker; "@@@Fruit@@@" sets section
                    // "Fruit".
                    String newSection = ((String[]) parts.toArray(new String[0]))[1];
                    if (newSection != null) {
                        section = newSection;
                    }
                    // A new section clears the category, so products before the next "##" line get
                    // an empty category.
                    category = "";
                } else if (StringsKt.contains(id, "##", false)) {
                    Pattern pattern = Pattern.compile("##");
                    Matcher matcher = pattern.matcher(id);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(id.toString());
                    } else {
                        ArrayList pieces = new ArrayList<>(10);
                        int start = 0;
                        do {
                            pieces.add(id.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        pieces.add(id.subSequence(start, id.length()).toString());
                        parts = pieces;
                    }
                    String newCategory = ((String[]) parts.toArray(new String[0]))[1];
                    if (newCategory != null) {
                        category = newCategory;
                    }
                } else {
                    // The trimmed section and category are copied into the item before its name
                    // and id are parsed.
                    product.section = StringsKt.trim((CharSequence) section).toString();
                    product.category = StringsKt.trim((CharSequence) category).toString();
                    Pattern pattern = Pattern.compile("=>");
                    Matcher matcher = pattern.matcher(id);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = CollectionsKt.listOf(id.toString());
                    } else {
                        ArrayList pieces = new ArrayList<>(10);
                        int start = 0;
                        do {
                            pieces.add(id.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        pieces.add(id.subSequence(start, id.length()).toString());
                        parts = pieces;
                    }
                    String[] productParts = (String[]) parts.toArray(new String[0]);
                    // A line with no "=>" is dropped. The name is not trimmed, and any text after
                    // a second "=>" is ignored.
                    if (productParts.length > 1) {
                        product.name = String.valueOf(productParts[0]);
                        // Example: "Apple=>42===2024-01-05" gives id "42" and date "2024-01-05",
                        // both trimmed.
                        if (StringsKt.contains(String.valueOf(productParts[1]), "===", false)) {
                            String idWithDate = String.valueOf(productParts[1]);
                            Pattern datePattern = Pattern.compile("===");
                            Matcher dateMatcher = datePattern.matcher(idWithDate);
                            Collection dateParts;
                            if (!dateMatcher.find()) {
                                dateParts = CollectionsKt.listOf(idWithDate.toString());
                            } else {
                                ArrayList pieces = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    pieces.add(idWithDate.subSequence(start, dateMatcher.start()).toString());
                                    start = dateMatcher.end();
                                } while (dateMatcher.find());
                                pieces.add(idWithDate.subSequence(start, idWithDate.length()).toString());
                                dateParts = pieces;
                            }
                            String[] idAndDate = (String[]) dateParts.toArray(new String[0]);
                            product.id = StringsKt.trim((CharSequence) String.valueOf(idAndDate[0])).toString();
                            product.date = StringsKt.trim((CharSequence) String.valueOf(idAndDate[1])).toString();
                        } else {
                            product.id = String.valueOf(productParts[1]);
                            // In this branch the id is stored untrimmed, and the date is today's
                            // unpadded date string.
                            product.date = getDateToday();
                        }
                        products.add(product);
                    }
                }
            }
        }
        return products;
    }
    public static final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when the text holds any character above code 32. Otherwise it sets the "Field
     * cannot be empty" error on the field and returns false.
     */
    public static boolean validateNotEmpty(AppCompatEditText inputField) {
        String sequence = inputField.getText().toString();
        int startIndex = 0;
        int endIndex = sequence.length() - 1;
        boolean foundNonWhitespaceChar = false;
        // The first phase advances startIndex past leading whitespace; once a visible character is
        // found, the second phase moves endIndex back past trailing whitespace. Example: "  ab "
        // stops with start 2 and end 3, giving "ab".
        while (startIndex <= endIndex) {
            char currentChar = sequence.charAt(foundNonWhitespaceChar ? endIndex : startIndex);
            // Any control character or space counts as whitespace, the same rule as Kotlin's trim
            // on a CharSequence.
            boolean isWhitespace = currentChar <= 32 || currentChar == ' ';
            if (!foundNonWhitespaceChar) {
                if (isWhitespace) {
                    startIndex++;
                } else {
                    foundNonWhitespaceChar = true;
                }
            } else if (isWhitespace) {
                endIndex--;
            } else {
                String trimmedSequence = sequence.subSequence(startIndex, endIndex + 1).toString();
                if (TextUtils.isEmpty(trimmedSequence)) {
                    inputField.setError("Field cannot be empty");
                    return false;
                }
                return true;
            }
        }
        // This point is reached only when the scan found nothing visible; for "   " startIndex
        // runs past endIndex and the trimmed text is empty.
        String trimmedSequence = sequence.subSequence(startIndex, endIndex + 1).toString();
        if (TextUtils.isEmpty(trimmedSequence)) {
            inputField.setError("Field cannot be empty");
            return false;
        }
        return true;
    }
}
