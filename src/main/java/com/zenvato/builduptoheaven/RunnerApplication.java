package com.zenvato.builduptoheaven;

import androidx.multidex.MultiDexApplication;

import com.yoyogames.runner.RunnerJNILib;

/**
 * MultiDexApplication lets classes split across several dex files load on older Android versions.
 */
public class RunnerApplication extends MultiDexApplication
{
	@Override
	public final void onCreate() {
		super.onCreate();

		// skip JNI initialisation if the native library failed to load
		if (!RunnerJNILib.ms_loadLibraryFailed) {
			RunnerJNILib.Init();
		}

	}
}
