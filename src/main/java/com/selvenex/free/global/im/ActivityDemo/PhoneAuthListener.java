package com.selvenex.free.global.im.ActivityDemo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.selvenex.free.global.im.R;

/**
 * Phone verification callbacks that drive PhoneAuthActivity's loading dialog, layouts and resend
 * timer.
 */
public class PhoneAuthListener extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    // Final reference to the outer Activity, so we can call methods in it from the listener
    public final PhoneAuthActivity activity;

    public PhoneAuthListener(PhoneAuthActivity ref) {
        super();
        activity = ref;
    }

    @Override
    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        // Dismissed only while the activity is resumed; otherwise the dialog stays as it is.
        if (activity.loadingDialog != null && activity.isResumed) {
            activity.loadingDialog.dismiss();
        }
    }

    // Code sending succeed
    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // Kept on the activity before the layout switch, so it is already set when the
        // verification layout is showing.
        activity.verification = verificationId;
        // Hide loading indicator for code sending if shown
        if (activity.loadingDialog != null && activity.isResumed) {
            activity.loadingDialog.dismiss();
        }
        // Start countdown for code receiving
        activity.resendTimer.start();
        // Switch from the first layout to the verification layout
        activity.firstLayout.setVisibility(View.GONE);
        activity.secondLayout.setVisibility(View.VISIBLE);
    }

    // Code auto-verification succeed
    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        activity.signInWithCredential(credential);
    }

    // Code auto-verification or sending failed
    @Override
    public void onVerificationFailed(FirebaseException e) {
        // Show error toast
        android.widget.Toast.makeText(activity, activity.getResources().getString(R.string.check_phone_number_toast), android.widget.Toast.LENGTH_LONG).show();
        if (activity.loadingDialog != null && activity.isResumed) {
            activity.loadingDialog.dismiss();
        }
        // Show a snackbar for this kind of failure
        if (!(e instanceof FirebaseAuthInvalidCredentialsException) && e instanceof FirebaseTooManyRequestsException) {
            View mainTextView = activity.findViewById(android.R.id.content);

            String s = activity.getResources().getString(R.string.quota_exceeded);
            // Walk up from the content view to find a suitable parent for the snackbar
            ViewGroup parentGroup = null;
            View candidate = mainTextView;
            // Walks toward the root. The first CoordinatorLayout wins, and the content FrameLayout
            // stops the walk. Other FrameLayouts are kept as a fallback, with higher ones
            // replacing lower ones. When the content view is itself that FrameLayout, the first
            // pass ends the loop.
            do {
                if (candidate instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) candidate;
                    break;
                }
                if (candidate instanceof FrameLayout) {
                    if (candidate.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) candidate;
                        break;
                    }
                    parentGroup = (ViewGroup) candidate;
                }
                if (candidate != null) {
                    ViewParent parent = candidate.getParent();
                    if (parent instanceof View) {
                        candidate = (View) parent;
                    } else {
                        candidate = null;
                    }
                }
            } while (candidate != null);
            if (parentGroup == null) {
                // Thrown from inside the callback, so it is not caught here.
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Snackbar.make(parentGroup, s, Snackbar.LENGTH_SHORT).show();
        }
    }

}
