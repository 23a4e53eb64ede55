/*
 * Stand-in for the data binding library: a binder mapper, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Maps layouts to bindings; a() lists the mappers of the libraries this one depends on. */
public abstract class c_2 {
    public List<c_2> a() {
        return Collections.emptyList();
    }
}
