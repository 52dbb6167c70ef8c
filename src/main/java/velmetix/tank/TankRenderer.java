package velmetix.tank;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the game as three scenes shown one after another, each loading its models one step per
 * frame before it runs. In a scene, GlHelper.group picks one of three target groups, and a spawn
 * check against GlHelper.pitchAngle and turnAngle counts a hit in GlHelper.hits. After targetCount
 * hits the next scene starts. Shared state lives in GlHelper statics.
 */
public class TankRenderer implements GLSurfaceView.Renderer {
	
	// Main application context
	private Context context; 
	// Light parameters
	private float[] ambientColor = {2.5f, 2.5f, 2.5f, 1.0f}; // Ambient light source
	/**
	 * GL lighting accepts components above 1.0, so lit surfaces are pushed past their texture
	 * colour until the final colour clamps.
	 */
	private float[] diffuseColor = {2.5f, 2.5f, 2.5f, 1.0f}; // Diffuse light source
	/**
	 * w = 1 makes this a positional light at (0, 0, 2) in the coordinates current when it is set,
	 * rather than a directional one.
	 */
	private float[] lightPosition = {0.0f, 0.0f, 2.0f, 1.0f}; // Light position in 3D space
	// Ambient light buffer
	private FloatBuffer ambientBuffer; 
	// Diffuse light buffer
	private FloatBuffer diffuseBuffer;
	// Light position buffer
	private FloatBuffer positionBuffer;	
	
	// Objects:	
	// Sky box
	private SkyModel skyBox; 
	// Snow field 
	private RoadModel snowField; 
	// Ground
	private GroundModel ground;
	// Trees
	private TreeModel trees;
	// Railroad
	private RailModel rail;
	// Player's tank (hull, turret, gun)
	private PlayerTankModel playerHull, playerTurret, playerGun; 
	// Bullet and muzzle fire
	private BulletModel bullet, muzzleFire; 
	// Text card
	private CubeModel signPost, signPostAlt;	
	// Tracks drawn under the targets
	private TankPartsModel tracks; 
	// End game card display
	private CrateModel finale;
	// Animation control flag
	private boolean recoiling, tilting; 
	// Counter
	private int stepCounter;
		
	// Scene specific objects:
	private TankPartsModel cart, cartAlt; // Carts
	/**
	 * Created at scene 2 load steps 5-6 and set to null at scene 3 step 3.
	 */
	private TrainModel wheelSet; // Rotating wheels
	private int frame; // Value passed to every draw call
	/**
	 * endCard is set to null at scene 2 load step 12; only scene 1 draws it.
	 */
	private PuffModel effect, endCard; // Impact effect and end card
	/**
	 * Created at scene 2 load steps 1-4 and set to null at scene 3 steps 1-2; they are valid only
	 * while scene 2 runs.
	 */
	private TrainModel train, trainAlt; // Train body and turret
	/**
	 * Created at scene 1 steps 7-8 and set to null at scene 2 step 14.
	 */
	private BunkModel saucer; // Saucers
	/**
	 * Created at scene 3 load steps 8-11.
	 */
	private BusModel bus, tower; // Group of buses and towers
	/**
	 * Created at scene 3 load steps 1-6.
	 */
	private TruckModel truck, spinnerLeft, spinnerRight; // Driving trucks
	/**
	 * Created at scene 1 steps 5-6 and set to null at scene 2 step 7.
	 */
	private ShipModel ship; // Groups of ships			
	/**
	 * Created at scene 2 steps 7-10 and set to null at scene 3 step 7.
	 */
	private MissileModel missile; // Missile and wake
	private WakeModel missileTail;
	/**
	 * fan is set to null at scene 3 step 7 and fanAlt at step 12; fanAlt is drawn only by the
	 * scene 2 end card.
	 */
	private FanModel fan, fanAlt; // Fan rows
	/**
	 * drone is created at scene 3 step 7, and retreat at steps 12-13.
	 */
	private HawkModel drone, retreat; // Groups of four copters
	/**
	 * Exists from scene 2 step 14 until scene 3 step 8.
	 */
	private CrateModel crate; // Crates
	
	// Initialize main objects
	public TankRenderer(Context context) {		
		// Store application context
		this.context = context;						
		// Initialize flags:
		GlHelper.paused = false;
		// While paused or stopped is set, onDrawFrame skips the whole update and draw block.
		GlHelper.stopped = false;
		// Scene 1 is active from the first frame; secondScene and thirdScene switch on scenes 2 and
		// 3 in turn.
		GlHelper.firstScene = true;
		GlHelper.secondScene = false;
		GlHelper.thirdScene = false;			
		// Ambient light
		ByteBuffer abb = ByteBuffer.allocateDirect(ambientColor.length * 4);
		// GL reads these floats straight from native memory, so the buffer must be direct and in
		// the platform byte order.
		abb.order(ByteOrder.nativeOrder());
		ambientBuffer = abb.asFloatBuffer();
		ambientBuffer.put(ambientColor);
		// Rewinds after put so GL reads from the first component.
		ambientBuffer.position(0);
		// Diffuse light
		ByteBuffer dbb = ByteBuffer.allocateDirect(diffuseColor.length * 4);
		dbb.order(ByteOrder.nativeOrder());
		diffuseBuffer = dbb.asFloatBuffer();
		diffuseBuffer.put(diffuseColor);
		diffuseBuffer.position(0);
		// Position
		ByteBuffer pbb = ByteBuffer.allocateDirect(lightPosition.length * 4);
		pbb.order(ByteOrder.nativeOrder());
		positionBuffer = pbb.asFloatBuffer();
		positionBuffer.put(lightPosition);
		positionBuffer.position(0);		
		// Sky			
		skyBox = new SkyModel();			
		// Snow			
		snowField = new RoadModel();			
		// Ground			
		ground = new GroundModel();			
		// Trees			
		trees = new TreeModel();
		// Rail		
		rail = new RailModel();			
		// Player's tank				
		// Hull
		playerHull = new PlayerTankModel();
		// Turret
		playerTurret = new PlayerTankModel(1);
		// Gun
		playerGun = new PlayerTankModel(1, 2);			
		// Shot				
		// Bullet
		bullet = new BulletModel();
		// Muzzle fire
		muzzleFire = new BulletModel(1);
		// Sign posts				
		// Regular
		signPost = new CubeModel(); 
		// Alternate						
		signPostAlt = new CubeModel(1);			
		// Tracks					
		tracks = new TankPartsModel(1, 2);
		// Card for final card display			
		finale = new CrateModel(1);
		// Animation control flags:
		// Character shooting
		recoiling = false; 
		// Floor tilt
		tilting = false; 
		// Counter
		stepCounter = 0;		
		// Scenario specific objects:
		// End card
		endCard = new PuffModel();			
		// Spark puff on object impact
		effect = new PuffModel(1);
		// Set up scene randomizer
		GlHelper.random = new Random();
		// Set up booleans
		GlHelper.groupThrough = false;
		// endCardStep counts end-card frames across all scenes; nothing else in this class sets it
		// back to 0.
		GlHelper.endCardStep = 0;
		// hits counts hits in the current scene and returns to 0 at each scene change.
		GlHelper.hits = 0;
		// A scene ends when hits equals this value (30); the test is for equality, not at-least.
		GlHelper.targetCount = 30;
		// Minimum frame time in milliseconds used by onDrawFrame; 50 limits the rate to about 20
		// frames per second.
		GlHelper.frameTime = 50L;
		// sceneStep numbers the load steps and run frames of scenes 2 and 3.
		GlHelper.sceneStep = 0;
		// frameCount counts frames from the first one drawn. Scene 1 loads while it is below 20,
		// runs once it passes 20, and several animations key off its remainders.
		GlHelper.frameCount = 0;								
	}
	
	// Load first scene models, one step per frame
	private void initFirstScene(GL10 gl) {
		// On first run, set up cart object
		if (GlHelper.frameCount == 1) {
			// Each object is constructed on one frame and textured on a later one, and each load
			// step relies on the object made before it. Frame 20 is neither a load frame nor a run
			// frame.
			cart = new TankPartsModel();
		}			
		// Second run, set up textures
		if (GlHelper.frameCount == 2) {
			cart.loadBodyTextures(gl, context);
		}
		// On third run, set up turret object
		if (GlHelper.frameCount == 3) {
			cartAlt = new TankPartsModel(1);
		}
		// Fourth run, set up turret textures
		if (GlHelper.frameCount == 4) {
			cartAlt.loadTurretTextures(gl, context);
		}
		// On fifth run, set up ship object
		if (GlHelper.frameCount == 5) {				
			ship = new ShipModel();
		}
		// Sixth run, set up ship textures
		if (GlHelper.frameCount == 6) {				
			ship.loadTextures(gl, context);
		}
		// On seventh run, set up saucer object
		if (GlHelper.frameCount == 7) {
			saucer = new BunkModel();
		}
		// Eighth run, set up saucer textures
		if (GlHelper.frameCount == 8) {
			saucer.loadTextures(gl, context);
		}
		// Randomize scene on 14'th run
		if (GlHelper.frameCount == 14) {
			// The first group is rolled after all scene 1 models exist. group is always 0, 1 or
			// 2.
			GlHelper.group = GlHelper.random.nextInt(3);
		}			
		
	}
	
	// Move ship group
	private void drawShipRun(GL10 gl) {
		// Check if ship moving
		if (ship.visible) {
			// Save scene
			gl.glPushMatrix();
			// Move in 3D space
			ship.distance--;
			// If end is near
			if (ship.distance <= 160) {
				// Prepare for ending animation
				endCard.initialized = false;
				// Draw card for ending scene
				drawShipEnd(gl);
			}
			// Check if ship can cross path
			if (canSpawnShip() && (ship.distance > 160) && (stepCounter > 10)) {
				// Set up fire effect
				effect.offsetX = ship.offsetX;
				// Both offsets are read before placeShip and the reset below move the ship, so the
				// puff appears where the ship was. For example, at ship.distance 200 the puff depth
				// is -200 * GlHelper.scale.
				effect.offsetY = -ship.distance * GlHelper.scale;				
				effect.enabled = true;			
				// Randomize ship
				placeShip();				
				// Restore recoil
				recoiling = false;				
				// Reset distance				
				stepCounter = 0;				
				// Reset ship distance
				ship.distance = 240;
				// Bump up counter
				GlHelper.hits++;				
				// Roll new scene
				GlHelper.group = GlHelper.random.nextInt(3);
			}			
			// Draw spark puff
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Move ships
			gl.glTranslatef(ship.offsetX, ship.offsetY, -ship.distance * GlHelper.scale);
			// Draw ships
			drawShipGroup(gl);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// Start cart run
	private void drawCartRun(GL10 gl) {		
		// Check if cart moving
		if (cart.enabled) {
			// Save scene
			gl.glPushMatrix();
			// Move in 3D space
			cart.state++;
			// If end is near
			if (cart.state >= 80) {
				// Set flag
				GlHelper.groupThrough = true;
				// Draw card for ending scene
				drawDefeat(gl);
			}
			// Check if cart can spawn
			if (canSpawnCart() && (cart.state < 80) && (stepCounter > 10)) {
				// Set up fire effect
				effect.offsetX = cart.offsetX;
				// Carts store no depth for the puff, so it is placed at a fixed -7.
				effect.offsetY = -7.0f;				
				effect.enabled = true;			
				// Randomize cart
				placeCart();				
				// Restore recoil
				recoiling = false;				
				// Reset distance				
				stepCounter = 0;				
				// Reset cart distance
				cart.state = 0;
				// Bump up counter
				GlHelper.hits++;				
				// Roll new scene
				GlHelper.group = GlHelper.random.nextInt(3);
			}			
			// Draw spark puff
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Move cart group
			gl.glTranslatef(cart.offsetX, 0, cart.state * GlHelper.scale / 2);
			// Draw cart
			drawCartGroup(gl);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// End game
	private void drawDefeat(GL10 gl) {
		// Display card if signal fired
		if (GlHelper.groupThrough) {
			// Store scene
			gl.glPushMatrix();
			// Move card in 3D space
			GlHelper.endCardStep++;
			// endCardStep is shared by every end card and is set to 0 only in the constructor. The
			// card runs each frame its end condition holds, so lost is set after 16 calls counted
			// across the whole game.
			if (GlHelper.endCardStep > 15) GlHelper.lost = true;
			gl.glRotatef(-GlHelper.turnAngle, 0, 1.0f, 0);
			// The card starts 5 units in front and comes 2 * GlHelper.scale closer each time
			// endCardStep advances.
			gl.glTranslatef(0.0f, -0.5f, -5.0f + 2 * GlHelper.scale * GlHelper.endCardStep);
			// Render card
			bullet.drawBodyFlipped(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// Moving card
	private void drawShipEnd(GL10 gl) {
		// Check if end card initialized
		if (!endCard.initialized) {
			// Store scene
			gl.glPushMatrix();
			// Move card in 3D space
			GlHelper.endCardStep++;
			if (GlHelper.endCardStep > 15) GlHelper.lost = true;
			gl.glRotatef(-GlHelper.turnAngle, 0, 1.0f, 0);
			// Besides approaching, this card sinks by GlHelper.scale / 2 per step from 0.5 above
			// the axis.
			gl.glTranslatef(0.0f, 0.5f - GlHelper.scale / 2 * GlHelper.endCardStep, -5.0f + GlHelper.scale * 2 * GlHelper.endCardStep);
			// Render card
			endCard.drawCard(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// Start saucer run
	private void drawSaucerRun(GL10 gl) {
		// Check if saucer moving
		if (saucer.active) {
			// Save scene 
			gl.glPushMatrix();
			// Move in 3D space
			saucer.mode++;
			// Check if end passed
			if (saucer.mode >= 60) {
				// Display end card
				GlHelper.groupThrough = true;
				// A hit needs saucer.mode below 60, so once it reaches 60 nothing resets it. This
				// call then runs every frame and keeps advancing endCardStep.
				drawDefeat(gl);
			}
			// Check if saucer can spawn
			if (canSpawnSaucer() && (saucer.mode < 60)) {
				// Set up fire effect
				effect.offsetX = saucer.posX;
				effect.offsetY = saucer.posZ;				
				effect.enabled = true;			
				// Randomize saucer				
				placeSaucer();				
				// Restore recoil
				recoiling = false;				
				// Reset distance				
				stepCounter = 0;				
				// Reset saucer distance
				saucer.mode = 0;
				// Bump up counter
				GlHelper.hits++;				
				// Roll new scene
				GlHelper.group = GlHelper.random.nextInt(3);
			}
			// Draw puff effect
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Draw saucer group
			drawSaucerGroup(gl);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// Draw ship group
	private void drawShipGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Add scale
		gl.glScalef(5.0f, 5.0f, 5.0f);
		// Draw ship
		ship.draw(gl, frame);
		// Check for ending scene
		if (endCard.initialized) {
			// Store scene
			gl.glPushMatrix();
			// Add scale
			gl.glScalef(0.3f, 0.3f, 0.3f);
			// Move in 3D space
			gl.glTranslatef(0.0f, -0.9f, 0.0f);
			// Draw card 
			endCard.drawCard(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}
		// Move ship
		gl.glPushMatrix();
		// Two more ships flank the first, half a unit to each side, behind and above it, inside
		// the same 5x scale.
		gl.glTranslatef(-0.5f, 0.5f, -0.5f);
		ship.draw(gl, frame);
		gl.glPopMatrix();
		// Move ship
		gl.glPushMatrix();
		gl.glTranslatef(0.5f, 0.5f, -0.5f);
		ship.draw(gl, frame);
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
	}
	
	// Add fire effect
	private void drawEffect(GL10 gl, float posX, float posY) {
		// Check if effect enabled
		if (effect.enabled) {
			// Store scene
			gl.glPushMatrix();
			// Check impact size
			if (effect.growth > 10) {
				// Reset scale
				effect.growth = 0;
				// Colision is over
				effect.enabled = false;
			}
			// Advance explosion
			effect.growth++;
			// Move impact effect
			gl.glTranslatef((posX / 2) + posX, 0.0f, posY - (effect.growth / 3));
			// Expand explosion
			gl.glScalef(effect.growth / 10 + 1, effect.growth / 10 + 1, effect.growth / 10 + 1);
			// Draw texture
			effect.drawPuff(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// Check if we crossed path
	private boolean canSpawnCrate() {
		// Check axis for reference
		return (stepCounter > 10) && 
				((crate.offsetX == 0.0f && GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle >= -3.0f && GlHelper.turnAngle <= 3.0f) || 
				(crate.offsetX == 1.0f && GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle >= 9.0f && GlHelper.turnAngle <= 12.0f) ||
				(crate.offsetX == -1.0f && GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle >= -12.0f && GlHelper.turnAngle <= -9.0f) || 
				(crate.offsetX == -3.0f && GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle == -15.0f) || 
				(crate.offsetX == 3.0f && GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle == 15.0f));
	}
	
	// Choose crate path
	private void placeCrate() {
		// Roll new scene
		switch (GlHelper.random.nextInt(5)) {
		// Each angle must equal one branch of canSpawnCrate (0, ±1, ±3) exactly, since that check
		// compares floats with ==. A new case needs a matching branch there. offsetY is both the
		// crate depth and the puff depth.
		case 0:
			// Give impact point
			crate.offsetX = 0.0f;
			crate.offsetZ = -5.0f;
			break;
		case 1:
			// Give impact point
			crate.offsetX = 1.0f;
			crate.offsetZ = -4.0f;
			break;
		case 2:
			// Give impact point
			crate.offsetX = -1.0f;
			crate.offsetZ = -4.0f;
			break;
		case 3:
			// Give impact point
			crate.offsetX = -3.0f;
			crate.offsetZ = -7.0f;
			break;
		case 4:
			// Give impact point
			crate.offsetX = 3.0f;
			crate.offsetZ = -7.0f;
			break;
		}
	}
	
	// Render cart group
	private void drawCartGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Add scale
		gl.glScalef(2.0f, 1.0f, 1.0f);
		// Move cart
		gl.glTranslatef(cart.offsetX, -1.0f, -10.0f);
		// Save scene
		gl.glPushMatrix();
		// Add scale
		gl.glScalef(0.1f, 0.2f, 0.2f);
		// Move tracks
		gl.glTranslatef(0.0f, 0.8f, 0.0f);
		// Check for frame count
		if (GlHelper.frameCount % 5 == 0) {
			// Add background tracks
				tracks.drawTracks(gl, frame);
		}
		// Restore scene 
		gl.glPopMatrix();
		// Draw cart bodies
		gl.glPushMatrix();
		// Three cart bodies form a wedge: one at the centre in front and two 0.4 to each side
		// further back.
		gl.glTranslatef(0, 0.1f, -0.4f);
		cart.drawBody(gl, frame);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(0.4f, 0.1f, -1.5f);
		cart.drawBody(gl, frame);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(-0.4f, 0.1f, -1.5f);
		cart.drawBody(gl, frame);
		gl.glPopMatrix();
		// Rotate tracks
		gl.glRotatef(cart.turretAngle, 1.0f, 0.0f, 0.0f);
		// Add scale
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Move turret
		gl.glTranslatef(0.8f, 0, 0.0f);
		// This turret is drawn after the frame is rotated by cart.turretAngle, scaled to 0.2 and
		// shifted 0.8.
		cartAlt.drawTurret(gl, frame);
		// Rotate tracks
		gl.glPushMatrix();
		// The second turret gets cart.turretAngle again on top of the first rotation, so it turns
		// at twice the angle. It sits at -0.8 net.
		gl.glRotatef(cart.turretAngle, 1.0f, 0.0f, 0.0f);
		gl.glTranslatef(-1.6f, 0, 0.0f);
		cartAlt.drawTurret(gl, frame);
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Increment tracks rotation
		cart.turretAngle += 10.0f;	
	}				
	
	// Choose missile path
	private void placeMissile() {
		// Roll new scene
		switch (GlHelper.random.nextInt(4)) {
		// Start counts sit 50 above the threshold canSpawnMissile uses for the same angle (100,
		// 150, 200, 250), giving a 50-frame window before isMissileExpired holds. For example,
		// case 1 starts at 200, can be hit while above 150 and ends below 150; at exactly 150
		// neither holds.
		case 0:
			// Give path
			missile.frameCount = 150;
			missile.offsetY = 0.0f;
			missile.offsetZ = -1.0f;
			break;
		case 1:
			// Give path
			missile.frameCount = 200;
			missile.offsetY = 1.0f;
			missile.offsetZ = -2.0f;
			break;
		case 2:
			// Give path
			missile.frameCount = 250;
			missile.offsetY = 2.0f;
			missile.offsetZ = -3.0f;
			break;
		case 3:
			// Give path
			missile.frameCount = 300;
			missile.offsetY = 3.0f;
			missile.offsetZ = -4.0f;
			break;
		}
	}
	
	// Draw the player's tank with recoil and tilt
	private void drawPlayerTank(GL10 gl) {
		// Store scene
		gl.glPushMatrix();						
		// Add scale to scene
		gl.glScalef(0.15f, 0.15f, 0.2f);
		// Rotate scene
		gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
		// Draw hull
		playerHull.drawHull(gl, frame);
		// Store scene
		gl.glPushMatrix();			
		// Rotate scene
		gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
		// Draw turret
		playerTurret.drawTurret(gl, frame);			
		// Store scene
		gl.glPushMatrix();			
		// Rotate scene
		gl.glRotatef(GlHelper.pitchAngle, 1.0f, 0.0f, 0.0f);							
		// Store scene
		gl.glPushMatrix();
		// Add scale to scene
		gl.glScalef(2.0f, 2.0f, 4.0f);	
		// Draw gun
		playerGun.drawGun(gl, frame);					
		// Restore scene
		gl.glPopMatrix();
		// Save scene for recoil animation
		gl.glPushMatrix();
		// Apply animation
		applyRecoil(gl);
		// Check if tank recoiling
		if (recoiling) {
			// Draw bullet
			bullet.drawBody(gl, frame);
		}
		// Restore scene
		gl.glPopMatrix();
		// Save scene for tilt animation
		gl.glPushMatrix();
		// Apply animation
		applyTilt(gl);
		// Check if tank tilting
		if (tilting) {
			// Draw muzzle fire
			muzzleFire.drawFire(gl, frame);
		}
		// Restore scene			
		gl.glPopMatrix();			
		// Restore scene
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
	}
	
	// Apply recoil animation
	private void applyRecoil(GL10 gl) {
		// Check for scene and animation
		if (GlHelper.firePressed && !recoiling) {
			// Recoil on
			recoiling = true;
		}
		// Check for animation
		if (recoiling) {
			// Stop on range
			if (stepCounter > 25) {
				// Recoil off
				recoiling = false;
				// Recoil over
				stepCounter = 0;
				// Reset scene
				gl.glLoadIdentity();
			}
			// Increase steps count
			stepCounter++;
			// Add recoil in 3D space
			gl.glTranslatef(0.0f, 0.0f, -stepCounter * 5 * GlHelper.scale);
		}
	}
	
	// Check if we crossed path
	private boolean canSpawnMissile() {
		// Check axis for reference
		return (stepCounter > 6) && ((missile.offsetY == 0.0f && missile.frameCount > 100 && GlHelper.pitchAngle >= -9.0f && 
				GlHelper.pitchAngle <= -3.0f && GlHelper.turnAngle >= -18.0f && GlHelper.turnAngle <= -6.0f) || 
				(missile.offsetY == 1.0f && missile.frameCount > 150 && GlHelper.pitchAngle >= 0.0f && 
				GlHelper.pitchAngle <= 9.0f && GlHelper.turnAngle >= -18.0f && GlHelper.turnAngle <= -6.0f) ||
				(missile.offsetY == 2.0f && missile.frameCount > 200 && GlHelper.pitchAngle >= 9.0f && 
				GlHelper.pitchAngle <= 27.0f && GlHelper.turnAngle >= -18.0f && GlHelper.turnAngle <= -6.0f) ||
				(missile.offsetY == 3.0f && missile.frameCount > 250 && GlHelper.pitchAngle >= 9.0f && 
				GlHelper.pitchAngle <= 27.0f && GlHelper.turnAngle >= -21.0f && GlHelper.turnAngle <= -6.0f));
	}
	
	// Apply tilt animation
	private void applyTilt(GL10 gl) {
		// Check for animation
		if (recoiling && !tilting && stepCounter < 5) {
			// Tilt on
			tilting = true;
		}
		// Check for animation
		if (tilting) {
			// Tilt scene
			gl.glRotatef(30.0f, 0.0f, 0.0f, 1.0f);
			// Check for scene
			if (stepCounter > 5) {
				// Tilt over
				tilting = false;
			}
		}
	}
	
	// Check if we crossed path
	private boolean isMissileExpired() {
		// Check axis for reference
		return (missile.offsetY == 0.0f && missile.frameCount < 100) || (missile.offsetY == 1.0f && 
				missile.frameCount < 150) || (missile.offsetY == 2.0f && missile.frameCount < 200) || 
				(missile.offsetY == 3.0f && missile.frameCount < 250);
	}
	
	// Choose the train path
	private void placeTrain() {
		// Roll new scene
		switch (GlHelper.random.nextInt(4)) {
		// frameDelay starts at the upper bound of its canSpawnTrain window (0-50, 50-100, 100-150,
		// 150-200). It is decremented before the check, so the first frame already lies inside.
		// hasTrainPassed ends the run once it drops below the lower bound.
		case 0:
			// Give path
			train.frameDelay = 50;
			// offsetZ is compared with == in canSpawnTrain and hasTrainPassed, and it is also the
			// train's depth in the translate.
			train.offsetZ = 0.0f;
			train.offsetY = 0.0f;
			break;
		case 1:
			// Give path
			train.frameDelay = 100;
			train.offsetZ = -1.0f;
			train.offsetY = 0.0f;
			break;
		case 2:
			// Give path
			train.frameDelay = 150;
			train.offsetZ = -2.0f;
			train.offsetY = -0.5f;
			break;
		case 3:
			// Give path
			train.frameDelay = 200;
			train.offsetZ = -3.0f;
			train.offsetY = -0.5f;
			break;
		}
	}
	
	// Draw saucer group
	private void drawSaucerGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Add scale
		gl.glScalef(4.0f, 2.0f, 2.0f);
		// Move saucer
		gl.glTranslatef(saucer.posX, -0.5f, saucer.posZ);
		// Save scene
		gl.glPushMatrix();
		// Add scale
		gl.glScalef(0.5f, 0.5f, 0.5f);
		// Move tracks
		gl.glTranslatef(0.0f, 0.0f, 0.5f);
		// Check for frame count
		if (GlHelper.frameCount % 7 == 0) {
			// Show tracks
			tracks.drawTracks(gl, frame);
		}
		// Restore scene 
		gl.glPopMatrix();
		// Draw saucer
		saucer.draw(gl, frame);
		// Move saucer
		gl.glPushMatrix();
		// Two flanking saucers sit 1.1 to each side and further back, in the group's scaled frame.
		gl.glTranslatef(-1.1f, 0.0f, -0.5f);
		saucer.draw(gl, frame);
		gl.glPopMatrix();
		// Move saucer
		gl.glPushMatrix();
		gl.glTranslatef(1.1f, 0.0f, -1.0f);
		saucer.draw(gl, frame);
		gl.glPopMatrix();
		// Restore scene 
		gl.glPopMatrix();
	}
	
	// Check if we crossed path
	private boolean canSpawnTrain() {
		// Check axis for reference
		return (stepCounter > 6) && ((train.offsetZ == 0.0f && train.frameDelay < 50 && 
				train.frameDelay > 0) && GlHelper.turnAngle >= 3.0f &&
				GlHelper.turnAngle <= 12.0f && GlHelper.pitchAngle >= -9.0f && 
				GlHelper.pitchAngle <= -6.0f || (train.offsetZ == -1.0f && 
				train.frameDelay < 100.0 && train.frameDelay > 50) && GlHelper.turnAngle >= 9.0f && 
				GlHelper.turnAngle <= 15.0f && GlHelper.pitchAngle >= -9.0f && GlHelper.pitchAngle <= 
				-6.0f || (train.offsetZ == -2.0f && train.frameDelay < 150 && train.frameDelay > 100) &&
				GlHelper.turnAngle >= 12.0f && GlHelper.turnAngle <= 18.0f &&
				GlHelper.pitchAngle >= -9.0f && GlHelper.pitchAngle <= -6.0f || 
				(train.offsetZ == -3.0f && train.frameDelay < 200 && train.frameDelay > 150) &&
				GlHelper.turnAngle >= 12.0f && GlHelper.turnAngle <= 18.0f &&
				GlHelper.pitchAngle >= -9.0f && GlHelper.pitchAngle <= -6.0f);
	}
	
	// Draw sign post
	private void drawSignPost(GL10 gl) {						
		// Store scene
		gl.glPushMatrix();						
		// Rotate scene
		gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
		// Move scene			
		gl.glTranslatef(0.0f, 0.0f, -2.0f);
		// Set up textures for card
		signPost.loadTextures(gl, context, R.drawable.go);
		// Draw sign post
		signPost.draw(gl, frame);
		// Restore scene
		gl.glPopMatrix();					
	}
	
	// Check if we crossed path
	private boolean hasTrainPassed() {
		// Check axis for reference
		return (train.offsetZ == 0.0f && train.frameDelay < 0) || 
				(train.offsetZ == -1.0f && train.frameDelay < 50) ||
				(train.offsetZ == -2.0f && train.frameDelay < 100) ||
				(train.offsetZ == -3.0f && train.frameDelay < 150);
	}
	
	// Draw alternate sign post
	private void drawSignPostAlt(GL10 gl) {						
		// Store scene
		gl.glPushMatrix();						
		// Rotate scene
		gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
		// Move scene			
		gl.glTranslatef(0.0f, 0.0f, -2.0f);
		// Show second sign post
		signPostAlt.drawAlt(gl, frame);
		// Restore scene
		gl.glPopMatrix();					
	}
	
	// Choose truck path
	private void placeTruck() {
		// Roll new scene
		switch (GlHelper.random.nextInt(4)) {
		// Each lane equals one branch of canSpawnTruck and the x offset of one of the four trucks
		// in drawTruckGroup (-1, 1, -3, 3). Only the truck in the chosen lane shows tracks.
		case 0:
			// Give path
			truck.lane = -1.0f;			
			break;
		case 1:
			// Give path
			truck.lane = -3.0f;						
			break;
		case 2:
			// Give path
			truck.lane = 1.0f;	
			break;
		case 3:
			// Give path
			truck.lane = 3.0f;			
			break;
		}
	}
	
	// Draw sign post pair
	private void drawSignPostPair(GL10 gl) {						
		// Store scene
		gl.glPushMatrix();						
		// Rotate scene
		gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
		// Move scene			
		gl.glTranslatef(0.0f, 0.0f, -2.0f);
		// Draw basic sign posts
		signPost.draw(gl, frame);
		// Restore scene
		gl.glPopMatrix();					
	}
	
	// Render crate group
	private void drawCrateGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Add scale to scene
		gl.glScalef(2.0f, 2.0f, 2.0f);
		// Move in 3D space
		gl.glTranslatef(crate.offsetX, 0.0f, crate.offsetZ);
		// Draw object		
		crate.drawCrate(gl, frame);
		// Save scene 
		gl.glPushMatrix();
		// Add scale to scene
		gl.glScalef(0.5f, 0.5f, 0.5f);
		// Move tracks
		gl.glTranslatef(0.0f, 0.5f, 0.5f);
		// Check for schedule
		if (GlHelper.frameCount % 5 == 0) {
			// Add background effect
			tracks.drawTracks(gl, frame);
		}
		// Restore scene
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
	}		
	
	// Check action
	private boolean canSpawnTruck() {
		// Check axis for reference
		return (truck.timer > 250) && ((truck.lane == -1.0f && GlHelper.pitchAngle <= 0.0f && 
				GlHelper.pitchAngle >= -9.0f && GlHelper.turnAngle >= -9.0f && GlHelper.turnAngle <= -6.0f) || 
				(truck.lane == -3.0f && GlHelper.pitchAngle <= 0.0f && GlHelper.pitchAngle >= -9.0f && 
				GlHelper.turnAngle >= -21.0f && GlHelper.turnAngle <= -15.0f) || (truck.lane == 1.0f && 
				GlHelper.pitchAngle <= 0.0f && GlHelper.pitchAngle >= -9.0f && GlHelper.turnAngle >= 6.0f && 
				GlHelper.turnAngle <= 9.0f) || (truck.lane == 3.0f && GlHelper.pitchAngle <= 0.0f &&	
				GlHelper.pitchAngle >= -9.0f && GlHelper.turnAngle >= 15.0f && GlHelper.turnAngle <= 21.0f));
	}
	
	// Choose drone path
	private void placeDrone() {
		// Roll new scene
		switch (GlHelper.random.nextInt(5)) {
		// height picks the branch in canSpawnDrone and is the group's x offset. scale here is its
		// y offset, not a size.
		case 0:
			// Give path
			drone.offsetX = 0.0f;
			drone.offsetY = 1.0f;
			break;
		case 1:
			// Give path
			drone.offsetX = -3.0f;
			drone.offsetY = 2.0f;
			break;
		case 2:
			// Give path
			drone.offsetX = 3.0f;
			drone.offsetY = 2.0f;
			break;
		case 3:
			// Give path
			drone.offsetX = -1.5f;
			drone.offsetY = 0.0f;
			break;
		case 4:
			// Give path
			drone.offsetX = 1.5f;
			drone.offsetY = 0.0f;
			break;
		}
	}		
	
	// Animate crate in 3D space
	private void updateCrate(GL10 gl) {						
		// Check for schedule
		if (crate.visible) {
			// Switch scene
			crate.timer++;
			// Check later on end limit
			if (crate.timer > 60) {
				// Show final sign
				GlHelper.groupThrough = true;
				// Draw finale card
				drawFinale(gl);
			}
			// Check action
			if (canSpawnCrate() && (crate.timer < 60)) {
				// Set up impact effect
				effect.offsetX = crate.offsetX;
				effect.offsetY = crate.offsetZ;
				effect.enabled = true;						
				// Choose path on each pass
				placeCrate();											
				// Disable recoil on exploison
				recoiling = false;						
				// Start over
				stepCounter = 0;					
				// Reset crate distance
				crate.timer = 0;		
				// Randomize scene
				GlHelper.hits++;
				GlHelper.group = GlHelper.random.nextInt(3);						
			}
			// Draw explosion
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Draw crate group
			drawCrateGroup(gl);
		}
	}
	
	// Show final sign
	private void drawFinale(GL10 gl) {								
		// Check for end signal
		if (GlHelper.groupThrough) {
			// Store scene
			gl.glPushMatrix();
			// Advance the card
			GlHelper.endCardStep++;
			if (GlHelper.endCardStep > 15) GlHelper.lost = true;
			// Rotate scene
			gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
			// Move scene
			gl.glTranslatef(0, -0.5f, -5.0f + 2 * GlHelper.scale * GlHelper.endCardStep);		
			// Draw finale card
			finale.drawCard(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}			
	}
	
	// Check if we crossed path
	private boolean canSpawnDrone() {
		// Check axis for reference and new scene
		return (drone.distance > 30) &&
				(stepCounter > 10) && ((drone.offsetX == 0.0f && GlHelper.pitchAngle >= 15.0f && 
				GlHelper.pitchAngle <= 24.0f && GlHelper.turnAngle >= -3.0f && GlHelper.turnAngle <= 3.0f) 
				|| (drone.offsetX == -3.0f && GlHelper.pitchAngle >= 18.0f 
				&& GlHelper.pitchAngle <= 33.0f && GlHelper.turnAngle >= -12.0f 
				&& GlHelper.turnAngle <= -9.0f) || (drone.offsetX == 3.0f && 
				GlHelper.pitchAngle >= 18.0f && GlHelper.pitchAngle <= 33.0f && 
				GlHelper.turnAngle >= 9.0f && GlHelper.turnAngle <= 12.0f) ||
				(drone.offsetX == -1.5f && GlHelper.pitchAngle >= 0.0f && 
				GlHelper.pitchAngle <= 6.0f && GlHelper.turnAngle >= -15.0f 
				&& GlHelper.turnAngle <= -6.0f) || (drone.offsetX == 1.5f && 
				GlHelper.pitchAngle >= 0.0f && GlHelper.pitchAngle <= 6.0f 
				&& GlHelper.turnAngle >= 6.0f && GlHelper.turnAngle <= 15.0f));
	}
	
	// Roll tower path
	private void placeTower() {
		// Roll new scene
		switch (GlHelper.random.nextInt(4)) {
		// canSpawnTower compares offsetX with the same float literals using ==, so these values and
		// that check must stay identical. offsetY only lifts the tower.
		case 0:
			// Give path
			tower.offsetX = 1.6f;
			tower.offsetY = 1.4f;																																																						
			break;
		case 1:
			// Give path
			tower.offsetX = -1.6f;
			tower.offsetY = 1.4f;																																																						
			break;
		case 2:
			// Give path
			tower.offsetX = 1.0f;
			tower.offsetY = 1.0f;																																																						
			break;
		case 3:
			// Give path
			tower.offsetX = -1.0f;
			tower.offsetY = 1.0f;																																																						
			break;
		}
	}
	
	// Show final sign
	private void drawMissileEnd(GL10 gl) {								
		// Check for end signal
		if (GlHelper.groupThrough) {
			// Store scene
			gl.glPushMatrix();
			// Advance the card
			GlHelper.endCardStep++;
			if (GlHelper.endCardStep > 15) GlHelper.lost = true;
			// Rotate scene
			gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
			// Move scene
			gl.glTranslatef(0, -0.5f, -5.0f + 2 * GlHelper.scale * GlHelper.endCardStep);		
			// Animate scene in 3D space
			fanAlt.drawCard(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}			
	}
	
	// Animate missile in 3D space
	private void updateMissile(GL10 gl) {						
		// Check for schedule
		if (missile.visible) {
			// Count down the timer
			missile.frameCount--;
			// Check later on
			if (isMissileExpired()) {
				// Show final sign
				GlHelper.groupThrough = true;
				// Reveal card
				drawMissileEnd(gl);
			}
			// Check scene
			if (canSpawnMissile()) {
				// Set up effect properties
				effect.offsetX = missile.frameCount * GlHelper.scale / 5 + 2.0f;
				effect.offsetY = missile.offsetZ - 2.0f;
				effect.enabled = true;						
				// Choose path on each pass
				placeMissile();											
				// Disable recoil on collision
				recoiling = false;						
				// Start over
				stepCounter = 0;						
				// Randomize scene
				GlHelper.hits++;
				GlHelper.group = GlHelper.random.nextInt(3);						
			}
			// Draw explosion
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Move missile
			gl.glTranslatef(-missile.frameCount * GlHelper.scale / 5, missile.offsetY, missile.offsetZ);
			// Draw missile group
			drawMissileGroup(gl);
		}
	}
	
	// Check for scene
	private boolean canSpawnTower() {
		// Check axis for reference
		return (stepCounter > 8) && ((tower.offsetX == 1.6f && 
				GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle <= 12.0f && 
				GlHelper.turnAngle >= 9.0f && GlHelper.turnAngle <= 12.0f) || 
				(tower.offsetX == -1.6f && GlHelper.pitchAngle >= 3.0f && 
				GlHelper.pitchAngle <= 12.0f && GlHelper.turnAngle >= -12.0f && 
				GlHelper.turnAngle <= -9.0f) || (tower.offsetX == 1.0f && 
				GlHelper.pitchAngle >= 0.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle >= 6.0f && 
				GlHelper.turnAngle <= 9.0f) || (tower.offsetX == -1.0f && 				
				GlHelper.pitchAngle >= 0.0f && GlHelper.pitchAngle <= 9.0f && 
				GlHelper.turnAngle >= -9.0f && GlHelper.turnAngle <= -6.0f));
	}

	// Choose ship path
	private void placeShip() {
		// Roll new scene
		switch (GlHelper.random.nextInt(5)) {
		case 0:
			// Give path
			ship.offsetX = 4.0f;
			ship.offsetY = 1.0f;
			break;
		case 1:
			// Give path
			ship.offsetX = -4.0f;
			ship.offsetY = 1.0f;
			break;
		case 2:
			// Give path
			ship.offsetX = 0.0f;
			ship.offsetY = 0.0f;
			break;
		case 3:
			// Give path
			ship.offsetX = -8.0f;
			ship.offsetY = 1.5f;
			break;
		case 4:
			// Give path
			ship.offsetX = 8.0f;
			ship.offsetY = 1.5f;
			break;
		}
	}
		
	// Render group of missiles
	private void drawMissileGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Move missile in 3D space
		gl.glTranslatef(-missile.frameCount * GlHelper.scale / 5, missile.offsetY, missile.offsetZ);
		// Move group of missiles
		gl.glPushMatrix();
		gl.glTranslatef(0.0f, 0.0f, 0.0f);
		gl.glPushMatrix();
		// Show first missile with tail
		gl.glTranslatef(0.4f, -1.0f, -5.0f);
		// Each block holds one missile with its tail and two fans; four such blocks, each offset
		// further back and up, make the fleet.
		missile.draw(gl, frame);					
		gl.glPopMatrix();
		// Move tail
		gl.glPushMatrix();
		gl.glTranslatef(-0.4f, -1.0f, -5.0f);						
		// Draw missile tail
		missileTail.draw(gl, frame);
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		// All eight fans share fan.angle, so they spin in step.
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(-0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Move missile in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(-1.0f, 0.5f, -2.0f);
		// Move missile with tail
		gl.glPushMatrix();
		gl.glTranslatef(0.4f, -1.0f, -5.0f);
		// Draw missile group
		missile.draw(gl, frame);							
		gl.glPopMatrix();
		// Move tail
		gl.glPushMatrix();
		gl.glTranslatef(-0.4f, -1.0f, -5.0f);						
		// Draw missile tail
		missileTail.draw(gl, frame);
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(-0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Move missile in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(-2.0f, 1.0f, -4.0f);
		// Move missile with tail
		gl.glPushMatrix();
		gl.glTranslatef(0.4f, -1.0f, -5.0f);
		// Draw missile group
		missile.draw(gl, frame);							
		gl.glPopMatrix();
		// Move tail
		gl.glPushMatrix();
		gl.glTranslatef(-0.4f, -1.0f, -5.0f);						
		// Draw missile tail
		missileTail.draw(gl, frame);
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(-0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Move missiles in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(0.0f, 1.5f, -5.0f);
		// Move missile with tail
		gl.glPushMatrix();
		gl.glTranslatef(0.4f, -1.0f, -5.0f);
		// Draw missile group
		missile.draw(gl, frame);							
		gl.glPopMatrix();
		// Move tail
		gl.glPushMatrix();
		gl.glTranslatef(-0.4f, -1.0f, -5.0f);						
		// Draw missile tail
		missileTail.draw(gl, frame);
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move fan
		gl.glPushMatrix();
		gl.glTranslatef(-0.53f, -0.65f, -5.0f);
		// Move fan
		gl.glPushMatrix();
		gl.glRotatef(fan.angle, 0, 1.0f, 0.0f);
		// Draw fan
		fan.draw(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Icrease speed
		missile.speed += 4.0f;
		// Advanced once per frame after all drawing, 30 degrees at a time, so a full turn takes 12
		// frames.
		fan.angle += 30.0f;
	}
	
	// Animate train in 3D space
	private void updateTrain(GL10 gl) {						
		// Check for schedule
		if (train.visible) {
			// Store scene
			gl.glPushMatrix();
			// Count down the timer
			train.frameDelay--;
			// Check later on
			if (hasTrainPassed()) {
				// Show final sign
				GlHelper.groupThrough = true;
				// Reveal card
				drawDefeat(gl);
			}
			// Check scene
			if (canSpawnTrain()) {
				// Set up effect properties
				effect.offsetX = train.frameDelay * GlHelper.scale / 5;
				effect.offsetY = train.offsetZ - 4.0f;
				effect.enabled = true;						
				// Choose path on each pass
				placeTrain();											
				// Disable recoil on collision
				recoiling = false;						
				// Start over
				stepCounter = 0;						
				// Randomize scene
				GlHelper.hits++;
				GlHelper.group = GlHelper.random.nextInt(3);						
			}
			// Draw explosion
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Move train
			gl.glTranslatef(train.frameDelay * GlHelper.scale / 5, train.offsetY, train.offsetZ);
			// Draw train
			drawTrainGroup(gl);
			// Restore scene
			gl.glPopMatrix();
		}
	}
	
	// Check if we crossed path
	private boolean canSpawnShip() {
		// Check axis for reference
		return (ship.distance > 160 && ship.distance < 220) && ((ship.offsetX == -8.0f && GlHelper.turnAngle >= -15.0f 
				&& GlHelper.turnAngle <= -12.0f && GlHelper.pitchAngle >= 9.0f && GlHelper.pitchAngle <= 12.0f) 
				|| (ship.offsetX == 8.0f && GlHelper.turnAngle >= 12.0f && GlHelper.turnAngle <= 15.0f 
				&& GlHelper.pitchAngle >= 9.0f && GlHelper.pitchAngle <= 12.0f) ||
				(ship.offsetX == -4.0f && GlHelper.turnAngle >= -9.0f && GlHelper.turnAngle <= -6.0f 
				&& GlHelper.pitchAngle >= 6.0f && GlHelper.pitchAngle <= 9.0f) || (ship.offsetX == 4.0f 
				&& GlHelper.turnAngle >= 6.0f && GlHelper.turnAngle <= 9.0f && GlHelper.pitchAngle 
				>= 6.0f && GlHelper.pitchAngle <= 9.0f) || (ship.offsetX == 0.0f && GlHelper.turnAngle 
				>= -3.0f && GlHelper.turnAngle <= 3.0f && GlHelper.pitchAngle >= 3.0f && GlHelper.pitchAngle
				<= 6.0f));
	}
	
	// Randomize cart path
	private void placeCart() {						
		// Roll new scene
		switch (GlHelper.random.nextInt(5)) {
		case 0:
			// Give course
			cart.offsetX = 1.0f;
			break;
		case 1:
			// Give course
			cart.offsetX = -1.0f;
			break;
		case 2:
			// Give course
			cart.offsetX = 0.0f;
			break;
		case 3:
			// Give course
			cart.offsetX = 2.0f;
			break;
		case 4:
			// Give course
			cart.offsetX = -2.0f;
			break;
		}
	}
	
	// Render train group
	private void drawTrainGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Move train in 3D space
		gl.glTranslatef(train.frameDelay * GlHelper.scale / 5, train.offsetY, train.offsetZ);
		// Move wagon in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(0.0f, -0.6f, -3.0f);
		// Draw wheels
		gl.glPushMatrix();
		// All four wheel sets share wheelAngle, which advances 10 degrees at the end of each frame.
		gl.glRotatef(wheelSet.wheelAngle, 0, 0, 1.0f);
		gl.glScalef(0.15f, 0.15f, 0.25f);
		gl.glTranslatef(0.0f, 0.0f, 0.7f);
		wheelSet.drawWheels(gl, frame);
		gl.glPopMatrix();
		// Draw wheels
		gl.glPushMatrix();
		gl.glTranslatef(0.15f, 0.0f, 0.0f);
		gl.glPushMatrix();
		gl.glRotatef(wheelSet.wheelAngle, 0, 0, 1.0f);
		gl.glScalef(0.15f, 0.15f, 0.25f);
		gl.glTranslatef(0.0f, 0.0f, 0.7f);
		wheelSet.drawWheels(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Draw wheels
		gl.glPushMatrix();
		gl.glTranslatef(0.3f, 0.0f, 0.0f);
		gl.glPushMatrix();
		gl.glRotatef(wheelSet.wheelAngle, 0, 0, 1.0f);
		gl.glScalef(0.15f, 0.15f, 0.25f);
		gl.glTranslatef(0.0f, 0.0f, 0.7f);
		wheelSet.drawWheels(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Draw wheels
		gl.glPushMatrix();
		gl.glTranslatef(-0.15f, 0.0f, 0.0f);
		gl.glPushMatrix();
		gl.glRotatef(wheelSet.wheelAngle, 0, 0, 1.0f);
		gl.glScalef(0.15f, 0.15f, 0.25f);
		gl.glTranslatef(0.0f, 0.0f, 0.7f);
		wheelSet.drawWheels(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move turret
		gl.glPushMatrix();
		// The turret starts from a fixed 40-degree yaw. Its extra swing changes by 4 degrees per
		// frame, and the direction flips every 10 frames of frameCount.
		gl.glRotatef(40.0f, 0, 1.0f, 0.0f);
		// Check flag
		if (GlHelper.frameCount % 20 < 10) {
			// Rotate turret
			gl.glRotatef(trainAlt.turretAngle, 0, 1.0f, 0.0f);
			// In these frames turretAngle rises, so the spark tracks below show once it reaches
			// 20.
			trainAlt.turretAngle += 4.0f;
		} else {
			// Rotate turret
			gl.glRotatef(-trainAlt.turretAngle, 0, 1.0f, 0.0f);
			trainAlt.turretAngle -= 4.0f;
		}
		gl.glScalef(0.8f, 0.5f, 0.8f);
		gl.glTranslatef(0.0f, 0.6f, 0.0f);
		trainAlt.drawTurret(gl, frame);
		gl.glPopMatrix();
		// Move tracks
		gl.glTranslatef(0.0f, 0.1f, 0.0f);
		gl.glPushMatrix();
		gl.glScalef(0.1f, 0.2f, 0.2f);
		gl.glTranslatef(-2.0f, 0.4f, 0.5f);
		// Check for animation
		if (trainAlt.turretAngle >= 20.0f) {
			// Add background effect
			tracks.drawTracks(gl, frame);
		}
		gl.glPopMatrix();
		// The body is drawn after the 0.1 lift applied for the tracks, within the same wagon
		// frame.
		train.drawBody(gl, frame);
		gl.glPopMatrix();
		// Move wagon in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(1.5f, -0.6f, -5.0f);
		train.drawBody(gl, frame);
		// Move turret
		gl.glScalef(0.8f, 0.5f, 0.8f);
		gl.glTranslatef(0.0f, 0.5f, 0.0f);
		trainAlt.drawTurret(gl, frame);
		gl.glPopMatrix();
		// Move wagon in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(1.0f, -0.6f, -7.5f);
		train.drawBody(gl, frame);
		// Move turret
		gl.glScalef(0.8f, 0.5f, 0.8f);
		gl.glTranslatef(0.0f, 0.5f, 0.0f);
		trainAlt.drawTurret(gl, frame);
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Increment wheels rotation
		wheelSet.wheelAngle += 10.0f;	
	}			
	
	// Animate truck in 3D space
	private void updateTruck(GL10 gl) {						
		// Check for schedule
		if (truck.active) {
			// Count down the timer
			truck.timer--;
			// Check later on
			if (truck.timer < 250) {
				// Show final sign
				GlHelper.groupThrough = true;
				// Reveal card
				drawDefeat(gl);
			}
			// Check scene
			if (canSpawnTruck() && stepCounter > 10) {
				// Set up effect properties
				effect.offsetX = truck.lane;
				// Trucks use a fixed puff depth of -6; only the lane varies.
				effect.offsetY = -6.0f;
				effect.enabled = true;						
				// Choose path on each pass
				placeTruck();											
				// Disable recoil on collision
				recoiling = false;						
				// Start over
				stepCounter = 0;						
				// Randomize scene
				truck.timer = 330;
				// 330 starts 80 frames above the 250 cutoff. Hits need timer above 250, and the
				// end card starts below 250.
				GlHelper.hits++;
				GlHelper.group = GlHelper.random.nextInt(3);						
			}
			// Draw explosion
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Draw truck group
			drawTruckGroup(gl);
		}
	}
	
	// Check if we crossed path
	private boolean canSpawnCart() {
		// Check axis for reference
		return (GlHelper.pitchAngle >= -6.0f && GlHelper.pitchAngle 
				<= -3.0f && (cart.state >= 20) && (cart.state <= 80) && ((cart.offsetX == -2.0f 
				&& GlHelper.turnAngle >= -21.0f && GlHelper.turnAngle <= -15.0f) || 
				(cart.offsetX == 2.0f && GlHelper.turnAngle >= 15.0f && GlHelper.turnAngle <= 21.0f) 
				|| (cart.offsetX == -1.0f && GlHelper.turnAngle >= -12.0f && GlHelper.turnAngle <= -6.0f) || 
				(cart.offsetX == 1.0f && GlHelper.turnAngle >= 6.0f && GlHelper.turnAngle <= 12.0f) || 
				(cart.offsetX == 0.0f && GlHelper.turnAngle >= -3.0f && GlHelper.turnAngle <= 3.0f)));
	}
	
	// Move saucer
	private void placeSaucer() {
		// Roll new scene
		switch (GlHelper.random.nextInt(3)) {
		case 0:
			// Give course
			saucer.posX = 0.0f;
			saucer.posZ = -7.0f;
			break;
		case 1:
			// Give course
			saucer.posX = -2.0f;
			saucer.posZ = -10.0f;
			break;
		case 2:
			// Give course
			saucer.posX = 2.0f;
			saucer.posZ = -12.0f;
			break;
		}
	}
	
	// Render truck group
	private void drawTruckGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Move truck
		gl.glTranslatef(-1.0f, -0.5f, -truck.timer * GlHelper.scale / 5);
		gl.glPushMatrix();
		// Check for process
		if (truck.lane == -1.0f) {
			// Save scene
			gl.glPushMatrix();
			// Add scale to scene
			gl.glScalef(0.2f, 0.2f, 0.2f);
			// Move tracks
			gl.glTranslatef(-1.0f, 2.0f, 0.9f);
			// Check for speed
			if (spinnerLeft.spin >= 4.0f) {
				// Add tracks effect
				tracks.drawTracks(gl, frame);
			}
			// Restore scene			 
			gl.glPopMatrix();
		}
		// Draw truck
		truck.draw(gl, frame);
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.2f, 0.3f, 0.0f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		if (GlHelper.frameCount % 10 < 5) {
			gl.glRotatef(spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			// spinnerLeft.spin is shared by all four trucks: three add and the lane 1 truck
			// subtracts. In the first half of each 10-frame cycle of frameCount it rises 4 per
			// frame, and in the second half it falls 4. Tracks for lanes -1, -3 and 3 need spin of
			// at least 4.
			spinnerLeft.spin += 2.0f;
		} else {
			gl.glRotatef(-spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin -= 2.0f;
		} 
		// Draw wheels
		spinnerLeft.drawLeft(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(0.4f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.15f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// This closes the first truck's frame. spinnerRight.angle is then advanced once per frame,
		// so the right spinners of every truck share one angle.
		gl.glPopMatrix();			
		// Increment spin
		spinnerRight.angle += 15.0f;	
		// Move truck
		gl.glPushMatrix();
		// The lane 1 truck shows tracks on every fourth frame of frameCount instead of by spin.
		gl.glTranslatef(1.0f, -0.5f, -truck.timer * GlHelper.scale / 5);
		gl.glPushMatrix();
		// Check for process
		if (truck.lane == 1.0f) {
			// Save scene
			gl.glPushMatrix();
			// Add scale to scene
			gl.glScalef(0.2f, 0.2f, 0.2f);
			// Move tracks
			gl.glTranslatef(-1.0f, 2.0f, 0.9f);
			// Check for speed
			if (GlHelper.frameCount % 4 == 0) {
				// Add tracks effect
				tracks.drawTracks(gl, frame);
			}
			// Restore scene			 
			gl.glPopMatrix();
		}
		// Draw truck
		truck.draw(gl, frame);
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.2f, 0.3f, 0.0f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		if (GlHelper.frameCount % 10 < 5) {
			gl.glRotatef(spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin -= 2.0f;
		} else {
			gl.glRotatef(-spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin += 2.0f;
		} 
		// Draw wheels
		spinnerLeft.drawLeft(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(0.2f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.3f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move truck
		gl.glPushMatrix();
		gl.glTranslatef(-3.0f, -0.5f, -truck.timer * GlHelper.scale / 5);
		gl.glPushMatrix();
		// Check for process
		if (truck.lane == -3.0f) {
			// Save scene
			gl.glPushMatrix();
			// Add scale to scene
			gl.glScalef(0.2f, 0.2f, 0.2f);
			// Move tracks
			gl.glTranslatef(-1.0f, 2.0f, 0.9f);
			// Check for speed
			if (spinnerLeft.spin >= 4.0f) {
				// Add tracks effect
				tracks.drawTracks(gl, frame);
			}
			// Restore scene			 
			gl.glPopMatrix();
		}
		// Draw truck
		truck.draw(gl, frame);
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.2f, 0.3f, 0.0f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		if (GlHelper.frameCount % 10 < 5) {
			gl.glRotatef(spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin += 2.0f;
		} else {
			gl.glRotatef(-spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin -= 2.0f;
		} 
		// Draw wheels
		spinnerLeft.drawLeft(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(0.0f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(0.5f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move truck
		gl.glPushMatrix();
		gl.glTranslatef(3.0f, -0.5f, -truck.timer * GlHelper.scale / 5);
		gl.glPushMatrix();
		// Check for process
		if (truck.lane == 3.0f) {
			// Save scene
			gl.glPushMatrix();
			// Add scale to scene
			gl.glScalef(0.2f, 0.2f, 0.2f);
			// Move tracks
			gl.glTranslatef(-1.0f, 2.0f, 0.9f);
			// Check for speed
			if (spinnerLeft.spin >= 4.0f) {
				// Add tracks effect
				tracks.drawTracks(gl, frame);
			}
			// Restore scene			 
			gl.glPopMatrix();
		}
		// Draw truck
		truck.draw(gl, frame);
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.2f, 0.3f, 0.0f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		if (GlHelper.frameCount % 10 < 5) {
			gl.glRotatef(spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin += 2.0f;
		} else {
			gl.glRotatef(-spinnerLeft.spin, 0.0f, 1.0f, 0.0f);
			spinnerLeft.spin -= 2.0f;
		} 
		// Draw wheels
		spinnerLeft.drawLeft(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.4f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move wheels
		gl.glPushMatrix();
		// Move spinners
		gl.glTranslatef(-0.0f, 0.0f, 0.8f);
		// Move spinners
		gl.glPushMatrix();
		// Rotate spinners
		gl.glRotatef(spinnerRight.angle, 1.0f, 0, 0);
		// Add scale to scene
		gl.glScalef(0.2f, 0.2f, 0.2f);
		// Draw spinners	
		spinnerRight.drawRight(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glPopMatrix();
	}
	
	// Check if we crossed path
	private boolean canSpawnSaucer() {
		// Check axis for reference
		return (stepCounter > 10) && (GlHelper.pitchAngle >= -3.0f && GlHelper.pitchAngle 
				<= 6.0f && ((GlHelper.turnAngle >= -3.0f && GlHelper.turnAngle 
				<= 3.0f && saucer.posX == 0.0f) || (GlHelper.turnAngle 
				>= -16.0f && GlHelper.turnAngle <= -12.0f && saucer.posX == -2.0f) ||	
				(GlHelper.turnAngle >= 12.0f && GlHelper.turnAngle <= 16.0f && saucer.posX == 2.0f)));
	}
	
	// Move drone group
	private void updateDrone(GL10 gl) {						
		// Check for schedule
		if (drone.visible) {
			// Count down the timer
			drone.distance--;
			// Check later on
			if (drone.distance < 30) {
				// Show final sign
				GlHelper.groupThrough = true;
				// Reveal card
				drawRetreat(gl);
			}
			// Check scene
			if (canSpawnDrone() && drone.distance > 30) {
				// Set up effect properties
				effect.offsetX = drone.offsetX;
				// Drones use a fixed puff depth of -5; height is their x offset.
				effect.offsetY = -5.0f;
				effect.enabled = true;						
				// Choose path on each pass
				placeDrone();											
				// Disable recoil on collision
				recoiling = false;						
				// Start over
				stepCounter = 0;						
				// Randomize scene
				drone.distance = 90;
				// 90 gives 60 frames above the cutoff of 30 used by canSpawnDrone and the end
				// check. At exactly 30 neither holds.
				GlHelper.hits++;
				GlHelper.group = GlHelper.random.nextInt(3);						
			}
			// Draw explosion
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Draw drone group
			drawDroneGroup(gl);
		}
	}
	
	// Render drone group
	private void drawDroneGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Move group in 3D space
		gl.glTranslatef(drone.offsetX, drone.offsetY, -drone.distance * GlHelper.scale);
		// Move further in 3D space
		gl.glPushMatrix();
		// Draw first drone
		if (GlHelper.frameCount % 20 < 10) {
			// Only the first drone tilts. The other three are placed from the outer frame by
			// absolute offsets, not from the first drone.
			gl.glRotatef(-drone.angle, 1.0f, 0.0f, 0.0f);
			drone.angle -= 2.0f;
		} else {
			gl.glRotatef(drone.angle, 1.0f, 0.0f, 0.0f);
			drone.angle += 2.0f;
		}
		gl.glScalef(2.0f, 2.0f, 2.0f);
		drone.drawDrone(gl, frame);
		gl.glPopMatrix();
		gl.glPopMatrix();
		// Move further in 3D space
		gl.glPushMatrix();
		// The second and third drones sit 2 to either side, 1 higher and 3 further back; the
		// fourth sits 2 higher and 5 back.
		gl.glTranslatef(drone.offsetX + 2.0f, drone.offsetY + 1.0f, -drone.distance * GlHelper.scale - 3.0f);
		// Draw second drone
		gl.glPushMatrix();
		gl.glScalef(2.0f, 2.0f, 2.0f);
		drone.drawDrone(gl, frame);
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Move further in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(drone.offsetX - 2.0f, drone.offsetY + 1.0f, -drone.distance * GlHelper.scale - 3.0f);
		// Draw third drone
		gl.glPushMatrix();
		gl.glScalef(2.0f, 2.0f, 2.0f);
		drone.drawDrone(gl, frame);
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
		// Move further in 3D space
		gl.glPushMatrix();
		gl.glTranslatef(drone.offsetX, drone.offsetY + 2.0f, -drone.distance * GlHelper.scale - 5.0f);
		// Draw fourth drone
		gl.glPushMatrix();
		gl.glScalef(2.0f, 2.0f, 2.0f);
		drone.drawDrone(gl, frame);
		gl.glPopMatrix();
		// Restore scene
		gl.glPopMatrix();
	}
	
	// Show final sign
	private void drawRetreat(GL10 gl) {								
		// Check for end signal
		if (GlHelper.groupThrough) {
			// Store scene
			gl.glPushMatrix();
			// Advance the card
			GlHelper.endCardStep++;
			// This card sets lost only on the frame endCardStep equals exactly 10, not once it
			// passes 15 as the other cards do.
			if (GlHelper.endCardStep == 10) GlHelper.lost = true;
			// Rotate scene
			gl.glRotatef(-GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
			// Move scene
			gl.glTranslatef(0, -0.5f, -5.0f + 2 * GlHelper.scale * GlHelper.endCardStep);		
			// Draw retreat card
			retreat.drawCard(gl, frame);
			// Restore scene
			gl.glPopMatrix();
		}			
	}
	
	// Move bus and tower group
	private void updateBus(GL10 gl) {						
		// Check for schedule
		if (bus.active) {
			// Check later on
			bus.mode++;
			// A hit resets bus.mode to 0. Without hits, the finale card runs every frame from 61
			// on.
			if (bus.mode > 60) {
				// End
				GlHelper.groupThrough = true;
				// Show final sign
				drawFinale(gl);
			}
			// Check scene
			if (canSpawnTower() && (bus.mode < 60)) {
				// Set up effect properties
				effect.offsetX = tower.offsetX;
				effect.offsetY = -5.0f;
				effect.enabled = true;						
				// Choose tower path on each pass
				placeTower();											
				// Disable recoil on collision
				recoiling = false;						
				// Start over
				stepCounter = 0;						
				// Randomize scene
				bus.mode = 0;
				// bus.mode is the distance counter for this run, and this is where it restarts.
				GlHelper.hits++;
				GlHelper.group = GlHelper.random.nextInt(3);						
			}
			// Draw explosion
			drawEffect(gl, effect.offsetX, effect.offsetY);
			// Draw tower group
			drawTowerGroup(gl);
		}
	}
	
	// Draw tower group
	private void drawTowerGroup(GL10 gl) {
		// Store scene
		gl.glPushMatrix();
		// Move tower
		gl.glPushMatrix();
		gl.glScalef(0.2f, 0.2f, 0.2f);
		gl.glTranslatef(tower.offsetX, tower.offsetY, -5.0f);
		// Draw tower child
		gl.glPushMatrix();	
		// Check again
		tower.variant++;
		// Once the cycle has restarted, variant runs 0 to 9. At 10 both it and tiltAngle reset, so
		// tiltAngle (plus 4 per frame) tilts the tower up to 36 degrees before snapping back to 0.
		if (tower.variant == 10) {
			tower.variant = 0;
			tower.tiltAngle = 0.0f;
		}
		// Rotate tower
		if (tower.variant < 10) gl.glRotatef(tower.tiltAngle, 1.0f, 0, 0);
		// Draw model
		tower.drawTower(gl, frame);
		gl.glPopMatrix();
		// Move tracks
		gl.glScalef(0.5f, 0.5f, 0.5f);
		// Tracks show only on variants 8 and 9, two frames in every ten.
		gl.glTranslatef(0.0f, -0.5f, 1.5f);
		// Check again
		if (tower.variant > 7) {
			// Add explosion effect
			tracks.drawTracks(gl, frame);
		}
		gl.glPopMatrix();
		// Draw bus
		gl.glPushMatrix();
		gl.glScalef(6.0f, 2.0f, 2.0f);
		// The bus is scaled and placed from the group frame, after the tower's frame has been
		// popped.
		gl.glTranslatef(0.0f, 0.0f, -3.0f);
		// Render bus
		bus.drawBus(gl, frame);
		// Restore scene
		gl.glPopMatrix();
		gl.glPopMatrix();
		tower.tiltAngle += 4.0f;
	}
	
	// Load third scene models, one step per frame
	private void initThirdScene(GL10 gl) {
		// Activate truck on first run
		if (GlHelper.sceneStep == 1) {
			//  Release track wagon
			train = null;
			// Initialize truck model
			truck = new TruckModel();
		}		
		// Load truck on second run
		if (GlHelper.sceneStep == 2) {
			//  Release train turret
			trainAlt = null;
			// Load truck textures
			truck.loadTextures(gl, context);
		}
		// Activate spin on third run
		if (GlHelper.sceneStep == 3) {
			//  Release wheels
			wheelSet = null;
			// Initialize spinner
			spinnerLeft = new TruckModel(1);
		}
		// Load spinner textures on fourth run
		if (GlHelper.sceneStep == 4) {
			// Load textures
			spinnerLeft.loadLeftTextures(gl, context);
		}
		// Activate spin on fifth run
		if (GlHelper.sceneStep == 5) {
			// Initialize spinner
			spinnerRight = new TruckModel(1, 2);
		}		
		// Load spinner textures on sixth run
		if (GlHelper.sceneStep == 6) {
			// Load textures
			spinnerRight.loadRightTextures(gl, context);
		}		
		// On seventh run, release missile group
		if (GlHelper.sceneStep == 7) {
			// Erase missile
			missile = null;
			// Release missile tail
			missileTail = null;
			// Release fan
			fan = null;
			// Initialize drone model
			drone = new HawkModel();
		}
		// On eight run, release crate group
		if (GlHelper.sceneStep == 8) {
			// Erase crate
			crate = null;
			// Initialize bus
			bus = new BusModel();
		}
		// On ninth run, load textures for bus
		if (GlHelper.sceneStep == 9) {
			// Load bus texture
			bus.loadBusTextures(gl, context);
		}
		// On tenth run, initialize tower
		if (GlHelper.sceneStep == 10) {
			// Initialize tower
			tower = new BusModel(1);
		}
		// On eleventh run, load tower textures
		if (GlHelper.sceneStep == 11) {
			// Load tower textures
			tower.loadTowerTextures(gl, context);
		}
		// On twelfth run, initialize retreat sign
		if (GlHelper.sceneStep == 12) {
			// Release fan
			fanAlt = null;
			// Initialize retreat sign
			retreat = new HawkModel(1);
		}
		// On thirteenth run, load retreat sign textures
		if (GlHelper.sceneStep == 13) {
			// Load retreat textures
			retreat.loadTextures(gl, context);
		}
		// On fifteenth run, add sky object
		if (GlHelper.sceneStep == 15) {
			// Load sky texture
			skyBox.loadTextures(gl, context, R.drawable.sk3);
		}
		// On seventeenth run, add snow field
		if (GlHelper.sceneStep == 17) {
			// Load snow texture
			snowField.loadTextures(gl, context, R.drawable.sn3);
		}
		// Randomize scene on nineteenth run
		if (GlHelper.sceneStep == 19) {
			// Rolled on the last load step, so the first scene 3 group is chosen before running
			// starts at sceneStep 21.
			GlHelper.group = GlHelper.random.nextInt(3);
		}
	}
	
	// Load second scene models, one step per frame
	private void initSecondScene(GL10 gl) {
		// On first run, activate train
		if (GlHelper.sceneStep == 1) {
			// Release cart group
			cart = null;
			// Initialize train model
			train = new TrainModel();
		}		
		// Activate train on second run,
		if (GlHelper.sceneStep == 2) {
			// Load train textures
			train.loadBodyTextures(gl, context);
		}
		// On third run, activate alt. train
		if (GlHelper.sceneStep == 3) {
			// Release cart group
			cartAlt = null;
			// Initialize train model
			trainAlt = new TrainModel(1);
		}
		// Activate alt. train on forth run,
		if (GlHelper.sceneStep == 4) {
			// Load alt. train textures
			trainAlt.loadTurretTextures(gl, context);
		}		
		// On fifth run, activate wheels
		if (GlHelper.sceneStep == 5) {
			// Initialize wheels
			wheelSet = new TrainModel(1, 2);
		}
		// Load wheels on sixth run,
		if (GlHelper.sceneStep == 6) {
			// Load wheel textures
			wheelSet.loadWheelTextures(gl, context);
		}		
		// On seventh run, add missile
		if (GlHelper.sceneStep == 7) {
			// Release ship
			ship = null;
			// Initialize missile
			missile = new MissileModel();
		}
		// Load textures for missile on eight run
		if (GlHelper.sceneStep == 8) {
			// Load missile textures
			missile.loadTextures(gl, context);
		}		
		// On ninth run, add missile tail
		if (GlHelper.sceneStep == 9) {
			// Initialize missile tail
			missileTail = new WakeModel();
		}
		// Load textures for missile tail on tenth run
		if (GlHelper.sceneStep == 10) {
			// Load missile tail textures
			missileTail.loadTextures(gl, context);
		}
		// On eleventh run, add fan object
		if (GlHelper.sceneStep == 11) {
			// Initialize fan
			fan = new FanModel();
		}
		// Add fan object on twelfth run
		if (GlHelper.sceneStep == 12) {
			// Release end card object
			endCard = null;
			// Initialize fan
			fanAlt = new FanModel(1);
		}
		// Add fan object on thrteenth run
		if (GlHelper.sceneStep == 13) {
			// Load fan 2 textures
			fanAlt.loadTextures(gl, context);
		}
		// On fourteenth run, release saucer object
		if (GlHelper.sceneStep == 14) {
			// Release saucer object
			saucer = null;
			// Initialize crate
			crate = new CrateModel();
		}
		// Add crate body on fifteenth run
		if (GlHelper.sceneStep == 15) {
			// Load crate texture
			crate.loadCrateTextures(gl, context);
		}
		// On sixteenth run, add sky object
		if (GlHelper.sceneStep == 16) {
			// Load sky texture
			skyBox.loadTextures(gl, context, R.drawable.sk2);
		}
		// On seventeenth run, add snow field
		if (GlHelper.sceneStep == 17) {
			// Load snow texture
			snowField.loadTextures(gl, context, R.drawable.sn1);
		}
		// Randomize scene
		if (GlHelper.sceneStep == 18) {
			GlHelper.group = GlHelper.random.nextInt(3);
		}
	}					

	// Refresh frame drawing
	@Override	
	public void onDrawFrame(GL10 gl) {	
		// Show sign post once the game is lost
		if (GlHelper.lost) {
			// Draw sign card
			drawSignPost(gl);
			// stopped skips the whole update block below, glClear included. From here on each frame
			// only draws the sign and then sleeps.
			GlHelper.stopped = true;
		}
		// won is raised by scene 3 once hits reaches targetCount. It is only seen here on the next
		// frame, so scene 3 runs one more frame after its last hit.
		if (GlHelper.won) {
			// Draw alt. sign card
			drawSignPostAlt(gl);
			GlHelper.stopped = true;
		}
		// Start timer
		long startTime = SystemClock.uptimeMillis();
		// Check for switch
		if (!GlHelper.paused && !GlHelper.stopped) {						
			// Counter for schedule
			GlHelper.frameCount++;
			// Start with clean scene
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);	
			// Reset modelview matrix
			gl.glLoadIdentity();
			// Enable lighting source
			gl.glEnable(GL10.GL_LIGHTING);
			// Lower the scene
			gl.glTranslatef(0.0f, -0.18f, -0.43f);
			// Rotate scene
			gl.glRotatef(GlHelper.turnAngle, 0.0f, 1.0f, 0.0f);
			// Draw sky
			skyBox.draw(gl);								
			// Draw snow
			snowField.drawScene(gl);				
			// Draw ground
			ground.draw(gl);								
			// Draw trees
			trees.drawTrees(gl);
			// Add railroad
			rail.draw(gl);											
			// Draw the player's tank
			drawPlayerTank(gl);
			// Show sign post while models load
			if ((GlHelper.frameCount < 20 || (GlHelper.sceneStep > 0 && GlHelper.sceneStep < 20)) && GlHelper.frameCount % 4 == 0) {		
				// Display counting signboards
				drawSignPostPair(gl);
			}			
			// Clear recoil flag
			GlHelper.firePressed = false;																	
									
			// Scene 1
			if (GlHelper.firstScene) {							
				// Load scene models
				if (GlHelper.frameCount < 20) {					
					// Set textures
					initFirstScene(gl);																					
				}
				// Start actual processing
				if (GlHelper.frameCount > 20) {
					//  Set flag and call method
					if (GlHelper.hits == GlHelper.targetCount) {						
						// Move to next scene
						GlHelper.firstScene = false;
						// The switch happens inside the run branch, so the scene 1 group is still
						// drawn once in this frame.
						GlHelper.secondScene = true;						
						// Reset counter
						GlHelper.hits = 0;
						// Resetting sceneStep lets scene 2 number its load steps from 1. The scene
						// 2 block below runs in this same frame, and its step 1 sets cart to null;
						// that works only because the scene 1 dispatch in this block draws before
						// it.
						GlHelper.sceneStep = 0;
					}					
					// Store scene
					gl.glPushMatrix();									
					// Check for index
					if (GlHelper.group == 0) {
						// Select saucers					
						saucer.active = true;					
						// The two groups not chosen are disabled, and their counters stay frozen
						// until group selects them again.
						cart.enabled = false;
						ship.visible = false;								
						// Draw saucer
						drawSaucerRun(gl);						
					}
					// Check for index
					if (GlHelper.group == 1) {
						// Select carts
						saucer.active = false;												
						ship.visible = false;
						cart.enabled = true;	
						// Render cart
						drawCartRun(gl);																			
					} 
					// Check for index
					if (GlHelper.group == 2) {
						// Select ships						
						saucer.active = false;
						ship.visible = true;
						cart.enabled = false;	
						// Draw ships
						drawShipRun(gl);
					}
					// Restore scene			
					gl.glPopMatrix();															
				}
			}
			// Scene 2
			if (GlHelper.secondScene) {
				// Bump up scene counter
				GlHelper.sceneStep++;
				// sceneStep rises before the checks, so the first load step is 1. Step 20 neither
				// loads nor runs, and the scene starts on the frame sceneStep reaches 21.
				if (GlHelper.sceneStep < 20) {																					
					// Set textures
					initSecondScene(gl);																					
				}
				// Run scene
				if (GlHelper.sceneStep > 20) {											
					//  Set flag and call method
					if (GlHelper.hits == GlHelper.targetCount) {						
						// Move to final scene
						GlHelper.secondScene = false;
						// This is the same handover as scene 1. The scene 3 block below then runs
						// its step 1 in this frame and sets train to null, after the dispatch
						// below has used it.
						GlHelper.thirdScene = true;						
						// Reset counter
						GlHelper.hits = 0;
						GlHelper.sceneStep = 0;
					}									
					// Check for index
					if (GlHelper.group == 0) {
						// Select trains
						train.visible = true;										
						// By sceneStep 21, load steps 1 to 15 have created train, missile and
						// crate, so all three exist here.
						missile.visible = false;
						crate.visible = false;
						// Draw train
						updateTrain(gl);
					}
					// Check for index
					if (GlHelper.group == 1) {
						// Select missiles						
						train.visible = false;
						missile.visible = true;				
						crate.visible = false;
						// Draw missile
						updateMissile(gl);
					} 
					// Check for index
					if (GlHelper.group == 2) {
						// Select crates
						train.visible = false;
						missile.visible = false;						
						crate.visible = true;				
						// Draw crate
						updateCrate(gl);					
					}																							
				}
			}
			// Scene 3
			if (GlHelper.thirdScene) {
				// Roll scene
				GlHelper.sceneStep++;
				if (GlHelper.sceneStep < 20) {	
					// Set textures
					initThirdScene(gl);
				}
				// Run scene
				if (GlHelper.sceneStep > 20) {												
					//  Set flag and call method
					if (GlHelper.hits == GlHelper.targetCount) {						
						// Show final sign
						GlHelper.won = true;												
					}												
					// Check for index
					if (GlHelper.group == 0) {
						// Select trucks
						truck.active = true;
						// By sceneStep 21, load steps 1 to 13 have created truck, drone and bus.
						drone.visible = false;
						bus.active = false;
						// Move and draw truck
						updateTruck(gl);
					}
					// Check for index
					if (GlHelper.group == 1) {
						// Select drones
						truck.active = false;
						drone.visible = true;	
						bus.active = false;
						// Draw drone
						updateDrone(gl);																			
					} 
					// Check for index
					if (GlHelper.group == 2) {
						// Select buses						
						truck.active = false;
						drone.visible = false;
						bus.active = true;
						// Move and draw bus
						updateBus(gl);
					}											
				}
			}
		}
		// Measure elapsed time		
		long deltaTime = Math.abs(SystemClock.uptimeMillis() - startTime);
		// Check for animation delay
		if (deltaTime < GlHelper.frameTime) {
			// Stop executionfor a while
			try {
				// Pads each frame to at least GlHelper.frameTime milliseconds, which the
				// constructor sets to 50. A frame that took 12 ms sleeps 38 ms. An interrupt only
				// prints the trace, and the frame still returns.
				Thread.sleep(GlHelper.frameTime - deltaTime);
			} catch (InterruptedException e) { 
				// Print stack trace
				e.printStackTrace(); 
			}
		}						
	}
	
	// Draw responsive scene on display change
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Guards the aspect-ratio division below; a zero-height surface is treated as one pixel
		// tall.
		if (height == 0) height = 1;  
		
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Anything nearer than 0.1 or farther than 100 units from the eye is clipped.
		GLU.gluPerspective(gl, 45.0f, (float)width / height, 0.1f, 100.0f);
		// Leaves the modelview matrix current, which every draw method assumes when it pushes,
		// translates and pops.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	// Prepare OpenGL scene
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Uses the direct native-order buffers filled in the constructor. The position has w = 1,
		// so LIGHT0 is a point light, placed using the modelview matrix current at this call.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientBuffer);			
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseBuffer);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, positionBuffer);					
		gl.glEnable(GL10.GL_LIGHT0);					
		gl.glDisable(GL10.GL_DITHER);
		// Textures are loaded below in this callback because they belong to the GL context; a new
		// context runs this method again.
		gl.glEnable(GL10.GL_TEXTURE_2D);		
		gl.glShadeModel(GL10.GL_SMOOTH);										
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);										
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets a surface drawn again at the same depth still pass the test.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		
		
		// Initial scene:
		// Load sky texture		
		skyBox.loadTextures(gl, context, R.drawable.sk1);
		// Load snow texture		
		snowField.loadTextures(gl, context, R.drawable.snow);								
		// Ground	
		ground.loadTextures(gl, context);
		// Load texture for trees
		trees.loadTextures(gl, context);
		// Load texture for rail
		rail.loadTextures(gl, context);
		// Load hull textures
		playerHull.loadHullTextures(gl, context);
		// Load turret texture
		playerTurret.loadTurretTextures(gl, context);
		// Load gun textures
		playerGun.loadGunTextures(gl, context);
		// Load bullet textures
		bullet.loadBodyTextures(gl, context);
		// Load fire effect textures
		muzzleFire.loadFireTextures(gl, context);
		// Load timing sign post texture
		signPost.loadTextures(gl, context, R.drawable.timing);
		// Load default sign post texture
		signPostAlt.loadDefaultTextures(gl, context);
		// Load turret texture
		finale.loadCardTextures(gl, context);
		// Load track textures
		tracks.loadTrackTextures(gl, context);
		// Load textures for explosion
		effect.loadTextures(gl, context);
	}	
}
