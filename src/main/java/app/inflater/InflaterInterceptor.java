/*
 * Acts as the final step of a view-inflation chain. It asks the request's fallback creator to
 * build the view and wraps the outcome in a result. It never calls proceed, so no interceptor
 * placed after it runs.
 */
package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.FallbackViewCreator;

public final class InflaterInterceptor implements Interceptor {

    @Override
    public final InflateResult intercept(Interceptor.Chain chain) {
        // The cast requires the chain to be a RealInterceptorChain, whose request field is read
        // directly.
        InflateRequest request = ((RealInterceptorChain) chain).request;
        FallbackViewCreator factory = request.fallbackViewCreator();
        View parent = request.parent();
        String name = request.name();
        Context context = request.context();
        AttributeSet attrs = request.attrs();
        View view = factory.onCreateView(parent, name, context, attrs);
        String name2;
        // A built view reports its concrete class name; when the creator returns null, the
        // requested name is passed through unchanged.
        if (view != null) {
            name2 = view.getClass().getName();
        } else {
            name2 = name;
        }
        return new InflateResult(view, name2, context, attrs);
    }
}
