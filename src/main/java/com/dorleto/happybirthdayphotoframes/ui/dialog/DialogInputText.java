/*
 * Text entry dialog that renders the typed text into a bitmap and passes it to IBitmap, or passes
 * null when the field is empty. The same dialog and field are reused on each show, and the field
 * is cleared on OK.
 */
package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.*;
import android.widget.EditText;

import com.dorleto.happybirthdayphotoframes.ui.interfaces.IBitmap;

public class DialogInputText {
	AlertDialog dialog;
	EditText editText;

	public DialogInputText(Context context, IBitmap iBitmap) {
		editText = new EditText(context);
		dialog = new AlertDialog.Builder(context).setTitle("Add text").setView(editText)
				.setPositiveButton("OK", (dialogInterface, which) -> {
					String text = editText.getText().toString();
					editText.setText("");
					iBitmap.onCompleted(text.isEmpty() ? null : textToBitmap(text));
				})
				.setNegativeButton("Cancel", null).create();
	}

	static Bitmap textToBitmap(String text) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(60);
		paint.setColor(Color.MAGENTA);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Width is the measured text width and height the ascent-to-descent span, each rounded up
		// plus one pixel.
		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
				(int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 1, Bitmap.Config.ARGB_8888);
		// Drawing with the baseline at minus ascent puts the tops of the tallest glyphs on the
		// bitmap's top edge.
		new Canvas(bitmap).drawText(text, 0, -fontMetrics.ascent, paint);
		return bitmap;
	}

	public void show() {
		dialog.show();
	}
}
