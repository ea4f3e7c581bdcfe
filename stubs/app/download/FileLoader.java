// Stands in for File-Loader (not served): downloads a URL with OkHttp into the app's cache folder
// off the main thread, then tells the callback on the main thread. A status other than 2xx fails
// with "code=<status>" in the message; a host that can't be reached fails with OkHttp's message.
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.download.request.Request;
import app.download.response.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;

public final class FileLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void load(Context context, String url, LoadCallback<File> callback) {
        Request request = new Request(url);
        File dir = new File(context.getCacheDir(), "files");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (okhttp3.Response response = CLIENT.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Download failed: code=" + response.code() + ", url=" + url);
                }
                dir.mkdirs();
                File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + fileName(url));
                Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> callback.onLoad(request, new Response<>(file)));
            } catch (Exception e) {
                main.post(() -> callback.onError(request, e));
            }
        }).start();
    }

    private static String fileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        return name.isEmpty() ? "index" : name;
    }
}
