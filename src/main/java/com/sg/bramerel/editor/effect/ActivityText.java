/*
 * Editor for a text sticker. The user types text, picks a font from a Gallery, sets a size with a
 * seek bar and picks a colour in a colour dialog, and a TextView previews every change live. The
 * listeners store the font and colour in static fields as they change; save adds the text and
 * size. RESULT_OK is set only for non-empty text. Because the fields are public and static, their
 * values outlive the activity and stay visible to other classes.
 */
package com.sg.bramerel.editor.effect;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.sg.sellelin.play.services.AdMobBaseActivity;
import com.sg.bramerel.editor.effect.adapters.FontAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ActivityText extends AdMobBaseActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextWatcher, AdapterView.OnItemClickListener, AmbilWarnaDialog.OnAmbilWarnaListener{

	private TextView textView;
	private ListAdapter fontAdapter;
	private AmbilWarnaDialog colorDialog;

	public static String text;
	public static int fontId = 0;
	public static int textColor = Color.BLACK;
	public static float textSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);

		textView = (TextView) findViewById(R.id.text_view);
		
		SeekBar sb = (SeekBar)findViewById(R.id.text_size_seek_bar);
		sb.setOnSeekBarChangeListener(this);
		// The listener is attached before setting the progress, so a change here also runs
		// onProgressChanged and applies the stored size to the preview.
		sb.setProgress((int) textSize);
		
		EditText et = (EditText)findViewById(R.id.text_editor);
		et.addTextChangedListener(this);

		Gallery g = (Gallery) findViewById(R.id.text_font_gallery);
		g.setOnItemClickListener(this);

		fontAdapter = new FontAdapter(this);
		// FontAdapter is held as a ListAdapter and cast here because Gallery needs a
		// SpinnerAdapter.
		g.setAdapter((SpinnerAdapter) fontAdapter);
			
		int color = Color.RED;
        // The dialog is built once with red as its starting colour and reused on each colour
        // click; onOk and onCancel receive its result.
        colorDialog = new AmbilWarnaDialog(this, color, this);

		findViewById(R.id.text_colors).setOnClickListener(this);
		findViewById(R.id.text_save).setOnClickListener(this);
		findViewById(R.id.text_discard).setOnClickListener(this);
		
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false);
	}

	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.text_colors){
			colorDialog.show();
		}else if(id == R.id.text_save){
			// Save reads the preview, which onTextChanged keeps in step with the editor.
			text = textView.getText().toString();
			// The size comes from the bar rather than the preview, so textSize stays the integer
			// progress value.
			textSize = ((SeekBar) findViewById(R.id.text_size_seek_bar)).getProgress();
			// No text makes no sticker.
			setResult(text.length() > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
			finish();
		}else if(id == R.id.text_discard){
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
	
	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		textColor = color;
		textView.setTextColor(textColor);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		// The position is stored as the font index and also used to look up the typeface for the
		// preview.
		fontId = position;
		textView.setTypeface(FontAdapter.getFont(position, this));
	}

	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		textView.setText(s);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// TextView.setTextSize(float) uses scaled pixels, so a progress of 20 shows 20 sp text.
		textView.setTextSize(progress);
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {}

}
