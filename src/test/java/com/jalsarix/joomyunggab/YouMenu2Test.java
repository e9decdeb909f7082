/*
 * Tests the YouMenu2 church introduction screen. The title must be the pastor_name string plus a
 * suffix, and opening must create the storage folders. Its buttons open the profile, a browser and
 * the search screen, and the admin button is refused with a toast. The back and exit dialog both
 * close the screen. It reuses assertOpens, assertFoldersMade and confirm from YouMenuTest. Unlike
 * YouMenuTest.click, click here does not idle the main looper, so these tests pass only if the
 * buttons start their screens within the click itself.
 */
package com.jalsarix.joomyunggab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class YouMenu2Test {

	YouMenu2 church;

	@Before
	public void open() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A fresh screen per test, built with storage mounted.
		church = Robolectric.setupActivity(YouMenu2.class);
	}

	Intent click(int id) {
		church.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each click sees only its own;
		// it gives null when nothing started.
		return shadowOf(church).getNextStartedActivity();
	}

	@Test
	public void openingTitlesThePageAndCreatesTheFolders() {
		String title = church.getString(R.string.pastor_name) + " 교회소개";
		assertEquals(title, ((TextView) church.findViewById(R.id.textView5)).getText().toString());
		YouMenuTest.assertFoldersMade();
	}

	@Test
	public void opensWithoutStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Rebuilt after unmounting, because the instance from open was created with storage
		// mounted.
		church = Robolectric.setupActivity(YouMenu2.class);
		YouMenuTest.assertOpens(ProfileActivity2.class, click(R.id.btn1));
	}

	@Test
	public void buttonsOpenProfileHomepageAndSearch() {
		YouMenuTest.assertOpens(ProfileActivity2.class, click(R.id.btn1));
		Intent browser = click(R.id.btn2);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://church-home.example"), browser.getData());
		YouMenuTest.assertOpens(Msearch_Secret.class, click(R.id.btn3));
	}

	@Test
	public void adminIsRefused() {
		// Null means the admin button started no activity.
		assertNull(click(R.id.admin));
		assertEquals("본 설교앱의 관리자만을 위한 메뉴입니다!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesAndConfirmExitClosesOnYes() {
		YouMenuTest.confirm(church::confirmExit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button click reaches its listener through a posted message, so the looper
		// must run before the screen is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(church.isFinishing());

		// A new instance, since the previous one is already finishing.
		church = Robolectric.setupActivity(YouMenu2.class);
		church.onBackPressed();
		assertTrue(church.isFinishing());
	}
}
