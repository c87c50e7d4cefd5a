/*
 * Shows the start screen and, on the Play button, decodes the blue drawable, encodes it as PNG and
 * starts SecondActivity with those bytes under the extra "nick".
 */
package com.an.piano.tiles.barbi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * The start screen. Play starts SecondActivity with the target tile's bitmap as encoded bytes
 * under "nick".
 */
public class MainActivity extends Activity {
	/**
	 * Reassigned on every Play click; nothing else in this class reads it.
	 */
	Intent playIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bitmap target = BitmapFactory.decodeResource(getResources(), R.drawable.blue);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value has no effect; the receiver gets bytes,
				// not a Bitmap, and must decode them again.
				target.compress(Bitmap.CompressFormat.PNG, 100, stream);

				playIntent = new Intent(MainActivity.this, SecondActivity.class);
				playIntent.putExtra("nick", stream.toByteArray());
				startActivity(playIntent);
			}
		});
	}
}
