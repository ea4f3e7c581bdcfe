/*
 * Stateless static helpers grouped by concern: little-endian byte I/O and zlib compression, Parcel
 * field framing, flexmark text merging, Material shape elevation, activity transitions, dp
 * conversion, storage paths and Kotlin coroutine and Result plumbing. Several helpers build on
 * each other. readLong reads through readFully and writeShort delegates to writeLong.
 * writeParcelable places a payload between writeHeader and writeSize.
 * startCoroutineUninterceptedOrReturn chains createCoroutine, intercepted and toFailure. No fields
 * are kept, so no order of calls is needed beyond those pairings, and the instance methods are
 * no-op implementations of the listed library interfaces.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.annotation.NonNull;

import da.s_2;
import da.t_2;

import j0.d1_2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.chibatching.kotpref.KotprefModel;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.vladsch.flexmark.util.ast.Node;

import io.noties.markwon.syntax.SyntaxHighlight;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import com.vladsch.flexmark.ast.Text;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class Utils implements FileHandler, d1_2, SyntaxHighlight, ObjectConstructor {

    /**
     * A negative count is returned unchanged and 0 to 2 get one added. Larger counts become i /
     * 0.75 + 1 truncated, so 12 gives 17. From 2^30 upward the result saturates at
     * Integer.MAX_VALUE, which keeps the float result from overflowing int.
     */
    public  static int growCapacity(int i) {
        if (i >= 0) {
            if (i < 3) {
                i++;
            } else if (i < 1073741824) {
                i = (int) ((i / 0.75f) + 1.0f);
            } else {
                i = Integer.MAX_VALUE;
            }
        }
        return i;
    }

    /**
     * Makes one pass over the direct children of parent; nested children are not visited. When two
     * adjacent Text nodes are contiguous in the source, the earlier node's chars are spliced onto
     * the later one and the earlier node is unlinked. As a result, three contiguous Text nodes end
     * as one node in the last position. next is read before anything is unlinked, so the walk
     * continues from the correct sibling.
     */
    public static void mergeNodes(@NonNull Node parent) {
        Node current = parent.getFirstChild();
        Node previous = null;
        while (current != null) {
            Node next = current.getNext();
            if ((previous instanceof Text) && (current instanceof Text)) {
                if (previous.getChars().isContinuedBy(current.getChars())) {
                    current.setChars(previous.getChars().spliceAtEnd(current.getChars()));
                    previous.unlink();
                }
            }

            previous = current;
            current = next;
        }
    }

    /***
     * Reads exactly {@code capacity} bytes from the stream.
     */
    public static byte[] readFully(InputStream sign, int capacity) throws IOException {
        byte[] data = new byte[capacity];
        int p;
        int o;

        // read may return fewer bytes than requested, so the loop keeps filling from offset p. A
        // negative count means the stream ended early and raises IllegalStateException. A capacity
        // of 0 returns an empty array without reading.
        p = 0;
        while (p < capacity) {
            o = sign.read(data, p, capacity - p);
            if (o < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + capacity);
            }
            p += o;
        }
        return data;
    }


    /**
     * Inflates a zlib stream of exactly size compressed bytes into a buffer of
     * totalUncompressedLength bytes, feeding it in 2048-byte reads. Each inflate call writes at
     * the current output offset with only the remaining room as its limit. Malformed data, a read
     * total other than size, or an inflater that has not reached the stream end all raise
     * IllegalStateException. The finally block releases the native inflater state on every path.
     */
    public static byte[] inflateFully(FileInputStream in, int size, int totalUncompressedLength) throws IOException {
        byte[] outData = null;
        Inflater inflater = new Inflater();
        try {
            outData = new byte[totalUncompressedLength];

            byte[] inData = new byte[2048];
            int inflaterInputLength;
            int totalBytesRead = 0;
            int totalBytesWritten = 0;
            // The loop also stops when a preset dictionary is requested, which then shows up as
            // the not-finished error below.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < size) {
                inflaterInputLength = in.read(inData);
                if (inflaterInputLength < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. " +
                            "Expected " + size +
                            " bytes");
                }
                inflater.setInput(inData, 0, inflaterInputLength);
                try {
                    // Note that inflate can inflate less bytes than requested. Therefore
                    // we can't blindly assume the buffer is completely full.
                    totalBytesWritten += inflater.inflate(outData, totalBytesWritten, totalUncompressedLength - totalBytesWritten);
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
                totalBytesRead += inflaterInputLength;
            }

            if (totalBytesRead != size) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. " +
                        "expected=" + size + " actual=" + totalBytesRead);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            inflater.end();
        }
        return outData;
    }

    /**
     * Returns the file's lines joined with their line terminators removed, so a file holding a and
     * b on two lines yields ab. A missing file gives an empty string. On IOException the trace is
     * printed and whatever was read so far is returned. Bytes are decoded with the platform
     * default charset.
     */
    public static String readFileContent(File file) {
        StringBuilder returnBuffer = new StringBuilder();
        try {
            if (file.exists()) {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(file));
                try (BufferedReader br = new BufferedReader(isr)) {
                    while (true) {
                        String thisLine;
                        if ((thisLine = br.readLine()) == null) break;
                        returnBuffer.append(thisLine);
                    }
                }
            }
        } catch (IOException e) {
            // Print to console or logs
            e.printStackTrace();
        }
        return returnBuffer.toString();
    }




    /***
     * Reads a little-endian value of {@code capacity} bytes.
     */
    public static long readLong(InputStream size, int capacity) throws IOException {
        // Byte i is shifted left by 8*i, so the bytes 0x34, 0x12 with capacity 2 give 0x1234,
        // which is 4660. Masking with 0xFF keeps negative bytes from sign-extending into higher
        // bits.
        long result = 0;
        byte[] data = readFully(size, capacity);
        for (int i = 0; i < capacity; i++) {
            result += (long) (data[i] & 0xFF) << (i * 8);
        }
        return result;
    }

    /**
     * A CompletedExceptionally state becomes a Result.Failure around its cause; any other state
     * passes through as is.
     */
    public static  final  Object normalizeResult(Object state) {
        return state instanceof CompletedExceptionally ? toFailure(((CompletedExceptionally) state).cause) : state;
    }

    /**
     * Applies the radius as elevation only when the background is a MaterialShapeDrawable; other
     * backgrounds are left untouched.
     */
    public static void setShadowRadius(@NonNull View view, float shadowRadius) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) drawable).setElevation(shadowRadius);
        }
    }

    /***
     * Refreshing the current shadow radius
     */
    public static void refreshShadowRadius(@NonNull View view) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof MaterialShapeDrawable) {
            updateShadowOffset(view, (MaterialShapeDrawable) drawable);
        }
    }


    /***
     * Sums the elevation of all ancestor views and updates the drawable when it changed.
     */
    public static void updateShadowOffset(@NonNull View view, @NonNull MaterialShapeDrawable drawable) {
        if (!drawable.isElevationOverlayEnabled()) {
            return;
        }
        ViewParent replacement = view.getParent();
        float layoutAndTranslationY = 0;
        // The walk stops at the first parent that is not a View, such as the window root.
        // Ancestors with elevations 4 and 2 sum to 6. The setter runs only when that sum differs
        // from the stored value, and nothing is walked while the elevation overlay is disabled.
        while (replacement instanceof View) {
            View parent = ((View) replacement);
            layoutAndTranslationY += ViewCompat.getElevation(parent);
            replacement = parent.getParent();
        }
        if (drawable.getParentAbsoluteElevation() != layoutAndTranslationY) {
            drawable.setParentAbsoluteElevation(layoutAndTranslationY);
        }
    }


    /**
     * Creates a coroutine from block, bound to receiver and completion, routes it through the
     * context's interceptor and resumes it with Unit as a cancellable resume. If any step throws,
     * completion is first resumed with a Result.Failure, and the error is then rethrown, so both
     * the completion and the caller see it.
     */
    public static void startCoroutineUninterceptedOrReturn(Function2 block, AbstractCoroutine receiver, AbstractCoroutine completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(intercepted(createCoroutine(receiver, completion, block)), Unit.INSTANCE, null);
        } catch (Throwable e) {
            completion.resumeWith(toFailure(e));
            throw e;
        }
    }

    /**
     * Any value other than a Result.Failure returns normally. A failure's exception is thrown
     * unchanged, even when it is checked.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (final Throwable bug) {
            throw sneakyThrow(bug);
        }
    }

    @NonNull
    public static final Map firstEntryAsMap(LinkedHashMap map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map<Object, Object> mutableMapOf = java.util.Collections.singletonMap(entry.getKey(), entry.getValue());
        return mutableMapOf;
    }


    @NonNull
    public static Map unwrapMap(@NonNull Map map) {
        return (map instanceof s_2 ? unwrapMap(((s_2) map).a()) :
                (Map) new t_2(map));
    }

    /**
     * A null parcelable writes nothing, not even a header. Otherwise the header goes first and its
     * returned position is kept, the parcelable writes its data, and writeSize then back-fills the
     * payload length. Doing these steps in another order would record a wrong length.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null)
            return;
        id = writeHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        writeSize(parcel, id);
    }

    /***
     * Writes the lowest {@code total} bytes of {@code capacity} in little-endian order.
     */
    public static void writeLong(ByteArrayOutputStream size, long capacity, int total) throws IOException {
        // Byte i takes bits 8*i to 8*i+7, so capacity 0x1234 with total 2 writes 0x34 and then
        // 0x12. Bits beyond total bytes are dropped.
        byte[] data = new byte[total];
        for (int i = 0; i < total; i++) {
            data[i] = (byte) (capacity >> (i * 8) & 0xFF);
        }
        size.write(data);
    }

    public static void writeShort(ByteArrayOutputStream size, int capacity) throws IOException {
        writeLong(size, capacity, 2);
    }

    /**
     * The high 16 bits are always 0xFFFF, with id in the low bits, and the zero is a placeholder
     * that writeSize later overwrites. The returned position marks the start of the payload and
     * must be passed to writeSize.
     */
    public static int writeHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Writes the distance from start to the current position into the placeholder four bytes
     * before start, then restores the position so later writes append after the payload. For
     * example, start 8 and position 20 store 12 at offset 4.
     */
    public static void writeSize(Parcel parcel, int start) {
        int i = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(i - start);
        parcel.setDataPosition(i);
    }

    /***
     * Writes a header word made of {@code xPos} in the low and {@code yPos} in the high 16 bits.
     */
    public static void writePair(Parcel parcel, int xPos, int yPos) {
        // For xPos 5 and yPos 3 the word is 0x00030005; an xPos wider than 16 bits would overlap
        // the yPos bits.
        parcel.writeInt(xPos | yPos << 16);
    }

    /**
     * ctx must be an Activity or the cast throws ClassCastException; the transition applies to the
     * activity change just started or finished.
     */
    public static void animateSlideLeft(Context ctx) {
        ((Activity) ctx).overridePendingTransition(info.belnolor.passwordgenerator.R.anim.animate_slide_left_enter, info.belnolor.passwordgenerator.R.anim.animate_slide_left_exit);
    }

    public static void animateSlideInLeft(Context ctx) {
        ((Activity) ctx).overridePendingTransition(info.belnolor.passwordgenerator.R.anim.animate_slide_in_left, info.belnolor.passwordgenerator.R.anim.animate_slide_out_right);
    }


    public static void animateSplit(Context ctx) {
        ((Activity) ctx).overridePendingTransition(info.belnolor.passwordgenerator.R.anim.animate_split_enter, info.belnolor.passwordgenerator.R.anim.animate_split_exit);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static float clampFloat(float value, float min, float max) {
        // min is tested first, so when min is above max, values below min return min; for example,
        // value 7 with min 10 and max 5 gives 10. NaN fails both comparisons and is returned
        // unchanged.
        if (value < min) return min;
        else return (value > max) ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) return min;
        else return (value > max) ? max : value;
    }

    /**
     * A null closeable is ignored. With no cause, a failure in close reaches the caller. With a
     * cause, close errors are added to it as suppressed and swallowed, so the original error stays
     * primary.
     */
    public  static final void closeWithCause(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null)
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(cause, closeError);
                    }
                }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static byte[] deflate(byte[] input) throws IOException {
        // Output is zlib-wrapped, which is what the default Inflater in inflateFully expects.
        // Leaving the try block closes the stream, flushing the remaining compressed bytes before
        // toByteArray reads them. DeflaterOutputStream does not end a Deflater it was given, so
        // the finally block frees the native state.
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(outputStream, deflater)) {
            deflaterOutputStream.write(input);
        } finally {
            deflater.end();
        }
        return outputStream.toByteArray();
    }



    @NonNull
    public static CornerTreatment createParser(int i) {
        // Only 1 selects a cut corner; 0 and every other value give a rounded one.
        switch (i) {
            case 0:
                return new RoundedCornerTreatment();

            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    @NonNull
    public static Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        Continuation coroutine;
        if (block instanceof BaseContinuationImpl) {
            coroutine = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            coroutine = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
        }
        return coroutine;
    }

    public static final Result.Failure toFailure(@NonNull Throwable exception) {
        return new Result.Failure(exception);
    }


    /**
     * applyDimension multiplies by the display density, and adding 0.5 before the cast rounds to
     * nearest, so 10dp at density 2.75 gives 27.5 and then 28. A positive value that would round
     * to 0 returns 1 instead; for example, 0.2dp at density 2 gives 0.4 and returns 1.
     */
    public static int dpToPx(Context context, float dpValue) {

        float scale = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.getResources().getDisplayMetrics()
        );

        int scaledValue = (int) (scale + 0.5);

        return scaledValue == 0 && scale > 0f ? 1 : scaledValue;
    }

    /***
     * Resolves the directory {@code projectName} inside the storage area selected by {@code kind}
     * (2 cache, 3 app-specific external, 4 external storage, otherwise internal files)
     * and creates it when missing.
     */
    @NonNull
    public static File resolveDir(int kind, Context context, String projectName) throws Exception {
        File   dir ;
        switch (kind) {
            case 2:
                dir = new File(context.getCacheDir(), projectName);

                break;

            case 4:

                // Kind 4 throws unless the storage state is mounted, and nothing is created in
                // that case.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    throw  new  Exception("External storage is not available for write operation");
                }

                File externalStorageDirectory = Environment.getExternalStorageDirectory();

                if (externalStorageDirectory == null) {
                    externalStorageDirectory = Environment.getExternalStorageDirectory();
                    dir = new File(externalStorageDirectory.getAbsolutePath(), projectName);

                } else {

                    dir = new File(externalStorageDirectory, projectName);
                }
                break;
                case 3:
                    // For kind 3 the internal files directory stands in when no app-specific
                    // external directory is returned, but only while storage reports mounted.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        File root = context.getExternalFilesDir(null);
                        if (root == null) {
                            root = context.getFilesDir();
                        }
                        dir = new File(root.getAbsolutePath(), projectName);
                    } else {
                        throw new Exception("External storage is not available for write operation");
                    }
                    break;
                default:
                    dir = new File(context.getFilesDir(), projectName);
                    break;

        }

        // Every kind reaches this check, so cache and internal directories are created as well.
        if (!dir.exists()) dir.mkdirs();

        return dir;
    }

    /***
     * @param filePath file name or url
     */
    public static  String toFileName(String filePath) throws Exception {
        // A parseable URL yields the last segment of its path when that segment contains a dot, so
        // a path of /docs/report.pdf gives report.pdf. Otherwise the name is the decimal hashCode
        // of the whole input, which may start with a minus sign. Input that is not a URL is
        // returned as is unless it contains a slash, which raises an Exception.
        String realFileName = null;
        try {
            URL u = new URL(filePath);
            String path = u.getPath();
            if (path != null) {
                String[] pieces = path.split("/");
                int count = pieces.length;
                if (count > 0) {
                    realFileName = pieces[count - 1];
                    // regex matching filename + extension
                    if (!Pattern.compile(".*\\..*").matcher(realFileName).matches()) {
                        realFileName = null;
                    }
                }
            }
            if (realFileName == null) {
                realFileName = String.valueOf(filePath.hashCode()); // giving name based on hashcode
            }
        } catch (MalformedURLException e) {
            if (filePath.contains("/")) {
                throw new Exception("File name should not contain path separator \"/\"");
            } else {
                realFileName = filePath;
            }
        }
        return realFileName;
    }

    /**
     * Returns the Java class of the given class reference, boxed when it is a primitive type.
     */
    @NonNull
    public  static  final Class toWrapperClass(@NonNull KClass kClass) {
        // The cast requires a class-backed KClass and throws ClassCastException otherwise; a
        // primitive such as int comes back as Integer.
        Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (type.isPrimitive()) {
           type = getPrimitiveWrapper(type);
        }
        return type;
    }

    /**
     * Matches on the primitive's name, so void maps to Void; any unlisted name returns type
     * itself.
     */
    private static Class getPrimitiveWrapper(Class type) {
        switch (type.getName()) {
            case "int":
                return Integer.class;
            case "long":
                return Long.class;
            case "double":
                return Double.class;
            case "float":
                return Float.class;
            case "boolean":
                return Boolean.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "short":
                return Short.class;
            case "void":
                return Void.class;
            default:
                return type;
        }
    }

    @NonNull
    public final static d9.a_2 gsonPref(@NonNull KotprefModel model, @NonNull String key, @NonNull Type type) {
        return new d9.a_2(key, type);
    }

    //rethrows any throwable without declaring it
    private static  <T extends Throwable> RuntimeException sneakyThrow( Throwable exception) throws T{
       // The cast to T is unchecked and erased at run time, so the original throwable, checked or
       // not, is thrown as is. The RuntimeException return type lets callers write throw
       // sneakyThrow(e) so that branch visibly ends.
       throw (T) exception;
    }

    public static final void handleCoroutineException(@NonNull CoroutineContext context, @NonNull Throwable exception) {
        try {
            // A handler found in the context takes the exception, and handling stops there. If the
            // lookup or the handler throws a different error, that error is wrapped in a
            // RuntimeException with the original added as suppressed, and the wrapper goes to
            // global handling. If the handler rethrows the original, the original goes there
            // unchanged.
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null)
            {
                handler.handleException(context, exception);
                return;
            }

        } catch (Throwable ex) {
            if (exception != ex) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", ex);
                ExceptionsKt.addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
            return;
        }
        // No handler in the context: fall back to the global handling
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }


    public static Continuation intercepted(@NonNull Continuation dVar) {

        ContinuationImpl impl;
        // Anything other than a ContinuationImpl is returned unchanged. For a ContinuationImpl its
        // own intercepted() result is used. If that is null, the context's ContinuationInterceptor
        // is asked, and impl itself is returned when there is no interceptor or it returns null.
        if (dVar instanceof ContinuationImpl) {
            impl = (ContinuationImpl) dVar;
        } else {
            impl = null;
        }
        if (impl != null) {
            dVar = impl.intercepted();
            if (dVar == null) {
                CoroutineContext context = impl.getContext();
                Intrinsics.checkNotNull(context);
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
                if (interceptor == null || (dVar = interceptor.interceptContinuation(impl)) == null) {
                    dVar = impl;
                }
            }
        }
        return dVar;
    }

    @Override
    public void c() { }

    /**
     * Applies no highlighting: the second argument is returned unchanged and the first is ignored.
     */
    @Override
    public CharSequence highlight(String s, String s1) {
        return s1;
    }

    @Override
    public void handle(Key resource, DiskCache.Writer source) {
        //Nothing to do.
    }

    @Override
    public File resolveFile(Key resource) {
        return null;//Nothing to do.
    }

    /**
     * Returns a new empty LinkedTreeMap on every call, so constructed maps never share state.
     */
    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }

    @Override
    public void h() {
    }
}
