/*
 * Gives SmsRetrieverClientBase a concrete final type built from a Context alone.
 */
package app.sms.retriever;

import android.content.Context;

import api.SmsRetrieverClientBase;

public final class SmsRetrieverClient extends SmsRetrieverClientBase {
    public SmsRetrieverClient(Context context) {
        super(context);
    }
}
