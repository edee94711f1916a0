/*
 * Extends the NavnetWorker contract with a way to ask whether the work is done.
 */
package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.navnet.NavnetWorker;

public interface ISyncWorker extends NavnetWorker {
	boolean isDone();
}
