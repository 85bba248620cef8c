package com.selvenex.free.global.im.ActivityDemo;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.selvenex.free.global.im.R;

import app.firebase.i_2;
import app.firebase.l_2;

import t6.w_2;
import t6.x_2;
import t6.y_2;

/**
 * Phone verification callbacks that drive PhoneAuthActivity's loading dialog, layouts and resend
 * timer.
 */
public class PhoneAuthListener extends y_2 {
    // Final reference to the outer Activity, so we can call methods in it from the listener
    public final PhoneAuthActivity activity;

    public PhoneAuthListener(PhoneAuthActivity ref) {
        super();
        activity = ref;
    }

    @Override
    public void a(String verificationId) {
        // Dismissed only while the activity is resumed; otherwise the dialog stays as it is.
        if (activity.loadingDialog != null && activity.isResumed) {
            activity.loadingDialog.dismiss();
        }
    }

    // Code sending succeed
    @Override
    public void b(String verificationId, x_2 forceResendingToken) {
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
    public void c(w_2 credential) {
        activity.signInWithCredential(credential);
    }

    // Code auto-verification or sending failed
    @Override
    public void d(i_2 e) {
        // Show error toast
        android.widget.Toast.makeText(activity, activity.getResources().getString(R.string.check_phone_number_toast), android.widget.Toast.LENGTH_LONG).show();
        if (activity.loadingDialog != null && activity.isResumed) {
            activity.loadingDialog.dismiss();
        }
        // Show an indefinite snackbar for this kind of failure
        if (!(e instanceof t6.i_2) && e instanceof l_2) {
            View mainTextView = activity.findViewById(android.R.id.content);

            String s = activity.getResources().getString(2131820626);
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
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(Snackbar.r);
            int firstResourceId = attributes.getResourceId(0, -1);
            int secondResourceId = attributes.getResourceId(1, -1);
            // Both ids are read before recycle(); the array can't be used after it.
            attributes.recycle();
            // Use the Material layout only when both theme attributes are set
            int layoutId = firstResourceId != -1 && secondResourceId != -1
                    ? com.google.android.material.R.layout.mtrl_layout_snackbar_include
                    : com.google.android.material.R.layout.design_layout_snackbar_include;
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(layoutId, parentGroup, false);
            final Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(s);
            // Indefinite duration
            snackbar.e = -1;
            SnackbarManager manager = SnackbarManager.b();
            int duration = snackbar.i();
            SnackbarManager.Callback callback = snackbar.m;
            // All changes to the manager's records are made while holding manager.a. Every branch
            // returns from d().
            synchronized (manager.a) {
                if (manager.c(callback)) {
                    SnackbarManager.SnackbarRecord current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.g(manager.c);
                    return;
                }
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.c;
                if (current != null && manager.a(current, 4)) {
                    return;
                }
                manager.c = null;
                manager.h();
                return;
            }
        }
    }

}
