/*
 * Calls the Callable at once on this thread, rethrowing whatever it throws.
 */
package common.util;

import java.util.concurrent.Callable;

public final class CallableRunner {
    public static <T> T run(Callable<T> callable) throws Exception {
        return callable.call();
    }
}
