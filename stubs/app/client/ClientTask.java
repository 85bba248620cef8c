package app.client;

import com.google.android.gms.signin.internal.zak;

import service.ClientService;

/**
 * Stands in for play-services-base's sign-in result task (common.api.internal.zacr, not public):
 * runs on the coordinator's handler with the sign-in result. Google sign-in isn't rebuilt here, so
 * the result goes no further.
 */
public final class ClientTask implements Runnable {

    public final ClientService service;
    public final zak event;

    public ClientTask(ClientService service, zak event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
