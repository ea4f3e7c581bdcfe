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

import androidx.activity.x_2;
import androidx.annotation.NonNull;

import da.s_2;
import da.t_2;

import app.content.ContentParser;

import j0.d1_2;
import j0.r0_2;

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

import n7.i1_2;
import n7.u0_2;

import na.p_2;

import wa.n_2;
import wa.w_2;

public class Utils implements FileHandler, d1_2, x9.g_2, z5.k_2 {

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

    public static void mergeNodes(@NonNull u0_2 parent) {
        u0_2 current = parent.g;
        u0_2 previous = null;
        while (current != null) {
            u0_2 next = current.j;
            if ((previous instanceof i1_2) && (current instanceof i1_2)) {
                if (previous.k.b0(current.k)) {
                    current.V(previous.k.g0(current.k));
                    previous.r0();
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


    public static byte[] inflateFully(FileInputStream in, int size, int totalUncompressedLength) throws IOException {
        byte[] outData = null;
        Inflater inflater = new Inflater();
        try {
            outData = new byte[totalUncompressedLength];

            byte[] inData = new byte[2048];
            int inflaterInputLength;
            int totalBytesRead = 0;
            int totalBytesWritten = 0;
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

    public static String readFileContent(File file) {
        StringBuilder returnBuffer = new StringBuilder();
        try {
            if (file.exists()) {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(file));
                BufferedReader br = new BufferedReader(isr);
                while (true) {
                    String thisLine;
                    if ((thisLine = br.readLine()) == null) break;
                    returnBuffer.append(thisLine);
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
        long result = 0;
        byte[] data = readFully(size, capacity);
        for (int i = 0; i < capacity; i++) {
            result += (long) (data[i] & 0xFF) << (i * 8);
        }
        return result;
    }

    public static  final  Object normalizeResult(Object state) {
        return state instanceof n_2 ? toFailure(((n_2) state).a) : state;
    }

    public static void setShadowRadius(@NonNull View view, float shadowRadius) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof g5.f_2) {
            ((g5.f_2) drawable).m(shadowRadius);
        }
    }

    /***
     * Refreshing the current shadow radius
     */
    public static void refreshShadowRadius(@NonNull View view) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof g5.f_2) {
            updateShadowOffset(view, (g5.f_2) drawable);
        }
    }


    /***
     * Sums the elevation of all ancestor views and updates the drawable when it changed.
     */
    public static void updateShadowOffset(@NonNull View view, @NonNull g5.f_2 drawable) {
        u4.a_2 shapeAppearanceModel = drawable.a.b;
        if (shapeAppearanceModel == null || !shapeAppearanceModel.a) {
            return;
        }
        ViewParent replacement = view.getParent();
        float layoutAndTranslationY = 0;
        while (replacement instanceof View) {
            View parent = ((View) replacement);
            layoutAndTranslationY += r0_2.d_2.i(parent);
            replacement = parent.getParent();
        }
        g5.f_2.b_2 drawableState = drawable.a;
        if (drawableState.m != layoutAndTranslationY) {
            drawableState.m = layoutAndTranslationY;
            drawable.s();
        }
    }


    public static void startCoroutineUninterceptedOrReturn(p_2 block, wa.a_2 receiver, wa.a_2 completion) {
        try {
            kotlinx.coroutines.internal.e_2.a(intercepted(createCoroutine(receiver, completion, block)), ca.i_2.a, null);
        } catch (Throwable e) {
            completion.n(toFailure(e));
            throw e;
        }
    }

    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof ca.d_2.a_2) {
                throw ((ca.d_2.a_2)result).f;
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
        byte[] data = new byte[total];
        for (int i = 0; i < total; i++) {
            data[i] = (byte) (capacity >> (i * 8) & 0xFF);
        }
        size.write(data);
    }

    public static void writeShort(ByteArrayOutputStream size, int capacity) throws IOException {
        writeLong(size, capacity, 2);
    }

    public static int writeHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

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
        parcel.writeInt(xPos | yPos << 16);
    }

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
        if (value < min) return min;
        else return (value > max) ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) return min;
        else return (value > max) ? max : value;
    }

    public  static final void closeWithCause(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null)
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        x_2.a(cause, closeError);
                    }
                }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static byte[] deflate(byte[] input) throws IOException {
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
    public static ContentParser createParser(int i) {
        switch (i) {
            case 0:
                return new g5.h_2();

            case 1:
                return new g5.d_2();
            default:
                return new g5.h_2();
        }
    }

    @NonNull
    public static ea.d_2 createCoroutine(Object receiver, ea.d_2 completion, p_2 block) {
        ea.d_2 coroutine;
        if (block instanceof ga.a_2) {
            coroutine = ((ga.a_2) block).e(receiver, completion);
        } else {
            ea.f_2 context = completion.c();
            coroutine = context == ea.g_2.f ? (ea.d_2)(new fa.b_2(receiver, completion, block)) : (ea.d_2)(new fa.c_2(completion, context, block, receiver));
        }
        return coroutine;
    }

    public static final ca.d_2.a_2 toFailure(@NonNull Throwable exception) {
        return new ca.d_2.a_2(exception);
    }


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

        if (!dir.exists()) dir.mkdirs();

        return dir;
    }

    /***
     * @param filePath file name or url
     */
    public static  String toFileName(String filePath) throws Exception {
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
    public  static  final Class toWrapperClass(@NonNull ta.b_2 kClass) {
        Class type = ((oa.c_2) kClass).a();
        if (type.isPrimitive()) {
           type = getPrimitiveWrapper(type);
        }
        return type;
    }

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
    public final static d9.a_2 gsonPref(@NonNull a9.a_2 model, @NonNull String key, @NonNull Type type) {
        return new d9.a_2(key, type);
    }

    //rethrows any throwable without declaring it
    private static  <T extends Throwable> RuntimeException sneakyThrow( Throwable exception) throws T{
       throw (T) exception;
    }

    public static final void handleCoroutineException(@NonNull ea.f_2 context, @NonNull Throwable exception) {
        try {
            w_2 handler = context.g(w_2.a_2.f);
            if (handler != null)
            {
                handler.D(context, exception);
                return;
            }

        } catch (Throwable ex) {
            if (exception != ex) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", ex);
                x_2.a(wrapped, exception);
                exception = wrapped;
            }
            wa.x_2.a(context, exception);
            return;
        }
        // No handler in the context: fall back to the global handling
        wa.x_2.a(context, exception);
    }


    public static ea.d_2 intercepted(@NonNull ea.d_2 dVar) {

        ga.c_2 impl;
        if (dVar instanceof ga.c_2) {
            impl = (ga.c_2) dVar;
        } else {
            impl = null;
        }
        if (impl != null) {
            dVar = impl.h;
            if (dVar == null) {
                ea.f_2 context = impl.g;
                oa.i_2.c(context);
                ea.e_2 interceptor = context.g(ea.e_2.a_2.f);
                if (interceptor == null || (dVar = interceptor.e(impl)) == null) {
                    dVar = impl;
                }
                impl.h = dVar;
            }
        }
        return dVar;
    }

    @Override
    public void c() { }

    @Override
    public CharSequence d(String s, String s1) {
        return s1;
    }

    @Override
    public void handle(w2.f_2 resource, y2.g_2 source) {
        //Nothing to do.
    }

    @Override
    public File resolveFile(w2.f_2 resource) {
        return null;//Nothing to do.
    }

    @Override
    public Object g() {
        return new z5.j_2<>();
    }

    @Override
    public void h() {
    }
}
