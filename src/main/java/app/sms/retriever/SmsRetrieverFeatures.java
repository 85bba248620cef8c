/*
 * Declares the named, versioned features the SMS retriever client reports; SMS_RETRIEVE is also
 * exposed alone, and FEATURES lists it with three others in fixed order.
 */
package app.sms.retriever;

import com.google.android.gms.common.Feature;

public final class SmsRetrieverFeatures {

    public static final Feature SMS_RETRIEVE;
    public static final Feature[] FEATURES;

    static {
        Feature smsCodeAutofill = new Feature("sms_code_autofill", 2L);
        Feature smsCodeBrowser = new Feature("sms_code_browser", 2L);
        SMS_RETRIEVE = new Feature("sms_retrieve", 1L);
        FEATURES = new Feature[]{smsCodeAutofill, smsCodeBrowser, SMS_RETRIEVE, new Feature("user_consent", 3L)};
    }
}
