/*
 * A TextView that shows its text in the Lato regular face loaded from the app's assets. Each of
 * the three constructors, covering creation from code and layout inflation with or without a
 * default style, first lets TextView apply any XML styling and then sets the typeface, so the
 * asset font wins over a font given in attributes.
 */
package net.solrelia.pregnancytestpaid.custum_fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextViewRegular extends TextView  {

    public FontTextViewRegular(Context context) {
        super(context);
        // A new Typeface is built from the asset file on every construction; the file must be
        // present in assets.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf");
        setTypeface(myTypeface);
    }

    public FontTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf");
        setTypeface(myTypeface);
    }

    public FontTextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf");
        setTypeface(myTypeface);
    }

    /**
     * Drawing is left entirely to TextView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
