/*
 * A phone-number EditText that regroups its text as 3-4-4 after every edit. The TextWatcher strips
 * spaces and reinserts them after the 3rd and 7th digits. It writes the result back only when it
 * differs, and moves the cursor so the same number of digits stay before it. The formatting flag
 * stops the watcher from handling its own rewrite. The listener then receives the text without
 * spaces.
 */
package com.fentevik.goods.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框：按 3-4-4 分组显示（如 "138 1234 5678"）。
 * getPhoneNo and the listener give the number without the separating spaces.
 */
public class PhoneEditText extends EditText {
    private IPhoneEditListener listener;
    /**
     * True only while the watcher replaces the text, whose edit calls afterTextChanged again.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nested call from s.replace returns here, so the listener fires once per user
                // edit.
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String formatted = format(text);
                // Rewrites only when needed, so already grouped text keeps its cursor untouched.
                if (!formatted.equals(text)) {
                    // Keeps the cursor after the same number of digits as before.
                    int digitsBefore = digitsBefore(text, getSelectionEnd());
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    // Typing "1381" with the cursor at 4 gives 4 digits before it. The text
                    // becomes "138 1", and the cursor moves to 5, the end.
                    setSelection(positionAfterDigits(formatted, digitsBefore));
                }
                if (listener != null) {
                    listener.afterTextChanged(getPhoneNo());
                }
            }
        });
    }

    /**
     * Removes only spaces, then inserts one space before the 4th and 8th characters. "13812345678"
     * becomes "138 1234 5678". Length and content are not checked.
     */
    private static String format(String text) {
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Counts non-space characters before end, clamped to the text length. For example, "138 1"
     * with end 5 gives 4.
     */
    private static int digitsBefore(String text, int end) {
        int n = 0;
        for (int i = 0; i < Math.min(end, text.length()); i++) {
            if (text.charAt(i) != ' ') {
                n++;
            }
        }
        return n;
    }

    private static int positionAfterDigits(String formatted, int digits) {
        int pos = 0;
        // Stops right after the counted digit, so the cursor lands before a following space. For
        // example, 3 digits in "138 1234" gives 3. A count of 0 gives position 0.
        while (pos < formatted.length() && digits > 0) {
            if (formatted.charAt(pos) != ' ') {
                digits--;
            }
            pos++;
        }
        return pos;
    }

    /**
     * 不带空格的手机号
     */
    public String getPhoneNo() {
        // Removes every space, matching what format inserts.
        return getText().toString().replace(" ", "");
    }

    public void setListener(IPhoneEditListener listener) {
        this.listener = listener;
    }

    public interface IPhoneEditListener {
        /**
         * @param phoneNo 不带空格的输入内容
         */
        void afterTextChanged(String phoneNo);
    }
}
