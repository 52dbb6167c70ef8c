package velmetix.tank;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class MainActivity extends Activity {
	private GameView gameView;
	private TankRenderer renderer;
	int moveCount, stepCount;

	private void setUp() {
		gameView = new GameView(this, this);
		renderer = new TankRenderer(this);
		// Scene models load their textures on frames, not in onSurfaceCreated, so the context has
		// to outlive a pause.
		gameView.setPreserveEGLContextOnPause(true);
		gameView.setRenderer(renderer);
		// setContentView() must come first: every addContentView() below layers a transparent
		// overlay on top of this GL view.
		setContentView(gameView);
		
		LinearLayout.LayoutParams lpSpeed;
		LinearLayout ll = new LinearLayout(this);

		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.TOP);
		ll.setPadding(0, 10, 0, 0);

		Button speedButton = new Button(this);
		speedButton.setText("P/R");
		speedButton.setWidth(50);
		speedButton.setHeight(30);
		lpSpeed = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpSpeed.setMargins(0, 10, 10, 10);
		
		Button cannonButton = new Button(this);
		cannonButton.setText("M");
		cannonButton.setWidth(50);
		cannonButton.setHeight(30);
		LinearLayout.LayoutParams lpcannon = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpcannon.setMargins(0, 10, 10, 10);
		
		Button clickButton = new Button(this);
		clickButton.setText("R");
		clickButton.setWidth(50);
		clickButton.setHeight(30);
		LinearLayout.LayoutParams lpclick = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpclick.setMargins(0, 10, 10, 10);
		
		Button speedButton1 = new Button(this);
		speedButton1.setText("S");
		speedButton1.setWidth(50);
		speedButton1.setHeight(30);
		LinearLayout.LayoutParams lpSpeed1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpSpeed1.setMargins(0, 10, 10, 10);
		
		// Buttons appear left to right in addView order, not creation order, so "M" is leftmost,
		// followed by "P/R", "R" and "S".
		ll.addView(cannonButton, lpcannon);
		ll.addView(speedButton, lpSpeed);
		ll.addView(clickButton, lpclick);
		
		ll.addView(speedButton1, lpSpeed1);
		ll.setGravity(Gravity.TOP | Gravity.CENTER);

		addContentView(ll, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));

		speedButton1.setOnClickListener(new SpeedToggleListener(this));
		speedButton.setOnClickListener(new FlagToggleListener(this));
		clickButton.setOnClickListener(new ActionClickListener(this));
		cannonButton.setOnClickListener(new ShotTypeListener(this));
		
		// Each call adds its own full-screen overlay; later overlays sit above earlier ones, so
		// this order decides which buttons receive touches where the layouts overlap.
		addTopControls();
		addBottomControls();
		// Shared static state in GlHelper outlives this activity, so it is reset here on every
		// setUp(), including each reset().
		GlHelper.frameCount = 0;
		GlHelper.lost = false;
		GlHelper.won = false;
		GlHelper.turnAngle = 0;
		GlHelper.pitchAngle = 0;
		moveCount = 0;
		stepCount = 0;
	}

	/**
	 * Adds a full-screen vertical column of two unlabelled buttons centred on screen; the
	 * asymmetric margins (50 below the upper button, 50 above the lower) leave a gap between them.
	 */
	private void addBottomControls() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.setPadding(0, 0, 0, 0);
		Button YupButton = new Button(this);
		YupButton.setWidth(50);
		YupButton.setHeight(30);
		LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLeft.setMargins(10, 10, 10, 50);

		Button YdownButton = new Button(this);
		YdownButton.setWidth(50);
		YdownButton.setHeight(30);
		LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpRight.setMargins(10, 50, 10, 10);

		ll.addView(YupButton, lpLeft);
		ll.addView(YdownButton, lpRight);
		ll.setGravity(Gravity.CENTER);

		addContentView(ll, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));

		YupButton.setOnClickListener(new PitchUpListener(this));
		YdownButton.setOnClickListener(new PitchDownListener(this));
	}

	/**
	 * Adds a full-screen centred row of three unlabelled buttons; the 30-unit margins beside the
	 * middle button space the outer buttons away from it.
	 */
	private void addTopControls() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		ll.setPadding(0, 0, 0, 0);

		Button leftButton = new Button(this);
		leftButton.setWidth(50);
		leftButton.setHeight(30);
		LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLeft.setMargins(0, 10, 30, 10);

		Button upButton = new Button(this);
		upButton.setWidth(50);
		upButton.setHeight(30);
		LinearLayout.LayoutParams lpUp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpUp.setMargins(15, 10, 10, 10);

		Button rightButton = new Button(this);
		rightButton.setWidth(50);
		rightButton.setHeight(30);
		LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpRight.setMargins(30, 10, 10, 10);

		ll.addView(leftButton, lpLeft);
		ll.addView(upButton, lpUp);
		ll.addView(rightButton, lpRight);
		ll.setGravity(Gravity.CENTER);

		addContentView(ll, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));

		leftButton.setOnClickListener(new TurnLeftListener(this));
		upButton.setOnClickListener(new StartListener(this));
		rightButton.setOnClickListener(new TurnRightListener(this));
	}

	final void reset() {
		// destroy old objects and reinitialise
		renderer = null;
		gameView = null;
		System.gc();
		setUp();
		// Cleared only after setUp() has rebuilt everything, so a reset triggered after onStop()
		// leaves stopped false for the new session.
		GlHelper.stopped = false;
	}

	@Override
	public void onBackPressed() {
		// While paused is set, the first back press only clears it and the activity stays open; a
		// second press finishes it.
		if (GlHelper.paused) {
			GlHelper.paused = false;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature must be set before setUp() calls setContentView().
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setUp();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause() sets paused and onResume() clears it, so paused is true exactly while the
		// activity is paused.
		GlHelper.paused = true;
		gameView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GlHelper.paused = false;
		gameView.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// stopped stays true after onStop() until reset() clears it.
		GlHelper.stopped = true;
	}

}
