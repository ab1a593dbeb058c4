package com.calrero.godten;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the backend replacement and opens the
 * app at its launcher under Robolectric, lets the app's own delays pass while replies arrive, writes a
 * PNG of the window in front to target/start.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.startBackend();
		AppDriver app = new AppDriver().launch().pump(Long.getLong("start.millis", 5000));
		View window = app.front().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen in front: " + app.front().getClass().getSimpleName());
		for (String text : app.texts()) {
			System.out.println(text);
		}
	}
}
