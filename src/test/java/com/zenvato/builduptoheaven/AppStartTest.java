/*
 * Checks that the app's Application class starts the engine runner. At startup one line is logged
 * under the yoyo tag, and a fresh onCreate with the load-failed flag set logs nothing more.
 */
package com.zenvato.builduptoheaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yoyogames.runner.RunnerJNILib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsTheRunnerUnlessItsLibraryFailed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RunnerApplication);
        assertEquals(1, ShadowLog.getLogsForTag("yoyo").size());

        ShadowLog.clear();
        RunnerJNILib.ms_loadLibraryFailed = true;
        new RunnerApplication().onCreate();
        // The flag is static, so it is reset before the assert and does not carry into other
        // tests.
        RunnerJNILib.ms_loadLibraryFailed = false;
        assertEquals(0, ShadowLog.getLogsForTag("yoyo").size());
    }
}
