/*
 * Drives the dialer screen's keypad, inserting the pressed key's text at the cursor of the phone
 * field. The digits and letters arrays are parallel and supply the labels. The shared listener
 * must be the DialerFragment itself, which provides the field, the preferences, the SoundPool and
 * the key text. Unlike the in-call pad, a press edits the text in place and sends no DTMF.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

import app.dialer.DialerFragment;

public class KeypadAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Parallel to letters; getItemCount uses digits.length, so letters must be at least as long.
     */
    public String[] digits;
    public String[] letters;
    public KeypadHolder.KeypadListener listener;

    public KeypadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return digits.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeypadHolder k = (KeypadHolder) holder;
        k.digitText.setText(digits[position]);
        k.letterText.setText(letters[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the dialpadlist layout, so it must contain the views with ids digit, letter and
        // dialrow.
        View dialer = LayoutInflater.from(context).inflate(R.layout.dialpadlist, parent, false);
        return new KeypadHolder(dialer, listener);
    }

    public static class KeypadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView digitText, letterText;
        public KeypadListener listener;

        public KeypadHolder(View itemView, KeypadListener listener) {
            super(itemView);

            this.listener = listener;

            digitText = itemView.findViewById(R.id.digit);
            letterText = itemView.findViewById(R.id.letter);
            ((LinearLayout) itemView.findViewById(R.id.dialrow)).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The listener is cast straight to DialerFragment, so any other implementation throws
            // ClassCastException on a press.
            DialerFragment fragment = (DialerFragment) listener;
            // The cursor is read before editing. If the field holds "12" with the cursor after
            // "1", inserting "5" gives "152".
            int selectionStart = fragment.phoneInput.getSelectionStart();
            Editable text = fragment.phoneInput.getText();
            // Play the key tone of the pressed position when dial pad sounds are enabled
            if (fragment.context != null && fragment.prefs.getBoolean("DialPad", true)) {
                // Each position plays its own sound id, with position 9 using soundIdStar and
                // position 11 using soundIdHash.
                if (position == 0) {
                    fragment.soundPool.play(fragment.soundIdOne, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 1) {
                    fragment.soundPool.play(fragment.soundIdTwo, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 2) {
                    fragment.soundPool.play(fragment.soundIdThree, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 3) {
                    fragment.soundPool.play(fragment.soundIdFour, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 4) {
                    fragment.soundPool.play(fragment.soundIdFive, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 5) {
                    fragment.soundPool.play(fragment.soundIdSix, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 6) {
                    fragment.soundPool.play(fragment.soundIdSeven, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 7) {
                    fragment.soundPool.play(fragment.soundIdEight, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 8) {
                    fragment.soundPool.play(fragment.soundIdNine, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 9) {
                    fragment.soundPool.play(fragment.soundIdStar, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 10) {
                    fragment.soundPool.play(fragment.soundIdZero, 1.0F, 1.0F, 1, 0, 1.0F);
                }
                if (position == 11) {
                    fragment.soundPool.play(fragment.soundIdHash, 1.0F, 1.0F, 1, 0, 1.0F);
                }
            }
            // Positions 9 and 11 insert nothing into the number field
            if (position != 9 && position != 11) {
                text.insert(selectionStart, fragment.keypadDigits[position]);
            }
        }

        /**
         * Has no methods; the holder casts it to DialerFragment.
         */
        public interface KeypadListener {
        }
    }
}
