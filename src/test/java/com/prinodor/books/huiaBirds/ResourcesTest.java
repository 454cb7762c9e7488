/*
 * Robolectric tests that check the generated R classes against the packaged resources and the
 * manifest. The ids helper reads each resource id from an R inner class by reflection and confirms
 * it maps back to its own type and entry name; each test then loads those resources and compares
 * manifest attributes such as label, icon, banner and network security config with the expected
 * ids.
 */
package com.prinodor.books.huiaBirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();

	/**
	 * Reads every public static int field of an R inner class, asserting each one resolves to a
	 * resource of the same name, and returns the ids in field order.
	 */
	private int[] ids(Class<?> type) throws Exception {
		Field[] fields = type.getFields();
		int[] ids = new int[fields.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = fields[i].getInt(null);
			// getResourceName gives "package:type/entry", so the part after the colon, such as
			// "string/app_name", must equal the class's simple name, a slash and the field name.
			assertEquals(type.getSimpleName() + "/" + fields[i].getName(), res.getResourceName(ids[i]).split(":")[1]);
		}
		return ids;
	}

	@Test
	public void appNameAndLauncherIcon() throws Exception {
		assertEquals("huiaBirds", res.getString(ids(R.string.class)[0]));
		assertEquals(0xFFFFFFFF, res.getColor(ids(R.color.class)[0], null));
		for (int id : ids(R.mipmap.class)) assertNotNull(res.getDrawable(id, null));
		assertEquals(R.string.app_name, app.labelRes);
		assertEquals(R.mipmap.ic_launcher, app.icon);
	}

	@Test
	public void images() throws Exception {
		for (int id : ids(R.drawable.class)) assertNotNull(res.getDrawable(id, null));
		assertEquals(R.drawable.banner, app.banner);
	}

	@Test
	public void rawAssets() throws Exception {
		for (int id : ids(R.raw.class)) {
			// Opening and closing the stream fails the test if the raw entry cannot be read.
			res.openRawResource(id).close();
			// Looking the entry name up again must yield the same id, a name-to-id round trip.
			assertEquals(id, res.getIdentifier(res.getResourceEntryName(id), "raw", app.packageName));
		}
	}

	@Test
	public void networkSecurityConfig() throws Exception {
		XmlResourceParser parser = res.getXml(ids(R.xml.class)[0]);
		parser.next();
		parser.nextTag();
		assertEquals("network-security-config", parser.getName());
		assertEquals(R.xml.network_security_config, app.networkSecurityConfigRes);
	}
}
