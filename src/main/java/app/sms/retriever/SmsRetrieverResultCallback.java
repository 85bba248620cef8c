/*
 * Ties the callback stub to the result callback descriptor, which every incoming user transaction
 * must carry.
 */
package app.sms.retriever;

public abstract class SmsRetrieverResultCallback extends SmsRetrieverCallbackStub {
    public SmsRetrieverResultCallback() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }
}
