/*
 * Main game activity. onCreate makes a PocketChangeListener, keeps it in the public
 * pocketChangeIntf field and passes that same instance to a new SweetyHeavenGame. That game is
 * then handed to the base class's initialize.
 */
package com.selrelin.sweetyheaven;

import android.os.Bundle;

import com.selrelin.gdx.backends.android.SelrelinAndroidApplication;
import com.selrelin.sweetyheaven.intf.PocketChangeIntf;

public class SweetyHeavenAndroidActivity extends SelrelinAndroidApplication {

	public PocketChangeIntf pocketChangeIntf;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        pocketChangeIntf = new PocketChangeListener();
        SweetyHeavenGame sweetyHeaven = new SweetyHeavenGame(pocketChangeIntf);
        initialize(sweetyHeaven);
    }
	
	public class PocketChangeListener implements PocketChangeIntf {

		@Override
		public void startActivity() {
		}

		@Override
		public void onPocketChange() {
		}

	}
}
