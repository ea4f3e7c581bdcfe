// Stands in for File-Loader (not served), under the names its callbacks use: a callback told of a
// downloaded file (onLoad) or of the failure (onError, whose message holds "code=<status>").
package app.download;

import app.download.request.Request;
import app.download.response.Response;

public interface LoadCallback<T> {
    void onLoad(Request request, Response<T> response);

    void onError(Request request, Exception t);
}
