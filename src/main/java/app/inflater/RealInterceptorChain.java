package app.inflater;

import java.util.List;

import app.inflation.Interceptor;
import app.inflation.Request;
import app.inflation.Response;

import oa.i_2;

/**
 * Immutable cursor over the interceptor list. Each proceed call builds a new chain one position
 * further on.
 */
public final class RealInterceptorChain implements Interceptor.Chain {

    public final List<Interceptor> interceptors;
    public final int index;
    public final Request request;

    public RealInterceptorChain(List<? extends Interceptor> interceptors, int index, Request request) {
        i_2.g(interceptors, "interceptors");
        i_2.g(request, "request");
        this.interceptors = (List<Interceptor>) interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public final Request request() {
        return this.request;
    }

    @Override
    public final Response proceed(Request request) {
        i_2.g(request, "request");
        List<Interceptor> interceptors = this.interceptors;
        int size = interceptors.size();
        int i = this.index;
        // Reaching the end means the last interceptor called proceed instead of returning a
        // response.
        if (i >= size) {
            throw new AssertionError("no interceptors added to the chain");
        }
        // The request passed in, not this.request, is what downstream interceptors see.
        RealInterceptorChain realInterceptorChain = new RealInterceptorChain(interceptors, i + 1, request);
        return interceptors.get(i).intercept(realInterceptorChain);
    }
}
