package com.ixridor.adformtrackingsdk.database;

import android.net.Uri;

@Deprecated
public class ProviderUtils {
	public static String AUTHORITY;

	public static Uri getUri(String pathToTable) {
		return Uri.parse("content://" + AUTHORITY + "/" + pathToTable);
	}
}
