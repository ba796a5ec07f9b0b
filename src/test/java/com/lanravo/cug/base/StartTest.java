package com.lanravo.cug.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.home.FragmentHome;
import com.lanravo.cug.mine.FragmentMine;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class StartTest extends AppTest {

	@Test
	public void launcherOpensHomeTabAndSwitchesTabs() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer) instanceof FragmentHome);
		click(main, R.id.llBottomTabTab4);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer) instanceof FragmentMine);
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.llMainTabRightContainer)).getChildCount());
	}

	@Test
	public void applicationFindsTheUploadService() {
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(new Intent("com.lanravo.cug.http.UpLoaderServer"), 0);
		assertEquals(1, found.size());
	}
}
