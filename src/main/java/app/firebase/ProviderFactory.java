package app.firebase;

import android.content.Context;

import java.util.Objects;

import components.ComponentRegistry;
import components.ComponentSpec;
import components.ScopedContainer;
import config.ConfigStorage;
import events.EventPublisher;
import provider.ValueProvider;

public final class ProviderFactory implements ValueProvider {
    // 0 builds the config storage, 1 creates a component
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind 0: first is the app, second the context.
     */
    public ProviderFactory(com.google.firebase.a_2 app, Context context) {
        this.kind = 0;
        this.first = app;
        this.second = context;
    }

    public ProviderFactory(ComponentRegistry registry, ComponentSpec spec) {
        this.kind = 1;
        this.first = registry;
        this.second = spec;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                com.google.firebase.a_2 app = (com.google.firebase.a_2) this.first;
                Context context = (Context) this.second;
                // A new ConfigStorage is built on every get(). Nothing is cached.
                return new ConfigStorage(context, app.e(), app.d.a(EventPublisher.class));
            // Only kind 1 reaches here, since the constructors set only 0 or 1.
            default:
                ComponentRegistry registry = (ComponentRegistry) this.first;
                ComponentSpec spec = (ComponentSpec) this.second;
                int mode = ComponentRegistry.MODE;
                // A null registry throws here, before the spec's factory runs.
                Objects.requireNonNull(registry);
                return spec.factory.create(new ScopedContainer(spec, registry));
        }
    }
}
