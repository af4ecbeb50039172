/*
 * Starts MainActivity as soon as this splash activity is created, then finishes itself so that
 * pressing back from the game does not return here.
 */
package com.xy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xy.fusion.game.MainActivity;

public class GameSplashActivity extends Activity {

	/** Called when the activity is first created. */
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        EnterGame(); 
    }
    
    public void EnterGame()
	{
		Intent intent = new Intent(this, MainActivity.class);
		
		startActivity(intent);
		
		finish();
	}
}
