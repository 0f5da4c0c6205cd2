/*
 * Ranks aspect ratios by how well they fit a target ratio. The constructor turns the target into a
 * rectangle with toRect, using 4:3 as the default ratio when none is given. compare turns both
 * candidates into rectangles the same way and measures them against the target's rectangle.
 */
package app.compat;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

public final class AspectRatioComparator implements Comparator<Rational> {
    public final Rational defaultRatio;
    public final RectF targetRect;

    public AspectRatioComparator(Rational rational, Rational rational2) {
        // toRect, called on the next line, reads defaultRatio, so defaultRatio must be set first.
        this.defaultRatio = rational2 == null ? new Rational(4, 3) : rational2;
        this.targetRect = toRect(rational);
    }

    public static float overlapArea(RectF rectF, RectF rectF2) {
        return (rectF.width() < rectF2.width() ? rectF.width() : rectF2.width()) * (rectF.height() < rectF2.height() ? rectF.height() : rectF2.height());
    }

    // Rect with the given aspect ratio, fitted inside the default ratio's numerator x denominator box.
    public final RectF toRect(Rational aspectRatio) {
        if (aspectRatio.floatValue() == this.defaultRatio.floatValue()) {
            return new RectF(0.0f, 0.0f, this.defaultRatio.getNumerator(), this.defaultRatio.getDenominator());
        }
        if (aspectRatio.floatValue() > this.defaultRatio.floatValue()) {
            // E.g. default 4:3, ratio 16:9: width stays 4, height is 4*9/16 = 2.25.
            return new RectF(0.0f, 0.0f, this.defaultRatio.getNumerator(), ((float) this.defaultRatio.getNumerator() * aspectRatio.getDenominator()) / aspectRatio.getNumerator());
        }
        // E.g. default 4:3, ratio 1:1: height stays 3, width is 3*1/1 = 3.
        return new RectF(0.0f, 0.0f, ((float) this.defaultRatio.getDenominator() * aspectRatio.getNumerator()) / aspectRatio.getDenominator(), this.defaultRatio.getDenominator());
    }

    // Ratios covering the target rect come first (smaller area first); otherwise larger overlap first.
    @Override
    public int compare(Rational rational, Rational rational2) {
        if (rational.equals(rational2)) {
            return 0;
        }
        RectF rect = toRect(rational);
        RectF rect2 = toRect(rational2);
        boolean z = rect.width() >= this.targetRect.width() && rect.height() >= this.targetRect.height();
        boolean z2 = rect2.width() >= this.targetRect.width() && rect2.height() >= this.targetRect.height();
        // E.g. default 4:3, target 16:9 (4 x 2.25): 4:3 gives 4 x 3 and covers the target, while
        // 1:1 gives 3 x 3 and does not, so 4:3 comes first.
        return (z && z2) ? (int) Math.signum((rect.width() * rect.height()) - (rect2.width() * rect2.height())) : z ? -1 : z2 ? 1 : -((int) Math.signum(overlapArea(rect, this.targetRect) - overlapArea(rect2, this.targetRect)));
    }
}
