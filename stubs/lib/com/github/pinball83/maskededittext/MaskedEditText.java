// Stand-in for the MaskedEditText widget (not served by any registry here): an EditText that shows
// what was typed inside its mask (attribute app:mask, where app:notMaskedSymbol marks the places
// for typed characters) and gives back just the typed characters.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class MaskedEditText extends AppCompatEditText {
    private final String mMask;
    private final char mPlace;
    /** How many characters the mask takes. */
    private final int mPlaces;
    private String mUnmasked = "";

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String mask = attribute(attrs, "mask");
        String place = attribute(attrs, "notMaskedSymbol");
        mMask = mask == null ? "" : mask;
        mPlace = place == null || place.isEmpty() ? '#' : place.charAt(0);
        int places = 0;
        for (int i = 0; i < mMask.length(); i++) {
            if (mMask.charAt(i) == mPlace) places++;
        }
        mPlaces = places;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
    }

    private static String attribute(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        }
        return null;
    }

    public String getUnmaskedText() {
        return mMask.isEmpty() ? getText().toString() : mUnmasked;
    }

    /**
     * Text added after what is shown is typed input; any other change is read back place by place.
     * The mask's own characters are put in past the input filters, which accept typed ones only.
     */
    private void applyMask(Editable s) {
        if (mMask.isEmpty()) return;
        String shown = format(mUnmasked);
        String now = s.toString();
        if (now.equals(shown)) return;
        StringBuilder typed = new StringBuilder();
        if (now.startsWith(shown)) {
            typed.append(mUnmasked).append(now.substring(shown.length()));
        } else {
            for (int i = 0; i < now.length() && i < mMask.length(); i++) {
                if (mMask.charAt(i) == mPlace) typed.append(now.charAt(i));
            }
        }
        mUnmasked = typed.length() > mPlaces ? typed.substring(0, mPlaces) : typed.toString();
        InputFilter[] filters = s.getFilters();
        s.setFilters(new InputFilter[0]);
        s.replace(0, s.length(), format(mUnmasked));
        s.setFilters(filters);
    }

    private String format(String typed) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mMask.length() && next < typed.length(); i++) {
            out.append(mMask.charAt(i) == mPlace ? typed.charAt(next++) : mMask.charAt(i));
        }
        return out.toString();
    }
}
