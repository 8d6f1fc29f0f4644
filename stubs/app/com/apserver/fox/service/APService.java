// Stand-in for the apserver "fox" library's background service (started by StartESAccountCenter; its job is unknown): an empty Service.
package com.apserver.fox.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class APService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
