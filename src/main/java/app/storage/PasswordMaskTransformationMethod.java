/*
 * Masks a text field by showing a bullet in place of each character while keeping the length of
 * the source text.
 */
package app.storage;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskTransformationMethod extends PasswordTransformationMethod {

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new MaskedCharSequence(source);
	}

	public class MaskedCharSequence implements CharSequence {
		public CharSequence source;

		public MaskedCharSequence(CharSequence source) {
			this.source = source;
		}

		@Override
		public int length() {
			return source.length();
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			return source.subSequence(start, end);
		}

		@Override
		public char charAt(int index) {
			// Every index maps to U+2022, the bullet, whatever the source character.
			return '\u2022';
		}
	}
}
