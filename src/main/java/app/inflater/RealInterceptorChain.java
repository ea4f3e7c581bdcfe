/*
 * Walks an ordered list of inflation interceptors one position at a time. Each chain instance
 * holds the whole list, the position of the interceptor to run next, and the current request.
 * proceed builds a fresh chain one position further along and hands it to the interceptor at the
 * current position, so each interceptor continues the walk by calling proceed on the chain it
 * receives.
 */
package app.inflater;

import java.util.List;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;

import kotlin.jvm.internal.Intrinsics;

public final class RealInterceptorChain implements Interceptor.Chain {

    public final List<Interceptor> interceptors;
    public final int index;
    public final InflateRequest request;

    public RealInterceptorChain(List<? extends Interceptor> interceptors, int index, InflateRequest request) {
        Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.interceptors = (List<Interceptor>) interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public final InflateRequest request() {
        return this.request;
    }

    @Override
    public final InflateResult proceed(InflateRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        List<Interceptor> interceptors = this.interceptors;
        int size = interceptors.size();
        int i = this.index;
        // Running past the end of the list fails, so with an empty list even the first proceed
        // call throws.
        if (i >= size) {
            throw new AssertionError("no interceptors added to the chain");
        }
        // The new chain carries the request given to proceed, not this chain's own, so an
        // interceptor can pass on a replaced request; for example, at index 0 of a two-element
        // list, interceptor 0 runs with a chain at index 1.
        RealInterceptorChain realInterceptorChain = new RealInterceptorChain(interceptors, i + 1, request);
        return interceptors.get(i).intercept(realInterceptorChain);
    }
}
