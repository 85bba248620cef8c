package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for firebase-components' RestrictedComponentContainer (package-private there): hands a
 * component's factory the container's instances, but only of the types that the component declares
 * as dependencies.
 */
public final class ScopedContainer implements ComponentContainer {

    private final Set<Class<?>> declared = new HashSet<>();
    private final ComponentContainer container;

    public ScopedContainer(Component<?> component, ComponentContainer container) {
        for (Dependency dependency : component.getDependencies()) {
            declared.add(dependency.getInterface());
        }
        this.container = container;
    }

    /**
     * One set serves every kind of request, so a type declared only as a set dependency also
     * passes get(); firebase-components checks per kind and throws DependencyException.
     */
    private <T> Class<T> declared(Class<T> type) {
        if (!declared.contains(type)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + type + ".");
        }
        return type;
    }

    @Override
    public <T> T get(Class<T> type) {
        return container.get(declared(type));
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> type) {
        return container.getProvider(declared(type));
    }

    @Override
    public <T> Deferred<T> getDeferred(Class<T> type) {
        return container.getDeferred(declared(type));
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
        return container.setOf(declared(type));
    }

    @Override
    public <T> Provider<Set<T>> setOfProvider(Class<T> type) {
        return container.setOfProvider(declared(type));
    }
}
