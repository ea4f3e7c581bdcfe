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

public final class AppUtils
{
    public static String extractRepoPath(String url) {
        if (va.j_2.p(url, "github.com", false)) {
            List parts = va.j_2.E(va.g_2.n(va.g_2.n(url, "https://github.com/", ""), "http://github.com/", ""), new String[]{"/"});
            String repoPath;
            if (parts.size() >= 2) {
                // Only the first two pieces are kept, joined by "/"; anything after them is
                // dropped.
                repoPath = parts.get(0) + "/" + parts.get(1);
            } else {
                // With fewer than two pieces this uses the same fallback as non-GitHub URLs.
                repoPath = va.j_2.C("/", va.j_2.B("/", url));
            }
            return repoPath;
        }
        return va.j_2.C("/", va.j_2.B("/", url));
    }

    // Falls back to today's date when the input cannot be parsed
    public static Date parseDate(String date) throws ParseException {
        // Catching Exception also sends a null input to the fallback; the fallback parse can still
        // throw, hence the declared ParseException.
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        } catch (Exception unused) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(getDateToday());
        }
    }

    public static String getDateToday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is the zero-based MONTH (hence +1), 5 is DAY_OF_MONTH; no
        // zero padding, so March 5 of 2024 gives "2024-3-5".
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
    public static ArrayList getMissingYears(ArrayList<String> currentYears) {
        int yearNow = Calendar.getInstance().get(1);
        // Only the current year and "2023" are checked: nothing is missing in 2023 itself, when
        // the current year is already listed, or when "2023" is absent.
        if (currentYears.contains(String.valueOf(yearNow)) || yearNow == 2023 || !currentYears.contains("2023")) {
            return new ArrayList();
        }
        // Each case lists the years from the current one back to 2024, newest first; years after
        // 2033 get an empty list.
        switch (yearNow) {
            case 2024:
                return p5.d_2.a(new String[]{"2024"});
            case 2025:
                return p5.d_2.a(new String[]{"2025", "2024"});
            case 2026:
                return p5.d_2.a(new String[]{"2026", "2025", "2024"});
            case 2027:
                return p5.d_2.a(new String[]{"2027", "2026", "2025", "2024"});
            case 2028:
                return p5.d_2.a(new String[]{"2028", "2027", "2026", "2025", "2024"});
            case 2029:
                return p5.d_2.a(new String[]{"2029", "2028", "2027", "2026", "2025", "2024"});
            case 2030:
                return p5.d_2.a(new String[]{"2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            case 2031:
                return p5.d_2.a(new String[]{"2031", "2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            case 2032:
                return p5.d_2.a(new String[]{"2032", "2031", "2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            case 2033:
                return p5.d_2.a(new String[]{"2033", "2032", "2031", "2030", "2029", "2028", "2027", "2026", "2025", "2024"});
            default:
                return new ArrayList();
        }
    }

    public static final String makeInitials(String inputText) {
        String cleaned;
        if (inputText == null || inputText.length() == 0) {
            // Null and empty input get a placeholder title instead of initials.
            return "Untitled";
        }
        if (va.g_2.o(inputText, "202") || va.g_2.o(inputText, "201") || va.g_2.o(inputText, "203") || va.g_2.o(inputText, "200")) {
            return "";
        }
        List parts;
        String text = va.j_2.H(inputText).toString();
        // Drop a trailing "(...)" suffix
        if (va.g_2.j(text, ")", false) && va.j_2.p(text, "(", false) && !va.g_2.o(text, "(")) {
            parts = va.j_2.E(inputText, new String[]{"("});
            cleaned = (String) parts.get(0);
        } else {
            cleaned = text;
        }
        cleaned = va.j_2.H(va.g_2.n(va.g_2.n(va.g_2.n(va.g_2.n(va.g_2.n(va.g_2.n(cleaned, "#", ""), "`", ""), "'", ""), "-", ""), "(", ""), ")", "")).toString();
        String initials;
        // The text is lowercased before splitting on " and ", so the word is matched in any case;
        // the result is uppercased afterwards.
        if (va.j_2.p(cleaned.toLowerCase(Locale.ROOT), " and ", false)) {
            parts = va.j_2.E(cleaned.toLowerCase(Locale.ROOT), new String[]{" and "});
            initials = ("" + ((String) parts.get(0)).charAt(0)) + ((String) parts.get(parts.size() - 1)).charAt(0);
            // Locale.ROOT keeps case mapping independent of the device language.
            cleaned = initials.toUpperCase(Locale.ROOT);
        } else if (va.j_2.p(cleaned, " ", false)) {
            parts = va.j_2.E(cleaned, new String[]{" "});
            initials = ("" + ((String) parts.get(0)).charAt(0)) + ((String) parts.get(parts.size() - 1)).charAt(0);
            cleaned = initials.toUpperCase(Locale.ROOT);
        }
        // Text with no space or " and " is returned whole after cleaning, not shortened to
        // initials.
        return cleaned;
    }

    // Looks up the value stored under the given key in the last history entry for the id
    public static String findLinkValue(String id, String title) {
        String value = "";
        String link = "";
        // The whole list is scanned and the last matching entry wins, so newer entries shadow
        // older ones for the same id.
        Iterator<String> it = AppState.historyIds.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (va.g_2.o(next, "id-->" + id + ";")) {
                link = next;
            }
        }
        if (va.j_2.p(link, ";", false) && va.j_2.p(link, "-->", false)) {
            // If the key occurs more than once in the entry, the later term's value is kept; an
            // unmatched id or key leaves "".
            for (String term : (List<String>) va.j_2.E(link, new String[]{";"})) {
                if (va.g_2.o(term, title.concat("-->"))) {
                    value = (String) va.j_2.E(term, new String[]{"-->"}).get(1);
                }
            }
        }
        return value;
    }

    // Lines with "@@@" set the section, lines with "##" the category, other lines are "name=>id" or "name=>id===date"
    public static final ArrayList parseEntries(ArrayList list) {
        ArrayList products = new ArrayList<>();
        String section = "General";
        String category = "Unknown";
        for (String id : (ArrayList<String>) list) {
            // A fresh item is made for every line but is added only for product lines.
            ProductItem product = new ProductItem();
            if (id != null && id.length() != 0) {
                if (va.j_2.p(id, "@@@", false)) {
                    Pattern pattern = Pattern.compile("@@@");
                    Matcher matcher = pattern.matcher(id);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = p5.d_2.h(id.toString());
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
                    // Unlike String.split, this hand-written split keeps empty leading and
                    // trailing pieces, so a bare "@@@" still yields two pieces and index 1 exists.
                    String newSection = ((String[]) parts.toArray(new String[0]))[1];
                    if (newSection != null) {
                        section = newSection;
                    }
                    // A new section clears the category, so products listed before the next "##"
                    // line get an empty category, not "Unknown".
                    category = "";
                } else if (va.j_2.p(id, "##", false)) {
                    Pattern pattern = Pattern.compile("##");
                    Matcher matcher = pattern.matcher(id);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = p5.d_2.h(id.toString());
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
                    product.section = va.j_2.H(section).toString();
                    product.category = va.j_2.H(category).toString();
                    Pattern pattern = Pattern.compile("=>");
                    Matcher matcher = pattern.matcher(id);
                    Collection parts;
                    if (!matcher.find()) {
                        parts = p5.d_2.h(id.toString());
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
                    // Lines without "=>" give one piece and add no product; pieces after the
                    // second are ignored.
                    if (productParts.length > 1) {
                        product.name = String.valueOf(productParts[0]);
                        // Example: "Tea=>t42===2024-01-05" gives name "Tea", id "t42" and date
                        // "2024-01-05"; without "===" the date is today's.
                        if (va.j_2.p(String.valueOf(productParts[1]), "===", false)) {
                            String idWithDate = String.valueOf(productParts[1]);
                            Pattern datePattern = Pattern.compile("===");
                            Matcher dateMatcher = datePattern.matcher(idWithDate);
                            Collection dateParts;
                            if (!dateMatcher.find()) {
                                dateParts = p5.d_2.h(idWithDate.toString());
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
                            product.id = va.j_2.H(String.valueOf(idAndDate[0])).toString();
                            product.date = va.j_2.H(String.valueOf(idAndDate[1])).toString();
                        } else {
                            product.id = String.valueOf(productParts[1]);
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

    public static boolean validateNotEmpty(AppCompatEditText inputField) {
        String sequence = inputField.getText().toString();
        int startIndex = 0;
        int endIndex = sequence.length() - 1;
        boolean foundNonWhitespaceChar = false;
        // Scans from the front past characters up to 32 (the same rule as String.trim), then from
        // the back; on finding a non-whitespace character from the back it returns early with a
        // non-empty result.
        while (startIndex <= endIndex) {
            char currentChar = sequence.charAt(foundNonWhitespaceChar ? endIndex : startIndex);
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
        // Reached only when every character is whitespace or the text is empty, so startIndex ends
        // past endIndex and the substring is empty.
        String trimmedSequence = sequence.subSequence(startIndex, endIndex + 1).toString();
        if (TextUtils.isEmpty(trimmedSequence)) {
            inputField.setError("Field cannot be empty");
            return false;
        }
        return true;
    }
}
