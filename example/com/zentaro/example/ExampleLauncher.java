package com.zentaro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host: starts the example game under Robolectric, then reads the file named by
 * -Dinput one line at a time. A JSON object is an engine message, handed to the bridge as the
 * engine sends it; "result OK" or "result CANCELED" answers the last screen started for result.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

	/**
	 * Marked as a test only so Robolectric's runner can host Android. It is started with -Dinput
	 * naming the script.
	 */
	@Test
	public void run() throws Exception {
		// Android log output goes to stdout, interleaved with the echoed input lines.
		ShadowLog.stream = System.out;
		ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).create().start().resume();
		ShadowActivity screen = shadowOf(game.get());
		// Only the latest screen started for result is kept. Answering it clears it, so a second
		// "result" line prints "no screen to answer".
		Intent lastForResult = null;
		settle();
		printStarted(screen);
		// Without -Dinput, getProperty returns null and Paths.get throws before the script is
		// read.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
			line = line.trim();
			if (line.isEmpty())
				continue;
			System.out.println(">>> " + line);
			if (line.startsWith("{")) {
				// The line goes to the bridge unparsed, so malformed JSON is the bridge's to
				// handle.
				AndroidNDKHelper.ReceiveCppMessage(line);
			} else if (line.equals("result OK") || line.equals("result CANCELED")) {
				if (lastForResult == null) {
					System.out.println("no screen to answer");
				} else {
					screen.receiveResult(lastForResult, line.endsWith("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
					lastForResult = null;
				}
			} else {
				System.out.println("unknown input line");
			}
			settle();
			ShadowActivity.IntentForResult forResult;
			// Drains every for-result start, but only the last one stays answerable.
			while ((forResult = screen.getNextStartedActivityForResult()) != null)
				lastForResult = forResult.intent;
			printStarted(screen);
		}
		// Tears down in lifecycle order so GucciApi's pause, stop and destroy run as on a device.
		game.pause().stop().destroy();
		settle();
	}

	// lets the app's threads post their work, then runs the main looper
	private static void settle() throws InterruptedException {
		// The sleeps are fixed guesses. Work posted later than this is picked up by the next
		// settle.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(100);
	}

	private static void printStarted(ShadowActivity screen) {
		Intent started;
		while ((started = screen.getNextStartedActivity()) != null) {
			System.out.println("started: action=" + started.getAction() + " data=" + started.getData()
					+ " extras=" + (started.getExtras() == null ? "{}" : started.getExtras().toString()));
		}
	}
}
