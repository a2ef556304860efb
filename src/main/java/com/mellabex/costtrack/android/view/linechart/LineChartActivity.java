package com.mellabex.costtrack.android.view.linechart;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.costtrack.android.R;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import unnamed.InsetsListener;
import unnamed.ViewCompat;

/**
 * Activity that shows the line chart layout and applies window insets to its decor view.
 */
public final class LineChartActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_line_chart);
        View decorView = this.getWindow().getDecorView();
        InsetsListener listener = new InsetsListener();
        WeakHashMap animatorMap = ViewCompat.sViewPropertyAnimatorMap;
        // The listener is set on the decor view, so insets reach the whole window content.
        ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(decorView, listener);
    }

    public LineChartActivity() {
        super();
        new LinkedHashMap();
    }
}
