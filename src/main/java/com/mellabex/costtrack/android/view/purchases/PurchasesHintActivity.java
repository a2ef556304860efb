/*
 * Shows the purchases hint screen on top of PurchasesActivity. It supplies its layout, turns the
 * toolbar into an action bar with a close icon, and animates out with a fade-in and a slide-down.
 * The free trial button closes the screen through onBackPressed, and any other click goes to the
 * parent's handler. On creation, one FragmentCallback observes purchase state, result and error
 * from the billing view model. Views are looked up once by id and then kept in a map.
 */
package com.mellabex.costtrack.android.view.purchases;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.mellabex.costtrack.android.R;

import java.util.LinkedHashMap;

import unnamed.FragmentCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Purchases hint page.
 */
public final class PurchasesHintActivity extends PurchasesActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Maps view ids to views already found, so a view that exists is searched for in the layout
     * only once.
     */
    public final java.util.LinkedHashMap viewCache3;

    public final int layoutResId2;

    public PurchasesHintActivity() {
        super();
        this.viewCache3 = new java.util.LinkedHashMap();
        this.layoutResId2 = R.layout.activity_purchases_hint;
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutResId2;
    }

    @Override
    public final void finish() {
        super.finish();
        // The transition override comes right after finish so that closing uses these animations
        // instead of the default ones.
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        View free_trial_button = this.findViewById(R.id.free_trial_button);
        Intrinsics.checkNotNullExpressionValue(free_trial_button, "findViewById(R.id.free_trial_button)");
        free_trial_button.setOnClickListener(this);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the setup below.
        this.setSupportActionBar(((Toolbar)this.findCachedView(R.id.toolbar)));
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.show();
        }

        actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            // Replaces the up arrow with a close icon, so the home button reads as dismiss.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNull(v);
        if(v.getId() == R.id.free_trial_button) {
            this.onBackPressed();
        }else {
            super.onClick(v);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One callback serves all three LiveData streams, and observing with this as owner ties
        // them to the activity lifecycle.
        FragmentCallback callback = new FragmentCallback(this, 2);
        this.getBillingViewModel().purchaseState.observe(this, callback);
        this.getBillingViewModel().purchaseResult.observe(this, callback);
        this.getBillingViewModel().purchaseError.observe(this, callback);
    }

    @Override
    public final View findCachedView(int id) {
        java.util.LinkedHashMap cachedView = this.viewCache3;
        View view = (View)cachedView.get(Integer.valueOf(id));
        // Misses are not stored, so an id absent from the layout is searched again on every call
        // and returns null.
        if(view == null) {
            view = this.findViewById(id);
            if(view != null) {
                ((java.util.Map)cachedView).put(Integer.valueOf(id), view);
                return view;
            }

            return null;
        }

        return view;
    }
}
