package app.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.holder.TaggedHolder;

/**
 * Forwards each proxied call to the held delegate by reflection.
 */
public final class DelegatingInvocationHandler implements InvocationHandler {
    public final TaggedHolder delegate;

    /**
     * The delegate must be an instance of each interface method's declaring class as loaded by
     * TaggedHolder's loader, or the invoke below fails.
     */
    public DelegatingInvocationHandler(TaggedHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // Look up the same method by its declaring class name through the delegate's class loader.
            ClassLoader cl = TaggedHolder.class.getClassLoader();
            // Passing true runs the resolved class's static initializers if they have not run yet.
            Class<?> owner = Class.forName(method.getDeclaringClass().getName(), true, cl);
            // getDeclaredMethod finds only methods declared on that exact class, not inherited
            // ones.
            Method target = owner.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return target.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Rethrows the delegate's own exception unwrapped, so callers see it as if they had
            // called the delegate directly.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            com.google.protobuf.a_2.n("Reflection failed for method ", method, e);
            // The call is logged with the method and cause, and then rethrown as an unchecked
            // exception.
            throw new IllegalStateException("Reflection failed for method " + method, e);
        }
    }
}
