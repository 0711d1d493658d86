// Stand-in for the AmbilWarna colour-picker library (not the real library): a small dialog with
// R, G, B (and A when supportsAlpha) seek bars over a swatch; OK hands the colour on, Cancel cancels.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Builds its picker from red, green and blue seek bars (plus alpha when supportsAlpha) over a
 * swatch that tracks them, unlike the AmbilWarna library, which picks by hue and a
 * saturation-value square; OK passes the bar colour to onOk, while Cancel or dismissal calls
 * onCancel.
 */
public class AmbilWarnaDialog {
    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);
        void onOk(AmbilWarnaDialog dialog, int color);
    }

    final AlertDialog dialog;
    final SeekBar[] bars = new SeekBar[4];
    final View swatch;
    final boolean supportsAlpha;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        this.supportsAlpha = supportsAlpha;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, (int) (64 * context.getResources().getDisplayMetrics().density));
        int[] values = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color)};
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { swatch.setBackgroundColor(getColor()); }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };
        for (int i = 0; i < (supportsAlpha ? 4 : 3); i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(values[i]);
            bars[i].setOnSeekBarChangeListener(update);
            layout.addView(bars[i]);
        }
        swatch.setBackgroundColor(getColor());
        dialog = new AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) { listener.onOk(AmbilWarnaDialog.this, getColor()); }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) { listener.onCancel(AmbilWarnaDialog.this); }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface d) { listener.onCancel(AmbilWarnaDialog.this); }
            })
            .create();
    }

    int getColor() {
        return Color.argb(supportsAlpha ? bars[3].getProgress() : 255,
            bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    public void show() {
        dialog.show();
    }
}
