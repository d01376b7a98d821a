/*
 * Working replacement for yuku.ambilwarna.AmbilWarnaDialog (a colour picker library no registry
 * here serves): an AlertDialog with hue, saturation and value bars over a preview of the colour.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private static final int[] MAX = { 360, 100, 100 };
	private final OnAmbilWarnaListener listener;
	private final float[] hsv = new float[3];
	private final SeekBar[] bars = new SeekBar[3];
	private final View preview;
	private final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
		this.listener = listener;
		Color.colorToHSV(color, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		preview.setBackgroundColor(color);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(MAX[i]);
			// Hue runs 0-360, saturation and value 0-1 (bars 0-100).
			bars[i].setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		// Only the two buttons report to the listener in this stub, so closing the dialog with
		// back or a touch outside calls no listener method, whereas the library's dialog also
		// sends onCancel when it is cancelled.
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this).create();
	}

	public void show() {
		dialog.show();
	}

	private int getColor() {
		return Color.HSVToColor(hsv);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		for (int i = 0; i < 3; i++) {
			if (seekBar == bars[i]) {
				hsv[i] = i == 0 ? progress : progress / 100f;
			}
		}
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			listener.onOk(this, getColor());
		} else {
			listener.onCancel(this);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
