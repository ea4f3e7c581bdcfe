/*
 * Stateless helpers with no fields: a TypedArray attribute check, the longest common subsequence
 * of two strings, animator set timing, saving CodeProject entries with Paper, view-tree lifecycle
 * tagging, bounded system property reads, CardView radius and padding updates, and an autolink
 * Scanner that finds a URL scheme before two slashes. As an ObjectConstructor it yields empty
 * ArrayLists. Two methods chain to others: setCardRadius calls getCardBackground and
 * updateCardPadding, and readIntSystemProperty delegates to readLongSystemProperty.
 */
package app.chat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.internal.ObjectConstructor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.internal.SystemPropsKt;

import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;
import org.nibor.autolink.internal.LinkSpanImpl;
import org.nibor.autolink.internal.Scanner;
import org.nibor.autolink.internal.Scanners;

import info.belnolor.passwordgenerator.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.model.CodeProject;

public class ViewHelper implements l3.g_2, Scanner, ObjectConstructor {

    /**
     * Tests that the specified {@code attribute} is defined within a given
     * {@code typedArray}.
     *
     * @param typedArray The set containing the specified attribute.
     * @param index      The index of the attribute corresponding to the resource ID.
     * @throws IllegalArgumentException If the attribute is not defined.
     */
    public static final void checkAttributeDefined(TypedArray typedArray, int index) {
        if (!typedArray.hasValue(index)) {
            throw new IllegalArgumentException("Attribute not defined in set.");
        }
    }

    public static y8.c_2 newDefaultOptions() {
        return new y8.c_2(true);
    }

    public static Drawable getCardBackground(CardView delegate) {
        return delegate.getBackground();
    }

    public static String longestCommonSubsequence(String str1, String str2) {
        // dp[i][j] holds the LCS length of the first i chars of str1 and the first j chars of
        // str2. Row and column 0 stay 0, which gives the empty-prefix base case. Time and memory
        // are both proportional to the product of the lengths.
        int[][] dp = new int[str1.length() + 1][str2.length() + 1];
        for (int i = 0; i < str1.length(); i++) {
            for (int j = 0; j < str2.length(); j++) {
                if (str1.charAt(i) == str2.charAt(j))
                    dp[i + 1][j + 1] = dp[i][j] + 1;
                else
                    dp[i + 1][j + 1] = Math.max(dp[i + 1][j], dp[i][j + 1]);
            }
        }
        StringBuffer sb = new StringBuffer();
        // The backtrack starts at the bottom-right cell. It moves up or left while the length is
        // unchanged and takes a shared char otherwise. Chars come out last to first, hence the
        // reverse. Example: "ABCB" and "BCB" give "BCB". An empty input returns "".
        for (int x = str1.length(), y = str2.length();
             x != 0 && y != 0; ) {
            if (dp[x][y] == dp[x - 1][y])
                x--;
            else if (dp[x][y] == dp[x][y - 1])
                y--;
            else {
                sb.append(str1.charAt(x - 1));
                x--;
                y--;
            }
        }
        return sb.reverse().toString();
    }

    public static void playTogetherWithDelay(AnimatorSet set, ArrayList<Animator> animators) {
        // Finds the largest start delay plus duration among the animators. Example: (100, 300) and
        // (0, 500) give max(400, 500) = 500.
        long duration = 0;
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            long previous = duration;
            long end = animator.getStartDelay() + animator.getDuration();
            duration = Math.max(previous, end);
        }
        ValueAnimator anim = ValueAnimator.ofInt(0, 0);
        anim.setDuration(duration);
        // An idle ValueAnimator of that length is inserted at index 0 of the caller's list, which
        // is modified in place, and then played together with the rest.
        animators.add(0, anim);
        set.playTogether(animators);
    }

    public static void saveCodeProject(CodeProject project) {
        // An absent key reads as an empty list. checkNotNull throws if a null was stored.
        Object stored = Paper.book().read("code_projects__db", CollectionsKt.emptyList());
        Intrinsics.checkNotNull(stored);

        ArrayList<CodeProject> arrayList = (ArrayList<CodeProject>) CollectionsKt.toMutableList((Collection<CodeProject>) stored);
        Iterator<CodeProject> iterator = arrayList.iterator();
        // i ends as the index of the first entry whose id equals project.id, or -1 once the
        // iterator runs out.
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().id, project.id)) {
                break;
            }
            i++;
        }
        if (i >= 0) {
            // A match is replaced by a copy of project made with the current time in milliseconds,
            // not by project itself. New projects are appended as given, and the whole list is
            // written back under the same key.
            arrayList.set(i, CodeProject.copy(project, null, System.currentTimeMillis(), 23));
        } else {
            arrayList.add(project);
        }
        Paper.book().write("code_projects__db", arrayList);
    }

// Lifecycle extensions

    /**
     * Stores the given lifecycle owner in the view's tag for view_tree_lifecycle_owner.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    // Reads a long system property, falling back to the default when it is not set
    public static final long readLongSystemProperty(String propertyName, long defaultValue, long minValue, long maxValue) {
        int ignored = SystemPropsKt.getAVAILABLE_PROCESSORS();
        String value = null;
        try {
            // A SecurityException while reading counts as an unset property and yields the
            // default.
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
        }
        if (value == null) {
            // The default is returned without being checked against minValue and maxValue.
            return defaultValue;
        }
        if (10 > new IntRange(2, 36).getLast()) {
            throw new IllegalArgumentException("radix 10 was not in valid range " + new IntRange(2, 36));
        }
        int length = value.length();
        Long parsed = null;
        // Any break out of this labelled block leaves parsed null, which becomes an
        // IllegalStateException below. An empty string, a lone sign, a non-digit and overflow all
        // end that way.
        parse:
        if (length != 0) {
            int index = 1;
            boolean negative = false;
            char first = value.charAt(0);
            // limit is the most negative accumulator allowed: -Long.MAX_VALUE for unsigned or '+'
            // input, Long.MIN_VALUE after '-'.
            long limit = -Long.MAX_VALUE;
            if (first < '0') {
                if (length == 1) {
                    break parse;
                }
                if (first == '-') {
                    limit = Long.MIN_VALUE;
                    negative = true;
                } else if (first != '+') {
                    break parse;
                }
            } else {
                // There is no sign character, so digits start at index 0.
                index = 0;
            }
            // Digits are accumulated as a negative number to cover Long.MIN_VALUE
            long result = 0L;
            // limitBeforeMul starts as a fixed bound. The first time result drops below it, it is
            // replaced by limit / 10 and tested again, so result times ten can never pass limit. A
            // second crossing fails at once.
            long limitBeforeMul = -256204778801521550L;
            for (; index < length; index++) {
                int digit = Character.digit((int) value.charAt(index), 10);
                if (digit < 0) {
                    break parse;
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        break parse;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        break parse;
                    }
                }
                result *= 10;
                // This means subtracting digit would go below limit, which is an overflow.
                if (result < limit + digit) {
                    break parse;
                }
                result -= digit;
            }
            // Example: "-42" accumulates 0, -4, -40, -42 and keeps the sign. "42" builds the same
            // accumulator and negation returns 42.
            parsed = negative ? result : -result;
        }
        if (parsed == null) {
            throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + value + "'");
        }
        long propertyValue = parsed;
        // Values out of range throw rather than being clamped.
        if (minValue > propertyValue || propertyValue > maxValue) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".."
                    + maxValue + ", but is '" + propertyValue + "'");
        }
        return propertyValue;
    }

    // Bit 4 of the mask selects the default minimum 1, bit 8 the default maximum Integer.MAX_VALUE
    public static int readIntSystemProperty(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        // Example: a mask of 4 with minValue 5 tests against 1 instead. The int cast cannot lose
        // bits, because the result is the int default or lies between two int bounds.
        return (int) readLongSystemProperty(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue,
                (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public void setCardRadius(CardView delegate, float radius) {
        Drawable background = getCardBackground(delegate);
        // The background is rebuilt only when the radius changed. Padding is updated in every case.
        // The card's background keeps its radius and inset flags to itself; CardView.setRadius
        // sets the radius and rebuilds it.
        if (radius != delegate.getRadius()) {
            delegate.setRadius(radius);
            // Redraws the card background after the radius change.
            background.invalidateSelf();
        }
        updateCardPadding(delegate);
    }

    public void updateCardPadding(CardView delegate) {
        // The shadow padding and its calculation are the card's own; setting the content padding
        // again makes CardView recompute its padding from them.
        delegate.setContentPadding(delegate.getContentPaddingLeft(), delegate.getContentPaddingTop(),
                delegate.getContentPaddingRight(), delegate.getContentPaddingBottom());
    }

    @Override
    public void a() {
    }

    @Override
    public LinkSpan scan(CharSequence text, int triggerIndex, int rootIndex) {
        // The char at triggerIndex itself is not checked. The two chars after it must be '/', and
        // at least one char must follow them, or null is returned.
        int length = text.length();
        int afterSlashes = triggerIndex + 3;
        if (afterSlashes >= length) {
            return null;
        }
        if (text.charAt(triggerIndex + 1) != '/' || text.charAt(triggerIndex + 2) != '/') {
            return null;
        }
        int schemeStart = -1;
        int digitStart = -1;
        // Walks left from triggerIndex - 1 down to rootIndex over letters, digits, '+', '-' and
        // '.', stopping at any other char. schemeStart ends at the leftmost letter seen and
        // digitStart at the leftmost digit.
        for (int i = triggerIndex - 1; i >= rootIndex; i--) {
            char charAt = text.charAt(i);
            if ((charAt < 'A' || charAt > 'Z') && (charAt < 'a' || charAt > 'z')) {
                if (charAt >= '0' && charAt <= '9') {
                    digitStart = i;
                } else if (charAt != '+' && charAt != '-' && charAt != '.') {
                    break;
                }
            } else {
                schemeStart = i;
            }
        }
        // A scheme directly preceded by a digit is not accepted
        if (schemeStart > 0 && schemeStart - 1 == digitStart) {
            schemeStart = -1;
        }
        if (schemeStart == -1) {
            return null;
        }
        int end = Scanners.findUrlEnd(text, afterSlashes);
        // The span runs from the scheme's first letter to one past the index findUrlEnd returns.
        return new LinkSpanImpl(LinkType.URL, schemeStart, end + 1);
    }

    @Override
    public Object construct() {
        // Each call yields a new empty ArrayList.
        return new ArrayList<>();
    }

}
