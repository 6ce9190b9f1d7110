/*
 * Stands in for a screen's view interface in presenter tests. of() returns a dynamic proxy whose
 * void methods are appended to calls, and whose other methods read answers by method name. Tests
 * fill answers before handing the proxy to a presenter, then read calls, names() or last().
 */
package velrato.android.virtuagym.structure.presentation.screen.access;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For tests: a screen's view interface that records the calls a presenter makes on it ("name" or "name:arg|arg")
 * and answers its getters from a map (else false or null).
 */
public final class ViewRecorder {
    public final List<String> calls = new ArrayList<>();
    public final Map<String, Object> answers = new HashMap<>();

    /** The calls without their arguments. */
    public List<String> names() {
        List<String> names = new ArrayList<>();
        for (String call : calls) {
            // The limit of 2 splits at the first colon only, so any colons inside arguments stay
            // with the arguments.
            names.add(call.split(":", 2)[0]);
        }
        return names;
    }

    public String last() {
        // Throws when no call has been recorded yet.
        return calls.get(calls.size() - 1);
    }

    public <T> T of(Class<T> type) {
        // The proxy implements only the given interface, and every method on it reaches this
        // handler.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (method.getReturnType() == void.class) {
                // args is null for methods without parameters, giving a bare name. Otherwise each
                // argument goes through String.valueOf, so a null argument is written as "null".
                calls.add(args == null ? name : name + ":" + String.join("|", Arrays.stream(args).map(String::valueOf)
                        .toArray(String[]::new)));
                return null;
            }
            // Getters are answered but not recorded.
            Object answer = answers.get(name);
            // A null return for a primitive boolean would fail when unboxed, so missing boolean
            // answers become false.
            return answer == null && method.getReturnType() == boolean.class ? Boolean.FALSE : answer;
        }));
    }
}
