/*
 * Binds call-history entries into list rows and sends row taps to the dialer screen. The adapter
 * inflates a right-to-left row layout when the locale language is "ar", fills each row with a name
 * or a code plus phone, adds the time, and gives every holder the same listener. Each holder casts
 * that listener to DialerFragmentListener and reaches the hosting DialerFragment through it. A
 * share tap sends the fragment's invite text through a chooser, a row tap opens the rate popup for
 * a recent call, and a long press shows a delete popup kept in fragment.dialogPopup while the
 * window is dimmed.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import app.dialer.ClosePopupListener;
import app.dialer.DeleteCallLogItemListener;
import app.dialer.DialerFragment;
import app.dialer.DialerFragmentListener;
import app.dialer.PopupDismissWindowReset;
import app.popup.PopupBackgroundHelper;

import app.model.CallLogEntry;

public class CallLogAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is attached, because getItemCount reads its size directly.
     */
    public List<CallLogEntry> entries;
    public Context context;
    /**
     * Passed to every holder, which casts it to DialerFragmentListener, so any other
     * implementation makes taps throw ClassCastException.
     */
    public CallLogHolder.CallLogListener listener;

    public CallLogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallLogHolder c = (CallLogHolder) holder;

        CallLogEntry e = entries.get(position);
        SimpleDateFormat gmtDateTimeFormat = new SimpleDateFormat("HH:mm:ss");

        // An empty name falls back to code, a space, then phone: code "1" and phone "5550100" show
        // "1 5550100".
        if (e.name.equals("")) {
            c.nameText.setText(e.code + (" " + e.phone));
        } else {
            c.nameText.setText(e.name);
        }

        gmtDateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // The stored time string is shown exactly as the entry holds it.
        c.detailText.setText(e.time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        String language = context.getResources().getConfiguration().locale.getLanguage();
        View callItem;

        // Only the language code "ar" selects the mirrored layout; every other language gets the
        // default one.
        if (language.equals("ar")) {

            callItem = LayoutInflater.from(context).inflate(R.layout.rtl_calllog_list, parent,
                    false);

        } else {

            callItem = LayoutInflater.from(context).inflate(R.layout.calllog_list, parent,
                    false);

        }

        return new CallLogHolder(callItem, listener);
    }

    public static class CallLogHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public TextView nameText, detailText, shareButton;
        public LinearLayout row;
        public CallLogListener listener;

        public CallLogHolder(View itemView, CallLogListener listener) {
            super(itemView);

            shareButton = itemView.findViewById(R.id.sharebutton);
            nameText = itemView.findViewById(R.id.namelabel);
            detailText = itemView.findViewById(R.id.detaillabel);
            row = itemView.findViewById(R.id.callrow);
            // The row and the share button share one onClick, which tells them apart by view id.
            row.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            row.setOnLongClickListener(this);

            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            DialerFragmentListener callLogListener = (DialerFragmentListener) listener;
            switch (view.getId()) {
                case R.id.sharebutton: {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", callLogListener.fragment.inviteText);
                    intent.setType("text/plain");
                    Fragment host = callLogListener.fragment;
                    host.startActivity(Intent.createChooser(intent, host.getResources().getString(R.string.share_title)));
                    break;
                }
                case R.id.callrow: {
                    // The tapped position indexes the fragment's recentCalls, not this adapter's
                    // entries, so both lists need the same order for the popup to match the row.
                    CallLogEntry entry = callLogListener.fragment.recentCalls.get(position);
                    DialerFragment fragment = callLogListener.fragment;
                    // The popup opens only while the fragment has a context and the "isWindows"
                    // preference is true, and a missing preference counts as true.
                    if (fragment.context != null && fragment.prefs.getBoolean("isWindows", true)) {
                        DialerFragment.showRatePopup(callLogListener.fragment, entry.iso, entry.phone, entry.code, entry.country);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            DialerFragmentListener callLogListener = (DialerFragmentListener) listener;
            // For other views, or when "isWindows" is false, the method returns false so the long
            // press is not consumed.
            if (view.getId() == R.id.callrow && callLogListener.fragment.prefs.getBoolean("isWindows", true)) {
                DialerFragment fragment = callLogListener.fragment;
                View popupView = View.inflate(fragment.context, R.layout.pop_calllog_delete, null);
                TextView deleteText = (TextView) popupView.findViewById(R.id.calllog_delete);
                ((TextView) popupView.findViewById(R.id.calllog_close)).setOnClickListener(new ClosePopupListener(fragment));
                deleteText.setOnClickListener(new DeleteCallLogItemListener(fragment, position));
                // The new popup is stored on the fragment, and the close, delete and dismiss
                // listeners built here all receive that same fragment.
                PopupBackgroundHelper.setBackgroundColor(0, fragment.dialogPopup = new PopupWindow(popupView, -1, -2));
                fragment.dialogPopup.setOutsideTouchable(true);
                fragment.dialogPopup.setFocusable(true);
                // Dim the activity window while the popup is shown
                WindowManager.LayoutParams attributes = fragment.getActivity().getWindow().getAttributes();
                attributes.alpha = 0.5F;
                fragment.getActivity().getWindow().setAttributes(attributes);
                // Registered before showAtLocation, so it is already in place for any later
                // dismissal.
                fragment.dialogPopup.setOnDismissListener(new PopupDismissWindowReset(fragment));
                fragment.dialogPopup.setAnimationStyle(R.style.pop_anim_style);
                fragment.dialogPopup.showAtLocation(fragment.getActivity().getWindow().getDecorView(), 17, 0, 0);
                // Consumed, so releasing the row does not also run onClick and place a call.
                return true;
            }
            return false;
        }

        /**
         * Has no methods; holders only carry it and cast it to a concrete type.
         */
        public interface CallLogListener {
        }
    }

}
