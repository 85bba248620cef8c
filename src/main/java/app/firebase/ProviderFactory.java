/*
 * Provider whose get() behaviour is fixed by the constructor used. Kind 0 builds a
 * DataCollectionConfigStorage from the app's persistence key and Publisher. Kind 1 has the
 * component's factory create an instance through a ScopedContainer that pairs the component with
 * its runtime.
 */
package app.firebase;

import android.content.Context;

import java.util.Objects;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

import components.ScopedContainer;

public final class ProviderFactory implements Provider {
    // 0 builds the config storage, 1 creates a component
    public final int kind;
    /**
     * first and second hold different types for each kind, and the casts in get() rely on the
     * constructor that set kind.
     */
    public final Object first;
    public final Object second;

    public ProviderFactory(FirebaseApp app, Context context) {
        this.kind = 0;
        this.first = app;
        this.second = context;
    }

    public ProviderFactory(ComponentRuntime registry, Component spec) {
        this.kind = 1;
        this.first = registry;
        this.second = spec;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                FirebaseApp app = (FirebaseApp) this.first;
                Context context = (Context) this.second;
                // A new DataCollectionConfigStorage is built on every get(). Nothing is cached.
                return new DataCollectionConfigStorage(context, app.getPersistenceKey(), app.get(Publisher.class));
            // The default branch serves kind 1, since only kinds 0 and 1 can be set.
            default:
                ComponentRuntime registry = (ComponentRuntime) this.first;
                Component spec = (Component) this.second;
                // A null registry throws here, before the component factory runs.
                Objects.requireNonNull(registry);
                return spec.getFactory().create(new ScopedContainer(spec, registry));
        }
    }
}
