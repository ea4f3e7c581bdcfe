// Stands in for File-Loader's response (not served): the downloaded body.
package app.download.response;

public final class Response<T> {
    public final T body;

    public Response(T body) {
        this.body = body;
    }
}
