/*
 * Callback pair keyed by a Glide cache Key: handle receives a DiskCache.Writer for the key, and
 * resolveFile maps the key to a File.
 */
package app.util;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface FileHandler {

  void handle(Key outputRes, DiskCache.Writer stream);

  File resolveFile(Key outputRes);

  interface Marker {

  }
}
