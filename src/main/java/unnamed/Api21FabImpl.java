/*
 * Drives a floating action button's background and elevation on API 21 and later. f builds a
 * tinted shape drawable inside a RippleDrawable, and layers it over a stroked border when a
 * positive width is given. j installs a StateListAnimator that maps state sets to elevation and
 * translationZ, except on API 21, where i sets those values directly. e and n share one condition
 * for extra padding; j calls p when n holds, and h always calls p. The shape drawable and the
 * border both take the shape appearance in field a.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class Api21FabImpl extends FloatingActionButtonImpl {

    /**
     * Shape drawable that always reports itself stateful, so the view passes drawable state
     * changes to it and its tint list can follow them.
     */
    public static final class StatefulShapeDrawable extends MaterialShapeDrawable {
        public StatefulShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel);
        }

        @Override
        public final boolean isStateful() {
            return true;
        }
    }

    public Api21FabImpl(FloatingActionButton floatingActionButton, FloatingActionButton.ShadowDelegateImpl shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public final float d() {
        return this.x.getElevation();
    }

    @Override
    public final void e(Rect rect) {
        // When the shadow delegate's owner has its k flag set, the base class computes the padding
        // instead.
        if (((FloatingActionButton.ShadowDelegateImpl) y).this$0.k) {
            super.e(rect);
            return;
        }
        boolean z = true;
        // z stays true only when f is set and the button is smaller than k. For k of 48 and a size
        // of 40, every side gets (48 - 40) / 2 = 4; the division truncates, so a size of 41 gives
        // 3. In every other case the rect is zeroed.
        if (!this.f || this.x.getSizeDimension() >= k) {
            z = false;
        }
        if (!z) {
            rect.set(0, 0, 0, 0);
            return;
        }
        int sizeDimension = (k - this.x.getSizeDimension()) / 2;
        rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
    }

    /**
     * Rebuilds the background. b gets the tint list and an optional tint mode. When i is positive,
     * a stroked BorderDrawable is drawn beneath b as the first layer of a LayerDrawable. The
     * result is wrapped in a ripple colored from colorStateList2 and stored in both c and e.
     */
    @Override
    public final void f(final ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        Drawable drawable;
        MaterialShapeDrawable createShapeDrawable = createShapeDrawable();
        this.b = createShapeDrawable;
        createShapeDrawable.setTintList(colorStateList);
        if (mode != null) {
            this.b.setTintMode(mode);
        }
        this.b.h(this.x.getContext());
        if (i > 0) {
            Context context = this.x.getContext();
            ShapeAppearanceModel shapeAppearanceModel = this.a;
            shapeAppearanceModel.getClass();
            BorderDrawable border = new BorderDrawable(shapeAppearanceModel);
            int b = ContextCompat.getColor(context, ColorIds.design_fab_stroke_top_outer_color);
            int b2 = ContextCompat.getColor(context, ColorIds.design_fab_stroke_top_inner_color);
            int b3 = ContextCompat.getColor(context, ColorIds.design_fab_stroke_end_inner_color);
            int b4 = ContextCompat.getColor(context, ColorIds.design_fab_stroke_end_outer_color);
            border.i = b;
            border.j = b2;
            border.k = b3;
            border.l = b4;
            // The stroke width is i scaled by 1.3333, so i of 3 gives about 4; the border
            // invalidates here only when the width actually changes.
            float f = i;
            if (border.h != f) {
                border.h = f;
                border.b.setStrokeWidth(f * 1.3333f);
                border.n = true;
                border.invalidateSelf();
            }
            // getColorForState keeps the previous m when no entry matches the current state; p
            // stores the list itself.
            if (colorStateList != null) {
                border.m = colorStateList.getColorForState(border.getState(), border.m);
            }
            border.p = colorStateList;
            border.n = true;
            border.invalidateSelf();
            this.borderDrawable = border;
            BorderDrawable currentBorder = this.borderDrawable;
            currentBorder.getClass();
            MaterialShapeDrawable shapeDrawable = this.b;
            shapeDrawable.getClass();
            drawable = new LayerDrawable(new Drawable[]{currentBorder, shapeDrawable});
        } else {
            this.borderDrawable = null;
            drawable = this.b;
        }
        ColorStateList c = RippleUtils.c(colorStateList2);
        this.c = new RippleDrawable(c, drawable, null);
        this.e = this.c;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        p();
    }

    @Override
    public final void i(int[] iArr) {
        // Only API 21 sets these values by hand. An enabled button gets elevation h, with
        // translationZ j when pressed, i when focused or hovered, and zero otherwise. A disabled
        // button gets zero for both.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.x.isEnabled()) {
                this.x.setElevation(h);
                if (this.x.isPressed()) {
                    this.x.setTranslationZ(j);
                } else if (this.x.isFocused() || this.x.isHovered()) {
                    this.x.setTranslationZ(i);
                } else {
                    this.x.setTranslationZ(0.0f);
                }
            } else {
                this.x.setElevation(0.0f);
                this.x.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void j(float f, float f2, float f3) {
        AnimatorSet createElevationAnimator;
        AnimatorSet createElevationAnimator2;
        AnimatorSet createElevationAnimator3;
        AnimatorSet createElevationAnimator4;
        int i = Build.VERSION.SDK_INT;
        // API 21 gets no animator here; only the drawable state is refreshed.
        if (i == 21) {
            this.x.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            createElevationAnimator = createElevationAnimator(f, f3);
            stateListAnimator.addState(FloatingActionButtonImpl.F, createElevationAnimator);
            createElevationAnimator2 = createElevationAnimator(f, f2);
            stateListAnimator.addState(FloatingActionButtonImpl.G, createElevationAnimator2);
            createElevationAnimator3 = createElevationAnimator(f, f2);
            stateListAnimator.addState(FloatingActionButtonImpl.H, createElevationAnimator3);
            createElevationAnimator4 = createElevationAnimator(f, f2);
            stateListAnimator.addState(FloatingActionButtonImpl.I, createElevationAnimator4);
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            FloatingActionButton floatingActionButton2 = this.x;
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton2, "elevation", f).setDuration(0L));
            // On API 22 to 24, a 100 ms step animating to the current translationZ runs before the
            // 100 ms drop to zero, so J's sequence lasts 200 ms there.
            if (i >= 22 && i <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(floatingActionButton2, View.TRANSLATION_Z, floatingActionButton2.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton2, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.E);
            stateListAnimator.addState(FloatingActionButtonImpl.J, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.K, createElevationAnimator(0.0f, 0.0f));
            floatingActionButton2.setStateListAnimator(stateListAnimator);
        }
        // p runs after the new animators are in place, only when padding is needed.
        if (n()) {
            p();
        }
    }

    @Override
    public final void l(ColorStateList colorStateList) {
        Drawable drawable = this.c;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleUtils.c(colorStateList));
        } else {
            super.l(colorStateList);
        }
    }

    @Override
    public final boolean n() {
        // Same test e uses: true when the owner's k flag is set, or when f is set and the button
        // is smaller than k.
        if (((FloatingActionButton.ShadowDelegateImpl) y).this$0.k) {
            return true;
        }
        return this.f && this.x.getSizeDimension() < k;
    }

    @Override
    public final void o() {
    }

    /**
     * Elevation jumps to f at once while translationZ moves to f2 over 100 ms, both with
     * interpolator E.
     */
    public final AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.x, "elevation", f).setDuration(0L)).with(ObjectAnimator.ofFloat(this.x, View.TRANSLATION_Z, f2).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.E);
        return animatorSet;
    }

    public final MaterialShapeDrawable createShapeDrawable() {
        ShapeAppearanceModel shapeAppearanceModel = this.a;
        shapeAppearanceModel.getClass();
        return new StatefulShapeDrawable(shapeAppearanceModel);
    }
}
