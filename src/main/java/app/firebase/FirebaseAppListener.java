package app.firebase;

import java.util.Objects;

public final class FirebaseAppListener implements com.google.firebase.a_2.b_2 {
    public final com.google.firebase.a_2 firebaseApp;

    public FirebaseAppListener(com.google.firebase.a_2 app) {
        this.firebaseApp = app;
    }

    @Override
    public final void a(boolean z) {
        // Throws NullPointerException if built with a null app. It acts only when z is false.
        com.google.firebase.a_2 app = this.firebaseApp;
        Objects.requireNonNull(app);
        if (!z) {
            app.h.get().b();
        }
    }
}
