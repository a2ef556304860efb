/*
 * Animator evaluator that interpolates each edge of a Rect linearly between a start and an end,
 * optionally writing into one reusable Rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {

  public Rect rect;

  public RectEvaluator() {
  }

  public RectEvaluator(Rect rect) {
    this.rect = rect;
  }

  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue) {
    Rect startRect = (Rect) startValue;
    Rect endRect = (Rect) endValue;
    // Each edge is start + (int)((end - start) * fraction), truncated toward zero: from 0 to 10 at
    // 0.25 gives 2, and from 10 to 0 gives 10 + (int)(-2.5) = 8.
    int left = startRect.left + (int) ((endRect.left - startRect.left) * fraction);
    int top = startRect.top + (int) ((endRect.top - startRect.top) * fraction);
    int right = startRect.right + (int) ((endRect.right - startRect.right) * fraction);
    int bottom = startRect.bottom + (int) ((endRect.bottom - startRect.bottom) * fraction);
    // without a reusable rect a fresh one is returned each time
    Rect result = rect;
    if (result == null) {
      result = new Rect(left, top, right, bottom);
    } else {
      // Every call returns this same object, so a caller that keeps a result must copy it before
      // the next evaluate.
      result.set(left, top, right, bottom);
    }
    return result;
  }
}
