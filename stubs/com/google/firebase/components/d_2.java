/*
 * Stand-in for Firebase components: a component, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/** Says what a component provides, what it depends on, and how to build it from a container. */
public class d_2<T> {
    private final Class<T> type;
    private final List<q> dependencies;
    private final ComponentFactory<T> factory;

    private d_2(Class<T> type, List<q> dependencies, ComponentFactory<T> factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    /** Builds the component with what the container holds, once each dependency is there. */
    public T create(ComponentContainer container) {
        for (q dependency : dependencies) {
            if (!dependency.set && container.a(dependency.type) == null) {
                throw new IllegalStateException("Missing dependency " + dependency.type.getName() + " of " + type.getName());
            }
        }
        return factory.create(container);
    }

    public static class b_2<T> {
        private final Class<T> type;
        private final List<q> dependencies = new ArrayList<>();
        private ComponentFactory<T> factory;

        private b_2(Class<T> type) {
            this.type = type;
        }

        /**
         * Takes a dependency on the component's own type too; Firebase rejects it.
         */
        public b_2<T> b(q dependency) {
            dependencies.add(dependency);
            return this;
        }

        public b_2<T> e(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        /**
         * Builds even with no factory set; the Firebase builder refuses that with an exception.
         */
        public d_2<T> c() {
            return new d_2<>(type, dependencies, factory);
        }
    }
}
