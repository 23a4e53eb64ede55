/*
 * Stand-in for the data binding library: the base adapters mapper, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.c_2;

/** The base adapters library has no layouts of its own, so its mapper maps nothing. */
public class DataBinderMapperImpl extends c_2 {
}
