package app.firebase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.Objects;

public final class FirebaseAppListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp firebaseApp;

    public FirebaseAppListener(FirebaseApp app) {
        this.firebaseApp = app;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        // Throws NullPointerException if built with a null app. It acts only when z is false.
        FirebaseApp app = this.firebaseApp;
        Objects.requireNonNull(app);
        if (!z) {
            app.get(DefaultHeartBeatController.class).registerHeartBeat();
        }
    }
}
