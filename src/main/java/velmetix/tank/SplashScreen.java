package velmetix.tank;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Launcher activity: shows the splash image, then SplashLauncher opens the main activity.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The image view is the whole content view, so the splash needs no layout resource.
		ImageView splashImage = new ImageView(this);
		splashImage.setImageResource(R.drawable.splash);
		setContentView(splashImage);
		// About two seconds of splash before the handoff.
		new Handler(Looper.getMainLooper()).postDelayed(new SplashLauncher(this), 2000L);
	}
}
