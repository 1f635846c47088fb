/*
 * Stand-in for the update-check library, whose server can't be had: the check finds no update.
 */
package cn.solrelin.checkversion;

import android.content.Context;

public class CheckVersion {
	public CheckVersion(Context context) {
	}
	public void Check() {
	}
}
