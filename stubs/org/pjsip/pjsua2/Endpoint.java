package org.pjsip.pjsua2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for pjsua2's Endpoint (not served here: a SIP stack with its network and server).
 * It plays the stack and the far side at once: the registrar answers 200 for an account with a
 * user and a password and 401 without, a callee rings and then answers, and
 * deliverIncomingCall() lets a caller reach the last registered account. As in pjsua2, every
 * callback runs on the stack's own worker thread, never on the caller's.
 */
public class Endpoint {
    static Endpoint instance;
    final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "pjsua worker");
        thread.setDaemon(true);
        return thread;
    });
    private int nextCallId;

    static Endpoint live() throws Exception {
        if (instance == null) {
            throw new Exception("pjsua is not created");
        }
        return instance;
    }

    void post(long delayMs, Runnable task) {
        worker.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    synchronized int newCallId() {
        return nextCallId++;
    }

    public void libCreate() throws Exception {
        instance = this;
    }

    /**
     * The body is empty, so the config is ignored, whereas pjsua2's libInit applies it to the
     * stack.
     */
    public void libInit(EpConfig config) throws Exception {
    }

    /**
     * No transport is opened and 0 is always returned, whereas pjsua2 binds a socket and returns
     * the new transport's id.
     */
    public int transportCreate(pjsip_transport_type_e type, TransportConfig config) throws Exception {
        return 0;
    }

    public void libStart() throws Exception {
    }

    /** The registrar is asked again for every account, as after a change of address. */
    public void handleIpChange(IpChangeParam param) throws Exception {
        for (Account account : accounts) {
            account.register();
        }
    }

    public void libDestroy() throws Exception {
        worker.shutdownNow();
        accounts.clear();
        if (instance == this) {
            instance = null;
        }
    }

    public void delete() {
    }

    /** The far side calls the last registered account; returns the new call's id, or -1. */
    public static int deliverIncomingCall(String fromUri) throws Exception {
        for (int i = live().accounts.size() - 1; i >= 0; i--) {
            Account account = instance.accounts.get(i);
            if (account.registered) {
                return new Call.Session(account, pjsip_role_e.PJSIP_ROLE_UAS, fromUri).id;
            }
        }
        return -1;
    }
}
