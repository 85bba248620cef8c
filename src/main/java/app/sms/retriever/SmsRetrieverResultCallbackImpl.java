package app.sms.retriever;

import tasks.ResultCallback;

public final class SmsRetrieverResultCallbackImpl extends SmsRetrieverResultCallback {

    /**
     * Receives the Status delivered through onTransact for transaction code 1.
     */
    public final ResultCallback callback;

    public SmsRetrieverResultCallbackImpl(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
