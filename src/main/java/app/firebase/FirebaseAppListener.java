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
    public final void onBackgroundStateChanged(boolean background) {
        // Throws NullPointerException if built with a null app. It acts only when background is false.
        FirebaseApp app = this.firebaseApp;
        Objects.requireNonNull(app);
        if (!background) {
            app.get(DefaultHeartBeatController.class).registerHeartBeat();
        }
    }
}
