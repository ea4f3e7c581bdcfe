// Stands in for File-Loader's request (not served): the URL asked for.
package app.download.request;

public final class Request {
    public final String url;

    public Request(String url) {
        this.url = url;
    }
}
