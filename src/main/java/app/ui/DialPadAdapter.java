/*
 * Shows the in-call dial pad and sends each key press to the active call. The caller fills two
 * parallel arrays that supply digit and letter labels, and every bound row gets the same fixed
 * background and white text. A press casts the shared listener to CallActivityHolder to reach
 * CallActivity. It then writes that position's dialDigits entry into the number field, plays a
 * tone from the activity's SoundPool when the "DialPad" setting allows it, and sends the same
 * digit to DialerFragment.activeCall as DTMF.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.FragmentDeno.CallActivity;
import com.selvenex.free.global.im.R;

import app.dialer.CallActivityHolder;
import app.dialer.DialerFragment;

public class DialPadAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Parallel to letters: getItemCount uses digits.length, so letters must be at least as long or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public String[] digits;
    public String[] letters;
    public DialPadHolder.DialPadListener listener;

    public DialPadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return digits.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DialPadHolder dialHolder = (DialPadHolder) holder;
        dialHolder.digitText.setText(digits[position]);
        dialHolder.letterText.setText(letters[position]);
        dialHolder.row.setBackgroundColor(Color.parseColor("#FF00776B"));
        dialHolder.digitText.setTextColor(Color.parseColor("#ffffff"));
        dialHolder.letterText.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dialitem = LayoutInflater.from(context).inflate(R.layout.dialpadlist, parent, false);
        return new DialPadHolder(dialitem, listener);
    }



    public static class DialPadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView digitText, letterText;
        public LinearLayout row;
        public DialPadListener listener;

        public DialPadHolder(View itemView, DialPadListener listener) {
            super(itemView);

            this.listener = listener;

            digitText = itemView.findViewById(R.id.digit);
            letterText = itemView.findViewById(R.id.letter);
            row = itemView.findViewById(R.id.dialrow);
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            CallActivityHolder activityHolder = (CallActivityHolder) listener;
            CallActivity activity = activityHolder.activity;
            // setText replaces the field with this one key instead of appending to it, so the
            // field shows only the last key pressed.
            activity.numberInput.setText(activity.dialDigits[position]);
            // Play the key tone of the pressed position when dial pad sounds are enabled
            if (activity.settings.getBoolean("DialPad", true)) {
                // Each of the twelve positions maps to one preloaded sound id. Every call to play
                // uses full left and right volume, priority 1, no loop and normal rate.
                if (position == 0) {
                    activity.soundPool.play(activity.dtmfTone1, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 1) {
                    activity.soundPool.play(activity.dtmfTone2, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 2) {
                    activity.soundPool.play(activity.dtmfTone3, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 3) {
                    activity.soundPool.play(activity.dtmfTone4, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 4) {
                    activity.soundPool.play(activity.dtmfTone5, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 5) {
                    activity.soundPool.play(activity.dtmfTone6, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 6) {
                    activity.soundPool.play(activity.dtmfTone7, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 7) {
                    activity.soundPool.play(activity.dtmfTone8, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 8) {
                    activity.soundPool.play(activity.dtmfTone9, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 9) {
                    activity.soundPool.play(activity.ringbackTone, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 10) {
                    activity.soundPool.play(activity.dtmfTone0, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 11) {
                    activity.soundPool.play(activity.hangupTone, 1.0F, 1.0F, 1, 0, 1.0F);
                }
            }
            try {
                // The call is reached through a static field. If that field is null, or dialDtmf
                // fails, the catch below absorbs it, so the field update and tone above still take
                // effect.
                DialerFragment.activeCall.dialDtmf(activity.dialDigits[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Has no methods; the holder casts it to CallActivityHolder.
         */
        public interface DialPadListener {
        }
    }
}
