package velmetix.tank;

import android.content.Intent;

/**
 * Starts the main activity and closes the splash screen.
 */
class SplashLauncher implements Runnable
{

    final SplashScreen splashScreen;

    SplashLauncher(SplashScreen splashScreen)
    {
        this.splashScreen = splashScreen;
    }

    /**
     * The main activity is started before finish(), so the splash closes only after the handoff is
     * requested.
     */
    public void run()
    {
        Intent intent = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }
    
}
