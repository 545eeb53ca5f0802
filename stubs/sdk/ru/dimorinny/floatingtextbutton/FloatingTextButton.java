// Stand-in for the FloatingTextButton library, which is not served here: a button showing a title.
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatingTextButton extends FrameLayout {
    private final TextView text;

    public FloatingTextButton(Context c) {
        this(c, null);
    }

    public FloatingTextButton(Context c, AttributeSet attrs) {
        super(c, attrs);
        // Only a plain TextView child is shown, without the library button's own background and
        // icon.
        text = new TextView(c);
        addView(text);
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setTitle(a.getString(0));
        a.recycle();
    }

    public void setTitle(String t) {
        text.setText(t);
    }

    public String getTitle() {
        return text.getText().toString();
    }
}
