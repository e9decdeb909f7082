/*
 * Tests the YouMenu main menu. Opening must create the storage folders and slide the panel in.
 * Each button must route to its screen; btn4, btn22 and btn44 first check for an active network
 * and show a toast instead when there is none. Back closes at once, the exit dialog closes only on
 * yes, and finishact2 closes after one second. click idles the main looper because btn1 starts
 * ZzimList only when its animation ends. assertOpens, assertFoldersMade and confirm are static so
 * YouMenu2Test can share them.
 */
package com.jalsarix.joomyunggab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class YouMenuTest {

	/**
	 * The toast expected from any network-gated button when there is no active network.
	 */
	static final String NO_NETWORK = "네트워크가 연결되지 않았습니다.";

	YouMenu menu;

	@Before
	public void open() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		menu = Robolectric.setupActivity(YouMenu.class);
	}

	/** Clicks a button, runs its slide_down to the end and gives the screen it opened, if any. */
	Intent click(int id) {
		menu.findViewById(id).performClick();
		// Idling runs the posted animation to its end, where the menu starts the next screen.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		// Compares the class named in the intent's component, so it checks explicit intents only.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	void dropNetwork() {
		// A null active NetworkInfo is what these tests use for having no network.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** APP/, APP/save1 and APP/save1/folder_book: the last holds the other two. */
	static void assertFoldersMade() {
		File app = new File(Environment.getExternalStorageDirectory(), "Android/data/com.jalsarix.joomyunggab");
		assertTrue(new File(app, "save1/folder_book").isDirectory());
	}

	@Test
	public void openingCreatesTheFoldersAndSlidesThePanelIn() {
		assertFoldersMade();
		// A second instance built only through create(), so the panel is checked right after
		// onCreate, while the slide-in animation is still set on it.
		View panel = Robolectric.buildActivity(YouMenu.class).create().get().findViewById(R.id.panel01);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertNotNull(panel.getAnimation());
	}

	@Test
	public void opensWithoutStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		menu = Robolectric.setupActivity(YouMenu.class);
		assertOpens(ZzimList_Delete.class, click(R.id.btn2));
	}

	@Test
	public void btn1OpensZzimListOnlyWhenItsAnimationEnds() {
		menu.findViewById(R.id.btn1).performClick();
		// peek leaves the intent queued, so the get after idling can still find it.
		assertNull(shadowOf(menu).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertOpens(ZzimList.class, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void btn2OpensZzimListDelete() {
		assertOpens(ZzimList_Delete.class, click(R.id.btn2));
	}

	@Test
	public void btn3OpensProfile() {
		assertOpens(ProfileActivity2.class, click(R.id.btn3));
	}

	@Test
	public void btn4OpensTheWebScreenWithANetwork() {
		assertOpens(WebView01.class, click(R.id.btn4));
	}

	@Test
	public void btn4WithoutNetworkShowsAToastAndOpensNothing() {
		dropNetwork();
		assertNull(click(R.id.btn4));
		assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void btn22AndBtn44OpenFileSaveWithANetwork() {
		for (int id : new int[] {R.id.btn22, R.id.btn44}) {
			assertOpens(FileSave.class, click(id));
		}
	}

	@Test
	public void btn22AndBtn44WithoutNetworkShowTheToastAndOpenNothing() {
		dropNetwork();
		for (int id : new int[] {R.id.btn22, R.id.btn44}) {
			// Clearing the toasts makes each id prove its own toast; otherwise btn44 could pass on
			// the toast btn22 left.
			ShadowToast.reset();
			assertNull(click(id));
			assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void backClosesAtOnce() {
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	static AlertDialog confirm(Runnable confirmExit) {
		confirmExit.run();
		// confirmExit must show the dialog before returning, because it is read straight after the
		// call.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("종료하시겠습니까?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		return dialog;
	}

	@Test
	public void confirmExitClosesOnYesAndStaysOnNo() {
		AlertDialog dialog = confirm(menu::confirmExit);
		assertEquals("아니오", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the negative listener; the menu must still be open afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());

		// A new dialog from a second call, since clicking no dismissed the first.
		dialog = confirm(menu::confirmExit);
		assertEquals("예", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void finishact2ClosesASecondLater() {
		menu.finishact2();
		// At 999 ms the menu is not yet closing; the extra 1 ms reaches 1000 ms, pinning the delay
		// to exactly one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertFalse(menu.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(menu.isFinishing());
	}
}
