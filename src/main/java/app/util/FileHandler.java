package app.util;

import java.io.File;

public interface FileHandler {

  void handle(w2.f_2 outputRes, y2.g_2 stream);

  File resolveFile(w2.f_2 outputRes);

  interface Marker {

  }
}
