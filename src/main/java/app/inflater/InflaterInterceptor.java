package app.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.inflation.Interceptor;
import app.inflation.Request;
import app.inflation.Response;
import app.inflation.ViewFactory;

/**
 * Terminal interceptor: it never calls proceed, so any interceptor listed after it is never
 * reached.
 */
public final class InflaterInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // Casts to RealInterceptorChain, so any other Chain implementation fails here with
        // ClassCastException.
        Request request = ((RealInterceptorChain) chain).request;
        ViewFactory factory = request.factory;
        View parent = request.parent;
        String name = request.name;
        Context context = request.context;
        AttributeSet attrs = request.attrs;
        View view = factory.onCreateView(parent, name, context, attrs);
        String name2;
        // Reports the created view's actual class name. When creation returns null, the requested
        // name is kept.
        if (view != null) {
            name2 = view.getClass().getName();
        } else {
            name2 = name;
        }
        return new Response(view, name2, context, attrs);
    }
}
