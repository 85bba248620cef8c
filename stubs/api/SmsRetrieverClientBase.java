package api;

import android.content.Context;

/**
 * Stands in for play-services-auth-api-phone's abstract SmsRetrieverClient as this app's copy has
 * it: the served class also declares startSmsRetriever and startSmsUserConsent, which the app's
 * final SmsRetrieverClient neither has nor calls. It keeps the context the client is bound to.
 */
public abstract class SmsRetrieverClientBase {

    public final Context context;

    public SmsRetrieverClientBase(Context context) {
        this.context = context;
    }
}
