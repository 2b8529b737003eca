/*
 * Builds Android views in code: a padded vertical LinearLayout for a screen, plus text views and
 * buttons that callers add to it.
 */
package com.pelvomex.bank

import android.content.Context
import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

// Minimal programmatic UI helpers.

fun screen(ctx: Context): LinearLayout = LinearLayout(ctx).apply {
    orientation = LinearLayout.VERTICAL
    setPadding(56, 72, 56, 56)
}

fun textView(ctx: Context, text: String, size: Float = 16f): TextView =
    TextView(ctx).apply {
        this.text = text
        // The size is in scale-independent pixels, so it follows the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        setPadding(0, 12, 0, 12)
    }

fun button(ctx: Context, label: String, onClick: () -> Unit): Button =
    Button(ctx).apply {
        text = label
        setOnClickListener { onClick() }
    }
