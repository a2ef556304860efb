/*
 * Hosts the line chart layout, routes window insets for the decor view through InsetsListener, and
 * makes the toolbar's up button act like back.
 */
package com.mellabex.costtrack.android.view.linechart;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.costtrack.android.R;

import java.util.LinkedHashMap;

import unnamed.InsetsListener;
import androidx.core.view.ViewCompat;

public final class LineChartActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is treated as back, and returning true reports it as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_line_chart);
        View decorView = this.getWindow().getDecorView();
        InsetsListener listener = new InsetsListener();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
    }

    public LineChartActivity() {
        super();
        new LinkedHashMap();
    }
}
