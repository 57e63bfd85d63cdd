/*
 * Measures and draws text as subscript, at three quarters of its size.
 */
package text.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SubscriptSpan extends MetricAffectingSpan {
    private void applySubscript(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // ascent() is read after the resize and is negative, so subtracting half of it lowers the
        // text; an ascent of -12 adds 6.
        textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
    }

    public void updateDrawState(TextPaint textPaint) {
        applySubscript(textPaint);
    }

    public void updateMeasureState(TextPaint textPaint) {
        applySubscript(textPaint);
    }
}
