/*
 * Runs the tank game screen as a full-screen portrait activity: a GameView driven by a
 * TankRenderer sits underneath, with three button overlays stacked above it, and each button is
 * wired to a listener that receives this activity. Shared game state lives in static GlHelper
 * fields, which setUp() zeroes and the lifecycle callbacks set. paused follows
 * onPause()/onResume(), and stopped is set by onStop() and cleared by reset(). reset() rebuilds
 * the view, renderer and controls through the same setUp() path that onCreate() uses.
 */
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
	/**
	 * These are package-private so other classes in the package can reach them; setUp() zeroes
	 * both, so every rebuild starts the counts over.
	 */
	int targetCountClicks, speedClicks;

	/**
	 * Called from onCreate() and reset(). setContentView() replaces any previous view tree,
	 * including overlays from an earlier call. Each addContentView() then layers one more
	 * full-window LinearLayout above the game view in call order: the top control row first, then
	 * the fire row, then the pitch column.
	 */
	private void setUp() {
		gameView = new GameView(this, this);
		renderer = new TankRenderer(this);
		// Scene models load their textures on frames, not in onSurfaceCreated, so the context has
		// to outlive a pause.
		gameView.setPreserveEGLContextOnPause(true);
		gameView.setRenderer(renderer);
		setContentView(gameView);
		
		LinearLayout.LayoutParams lpPause;
		LinearLayout ll = new LinearLayout(this);

		ll.setOrientation(LinearLayout.HORIZONTAL);
		// A later setGravity(TOP | CENTER) call replaces this, which also centres the row
		// horizontally.
		ll.setGravity(Gravity.TOP);
		ll.setPadding(0, 10, 0, 0);

		Button pauseButton = new Button(this);
		pauseButton.setText("P/R");
		// setWidth and setHeight fix the button at 50 by 30 pixels, which the WRAP_CONTENT params
		// then wrap around.
		pauseButton.setWidth(50);
		pauseButton.setHeight(30);
		lpPause = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpPause.setMargins(0, 10, 10, 10);
		
		Button targetCountButton = new Button(this);
		targetCountButton.setText("M");
		targetCountButton.setWidth(50);
		targetCountButton.setHeight(30);
		LinearLayout.LayoutParams lpTargetCount = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpTargetCount.setMargins(0, 10, 10, 10);
		
		Button restartButton = new Button(this);
		restartButton.setText("R");
		restartButton.setWidth(50);
		restartButton.setHeight(30);
		LinearLayout.LayoutParams lpRestart = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpRestart.setMargins(0, 10, 10, 10);
		
		Button speedButton = new Button(this);
		speedButton.setText("S");
		speedButton.setWidth(50);
		speedButton.setHeight(30);
		LinearLayout.LayoutParams lpSpeed = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpSpeed.setMargins(0, 10, 10, 10);
		
		// Left to right, the row reads M, P/R, R, then S.
		ll.addView(targetCountButton, lpTargetCount);
		ll.addView(pauseButton, lpPause);
		ll.addView(restartButton, lpRestart);
		
		ll.addView(speedButton, lpSpeed);
		ll.setGravity(Gravity.TOP | Gravity.CENTER);

		addContentView(ll, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));

		speedButton.setOnClickListener(new SpeedToggleListener(this));
		pauseButton.setOnClickListener(new PauseListener(this));
		restartButton.setOnClickListener(new RestartListener(this));
		targetCountButton.setOnClickListener(new TargetCountListener(this));
		
		addFireRow();
		addPitchColumn();
		// Clears shared game state so a rebuilt session starts with frame count zero, no win or
		// loss, and both aim angles at zero; since SkyModel.draw() rotates by turnAngle, this also
		// returns the sky to its starting rotation.
		GlHelper.frameCount = 0;
		GlHelper.lost = false;
		GlHelper.won = false;
		GlHelper.turnAngle = 0;
		GlHelper.pitchAngle = 0;
		targetCountClicks = 0;
		speedClicks = 0;
	}

	private void addPitchColumn() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.setPadding(0, 0, 0, 0);
		Button pitchUpButton = new Button(this);
		pitchUpButton.setWidth(50);
		pitchUpButton.setHeight(30);
		LinearLayout.LayoutParams lpPitchUp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 50-pixel bottom margin here and the 50-pixel top margin on pitch down leave 100
		// pixels between the two buttons.
		lpPitchUp.setMargins(10, 10, 10, 50);

		Button pitchDownButton = new Button(this);
		pitchDownButton.setWidth(50);
		pitchDownButton.setHeight(30);
		LinearLayout.LayoutParams lpPitchDown = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpPitchDown.setMargins(10, 50, 10, 10);

		ll.addView(pitchUpButton, lpPitchUp);
		ll.addView(pitchDownButton, lpPitchDown);
		ll.setGravity(Gravity.CENTER);

		addContentView(ll, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));

		pitchUpButton.setOnClickListener(new PitchUpListener(this));
		pitchDownButton.setOnClickListener(new PitchDownListener(this));
	}

	private void addFireRow() {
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
		// Horizontal gaps in this row: the 30 right margin on left plus the 15 left margin on fire
		// gives 45 pixels, and the 10 right margin on fire plus the 30 left margin on right gives
		// 40.
		lpLeft.setMargins(0, 10, 30, 10);

		Button fireButton = new Button(this);
		fireButton.setWidth(50);
		fireButton.setHeight(30);
		LinearLayout.LayoutParams lpFire = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpFire.setMargins(15, 10, 10, 10);

		Button rightButton = new Button(this);
		rightButton.setWidth(50);
		rightButton.setHeight(30);
		LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpRight.setMargins(30, 10, 10, 10);

		ll.addView(leftButton, lpLeft);
		ll.addView(fireButton, lpFire);
		ll.addView(rightButton, lpRight);
		ll.setGravity(Gravity.CENTER);

		addContentView(ll, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));

		leftButton.setOnClickListener(new TurnLeftListener(this));
		fireButton.setOnClickListener(new FireListener(this));
		rightButton.setOnClickListener(new TurnRightListener(this));
	}

	/**
	 * Nulls both references so this activity no longer holds the old view and renderer when
	 * System.gc() requests a collection; setUp() then builds fresh ones along with a new view
	 * tree.
	 */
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
		// The window feature and flags are set before setUp(), because requestWindowFeature() must
		// run before any content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setUp();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu be shown.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause() sets paused and onResume() clears it, so paused is true exactly while the
		// activity is paused.
		GlHelper.paused = true;
		// Forwards the lifecycle event to the game view, paired with gameView.onResume() in
		// onResume().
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
