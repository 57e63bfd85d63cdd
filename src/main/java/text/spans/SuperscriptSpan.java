/*
 * Measures and draws text as superscript, at three quarters of its size.
 */
package text.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SuperscriptSpan extends MetricAffectingSpan {
    private void applySuperscript(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // ascent() is read after the resize and is negative, so adding half of it raises the text;
        // an ascent of -12 subtracts 6.
        textPaint.baselineShift += (int) (textPaint.ascent() / 2.0f);
    }

    public void updateDrawState(TextPaint textPaint) {
        applySuperscript(textPaint);
    }

    public void updateMeasureState(TextPaint textPaint) {
        applySuperscript(textPaint);
    }
}
